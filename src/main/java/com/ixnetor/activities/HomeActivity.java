/*
 * Home screen that shows the stored school name and logo, fetches this parent's students into the
 * local AppTable, and routes to the feature screens. onCreate queues the student request, then
 * wires the toolbar, drawer and cards in init, then sends the token stored under NEW_USER_TOKEN if
 * it has not been saved yet. Every card tap goes through the one onClick switch, and drawer picks
 * go through onNavigationItemSelected, both via Utility.navigateTo. Back opens a confirm-exit
 * dialog. Logout clears Pref and AppTable, then opens LoginActivity and finishes the task's
 * activities.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.apis.StudentApi;
import com.ixnetor.db.AppTable;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.structures.StudentStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;
import com.ixnetor.utils.SharedPrefUtil;
import com.ixnetor.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces so that one onClick handles every card and one callback
 * handles the drawer menu, each registered with `this` in init.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = " HomeActivity ";
    /**
     * Assigned at construction. It is only used after onCreate has started, when the activity can
     * serve as a Context for toasts, dialogs and AppTable.
     */
    private Context context = this;
    private Toolbar mToolbar;
    private DrawerLayout drawer;
    private TextView tv_school_name;
    /**
     * Each card is found and given this activity as its click listener in init. onClick tells them
     * apart by view id.
     */
    private CardView cvNoticeBoard, cvChildAttendance, cvFeesHistory, cvReportCard,cv_home_gallery,cv_homework,cv_e_learning,cv_home_contact_us,cv_complaint;
    ImageView img_school_thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tv_school_name = findViewById(R.id.tv_school_name);
        img_school_thumb = findViewById(R.id.img_school_thumb);
        // Either Pref value may be null, so the name and logo are only applied when present and
        // the layout defaults stay otherwise.
        String schoolName=Pref.getSchoolName(HomeActivity.this);
        String schoolthumb=Pref.getSchoolThumb(HomeActivity.this);
        if (schoolName!=null){
            tv_school_name.setText(schoolName);
        }
        Log.d("schoolthumb",String.valueOf(schoolthumb));

        if (schoolthumb!=null){
            // Picasso loads the stored thumb location in the background and sets the ImageView
            // when the load finishes.
            Picasso.get().load(schoolthumb).into(img_school_thumb);
        }

        // Hides the status bar for this window. The flag is set after setContentView and applies
        // to the already attached content.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The student fetch runs only when connected. Offline, the user sees a toast and AppTable
        // keeps whatever students it already held, which other screens such as HomeworkActivity
        // read.
        if (ConnectionCheck.isInternetConnected(context)) {
            networkStudents();
        } else {
            CommonMethods.showToast(context, getString(R.string.no_internet));
        }
        // init runs after the request is queued. Retrofit delivers Android callbacks on the main
        // thread, so the response cannot arrive before onCreate returns.
        init();

        String fcmToken=new SharedPrefUtil(HomeActivity.this).getString(Constants.NEW_USER_TOKEN);
        boolean isTokenSave=new SharedPrefUtil(HomeActivity.this).getBoolean(Constants.IS_NEW_TOKEN_SAVE);
        // The token is sent only when it is non-empty and IS_NEW_TOKEN_SAVE is still false. The
        // flag is set only on a successful reply, so a failed send is retried on the next
        // onCreate.
        if (!isTokenSave && !TextUtils.isEmpty(fcmToken)){
            SaveToken(fcmToken);

        }
    }

    /**
     * Posts the parent id and token. On success it persists IS_NEW_TOKEN_SAVE=true so later
     * launches skip the call.
     */
    private void SaveToken(String fcmToken) {

        Call<ModelApi> callBack=RetroConfig.connectServer().create(RetroLink.class).saveToken(Pref.getParentId(context),fcmToken);
             callBack.enqueue(new Callback<ModelApi>() {
                 @Override
                 public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                     // Success needs HTTP 200 and a body code equal to CODE_SUCESS. Any other
                     // reply leaves the flag false and shows nothing.
                     if (response.code()==200 &&  response!=null && response.body().getCode().contentEquals(Constants.CODE_SUCESS)){
                         new SharedPrefUtil(HomeActivity.this).saveBoolean(Constants.IS_NEW_TOKEN_SAVE,true);
                         CommonMethods.showToast(context,response.body().getMessage());
                     }
                 }

                 @Override
                 public void onFailure(Call<ModelApi> call, Throwable t) {
                     // A transport failure only shows the exception message. The flag stays false.
                     CommonMethods.showToast(context, t.getMessage());
                 }
             });
    }

    /**
     * Sets up the toolbar as action bar, the drawer toggle, the navigation listener and all card
     * listeners. It needs setContentView to have run first.
     */
    private void init() {

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The title is blanked so the toolbar shows only its own child views.
        getSupportActionBar().setTitle("");
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's indicator. syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        cv_homework=findViewById(R.id.cv_homework);
        cvNoticeBoard = findViewById(R.id.cv_home_notice_board);
        cvChildAttendance = findViewById(R.id.cv_home_child_attendance);
        cvFeesHistory = findViewById(R.id.cv_home_fees_history);
        cvReportCard = findViewById(R.id.cv_home_report_card);
       cv_home_gallery = findViewById(R.id.cv_home_gallery);
       cv_e_learning = findViewById(R.id.cv_e_learning);
       cv_home_contact_us = findViewById(R.id.cv_home_contact_us);
       cv_complaint = findViewById(R.id.cv_complaint);
        cvNoticeBoard.setOnClickListener(this);
        cvChildAttendance.setOnClickListener(this);
        cvFeesHistory.setOnClickListener(this);
        cvReportCard.setOnClickListener(this);
       cv_home_gallery.setOnClickListener(this);
       cv_homework.setOnClickListener(this);
       cv_e_learning.setOnClickListener(this);
       cv_home_contact_us.setOnClickListener(this);
       cv_complaint.setOnClickListener(this);
        // The bell is hidden; its listener opens BellActivity once it is shown.
        ImageView imgBell = mToolbar.findViewById(R.id.img_bell);
        imgBell.setVisibility(View.GONE);
        imgBell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.navigateTo(HomeActivity.this, BellActivity.class);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.cv_homework:
                Utility.navigateTo(this, HomeworkActivity.class);
            break;
            case R.id.cv_home_notice_board:
                Utility.navigateTo(this, NoticeBoardActivity.class);
                break;
            case R.id.cv_home_gallery:
                Utility.navigateTo(this, GalleryActivity.class);
                break;
            case R.id.cv_home_child_attendance:
                Utility.navigateTo(this, ChildAttendanceActivity.class);
                break;
            case R.id.cv_home_fees_history:
                Utility.navigateTo(this, FeesHistoryActivity.class);
                break;

            case R.id.cv_home_report_card:
                Utility.navigateTo(this, ReportCardActivity.class);
                break;
            case R.id.cv_e_learning:
                Utility.navigateTo(this, ELearningActivity.class);
                break;
            case R.id.cv_home_contact_us:
                Utility.navigateTo(this, ContactUsActivity.class);
                break;
            case R.id.cv_complaint:
                Utility.navigateTo(this, ComplaintActivity.class);
                break;
        }
    }

    /*Exit app on press back key*/
    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes this screen directly. Only the dialog's Yes
        // button finishes it.
        exitDialog();
    }

    /*Exit Dialog box*/
    private void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Parent");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Are you sure you want to Exit?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // finish closes only this activity. Others below it in the task are left as they
                // are.
                finish();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*Navigation Drawer Click listener*/
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Only profile and logout are handled. Any other item just closes the drawer.
        int id = menuItem.getItemId();
        if (id == R.id.nav_profile) {
            Utility.navigateTo(this, ProfileActivity.class);


        } else if (id == R.id.nav_logout) {
            logoutDialog();
        }

        // The drawer is looked up again here and closed after every pick. For logout, the dialog
        // is already shown and stays open while the drawer closes.
        drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled so the menu shows it as selected.
        return true;
    }

    /*Logout dialog box*/
    private void logoutDialog() {
        // Same layout as the exit dialog. Only Yes clears the session.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Parent");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Are you sure you want to Logout?");
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Order matters: stored prefs and the AppTable session are cleared before
                // LoginActivity opens. finishAffinity then finishes this activity and those below
                // it in the task, so back from login cannot return to a signed-in screen.
                Pref.setLogout(context);
                AppTable appTable=new AppTable(context);
                appTable.logout();
                dialog.dismiss();
                finish();
                Utility.navigateTo(HomeActivity.this, LoginActivity.class);
                finishAffinity();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Posts the parent id as a parameter map and blocks the UI with a progress dialog. The dialog
     * is dismissed first in both the response and the failure callback.
     */
    private void networkStudents() {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        final Map<String, String> params = new HashMap<>();
        params.put("parent_id",Pref.getParentId(context));
        Call<StudentApi> callBack = RetroConfig.connectServer().create(RetroLink.class)
                .getStudents(params);
        callBack.enqueue(new Callback<StudentApi>() {
            @Override
            public void onResponse(Call<StudentApi> call, Response<StudentApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Any status other than 200 shows the generic server-error string. With 200, the
                // body code decides between storing students and showing the server's message.
                if (response.code() == 200) {
                    if (response != null) {
                        if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                            ArrayList<StudentStructures> arrStudents = response.body().getStudentStructures();
                            // A null or empty list leaves AppTable untouched. Only a non-empty
                            // list is passed to insertStudents.
                            if (arrStudents != null && arrStudents.size() > 0) {
                                AppTable appTable = new AppTable(context);
                                appTable.insertStudents(arrStudents);
                            }
                        } else {
                            // The server rejected the request and its own message is shown to the
                            // user.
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
            public void onFailure(Call<StudentApi> call, Throwable t) {
                // Dismisses the dialog before the toast, so the spinner does not remain after a
                // network error.
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }
}
