package com.raltetix.news.hzdeputies.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdedex.lib.ResourceIds;
import com.obdedex.lib.view.OnRefreshHeaderListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A ListView with a pull-to-refresh header (the xlistview_header layout). Pulling the top of the
 * list down past the header's height and letting go shows the header refreshing and calls the
 * listener's onRefresh() with no arguments; onRefreshHeaderComplete or stopRefresh hide it again.
 * Touches that start on an ignored view (such as a banner) never start a pull.
 */
public class MyRefreshListView extends ListView {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;

    private final View headerView;
    private final ImageView arrow;
    private final View progress;
    private final TextView hint;
    private final TextView time;
    private final int headerHeight;
    private int state = STATE_NORMAL;
    private float lastY;
    private boolean ignoring;
    private boolean pulled;
    private OnRefreshHeaderListener listener;
    private final List<View> ignoredViews = new ArrayList<View>();

    public MyRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header's height is set on the inflated layout inside a wrapper, so a height of 0
        // really hides it; the layout keeps its content at the bottom while it is partly shown.
        LinearLayout wrapper = new LinearLayout(context);
        headerView = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.xlistview_header, wrapper, false);
        wrapper.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        arrow = (ImageView) headerView.findViewById(ResourceIds.ViewIds.xlistview_header_arrow);
        progress = headerView.findViewById(ResourceIds.ViewIds.xlistview_header_progressbar);
        hint = (TextView) headerView.findViewById(ResourceIds.ViewIds.xlistview_header_hint_textview);
        time = (TextView) headerView.findViewById(ResourceIds.ViewIds.xlistview_header_time);
        headerHeight = headerView.findViewById(ResourceIds.ViewIds.xlistview_header_content).getLayoutParams().height;
        addHeaderView(wrapper, null, false);
    }

    public void setOnRefreshHeaderListener(OnRefreshHeaderListener listener) {
        this.listener = listener;
    }

    /** Shows the header refreshing and asks the listener to load. */
    public void instantLoad(Context context) {
        instantLoad(context, true);
        listener.onRefresh();
    }

    /** Shows the header refreshing; the caller loads itself. */
    public void instantLoad(Context context, boolean show) {
        setState(STATE_REFRESHING);
        setVisibleHeight(headerHeight);
    }

    /** Ends a refresh that loaded: notes the time and hides the header. */
    public void onRefreshHeaderComplete() {
        time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date()));
        stopRefresh();
    }

    /** Hides the header. */
    public void stopRefresh() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }

    public void addIgnoredView(View view) {
        ignoredViews.add(view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            ignoring = false;
            int[] location = new int[2];
            for (View view : ignoredViews) {
                if (view == null || !view.isShown()) continue;
                view.getLocationOnScreen(location);
                if (ev.getRawX() >= location[0] && ev.getRawX() < location[0] + view.getWidth()
                        && ev.getRawY() >= location[1] && ev.getRawY() < location[1] + view.getHeight())
                    ignoring = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int visible = headerView.getLayoutParams().height;
                if (!ignoring && state != STATE_REFRESHING && getFirstVisiblePosition() == 0 && (visible > 0 || dy > 0)) {
                    visible = Math.max(0, (int) (visible + dy / 1.8f));
                    setVisibleHeight(visible);
                    setState(visible > headerHeight ? STATE_READY : STATE_NORMAL);
                    setSelection(0);
                    pulled = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_READY) {
                    setState(STATE_REFRESHING);
                    setVisibleHeight(headerHeight);
                    if (listener != null) listener.onRefresh();
                } else if (state == STATE_NORMAL && headerView.getLayoutParams().height > 0) {
                    setVisibleHeight(0);
                }
                if (pulled) {
                    // the finger pulled the header: its release is no tap on the row under it
                    pulled = false;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        params.height = height;
        headerView.setLayoutParams(params);
    }

    private void setState(int newState) {
        state = newState;
        arrow.setVisibility(newState == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
        arrow.setRotation(newState == STATE_READY ? 180 : 0);
        progress.setVisibility(newState == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
        hint.setText(newState == STATE_READY ? ResourceIds.StringIds.xlistview_header_hint_ready
                : newState == STATE_REFRESHING ? ResourceIds.StringIds.xlistview_header_hint_loading
                : ResourceIds.StringIds.xlistview_header_hint_normal);
    }
}
