/*
 * Lets a user set a new password, then submits it together with the user id passed in the
 * launching Intent. The extras must carry "user_id" and "intent_type", and onCreate reads both
 * before binding views. On submit, both fields are trimmed; each must be non-empty and they must
 * match, and the request is sent only when a connection exists. On a success code, intent_type 1
 * finishes this screen and any other value starts LoginActivity; the server's message is shown as
 * a toast in either case.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixnetor.R;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText et_password, et_confirm;
    private Button btn_submit;
    private Context context;
    private String user_id;
    ImageView mIv_back;
    /**
     * Read from the "intent_type" extra: 1 means finish on success, and any other value opens the
     * login screen.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_change_password);

        // getExtras() is dereferenced directly, so the activity must be started with extras
        // present.
        user_id = getIntent().getExtras().getString("user_id");
        // getInt returns 0 when the key is absent, which leads to the login path on success.
        type = getIntent().getExtras().getInt("intent_type");
        bindViews();
    }

    private void bindViews() {
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        et_password = findViewById(R.id.et_password);
        et_confirm = findViewById(R.id.et_confirm_password);

        // The checks run in order and stop at the first problem: empty password, then empty
        // confirmation, then mismatch.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty, and leading or trailing
                // spaces are never sent.
                String pass = et_password.getText().toString().trim();
                String c_pass = et_confirm.getText().toString().trim();
                if (pass.contentEquals("")) {
                    et_password.setError(getString(R.string.et_error));
                } else if (c_pass.contentEquals("")) {
                    et_confirm.setError(getString(R.string.et_error));
                } else if (c_pass.contentEquals(pass)) {
                    if (ConnectionCheck.isInternetConnected(context)) {
                        networkChangePassword(pass, user_id);
                    } else {
                        CommonMethods.showToast(context, getString(R.string.no_internet));
                    }
                } else {
                    et_confirm.setError("Password not matching");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Sends the user id and new password as a field map; each callback cancels the progress dialog
     * before anything else.
     */
    private void networkChangePassword(String pass, String user_id) {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);

        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("password", pass);
        retroLink.changePassword(stringMap).enqueue(new Callback<ModelApi>() {
            @Override
            public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only HTTP 200 reads the body's code and message; other statuses show the generic
                // server error.
                if (response.code() == 200) {
                    Log.d("Response", response.body().getCode());
                    String code = response.body().getCode();
                    String msg = response.body().getMessage();

                    if (code.contentEquals(Constants.CODE_SUCESS)) {
                        // Type 1 closes this screen and returns to the one below it; any other
                        // type starts LoginActivity without finishing this one.
                        if(type == 1) {
                            ChangePasswordActivity.this.finish();
                        } else {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                        // The server's message is shown after navigation has started.
                        CommonMethods.showToast(context, msg);
                    } else {
                        CommonMethods.showToast(context, msg);
                    }
                } else {
                    CommonMethods.showToast(context, context.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<ModelApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Transport or parsing failures show the throwable's message.
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

}
