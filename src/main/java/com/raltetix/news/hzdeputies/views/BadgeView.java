/*
 * Puts a red, rounded count label over a corner of a target view without changing the target's
 * layout. The constructor styles the label, then swaps the target out of its parent for a
 * FrameLayout placed at the same index with the same layout params. That frame holds the target at
 * full size and the badge on top of it. applyPosition sets the badge's corner through its gravity
 * in the frame, and show() makes it visible.
 */
package com.raltetix.news.hzdeputies.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count shown over a corner of a target view. The target is wrapped in a FrameLayout
 * that takes its place and layout params; the badge sits in that frame, hidden until show().
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    /**
     * Any value other than the three other constants falls to the default branch in applyPosition
     * and places the badge top right.
     */
    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        // Sizes are in dp and scaled by density: at density 2 the side padding is 8 px and the
        // corner radius 16 px.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        float r = 8 * density;
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
        background.getPaint().setColor(Color.RED);
        setBackground(background);
        setVisibility(View.GONE);

        // The target must already be attached to a ViewGroup, or this cast and the calls below
        // fail.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        // The frame takes over the target's id and the target drops it, so a later findViewById
        // with that id in the parent returns the frame.
        frame.setId(target.getId());
        target.setId(View.NO_ID);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The frame is inserted at the target's old index with its old params, so siblings and the
        // parent's layout are unchanged.
        parent.addView(frame, index, params);
        // Can run only after the badge has been added to the frame, because applyPosition casts
        // the badge's params to FrameLayout.LayoutParams.
        applyPosition();
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT: lp.gravity = Gravity.LEFT | Gravity.TOP; break;
            case POSITION_BOTTOM_LEFT: lp.gravity = Gravity.LEFT | Gravity.BOTTOM; break;
            case POSITION_BOTTOM_RIGHT: lp.gravity = Gravity.RIGHT | Gravity.BOTTOM; break;
            default: lp.gravity = Gravity.RIGHT | Gravity.TOP; break;
        }
        setLayoutParams(lp);
    }
}
