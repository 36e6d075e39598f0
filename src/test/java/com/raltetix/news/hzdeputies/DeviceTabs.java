package com.raltetix.news.hzdeputies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lets the main tabs run under Robolectric as on a device (listed in robolectric.properties):
 * Robolectric's own TabActivity shadow hands out a new TabHost instead of the content view's, its
 * TabHost and TabSpec shadows only record tabs, and the platform's LocalActivityManager cannot
 * launch a child there. With these, each tab's activity is created once, with the tab activity as
 * its parent, when its tab is first shown.
 */
public final class DeviceTabs {

	private DeviceTabs() {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabChildren {
		@RealObject
		private LocalActivityManager manager;
		private final Map<String, Activity> children = new HashMap<>();
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			current = children.get(id);
			if (current == null) {
				ActivityController<? extends Activity> child = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
				shadowOf(child.get()).setParent(ReflectionHelpers.getField(manager, "mParent"));
				current = child.create().start().postCreate(null).resume().get();
				children.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			return children.get(id);
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}
	}
}
