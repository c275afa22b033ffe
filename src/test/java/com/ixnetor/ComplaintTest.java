/*
 * Works through open(), which signs in, taps home's complaint card and keeps the screen and its
 * list in fields for the calling test. Rows are read after layout so their visibility is real.
 * Toasts are caught by clearing the last one first, and the add dialog gets looper time before its
 * spinner is read. The tests cover listing, adding, marking read and the add dialog's checks.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.ixnetor.activities.ComplaintActivity;
import com.ixnetor.adapters.ComplaintAdapter;
import com.ixnetor.structures.ComplaintStructures;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The parent's complaints, adding one, marking one read. */
public class ComplaintTest extends AppTestBase {
    /**
     * Both fields are set by open(), which each test calls first.
     */
    private ComplaintActivity screen;
    private RecyclerView list;

    private void open() {
        click(signInWithStudents(), R.id.cv_complaint);
        screen = (ComplaintActivity) next();
        list = screen.findViewById(R.id.rv_fees);
        waitFor(() -> list.getAdapter() != null);
    }

    /** Row i of the list, laid out once the list holds count rows. */
    private View row(int count, int i) {
        // Waiting for the count matters after an add or a mark-read, when the rows change only
        // once the server answers.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        layOut(list);
        return list.getChildAt(i);
    }

    /** The add dialog, once drawn as on a screen, where its spinner shows the first student. */
    private Dialog addDialog() {
        click(screen, R.id.img_add_complaint);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return dialog;
    }

    private static String toastAfterClick(View view) {
        // Clearing the last toast first keeps an earlier toast from ending the wait below.
        ShadowToast.reset();
        view.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void listAddAndMarkRead() {
        open();
        // The first row is unread and the second already read, so the read/unread marker is shown
        // on the first and gone on the second.
        View unread = row(2, 0), read = row(2, 1);
        assertEquals("Please share the syllabus for the final exams.", text(unread, R.id.tv_complaint_msg));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_read_unread).getVisibility());
        assertEquals("We have spoken to the transport team; the timing is fixed.", text(read, R.id.tv_school_reply));
        assertEquals(View.GONE, read.findViewById(R.id.tv_read_unread).getVisibility());

        Dialog dialog = addDialog();
        Spinner students = dialog.findViewById(R.id.sp_students);
        assertEquals(2, students.getCount());
        assertEquals("Diya", students.getItemAtPosition(1));
        // Picks the second student, a complaint type and a text, which together let OK pass the
        // dialog's checks.
        students.setSelection(1);
        dialog.findViewById(R.id.radioButton2).performClick();
        ((EditText) dialog.findViewById(R.id.et_view)).setText("The library needs more books.");
        assertEquals("Complaint added", toastAfterClick(dialog.findViewById(R.id.btn_ok)));
        // The new complaint is listed first, showing the no-reply text.
        View added = row(3, 0);
        assertEquals("Diya", text(added, R.id.tv_complaint_firstname));
        assertEquals("The library needs more books.", text(added, R.id.tv_complaint_msg));
        assertEquals("No Reply...!", text(added, R.id.tv_school_reply));

        // Marking read swaps in a new adapter, so waiting for the adapter to differ from this one
        // shows the list was rebuilt.
        RecyclerView.Adapter<?> before = list.getAdapter();
        added.findViewById(R.id.cardview).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Read Message", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(View.GONE, row(3, 0).findViewById(R.id.tv_read_unread).getVisibility());
    }

    @Test
    public void addChecksTypeAndTextAndReadRowsSayRead() {
        open();
        // Tapping an already-read row answers with a toast.
        assertEquals("already read this message...!", toastAfterClick(row(2, 1).findViewById(R.id.cardview)));
        Dialog dialog = addDialog();
        View ok = dialog.findViewById(R.id.btn_ok);
        // OK checks the complaint type first and then the text, and the dialog stays open after
        // each refusal.
        assertEquals("Choose Radio Button Please", toastAfterClick(ok));
        dialog.findViewById(R.id.radioButton).performClick();
        assertEquals("Please enter your complaint or suggestion...!", toastAfterClick(ok));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void listRowAdapterMarksReadOnOk() {
        open();
        ComplaintStructures unread = new Gson().fromJson("{complaint_id: '2', status: '0', reply: ''}", ComplaintStructures.class);
        list.setAdapter(new ComplaintAdapter(new ArrayList<>(Arrays.asList(unread)), screen));
        // row(list, 0) here is the base class's binding helper, not the laid-out row helper above;
        // it binds the single unread complaint with its empty reply.
        row(list, 0).findViewById(R.id.cardview).performClick();
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Complaint marked as read", toastAfterClick(ok));
    }
}
