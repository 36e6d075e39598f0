/*
 * Shows a list of platforms, each row holding the platform's name and its icon cropped by
 * CircleTransform. getView inflates item_platform once per row view, keeps the two views in a
 * ViewHolder stored as the view's tag, and refills them for the item at that position.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.PlatformResult;
import com.raltetix.news.hzdeputies.views.CircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PlatformListAdapter extends BaseAdapter {


    private List<PlatformResult.Data.DataModel> platforms = new ArrayList<>();
    private Context context;
    public PlatformListAdapter(List<PlatformResult.Data.DataModel> platforms, Context context) {
        this.platforms = platforms;
        this.context = context;
    }
    public int getCount() {
        return platforms.size();
    }

    public Object getItem(int i) {
        return platforms.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A view without a tag is inflated afresh rather than cast, so only views made here are
        // reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_platform, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(platforms.get(i).getName());

        // The icon value from getIcoin is loaded as given, with no host prefix, through the
        // application context, and default_image shows until it arrives.
        Glide.with(context.getApplicationContext()).load(platforms.get(i).getIcoin()).placeholder(
            R.mipmap.default_image).transform(new CircleTransform(context)).into(holder.icon);
        return convertView;
    }


    private class ViewHolder {
        TextView title;
        ImageView icon;
    }

}
