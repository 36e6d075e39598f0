/*
 * On a long press in the drag grid, sets the grid's static isCanEdit flag and shows the complete
 * icon. It then redraws the user adapter, shows the drag-sort prompt and hides the close icon.
 */
package com.raltetix.news.hzdeputies.mian;

import android.view.View;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.pdgrid.DragGrid;

class EditModeListener implements DragGrid.LongClickEdittListener {
    final NewsActivity activity;

    EditModeListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void LongClickEdit() {
        DragGrid.isCanEdit = true;
        activity.completeIcon.setImageResource(R.mipmap.complete);
        activity.userAdapter.notifyDataSetChanged();
        activity.myCategoryText.setText("拖动排序");
        activity.categoryCloseIcon.setVisibility(View.INVISIBLE);
    }
}
