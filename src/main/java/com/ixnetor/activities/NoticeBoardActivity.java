/*
 * Fetches the notices for the stored school id as soon as the screen is created and lists them
 * vertically in a full-screen RecyclerView under a toolbar. The request is made only when a
 * connection is found; otherwise a toast is shown and the list stays empty. A success code with a
 * non-empty list installs the adapter, while server codes and failures are reported by toast. Up
 * and back both lead to HomeActivity.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.ixnetor.R;
import com.ixnetor.apis.NoticeboardApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.ReportCardAdapter;
import com.ixnetor.structures.NoticeBoardStructures;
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

/**
 * Lists the school's notices, through ReportCardAdapter, which shows NoticeBoardStructures messages.
 */
public class NoticeBoardActivity extends AppCompatActivity {
    /**
     * Holds the activity itself. The Retrofit callbacks use it for toasts, strings and the adapter
     * after onCreate has returned.
     */
    private Context context = this;
    private RecyclerView rv_notice_board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Notice Board");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rv_notice_board = findViewById(R.id.rv_notice_board);
        // The layout manager is set before any request, because a RecyclerView lays out nothing
        // without one, even after its adapter arrives.
        rv_notice_board.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (ConnectionCheck.isInternetConnected(context)) {
            networkNoticeBoard();
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }
    }

    private void networkNoticeBoard() {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        // The only parameter is school_id read from Pref, so the list shown depends on the school
        // stored there.
        map.put("school_id", Pref.getSchoolId(context));
        RetroConfig.connectServer().create(RetroLink.class).getNotices(map).enqueue(new Callback<NoticeboardApi>() {
            @Override
            public void onResponse(Call<NoticeboardApi> call, Response<NoticeboardApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                if (response.code() == 200) {
                    if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                        ArrayList<NoticeBoardStructures> notices = response.body().getNoticeBoardStructures();
                        // A null or empty list leaves the RecyclerView without an adapter, so the
                        // screen stays blank rather than showing an empty-state message.
                        if (notices != null && notices.size() > 0) {
                            // A new adapter is created per response with the whole list, and the
                            // third argument is passed as null.
                            rv_notice_board.setAdapter(new ReportCardAdapter(notices, context, null));
                        }
                    } else {
                        CommonMethods.showToast(context, response.body().getMessage());
                    }
                } else {
                    CommonMethods.showToast(context, getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<NoticeboardApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity rather than calling the superclass, so this activity is not
        // simply popped off the stack.
        Utility.navigateTo(this, HomeActivity.class);
    }
}
