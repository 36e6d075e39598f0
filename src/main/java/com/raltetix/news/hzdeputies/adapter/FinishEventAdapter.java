/*
 * Binds each event to an item_finish_event row, with views kept in a tag-stored holder. The report
 * time is formatted from epoch milliseconds, while reach, content and state are shown as given.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.EventDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists river events: reach, report time, content and state.
 */
public class FinishEventAdapter extends BaseAdapter {
    private Context context;
    private List<EventDetail> events;

    public FinishEventAdapter(Context context, List<EventDetail> events) {
        this.context = context;
        this.events = events;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Untagged or missing views are inflated again, so the holder cast only meets views tagged
        // here.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_finish_event, null);
            holder.riverText = (TextView) convertView.findViewById(R.id.item_river);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_content);
            holder.stateText = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null report time shows empty text, and any other value must parse as a long or
        // Long.parseLong throws out of getView. The formatter is built per row with the device's
        // default locale and time zone.
        EventDetail event = events.get(position);
        holder.riverText.setText(event.getEventRiver());
        // The report time is epoch milliseconds as text, as on the detail screen.
        holder.timeText.setText(event.getReportTime() == null ? "" : new SimpleDateFormat("yyyy.MM.dd HH:mm")
                .format(new Date(Long.parseLong(event.getReportTime()))));
        holder.contentText.setText(event.getEventContent());
        holder.stateText.setText(event.getEventStatusName());
        return convertView;
    }

    private class ViewHolder {
        TextView riverText, timeText, contentText, stateText;
    }
}
