/*
 * Shows the contact screen from activity_contact_us in a full-screen window with a toolbar titled
 * "Contact US", and logs the stored school and parent ids.
 */
package com.ixnetor.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ixnetor.R;
import com.ixnetor.utils.Pref;
import com.ixnetor.utils.Utility;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    Context context=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Contact US");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The ids are only logged; no view on this screen uses them.
        Log.d("School_id", Pref.getSchoolId(context));
        Log.d("Parent_id",Pref.getParentId(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up and back both go through onBackPressed, which opens HomeActivity through
        // Utility.navigateTo.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        Utility.navigateTo(this, HomeActivity.class);
    }
}
