/*
 * Checks the platforms grid without any sign-in: three platforms load, a downward pull on the
 * refresh container and an upward push from its bottom both leave three, and the no-content view
 * stays hidden. Tapping the second platform starts two activities, which are read back one by one
 * from Robolectric's queue of started intents.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import static com.raltetix.news.hzdeputies.mian.MyActivityTest.open;
import static com.raltetix.news.hzdeputies.mian.mine.MyCollectActivityTest.drag;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.raltetix.news.hzdeputies.AppRun;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.mian.detail.DefaultWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPlatformActivityTest {

	@Test
	public void platformsShowInAGridRefreshLoadMoreAndOpen() throws Exception {
		MyPlatformActivity screen = (MyPlatformActivity) open(MyPlatformActivity.class, new Intent());
		GridView grid = screen.findViewById(R.id.gridview);
		View refresh = screen.findViewById(R.id.refresh);
		assertEquals(3, grid.getAdapter().getCount());
		// Starting 50 pixels down and moving 800 further refreshes, which must not duplicate the
		// three items.
		drag(refresh, 100, 50, 0, 800);
		AppRun.settle(screen);
		assertEquals(3, grid.getAdapter().getCount());
		// Starting 50 pixels above the bottom and moving up 800 asks for more, and none come.
		drag(refresh, 100, refresh.getHeight() - 50, 0, -800);
		AppRun.settle(screen);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.no_content_Llayout).getVisibility());

		// Position 1 is the second platform; the null view and id 0 leave only the position to the
		// listener.
		grid.performItemClick(null, 1, 0);
		// the most recent first: the partner app, then the web page
		Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, app.getAction());
		assertEquals(Uri.parse("http://appstore.partner.example/appdownload/zjrd"), app.getData());
		Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DefaultWeb.class.getName(), web.getComponent().getClassName());
		assertEquals("http://cms.deputies.example/page/platform/2", web.getStringExtra("INTENT_LINK_URL"));
	}
}
