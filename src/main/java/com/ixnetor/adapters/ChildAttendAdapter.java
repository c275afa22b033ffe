/*
 * Shows one attendance record per row: time in, time out and the record's creation date.
 * getDateFromTimeStamp reformats the creation timestamp from a date-and-time string to a
 * day-month-year date, while the two times are shown as given.
 */
package com.ixnetor.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnetor.R;
import com.ixnetor.structures.AttendanceStructures;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChildAttendAdapter extends RecyclerView.Adapter<ChildAttendAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<AttendanceStructures> arrayList;

    public ChildAttendAdapter(ArrayList<AttendanceStructures> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child_atten, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null entry is skipped, but each null field is set to empty text rather than skipped.
        // Rows are recycled and would otherwise keep the values of an earlier record.
        AttendanceStructures attendStructures = arrayList.get(position);
        if (attendStructures != null) {

            String timein = attendStructures.getTime_in();
            String timeout = attendStructures.getTime_out();
            String created = attendStructures.getCreated();

            if (timein != null) {
                holder.mTimeIn.setText(timein);
            } else {
                holder.mTimeIn.setText("");
            }
            if (timeout != null) {
                holder.mTimeOut.setText(timeout);
            } else {
                holder.mTimeOut.setText("");
            }
            if (created != null) {
                String date = getDateFromTimeStamp(created);
                holder.tv_date.setText(date);
            } else {
                holder.tv_date.setText("");
            }
        }
    }

    // Returns null when the timestamp cannot be parsed
    public String getDateFromTimeStamp(String timeStamp) {
        String dateStr = null;

        // Both formatters are built on each call, so every bind creates two. They share the
        // device's default locale and time zone, so the calendar date is not shifted between parse
        // and format.
        DateFormat dfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat dfOutput = new SimpleDateFormat("dd-MM-yyyy");

        try {
            // The input must begin with the year-month-day hour:minute:second pattern, and parse
            // ignores any text after it. The output keeps only day, month and year and drops the
            // time.
            Date calendar = dfInput.parse(timeStamp);
            dateStr = dfOutput.format(calendar);

        } catch (ParseException e) {
            Log.e("Date Exception", e.toString());
        }
        return dateStr;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mAttendance, mTimeIn, mTimeOut, tv_date;

        public MyViewHolder(View view) {
            super(view);
            mAttendance = view.findViewById(R.id.tv_attendance);
            mTimeIn = view.findViewById(R.id.tv_time_in);
            mTimeOut = view.findViewById(R.id.tv_time_out);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
