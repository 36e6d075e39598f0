/*
 * Backs a grid of channel tabs from a list of ClassifyInfo and draws the tab at currentPosition in
 * the theme colour. While DragGrid.isCanEdit is true, tapping a tab outside a move reports it to a
 * DeleteColumnListener. exchange reorders the list in place. Deletion takes two steps: setRemove
 * blanks the tab's label, then remove drops it from the list. holdPosition with isChanged,
 * isVisible and remove_position each pick a tab whose label is drawn blank on the next redraw.
 */
package com.raltetix.news.hzdeputies.pdgrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.obdedex.lib.util.Logger;

import java.util.List;

/**
 * Grid adapter for channel tabs. currentPosition holds the selected channel's index. Drags and
 * deletions adjust it so the highlight stays on the same item.
 */
public class DragAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so addItem, exchange and remove change
     * that same list.
     */
    public List<ClassifyInfo> channelList;
    /**
     * item_text, rl_subscribe and icon_new are reassigned on every getView call, so they only
     * refer to the most recently built tab.
     */
    private TextView item_text;
    private Context context;
    /**
     * When true, the tab at holdPosition keeps its label after an exchange.
     */
    private boolean isItemShow = false;
    private RelativeLayout rl_subscribe;
    private ImageView icon_new;
    /**
     * Set by exchange and cleared once the held tab has been drawn blank.
     */
    private boolean isChanged = false;
    /**
     * When false, the last tab is drawn as a blank, selected slot.
     */
    boolean isVisible = true;
    /**
     * A value of -1 means no removal is pending.
     */
    public int remove_position = -1;
    private int holdPosition;
    private final static String TAG = "DragAdapter";
    DeleteColumnListener deletecolumnlistener;
    /**
     * Starts at 0, the first tab.
     */
    int currentPosition;
    /**
     * While true, taps do not start a deletion.
     */
    boolean isMove = false;
    private String themeColor;

    /**
     * themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or drawing the
     * selected tab throws IllegalArgumentException.
     */
    public DragAdapter(Context context, List<ClassifyInfo> channelList, String themeColor) {
        this.context = context;
        this.channelList = channelList;
        this.themeColor = themeColor;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than a crash.
        return (channelList == null) ? 0 : channelList.size();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public ClassifyInfo getItem(int position) {
        // Returns null only for a null or empty list; a position past the end of a non-empty list
        // still throws from List.get.
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a tab's id changes when it is moved or an earlier tab is removed.
        return position;
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no colour or blank
        // state carries over from an earlier tab; this is why the theme colour needs no else
        // branch.
        final View view = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
        rl_subscribe = (RelativeLayout) view.findViewById(R.id.rl_subscribe);
        item_text = (TextView) view.findViewById(R.id.text_item);
        icon_new = (ImageView) view.findViewById(R.id.icon_new);
        final ClassifyInfo item = getItem(position);

        item_text.setText(item.getName());
        if (currentPosition == position) {
            item_text.setTextColor(Color.parseColor(themeColor));
        }
        if (position == 0) {
            item_text.setEnabled(false);
        }

        // DragGrid.isCanEdit is read only while drawing, so changing it affects tabs only when
        // they are redrawn.
        if (!DragGrid.isCanEdit) {

            icon_new.setVisibility(View.GONE);

        } else {
            icon_new.setVisibility(View.VISIBLE);
            rl_subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deletecolumnlistener != null) {
                        if (!isMove) {
                            // Example: with currentPosition 3, tapping tab 1 makes it 2 so it
                            // follows the same channel; tapping 3 resets it to 0; tapping 5 leaves
                            // it at 3. This runs before the listener, whether or not the listener
                            // removes anything.
                            if (currentPosition > position) {
                                currentPosition = currentPosition - 1;

                            } else if (currentPosition == position) {
                                currentPosition = 0;
                            }
                            deletecolumnlistener.DeleteColumn(view, item, position);
                        }

                    }
                }
            });
            // Tab 0 loses its background and delete icon, but the click listener set above stays
            // on it.
            if (position == 0) {
                item_text.setBackground(null);
                icon_new.setVisibility(View.GONE);
            }
        }

        // After an exchange the tab at the drop index is drawn blank once; clearing isChanged lets
        // the next redraw show its label.
        if (isChanged && (position == holdPosition) && !isItemShow) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);
            isChanged = false;
        }
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");
            item_text.setSelected(true);
            item_text.setEnabled(true);

        }
        // A tab marked by setRemove stays blank until remove runs.
        if (remove_position == position) {
            item_text.setText("");
        }
        return view;
    }

    /**
     * 添加
     *
     * @param channel
     */
    public void addItem(ClassifyInfo channel) {
        // The item is appended at the end, so currentPosition is unchanged.
        this.channelList.add(channel);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void exchange(int dragPostion, int dropPostion) {
        holdPosition = dropPostion;
        // Example: dragging 2 to 5 with currentPosition 2 moves it to 5. Dragging 1 to 3 with
        // currentPosition 3 gives 2, and dragging 5 to 3 gives 4. Dragging 5 to 1 with
        // currentPosition 3 gives 4, and dragging 1 to 5 gives 2.
        if (dragPostion == currentPosition) {
            currentPosition = dropPostion;
        } else if (dropPostion == currentPosition) {
            if (dragPostion < currentPosition) {
                currentPosition = currentPosition - 1;
            } else {
                currentPosition = currentPosition + 1;

            }
        } else if ((dragPostion > dropPostion) && (dragPostion > currentPosition) && (dropPostion < currentPosition)) {

            currentPosition = currentPosition + 1;
        } else if ((dragPostion < dropPostion) && (dropPostion > currentPosition) && (dragPostion < currentPosition)) {
            currentPosition = currentPosition - 1;

        }

        ClassifyInfo dragItem = getItem(dragPostion);
            Logger.debug(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion);
        // Example with [A,B,C,D], dragging 1 to 3: inserting at 4 gives [A,B,C,D,B], and removing
        // 1 gives [A,C,D,B]. Dragging 3 to 1: inserting at 1 gives [A,D,B,C,D], and removing 4
        // gives [A,D,B,C]. When the two indices are equal, nothing changes.
        if (dragPostion < dropPostion) {
            channelList.add(dropPostion + 1, dragItem);
            channelList.remove(dragPostion);
        } else {
            channelList.add(dropPostion, dragItem);
            channelList.remove(dragPostion + 1);
        }
        isChanged = true;
        notifyDataSetChanged();

    }

    public void setDeleteColumnListener(DeleteColumnListener deletecolumnlistener) {
        this.deletecolumnlistener = deletecolumnlistener;
    }

    public List<ClassifyInfo> getChannelList() {
        return channelList;
    }

    /**
     * First step of a deletion: the tab is only blanked, and the list is left alone until remove
     * is called.
     */
    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    public interface DeleteColumnListener {
        void DeleteColumn(View view, ClassifyInfo info, int index);
    }

    public void remove() {
        // Requires a prior setRemove with a valid index; with -1, List.remove throws
        // IndexOutOfBoundsException.
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the grid or reset currentPosition, so the caller must call
     * notifyDataSetChanged.
     */
    public void setListData(List<ClassifyInfo> list) {
        channelList = list;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public void setShowDropItem(boolean show) {
        isItemShow = show;
    }
}
