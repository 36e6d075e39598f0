/*
 * Handles taps on the platform grid. For a non-null item it opens the item's url in DefaultWeb,
 * and for items of type 1 it also tries to open the item's Android link through the system.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.mian.detail.DefaultWeb;
import com.raltetix.news.hzdeputies.model.PlatformResult;

class PlatformItemClickListener implements AdapterView.OnItemClickListener {

    final MyPlatformActivity activity;

    PlatformItemClickListener(MyPlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap whose position yields a null item does nothing.
        PlatformResult.Data.DataModel bean = (PlatformResult.Data.DataModel) parent.getItemAtPosition(position);
        if (bean != null) {
            Intent mIntent = new Intent(activity, DefaultWeb.class);
            mIntent.putExtra("INTENT_LINK_URL", bean.getUrl());
            activity.startActivity(mIntent);

            //类型为1时再打开安卓端链接
            if (bean.getType() == 1) {
                // This view intent starts right after DefaultWeb, so the app that handles the link
                // opens above the in-app page. Any exception, such as no app able to take the link
                // or a null link, is swallowed, and the tap still ends on DefaultWeb.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bean.getAndroidUrl()));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the target is resolved only from the
                    // URI and the browsable category.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
    }
}
