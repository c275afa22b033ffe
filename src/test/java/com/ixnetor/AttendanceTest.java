/*
 * Opens the attendance screen from home, picks March 2026 ranges in the screen's two-picker dialog
 * and checks which days the list shows. A second range with no records must empty the list. A
 * second test rebinds one adapter row from a full record to an empty one and checks that the first
 * record's text does not remain.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnetor.adapters.ChildAttendAdapter;
import com.ixnetor.structures.AttendanceStructures;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Attendance over a picked date range. */
public class AttendanceTest extends AppTestBase {

    @Test
    public void pickedRangeListsOnlyItsDays() {
        click(signInWithStudents(), R.id.cv_home_child_attendance);
        Activity attendance = next();
        // Applying before any range is picked is refused with a toast.
        click(attendance, R.id.btn_apply);
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());

        // Days 1 and 6 of March become the start and end shown in the field, with no zero padding.
        pick(attendance, 1, 6);
        assertEquals("2026-3-1 to 2026-3-6",
                ((TextView) attendance.findViewById(R.id.et_date_range)).getText().toString());

        click(attendance, R.id.btn_apply);
        RecyclerView rv = attendance.findViewById(R.id.rv_attendance);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("02-03-2026", text(row(rv, 0), R.id.tv_date));
        assertEquals("05-03-2026", text(row(rv, 1), R.id.tv_date));

        // A range without a day afterwards leaves none of those rows on screen.
        waitFor(() -> rv.getChildCount() == 2);
        // Waiting above for two laid-out children means the later wait for zero shows that the
        // rows were removed, not that they were never drawn.
        pick(attendance, 3, 4);
        click(attendance, R.id.btn_apply);
        waitFor(() -> rv.getChildCount() == 0);
    }

    private static void pick(Activity attendance, int fromDay, int toDay) {
        click(attendance, R.id.et_date_range);
        // Idling lets the fragment transaction commit, so the picker dialog exists before it is
        // looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) attendance.getFragmentManager().findFragmentByTag("Datepickerdialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        // The dialog's custom view holds one group whose first child is the start picker and whose
        // second is the end picker; month 2 is March because DatePicker months count from zero.
        ViewGroup ends = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((DatePicker) ends.getChildAt(0)).updateDate(2026, 2, fromDay);
        ((DatePicker) ends.getChildAt(1)).updateDate(2026, 2, toDay);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recycledRowShowsNoTimeItsRecordLacks() {
        AttendanceStructures[] days = new Gson().fromJson("[{time_in: '08:02', time_out: '14:30', created: '2026-03-02 08:02:11'},"
                + " {}]", AttendanceStructures[].class);
        // rebound binds the filled record and then reuses the same row for the empty one, whose
        // fields Gson leaves null.
        View row = rebound(new ChildAttendAdapter(new ArrayList<>(Arrays.asList(days)), app));
        assertEquals("", text(row, R.id.tv_time_in));
        assertEquals("", text(row, R.id.tv_time_out));
        assertEquals("", text(row, R.id.tv_date));
    }
}
