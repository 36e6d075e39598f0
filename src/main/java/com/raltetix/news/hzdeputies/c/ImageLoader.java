/*
 * Adapts the banner library's image loader to Glide, so banner slides load any path Glide accepts.
 */
package com.raltetix.news.hzdeputies.c;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The view must be an ImageView, or the cast throws.
        loadImage(context, path, (ImageView) imageView);
    }


    public void loadImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);
    }
}
