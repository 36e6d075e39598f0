package com.obdedex.lib.view;

import android.view.View;

/**
 * A click listener whose subclasses handle the click in onViewClick (or override onClick).
 */
public abstract class BaseClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		onViewClick(v);
	}

	public void onViewClick(View v) {
	}
}
