/*
 * Opens fees history from home and reads each stored student's fee rows, switching students with
 * the spinner. It then opens a record's details and checks the fields shown there. Two more tests
 * cover a student with no fees and a screen opened before any student is stored.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.ixnetor.activities.FeesDetailsActivity;
import com.ixnetor.activities.FeesHistoryActivity;
import com.ixnetor.structures.FeesStructures;

import org.junit.Test;

/** The selected student's fees, and a record's details. */
public class FeesTest extends AppTestBase {

    @Test
    public void eachStudentsFeesAndARecordsDetails() {
        click(signInWithStudents(), R.id.cv_home_fees_history);
        Activity fees = next();
        RecyclerView rv = fees.findViewById(R.id.rv_fees);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("January", text(row(rv, 0), R.id.tV_row_fees_hist_month));
        assertEquals("3500", text(row(rv, 0), R.id.tV_row_fees_hist_amount));
        assertEquals("3600", text(row(rv, 1), R.id.tV_row_fees_hist_amount));

        ((Spinner) fees.findViewById(R.id.sp_students)).setSelection(1);
        // Selecting the second student reloads the list; the first amount turning to 2700 marks
        // the new rows as loaded.
        waitFor(() -> "2700".equals(text(row(rv, 0), R.id.tV_row_fees_hist_amount)));
        assertEquals(2, rv.getAdapter().getItemCount());
        View second = row(rv, 1);
        assertEquals("February", text(second, R.id.tV_row_fees_hist_month));
        assertEquals("1200", text(second, R.id.tV_row_fees_hist_amount));

        // Tapping the row's card opens details with the record passed as a serializable extra
        // under feesdetails.
        second.findViewById(R.id.cv_fees).performClick();
        Activity details = next();
        assertEquals(FeesDetailsActivity.class, details.getClass());
        assertEquals("504", ((FeesStructures) details.getIntent().getSerializableExtra("feesdetails")).getFees_id());
        View shown = details.getWindow().getDecorView();
        assertEquals("Transport Fee", text(shown, R.id.tv_fees_type));
        assertEquals("ADM1002", text(shown, R.id.tv_admission_no));
        assertEquals("Online", text(shown, R.id.tv_payment_mode));
        assertEquals("1200", text(shown, R.id.tv_amount));
    }

    @Test
    public void studentWithoutFeesShowsNoneOfTheOthers() {
        signInWithStudents("parent2", "secret2");
        Activity fees = start(FeesHistoryActivity.class);
        RecyclerView rv = fees.findViewById(R.id.rv_fees);
        waitFor(() -> rv.getAdapter() != null);
        ((Spinner) fees.findViewById(R.id.sp_students)).setSelection(1);
        // parent2's second student has no fees, so either no adapter or an empty one passes; the
        // first student's rows must not remain.
        waitFor(() -> rv.getAdapter() == null || rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void opensWithNoStoredStudent() {
        // Signing in without opening home stores no student, and the screen must still open with
        // an empty spinner.
        signIn("parent1", "secret1");
        FeesHistoryActivity fees = start(FeesHistoryActivity.class);
        assertEquals(0, ((Spinner) fees.findViewById(R.id.sp_students)).getCount());
    }
}
