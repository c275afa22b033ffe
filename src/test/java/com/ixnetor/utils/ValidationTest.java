/*
 * Checks Validation's static methods on real EditText fields built by fields(). Each field check
 * is expected to stop at the first bad field, set that field's error to a string resource, leave
 * every other field without an error, and return false. assertOnlyError verifies exactly this
 * across all fields. The OTP and upload checks show a toast instead, read back through
 * ShadowToast.
 */
package com.ixnetor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.ixnetor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each check marks the first bad field and returns false; true when all pass. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Creates one EditText per argument in order, so an index in the cases below equals the
     * argument's position.
     */
    private EditText[] fields(String... texts) {
        EditText[] fields = new EditText[texts.length];
        for (int i = 0; i < texts.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setText(texts[i]);
        }
        return fields;
    }

    /** Only field `bad` carries an error, and it is the given message (bad = -1: none does). */
    private void assertOnlyError(EditText[] fields, int bad, int message) {
        for (int i = 0; i < fields.length; i++) {
            // The flagged field must have a non-null error, or toString throws and the test fails.
            if (i == bad) assertEquals(context.getString(message), fields[i].getError().toString());
            else assertNull("field " + i, fields[i].getError());
        }
    }

    /**
     * Passes six fields in the order of isValidationRegistration's parameters; the password and
     * confirm are indexes 4 and 5.
     */
    private boolean registration(EditText[] f) {
        return Validation.isValidationRegistration(context, f[0], f[1], f[2], f[3], f[4], f[5]);
    }

    @Test
    public void registrationChecksEachFieldInOrder() {
        EditText[] ok = fields("Ravi", "parent@school.co.in", "9876543210", "Clerk", "secret12", "secret12");
        assertTrue(registration(ok));
        assertOnlyError(ok, -1, 0);

        // Each row holds the six texts, the index expected to be flagged, and the message. Later
        // fields may be bad too, which shows the check stops at the first one. In row 0 a single
        // space counts as empty even though the email and mobile are also bad. In row 3 the empty
        // fourth field wins over the short password "x".
        Object[][] cases = {
                {new String[]{" ", "bad", "1", "", "", ""}, 0, R.string.err_field_not_empty},
                {new String[]{"Ravi", "parent@school", "1", "", "", ""}, 1, R.string.err_email_not_valid},
                {new String[]{"Ravi", "a@b.com", "+919876543210", "", "", ""}, 2, R.string.err_mobile_no_is_not_valid},
                {new String[]{"Ravi", "a@b.com", "9876543210", "", "x", "x"}, 3, R.string.err_field_not_empty},
                {new String[]{"Ravi", "a@b.com", "9876543210", "Clerk", "secret12", "secret13"}, 5, R.string.err_password_is_not_match},
        };
        for (Object[] c : cases) {
            EditText[] f = fields((String[]) c[0]);
            assertFalse(registration(f));
            assertOnlyError(f, (Integer) c[1], (Integer) c[2]);
        }
    }

    @Test
    public void emailMobileAndPasswordRules() {
        // Dots and hyphens are accepted in both the local part and the domain.
        for (String good : new String[]{"parent@school.co.in", "a.b-c@mail-x.com"}) {
            assertTrue(good, Validation.isValidationEmailID(context, fields(good)[0]));
        }
        // Refused cases: a domain with no dot, a doubled @, and a one-letter last part.
        for (String bad : new String[]{"parent@school", "parent@@school.com", "parent@school.c"}) {
            EditText[] f = fields(bad);
            assertFalse(bad, Validation.isValidationEmailID(context, f[0]));
            assertOnlyError(f, 0, R.string.err_email_not_valid);
        }
        assertTrue(Validation.isValidationMobileNumber(context, fields("9876543210")[0]));

        // "short" (5 characters) fails the length rule on the password. "password1password1" (18)
        // fails it on confirm, so the rule also has an upper bound between 9 and 18. "password1"
        // (9) passes both.
        EditText[] shortPassword = fields("short", "short");
        assertFalse(Validation.isValidationPassword(context, shortPassword[0], shortPassword[1]));
        assertOnlyError(shortPassword, 0, R.string.err_field_password_length);
        EditText[] longConfirm = fields("password1", "password1password1");
        assertFalse(Validation.isValidationPassword(context, longConfirm[0], longConfirm[1]));
        assertOnlyError(longConfirm, 1, R.string.err_field_password_length);
        EditText[] mismatch = fields("password1", "password2");
        assertFalse(Validation.isValidationPassword(context, mismatch[0], mismatch[1]));
        // A mismatch is flagged on the confirm field, not on the password.
        assertOnlyError(mismatch, 1, R.string.err_password_is_not_match);
        EditText[] same = fields("password1", "password1");
        assertTrue(Validation.isValidationPassword(context, same[0], same[1]));
    }

    @Test
    public void loginChangePasswordAndAddressMarkTheFirstBadField() {
        // A password of a single space counts as empty.
        EditText[] login = fields("parent1", " ");
        assertFalse(Validation.isValidationLogin(context, login[0], login[1]));
        assertOnlyError(login, 1, R.string.err_password_not_empty);

        EditText[] change = fields("old", "new1", "new2");
        assertFalse(Validation.isValidationChangePswdFromProfile(context, change[0], change[1], change[2]));
        assertOnlyError(change, 2, R.string.err_passowrd_is_not_match);

        // The fourth field is a pin code: "41100" (five digits) is refused for length, and
        // "411001" (six) passes.
        EditText[] address = fields("Line 1", "Line 2", "Pune", "41100");
        assertFalse(Validation.isValidationCurrentAddress(context, address[0], address[1], address[2], address[3]));
        assertOnlyError(address, 3, R.string.err_pincode_length);
        address[3].setText("411001");
        assertTrue(Validation.isValidationCurrentAddress(context, address[0], address[1], address[2], address[3]));

        // Of the three profile fields, only the empty middle one is flagged.
        EditText[] form = fields("10", "", "30");
        assertFalse(Validation.isValidationProfile(context, form[0], form[1], form[2]));
        assertOnlyError(form, 1, R.string.err_field_not_empty);
    }

    @Test
    public void otpAndImageChecksToast() {
        // Three characters are refused and four accepted.
        assertFalse(Validation.isValidationOtp(context, "123"));
        assertEquals("Please enter otp", ShadowToast.getTextOfLatestToast());
        assertTrue(Validation.isValidationOtp(context, "1234"));

        // An empty image path fails with a toast even when the title is filled.
        assertFalse(Validation.isValidationMyUploads(context, "", fields("Title")[0]));
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertTrue(Validation.isValidationMyUploads(context, "/photo.png", fields("Title")[0]));
    }
}
