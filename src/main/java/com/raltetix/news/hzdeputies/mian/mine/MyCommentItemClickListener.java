/*
 * Opens the item a tapped comment belongs to. A comment without a url only shows a toast. Type
 * values 22 and 23 open VoiceDetailActivity with the table index, url, a title from resources and
 * the type value. Any other comment is wrapped in an Article and opened in
 * WebNewsHasCommentActivity.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.detail.WebNewsHasCommentActivity;
import com.raltetix.news.hzdeputies.mian.subjects.VoiceDetailActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.MyCommentResult;

class MyCommentItemClickListener implements AdapterView.OnItemClickListener {
    final MyCommentFragment fragment;

    MyCommentItemClickListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Header and footer rows carry null data, so taps on them are ignored.
        MyCommentResult.Data.PageData data = (MyCommentResult.Data.PageData) parent.getItemAtPosition(position);
        if (data == null)
            return;
        String url = data.getUrl();
        if (url == null || url.length() == 0) {
            Toast.makeText(fragment.getActivity(), "评论对象已消失",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        int typeValue = data.getTypeValue();
        //TypeValue:22 语音直播 23.情况综述
        if (typeValue == 22) {
            Intent intent = new Intent(fragment.getActivity(),
                    VoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("DETAIL_ID", data.getTableIndex());
            bundle.putString("LOAD_URL", data.getUrl());
            bundle.putString("TITLE",
                    fragment.getString(R.string.voice));
            bundle.putInt("TYPEVALUE", 22);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else if (typeValue == 23) {
            Intent intent = new Intent(fragment.getActivity(),
                    VoiceDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("DETAIL_ID", data.getTableIndex());
            bundle.putString("LOAD_URL", data.getUrl());
            bundle.putString("TITLE",
                    fragment.getString(R.string.qingkuang));
            bundle.putInt("TYPEVALUE", 23);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } else {
            // Only id, url, type value and media type are filled; the receiving activity gets the
            // article under NEWS_DATA_LIST.
            Article article = new Article();
            article.setId(data.getTableIndex());
            article.setUrl(url);
            article.setTypeValue(data.getTypeValue());
            // MediaType is read from the url's query string. If the returned value is not a
            // decimal integer, parseInt throws NumberFormatException, which nothing here catches.
            if (url != null && url.length() > 0) {
                article.setMediaType(Integer.parseInt(DeviceUtils.getQueryParam(url,
                        "MediaType")));
            }

            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(),
                    WebNewsHasCommentActivity.class);
            // Passes the same empty column name and column id 0 that CollectItemClickListener
            // hands to ArticleOpener.
            intent.putExtra("INTENT_COLUMN_NAME", "");
            intent.putExtra("INTENT_COLUMN_ID", 0L);
            // 传递参数
            Bundle bundle = new Bundle();
            bundle.putSerializable("NEWS_DATA_LIST", article);
            intent.putExtras(bundle);

            fragment.startActivity(intent);

        }
    }
}
