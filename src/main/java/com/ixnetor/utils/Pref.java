/*
 * Keeps the app's user, session and filter data in Android SharedPreferences, through static
 * methods that each take a Context. Most values live in the private "pref" file: profile strings
 * from saveUserInfo or single setters, registration fields with a hashed password, and three
 * separate login booleans. Filter values and an int flag live in "get_filter", the user type in
 * "userTypeKey", and the asset set in the default preferences. Each setter gets an editor, puts
 * its keys and commits synchronously; each getter returns null, false or a fixed default when its
 * key is unset. Nearly every method reassigns the static sharedPreferences field, so after a call
 * it holds whichever store was touched last.
 */
package com.ixnetor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.EditText;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Set;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Has no instance state that the static methods use; getInstance is the only place a Pref object
 * is created.
 */
public class Pref {

    /**
     * Name of the private preferences file that holds most keys below; the filter, user type and
     * asset methods use other stores.
     */
    private static final String PREF = "pref";
    private static final String USER_ID = "user_id";
    private static final String PARENT_ID = "parent_id";
    private static final String SCHOOL_NAME = "school_name";
    private static final String LOGO = "logo";
    private static final String ANNUAL_SALARY = "annual_salary";
    private static final String EMAIL_ID = "email_id";
    private static final String MOBILE_NO = "mobile_no";
    private static final String FATHER_NAME = "father_name";
    private static final String MOTHER_NAME = "mother_name";
    private static final String ADDRESS = "address";
    private static final String USERNAME = "username";
    /**
     * myObj, myPrefs and prefsEditor are set together, only on the first getInstance call.
     */
    public static Pref myObj;
    public static SharedPreferences myPrefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Overwritten by almost every method before use, so it holds the last store opened, not a
     * fixed one.
     */
    private static SharedPreferences sharedPreferences;
    private Context context;
    private static SharedPreferences sharedPreferences1;


    /**
     * Writes all eleven keys in one editor and one commit, so the profile is replaced as a unit.
     * Under the Android editor contract, a null argument removes that key instead of storing a
     * value.
     */
    public static void saveUserInfo(Context context, String user_id, String parent_id, String mobile_no, String email_id, String father_name,
                                    String mother_name, String address, String annual_salary, String username, String schoolName, String logo) {

        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(USER_ID, user_id);
        editor.putString(FATHER_NAME, father_name);
        editor.putString(MOTHER_NAME, mother_name);
        editor.putString(MOBILE_NO, mobile_no);
        editor.putString(EMAIL_ID, email_id);
        editor.putString(PARENT_ID, parent_id);
        editor.putString(ADDRESS, address);
        editor.putString(ANNUAL_SALARY, annual_salary);
        editor.putString(USERNAME, username);
        editor.putString(SCHOOL_NAME, schoolName);
        editor.putString(LOGO, logo);
        // commit() writes synchronously and returns whether it succeeded; the result is ignored
        // here, as in the other setters.
        editor.commit();
    }

    /**
     * The Context is used only on the first call; later calls return the same object and ignore
     * mContext.
     */
    public static Pref getInstance(Context mContext) {
        if (myObj == null) {
            myObj = new Pref();
            // The default preferences are a different file from "pref", so edits through
            // prefsEditor are not seen by the static getters that read PREF.
            myPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            prefsEditor = myPrefs.edit();
        }
        return myObj;
    }

    public static String getUserId(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String userId = sharedPreferences.getString(USER_ID, null);
        return userId;
    }

    public static String getSchoolName(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String name = sharedPreferences.getString(SCHOOL_NAME, null);
        return name;
    }

    public static String getSchoolThumb(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String schoolThumb = sharedPreferences.getString(LOGO, null);
        return schoolThumb;
    }

    public static String getFatherName(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String fatherName = sharedPreferences.getString(FATHER_NAME, null);
        return fatherName;
    }

    public static String getMotherName(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String motherName = sharedPreferences.getString(MOTHER_NAME, null);
        return motherName;
    }

    public static String getEmailId(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String emailId = sharedPreferences.getString(EMAIL_ID, null);
        return emailId;
    }

    public static String getMobileNo(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String mobileNo = sharedPreferences.getString(MOBILE_NO, null);
        return mobileNo;
    }

