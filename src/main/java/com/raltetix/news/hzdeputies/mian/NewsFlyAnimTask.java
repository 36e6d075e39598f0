package com.raltetix.news.hzdeputies.mian;

import android.view.View;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.model.ClassifyInfo;

/**
 * Finishes a channel move. It marks position as removed in otherAdapter, then passes the start
 * point and the window position of the last visible target cell to onDragEnd.
 */
class NewsFlyAnimTask implements Runnable {
		final int position;
		final ImageView view;
		final int location[];
		final ClassifyInfo info;
		final NewsActivity activity;
		NewsFlyAnimTask(NewsActivity newsActivity, int position, ImageView view, int[] location, ClassifyInfo info) {
			 activity = newsActivity;
			 this.position = position;
			 this.view = view;
			 this.location = location;
			 this.info = info;	
		}

		
		public void run() {
			try {
				int[] loc=new int[2];
				activity.otherAdapter.setRemove(position);
				// Without a visible child in the target grid the move still ends, without an end
				// location.
				View cell = activity.userGrid.getChildAt(activity.userGrid.getLastVisiblePosition());
				if (cell != null) {
					cell.getLocationInWindow(loc);
				}
				activity.onDragEnd(view,location,loc,info,activity.otherGrid);
			} catch (Exception e) {
			}
		}
	}
