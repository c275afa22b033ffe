/*
 * Shows attendance records for one of the stored students over a chosen date range. onCreate loads
 * students from the local AppTable, fills a spinner with their first names, takes an initial
 * student id from the spinner, and sets up the toolbar and list through init. Picking a range in
 * the date-range dialog stores the from and to dates as year-month-day strings in onDateSet. The
 * Apply button then checks that both dates and a student are set and, if online, requests
 * attendance for that student and range. The callback binds a ChildAttendAdapter over the returned
 * records, or clears the list when none come back.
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
import android.widget.EditText;
import android.widget.Spinner;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.ixnetor.R;
import com.ixnetor.apis.AttendanceApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.network.CustomRequest;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.ChildAttendAdapter;
import com.ixnetor.structures.AttendanceStructures;
import com.ixnetor.structures.NoticeBoardStructures;
import com.ixnetor.structures.StudentStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildAttendanceActivity extends AppCompatActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private static final String TAG = ChildAttendanceActivity.class.getSimpleName();
    private Toolbar mToolbar;
    private View view;
    private LinearLayoutManager mLinearLayoutManager;
    private ArrayList<NoticeBoardStructures> mArrayList;
    private CustomRequest jsonObjectRequest;
    private RecyclerView mRV;
    private ChildAttendAdapter childAttendAdapter, mAdapter;
    private EditText et_date_range;
    private Button btn_apply;
    private Context context;
    /**
     * Set only by onDateSet; both stay null until a range is picked, and Apply treats that as
     * "Select date".
     */
    private String to_date, from_date;
    private Spinner sp_students;
    /**
     * Spinner labels kept parallel to studentStructures by index, so a spinner position selects
     * the matching student record.
     */
    private ArrayList<String> studentNames = new ArrayList<>();
    private ArrayList<AttendanceStructures> arrayList = new ArrayList<>();
    private ArrayList<StudentStructures> studentStructures = new ArrayList<>();
    /**
     * Empty means no student is chosen; it is set from the spinner in onCreate and again on each
     * Apply.
     */
    private String student_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_attendance);
        context = this;

        et_date_range = findViewById(R.id.et_date_range);
        btn_apply = findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null dates and empty dates both end in the same "Select date" toast.
                if (from_date != null && to_date != null) {
                    if (!from_date.contentEquals("") && !to_date.contentEquals("")) {
                        // The position is read at click time, so the current spinner choice is
                        // used rather than the one taken in onCreate.
                        int selected_position = sp_students.getSelectedItemPosition();
                        if (selected_position >= 0) {
                            // With no stored students, Apply does nothing and shows no message.
                            if (studentStructures != null && studentStructures.size() > 0) {
                                student_id = studentStructures.get(selected_position).getStudent_id();
                                // A student whose stored id is empty is rejected with a toast
                                // instead of being sent.
                                if (student_id.contentEquals(""))
                                    CommonMethods.showToast(context, "Select student");
                                else {
                                    if (ConnectionCheck.isInternetConnected(context)) {
                                        networkGetAttendanceList(student_id, from_date, to_date);
                                    } else {
                                        CommonMethods.showToast(context, getString(R.string.no_internet));
                                    }
                                }
                            }
                        }
                    } else {
                        CommonMethods.showToast(context, "Select date");
                    }
                } else {
                    CommonMethods.showToast(context, "Select date");
                }
            }
        });

        et_date_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date each time; the previously picked range is not
                // restored.
                Calendar now = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                        ChildAttendanceActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
        // Students come from the local database, not the network, so the spinner lists only what
        // was saved there earlier.
        AppTable appTable = new AppTable(context);
        studentStructures = appTable.getStudentList();

        sp_students = findViewById(R.id.sp_students);
        // The adapter wraps studentNames itself, so names added to that list below appear once
        // notifyDataSetChanged is called.
        ArrayAdapter<String> stadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                studentNames);
        stadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_students.setAdapter(stadapter);

        if (studentStructures != null && studentStructures.size() > 0) {
            // Names are added in list order, which keeps spinner index i tied to
            // studentStructures.get(i).
            for (int i = 0; i < studentStructures.size(); i++) {
                studentNames.add(studentStructures.get(i).getFirstname());
                stadapter.notifyDataSetChanged();
            }
        }

        // student_id is still empty here, so this always runs on creation. With students loaded,
        // the spinner defaults to position 0 and student_id becomes the first student's id; with
        // none, the position is negative and the id stays empty.
        if (student_id.contentEquals("")) {
            int selected_position = sp_students.getSelectedItemPosition();
            if (selected_position >= 0) {
                if (studentStructures != null && studentStructures.size() > 0) {
                    student_id = studentStructures.get(selected_position).getStudent_id();
                }
            }
        }
        /*Notification bar settings*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init runs after the layout is set, because it looks up the toolbar and list views from
        // it.
        init();
    }

    private void init() {
        view = findViewById(R.id.base_child_attendance);
        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("Child Attendance");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        mRV = findViewById(R.id.rv_attendance);
        mRV.setHasFixedSize(true);
        // Vertical, not reversed, so records appear top to bottom in the order the server returns
        // them.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRV.setLayoutManager(mLinearLayoutManager);
        mArrayList = new ArrayList<>();
        mArrayList.clear();


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always goes through Utility.navigateTo to HomeActivity
        // instead of the default back step.
        Utility.navigateTo(this, HomeActivity.class);
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth, int yearEnd,
                          int monthOfYearEnd, int dayOfMonthEnd) {

        // monthOfYear is zero-based, hence the +1, and no zero padding is added: year Y,
        // monthOfYear 0 and day 5 give "Y-1-5".
        from_date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
        // The range end is built the same way from the dialog's end fields.
        to_date = String.valueOf(yearEnd) + "-" + String.valueOf(monthOfYearEnd + 1) + "-" + String.valueOf(dayOfMonthEnd);

        // Only display text; the request uses the from_date and to_date fields, not this text.
        et_date_range.setText(from_date + " to " + to_date);
    }

    /**
     * The student id and both dates go to the server as a field map under the keys date_from and
     * date_to.
     */
    private void networkGetAttendanceList(String student_id, String date_from, String date_to) {

        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);

        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Map<String, String> request = new HashMap<>();
        request.put("student_id", student_id);
        request.put("date_from", date_from);
        request.put("date_to", date_to);

        retroLink.getAttendance(request).enqueue(new Callback<AttendanceApi>() {
            @Override
            public void onResponse(Call<AttendanceApi> call, Response<AttendanceApi> response) {
                // Cancelled before any branch, so the dialog closes whatever the result.
                CommonMethods.cancelProgressDialog(progressDialog);

                // Only HTTP 200 is parsed; any other status shows the generic server error.
                if (response.code() == 200) {
                    if (response != null) {
                        // A 200 response still carries its own result code; any code other than
                        // success shows the server's message and leaves the list as it was.
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                            // The held list, if any, is cleared, then replaced by the response's
                            // list. A null or empty result removes the shown adapter and shows no
                            // message.
                            if (arrayList != null) {
                                arrayList.clear();
                            }
                            arrayList = response.body().getAttendanceStructures();
                            if (arrayList != null && arrayList.size() > 0) {
                                childAttendAdapter = new ChildAttendAdapter(arrayList, context);
                                // A new adapter is made on each successful Apply, replacing the
                                // one from an earlier range.
                                mRV.setAdapter(childAttendAdapter);
                            } else {
                                mRV.setAdapter(null);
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
            public void onFailure(Call<AttendanceApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Network or parsing failures show the throwable's message and leave the current
                // list in place.
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

}
