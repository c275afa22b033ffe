/*
 * Binds a list of MarkStructures to rows inflated from row_mark_list, one subject name and one
 * marks text per row. RecyclerView asks getItemCount for the number of rows and calls
 * onCreateViewHolder to inflate a row, which MarkHolder looks up its two text views in once. It
 * then calls onBindViewHolder for each visible position to copy that entry's text into the row.
 * ReportListAdapter builds one of these for each term row, passing that term's subject list.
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
import com.ixnetor.structures.MarkStructures;

import java.util.ArrayList;

public class MarkListAdapter extends RecyclerView.Adapter<MarkListAdapter.MarkHolder> {
    /**
     * Kept by reference, so later changes to the caller's list show only after the adapter is
     * notified.
     */
    private ArrayList<MarkStructures> arrayList;
    private Context context;


    public MarkListAdapter(ArrayList<MarkStructures> arr, Context cntx){
        this.arrayList=arr;
        this.context=cntx;

    }
    @NonNull
    @Override
    public MarkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mark_list, parent, false);
        return new MarkHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MarkHolder holder, int position) {

        // RecyclerView passes positions below getItemCount, so get stays within the list.
        MarkStructures ms=arrayList.get(position);
        // A null entry skips setText; a null field empties its text, so a recycled row shows none
        // of the item it showed before.
        if(ms!=null) {
            String  subname = ms.getSubject_name();

            String  marks = ms.getMarks();
            if(subname!=null)
               holder.tv_subject_name.setText(subname);
            else
               holder.tv_subject_name.setText("");
            if(marks!=null)
               holder.tv_mark.setText(marks);
            else
               holder.tv_mark.setText("");
        }

    }

    @Override
    public int getItemCount() {
          // An empty list gives zero rows, and RecyclerView then never calls onBindViewHolder.
          return arrayList.size();
    }

    public class MarkHolder extends RecyclerView.ViewHolder{

        /**
         * Looked up once per inflated row and reused on every bind of that row.
         */
        TextView tv_subject_name,tv_mark;

        public MarkHolder(@NonNull View itemView) {
            super(itemView);
            tv_subject_name=itemView.findViewById(R.id.tv_subject_name);
            tv_mark=itemView.findViewById(R.id.tv_mark);

        }
    }
}
