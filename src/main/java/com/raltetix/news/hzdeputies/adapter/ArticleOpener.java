/*
 * Picks and starts the screen for a tapped article from its type, type value and media type. open
 * tests the cases in a fixed order, so an article that matches several goes to the first one: type
 * 7 with media type 8 opens the subject screen, not the live screen. Most branches serialize the
 * article into the intent under "NEWS_DATA_LIST" and start it from the stored context. Anything
 * unmatched falls through to openWebNews. The column name and id travel only with the live and web
 * news screens.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raltetix.news.hzdeputies.mian.detail.AdtailWebView;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.detail.ZhiboWebActivity;
import com.raltetix.news.hzdeputies.mian.detail.ZhuangTiNew;
import com.raltetix.news.hzdeputies.mian.river.RiverActivity;
import com.raltetix.news.hzdeputies.mian.subjects.MainZTActivity;
import com.raltetix.news.hzdeputies.model.Article;

public class ArticleOpener {
    private Article article;
    private Context context;
    private String columnName;
    /**
     * This value is only copied into the extras of the live and web news intents.
     */
    private Long columnId;

    public ArticleOpener(Article article, Context context, String columnName, Long columnId) {
        this.article = article;
        this.context = context;
        this.columnName = columnName;
        this.columnId = columnId;
    }

    public void open(){

        /*
         * type = -7 || type = 7 专题样式
         */
        if (article.getType() == -7 || article.getType() == 7) {
            Intent intent = new Intent(context,ZhuangTiNew.class);
            // The id is converted to an int through its string form, so an id outside the int
            // range makes parseInt throw NumberFormatException.
            intent.putExtra("SubjectId", Integer.parseInt(String.valueOf(article.getId())));
            intent.putExtra("title", article.getTitle());
            Bundle SubjectBundle = new Bundle();
            SubjectBundle.putSerializable("NEWS_DATA_LIST", article);
            intent.putExtras(SubjectBundle);
            context.startActivity(intent);
        } else if (article.getTypeValue() == 15) {
            Intent intent = new Intent(context, AdtailWebView.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", article);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (article.getMediaType() == 8) {
            Intent intent = new Intent(context,ZhiboWebActivity.class);
            intent.putExtra("INTENT_COLUMN_NAME", columnName);
            intent.putExtra("INTENT_COLUMN_ID", columnId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", article);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (article.getType() == 20) {
            //新闻专题
            Intent intent = new Intent(context,MainZTActivity.class);
            Bundle bundle = new Bundle();
            // This screen gets the id as a long under "ZTID", not as the int "SubjectId" that the
            // branch above uses.
            bundle.putLong("ZTID", article.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (article.getType() == -24) {
            // The river screen is started with an empty intent and gets no article data.
            Intent intent = new Intent(context,RiverActivity.class);
            context.startActivity(intent);
        } else {
            // Every other combination, unknown types included, opens the web news screen.
            openWebNews(article);
        }
    }

    /**
     * Builds the same extras as the live branch: column name, column id and the serialized
     * article.
     */
    private void openWebNews(Article article){
        Intent intent = new Intent();
        intent.setClass(context, WebNewsHasCommentActivity.class);
        intent.putExtra("INTENT_COLUMN_NAME", columnName);
        intent.putExtra("INTENT_COLUMN_ID", columnId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("NEWS_DATA_LIST", article);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
