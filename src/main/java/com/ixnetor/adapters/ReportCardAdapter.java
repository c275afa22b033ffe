/*
 * Shows a list of NoticeBoardStructures as report-card rows, each with a message text and a
 * download button, inflated from row_report_card. RecyclerView takes the row count from
 * getItemCount, builds rows through MyViewHolder and fills each one by position in
 * onBindViewHolder. The constructor also stores a click listener passed in by the caller.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.structures.NoticeBoardStructures;

import java.util.ArrayList;

public class ReportCardAdapter extends RecyclerView.Adapter<ReportCardAdapter.MyViewHolder> {
    private ArrayList<NoticeBoardStructures> arrayList;
    private Context context;

    public ReportCardAdapter(ArrayList<NoticeBoardStructures> arrayList, Context context, View.OnClickListener onClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.mOnClickListener = onClickListener;
    }

    private View.OnClickListener mOnClickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_report_card, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Only the message field of each entry is shown, and an entry must not be null here.
        myViewHolder.mDescription.setText(arrayList.get(i).getMessage());
        // Every bind sets a fresh listener on the button, replacing the one a recycled row
        // carried.
        myViewHolder.mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per inflated row by id from row_report_card.
         */
        private TextView mDescription;
        private ImageButton mDownload;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mDescription = itemView.findViewById(R.id.tV_row_report_card);
            mDownload = itemView.findViewById(R.id.iB_row_report_card_download);
        }
    }
}
