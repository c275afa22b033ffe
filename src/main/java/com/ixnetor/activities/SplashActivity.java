package com.ixnetor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnetor.utils.Pref;
import com.ixnetor.utils.Utility;

/**
 * The launcher: a signed-in parent goes home, anyone else to the login screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Pref.isLoggedIn(this)) {
            Utility.navigateTo(this, HomeActivity.class);
        } else {
            Utility.navigateTo(this, LoginActivity.class);
        }
        finish();
    }
}
