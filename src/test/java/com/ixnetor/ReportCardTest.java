/*
 * Covers the report card. The chosen student's terms are listed, with each term's marks in an
 * inner list, and a term's next button opens ReportCardListActivity for that term's subjects.
 * apply goes from home through the card screen and its Apply button. rows waits for an adapter and
 * lays the list out so its child views can be read. A student without marks shows the no-data
 * frame, and a term without subjects leaves its row's inner list with no adapter.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Spinner;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.activities.ReportCardActivity;
import com.google.gson.Gson;
import com.ixnetor.activities.ReportCardListActivity;
import com.ixnetor.adapters.ReportListAdapter;
import com.ixnetor.structures.ReportStructures;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Report card, all terms, then one term. */
public class ReportCardTest extends AppTestBase {

    /**
     * student is the spinner index: index 0 has marks in two terms and index 1 has none, as the
     * tests below expect.
     */
    private ReportCardActivity apply(int student) {
        click(signInWithStudents(), R.id.cv_home_report_card);
        ReportCardActivity card = (ReportCardActivity) next();
        ((Spinner) card.findViewById(R.id.sp_students)).setSelection(student);
        click(card, R.id.btn_apply);
        return card;
    }

    /**
     * A RecyclerView's child views can be read only once an adapter is present and layout has run,
     * so both are done before any getChildAt.
     */
    private static RecyclerView rows(RecyclerView rv) {
        waitFor(() -> rv.getAdapter() != null);
        layOut(rv);
        return rv;
    }

    @Test
    public void termsWithMarksThenOneTermsSubjects() {
        RecyclerView terms = rows(apply(0).findViewById(R.id.rV_report_card));
        assertEquals(2, terms.getAdapter().getItemCount());
        View term1 = terms.getChildAt(0), term2 = terms.getChildAt(1);
        assertEquals("Term 1", text(term1, R.id.tv_term));
        assertEquals("Term 2", text(term2, R.id.tv_term));
        RecyclerView marks = term1.findViewById(R.id.rv_marks_list);
        // Term 1 lists three subjects, and child 1, the second, is Mathematics with 91.
        assertEquals(3, marks.getChildCount());
        assertEquals("Mathematics", text(marks.getChildAt(1), R.id.tv_subject_name));
        assertEquals("91", text(marks.getChildAt(1), R.id.tv_mark));
        RecyclerView marks2 = term2.findViewById(R.id.rv_marks_list);
        assertEquals("82", text(marks2.getChildAt(0), R.id.tv_mark));

        term2.findViewById(R.id.iB_row_fees_hist_next).performClick();
        ReportCardListActivity list = (ReportCardListActivity) next();
        // The term id travels as a string extra, and Term 2 carries "2".
        assertEquals("2", list.getIntent().getStringExtra("termid"));
        assertEquals("Term 2", list.getSupportActionBar().getTitle());
        RecyclerView subjects = rows(list.findViewById(R.id.rV_report_card));
        assertEquals(3, subjects.getAdapter().getItemCount());
        View science = subjects.getChildAt(2);
        assertEquals("Science", text(science, R.id.txt_subject));
        assertEquals("90", text(science, R.id.txt_marks));
        assertEquals("100", text(science, R.id.txt_max_marks));
    }

    @Test
    public void studentWithoutMarksShowsNoData() {
        ReportCardActivity card = apply(1);
        View noData = card.findViewById(R.id.frame_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.rV_report_card).getVisibility());
    }

    @Test
    public void termWithoutSubjectsShowsNoneInARecycledRow() {
        // Gson reads the lenient quoting here; the second term has no subjects array at all.
        ReportStructures[] terms = new Gson().fromJson("[{term_name: 'Term 1', subjects: [{subject_name: 'English', marks: '78'}]},"
                + " {term_name: 'Term 2'}]", ReportStructures[].class);
        // The row is expected to hold no marks adapter, so marks from a term bound earlier cannot
        // carry over into a term without subjects.
        View row = rebound(new ReportListAdapter(new ArrayList<>(Arrays.asList(terms)), app, "101", "", "", "1"));
        assertNull(((RecyclerView) row.findViewById(R.id.rv_marks_list)).getAdapter());
    }
}
