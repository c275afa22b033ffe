/*
 * Follows the forgotten-password route. The mobile number sends an OTP, VerificationActivity
 * checks the typed code, and ChangePasswordActivity sets a new password. Login then refuses the
 * old password and accepts the new one. peek reads the next started intent, so a test can wait for
 * a start and read its extras before next() takes the activity. The second test feeds bad input at
 * each step and expects each screen to stay put with an error or a toast.
 */
package com.ixnetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixnetor.activities.ChangePasswordActivity;
import com.ixnetor.activities.ForgetPasswordActivityNew;
import com.ixnetor.activities.LoginActivity;
import com.ixnetor.activities.VerificationActivity;
import com.ixnetor.utils.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password by OTP. */
public class ResetPasswordTest extends AppTestBase {

    /**
     * Peeking leaves the intent in Robolectric's record of started activities, so it can be read
     * more than once.
     */
    private static Intent peek() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void otpResetReplacesThePassword() {
        click(start(LoginActivity.class), R.id.tv_forgot_password);
        Activity forget = next();
        type(forget, R.id.et_mobile_no, "9876543210");
        click(forget, R.id.bt_send);
        waitFor(() -> peek() != null);
        Intent sent = peek();
        assertEquals("10", sent.getStringExtra("user_id"));
        assertEquals("9876543210", sent.getStringExtra("mobile_no"));
        // The code to type is taken from the extra handed to the verification screen.
        String otp = sent.getStringExtra("otp");

        Activity verify = next();
        EditText typed = verify.findViewById(R.id.et_otp);
        // Picks a code that surely differs from otp: 1111 when otp is 9999, otherwise 9999.
        typed.setText(otp.equals("9999") ? "1111" : "9999");
        click(verify, R.id.btn_verify);
        assertEquals("Invalid OTP", typed.getError().toString());
        // A wrong code starts no activity.
        assertNull(peek());
        typed.setText(otp);
        click(verify, R.id.btn_verify);

        Activity change = next();
        assertEquals(ChangePasswordActivity.class, change.getClass());
        // The absence of intent_type separates this route from the profile route, which passes 1.
        assertFalse(change.getIntent().hasExtra("intent_type"));
        type(change, R.id.et_password, "fresh99");
        type(change, R.id.et_confirm_password, "fresh99");
        click(change, R.id.btn_submit);
        waitFor(() -> peek() != null);
        // After a successful submit the next screen is expected to be login.
        assertEquals(LoginActivity.class, next().getClass());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_user_name, "parent1");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        // The old password is refused with a toast, and the user stays signed out.
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Pref.isLoggedIn(app));
        signIn("parent1", "fresh99");
    }

    @Test
    public void badMobileOtpAndPasswordsAreRefused() {
        ForgetPasswordActivityNew forget = start(ForgetPasswordActivityNew.class);
        EditText mobile = forget.findViewById(R.id.et_mobile_no);
        click(forget, R.id.bt_send);
        assertNotNull(mobile.getError());
        // A well-formed number that belongs to no parent; the server's answer becomes a toast and
        // no screen opens.
        mobile.setText("9000000000");
        click(forget, R.id.bt_send);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No parent is registered with this mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(peek());

        Intent otp = new Intent(app, VerificationActivity.class).putExtra("user_id", "10").putExtra("otp", "1234");
        Activity verify = Robolectric.buildActivity(VerificationActivity.class, otp).setup().get();
        // Like "123" in ValidationTest, a code shorter than four characters fails the OTP check,
        // so the toast appears even though the extra holds 1234.
        type(verify, R.id.et_otp, "12");
        click(verify, R.id.btn_verify);
        assertEquals("Please enter otp", ShadowToast.getTextOfLatestToast());
        assertNull(peek());

        Intent user = new Intent(app, ChangePasswordActivity.class).putExtra("user_id", "10");
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, user).setup().get();
        EditText password = change.findViewById(R.id.et_password);
        EditText confirm = change.findViewById(R.id.et_confirm_password);
        // Each submit flags one field only: first the empty password, then the empty confirm, then
        // the mismatch on confirm.
        click(change, R.id.btn_submit);
        assertNotNull(password.getError());
        assertNull(confirm.getError());
        password.setText("fresh99");
        click(change, R.id.btn_submit);
        assertNotNull(confirm.getError());
        confirm.setText("fresh98");
        click(change, R.id.btn_submit);
        assertEquals("Password not matching", confirm.getError().toString());
        assertNull(peek());
    }
}
