/*
 * Cancel button of the font-size dialog; it only dismisses the dialog and leaves the zoom setting
 * and mode unchanged.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
	CancelClickListener(
			FontSizeClickListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
		
		}
	final FontSizeClickListener owner;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
