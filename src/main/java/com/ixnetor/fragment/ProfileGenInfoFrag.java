/*
 * Lets a parent view and edit general profile data: mobile number, email and both parents' names.
 * The four fields are pre-filled from Pref when the view is built. On save, the fields are checked
 * in a fixed order for emptiness, and only when all are filled and a connection exists does
 * networkProfileUpdate send them to the server through Retrofit and report the server's message as
 * a toast. A separate button opens ChangePasswordActivity with the stored parent id.
 */
package com.ixnetor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixnetor.R;
import com.ixnetor.activities.ChangePasswordActivity;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.ConnectionCheck;
import com.ixnetor.utils.Constants;
import com.ixnetor.utils.Pref;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileGenInfoFrag extends Fragment implements View.OnClickListener {
    private Context mContext;
    private Button mChangePassword;
    private ImageButton im_save;
    private EditText et_mobile_no,et_email_id,et_father_name,et_mother_name;
    private static final String TAG = "ProfileGenInfoFrag";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_profile_gen_info, container, false);
        // The host activity serves as context for Pref reads, toasts, the progress dialog and the
        // network callbacks.
        mContext = getActivity();//InitContext
        mChangePassword = mView.findViewById(R.id.btn_profile_change_pswd);
        mChangePassword.setOnClickListener(this);

        et_father_name =mView.findViewById(R.id.et_father_name);
        et_mother_name=mView.findViewById(R.id.et_mother_name);
        et_email_id=mView.findViewById(R.id.et_email_id);
        et_mobile_no=mView.findViewById(R.id.et_mobile_no);
        im_save=mView.findViewById(R.id.im_save);
        im_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobileNo=et_mobile_no.getText().toString();
                String emailId=et_email_id.getText().toString();
                String fatherName=et_father_name.getText().toString();
                String motherName=et_mother_name.getText().toString();

                // Checks stop at the first empty field, so only one error shows per tap; for
                // example, a filled mobile number with an empty email marks only the email field
                // and sends nothing.
                if (mobileNo.contentEquals("")){
                    et_mobile_no.setError(getString(R.string.et_error));
                }
                else if(emailId.contentEquals("")){
                    et_email_id.setError(getString(R.string.et_error));
                }
                else if(fatherName.contentEquals("")){
                    et_father_name.setError(getString(R.string.et_error));
                }
                else if(motherName.contentEquals("")){
                    et_mother_name.setError(getString(R.string.et_error));
                }
                else{
                    // The request goes out only with a connection; otherwise a toast is shown and
                    // nothing is sent.
                    if (ConnectionCheck.isInternetConnected(mContext))
                        networkProfileUpdate(Pref.getParentId(mContext),emailId,mobileNo,fatherName,motherName);
                    else
                        CommonMethods.showToast(mContext,"No internet connection");
                }
            }
        });

        // Pre-fill from stored preferences; a null value skips setText, leaving that field with
        // whatever the layout provides.
        String fatherName=Pref.getFatherName(mContext);
        String motherName=Pref.getMotherName(mContext);
        String emailId=Pref.getEmailId(mContext);
        String mobile_no=Pref.getMobileNo(mContext);

        if (fatherName!=null){
            et_father_name.setText(fatherName);
        }
        if (motherName!=null){
            et_mother_name.setText(motherName);
        }
        if (emailId!=null){
            et_email_id.setText(Pref.getEmailId(mContext));
        }
        if (mobile_no!=null){
            et_mobile_no.setText(Pref.getMobileNo(mContext));
        }

        return mView;
    }

    /**
     * Sends the edited profile as a map of form values to updateProfile and handles the reply
     * asynchronously. A progress dialog is shown for the duration and dismissed in both the
     * response and the failure callback.
     */
    private void networkProfileUpdate(String user_id,String emailId,String mobileNo,String fatherName,String motherName) {
        final ProgressDialog progressDialog= CommonMethods.showProgressDialog(mContext);
        // A new Retrofit service instance is created for each request.
        RetroLink cr = RetroConfig.connectServer().create(RetroLink.class);
        Map<String,String> mMap=new HashMap<>();
        // These keys are the parameter names the update call sends; the server reads the values by
        // these names.
        mMap.put("user_id",user_id);
        mMap.put("mobile_no",mobileNo);
        mMap.put("email_id",emailId);
        mMap.put("mother_name",motherName);
        mMap.put("father_name",fatherName);

        Call<ModelApi> mApi=cr.updateProfile(mMap);
        // enqueue returns at once; on Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so the toasts and dialog calls are made there.
        mApi.enqueue(new Callback<ModelApi>() {
            @Override
            public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);
                int service_code=response.code();
                // Only HTTP 200 reads the body; any other status gives the generic server-error
                // toast. On 200, both the success and non-success body codes display the server's
                // message.
                if (service_code==200){
                    Log.d("Response",response.body().getCode());
                    String code=response.body().getCode();
                    String message =response.body().getMessage();
                    if (code.contentEquals(Constants.CODE_SUCESS)){
                        CommonMethods.showToast(mContext,message);
                    }
                    else {
                        CommonMethods.showToast(mContext,message);
                    }
                }
                else {
                    CommonMethods.showToast(mContext,mContext.getString(R.string.er_server));
                }
            }

            @Override
            public void onFailure(Call<ModelApi> call, Throwable t) {
                CommonMethods.cancelProgressDialog(progressDialog);
                // Network or parsing failures show the throwable's own message as the toast text.
                CommonMethods.showToast(mContext,t.getMessage());
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the change-password button registers this fragment as its listener; the save button
        // uses its own anonymous listener.
        switch (v.getId()) {
            case R.id.btn_profile_change_pswd:
                // The activity receives the parent id as "user_id" and 1 as "intent_type".
                startActivity(new Intent(mContext, ChangePasswordActivity.class)
                        .putExtra("user_id",Pref.getParentId(mContext)).putExtra("intent_type",1));
                break;
        }
    }

    /**
     * Builds and shows an in-place change-password dialog with old, new and re-entered password
     * fields, where the close button dismisses it.
     */
    private void openDialogPassword(){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        final View v = getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        alertBuilder.setView(v);
        final AlertDialog dialog = alertBuilder.create();
        dialog.show();
        // Touches outside the dialog do not dismiss it, so the close button is the on-screen way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        EditText eT_old_pswd =v.findViewById(R.id.eT_dialog_change_password_enter_old_password);
        EditText eT_new_pswd =v.findViewById(R.id.eT_dialog_change_password_enter_new_password);
        EditText eT_reEnter_pswd =v.findViewById(R.id.eT_dialog_change_password_reenter_password);
        Button btn_change = v.findViewById(R.id.btn_dialog_change_password_change);
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageButton iB_close = v.findViewById(R.id.iB_dialog_change_pswd_close);
        iB_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is captured as final so this inner listener can dismiss it.
                dialog.dismiss();
            }
        });
    }
}
