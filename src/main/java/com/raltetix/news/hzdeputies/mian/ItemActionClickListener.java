/*
 * Scrolls the fragment of the current page back to its top when the view is clicked. It does
 * nothing while the fragment list is null or empty.
 */
package com.raltetix.news.hzdeputies.mian;

import android.view.View;

class ItemActionClickListener implements View.OnClickListener {
    final NewsActivity activity;

    ItemActionClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != this.activity.fragments && this.activity.fragments.size() > 0) {
            // Any fragment that is not an ArticleListFragment is cast to WebViewFragment, so each
            // page must be one of these two types. currentPage must also be a valid index.
            if (this.activity.fragments.get(this.activity.currentPage) instanceof ArticleListFragment) {
                ((ArticleListFragment) this.activity.fragments.get(this.activity.currentPage)).scrollToTop();
            }
            else {
                ((WebViewFragment) this.activity.fragments.get(this.activity.currentPage)).scrollToTop();
            }
        }
    }
}
