/*
 * Shows a list of ReportStructures as term rows, each with the term name, two more texts, a nested
 * list of subject marks and a next button. The student, class, section and school ids given at
 * construction are the same for every row. The next button sends them as extras to
 * ReportCardListActivity, together with the id and name of the row's own term. Each holder gives
 * its nested RecyclerView a vertical layout manager once when it is created, and every bind sets a
 * new MarkListAdapter on it or clears it.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.activities.ReportCardListActivity;
import com.ixnetor.structures.MarkStructures;
import com.ixnetor.structures.ReportStructures;

import java.util.ArrayList;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportsHolder> {
    private ArrayList<ReportStructures> arrayList;
    private Context context;
    /**
     * Fixed for the adapter's life and shared by every row's launch intent.
     */
    private String student_id ,class_id, section_id,schoolId;

    public ReportListAdapter(ArrayList<ReportStructures> arr, Context cntx, String student_id ,String class_id, String section_id,String schoolId ){
        this.arrayList=arr;
        this.context=cntx;
        this.student_id = student_id;
        this.class_id = class_id;
        this.section_id = section_id;
        this.schoolId = schoolId;
    }
    @NonNull
    @Override
    public ReportsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_report_list, parent, false);
        return new ReportsHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsHolder holder, int position) {

        // Final so the anonymous click listener below can capture this row's entry.
        final ReportStructures rs=arrayList.get(position);
        if(rs!=null) {
            String  term = rs.getTerm_name();

            // The term date and academic year fill tv_total_marks and tv_max_marks.
            String  term_date = rs.getTerm_date();

            String  academic_year = rs.getAcademic_year();
            if(term!=null)
                holder.tv_term.setText(term);
            else
                holder.tv_term.setText("");
            if(term_date!=null)
                holder.tv_total_marks.setText(term_date);
            else
                holder.tv_total_marks.setText("");
            if(academic_year!=null)
                holder.tv_max_marks.setText(academic_year);
            else
                holder.tv_max_marks.setText("");

            // Set again on each bind so a recycled row opens the term it now shows, not the one it
            // showed earlier.
            holder.iB_row_fees_hist_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The context passed in must be able to start an activity, such as the
                    // Activity hosting the list.
                    Intent intent = new Intent(context, ReportCardListActivity.class);
                    intent.putExtra("student_id",student_id);
                    intent.putExtra("class_id",class_id);
                    intent.putExtra("section_id",section_id);
                    intent.putExtra("schoolId",schoolId);
                    // Extra keys are exact, case-sensitive strings, so anything that reads them
                    // must spell them as written here.
                    intent.putExtra("termid",rs.getTerm_id());
                    intent.putExtra("termname",rs.getTerm_name());
                    context.startActivity(intent);
                }
            });

            // For example, a term whose subjects list holds three entries gets a nested list with
            // three mark rows.
            ArrayList<MarkStructures> markarr = rs.getSubjects();

            // With null or empty subjects the nested list's adapter is removed, so a recycled row
            // shows none of the marks of the item it showed before.
            if(markarr!=null && markarr.size()>0){

                // A new nested adapter on every bind keeps each row's marks tied to its current
                // term.
                MarkListAdapter mlp= new MarkListAdapter(markarr,context);
                holder.rv_marks_list.setAdapter(mlp);
            } else {
                holder.rv_marks_list.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
          // An empty list gives zero term rows.
          return arrayList.size();
    }

    public class ReportsHolder extends RecyclerView.ViewHolder{

        TextView tv_term,tv_total_marks,tv_max_marks;
        ImageView iB_row_fees_hist_next;
        RecyclerView rv_marks_list;

        public ReportsHolder(@NonNull View itemView) {
            super(itemView);
            iB_row_fees_hist_next =  itemView.findViewById(R.id.iB_row_fees_hist_next);
            tv_term =  itemView.findViewById(R.id.tv_term);
            tv_total_marks =  itemView.findViewById(R.id.tv_total_marks);
            tv_max_marks =  itemView.findViewById(R.id.tv_max_marks);
            rv_marks_list =  itemView.findViewById(R.id.rv_marks_list);
            // Uses the outer adapter's context, and the nested list can only show rows once it has
            // a layout manager.
            rv_marks_list.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));

        }
    }
}
