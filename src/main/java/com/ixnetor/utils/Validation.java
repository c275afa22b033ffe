/*
 * Static checks for Android form input. Each public method reads the text of the given views,
 * trims it, and tests the fields in a fixed order. At the first failure it puts an error on that
 * view with setError, or shows a toast when there is no view to mark, and returns false. It
 * returns true only when every check passes. No state is kept between calls, and validateMobileNo
 * and validateEmailAddress supply the phone and email rules shared by the registration, mobile and
 * email checks.
 */
package com.ixnetor.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetor.R;

/**
 * This validation class is used for all the fields where is setError to view
 */

public class Validation {

    /**
     * validation for employee registration
     * if any empty field
     * setError on view
     *
     * @param mContext          context
     * @param edtEmpName        employee name
     * @param edtEmail          email id
     * @param edtPhoneNumber    phone number
     * @param edtJobTitle       job title
     * @param edtPassword       employee password
     * @param edtConfirmPassord employee confirm password
     * @return boolean
     */
    public static boolean isValidationRegistration(Context mContext, EditText edtEmpName, EditText edtEmail,
                                                   EditText edtPhoneNumber, EditText edtJobTitle,
                                                   EditText edtPassword, EditText edtConfirmPassord) {
        // All six fields are read and trimmed before any check, so a field holding only spaces
        // counts as empty. Every view and the context must be non-null, or getText/getString
        // throws a NullPointerException.
        String strEmpname = edtEmpName.getText().toString().trim();
        String strEmailid = edtEmail.getText().toString().trim();
        String strPhoneno = edtPhoneNumber.getText().toString().trim();
        String strJobTitle = edtJobTitle.getText().toString().trim();
        String strPassword = edtPassword.getText().toString().trim();
        String strConfirmPassord = edtConfirmPassord.getText().toString().trim();

        // The order of the branches decides which single error appears. With an empty name and a
        // bad email, only the name view gets an error and the email is never examined. Errors set
        // on other views by earlier calls are not cleared here.
        if (strEmpname.isEmpty()) {
            edtEmpName.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strEmailid.isEmpty()) {
            edtEmail.setError(mContext.getString(R.string.err_email_not_empty));
            return false;
        } else if (!validateEmailAddress(strEmailid)) {
            edtEmail.setError(mContext.getString(R.string.err_email_not_valid));
            return false;
        } else if (strPhoneno.isEmpty()) {
            edtPhoneNumber.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!validateMobileNo(strPhoneno)) {
            edtPhoneNumber.setError(mContext.getString(R.string.err_mobile_no_is_not_valid));
            return false;
        } else if (strJobTitle.isEmpty()) {
            edtJobTitle.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strPassword.isEmpty()) {
            edtPassword.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strConfirmPassord.isEmpty()) {
            edtConfirmPassord.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!strPassword.contentEquals(strConfirmPassord)) {
            edtConfirmPassord.setError(mContext.getString(R.string.err_password_is_not_match));
            return false;
        } else {
            return true;
        }

    }

