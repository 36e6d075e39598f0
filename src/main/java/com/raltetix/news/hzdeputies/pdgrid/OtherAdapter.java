/*
 * Lists the columns the user has not subscribed to, one text cell per entry in the shared
 * channelList, with the new-item icon always hidden. The adapter and its caller share that list,
 * so callers change it through addItem and remove, which also redraw the grid. While a column
 * moves between grids, setRemove blanks the cell it is leaving, and setVisible(false) blanks the
 * last cell, where an added column lands, until the move ends.
 */
package com.raltetix.news.hzdeputies.pdgrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;

import java.util.ArrayList;

/**
 * Grid adapter for the columns not subscribed, drawn like DragAdapter's rows without the edit
 * marks. A row marked by setRemove, and the last row while not visible, are drawn blank while a
 * column flies between the grids.
 */
public class OtherAdapter extends BaseAdapter {
    private final Context context;
    public ArrayList<ClassifyInfo> channelList;
    /**
     * When false, the last cell is drawn empty and selected, so the column just appended by
     * addItem is held back during its move.
     */
    boolean isVisible = true;
    /**
     * Position whose text is blanked; -1 means no cell is blanked.
     */
    public int remove_position = -1;

    public OtherAdapter(Context context, ArrayList<ClassifyInfo> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    @Override
    public ClassifyInfo getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.subscribe_category_item, null);
        TextView itemText = (TextView) view.findViewById(R.id.text_item);
        view.findViewById(R.id.icon_new).setVisibility(View.GONE);
        itemText.setText(getItem(position).getName());
        // Both blanking checks run after the name is set, so they override it; one cell can match
        // both.
        if (!isVisible && position == channelList.size() - 1) {
            itemText.setText("");
            itemText.setSelected(true);
        }
        if (remove_position == position) {
            itemText.setText("");
        }
        return view;
    }

    public void addItem(ClassifyInfo channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * setRemove must have marked a valid position first, because the entry at remove_position is
     * deleted; the mark then returns to -1.
     */
    public void remove() {
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    /**
     * Does not itself redraw, so the change shows on the next notifyDataSetChanged, such as the
     * one from addItem.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
