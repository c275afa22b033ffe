/*
 * Lists past fees for one locally stored student, chosen from a spinner of student first names.
 * onCreate reads the students from AppTable, fills the spinner, asks for the first student's fees
 * when a connection exists, and asks again on each spinner selection. networkGetFeesList sends the
 * student id and the stored school id through Retrofit and replaces the RecyclerView's adapter
 * with whatever list comes back. init runs at the end of onCreate and sets up the toolbar and
 * rv_fees, which the response callback needs. Back and the toolbar's up arrow both lead to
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixnetor.R;
import com.ixnetor.apis.FeesApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.FeesHistoryAdapter;
import com.ixnetor.structures.FeesStructures;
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

public class FeesHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = FeesHistoryActivity.class.getSimpleName();
    private View view;
    private Toolbar mToolbar;
    private RecyclerView rv_fees;
    private ArrayList<FeesStructures> arrayList;
    private FeesHistoryAdapter feesHistoryAdapter;
    private Context context;
    private Spinner sp_students;
    private ArrayList<StudentStructures> studentStructures = new ArrayList<>();
    /**
     * Kept in step with studentStructures: studentNames at index i is the first name of
     * studentStructures at index i, so one spinner position indexes both lists.
     */
    private ArrayList<String> studentNames = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_history);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        AppTable appTable = new AppTable(context);
        studentStructures = appTable.getStudentList();

        sp_students = findViewById(R.id.sp_students);

        // The adapter wraps studentNames while it is still empty; names added below show up once
        // notifyDataSetChanged is called.
        ArrayAdapter studentAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, studentNames);
        studentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_students.setAdapter(studentAdapter);

        if (studentStructures != null && studentStructures.size() > 0) {
            for (int i = 0; i < studentStructures.size(); i++) {
                studentNames.add(studentStructures.get(i).getFirstname());
                studentAdapter.notifyDataSetChanged();
            }
        }
        if (ConnectionCheck.isInternetConnected(context)) {
            // The selected (first) student's id is sent as the student id; with no stored
            // student nothing is asked.
            if (!studentStructures.isEmpty())
                networkGetFeesList(studentStructures.get(0).getStudent_id());
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }

        sp_students.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (ConnectionCheck.isInternetConnected(context)) {
                    // Position i maps straight to studentStructures because the names were
                    // appended in that list's order, so selecting the third name sends the third
                    // student's id.
                    networkGetFeesList(studentStructures.get(i).getStudent_id());
                } else {
                    CommonMethods.showToast(context, getString(R.string.no_internet));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        init();
    }

    /**
     * Shows a progress dialog, posts student_id and school_id as a form map, and enqueues the
     * call; each callback dismisses the dialog before doing anything else.
     */
    private void networkGetFeesList(String student_id) {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("student_id", student_id);
        map.put("school_id", Pref.getSchoolId(context));
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Call<FeesApi> apiCall = retroLink.getFeesList(map);
        apiCall.enqueue(new Callback<FeesApi>() {
            @Override
            public void onResponse(Call<FeesApi> call, Response<FeesApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only HTTP 200 counts as reaching the server; the body's own code then decides
                // between showing the list and toasting the server's message.
                if (response.code() == 200) {
                    if (response != null) {
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {

                            ArrayList<FeesStructures> feesStructures = response.body().getFeesStructures();

                            // A null or empty list sets the adapter to null, so switching to a
                            // student with no fees clears the previous student's rows instead of
                            // leaving them shown.
                            if (feesStructures != null && feesStructures.size() > 0) {
                                feesHistoryAdapter = new FeesHistoryAdapter(feesStructures, context);
                                rv_fees.setAdapter(feesHistoryAdapter);
                            } else {
                                rv_fees.setAdapter(null);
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
            public void onFailure(Call<FeesApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Network or conversion failures show the throwable's message as a toast.
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }


    private void init() {
        view = findViewById(R.id.base_fees_hist);
        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Fees History");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        rv_fees = findViewById(R.id.rv_fees);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip re-measuring; the layout is a vertical, non-reversed list.
        rv_fees.setHasFixedSize(true);
        rv_fees.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        arrayList = new ArrayList<>();
        arrayList.clear();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {}
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Routes to HomeActivity through Utility instead of calling super.onBackPressed, so the
        // default finish is not run here; the up arrow reuses this path.
        Utility.navigateTo(this, HomeActivity.class);
    }
}
