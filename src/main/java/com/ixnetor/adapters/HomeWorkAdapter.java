/*
 * Shows homework rows with a title, a reformatted creation date and the homework text. The date
 * string is parsed as year-month-day with a 24-hour time. It is then printed as day-month-year,
 * followed by two spaces and the same time. A date that fails to parse shows blank rather than the
 * raw text.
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
import com.ixnetor.structures.HomeworkStructures;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeWorkAdapter extends RecyclerView.Adapter<HomeWorkAdapter.HomeworkHolder> {

    private ArrayList<HomeworkStructures> arrayList;
    private Context context;

    /**
     * The context comes first and the list second, which is the reverse of the other adapters
     * here, which take the list first.
     */
    public HomeWorkAdapter(Context context, ArrayList<HomeworkStructures> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeWorkAdapter.HomeworkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_homework, parent, false);
        return new HomeWorkAdapter.HomeworkHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeWorkAdapter.HomeworkHolder holder, int position) {
        HomeworkStructures homeworkStructures = arrayList.get(position);
        if (homeworkStructures != null) {

            String homework_title = homeworkStructures.getTitle();
            String homework_date = homeworkStructures.getCreate_date();
            String homework_msg = homeworkStructures.getHomeworktext();

            // Formatters are built on every bind. Both use the device's default locale and time
            // zone, so the printed time matches the parsed one.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss");

            Date date = null;
            // Only ParseException is caught. On failure date stays null, and the else branch below
            // clears the text.
            try {
                date = inputFormat.parse(homework_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                String outputDateStr = outputFormat.format(date);
                holder.tv_homework_date.setText(outputDateStr);
            } else {
                holder.tv_homework_date.setText("");
            }
            // A null title or text is cleared instead of skipped, so a recycled row does not keep
            // an earlier item's values.
            if (homework_title != null) {
                holder.tv_notice_title.setText(homework_title);
            } else {
                holder.tv_notice_title.setText("");
            }
            if (homework_msg != null) {
                holder.tv_notice_msg.setText(homework_msg);
            } else {
                holder.tv_notice_msg.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class HomeworkHolder extends RecyclerView.ViewHolder {

        private TextView tv_homework_date, tv_notice_title, tv_notice_msg;

        public HomeworkHolder(@NonNull View itemView) {
            super(itemView);
            tv_homework_date = itemView.findViewById(R.id.tv_homework_date);
            tv_notice_title = itemView.findViewById(R.id.tv_notice_title);
            tv_notice_msg = itemView.findViewById(R.id.tv_notice_msg);
        }
    }
}
