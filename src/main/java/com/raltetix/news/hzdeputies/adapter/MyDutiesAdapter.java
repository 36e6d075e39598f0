/*
 * Shows one duty title per row in item_duties, reusing rows through a holder kept in the view's
 * tag.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.MyDutiesResult;

import java.util.List;

/**
 * Lists duty activities by title (one deputy's in MoreActivity, the user's own in
 * MyDutiesActivity).
 */
public class MyDutiesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    private List<MyDutiesResult.Model.DataModel> duties;

    public MyDutiesAdapter(Context context, List<MyDutiesResult.Model.DataModel> duties) {
        this.context = context;
        this.duties = duties;
    }

    @Override
    public int getCount() {
        return duties.size();
    }

    @Override
    public Object getItem(int position) {
        return duties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they follow the list order rather than the duty.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fresh inflation happens for a null view or one with no tag, which keeps the holder cast
        // valid.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_duties, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleText.setText(duties.get(position).getTitle());
        return convertView;
    }

    private class ViewHolder {
        TextView titleText;
    }
}
