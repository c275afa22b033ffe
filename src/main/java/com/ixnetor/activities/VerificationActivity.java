/*
 * Takes the user id and the expected OTP from the launching intent and compares the typed code
 * with it locally, without a network call. A match opens ChangePasswordActivity with the same
 * user_id and finishes this screen; a mismatch marks the field with an error.
 */
package com.ixnetor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixnetor.R;
import com.ixnetor.utils.Validation;

/**
 * Checks the OTP that forget_password sent to mobile_no; a match opens ChangePasswordActivity for
 * user_id.
 */
public class VerificationActivity extends AppCompatActivity {
    private Context context;
    private EditText et_otp;
    private String user_id, otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        context = this;
        user_id = getIntent().getStringExtra("user_id");
        otp = getIntent().getStringExtra("otp");
        et_otp = findViewById(R.id.et_otp);
        Button btn_verify = findViewById(R.id.btn_verify);
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String typed = et_otp.getText().toString().trim();
                // Format checks come first, and the string compare runs only on input that passes.
                // The typed value is trimmed, so stray spaces do not cause a mismatch.
                if (Validation.isValidationOtp(context, typed)) {
                    if (typed.contentEquals(otp)) {
                        startActivity(new Intent(context, ChangePasswordActivity.class).putExtra("user_id", user_id));
                        finish();
                    } else {
                        et_otp.setError("Invalid OTP");
                    }
                }
            }
        });
    }
}
