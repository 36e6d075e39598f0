/*
 * Opens the tapped list item as an article, passing the topic screen's default category and column
 * id. The adapter's item is cast to Article, and null items are ignored.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	ArticleItemClickListener(ZhuangTiNew zhuangTiNew) {
		this.activity = zhuangTiNew;
	}

	final ZhuangTiNew activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		final Article article = (Article) parent.getAdapter().getItem(pos);
		if (article != null) {
			new ArticleOpener(article, activity,
					activity.defaultCategory, activity.columnId).open();
		}
	}

}
