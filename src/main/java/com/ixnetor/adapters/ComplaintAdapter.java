/*
 * Lists complaints with the sender's first name, the message, an unread marker and the school's
 * reply. Tapping a card shows the full message in a dialog. Pressing OK there sends the complaint
 * id to the server's read-complaint endpoint and toasts the server's message. The list itself is
 * not changed after that call, so the marker changes only if the owner reloads the data and
 * rebinds.
 */
package com.ixnetor.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.apis.ModelApi;
import com.ixnetor.retrofit.RetroConfig;
import com.ixnetor.retrofit.RetroLink;
import com.ixnetor.structures.ComplaintStructures;
import com.ixnetor.utils.CommonMethods;
import com.ixnetor.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.MyViewHolder> {

    private ArrayList<ComplaintStructures> arrayList;
    private Context context;

    public ComplaintAdapter(ArrayList<ComplaintStructures> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_complaint, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // First name and message are passed to setText without a null check, and the item is
        // fetched from the list again for each field.
        holder.tv_complaint_firstname.setText(arrayList.get(position).getFirst_name());
        holder.tv_complaint_msg.setText(arrayList.get(position).getMsg());

        String sts1 = "0";

        // matches treats its argument as a regular expression, so with the pattern "0" it is true
        // only when the whole status is exactly 0, which shows the unread marker. Any other
        // status, such as 1 or 00, hides it.
        if (arrayList.get(position).getStatus().matches(sts1)) {
            holder.tv_read_unread.setVisibility(View.VISIBLE);
        } else {
            holder.tv_read_unread.setVisibility(View.GONE);
        }

        // Three cases apply: null clears the text, an empty string shows the No Reply placeholder,
        // and anything else is shown as sent. matches("") is true only for the empty string.
        if (arrayList.get(position).getReply() != null) {
            if (arrayList.get(position).getReply().matches("")) {
                holder.tv_school_reply.setText("No Reply...!");
            } else {
                holder.tv_school_reply.setText(arrayList.get(position).getReply());
            }
        } else {
            holder.tv_school_reply.setText("");
        }
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its listener capture position from this bind, and they read the
                // list at that index when clicked.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Read Message");
                builder.setMessage(arrayList.get(position).getMsg());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The read call is made only from OK. Closing the dialog any other way
                        // sends nothing.
                        networkMarkRead(arrayList.get(position).getComplaint_id());
                    }
                });
                builder.show();
            }
        });
    }

    private void networkMarkRead(String complaint_id) {
        final ProgressDialog progressDialog = CommonMethods.showProgressDialog(context);
        RetroLink retroLink = RetroConfig.connectServer().create(RetroLink.class);
        Map<String, String> options = new HashMap<>();
        options.put("complaint_id", complaint_id);

        Call<ModelApi> call = retroLink.readcomplaint(options);
        call.enqueue(new Callback<ModelApi>() {
            @Override
            public void onResponse(Call<ModelApi> call, Response<ModelApi> response) {
                CommonMethods.cancelProgressDialog(progressDialog);

                if (response.code() == 200) {
                    Log.d("Response", response.body().getCode());

                    String code = response.body().getCode();
                    String msg = response.body().getMessage();

                    // The success code and any other code both show the server's message, so the
                    // user sees its text either way. Only a non-200 status gets the generic error
                    // string.
                    if (code.contentEquals(Constants.CODE_SUCESS)) {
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
                CommonMethods.showToast(context, t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_complaint_firstname, tv_complaint_msg, tv_read_unread, tv_school_reply;
        private CardView cardview;

        public MyViewHolder(View view) {
            super(view);
            cardview = view.findViewById(R.id.cardview);
            tv_read_unread = view.findViewById(R.id.tv_read_unread);
            tv_complaint_firstname = view.findViewById(R.id.tv_complaint_firstname);
            tv_complaint_msg = view.findViewById(R.id.tv_complaint_msg);
            tv_school_reply = view.findViewById(R.id.tv_school_reply);
        }
    }
}