    /**
     * The cost field is checked before the date. The date comes from a TextView, which also
     * supports setError, so both failures are marked the same way.
     */
    public static boolean isValidationCostAndDate(Context mContext, EditText edtCost, TextView txtDate) {
        String strCost = edtCost.getText().toString().trim();
        String strDate = txtDate.getText().toString().trim();

        if (strCost.isEmpty()) {
            edtCost.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strDate.isEmpty()) {
            txtDate.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The raw string is tested without trimming, so spaces count toward the length: "12" fails and
     * "12  " (four characters) passes. Anything of four or more characters is accepted whatever it
     * contains. The failure message is a hard-coded toast, not a string resource.
     */
    public static boolean isValidationOtp(Context _context, String adminPostcode) {
        if (adminPostcode == null || adminPostcode.length() < 4) {
            Toast.makeText(_context, "Please enter otp", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * validation for change password
     * if any empty field
     * setError on view
     *
     * @param mContext   context
     * @param edtNewPwd  new password
     * @param edtConfPwd confirm password
     * @return boolean
     */
    public static boolean isValidationChangePassword(Context mContext, EditText edtNewPwd, EditText edtConfPwd) {
        String strNewPassword = edtNewPwd.getText().toString().trim();
        String strConfPassword = edtConfPwd.getText().toString().trim();

        // The new password must be non-empty before the confirmation is looked at, and a mismatch
        // is flagged on the confirmation view, not on the new one. No length rule applies here,
        // unlike isValidationPassword.
        if (strNewPassword.isEmpty()) {
            edtNewPwd.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strConfPassword.isEmpty()) {
            edtConfPwd.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!strNewPassword.contentEquals(strConfPassword)) {
            edtConfPwd.setError(mContext.getString(R.string.err_passowrd_is_not_match));
            return false;
        } else {
            return true;
        }
    }

    /**
     * validation for change password from profile
     * if any empty field
     * setError on view
     *
     * @param mContext      context
     * @param edtOldPwd     old password
     * @param edtNewPasswrd new password
     * @param edtConfirmPwd confirm password
     * @return boolean
     */
    public static boolean isValidationChangePswdFromProfile(Context mContext, EditText edtOldPwd,
                                                            EditText edtNewPasswrd, EditText edtConfirmPwd) {
        String strOldPwd = edtOldPwd.getText().toString().trim();
        String strNewPwd = edtNewPasswrd.getText().toString().trim();
        String strConfirmPwd = edtConfirmPwd.getText().toString().trim();

        // The old password is only checked for being non-empty and is never compared with the new
        // one, so an unchanged password passes.
        if (strOldPwd.isEmpty()) {
            edtOldPwd.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strNewPwd.isEmpty()) {
            edtNewPasswrd.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strConfirmPwd.isEmpty()) {
            edtConfirmPwd.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!strNewPwd.contentEquals(strConfirmPwd)) {
            edtConfirmPwd.setError(mContext.getString(R.string.err_passowrd_is_not_match));
            return false;
        }

        // Reached only when none of the four failure branches returned.
        return true;
    }

    /**
     * The title is checked before the image. A null image string and an empty one get the same
     * toast, which goes through CommonMethods.showToast. The image string is not trimmed, so a
     * value of only spaces passes.
     */
    public static boolean isValidationMyUploads(Context mContext, String strImage, EditText edtTitle) {
        String strTitle = edtTitle.getText().toString().trim();
        if (strTitle.isEmpty()) {
            edtTitle.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else {
            if (strImage == null) {
                CommonMethods.showToast(mContext, "Please select image");
                return false;
            } else if (strImage.isEmpty()) {
                CommonMethods.showToast(mContext, "Please select image");
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * validation for employee login
     * if any empty field
     * setError on view
     *
     * @param mContext       context
     * @param edtUserName    employee name
     * @param edtUserPassord employee password
     * @return boolean
     */
    public static boolean isValidationLogin(Context mContext, EditText edtUserName, EditText edtUserPassord) {
        String strUserNmae = edtUserName.getText().toString().trim();
        String strPassword = edtUserPassord.getText().toString().trim();

        // Both fields only have to be non-empty after trimming. A missing password uses its own
        // resource, err_password_not_empty, rather than the generic field message.
        if (strUserNmae.isEmpty()) {
            edtUserName.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strPassword.isEmpty()) {
            edtUserPassord.setError(mContext.getString(R.string.err_password_not_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * validation for mobile number
     * if any empty field is found
     * setError on view
     *
     * @param mContext        context
     * @param edtMobileNumber mobile number
     * @return boolean
     */
    public static boolean isValidationMobileNumber(Context mContext, EditText edtMobileNumber) {
        String strMobileNo = edtMobileNumber.getText().toString().trim();

        // Applies the same two steps as the phone check in isValidationRegistration: an empty test
        // first, then exactly ten characters.
        if (strMobileNo.isEmpty()) {
            edtMobileNumber.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!validateMobileNo(strMobileNo)) {
            edtMobileNumber.setError(mContext.getString(R.string.err_mobile_no_is_not_valid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * validation for employee email ID
     * if any empty field
     * setError on view
     *
     * @param mContext     context
     * @param edtEmployeID Email ID
     * @return boolean
     */
    public static boolean isValidationEmailID(Context mContext, EditText edtEmployeID) {
        // Same email rule as registration; multi-dot domains such as school.co.in pass.
        String strEmail = edtEmployeID.getText().toString().trim();

        // An empty field gets the generic message, and a non-empty value that fails the pattern
        // gets err_email_not_valid.
        if (strEmail.isEmpty()) {
            edtEmployeID.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (!validateEmailAddress(strEmail)) {
            edtEmployeID.setError(mContext.getString(R.string.err_email_not_valid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * validation for employee password
     * 1. user password length must be 8 to 15 character
     * 2. if condition password not match
     * setError on view
     *
     * @param mContext         context
     * @param edtPassword      employee password
     * @param edtConfirmPasswd employee confirm password
     * @return boolean
     */
    public static boolean isValidationPassword(Context mContext, EditText edtPassword, EditText edtConfirmPasswd) {
        String strNewPassword = edtPassword.getText().toString().trim();
        String strConfirmPassword = edtConfirmPasswd.getText().toString().trim();

        // Both values are trimmed before measuring, so surrounding spaces neither count toward the
        // length nor affect the match.
        if (strNewPassword.isEmpty()) {
            edtPassword.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strNewPassword.length() > 7 && strNewPassword.length() < 16) {

            if (strConfirmPassword.isEmpty()) {
                edtConfirmPasswd.setError(mContext.getString(R.string.err_field_not_empty));
                return false;
            } else if (strConfirmPassword.length() > 7 && strConfirmPassword.length() < 16) {

                if (!strNewPassword.contentEquals(strConfirmPassword)) {
                    edtConfirmPasswd.setError(mContext.getString(R.string.err_password_is_not_match));
                    return false;
                } else {
                    return true;
                }

            } else {
                // The confirmation is non-empty but outside 8 to 15 characters.
                edtConfirmPasswd.setError(mContext.getString(R.string.err_field_password_length));
                return false;
            }

        } else {
            // The new password is non-empty but outside 8 to 15 characters. The confirmation is
            // not examined in this case.
            edtPassword.setError(mContext.getString(R.string.err_field_password_length));
            return false;
        }
    }

    /**
     * validation for current address
     * 1. edt address line 1
     * 2. edt address line 2
     * 3. edt city
     * 4. edt pincode
     * setError on view
     *
     * @param mContext       context
     * @param edtAddrLine1   address line 1
     * @param edtAddrLine2   address line 2
     * @param edtAddrCity    city
     * @param edtAddrPincode pincode
     * @return boolean
     */
    public static boolean isValidationCurrentAddress(Context mContext, EditText edtAddrLine1, EditText edtAddrLine2,
                                                     EditText edtAddrCity, EditText edtAddrPincode) {
        // All four fields are required, including the second address line.
        String strAddrLine1 = edtAddrLine1.getText().toString().trim();
        String strAddrLine2 = edtAddrLine2.getText().toString().trim();
        String strAddrCity = edtAddrCity.getText().toString().trim();
        String strAddrPincode = edtAddrPincode.getText().toString().trim();

        if (strAddrLine1.isEmpty()) {
            edtAddrLine1.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strAddrLine2.isEmpty()) {
            edtAddrLine2.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strAddrCity.isEmpty()) {
            edtAddrCity.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strAddrPincode.isEmpty()) {
            edtAddrPincode.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strAddrPincode.length() != 6) {
            edtAddrPincode.setError(mContext.getString(R.string.err_pincode_length));
            return false;
        }

        return true;

    }

    /**
     * mobile number validation
     *
     * @param strPhoneno mobile number
     * @return boolean
     */

    private static boolean validateMobileNo(String strPhoneno) {
        // Counts characters only: any ten characters, digits or not, are accepted.
        return (strPhoneno.length() == 10);
    }

    /**
     * email address validation regex
     *
     * @param strEmail email address
     * @return boolean
     */
    private static boolean validateEmailAddress(String strEmail) {
        String strRegex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        // String.matches must match the whole string, so trailing text after a valid address also
        // fails.
        return strEmail.matches(strRegex);

    }

    /**
     * password validation
     *
     * @param mContext context
     * @param edtPass  password
     * @return boolean
     */
    private static boolean passwordValidation(Context mContext, EditText edtPass) {
        // Trims the input and requires it to be non-empty, marking the view with
        // err_password_not_empty otherwise. There is no length or match rule here.
        String strPass = edtPass.getText().toString().trim();

        if (strPass.isEmpty()) {
            edtPass.setError(mContext.getString(R.string.err_password_not_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both fields only have to be non-empty. Their contents are not parsed, so non-numeric text
     * passes.
     */
    public static boolean isValidationForm(Context mContext, EditText fdCommonSpend, EditText fdCommonSpendMonthly) {
        String strSpend = fdCommonSpend.getText().toString().trim();
        String strMonthly = fdCommonSpendMonthly.getText().toString().trim();

        if (strSpend.isEmpty()) {
            fdCommonSpend.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strMonthly.isEmpty()) {
            fdCommonSpendMonthly.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else {
            return true;
        }

    }

    /**
     * The three fields are checked in order: spend, then monthly, then income. The first empty one
     * is the only one marked.
     */
    public static boolean isValidationProfile(Context mContext, EditText fdCommonSpend, EditText fdCommonSpendMonthly, EditText fdAverageIncome) {

        String strSpend = fdCommonSpend.getText().toString().trim();
        String strMonthly = fdCommonSpendMonthly.getText().toString().trim();
        String strIncom = fdAverageIncome.getText().toString().trim();

        if (strSpend.isEmpty()) {
            fdCommonSpend.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strMonthly.isEmpty()) {
            fdCommonSpendMonthly.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strIncom.isEmpty()) {
            fdAverageIncome.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        }

        // Reached only when all three fields held text after trimming.
        return true;
    }

    /**
     * The single field only has to be non-empty after trimming. Its content is not parsed or
     * range-checked.
     */
    public static boolean isValidationStoreInfo(Context mContext, EditText strAvrageIncome) {
        String avrageIncome = strAvrageIncome.getText().toString().trim();
        if (avrageIncome.isEmpty()) {
            strAvrageIncome.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The days field is checked before the tablet count. Both only have to be non-empty, so values
     * such as "0" or "-3" pass.
     */
    public static boolean isValidationPresCart(Context mContext, EditText edtnumDays, EditText edtnumofTab) {
        String strDays = edtnumDays.getText().toString().trim();
        String strNoOfTab = edtnumofTab.getText().toString().trim();

        if (strDays.isEmpty()) {
            edtnumDays.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else if (strNoOfTab.isEmpty()) {
            edtnumofTab.setError(mContext.getString(R.string.err_field_not_empty));
            return false;
        } else {
            return true;
        }
    }

}
