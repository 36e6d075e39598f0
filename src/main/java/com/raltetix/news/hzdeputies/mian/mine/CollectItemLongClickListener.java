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
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                   int position, long arg3) {
        Toast.makeText(fragment.getActivity(), position + " long click",
                Toast.LENGTH_SHORT).show();
        return false;
    }
}
