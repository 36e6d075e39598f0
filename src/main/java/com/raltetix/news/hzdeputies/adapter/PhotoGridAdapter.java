/*
 * Backs a photo-picker grid with the selected local photo paths plus an "add" tile. The add tile
 * is shown while fewer than maxCount photos are selected. Every tile is a square sized to fit four
 * per row. Add, preview and delete clicks go to listener objects that receive this adapter and the
 * tile position. An OnDeleteListener can be set for deletion callbacks.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.views.PhotoChooseDialog;
import com.bumptech.glide.Glide;
import com.raltetix.news.hzdeputies.c.DeviceUtils;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter { 
	Activity activity;
	ArrayList<String> photos;
	PhotoChooseDialog dialog;

	int maxCount;
	public PhotoGridAdapter(Activity activity, ArrayList<String> photos, PhotoChooseDialog dialog, int maxCount){
		this.activity = activity;
		this.photos = photos;
		this.dialog = dialog;

		this.maxCount = maxCount;
	}

	@Override
	public int getCount() {
		// For example, with maxCount 9: three photos give 4 tiles (the last is the add tile), nine
		// photos give 9 tiles and no add tile, and an empty list gives 1 tile.
		return photos.size()>=maxCount?maxCount : photos.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for positions below photos.size(); the add tile has no entry in the list.
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;

		 // convertView is not reused, so each call inflates a fresh tile and a fresh holder.
		 PhotoViewHolder viewHolder = new PhotoViewHolder();
		View view = LayoutInflater.from(activity).inflate(R.layout.item_add_img, null);
		viewHolder.addView = (ImageView) view.findViewById(R.id.imgadd);
		viewHolder.closeView = (ImageView) view.findViewById(R.id.iv_close);
		viewHolder.picView = (ImageView) view.findViewById(R.id.iv_pic);
		// Each side is (screen width − 75dp) / 4. For example, a width of 1080 px with dip2px(75)
		// = 225 gives 855 / 4 = 213 px.
		view.setLayoutParams(new AbsListView.LayoutParams((width-DeviceUtils.dip2px(75, activity))/4, (width-DeviceUtils.dip2px(75, activity))/4));

		// With no photos, the single tile keeps the visibilities defined in the layout.
		if (photos != null && photos.size() != 0){
			if(photos.size()<maxCount && position == photos.size() ){ // 如果小于最大选择数, 则最后一张是添加按钮
				viewHolder.closeView.setVisibility(View.INVISIBLE);
				viewHolder.picView.setVisibility(View.INVISIBLE);
				viewHolder.addView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.addView.setVisibility(View.INVISIBLE);
				viewHolder.closeView.setVisibility(View.VISIBLE);
				viewHolder.picView.setVisibility(View.VISIBLE);
				Glide.with(activity)
						.load("file://"+photos.get(position))
						.into(viewHolder.picView);
			}
		}
		viewHolder.addView.setOnClickListener(new PhotoAddClickListener(this));
		viewHolder.picView.setOnClickListener(new PreviewClickListener(this,position));
		viewHolder.closeView.setOnClickListener(new PhotoDeleteClickListener(this,position));

		return view;
	}
	private class PhotoViewHolder{
		ImageView addView;
		ImageView closeView;
		ImageView picView;
	}
	/**
	 * Null until setListener is called.
	 */
	OnDeleteListener listener = null;

	public void setListener(OnDeleteListener listener) {
		this.listener = listener;
	}
	public interface OnDeleteListener {
		void onDelete(int position);
	}
}
