/*
 * Fills item_deputies rows from the deputy list. Glide loads each head image with a placeholder,
 * party and title are joined by a space, and the titles of the shown duties are stacked one per
 * line. Each row is wired to open that deputy's duties.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.deputies.MoreActivity;
import com.raltetix.news.hzdeputies.model.DeputiesResult;

import java.util.List;

/**
 * Lists deputies with head image, name, party and title, and the titles of their shown duties. A
 * tap on a row opens that deputy's duty list (MoreActivity, extra "UserIdx").
 */
public class DeputiesAdapter extends BaseAdapter {
    private Context context;
    private List<DeputiesResult.Model.DataModel> deputies;

    public DeputiesAdapter(Context context, List<DeputiesResult.Model.DataModel> deputies) {
        this.context = context;
        this.deputies = deputies;
    }

    @Override
    public int getCount() {
        return deputies.size();
    }

    @Override
    public Object getItem(int position) {
        return deputies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_deputies, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.item_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.partText = (TextView) convertView.findViewById(R.id.item_classify);
            holder.showText = (TextView) convertView.findViewById(R.id.item_show);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DeputiesResult.Model.DataModel deputy = deputies.get(position);
        // Glide is keyed on the target view, so binding a recycled row replaces the load started
        // for its previous deputy, and the placeholder shows until the new image arrives.
        Glide.with(context).load(deputy.getUserHeadImage()).placeholder(R.mipmap.default_image).into(holder.headImage);
        holder.nameText.setText(deputy.getUserName());
        // String concatenation turns a null part or title into the text "null".
        holder.partText.setText(deputy.getPartName() + " " + deputy.getTitle());
        StringBuilder shows = new StringBuilder();
        // A null show list leaves the builder empty, which also clears duty text left in a
        // recycled row.
        if (deputy.getShowList() != null) {
            for (DeputiesResult.Model.DataModel.Show show : deputy.getShowList()) {
                // The separator goes before every title but the first, so titles A, B and C give
                // "A\nB\nC" with no trailing newline.
                shows.append(shows.length() == 0 ? "" : "\n").append(show.getTitle());
            }
        }
        holder.showText.setText(shows);
        // The listener is set again on every bind and reads the final local, so a recycled row
        // opens the deputy now bound to it, not the one it showed before.
        convertView.setOnClickListener(v -> context.startActivity(
                new Intent(context, MoreActivity.class).putExtra("UserIdx", deputy.getUserIdx())));
        return convertView;
    }

    private class ViewHolder {
        ImageView headImage;
        TextView nameText, partText, showText;
    }
}
