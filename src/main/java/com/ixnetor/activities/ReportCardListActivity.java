/*
 * Shows the report rows for one student and one term. The ids, the term id and the term name
 * arrive as intent extras, and the term name becomes the toolbar title. init ends by firing the
 * fetch, so a request goes out each time the activity is created. It calls the same getReports
 * endpoint as ReportCardActivity but passes the single term id received, and the callback shows
 * rows through ReportTermAdapter, shows the no-data frame, or shows a toast. Back and Up return to
 * ReportCardActivity.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.apis.ReportsApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.ReportTermAdapter;
import com.ixnetor.structures.ReportStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;
import com.ixnetor.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ReportCardListActivity";
    private Context context;
    private View view;
    private FrameLayout frame_no_data;
    private TextView tv_error;
    private Toolbar mToolbar;
    private RecyclerView mRV;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Filled from intent extras in onCreate; getStringExtra yields null for any extra the
     * launching intent did not set.
     */
    String str_student_id, str_class_id, str_section_id, str_schoolId, str_termname, str_termid;

    private ReportTermAdapter reportTermAdapter;
    private ArrayList<ReportStructures> arrayList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card_list);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The extra keys read here (student_id, class_id, section_id, schoolId, termid and
        // termname) must match the names the launching code uses.
        str_student_id = getIntent().getStringExtra("student_id");
        str_class_id = getIntent().getStringExtra("class_id");
        str_section_id = getIntent().getStringExtra("section_id");
        str_schoolId = getIntent().getStringExtra("schoolId");
        str_termid = getIntent().getStringExtra("termid");
        str_termname = getIntent().getStringExtra("termname");


        init();
    }

    /*Custom initialization*/
    private void init() {
        view = findViewById(R.id.base_report_card);
        frame_no_data = findViewById(R.id.frame_no_data);
        tv_error = findViewById(R.id.tv_error);

        mToolbar = findViewById(R.id.toolbar_same);

        setSupportActionBar(mToolbar);
        // The term name from the intent becomes the toolbar title.
        getSupportActionBar().setTitle(str_termname);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mRV = findViewById(R.id.rV_report_card);
        mRV.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRV.setLayoutManager(mLinearLayoutManager);
        // Called last because the callback touches mRV and frame_no_data, which must already be
        // found.
        networkReportCard();
    }

    private void networkReportCard() {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("student_id", str_student_id);
        map.put("class_id", str_class_id);
        map.put("section_id", str_section_id);
        // The school id sent comes from Pref, not from the schoolId extra.
        map.put("school_id", Pref.getSchoolId(context));
        // Sends the single term from the intent, where ReportCardActivity asks for "all".
        map.put("term_id", str_termid);

        Call<ReportsApi> call = RetroConfig.connectServer().create(RetroLink.class).getReports(map);
        call.enqueue(new Callback<ReportsApi>() {
            @Override
            public void onResponse(Call<ReportsApi> call, Response<ReportsApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only an HTTP 200 reply is examined further; other statuses show the er_server
                // toast.
                if (response.code() == 200) {
                    if (response != null) {
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                            // Clears the current list before replacing it with the response's
                            // list.
                            arrayList.clear();
                            arrayList = response.body().getReportStructuresArrayList();
                            if (arrayList != null) {
                                if (arrayList.size() > 0) {
                                    mRV.setVisibility(View.VISIBLE);
                                    frame_no_data.setVisibility(View.GONE);
                                    // Unlike ReportListAdapter, this adapter gets only the rows
                                    // and the context.
                                    reportTermAdapter = new ReportTermAdapter(arrayList, context);
                                    mRV.setAdapter(reportTermAdapter);
                                } else {
                                    // An empty result hides the list and shows frame_no_data, as a
                                    // null list does below.
                                    mRV.setVisibility(View.GONE);
                                    frame_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRV.setVisibility(View.GONE);
                                frame_no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A body code other than Constants.CODE_SUCESS shows the server's
                            // message as a toast.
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
            public void onFailure(Call<ReportsApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Network or conversion failures close the dialog and show the throwable's
                // message.
                CommonMethods.showToast(context, t.getMessage());
            }

        });
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Both back and Up (via onSupportNavigateUp) go to ReportCardActivity through
        // Utility.navigateTo rather than finishing this screen.
        Utility.navigateTo(this, ReportCardActivity.class);
    }
}
