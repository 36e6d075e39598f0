// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout; not served by Maven Central
// here): a FrameLayout around one content view. Pulling down when the content is at its top
// starts a refresh; pulling up when it has reached its end starts a load-more. While one runs,
// the content moves aside to show a header or footer text until finishRefreshing/finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final TextView header;
    private final TextView footer;
    private final int size;
    private final int slop;
    private RefreshListenerAdapter listener;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (48 * getResources().getDisplayMetrics().density);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label("正在刷新...", Gravity.TOP);
        footer = label("正在加载...", Gravity.BOTTOM);
    }

    private TextView label(String text, int gravity) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, size, gravity));
        return label;
    }

    /** The content is the first child after the header and footer. */
    private View content() {
        return getChildAt(2);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Shows the header at once; the listener is told on the next pass, once it is set up. */
    public void startRefresh() {
        header.setVisibility(VISIBLE);
        content().setTranslationY(size);
        post(() -> listener.onRefresh(this));
    }

    private void startLoadMore() {
        footer.setVisibility(VISIBLE);
        content().setTranslationY(-size);
        listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        header.setVisibility(GONE);
        content().setTranslationY(0);
    }

    public void finishLoadmore() {
        footer.setVisibility(GONE);
        content().setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            return dy > slop && !content().canScrollVertically(-1)
                    || dy < -slop && !content().canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            content().setTranslationY(Math.max(-size, Math.min(size, dy / 2)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            content().setTranslationY(0);
            if (dy / 2 >= size) {
                startRefresh();
            } else if (dy / 2 <= -size) {
                startLoadMore();
            }
        }
        return true;
    }
}
