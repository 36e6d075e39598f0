package com.raltetix.news.hzdeputies.views.listview;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a swiped row reveals, from left to right.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
