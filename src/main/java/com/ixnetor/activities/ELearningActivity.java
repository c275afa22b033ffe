/*
 * Shows a static e-learning layout in full screen under a toolbar titled E-Learning, with an up
 * arrow. The up arrow and the system back key both go through onBackPressed, which opens
 * HomeActivity instead of just finishing this screen.
 */
package com.ixnetor.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.ixnetor.R;
import com.ixnetor.utils.Utility;

/**
 * E-learning screen with a toolbar and back navigation to HomeActivity. It makes no network calls.
 */
public class ELearningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_learning);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("E-Learning");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sending up through onBackPressed gives one exit path, so changing where back leads also
        // changes where the up arrow leads.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Utility.navigateTo(this, HomeActivity.class);
    }
}
