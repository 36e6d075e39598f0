/*
 * Binds each meeting file's title and type name into an item_meeting_file row. The two text views
 * are kept in a holder stored in the row's tag.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.MeetingFilesResult;

import java.util.List;

/**
 * Lists meeting files and arrangements: title and file type.
 */
public class MeetingFilesAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so edits to the caller's list show after notifyDataSetChanged.
     */
    private List<MeetingFilesResult.Model.DataModel> files;

    public MeetingFilesAdapter(Context context, List<MeetingFilesResult.Model.DataModel> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null or untagged view is inflated fresh, so the cast in the else branch always finds a
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_meeting_file, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each field reads the list again by position, so both come from the same item only while
        // the list is unchanged during the bind.
        holder.titleText.setText(files.get(position).getFileTitle());
        holder.typeText.setText(files.get(position).getFileTypeName());
        return convertView;
    }

    private class ViewHolder {
        TextView titleText, typeText;
    }
}
