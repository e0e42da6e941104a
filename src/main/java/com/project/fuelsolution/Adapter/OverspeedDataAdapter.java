/*
 * Lists over-speed records as RecyclerView rows, one per Data item, showing a date, a time and a
 * speed. Each holder caches its three TextViews when the row is inflated. onBindViewHolder then
 * splits the record's single time string to fill the date and time cells.
 */
package com.project.fuelsolution.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.fuelsolution.Model.OverspeedData.Data;
import com.project.fuelsolution.R;

import java.util.List;

public class OverspeedDataAdapter extends RecyclerView.Adapter<OverspeedDataAdapter.OverspeedDataViewHolder> {
    private List<Data> overspeedDataList;
    private Context context;

    public OverspeedDataAdapter(List<Data> overspeedDataList, Context context) {
        this.overspeedDataList = overspeedDataList;
        this.context = context;
    }

    @Override
    public OverspeedDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_overspeed_data, parent, false);
        return new OverspeedDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OverspeedDataViewHolder holder, int position) {
        Data data = overspeedDataList.get(position);
        // Splitting on one space expects a "date time" value, so "A B" gives "A" and "B". The
        // string must contain a space, because index 1 is read unconditionally.
        String[] dateTime = data.getTime().split(" ");
        holder.date.setText(dateTime[0]);
        holder.time.setText(dateTime[1]);
        holder.speed.setText(data.getSpeed());
    }

    @Override
    public int getItemCount() {
        return overspeedDataList.size();
    }

    public static class OverspeedDataViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView time;
        TextView speed;

        public OverspeedDataViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.tv_date);
            time = view.findViewById(R.id.tv_time);
            speed = view.findViewById(R.id.tv_speed);
        }
    }
}
