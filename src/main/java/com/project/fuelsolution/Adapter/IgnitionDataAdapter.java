/*
 * Shows ignition records as RecyclerView rows, one row per Data item, with the start's date, the
 * start time and the end time. The constructor keeps the list reference and Context as given.
 * onCreateViewHolder inflates a row, and the holder looks up its three TextViews once.
 * onBindViewHolder then fills them by reparsing each record's timestamp strings through the two
 * helpers.
 */
package com.project.fuelsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.fuelsolution.Model.IgnitionData.Data;
import com.project.fuelsolution.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IgnitionDataAdapter extends RecyclerView.Adapter<IgnitionDataAdapter.IgnitionDataViewHolder> {
    /**
     * Row order follows list order, since each position indexes straight into this list.
     */
    private List<Data> ignitionDataList;
    private Context context;

    public IgnitionDataAdapter(List<Data> ignitionDataList, Context context) {
        this.ignitionDataList = ignitionDataList;
        this.context = context;
    }

    @Override
    public IgnitionDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so the parent's layout
        // params apply and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_ignition_data, parent, false);
        return new IgnitionDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IgnitionDataViewHolder holder, int position) {
        Data data = ignitionDataList.get(position);
        // The date cell is taken from the start timestamp; the end is shown only as a time.
        holder.startDate.setText(getDateFromDateTime(data.getStartTime()));
        holder.startTime.setText(getTimeFromDateTime(data.getStartTime()));
        holder.endTime.setText(getTimeFromDateTime(data.getEndTime()));
    }

    @Override
    public int getItemCount() {
        return ignitionDataList.size();
    }

    public static class IgnitionDataViewHolder extends RecyclerView.ViewHolder {
        TextView startDate;
        TextView startTime;
        TextView endTime;

        public IgnitionDataViewHolder(View view) {
            super(view);
            startDate = view.findViewById(R.id.tv_date);
            startTime = view.findViewById(R.id.tv_start_Time);
            endTime = view.findViewById(R.id.tv_end_Time);
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and keeps only the date part, so "10:00:00" is dropped
     * from the output.
     */
    private String getDateFromDateTime(String dateTime) {
        // Fresh formatters are built on each call, so no SimpleDateFormat instance is ever shared.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        try {
            Date date = inputFormat.parse(dateTime);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Any string that doesn't match the input pattern yields an empty cell instead of
            // aborting the bind.
            return "";
        }
    }

    /**
     * Uses the same input pattern but keeps the 24-hour "HH:mm:ss" part, so a 2 PM value shows as
     * "14:00:00".
     */
    private String getTimeFromDateTime(String dateTime) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        try {
            Date date = inputFormat.parse(dateTime);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
