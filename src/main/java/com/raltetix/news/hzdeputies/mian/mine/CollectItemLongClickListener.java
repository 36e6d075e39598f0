/*
 * Handles a long press on a collection row by showing a short toast with that row's position.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectNewsFragment fragment;

    CollectItemLongClickListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        Toast.makeText(fragment.getActivity(), position + " long click",
                Toast.LENGTH_SHORT).show();
        // Returning false tells the list view the long press was not consumed.
        return false;
    }
}
