/*
 * Fills a spinner with the first names of students read from AppTable, keeping name index i
 * aligned with student index i. When Apply is pressed, the selected position is mapped back to
 * that student's student, class and section ids. If the device is online, the ids are sent with
 * the school id from Pref and term_id "all" to the Retrofit getReports call, which runs
 * asynchronously. The callback dismisses the progress dialog and then shows the rows through
 * ReportListAdapter, shows the no-data frame, or shows a toast. Back and Up return to
 * HomeActivity.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.apis.ReportsApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.network.CustomRequest;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.ReportCardAdapter;
import com.ixnetor.adapters.ReportListAdapter;
import com.ixnetor.structures.NoticeBoardStructures;
import com.ixnetor.structures.ReportStructures;
import com.ixnetor.structures.StudentStructures;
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
 * Lets the user pick a stored student and fetch that student's report cards for all terms, listed
 * through ReportListAdapter.
 */
public class ReportCardActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ReportCardActivity";
    private Context context;
    private View view;
    private FrameLayout frame_no_data;
    private TextView tv_error;
    private Toolbar mToolbar;
    private RecyclerView mRV;
    private LinearLayoutManager mLinearLayoutManager;
    private CustomRequest jsonObjectRequest;
    private Spinner sp_students;
    /**
     * Backing list for the spinner adapter; its order mirrors studentStructures, which is what
     * lets a spinner position index straight into that list.
     */
    private ArrayList<String> studentNames = new ArrayList<>();
    private ArrayList<StudentStructures> studentStructures = new ArrayList<>();
    private Button btn_apply;
    private ReportCardAdapter mAdapter;
    private ArrayList<NoticeBoardStructures> mArrayList;
    private ArrayList<ReportStructures> arrayList = new ArrayList<>();
    private ReportListAdapter reportListAdapter;
    /**
     * Ids of the last student applied; they stay empty strings until Apply picks a student.
     */
    private String student_id = "";
    private String class_id = "";
    private String section_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_card);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Read once at creation and may be null, which the checks below handle.
        studentStructures = new AppTable(context).getStudentList();
        sp_students=findViewById(R.id.sp_students);

        //Creating the ArrayAdapter instance having the student name list
        ArrayAdapter aa = new ArrayAdapter(this,android.R.layout.simple_spinner_item,studentNames);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner
        sp_students.setAdapter(aa);


        // With a null or empty list the spinner stays empty, getSelectedItemPosition returns -1,
        // and Apply then does nothing.
        if(studentStructures!=null)
        {
           if( studentStructures.size()>0)
           {

               for(int i=0;i<studentStructures.size();i++)
               {
                   studentNames.add(studentStructures.get(i).getFirstname());
                   // The adapter was attached before names were added, so each add is followed by
                   // a refresh to update the spinner.
                   aa.notifyDataSetChanged();
               }
           }
        }


        init();
    }

    /*Custom initialization*/
    private void init() {
        view = findViewById(R.id.base_report_card);
        frame_no_data = findViewById(R.id.frame_no_data);
        tv_error = findViewById(R.id.tv_error);
        btn_apply = findViewById(R.id.btn_apply);
        mToolbar = findViewById(R.id.toolbar_same);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Report Card");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mRV = findViewById(R.id.rV_report_card);
        mRV.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRV.setLayoutManager(mLinearLayoutManager);
        mArrayList = new ArrayList<>();
        mArrayList.clear();
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three stored students and the second name selected, position is 1
                // and the ids come from studentStructures.get(1).
                int position = sp_students.getSelectedItemPosition();
                if(position >=0)
                {
                    if( studentStructures!=null)
                    {
                        if( studentStructures.size()>0)
                        {
                            student_id = studentStructures.get(position).getStudent_id();
                            class_id = studentStructures.get(position).getClass_id();
                            section_id = studentStructures.get(position).getSection_id();

                            // A stored student with an empty id triggers the "Select student"
                            // toast, and no request is sent.
                            if (student_id.contentEquals(""))
                                CommonMethods.showToast(context, "Select student");
                            else {

                                if (ConnectionCheck.isInternetConnected(context))
                                    networkReportCard(student_id,class_id,section_id);
                                else
                                    CommonMethods.showToast(context, getString(R.string.no_internet));
                            }
                        }
                    }

                }

            }
        });



    }

    private void networkReportCard(final String student_id, final String class_id, final String section_id) {
        // Shown before the call is enqueued; both callbacks cancel it first, so it closes on
        // success, on a server error and on failure.
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("student_id", student_id);
        map.put("class_id", class_id);
        map.put("section_id", section_id);
        map.put("school_id", Pref.getSchoolId(context));
        // "all" requests every term at once; ReportCardListActivity sends one specific term id
        // instead.
        map.put("term_id", "all");



        Call<ReportsApi> call = RetroConfig.connectServer().create(RetroLink.class).getReports(map);
        // Retrofit runs the request off the main thread and on Android delivers these callbacks on
        // the main thread, so the views can be updated directly inside them.
        call.enqueue(new Callback<ReportsApi>() {
            @Override
            public void onResponse(Call<ReportsApi> call, Response<ReportsApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only an HTTP 200 reply has its body inspected; any other status shows the
                // generic er_server toast.
                if (response.code() == 200) {
                    if (response != null) {
                        // A body code other than Constants.CODE_SUCESS shows the server's own
                        // message as a toast.
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                            if (arrayList != null) {
                                // Empties the previous result list before the field is pointed at
                                // the list from this response.
                                arrayList.clear();
                            }
                            arrayList = response.body().getReportStructuresArrayList();
                            if (arrayList != null) {
                                if (arrayList.size() > 0) {
                                    mRV.setVisibility(View.VISIBLE);
                                    frame_no_data.setVisibility(View.GONE);
                                    // A new adapter is built on each successful fetch and receives
                                    // the ids and school id along with the rows.
                                    reportListAdapter = new ReportListAdapter(arrayList, context,student_id,class_id,section_id,Pref.getSchoolId(context));
                                    mRV.setAdapter(reportListAdapter);
                                } else {

                                    // An empty result hides the list and shows frame_no_data, and
                                    // so does a null list in the else branch below.
                                    mRV.setVisibility(View.GONE);
                                    frame_no_data.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mRV.setVisibility(View.GONE);
                                frame_no_data.setVisibility(View.VISIBLE);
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
            public void onFailure(Call<ReportsApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Transport failures such as no connection or a timeout reach here, and the
                // throwable's message is shown as the toast.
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
        Utility.navigateTo(this,HomeActivity.class);
    }
}
