/*
 * Lists ReportStructures as subject rows inflated from row_report_term, showing the marks, the
 * subject name and the maximum marks of each entry. RecyclerView takes the row count from
 * getItemCount, builds each row through ReportsHolder, which finds the three text views once, and
 * fills that row by position in onBindViewHolder.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.structures.ReportStructures;

import java.util.ArrayList;

public class ReportTermAdapter extends RecyclerView.Adapter<ReportTermAdapter.ReportsHolder> {
    private ArrayList<ReportStructures> arrayList;
    private Context context;

    public ReportTermAdapter(ArrayList<ReportStructures> arr, Context cntx){
        this.arrayList=arr;
        this.context=cntx;

    }
    @NonNull
    @Override
    public ReportsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_report_term, parent, false);
        return new ReportsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsHolder holder, int position) {

        // Positions come from RecyclerView and stay below getItemCount.
        ReportStructures rs=arrayList.get(position);
        // A null entry skips setText; a null field empties its text, so a recycled row shows none
        // of the item it showed before.
        if(rs!=null) {
            String  subname = rs.getSubject_name();

            String  marks = rs.getMarks();
            // Three texts are read from each entry, and each is shown only as given, with no sum
            // or comparison.
            String  max_marks = rs.getMax_marks();
            if(marks!=null)
                holder.tv_marks.setText(marks);
            else
                holder.tv_marks.setText("");
            if(subname!=null)
                holder.tv_subject.setText(subname);
            else
                holder.tv_subject.setText("");
            if(max_marks!=null)
                holder.txt_max_marks.setText(max_marks);
            else
                holder.txt_max_marks.setText("");
        }

    }

    @Override
    public int getItemCount() {
          // An empty list gives zero rows.
          return arrayList.size();
    }

    public class ReportsHolder extends RecyclerView.ViewHolder{

        /**
         * The field names differ from the view ids: tv_marks is bound to txt_marks and tv_subject
         * to txt_subject.
         */
        TextView tv_marks,tv_subject,txt_max_marks;

        public ReportsHolder(@NonNull View itemView) {
            super(itemView);
            tv_marks=itemView.findViewById(R.id.txt_marks);
            tv_subject=itemView.findViewById(R.id.txt_subject);
            txt_max_marks=itemView.findViewById(R.id.txt_max_marks);
        }
    }
}
