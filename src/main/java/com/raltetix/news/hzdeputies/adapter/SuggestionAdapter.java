/*
 * Binds each suggestion into an item_suggestion row. Title, deputy name and state text are shown
 * as given, and the add time is reshaped for display, with views held in a tag-stored holder.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.SuggestionResult;

import java.util.List;

/**
 * Lists deputies' suggestions: title, deputy, time and handling state.
 */
public class SuggestionAdapter extends BaseAdapter {
    private Context context;
    private List<SuggestionResult.Model.DataModel> suggestions;

    public SuggestionAdapter(Context context, List<SuggestionResult.Model.DataModel> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position stands in for the id, so an id names a row slot, not a suggestion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Any view without a tag is inflated again, so every view that reaches the cast carries a
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_suggestion, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.stateText = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SuggestionResult.Model.DataModel item = suggestions.get(position);
        holder.titleText.setText(item.getTitle());
        holder.nameText.setText(item.getUserName());
        // "yyyy-MM-ddTHH:mm:ss" is shown with a space for the T.
        String time = item.getAddTime();
        // A null time shows empty text. replace swaps every "T" in the string, which in the stated
        // pattern is only the date-time separator.
        holder.timeText.setText(time == null ? "" : time.replace("T", " "));
        holder.stateText.setText(item.getStatusTxt());
        return convertView;
    }

    private class ViewHolder {
        TextView titleText, nameText, timeText, stateText;
    }
}
