/*
 * Signs a parent in and checks the saved parent, school and mobile values and the school name on
 * home. It checks the login screen's refusals for empty fields and a wrong password, and that the
 * forgot-password link opens the reset screen.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.activities.ForgetPasswordActivityNew;
import com.ixnetor.activities.HomeActivity;
import com.ixnetor.activities.LoginActivity;
import com.ixnetor.utils.Pref;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Signing in. */
public class LoginTest extends AppTestBase {

    @Test
    public void parentSignsInAndHomeShowsTheSchool() {
        signIn("parent1", "secret1");
        assertEquals("10", Pref.getParentId(app));
        assertEquals("1", Pref.getSchoolId(app));
        assertEquals("9876543210", Pref.getMobileNo(app));
        HomeActivity home = (HomeActivity) next();
        // Home takes the school name from what sign-in saved; the check below makes sure that name
        // is set.
        assertEquals(Pref.getSchoolName(app), ((TextView) home.findViewById(R.id.tv_school_name)).getText().toString());
        assertNotNull(Pref.getSchoolName(app));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        EditText user = login.findViewById(R.id.et_user_name);
        EditText password = login.findViewById(R.id.et_password);
        click(login, R.id.btn_login);
        // With both fields empty only the user field is flagged, so the fields are checked one at
        // a time.
        assertNotNull(user.getError());
        assertNull(password.getError());

        user.setText("parent1");
        click(login, R.id.btn_login);
        assertNotNull(password.getError());

        password.setText("wrong");
        click(login, R.id.btn_login);
        // A wrong password reaches the server and is refused with a toast, leaving the parent
        // signed out.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(Pref.isLoggedIn(app));
    }

    @Test
    public void forgotPasswordOpensTheReset() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forgot_password);
        assertEquals(ForgetPasswordActivityNew.class, next().getClass());
    }
}
