/*
 * Drives the parent profile end to end. The drawer opens ProfileActivity, whose fields are
 * expected to be filled from the signed-in account, and a save is confirmed by a toast. Change
 * password opens with the user's id, and the child tab shows one student's record after Apply. A
 * later sign-in with the new password checks that both the password change and the edited father's
 * name persisted. Two smaller tests check that saving flags only the first empty field, and that
 * rebuilding the child tab's view does not repeat the student list.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnetor.activities.ChangePasswordActivity;
import com.ixnetor.activities.ProfileActivity;
import com.ixnetor.fragment.ChildInfoFragment;
import com.ixnetor.utils.Pref;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Profile, its two tabs and change password. */
public class ProfileTest extends AppTestBase {

    @Test
    public void saveProfileChangePasswordAndShowChild() {
        NavigationView drawer = signInWithStudents().findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = (ProfileActivity) next();
        // Idling the main looper runs the posted work, so the fields are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = profile.getWindow().getDecorView();
        assertEquals("9876543210", text(page, R.id.et_mobile_no));
        assertEquals("parent@school.co.in", text(page, R.id.et_email_id));
        assertEquals("Anita Kumar", text(page, R.id.et_mother_name));
        assertEquals("Ravi Kumar", text(page, R.id.et_father_name));
        type(profile, R.id.et_father_name, "Ravi K. Kumar");
        ShadowToast.reset();
        click(profile, R.id.im_save);
        // ShadowToast was reset just before the click, so a non-null latest toast can only come
        // from this save.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.btn_profile_change_pswd);
        ChangePasswordActivity change = (ChangePasswordActivity) next();
        // intent_type 1 marks the route from the profile; ResetPasswordTest expects the OTP route
        // to start this activity without that extra.
        assertEquals("10", change.getIntent().getStringExtra("user_id"));
        assertEquals(1, change.getIntent().getIntExtra("intent_type", 0));
        type(change, R.id.et_password, "newsecret");
        type(change, R.id.et_confirm_password, "newsecret");
        click(change, R.id.btn_submit);
        waitFor(change::isFinishing);
        // On this route the screen finishes without starting another activity, so the user returns
        // to the profile rather than to login.
        assertNull(shadowOf((Application) app).getNextStartedActivity());

        ((ViewPager) profile.findViewById(R.id.viewpager_profile)).setCurrentItem(1);
        ((Spinner) profile.findViewById(R.id.sp_students)).setSelection(1);
        click(profile, R.id.btn_apply);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cv_data).getVisibility());
        assertEquals("2025-2026", text(page, R.id.tv_academic_year));
        assertEquals("ADM1002", text(page, R.id.tv_admission_no));
        assertEquals("Class 3", text(page, R.id.tv_class));
        assertEquals("B", text(page, R.id.tv_section_name));
        assertEquals("7", text(page, R.id.tv_roll_no));

        // Clears the logged-in flag, then signs in with the password set above; the father's name
        // read back from Pref is expected to be the edited one saved earlier.
        Pref.setLoggedIn(app, false);
        signIn("parent1", "newsecret");
        assertEquals("Ravi K. Kumar", Pref.getFatherName(app));
    }

    @Test
    public void emptyFieldGetsTheErrorFirstOnly() {
        ProfileActivity profile = start(ProfileActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        EditText mobile = profile.findViewById(R.id.et_mobile_no), email = profile.findViewById(R.id.et_email_id);
        // With no sign-in the fields start empty. The first save flags only the mobile field, and
        // the email gets its error only once the mobile is filled, so each save reports a single
        // field.
        click(profile, R.id.im_save);
        assertNotNull(mobile.getError());
        assertNull(email.getError());
        mobile.setText("9876543210");
        click(profile, R.id.im_save);
        assertNotNull(email.getError());
        assertNull(((EditText) profile.findViewById(R.id.et_father_name)).getError());
    }

    @Test
    public void childTabRecreatedListsEachChildOnce() {
        signInWithStudents();
        FragmentManager fm = start(ProfileActivity.class).getSupportFragmentManager();
        Fragment child = fm.getFragments().stream().filter(f -> f instanceof ChildInfoFragment).findFirst().get();
        // Detaching and re-attaching the fragment rebuilds its view; a spinner that still holds
        // two entries shows the students were not added a second time.
        fm.beginTransaction().detach(child).commitNow();
        fm.beginTransaction().attach(child).commitNow();
        assertEquals(2, ((Spinner) child.getView().findViewById(R.id.sp_students)).getCount());
    }
}
