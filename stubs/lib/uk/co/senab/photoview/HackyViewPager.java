// Stand-in for PhotoView's HackyViewPager (uk.co.senab.photoview; not served by Maven Central
// here): the pager that pages through the PhotoViews, a plain support ViewPager.
package uk.co.senab.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
