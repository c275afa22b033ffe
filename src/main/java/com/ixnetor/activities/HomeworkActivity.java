/*
 * Homework screen that lists the students stored in AppTable by first name in a spinner and loads
 * the chosen student's homework when Apply is pressed. Names are added to the spinner in the same
 * order as studentStructures, so a spinner position indexes directly into that list to get
 * student_id. The server reply either fills the RecyclerView with a fresh HomeWorkAdapter or shows
 * the no-data frame. Back and the up arrow open HomeActivity, while any options-menu item finishes
 * the screen.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.ixnetor.R;
import com.ixnetor.apis.HomeworkApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.adapters.HomeWorkAdapter;
import com.ixnetor.structures.HomeworkStructures;
import com.ixnetor.structures.StudentStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkActivity extends AppCompatActivity {
    private Context context;
    private Toolbar toolbar;
    private RecyclerView rv_homework;
    private FrameLayout frame_no_data;
    private Spinner sp_students;
    /**
     * Parallel to studentStructures: index i here is the first name of studentStructures.get(i),
     * and the spinner adapter reads this list directly.
     */
    private ArrayList<String> studentNames = new ArrayList<>();
    private ArrayList<StudentStructures> studentStructures = new ArrayList<>();
    /**
     * Set from the selected student on each Apply press, then passed to networkHomeworkList.
     */
    private  String  student_id="";
    private Button btn_apply;
    /**
     * Replaced on every successful reply. The adapter built from it is recreated each time.
     */
    private ArrayList<HomeworkStructures> arrayList= new ArrayList<>();
    private HomeWorkAdapter homeWorkAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        context=HomeworkActivity.this;
        frame_no_data=findViewById(R.id.frame_no_data);
        // The no-data frame stays hidden until a reply shows there is nothing to list.
        frame_no_data.setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_same);
        toolbar.setTitle("Homework");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        rv_homework=findViewById(R.id.rv_homework);
        rv_homework.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Reads the students HomeActivity stored. This can be null or empty, in which case the
        // spinner stays empty and Apply does nothing.
        studentStructures = new AppTable(context).getStudentList();

        sp_students = findViewById(R.id.sp_students);
        // The adapter is backed by the studentNames list itself, so adding to that list and
        // calling notifyDataSetChanged updates the spinner.
        ArrayAdapter<String> subjectsAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, studentNames);
        subjectsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_students.setAdapter(subjectsAdapter);

        if (studentStructures != null && studentStructures.size() > 0) {
            for (int i = 0; i < studentStructures.size(); i++) {
                studentNames.add(studentStructures.get(i).getFirstname());
                subjectsAdapter.notifyDataSetChanged();
            }
        }
        btn_apply=findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItemPosition gives -1 when nothing is selected, hence the pos >= 0
                // guard. For example, with students [A, B] and B chosen, pos is 1 and student_id
                // comes from studentStructures.get(1).
                int pos = sp_students.getSelectedItemPosition();
                if (pos >= 0 && studentStructures != null && studentStructures.size() > 0) {
                    student_id = studentStructures.get(pos).getStudent_id();
                    // A student with an empty id gets a toast and no request is sent.
                    if (student_id.contentEquals("")) {
                        CommonMethods.showToast(context, "Select student");
                    } else {
                        if (ConnectionCheck.isInternetConnected(context)){
                            networkHomeworkList(student_id);
                        }else {
                            CommonMethods.showToast(context, getString(R.string.no_internet));

                        }


                    }
                }
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through the same path as the back key.
        onBackPressed();
        return true;
    }


    @Override
    public void onBackPressed() {
        // Opens HomeActivity through Utility.navigateTo instead of calling super, so back does not
        // simply finish this screen here.
        Utility.navigateTo(this, HomeActivity.class);

    }

    /**
     * Posts the student id and shows a progress dialog. The dialog is cancelled first in both
     * callbacks before the list or no-data frame is updated.
     */
    private void networkHomeworkList(String student_id) {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        final Map<String, String> params = new HashMap<>();
        AppTable appTable=new AppTable(context);
        params.put("student_id",student_id);
        Call<HomeworkApi> callBack = RetroConfig.connectServer().create(RetroLink.class)
                .getHomeworklist(params);
        callBack.enqueue(new Callback<HomeworkApi>() {
            @Override
            public void onResponse(Call<HomeworkApi> call, Response<HomeworkApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                if (response.code() == 200) {
                    if (response != null) {

                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {

                            // Empties the list the current adapter holds before the field is
                            // pointed at the new reply's list.
                            if (arrayList!=null){
                                arrayList.clear();
                            }
                            arrayList = response.body().getHomeworkStructures();

                            // A null list and an empty list both show the no-data frame and hide
                            // the RecyclerView.
                            if (arrayList!=null){
                                if (arrayList.size()>0){
                                 frame_no_data.setVisibility(View.GONE);
                                 rv_homework.setVisibility(View.VISIBLE);
                                 homeWorkAdapter=new HomeWorkAdapter(context,arrayList);
                                 rv_homework.setAdapter(homeWorkAdapter);

                                }else {
                                    frame_no_data.setVisibility(View.VISIBLE);
                                    rv_homework.setVisibility(View.GONE);
                                }
                            }else {
                                frame_no_data.setVisibility(View.VISIBLE);
                                rv_homework.setVisibility(View.GONE);
                            }


                        } else {
                            // When the server reports failure, the list is hidden, the no-data
                            // frame shown, and the server's message appears as a toast.
                            frame_no_data.setVisibility(View.VISIBLE);
                            rv_homework.setVisibility(View.GONE);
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
            public void onFailure(Call<HomeworkApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }


    /*Header click listener*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, whatever its id, finishes this screen and is reported as handled.
        super.onOptionsItemSelected(item);
        finish();
        return true;
    }
}
