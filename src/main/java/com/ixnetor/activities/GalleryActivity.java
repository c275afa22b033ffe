/*
 * Shows the school's gallery as a two-column grid. onCreate sets up the toolbar and RecyclerView,
 * then, when a connection exists, networkGetGalleryList posts the stored school id through
 * Retrofit. A success code with a non-empty list binds a GalleryAdapter that also receives the
 * school and parent ids from Pref; failures and other codes show a toast. Back and the toolbar's
 * up arrow both lead to HomeActivity.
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
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.ixnetor.R;
import com.ixnetor.apis.GalleryApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.GalleryAdapter;
import com.ixnetor.structures.GalleryStructures;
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

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Initialised to the activity itself when the instance is created; the Retrofit callbacks use
     * it for toasts and for the adapter.
     */
    Context context = this;
    private LinearLayoutManager mLinearLayoutManager;
    private Toolbar mToolbar;
    private RecyclerView rv_fees;
    private GalleryAdapter galleryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Gallery");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        rv_fees = findViewById(R.id.rv_fees);
        rv_fees.setHasFixedSize(true);
        // A span count of 2 places two items per row, so five images fill three rows with one item
        // in the last.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        rv_fees.setLayoutManager(mLayoutManager);

        // Without a connection only a toast is shown, and the grid stays empty with no adapter.
        if (ConnectionCheck.isInternetConnected(context)) {
            networkGetGalleryList();
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }

    }

    /**
     * Shows a progress dialog, sends school_id as the only form field, and enqueues the call; both
     * callbacks dismiss the dialog first.
     */
    private void networkGetGalleryList() {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("school_id", Pref.getSchoolId(context));
        // Logs the school id being sent under the tag School_ID.
        Log.d("School_ID",Pref.getSchoolId(context));
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Call<GalleryApi> apiCall = retroLink.getGallery(map);
        apiCall.enqueue(new Callback<GalleryApi>() {
            @Override
            public void onResponse(Call<GalleryApi> call, Response<GalleryApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only HTTP 200 reaches the body; its code field then decides between binding the
                // list and toasting the server's message.
                if (response.code() == 200) {
                    if (response != null) {
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {

                            ArrayList<GalleryStructures> galleryStructures = response.body().getGalleryStructures();

                            // A null or empty list leaves the grid as it is, with no adapter and
                            // no message.
                            if (galleryStructures != null && galleryStructures.size() > 0) {
                                // The adapter receives the school id and parent id from Pref as
                                // well as the list and context.
                                galleryAdapter = new GalleryAdapter(galleryStructures,
                                        context,Pref.getSchoolId(context),Pref.getParentId(context));
                                rv_fees.setAdapter(galleryAdapter);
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
            public void onFailure(Call<GalleryApi> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Goes to HomeActivity through Utility rather than super.onBackPressed; the up arrow calls
        // this too.
        Utility.navigateTo(this, HomeActivity.class);
    }

}
