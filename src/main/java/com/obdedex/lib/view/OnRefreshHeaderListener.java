package com.obdedex.lib.view;

/**
 * Called when a list's pull-to-refresh header (or its load-more footer) asks for data.
 */
public interface OnRefreshHeaderListener {
	void onRefresh(boolean... params);
}
