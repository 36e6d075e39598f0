/*
 * Shows a swipeable full-screen gallery of image URLs passed in the intent, opening at the given
 * index with a "n / total" counter. The pager's adapter creates one ImageView per page, loaded by
 * Glide with a small thumbnail first and a default image on failure. Each image's tap listener
 * closes the preview, and a page-change listener is registered on the pager.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 浏览活动图片详情
 */
public class PreviewImageActivity extends SwipeBackActivity {
    /**
     * Replaced in onCreate by the intent's list; bindViews calls size() on it, so the intent must
     * carry EXTRA_ALBUM_DATA.
     */
    ArrayList<String> imageUrls = new ArrayList<>();//图片地址数组
    private int index;//显示图片位置
    TextView titleText;
    int position;
    private ViewPager viewPager;

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_view);
        // 初始化状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_11)
                .statusBarView(R.id.top_view)
                .init();
        imageUrls = getIntent().getStringArrayListExtra("EXTRA_ALBUM_DATA");
        index = getIntent().getIntExtra("EXTRA_ALBUM_INDEX", 0);
        bindViews();
    }
    private void bindViews() {
        ImageButton closeImageButton = (ImageButton) findViewById(R.id.back);
        closeImageButton.setOnClickListener(new PreviewImageCloseListener(this));
        titleText = (TextView) findViewById(R.id.text_title);
        // The counter is one-based: index 0 of 5 images shows "1 / 5".
        position = index + 1;
        titleText.setText(position + " / " + imageUrls.size());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // Called after setAdapter so the pager has pages to jump to.
        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(new PreviewImagePageChangeListener(this));
    }

    class ImagePagerAdapter extends PagerAdapter {
        final PreviewImageActivity activity = PreviewImageActivity.this;
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView that instantiateItem returns, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(PreviewImageActivity.this);
            // thumbnail(0.1f) first shows a tenth-size version of the image; placeholder and error
            // both use default_image. Loading with the application context ties the request to the
            // app's lifecycle rather than this activity's.
            Glide.with(getApplicationContext()).load(imageUrls.get(position)).thumbnail(0.1f).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).dontAnimate().into(imageView);
            container.addView(imageView);
            imageView.setOnClickListener(new PreviewImageInnerCloseListener(this));
            return imageView;
        }
    }

}
