/*
 * Binds each handling step of an event into an item_deal row. Recycled rows are reused through a
 * holder stored in the view's tag, so the four text views are looked up once per inflated row.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.EventDetail;

import java.util.List;

/**
 * Lists the handling steps of one event: step, person, time and note. The first step's state is
 * green once the event is closed, red while it is still open.
 */
public class DealAdapter extends BaseAdapter {
    private Context context;
    private List<EventDetail.Deal> deals;
    /**
     * Only set in the constructor, so a change in the event's state needs a new adapter.
     */
    private boolean closed;

    public DealAdapter(Context context, List<EventDetail.Deal> deals, boolean closed) {
        this.context = context;
        this.deals = deals;
        this.closed = closed;
    }

    @Override
    public int getCount() {
        return deals.size();
    }

    @Override
    public Object getItem(int position) {
        return deals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view without a tag is inflated again, so getTag is non-null whenever the cast below
        // runs.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            // Inflating with no parent means the layout's root layout params are not applied.
            convertView = View.inflate(context, R.layout.item_deal, null);
            holder.stateText = (TextView) convertView.findViewById(R.id.item_state);
            holder.personText = (TextView) convertView.findViewById(R.id.item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EventDetail.Deal deal = deals.get(position);
        holder.stateText.setText(deal.getEventStatusName());
        holder.stateText.setTextColor(ContextCompat.getColor(context,
                position > 0 ? R.color.item_small : closed ? R.color.green : R.color.app_color));
        holder.personText.setText(deal.getDealPersonName());
        holder.timeText.setText(deal.getDealTime());
        holder.contentText.setText(deal.getDealContent());
        return convertView;
    }

    private class ViewHolder {
        TextView stateText, personText, timeText, contentText;
    }
}
