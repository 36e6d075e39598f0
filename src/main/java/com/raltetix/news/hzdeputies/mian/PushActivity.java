/*
 * Entry point for a push-opened article, read from the NEWS_DATA_LIST extra. If the application is
 * initialized, the article screen opens directly; if not, LoadingActivity starts with the article
 * and a push flag. This activity finishes in every case, so it never stays on screen.
 */
package com.raltetix.news.hzdeputies.mian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.obdedex.lib.util.Logger;

public class PushActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Article article = (Article)intent.getSerializableExtra("NEWS_DATA_LIST");
        if(AheadApplication.getInstance()==null)
        {
            // no application instance: nothing is opened
        }
        else if(AheadApplication.getInstance().hasInitialized==true)
        {
            openArticle(this, article);
        }
        else
        {
            // not initialized yet: open the loading screen and pass the article along
            Intent i = new Intent(this,LoadingActivity.class);
            Bundle bundle = new Bundle();
            i.putExtra("INTENT_ISPUSH",true);
            bundle.putSerializable("NEWS_DATA_LIST", article);
            if(article!=null)
            {
                Logger.info("PushActivity","PushActivity里面的article.getId()"+article.getId()+"article.getTypeValue()="+article.getTypeValue());
            }

            i.putExtras(bundle);
            // Needed because the start may come from outside an existing task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        // Runs on every branch, including when the application instance is null.
        finish();
    }

    /**
     * A null article opens nothing; otherwise the comment screen gets an empty column name and
     * column id 0.
     */
    private void openArticle(Context context, Article article)
    {
        String name = "";
        long columnId = 0;
        if (article != null)
        {
            Intent intent = new Intent();
            intent.setClass(context, WebNewsHasCommentActivity.class);
            intent.putExtra("INTENT_COLUMN_NAME", name);
            intent.putExtra("INTENT_COLUMN_ID", columnId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", article);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
