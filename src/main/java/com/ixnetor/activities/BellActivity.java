/*
 * Shows the school's bell entries as a two-column grid on a full-screen screen with a toolbar. On
 * creation it checks connectivity and, if connected, requests the list for the school id held in
 * Pref; otherwise it shows a no-internet toast and the grid stays empty. The asynchronous callback
 * closes the progress dialog first. It then either binds a BellAdapter built from the returned
 * list and the stored school and parent ids, or shows the server's message or a generic server
 * error. Back and up navigation both lead to HomeActivity.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.ixnetor.R;
import com.ixnetor.apis.BellApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.BellAdapter;
import com.ixnetor.structures.BellStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;
import com.ixnetor.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BellActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound to this activity when the instance is built; it is used for toasts, the progress
     * dialog, preference reads and the adapter.
     */
    Context context = BellActivity.this;
    private Toolbar mToolbar;
    private RecyclerView rv_fees;
    private LinearLayoutManager mLinearLayoutManager;
    private BellAdapter bellAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_bell);

        /*Notification bar settings*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("Bell");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        rv_fees = findViewById (R.id.rv_fees) ;
        rv_fees.setHasFixedSize(true);
        // Two spans per row, so bell entries are laid out in pairs, left to right.
        GridLayoutManager manager  = new GridLayoutManager(this,2);
        rv_fees.setLayoutManager(manager);

        // The request is made once per onCreate; when offline, nothing retries it later.
        if (ConnectionCheck.isInternetConnected(context)) {
            networkGetBellList();
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }

    }

    /*Get bell list*/
    private void networkGetBellList() {
        // Shown before the request and cancelled at the start of both callbacks, so it closes on
        // every outcome.
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);

        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);

        Map<String, String> stringMap = new HashMap<>();
        // The server selects the bells by this single field.
        stringMap.put("school_id", Pref.getSchoolId(context));


        retroLink.getBell(stringMap).enqueue(new Callback<BellApi>() {
            @Override
            public void onResponse(Call<BellApi> call, Response<BellApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only HTTP 200 is parsed; any other status shows the generic server error toast.
                if (response.code() == 200) {
                    if (response != null) {
                        // A 200 response still carries its own result code: only the success
                        // constant builds the grid, and any other code shows the server's message.
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {

                            ArrayList<BellStructures> bellStructures = response.body().getBellStructures();
                            // A null or empty list leaves the grid as it was and shows no message.
                            if (bellStructures!=null && bellStructures.size()>0) {
                                // The adapter also receives the stored school and parent ids, read
                                // again from preferences here.
                                bellAdapter = new BellAdapter(bellStructures, context, Pref.getSchoolId(context), Pref.getParentId(context));
                                rv_fees.setAdapter(bellAdapter);

                            }

                        } else {
                            CommonMethods.showToast(context, response.body().getMessage());
                        }
                    } else {
                        CommonMethods.showToast(context, getString(R.string.er_server));

                    }

                } else {
                    CommonMethods.showToast(context, getString(R.string.er_server));

                }
            }

            @Override
            public void onFailure(Call<BellApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Network or parsing failures show the throwable's own message.
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow goes through onBackPressed, so both exits reach the same screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never takes the default step and always goes through
        // Utility.navigateTo to HomeActivity.
        Utility.navigateTo(this, HomeActivity.class);
    }

}
