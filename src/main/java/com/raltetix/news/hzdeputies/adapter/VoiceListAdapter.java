/*
 * Binds voice-result entries to rows that show the title, detail, author with part name,
 * normalized time, read and reply counts, a status label, and up to three thumbnails. getView
 * reuses rows through a view holder and builds a new inner ImageGridAdapter for each row it binds.
 * The compactMode flag, set at construction, decides for each inflated row whether the item_rl
 * block or the divider line is visible.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.VoiceResult;
import com.bumptech.glide.Glide;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter {
    private Context context;
    private List<VoiceResult.Model.DataModel> dataList = new ArrayList<>();
    /**
     * No method here changes it after construction. Applying it only when a row is inflated
     * therefore still gives recycled rows the right layout.
     */
    private boolean compactMode = false;

    public VoiceListAdapter(Context context, List<VoiceResult.Model.DataModel> dataList, boolean compactMode) {
        this.context = context;
        this.dataList = dataList;
        this.compactMode = compactMode;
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
        VoiceViewHolder holder;
        // A recycled row with a holder tag is reused as it is. Any other row inflates item_voice
        // and looks up every view once.
        if (convertView != null && convertView.getTag() != null) {
            holder = (VoiceViewHolder) convertView.getTag();
        } else {
            holder = new VoiceViewHolder();
            convertView = View.inflate(context, R.layout.item_voice, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.item_description);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            holder.readText = (TextView) convertView.findViewById(R.id.item_read);
            holder.commentsText = (TextView) convertView.findViewById(R.id.item_comments);
            holder.imageGrid = (GridView) convertView.findViewById(R.id.gridview);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_rl);
            holder.lineView = convertView.findViewById(R.id.item_line);
            if (compactMode) {
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.itemLayout.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.stateText = (TextView) convertView.findViewById(R.id.item_state);
            convertView.setTag(holder);
        }
        holder.titleText.setText(dataList.get(position).getTitle());
        holder.descriptionText.setText(dataList.get(position).getDetail());
        // Shows the author as name followed by the part in brackets, so name A and part B give
        // A(B).
        holder.nameText.setText(dataList.get(position).getUserName() + "(" + dataList.get(position).getPartName() + ")");

        //时间格式转换
        String time = dataList.get(position).getAddTime();
        // The T separator becomes a space, then the text is parsed and reformatted to yyyy-MM-dd
        // HH:mm:ss. parse ignores anything after the seconds, such as a fractional part, so that
        // part is dropped. On a ParseException the space-replaced text is shown.
        if (time != null && time.length() != 0) {
            time = time.replace("T", " ");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                time = sdf1.format(sdf1.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.timeText.setText(time);
        } else {
            holder.timeText.setText("");
        }


        holder.readText.setText(dataList.get(position).getReadCount());
        holder.commentsText.setText(dataList.get(position).getReplayCount());
        ArrayList<VoiceResult.Model.DataModel.Image> imageList = dataList.get(position).getImageList();
        holder.imageGrid.setClickable(false);
        holder.imageGrid.setPressed(false);
        holder.imageGrid.setEnabled(false);
        // An empty or null image list hides the grid. Otherwise a new ImageGridAdapter over this
        // entry's list replaces the grid's adapter on every bind.
        if (imageList == null || imageList.size() == 0) {
            holder.imageGrid.setVisibility(View.GONE);
        } else {
            holder.imageGrid.setVisibility(View.VISIBLE);
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(imageList);
            holder.imageGrid.setAdapter(imageGridAdapter);
        }

        holder.stateText.setText(dataList.get(position).getStatusTxt());
        // Status 1 is drawn in the green color, and every other status uses app_color.
        if (dataList.get(position).getStatus() == 1){
            holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.green));
        }else {
            holder.stateText.setTextColor(ContextCompat.getColor(context, R.color.app_color));
        }

        return convertView;
    }

    private class VoiceViewHolder {
        TextView titleText, descriptionText, nameText, timeText, readText, commentsText,stateText;
        GridView imageGrid;
        RelativeLayout itemLayout;
        View lineView;
    }

    /**
     * Feeds one row's thumbnails to its grid. It uses the outer adapter's context for sizing,
     * inflation and Glide.
     */
    private class ImageGridAdapter extends BaseAdapter {

        ArrayList<VoiceResult.Model.DataModel.Image> images = new ArrayList<>();

        public ImageGridAdapter(ArrayList<VoiceResult.Model.DataModel.Image> images) {
            this.images = images;
        }

        @Override

        public int getCount() {
            // Caps the cells at three, so five images give three cells and two images give two.
            return images.size() <= 3 ? images.size() : 3;
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Ignores convertView and inflates a new cell on each call, then sizes the cell before
            // loading its image.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int ScreenWidth = metrics.widthPixels;
            ImageHolder h;
            h = new ImageHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
            h.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(h);
            // Splits the screen width, minus what DeviceUtils.dip2px returns for 50, into three
            // columns and makes each cell 7/9 as tall as it is wide. If that call returned 150 on
            // a 1080 px screen, the width would be (1080-150)/3 = 310 and the height 310*7/9 = 241
            // after integer division.
            int itemWidth = (ScreenWidth - DeviceUtils.dip2px(50, context)) / 3;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemWidth * 7 / 9);
            convertView.setLayoutParams(params);
            String uri = images.get(position).getPath();
            // A path starting with http, which also covers https, loads as given. Any other path
            // is treated as relative and appended to the fixed base address.
            if (uri.startsWith("http")) {
                Glide.with(context).load(uri).into(h.imageView);
            } else {
                Glide.with(context).load("http://api.newsapp.example/" + uri).into(h.imageView);
            }
            return convertView;
        }

    }

    private class ImageHolder {
        ImageView imageView;
    }

}
