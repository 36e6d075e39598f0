/*
 * Turns a tap on a row's swipe-menu item into a delete request for that row's article. The article
 * is looked up by position in the fragment's shared articles list.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenu;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenuListView;

class CollectMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final CollectNewsFragment fragment;

    CollectMenuItemClickListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        Article article = fragment.articles.get(position);
        // Only index 0 exists, matching the single item built by CollectMenuCreator; any other
        // index falls through and does nothing.
        switch (index) {
            case 0:
                fragment.deleteCollect(article, position);
                break;
        }

        return false;
    }
}
