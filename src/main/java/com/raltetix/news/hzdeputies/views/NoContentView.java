package com.raltetix.news.hzdeputies.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.AppConfig;

/**
 * The "no content" view a list shows as its header when a load returns nothing: screen width by
 * two thirds of the screen height.
 */
public class NoContentView {
    public static View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.no_content, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.no_content_Llayout);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.screenWidth, AppConfig.screenHeight * 2 / 3));
        return view;
    }
}