    public static String getParentId(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String parentId = sharedPreferences.getString(PARENT_ID, null);
        return parentId;
    }

    /**
     * Reads the user_id key, so it returns the same value as getUserId.
     */
    public static String getSchoolId(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String schoolId = sharedPreferences.getString(USER_ID, null);
        return schoolId;
    }

    public static String getAddress(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String Address = sharedPreferences.getString(ADDRESS, null);
        return Address;
    }

    /**
     * Latitude and longitude are kept as strings, exactly as passed to setLatitude and
     * setLongitude; no parsing happens here.
     */
    public static String getLatitude(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String latitude = sharedPreferences.getString("latitude", null);
        return latitude;
    }

    public static String getLongitude(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String longitude = sharedPreferences.getString("longitude", null);
        return longitude;
    }

    public static String getContactPerson(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String contactPerson = sharedPreferences.getString("contact_person", null);
        return contactPerson;
    }

    public static String getOrganisationId(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String organisationId = sharedPreferences.getString("organisation_id", null);
        return organisationId;
    }

    /**
     * Reads what setAuthCode stores, the int under "flag" in get_filter, as a string; null when
     * unset, as after setClearFilter.
     */
    public static String getAuthCode(Context context) {
        // Opened directly rather than through editSharedPrefFilter, because only reading is
        // needed.
        SharedPreferences perf = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        // getInt with a default cannot tell an unset key from a stored 0, so contains is checked
        // first. For example, setAuthCode(ctx, 0) gives "0", while after setClearFilter the result
        // is null.
        String authCode = perf.contains("flag") ? String.valueOf(perf.getInt("flag", 0)) : null;
        return authCode;
    }

    public static String getFullName(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String fullName = sharedPreferences.getString("full_name", null);
        return fullName;
    }

    public static String getUserName(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString(USERNAME, null);
        return userName;
    }

    public static String getUserImage(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String images = sharedPreferences.getString("image", null);
        return images;
    }

    /**
     * Reads the same "image" key as getUserImage, so both return the same value.
     */
    public static String getVenImage(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String image = sharedPreferences.getString("image", null);
        return image;
    }

