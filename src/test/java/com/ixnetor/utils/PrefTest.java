/*
 * Exercises Pref's static setters and getters against Robolectric's application context. In the
 * first list the first argument of saveUserInfo, "1", comes back from both getUserId and
 * getSchoolId. Later checks show that setMobileNumber writes the value getMobileNo returns, and
 * that setLogout clears the logged-in flag. setClearFilter resets the filter values while other
 * keys stay, and the registration password is kept only in a form that does not contain its plain
 * text.
 */
package com.ixnetor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Every setter's value comes back from its getter; setClearFilter clears only the filter. */
@RunWith(RobolectricTestRunner.class)
public class PrefTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void settersComeBackFromTheirGetters() {
        Pref.saveUserInfo(c, "1", "10", "9876543210", "p@school.co.in", "Ravi", "Anita", "Pune", "500000",
                "parent1", "Sunrise", "http://logo");
        assertEquals(Arrays.asList("1", "1", "10", "9876543210", "p@school.co.in", "Ravi", "Anita", "Pune", "parent1",
                "Sunrise", "http://logo"), Arrays.asList(Pref.getUserId(c), Pref.getSchoolId(c), Pref.getParentId(c),
                Pref.getMobileNo(c), Pref.getEmailId(c), Pref.getFatherName(c), Pref.getMotherName(c),
                Pref.getAddress(c), Pref.getUserName(c), Pref.getSchoolName(c), Pref.getSchoolThumb(c)));

        Pref.setEmailId(c, "new@school.co.in");
        Pref.setMobileNo(c, "9123456780");
        // The mobile number is read here because setMobileNumber below replaces it: afterwards
        // getMobileNo returns 9000000000.
        assertEquals("9123456780", Pref.getMobileNo(c));
        Pref.setAddress(c, "Mumbai");
        Pref.setContactPerson(c, "Office");
        Pref.setOraganisationId(c, "7");
        Pref.setMobileNumber(c, "9000000000");
        Pref.setFullName(c, "Ravi Kumar");
        Pref.setLatitude(c, "18.5");
        Pref.setLongitude(c, "73.8");
        Pref.setUserImage(c, "me.png");
        assertEquals(Arrays.asList("new@school.co.in", "9000000000", "Mumbai", "Office", "7", "Ravi Kumar", "18.5",
                "73.8", "me.png"), Arrays.asList(Pref.getEmailId(c), Pref.getMobileNo(c), Pref.getAddress(c),
                Pref.getContactPerson(c), Pref.getOrganisationId(c), Pref.getFullName(c), Pref.getLatitude(c),
                Pref.getLongitude(c), Pref.getUserImage(c)));

        Set<String> assets = new HashSet<>(Arrays.asList("bus", "locker"));
        Pref.setAssetDetails(c, assets);
        assertEquals(assets, Pref.getAssetDetails(c));

        // Robolectric gives each test fresh shared preferences, so the logged-in flag starts
        // false.
        assertFalse(Pref.isLoggedIn(c));
        Pref.setLoggedIn(c, true);
        assertTrue(Pref.isLoggedIn(c));
        Pref.setLogout(c);
        assertFalse(Pref.isLoggedIn(c));
    }

    @Test
    public void clearFilterClearsTheFilterFileOnly() {
        // The int 5 comes back as Integer 5 from getFlag and as "5" from getAuthCode. After
        // setClearFilter the flag reads 0 and getFromDate reads "0", while the email, stored
        // apart, survives.
        Pref.setAuthCode(c, 5);
        Pref.setEmailId(c, "p@school.co.in");
        assertEquals(Integer.valueOf(5), Pref.getFlag(c));
        assertEquals("5", Pref.getAuthCode(c));
        Pref.setClearFilter(c);
        assertEquals(Integer.valueOf(0), Pref.getFlag(c));
        assertEquals("0", Pref.getFromDate(c));
        assertEquals("p@school.co.in", Pref.getEmailId(c));
    }

    @Test
    public void registrationKeepsNoPlainPassword() {
        // Five blank fields; only the fourth, index 3, carries the password.
        EditText[] f = new EditText[5];
        for (int i = 0; i < f.length; i++) f[i] = new EditText(c);
        f[3].setText("secret1");
        Pref.saveRegistrationDetails(c, f[0], f[1], f[2], f[3], f[4]);
        // The whole "pref" file dumped as text must not contain the typed password, yet getRegPswd
        // still returns a value.
        assertFalse(c.getSharedPreferences("pref", Context.MODE_PRIVATE).getAll().toString().contains("secret1"));
        assertNotNull(Pref.getRegPswd(c));
    }
}
