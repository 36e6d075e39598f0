/*
 * Extends the pull-to-refresh list with rows that slide left to show a button menu.
 * dispatchTouchEvent runs each gesture through its flags: a leftward drag calls startSwipe, which
 * builds a SwipeMenu through the creator and cancels the list's own handling of the gesture. On
 * release the row snaps open or closed, and while a row is open the next touch goes to the menu or
 * closes the row. dispatchDraw paints the open menu in the gap to the right of the slid row, and
 * closeMenu resets the row's offset.
 */
package com.raltetix.news.hzdeputies.views.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

/**
 * A refresh list whose rows slide left to reveal a menu built by the SwipeMenuCreator. A row
 * left more than half open stays open; tapping one of its items closes it and calls the
 * OnMenuItemClickListener with the row's adapter position; any other tap just closes it.
 */
public class SwipeMenuListView extends MyRefreshListView {

    /**
     * position is the adapter's data position with header rows subtracted; the list ignores the
     * returned value.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;
    /**
     * swiping: a row follows the finger; tappingMenu: the gesture began on an open menu; closing:
     * the gesture began elsewhere and only closes the row.
     */
    private boolean swiping, tappingMenu, closing;
    /**
     * The row being slid or left open, or null when there is none; openPosition is its list
     * position, counting headers.
     */
    private View openView;
    private int openPosition;
    private SwipeMenu openMenu;
    /**
     * Sum of the current menu's item widths in pixels, fixed when a swipe starts.
     */
    private int menuWidth;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        titlePaint.setTextAlign(Paint.Align.CENTER);
        // A row that leaves the screen is reused for others, so it must not stay slid.
        setRecyclerListener(new AbsListView.RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                // Closing resets the row's translation before the row is reused for other data.
                if (view == openView) closeMenu();
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // While a row is open, every down is consumed, and the rest of that gesture goes
                // either to the menu or to closing the row.
                if (openView != null) {
                    if (y >= openView.getTop() && y < openView.getBottom() && x >= openView.getRight() - menuWidth)
                        tappingMenu = true;
                    else {
                        closeMenu();
                        closing = true;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves after a tap on the menu or a closing tap are swallowed, so they never
                // scroll the list or start a new swipe.
                if (tappingMenu || closing) return true;
                // A swipe starts only on a leftward drag past the touch slop that is more
                // horizontal than vertical: downX 300, x 280 and slop 16 give 20 > 16.
                if (!swiping && downX - x > touchSlop && Math.abs(downX - x) > Math.abs(y - downY) && menuCreator != null) {
                    startSwipe();
                }
                if (swiping) {
                    // The offset is clamped to between -menuWidth and 0: with a menu 200 wide, a
                    // drag of -250 stops at -200, and a rightward drag stays at 0.
                    openView.setTranslationX(Math.max(-menuWidth, Math.min(0, x - downX)));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tappingMenu) {
                    tappingMenu = false;
                    int index = menuIndexAt(x, y);
                    SwipeMenu menu = openMenu;
                    // The position is read before closeMenu runs, because closeMenu clears
                    // openView.
                    int position = openPosition - getHeaderViewsCount();
                    closeMenu();
                    // Only a real lift on an item calls the listener; a cancel or a lift outside
                    // the items just closes the row.
                    if (index >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP && menuItemClickListener != null)
                        menuItemClickListener.onMenuItemClick(position, menu, index);
                    return true;
                }
                if (closing) {
                    closing = false;
                    return true;
                }
                if (swiping) {
                    swiping = false;
                    // The row snaps open past half the menu width: with a menu 200 wide, -120
                    // stays open at -200, and -80 closes.
                    if (openView.getTranslationX() < -menuWidth / 2f) {
                        openView.setTranslationX(-menuWidth);
                        invalidate();
                    } else {
                        closeMenu();
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Starts sliding the row under the finger, if it is a data row that may swipe. */
    private void startSwipe() {
        int position = pointToPosition((int) downX, (int) downY);
        int dataPosition = position - getHeaderViewsCount();
        ListAdapter adapter = getAdapter();
        // The list wraps the adapter because of its refresh header, so the bounds check and the
        // swipe flag use the caller's adapter.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        // Header rows, footer rows and points outside any row do not swipe.
        if (position == INVALID_POSITION || dataPosition < 0 || dataPosition >= adapter.getCount()) return;
        if (adapter instanceof BaseSwipListAdapter && !((BaseSwipListAdapter) adapter).getSwipEnableByPosition(dataPosition))
            return;
        SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        menuWidth = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) menuWidth += item.getWidth();
        openMenu = menu;
        openPosition = position;
        // getChildAt counts only visible rows, hence the offset by the first visible position.
        openView = getChildAt(position - getFirstVisiblePosition());
        swiping = true;
        // Keeps scrolling parents from taking over the horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The list and the row stop handling this gesture: no scroll, pull or click.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private int menuIndexAt(float x, float y) {
        // Walks the items left to right from the row's right edge minus menuWidth: with the right
        // edge at 1080 and widths 150 and 150, the items span 780 to 930 and 930 to 1080, so x
        // 1000 returns 1.
        if (y < openView.getTop() || y >= openView.getBottom()) return -1;
        int left = openView.getRight() - menuWidth;
        for (int i = 0; i < openMenu.getMenuItems().size(); i++) {
            left += openMenu.getMenuItems().get(i).getWidth();
            if (x >= left - openMenu.getMenuItems().get(i).getWidth() && x < left) return i;
        }
        return -1;
    }

    /**
     * openMenu and menuWidth keep their values, but nothing reads them until the next swipe sets
     * them again.
     */
    private void closeMenu() {
        if (openView != null) openView.setTranslationX(0);
        openView = null;
        swiping = false;
        invalidate();
    }

    /** Draws the menu in the space the slid row leaves on its right. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (openView == null) return;
        // The revealed strip grows as the row slides: the row's right edge plus its negative
        // translation. Clipping to it shows the menu only in the gap.
        int left = (int) (openView.getRight() + openView.getTranslationX());
        int right = openView.getRight();
        canvas.save();
        canvas.clipRect(left, openView.getTop(), right, openView.getBottom());
        int itemLeft = right - menuWidth;
        for (SwipeMenuItem item : openMenu.getMenuItems()) {
            int itemRight = itemLeft + item.getWidth();
            if (item.getBackground() != null) {
                item.getBackground().setBounds(itemLeft, openView.getTop(), itemRight, openView.getBottom());
                item.getBackground().draw(canvas);
            }
            if (item.getTitle() != null) {
                titlePaint.setColor(item.getTitleColor());
                titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize(), getResources().getDisplayMetrics()));
                // Places the text baseline so the glyphs sit centred between the row's top and
                // bottom.
                float baseline = (openView.getTop() + openView.getBottom()) / 2f - (titlePaint.descent() + titlePaint.ascent()) / 2f;
                canvas.drawText(item.getTitle(), (itemLeft + itemRight) / 2f, baseline, titlePaint);
            }
            itemLeft = itemRight;
        }
        canvas.restore();
    }
}
