/*
 * Binds a list of voice-result entries to item_all_record rows that show each entry's time, part
 * name, user name and title, and reuses each row's views through a small holder.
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

public class AllRecordAdapter extends BaseAdapter {

    private Context context;

    /**
     * The constructor replaces this default list with the caller's list. The adapter then reads
     * that same list directly, so changes to it appear after notifyDataSetChanged.
     */
    private List<VoiceResult.Model.DataModel> dataList = new ArrayList<>();

    public AllRecordAdapter(Context context, List<VoiceResult.Model.DataModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        // A recycled row is reused only if it carries a holder tag. Otherwise the row is inflated
        // and its four TextViews are looked up once.
        if (convertView != null && convertView.getTag() != null) {
            holder = (RecordViewHolder) convertView.getTag();
        } else {
            holder = new RecordViewHolder();
            convertView = View.inflate(context, R.layout.item_all_record, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.riverText = (TextView) convertView.findViewById(R.id.item_river);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.classifyText = (TextView) convertView.findViewById(R.id.item_classify);
            convertView.setTag(holder);
        }
        holder.classifyText.setText(dataList.get(position).getPartName());
        holder.nameText.setText(dataList.get(position).getUserName());
        holder.riverText.setText(dataList.get(position).getTitle());

        //时间格式转换
        String time = dataList.get(position).getAddTime();
        // Only a non-empty time is shown. The T separator becomes a space, and the text is parsed
        // and reformatted to yyyy-MM-dd HH:mm:ss. parse ignores anything after the seconds, such
        // as a fractional part, so that part is dropped. If parsing fails, the space-replaced text
        // is shown.
        if (time != null && time.length() != 0) {
            time = time.replace("T", " ");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                time = sdf1.format(sdf1.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.timeText.setText(time);
        }

        return convertView;
    }

    /**
     * Holds the four row views so that a recycled row skips findViewById.
     */
    private class RecordViewHolder {
        TextView timeText, riverText, nameText, classifyText;
    }
}
