/*
 * Shows fee records as rows of academic year, month and amount due. Tapping a row opens
 * FeesDetailsActivity with the tapped record attached as the feesdetails extra. Putting the record
 * into an Intent this way requires FeesStructures to be Serializable or Parcelable, since putExtra
 * accepts objects only of those kinds.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.activities.FeesDetailsActivity;
import com.ixnetor.structures.FeesStructures;

import java.util.ArrayList;

public class FeesHistoryAdapter extends RecyclerView.Adapter<FeesHistoryAdapter.MyViewHolder> {

    private ArrayList<FeesStructures> arrayList;
    private Context context;

    public FeesHistoryAdapter(ArrayList<FeesStructures> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public FeesHistoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fees_history, parent, false);
        return new FeesHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Captured as final by the click listener set below. Each non-null bind replaces that
        // listener, so a recycled row opens the record it now shows. A null entry leaves the old
        // text and listener in place.
        final FeesStructures feesStructures = arrayList.get(position);
        if (feesStructures != null) {

            String year = feesStructures.getAcademicyear();
            String month = feesStructures.getFeesofmonth();
            String amount = feesStructures.getAmounttopay();

            // Each null field is cleared instead of skipped, so a recycled row does not keep an
            // earlier record's text.
            if (year != null) {
                holder.mYear.setText(year);
            } else {
                holder.mYear.setText("");
            }
            if (month != null) {
                holder.mMonth.setText(month);
            } else {
                holder.mMonth.setText("");
            }
            if (amount != null) {
                holder.mAmount.setText(amount);
            } else {
                holder.mAmount.setText("");
            }
            holder.cv_fees.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started through the context given to the constructor, and the whole record
                    // travels as the extra rather than just an id.
                    context.startActivity(new Intent(context, FeesDetailsActivity.class).putExtra("feesdetails", feesStructures));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mYear, mMonth, mAmount;
        private ImageButton mNext;
        private CardView cv_fees;

        public MyViewHolder(View view) {
            super(view);
            mYear = view.findViewById(R.id.tV_row_fees_hist_year);
            mMonth = view.findViewById(R.id.tV_row_fees_hist_month);
            mAmount = view.findViewById(R.id.tV_row_fees_hist_amount);
            mNext = view.findViewById(R.id.iB_row_fees_hist_next);
            cv_fees = view.findViewById(R.id.cv_fees);
        }
    }
}
