package com.raltetix.news.hzdeputies.mian;

import android.content.DialogInterface;

/**
 * Confirms confirmHandler.pendingItem as it is at click time, then closes the dialog.
 */
class NewsConfirmListener implements DialogInterface.OnClickListener {
		final NewsActivity activity;
		
		NewsConfirmListener(NewsActivity newsActivity) {
			activity = newsActivity;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.confirmHandler.confirm(activity.confirmHandler.pendingItem);
        	dialog.dismiss();	
		}
	}
