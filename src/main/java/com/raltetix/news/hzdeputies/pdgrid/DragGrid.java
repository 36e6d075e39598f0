package com.raltetix.news.hzdeputies.pdgrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

/**
 * The grid of subscribed columns. A long press on any column but the first (which is fixed) puts
 * the grid in edit mode through the LongClickEdittListener and picks the column up; while the
 * finger moves, the column swaps places with the one under it through DragAdapter.exchange, and
 * it is dropped where the finger lifts. Inside a ScrollView it measures to the height of all rows.
 */
public class DragGrid extends GridView {
    /** True while the columns can be sorted and deleted. */
    public static boolean isCanEdit = false;

    public interface LongClickEdittListener {
        void LongClickEdit();
    }

    private LongClickEdittListener longClickListener;
    private final int touchSlop;
    private float downX, downY, dragX, dragY, offsetX, offsetY;
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLongClickListener(LongClickEdittListener listener) {
        longClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragBitmap != null) {
                    moveDrag(ev.getX(), ev.getY());
                    return true;
                }
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop)
                    removeCallbacks(longPress);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragBitmap != null) {
                    stopDrag();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag() {
        int position = pointToPosition((int) downX, (int) downY);
        if (position == INVALID_POSITION || position == 0) return;
        longClickListener.LongClickEdit();
        View cell = getChildAt(position - getFirstVisiblePosition());
        dragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragBitmap));
        offsetX = downX - cell.getLeft();
        offsetY = downY - cell.getTop();
        dragX = downX;
        dragY = downY;
        dragPosition = position;
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.setShowDropItem(false);
        adapter.setMove(true);
        getParent().requestDisallowInterceptTouchEvent(true);
        // The press on the cell ends here; the rest of the gesture drags it.
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        invalidate();
    }

    private void moveDrag(float x, float y) {
        dragX = x;
        dragY = y;
        int position = pointToPosition((int) x, (int) y);
        if (position != INVALID_POSITION && position != 0 && position != dragPosition) {
            ((DragAdapter) getAdapter()).exchange(dragPosition, position);
            dragPosition = position;
        }
        invalidate();
    }

    private void stopDrag() {
        dragBitmap = null;
        dragPosition = INVALID_POSITION;
        DragAdapter adapter = (DragAdapter) getAdapter();
        adapter.setShowDropItem(true);
        adapter.setMove(false);
        adapter.notifyDataSetChanged();
        invalidate();
    }

    /** The dragged column's own cell stays empty; its picture follows the finger. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (dragBitmap != null && indexOfChild(child) == dragPosition - getFirstVisiblePosition()) return false;
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) canvas.drawBitmap(dragBitmap, dragX - offsetX, dragY - offsetY, null);
    }
}
