package com.ixnetor.utils;

/**
 * App-wide constants and the server setting.
 */
public class Constants {
    /** The body's code on success; the server sends it as a string. */
    public static final String CODE_SUCESS = "200";

    /** SharedPrefUtil keys of the push token and of whether the server has it. */
    public static final String NEW_USER_TOKEN = "new_user_token";
    public static final String IS_NEW_TOKEN_SAVE = "is_new_token_save";

    /**
     * The school's server: the API base and the root of its images, with a trailing slash. The
     * system property "school.server" points it elsewhere (tests and the start run: this machine).
     */
    public static String SERVER_URL = System.getProperty("school.server", "http://203.0.113.1/");
}
