package com.raltetix.news.hzdeputies.mian;

import android.content.DialogInterface;

/**
 * Starts the update download from app.updateUrl (the package URL), then closes the dialog.
 */
class NewsConfirmListener implements DialogInterface.OnClickListener {
		final NewsActivity activity;
		
		NewsConfirmListener(NewsActivity newsActivity) {
			activity = newsActivity;
		}

		public void onClick(DialogInterface dialog, int which) {
			activity.app.startUpdate(activity.app.updateUrl);
        	dialog.dismiss();	
		}
	}