    /**
     * Shares the "image" key with setUserImage, so whichever of the two runs last decides what
     * both getters return.
     */
    public static void setVenImage(Context context, String image) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("image", image);
        editor.commit();
    }

    public static String getUserMobile(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String mobile = sharedPreferences.getString("mobile_var", null);
        return mobile;
    }

    public static String getUserLocation(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String userLocation = sharedPreferences.getString("location_var", null);
        return userLocation;
    }

    public static String getUserStatus(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String userStatus = sharedPreferences.getString("status", null);
        return userStatus;
    }

    public static String getUserCreatedDate(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String createdAt = sharedPreferences.getString("created_at", null);
        return createdAt;
    }

    public static String getUserModifiedDate(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String modifiedAt = sharedPreferences.getString("modified_at", null);
        return modifiedAt;
    }

    /**
     * Each call returns a new Editor; its changes reach the file only when the caller commits.
     */
    private static SharedPreferences.Editor editSharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    private static SharedPreferences executeSharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * isUserLoggedIn, isVendorLoggedIn and "login" are three independent keys, and setting one
     * leaves the others unchanged.
     */
    public static void setUserLoggedIn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isUserLoggedIn", true);
        editor.commit();
    }

    public static boolean isUserLoggedIn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isUserLoggedIn", false);
    }

    /**
     * Stores false instead of removing the key, so isUserLoggedIn reads false here just as it does
     * when the key was never set.
     */
    public static void setUserLogout(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isUserLoggedIn", false);
        editor.commit();
    }

    /**
     * The vendor flag works like the user flag: true here, false from setVendorLogout, and false
     * by default.
     */
    public static void setVendorLoggedIn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isVendorLoggedIn", true);
        editor.commit();
    }

    public static boolean isVendorLoggedIn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isVendorLoggedIn", false);
    }

    public static void setVendorLogout(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isVendorLoggedIn", false);
        editor.commit();
    }

    public static void setFirstTime(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isFirstTime", true);
        editor.commit();
    }

    /**
     * Defaults to false, so on a fresh install this returns false until setFirstTime has stored
     * true.
     */
    public static boolean isFirstTime(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isFirstTime", false);
    }

    public static void setFirstTimeLogout(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("isFirstTime", false);
        editor.commit();
    }

    /**
     * Each EditText must be non-null. Values are trimmed, so input of only spaces is stored as an
     * empty string, not null. The password is kept only as a salted hash (see hashPassword).
     */
    public static void saveRegistrationDetails(Context context, EditText etFullName, EditText etEmailId,
                                               EditText etMobileNo, EditText etPassword, EditText editTextLocation) {

        // All five fields share one editor and are written by the single commit at the end.
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("regFullName", etFullName.getText().toString().trim());
        editor.putString("regEmailId", etEmailId.getText().toString().trim());
        editor.putString("regMobNo", etMobileNo.getText().toString().trim());
        // The password is hashed before commit; if PBKDF2 is unavailable, hashPassword throws and
        // the commit below is never reached, so none of the five fields are saved.
        editor.putString("regPswd", hashPassword(etPassword.getText().toString().trim()));
        editor.putString("regLocation", editTextLocation.getText().toString().trim());
        editor.commit();
    }

    /**
     * setRegFullName writes this same key, so it can replace the name saved by
     * saveRegistrationDetails.
     */
    public static String getRegFullName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String Name = preferences.getString("regFullName", null);
        return Name;
    }

    public static String getRegEmailId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String emailId = preferences.getString("regEmailId", null);
        return emailId;
    }

    public static String getRegMobNo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String mobNo = preferences.getString("regMobNo", null);
        return mobNo;
    }

    /**
     * PBKDF2 over the password with a random salt, stored as "salt:hash" in Base64, so the
     * preferences file never holds the password itself.
     */
    private static String hashPassword(String password) {
        // 16 random bytes of salt make the output differ between calls. Two saves of the same
        // password give different strings, so checking a password needs the stored salt rather
        // than a fresh hashPassword call.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            // 10000 iterations of PBKDF2 with HMAC-SHA1, producing a 256-bit key, which is 32
            // bytes from getEncoded.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // NO_WRAP keeps each part on one line. The 16-byte salt encodes to 24 characters and
            // the 32-byte hash to 44, so the stored string is 24 + 1 + 44 = 69 characters.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // The checked exception is turned into an unchecked one, so callers such as
            // saveRegistrationDetails need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** The stored "salt:hash" of the registration password, not the password. */
    public static String getRegPswd(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String regPswd = preferences.getString("regPswd", null);
        return regPswd;
    }

    public static String getRegLoc(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String location = preferences.getString("regLocation", null);
        return location;
    }

    /**
     * Writes the same MOBILE_NO key as setMobileNo and saveUserInfo; getMobileNumber and
     * getMobileNo both read it back.
     */
    public static void setMobileNumber(Context context, String mobileNumber) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(MOBILE_NO, mobileNumber);
        editor.commit();
    }

    public static String getMobileNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        String mobileNumber = preferences.getString(MOBILE_NO, null);
        return mobileNumber;
    }

    public static void setRegFullName(Context context, String fullName) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("regFullName", fullName);
        editor.commit();
    }

    public static void setUserType(Context context, String user_type) {

        // Goes to the "userTypeKey" store, so setClearFilter, which clears only get_filter, leaves
        // the user type in place.
        SharedPreferences.Editor editor = editSharedPrefUserType(context);
        editor.putString("user_type", user_type);
        editor.commit();
    }

    /**
     * Writes to the pref file, where getEmailId reads it. setMobileNo, setAddress,
     * setContactPerson and setOraganisationId do the same for their getters.
     */
    public static void setEmailId(Context context, String emailId) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(EMAIL_ID, emailId);
        editor.commit();
    }

    public static void setMobileNo(Context context, String mobileNo) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(MOBILE_NO, mobileNo);
        editor.commit();
    }

    public static void setAddress(Context context, String address) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(ADDRESS, address);
        editor.commit();
    }

    public static void setLatitude(Context context, String latitude) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public static void setLongitude(Context context, String longitude) {

        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("longitude", longitude);
        editor.commit();
    }

    public static void setContactPerson(Context context, String contactPerson) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("contact_person", contactPerson);
        editor.commit();
    }

    public static void setOraganisationId(Context context, String organisationId) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("organisation_id", organisationId);
        editor.commit();
    }

    /**
     * Stored as an int under "flag" in get_filter. getFlag returns it, and getAuthCode as a
     * string; after setClearFilter getFlag reads 0.
     */
    public static void setAuthCode(Context context, Integer authCode) {
        SharedPreferences.Editor editor = editSharedPrefFilter(context);
        // putInt unboxes the Integer, so a null authCode throws NullPointerException before
        // anything is written.
        editor.putInt("flag", authCode);
        editor.commit();
    }

    /**
     * Uses "full_name", a different key from the "regFullName" written during registration.
     */
    public static void setFullName(Context context, String fullName) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("full_name", fullName);
        editor.commit();
    }

    /**
     * Writes USERNAME, the same key saveUserInfo sets and getUserName reads.
     */
    public static void setUsername(Context context, String userName) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString(USERNAME, userName);
        editor.commit();
    }

    public static void setUserImage(Context context, String image) {
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putString("image", image);
        editor.commit();
    }

    /**
     * Opens the get_filter store that the date, name, filter and flag methods share.
     */
    private static SharedPreferences.Editor editSharedPrefFilter(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    public static String getFromDate(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        // Returns the string "0", not null, when the date is unset or the filter has been cleared.
        String fromDate = sharedPreferences.getString("fromDate", "0");
        return fromDate;
    }

    public static String getToDate(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        String toDate = sharedPreferences.getString("toDate", "0");
        return toDate;
    }

    /**
     * Unset names come back as "Not Select" rather than null, both here and in getFactoryName.
     */
    public static String getDocName(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        String docName = sharedPreferences.getString("docName", "Not Select");
        return docName;
    }

    public static String getFactoryName(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        String factoryName = sharedPreferences.getString("factoryName", "Not Select");
        return factoryName;
    }

    public static Boolean getFilter(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        Boolean getFilter = sharedPreferences.getBoolean("filter", false);
        return getFilter;
    }

    public static Integer getFlag(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        // Returns 0 when unset, so a stored 0 and a missing flag look the same; getAuthCode makes
        // that distinction.
        Integer getFlag = sharedPreferences.getInt("flag", 0);
        return getFlag;
    }

    /**
     * clear() removes every key in get_filter: the dates, the names and the flag value setAuthCode
     * stores there. The pref file is left as it is.
     */
    public static void setClearFilter(Context context) {
        sharedPreferences = context.getSharedPreferences("get_filter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPrefFilter(context);
        // clear() is applied before any puts on the same editor, and since none follow, the commit
        // leaves get_filter empty.
        editor.clear();
        editor.commit();
    }

    /**
     * Opens a store separate from both "pref" and "get_filter", used only for the user type.
     */
    private static SharedPreferences.Editor editSharedPrefUserType(Context context) {
        sharedPreferences = context.getSharedPreferences("userTypeKey", Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    public static void setAssetDetails(Context context, Set s) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored in the default preferences, not in "pref", which is why getAssetDetails reads
        // from the same default store.
        editor.putStringSet("Asset", s);
        editor.commit();
    }

    /**
     * Reads the default store, where setAssetDetails writes, and returns null when "Asset" is
     * absent there. The returned set must not be changed in place; copy it before modifying.
     */
    public static Set<String> getAssetDetails(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> s = sharedPreferences.getStringSet("Asset", null);
        return s;
    }

    private static SharedPreferences.Editor editSharedFCM(Context context) {
        sharedPreferences = context.getSharedPreferences("FCMID", Context.MODE_PRIVATE);
        return sharedPreferences.edit();
    }

    /**
     * Stores the flag as given, so passing false has the same effect as setLogout.
     */
    public static void setLoggedIn(Context context, boolean loggedInId) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("login", loggedInId);
        editor.commit();
    }

    public static boolean isLoggedIn(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("login", false);
    }

    /**
     * Sets "login" to false but does not touch isUserLoggedIn or isVendorLoggedIn.
     */
    public static void setLogout(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = editSharedPref(context);
        editor.putBoolean("login", false);
        editor.commit();
    }
}
