package com.raltetix.news.hzdeputies.views.listview;

/**
 * Fills the menu that a swiped row of a SwipeMenuListView reveals.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
