/*
 * Wraps one private preferences file named shared_pref_util; reads fall back to null or false when
 * a key was never saved.
 */
package com.ixnetor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the push token and its saved flag.
 */
public class SharedPrefUtil {
    private final SharedPreferences sharedPreferences;

    public SharedPrefUtil(Context context) {
        sharedPreferences = context.getSharedPreferences("shared_pref_util", Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        // commit() writes before returning, so a read right after sees the value, but it blocks
        // the calling thread meanwhile.
        sharedPreferences.edit().putString(key, value).commit();
    }

    public void saveBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }
}
