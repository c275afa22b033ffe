/*
 * Checks the home screen after sign-in: the school name, the students it stores and the screen
 * each card, the bell and the profile drawer item start. A second test checks that logout and back
 * both ask first, acting only after yes is pressed. Helpers read the next started screen, fire
 * drawer items and press the dialog's positive button.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixnetor.activities.*;
import com.ixnetor.db.AppTable;
import com.ixnetor.structures.StudentStructures;
import com.ixnetor.utils.Pref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home screen, its cards, bell and drawer. */
public class HomeTest extends AppTestBase {

    private static String started() {
        // getNextStartedActivity removes the intent it returns, so each call reports the screen
        // from the latest click.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Runs a drawer item's action through the menu, without opening the drawer.
     */
    private static void nav(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    private static AlertDialog asked() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Presses yes; the dialog hands the click to its listener through the main looper. */
    private static void yes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsTheSchoolStoresStudentsAndOpensEachScreen() {
        HomeActivity home = signInWithStudents();
        assertEquals("Sunrise Public School", ((TextView) home.findViewById(R.id.tv_school_name)).getText().toString());
        List<String> ids = new ArrayList<>();
        // The stored students must be the parent's two, in the order 101 then 102.
        for (StudentStructures s : new AppTable(app).getStudentList()) ids.add(s.getStudent_id());
        assertEquals(Arrays.asList("101", "102"), ids);

        // cards and screens are parallel arrays: each card, clicked in turn, must start the screen
        // at the same index.
        int[] cards = {R.id.cv_homework, R.id.cv_home_notice_board, R.id.cv_home_gallery, R.id.cv_home_child_attendance,
                R.id.cv_home_fees_history, R.id.cv_home_report_card, R.id.cv_e_learning, R.id.cv_home_contact_us, R.id.cv_complaint};
        Class<?>[] screens = {HomeworkActivity.class, NoticeBoardActivity.class, GalleryActivity.class, ChildAttendanceActivity.class,
                FeesHistoryActivity.class, ReportCardActivity.class, ELearningActivity.class, ContactUsActivity.class, ComplaintActivity.class};
        for (int i = 0; i < cards.length; i++) {
            click(home, cards[i]);
            assertEquals(screens[i].getName(), started());
        }
        click(home, R.id.img_bell);
        assertEquals(BellActivity.class.getName(), started());
        nav(home, R.id.nav_profile);
        assertEquals(ProfileActivity.class.getName(), started());
    }

    @Test
    public void logoutAndBackAskFirst() {
        HomeActivity home = signInWithStudents();
        nav(home, R.id.nav_logout);
        AlertDialog logout = asked();
        // The dialog alone changes nothing; the parent stays signed in until yes is pressed.
        assertTrue(Pref.isLoggedIn(app));
        yes(logout);
        assertFalse(Pref.isLoggedIn(app));
        assertTrue(new AppTable(app).getStudentList().isEmpty());
        assertEquals(LoginActivity.class, next().getClass());

        // A new home started directly asks before leaving on back and finishes only after yes.
        HomeActivity again = start(HomeActivity.class);
        again.onBackPressed();
        AlertDialog exit = asked();
        assertFalse(again.isFinishing());
        yes(exit);
        assertTrue(again.isFinishing());
    }
}
