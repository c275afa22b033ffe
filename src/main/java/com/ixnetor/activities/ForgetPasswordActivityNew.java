/*
 * Starts password recovery from a mobile number. The send button rejects a blank entry and checks
 * for a connection, then networkSendOtp posts the number through Retrofit. A success code in the
 * reply opens VerificationActivity with the returned user id and OTP plus the entered number; any
 * other outcome shows a toast.
 */
package com.ixnetor.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixnetor.R;
import com.ixnetor.apis.ForgetPasswordApi;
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

public class ForgetPasswordActivityNew extends AppCompatActivity {

    private EditText et_mobile_no;
    private ImageButton btSend;
    private Context context;
    /**
     * Both are set only from a successful reply and are read straight away to build the
     * VerificationActivity intent.
     */
    private String otp_received,user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_new);
        context=this;
        et_mobile_no=findViewById(R.id.et_mobile_no);
        btSend=findViewById(R.id.bt_send);
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile_no=et_mobile_no.getText().toString().trim();
                // Input is trimmed first, so a number made only of spaces counts as blank and sets
                // a field error without any request.
                if(mobile_no.contentEquals("")){
                    et_mobile_no.setError(getString(R.string.et_error));
                }else {
                    if(ConnectionCheck.isInternetConnected(context)){
                        networkSendOtp(mobile_no);
                    }else {
                        CommonMethods.showToast(context,getString(R.string.no_internet));
                    }
                }
            }
        });
    }

    /**
     * The number is final so the callback can pass it on to VerificationActivity along with the
     * server's data.
     */
    private void  networkSendOtp(final String mobile_no){
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);

        Map<String, String> map = new HashMap<>();
        map.put("mobile_no", mobile_no);

        Call<ForgetPasswordApi> apiCall = retroLink.forgetPassword(map);
            apiCall.enqueue(new Callback<ForgetPasswordApi>() {
            @Override
            public void onResponse(Call<ForgetPasswordApi> call, Response<ForgetPasswordApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Only HTTP 200 reaches the body; its code field then chooses between opening
                // verification and toasting the server's message.
                if (response.code() == 200) {
                    Log.d("Response",response.body().getCode());

                    String code = response.body().getCode();
                    String message = response.body().getMessage();
                    if (code.contentEquals(Constants.CODE_SUCESS)) {
                        // The reply's data carries both the OTP and the user id; they travel as
                        // the extras "otp" and "user_id", with the number under "mobile_no".
                        otp_received = response.body().getData().getOtp();
                        user_id =response.body().getData().getUser_id();
                        startActivity(new Intent(context, VerificationActivity.class).putExtra("user_id",user_id).putExtra("otp",otp_received).putExtra("mobile_no",mobile_no));
                    } else {
                        CommonMethods.showToast(context, message);
                    }
                } else {
                    CommonMethods.showToast(context, getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordApi> call, Throwable t) {
                // Dismisses the dialog first, then shows the failure's message.
                CommonMethods.cancelProgressDialog(progressDialog);
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }
}
