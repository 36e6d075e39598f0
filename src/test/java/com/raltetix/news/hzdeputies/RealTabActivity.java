package com.raltetix.news.hzdeputies;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/**
 * Replaces Robolectric's ShadowTabActivity, whose getTabHost() hands out a new TabHost instead of
 * the one in the content view, so TabActivity runs as on a device.
 */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
