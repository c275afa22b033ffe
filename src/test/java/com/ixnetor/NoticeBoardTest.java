/*
 * Opens the notice board from its home card and checks that its list holds the school's two
 * notices in order, each read from the row's tV_row_report_card view.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixnetor.activities.NoticeBoardActivity;

import org.junit.Test;

/** The notice board lists the school's notices. */
public class NoticeBoardTest extends AppTestBase {

    @Test
    public void listsTheSchoolsNotices() {
        click(signInWithStudents(), R.id.cv_home_notice_board);
        Activity board = next();
        assertEquals(NoticeBoardActivity.class, board.getClass());
        RecyclerView rv = board.findViewById(R.id.rv_notice_board);
        // Waiting for an adapter lets the main looper deliver the server's answer before the rows
        // are read.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("School stays closed on 26 January for Republic Day.", text(row(rv, 0), R.id.tV_row_report_card));
        assertEquals("Parent-teacher meeting on Saturday 14 March, 9 am to 12 noon.", text(row(rv, 1), R.id.tV_row_report_card));
    }
}
