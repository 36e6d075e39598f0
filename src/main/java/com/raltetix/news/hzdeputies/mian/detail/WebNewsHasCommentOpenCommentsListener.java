/*
 * Opens ListCommentActivity for the current article. It passes the article's id as "Id" and the
 * activity's typeValue as "TypeValue_key", and logs both values.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;
import android.view.View;

import com.obdedex.lib.util.Logger;

class WebNewsHasCommentOpenCommentsListener implements View.OnClickListener
{
    final WebNewsHasCommentActivity activity;

    WebNewsHasCommentOpenCommentsListener(WebNewsHasCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ListCommentActivity.class);
        // The id goes through its string form to an int: 1234 becomes "1234", then 1234. A value
        // outside int range throws NumberFormatException.
        intent.putExtra("Id", Integer.parseInt(String.valueOf(activity.article.getId())));
        Logger.info("WebNewsHasCommentActivity","list_webcomment.setOnClickListener里的mArticle.getId()" + activity.article.getId());
        Logger.info("WebNewsHasCommentActivity","前+***********"+"TypeValue" + activity.typeValue);
        intent.putExtra("TypeValue_key",activity.typeValue);
        activity.startActivity(intent);
    }
}
