package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
	CancelClickListener(
			FontSizeClickListener dfOnClickListener, Dialog dialog) {
		this.owner = dfOnClickListener;
		this.dialog = dialog;
		
		}
	final FontSizeClickListener owner;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
