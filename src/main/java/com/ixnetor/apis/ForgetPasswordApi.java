package com.ixnetor.apis;

/**
 * Answer of forget_password: the OTP sent to the mobile number and the parent's id as user_id.
 */
public class ForgetPasswordApi extends ModelApi {
    private Otp data;

    public Otp getData() {
        return data;
    }

    public static class Otp {
        private String otp, user_id;

        public String getOtp() {
            return otp;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
