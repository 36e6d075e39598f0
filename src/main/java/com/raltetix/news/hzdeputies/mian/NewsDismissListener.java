/*
 * Dialog button handler that only dismisses the dialog; the activity reference is kept but unused.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.DialogInterface;

class NewsDismissListener implements DialogInterface.OnClickListener {

		final NewsActivity activity;

		NewsDismissListener(NewsActivity newsActivity) {
			activity = newsActivity;
		}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
