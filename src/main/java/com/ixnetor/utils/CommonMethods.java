/*
 * Static Context helpers: showProgressDialog returns the dialog it shows, which callers keep and
 * later hand to cancelProgressDialog.
 */
package com.ixnetor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and the progress dialog every network call shows.
 */
public class CommonMethods {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // Back press cannot dismiss it, so only cancelProgressDialog closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void cancelProgressDialog(ProgressDialog progressDialog) {
        // A null or already hidden dialog is ignored, so calling this twice does no harm.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
