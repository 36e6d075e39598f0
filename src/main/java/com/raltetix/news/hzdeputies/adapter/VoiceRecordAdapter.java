/*
 * Adapts voice-record entries for a ListView. Each row shows the record title and the date part of
 * its add time. Row views are reused through a holder stored as the view's tag.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.VoiceResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VoiceRecordAdapter extends BaseAdapter {
    private Context context;

    private List<VoiceResult.Model.DataModel> records;

    public VoiceRecordAdapter(Context context, List<VoiceResult.Model.DataModel> records) {
        this.records = new ArrayList<VoiceResult.Model.DataModel>();
        this.context=context;
        // The empty list created above is replaced here, so the adapter reads the caller's list
        // directly; records must be non-null.
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        VoiceViewHolder holder = null;
        // A recycled view that carries no holder tag is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            holder = new VoiceViewHolder();
            convertView = View.inflate(this.context, R.layout.item_my_record, null);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.item_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_river);
            convertView.setTag(holder);
        } else {
            holder = (VoiceViewHolder) convertView.getTag();
        }

        holder.titleView.setText(records.get(position).getTitle());

        String time = records.get(position).getAddTime();
        // A null or empty time clears the time view, which may hold a recycled row's date.
        if(time!=null&&time.length()!=0) {
            // The "T" between date and time is replaced with a space. Parsing with yyyy-MM-dd
            // reads only the leading date, so formatting the result keeps just that date.
            String timeStr=time.replace("T"," ");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                timeStr = sdf.format(sdf.parse(timeStr));
            } catch (ParseException e) {
                // If parsing fails, the text with the space substitution is shown unchanged.
                e.printStackTrace();
            }
            holder.timeView.setText(timeStr);
        } else {
            holder.timeView.setText("");
        }
        return convertView;
    }

    private class VoiceViewHolder {
        TextView timeView;
        TextView titleView;
    }
}
