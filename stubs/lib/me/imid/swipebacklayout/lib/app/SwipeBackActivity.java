// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout; not served by Maven
// Central here): an activity whose content follows a rightward drag that starts at the left edge
// and that finishes when the drag passes a third of the width.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackActivity extends FragmentActivity {
    private float startX = -1;
    private boolean dragging;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = findViewById(android.R.id.content);
        float dx = event.getRawX() - startX;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean atEdge = event.getRawX() < 20 * getResources().getDisplayMetrics().density;
            startX = atEdge ? event.getRawX() : -1;
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE && startX >= 0
                && (dragging || dx > ViewConfiguration.get(this).getScaledTouchSlop())) {
            if (!dragging) {
                dragging = true;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            content.setTranslationX(Math.max(0, dx));
            return true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            content.setTranslationX(0);
            if (dx > content.getWidth() / 3f) {
                finish();
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
