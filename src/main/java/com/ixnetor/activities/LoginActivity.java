/*
 * Reads a user name and password, checks them locally, then posts them to the server's login
 * endpoint through Retrofit. On a success code, the returned user's fields are written to Pref,
 * the logged-in flag is set, HomeActivity is opened and this screen is finished. Any other outcome
 * shows a toast and leaves the form as it was. A forgotten-password link opens
 * ForgetPasswordActivityNew.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.apis.UserApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;
import com.ixnetor.utils.Utility;
import com.ixnetor.utils.Validation;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the parent in with user name and password; the answer's parent is kept in Pref.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and captured by the click and network callbacks, so it must
     * be assigned before any listener can run.
     */
    private Context context;
    private EditText et_user_name, et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the connectivity check, so a bad field is reported even
                // when offline, and no request is sent until both checks pass.
                if (Validation.isValidationLogin(context, et_user_name, et_password)) {
                    if (ConnectionCheck.isInternetConnected(context)) {
                        // Both values are trimmed, so spaces typed before or after either field
                        // are not sent.
                        networkLogin(et_user_name.getText().toString().trim(), et_password.getText().toString().trim());
                    } else {
                        CommonMethods.showToast(context, getString(R.string.no_internet));
                    }
                }
            }
        });
        TextView tv_forgot_password = findViewById(R.id.tv_forgot_password);
        tv_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.navigateTo(context, ForgetPasswordActivityNew.class);
            }
        });
    }

    private void networkLogin(String username, String password) {
        // The dialog is closed first in both onResponse and onFailure, so it does not stay on
        // screen once the call ends.
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        RetroConfig.connectServer().create(RetroLink.class).loginUser(map).enqueue(new Callback<UserApi>() {
            @Override
            public void onResponse(Call<UserApi> call, Response<UserApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // An HTTP status other than 200 gets the generic server-error toast. Only a 200
                // body is read, and then its own code field decides success.
                if (response.code() == 200) {
                    if (response.body().getCode().contentEquals(Constants.CODE_SUCESS)) {
                        UserApi.User user = response.body().getData();
                        Pref.saveUserInfo(context, user.getUser_id(), user.getParent_id(), user.getMobile_no(),
                                user.getEmail_id(), user.getFather_name(), user.getMother_name(), user.getAddress(),
                                user.getAnnual_salary(), user.getUsername(), user.getSchool_name(), user.getLogo());
                        // The flag is set after the user info is saved. The launcher reads it to
                        // skip this screen next time.
                        Pref.setLoggedIn(context, true);
                        Utility.navigateTo(context, HomeActivity.class);
                        // Finishing removes the login screen, so it is not left behind
                        // HomeActivity.
                        finish();
                    } else {
                        CommonMethods.showToast(context, response.body().getMessage());
                    }
                } else {
                    CommonMethods.showToast(context, getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<UserApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }
}
