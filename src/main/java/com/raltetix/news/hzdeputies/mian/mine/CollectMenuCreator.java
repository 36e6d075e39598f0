/*
 * Builds the swipe menu shown on each collection row. It is a single red item whose 90 dp width is
 * converted to pixels for the current screen, with a white title at size 18.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenu;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenuCreator;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenuItem;

class CollectMenuCreator implements SwipeMenuCreator {
    final CollectNewsFragment fragment;

    CollectMenuCreator(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(fragment.getActivity());
        item.setBackground(new ColorDrawable(Color.rgb(0xD5, 0x30, 0x30)));// R:213
        // G:48
        // B:48
        item.setWidth(DeviceUtils.dip2px(90, fragment.getActivity()));
        item.setTitle("取消收藏");
        item.setTitleSize(18);
        item.setTitleColor(Color.WHITE);

        // This is the only item added, so its index is 0, the index that
        // CollectMenuItemClickListener turns into a delete request.
        menu.addMenuItem(item);
    }
}
