/*
 * Lists the parent's complaints fetched from the server and lets the parent file a new one through
 * a full-screen dialog. onCreate loads the local student list, requests the complaint list with
 * the stored school and parent ids, and wires the toolbar add icon to the dialog. The dialog fills
 * a spinner from the student table, records the radio choice in the cat_type field, checks the
 * input and posts it through networkAddComplaint. A successful add and a successful mark-as-read
 * in ComplaintAdapter both call networkGetComplaintList again, which builds a fresh adapter so the
 * list shows the new state.
 */
package com.ixnetor.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnetor.R;
import com.ixnetor.apis.ComplaintApi;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.structures.ComplaintStructures;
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

public class ComplaintActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private RecyclerView rv_fees;
    /**
     * Set to the activity itself when the object is constructed, so every helper call below
     * receives this activity as its Context.
     */
    Context context = this;
    private ComplaintAdapter complaintAdapter;

    /**
     * Student rows read from AppTable; the dialog reloads this list each time it opens, and the
     * spinner position is used directly as an index into it.
     */
    private ArrayList<StudentStructures> studentStructures = new ArrayList<>();
    /**
     * Spinner labels, kept index-aligned with studentStructures: entry i is the first name of
     * student i, so one spinner position addresses both lists.
     */
    private ArrayList<String> studentNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mToolbar = findViewById(R.id.toolbar_same);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Complaint");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        studentStructures = new AppTable(context).getStudentList();
        rv_fees = findViewById(R.id.rv_fees);
        rv_fees.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_fees.setLayoutManager(manager);
        // The list is fetched here only once; later refreshes come from the add and mark-read
        // callbacks. Without a connection the screen stays empty apart from the toast.
        if (ConnectionCheck.isInternetConnected(context)) {
            networkGetComplaintList();
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }

        // The add icon sits inside the toolbar layout, so it is looked up from mToolbar.
        ImageView img_add_complaint = mToolbar.findViewById(R.id.img_add_complaint);
        img_add_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are emptied before refilling so that opening the dialog again does
                // not append duplicate names or leave old rows out of step with the spinner.
                studentNames.clear();
                studentStructures.clear();
                // Not cancelable, so the back key does not dismiss it; btn_cancel and a valid
                // btn_ok are the ways to close it.
                final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                dialog.setContentView(R.layout.raw_add_complaint);
                dialog.setCancelable(false);
                final EditText et_view = dialog.findViewById(R.id.et_view);
                studentStructures = new AppTable(context).getStudentList();

                final Spinner sp_students = dialog.findViewById(R.id.sp_students);
                // The adapter wraps studentNames itself, so names added below appear after
                // notifyDataSetChanged without installing a new adapter.
                final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, studentNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_students.setAdapter(adapter);
                // With no stored students the spinner stays empty, its selected position is -1,
                // and btn_ok falls through to the "Select student" toast.
                if (studentStructures != null && studentStructures.size() > 0) {
                    for (int i = 0; i < studentStructures.size(); i++) {
                        studentNames.add(studentStructures.get(i).getFirstname());
                        adapter.notifyDataSetChanged();
                    }
                }
                RadioGroup radioGroup;
                    radioGroup =  dialog.findViewById(R.id.radioGroup);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Stores "0" for radioButton and "1" for radioButton2 in the cat_type
                        // field, which is later sent as the "type" parameter. The field is not
                        // reset when the dialog opens, but btn_ok still requires a button to be
                        // checked in the current dialog.
                        switch (checkedId) {
                            case R.id.radioButton:
                                cat_type = "0";
                                break;
                            case R.id.radioButton2:
                                cat_type = "1";
                                break;
                        }
                    }
                });

                dialog.setTitle("Text Appearance");

                dialog.show();
                Button btn_cancel = dialog.findViewById(R.id.btn_cancel);

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Button btn_ok;
                btn_ok = dialog.findViewById(R.id.btn_ok);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onClick(View v) {
                        String admission_number = null;
                        String firstname = null;
                        String lastname = null;
                        String class_id = null;
                        String section_id = null;
                        // The position indexes studentStructures directly because both lists were
                        // filled in the same order; for example position 2 reads the third stored
                        // student.
                        int selected_index = sp_students.getSelectedItemPosition();
                        if (selected_index >= 0) {
                            if (studentStructures != null && studentStructures.size() > 0) {
                                // A student with an empty id leaves the fields null, and the
                                // check below then asks for a student.
                                if (!studentStructures.get(selected_index).getStudent_id().contentEquals("")) {
                                    admission_number = studentStructures.get(selected_index).getAdmissionnumber();
                                    firstname = studentStructures.get(selected_index).getFirstname();
                                    lastname = studentStructures.get(selected_index).getLastname();
                                    class_id = studentStructures.get(selected_index).getClass_id();
                                    section_id = studentStructures.get(selected_index).getSection_id();
                                }
                            }
                        }

                        // With no student chosen, nothing is sent and the dialog stays open. With
                        // nothing checked, getCheckedRadioButtonId returns -1, so any value
                        // <= 0 counts as "no choice made".
                        if (admission_number == null) {
                            CommonMethods.showToast(context, "Select student");
                        } else if (radioGroup.getCheckedRadioButtonId() <= 0) {
                            Toast.makeText(context, "Choose Radio Button Please", Toast.LENGTH_SHORT).show();
                        } else if (et_view.getText().toString().isEmpty()) {
                            Toast.makeText(context, "Please enter your complaint or suggestion...!", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog closes before the request is sent, so a failed request
                            // only shows a toast and the dialog is not reopened.
                            dialog.dismiss();

                            // A missing last name is sent as the four-letter text "null" rather
                            // than left out of the map.
                            if (lastname == null){
                                lastname = "null";
                            }
                            //network call for complaint add
                            if (ConnectionCheck.isInternetConnected(context)) {
                                // cat_type here is the field set by the radio listener; the school
                                // id and father name come from stored preferences.
                                networkAddComplaint(Pref.getSchoolId(context), Pref.getFatherName(context), cat_type, admission_number, firstname, lastname, class_id, section_id, et_view.getText().toString());
                            } else {
                                CommonMethods.showToast(context, "No internet connection");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Complaint category shared between the radio listener and btn_ok; starts as "0".
     */
    String cat_type = "0";

    /**
     * Fetches complaints for the stored school_id and parent_id. When the server answers
     * CODE_SUCESS with a non-empty list, it installs a new ComplaintAdapter; a success with an
     * empty or null list leaves the previous adapter, so earlier rows stay shown. A non-success
     * code shows the server message, a non-200 status shows er_server, and a transport failure
     * shows the exception text. Every callback path cancels the progress dialog first.
     */
    private void networkGetComplaintList() {
        ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("school_id", Pref.getSchoolId(context));
        stringMap.put("parent_id", Pref.getParentId(context));
        Log.d("TAGschool_id", Pref.getSchoolId(context));
        Log.d("TAGparent_id",Pref.getParentId(context));
        // Retrofit on Android runs the call in the background and delivers onResponse and
        // onFailure on the main thread, which is why views and toasts are used directly in the
        // callbacks.
        retroLink.geComplaint(stringMap).enqueue(new Callback<ComplaintApi>() {
            @Override
            public void onResponse(Call<ComplaintApi> call, Response<ComplaintApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                if (response.code() == 200) {
                    if (response != null) {
                        // Success is decided by the code field in the body, not by the HTTP status
                        // alone.
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                            ArrayList<ComplaintStructures> complaintStructures = response.body().getComplaintStructures();
                            if (complaintStructures != null && complaintStructures.size() > 0) {
                                complaintAdapter = new ComplaintAdapter(complaintStructures, context);
                                rv_fees.setAdapter(complaintAdapter);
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
            public void onFailure(Call<ComplaintApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

    /**
     * Binds each ComplaintStructures to a row_complaint card. The list is held by reference and
     * not changed here; a refresh replaces the whole adapter from the activity.
     */
    public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.MyViewHolder> {
        private ArrayList<ComplaintStructures> arrayList;
        /**
         * Shadows the activity's context field; networkGetComplaintList passes in that same
         * activity.
         */
        private Context context;
        public ComplaintAdapter(ArrayList<ComplaintStructures> arrayList, Context context) {
            this.arrayList = arrayList;
            this.context = context;

        }

        @NonNull
        @Override
        public ComplaintAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_complaint, parent, false);
            return new ComplaintAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ComplaintAdapter.MyViewHolder holder, int position) {
            holder.tv_complaint_firstname.setText(arrayList.get(position).getFirst_name());
            holder.tv_complaint_msg.setText(arrayList.get(position).getMsg());
            // Status "0" marks an unread complaint. Only those rows show the tv_read_unread badge
            // and open the read dialog when tapped.
            if (arrayList.get(position).getStatus().matches("0")) {
                holder.tv_read_unread.setVisibility(View.VISIBLE);
            } else {
                holder.tv_read_unread.setVisibility(View.GONE);
            }
            // An empty reply shows the placeholder "No Reply...!"; a null reply leaves the view's
            // current text as it is.
            if (arrayList.get(position).getReply() != null) {
                if (arrayList.get(position).getReply().matches("")) {
                    holder.tv_school_reply.setText("No Reply...!");
                } else {
                    holder.tv_school_reply.setText(arrayList.get(position).getReply());
                }
            }

            // The listener captures the position from this bind, so a tap reads the item that was
            // at that position when the row was bound.
            holder.cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (arrayList.get(position).getStatus().matches("0")) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Read Message");
                        alert.setMessage(arrayList.get(position).getMsg());
                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The server is told only after the user presses OK; closing the
                                // alert any other way leaves the complaint unread.
                                networkMarkRead(arrayList.get(position).getComplaint_id());
                            }
                        });
                        alert.show();
                    } else {
                        Toast.makeText(context, "already read this message...!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        }

        /**
         * Posts complaint_id to readcomplaint. On CODE_SUCESS it shows the body's status text and
         * reloads the list through the activity's networkGetComplaintList, which swaps in a new
         * adapter so the badge disappears. Other codes show the same status text, a non-200 status
         * shows er_server and a transport failure shows the exception text.
         */
        private void networkMarkRead(String complaint_id) {
            ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
            RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
            Map<String, String> map = new HashMap<>();
            map.put("complaint_id", complaint_id);
            retroLink.readcomplaint(map).enqueue(new Callback<ModelApi>() {
                @Override
                public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                    CommonMethods.cancelProgressDialog(progressDialog);
                    if (response.code() == 200) {
                        String errCode = response.body().getCode();
                        String status = response.body().getStatus();
                        if (errCode.contentEquals(Constants.CODE_SUCESS)) {
                            CommonMethods.showToast(context, status);
                            networkGetComplaintList();
                        } else {
                            CommonMethods.showToast(context, status);
                        }
                    } else {
                        CommonMethods.showToast(context, context.getString(R.string.er_server));
                    }
                }

                @Override
                public void onFailure(Call<ModelApi> call, Throwable t) {
                    CommonMethods.cancelProgressDialog(progressDialog);
                    CommonMethods.showToast(context, t.getMessage());
                }
            });
        }

        @Override
        public int getItemCount() {
            // arrayList is not null here, because networkGetComplaintList builds an adapter only
            // for a non-null, non-empty list.
            return arrayList.size();
        }

        /**
         * Holds the row views, found once per inflated row, so onBindViewHolder can set text
         * without repeating the lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_complaint_firstname, tv_complaint_msg, tv_school_reply;
            private TextView tv_read_unread;
            private CardView cardview;

            public MyViewHolder(View itemView) {
                super(itemView);
                cardview = itemView.findViewById(R.id.cardview);
                tv_read_unread = itemView.findViewById(R.id.tv_read_unread);
                tv_complaint_firstname = itemView.findViewById(R.id.tv_complaint_firstname);
                tv_complaint_msg = itemView.findViewById(R.id.tv_complaint_msg);
                tv_school_reply = itemView.findViewById(R.id.tv_school_reply);

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Sends the new complaint as a flat string map with school_id, father_name, type,
     * admission_number, first_name, lastname, class_id, section_id and complaint. On CODE_SUCESS
     * the body's message is shown and the list is reloaded so the new complaint appears. Any other
     * code shows the message alone, a non-200 status shows er_server and a transport failure shows
     * the exception text.
     */
    private void networkAddComplaint(final String school_id, final String father_name, final String cat_type, final String admission_number, final String firstname, final String lastname, String class_id, String section_id, final String complaint) {
        ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Map<String, String> map = new HashMap<>();
        map.put("school_id", school_id);
        map.put("father_name", father_name);
        // This is the parameter, which shadows the field of the same name; the caller passes the
        // field's current value.
        map.put("type", cat_type);
        map.put("admission_number", admission_number);
        map.put("first_name", firstname);
        map.put("lastname", lastname);
        map.put("class_id", class_id);
        map.put("section_id", section_id);
        map.put("complaint", complaint);

        retroLink.addcomplaint(map).enqueue(new Callback<ModelApi>() {
            @Override
            public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                if (response.code() == 200) {
                    String errCode = response.body().getCode();
                    String message = response.body().getMessage();
                    if (errCode.contentEquals(Constants.CODE_SUCESS)) {
                        CommonMethods.showToast(context, message);
                        networkGetComplaintList();

                    } else {
                        CommonMethods.showToast(context, message);
                    }
                } else {
                    CommonMethods.showToast(context, context.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<ModelApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());

            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the toolbar arrow and the back key lead to
        // the same screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not take the default route; it hands off to Utility.navigateTo with
        // HomeActivity.
        Utility.navigateTo(this, HomeActivity.class);
    }

}
