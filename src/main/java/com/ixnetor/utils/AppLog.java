/*
 * Writes debug-level messages to Logcat under the fixed tag "WebService".
 */
package com.ixnetor.utils;

import android.util.Log;

public class AppLog {
    private static final String TAG = "WebService";

    public static void wsLog(String message) {
        Log.d(TAG, message);
    }
}
