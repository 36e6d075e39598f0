/*
 * Full-screen, swipeable viewer for a list of image URLs from the intent. It opens at a given
 * index and has a bottom bar that shows the position and a download button. imageUrl resolves
 * relative URLs against a fixed host, and both the pager and the download use it. prepareAlbumDir
 * points the shared CacheDirHolder.cacheDir at an image folder on external storage named after the
 * package. downloadCurrent saves the current image there under the last path segment of its URL.
 * Page changes, taps and download results go to separate listener and handler classes that receive
 * this activity.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.common.CacheDirHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoView;

/**
 * 图片浏览
 */

public class AlbumActivity extends Activity {

    /**
     * Maps each position to its photo view; an entry is put when a page is built and not removed
     * here, so a rebuilt page replaces its entry.
     */
    private Map<Integer, PhotoView> photoViews = new HashMap<Integer, PhotoView>();
    private LayoutInflater inflater;
    private RelativeLayout bottomLayout;
    private View lineView;
    TextView indexText;
    TextView sizeText;
    private ImageView downloadButton;
    private ArrayList<String> urls;
    /**
     * Zero-based current page, shown to the user plus one.
     */
    int index;
    int size;

    private ViewPager pager;
    Handler handler = new AlbumHandler(this);

    File downloadFile;
    /**
     * The value 1 hides the bottom bar and the divider; any other value, including the default 0,
     * shows them.
     */
    private int hideBottom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_view_pager);
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("EXTRA_ALBUM_DATA");
        index = intent.getIntExtra("EXTRA_ALBUM_INDEX", 0);
        hideBottom = intent.getIntExtra("SHOW_ALBUM_BOTTOM",0);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Needs the album extra; if the list is missing, urls is null and this line throws.
        size=urls.size();

        // Must run before any download, since downloadCurrent writes into the directory set here.
        prepareAlbumDir(AlbumActivity.this);



        bottomLayout = (RelativeLayout) findViewById(R.id.relative_bottom);
        lineView = findViewById(R.id.view_line);
        indexText = (TextView) findViewById(R.id.vp_index);
        sizeText = (TextView) findViewById(R.id.vp_size);

        downloadButton = (ImageView) findViewById(R.id.download);

        if(hideBottom == 1) {
            bottomLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        else {
            bottomLayout.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }

        downloadButton.setOnClickListener(new AlbumDownloadClickListener(this));

        pager = (HackyViewPager) findViewById(R.id.vp_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.setOnPageChangeListener(new AlbumPageChangeListener(this));
        // For example, index 2 of 5 images shows "3" and " / 5".
        indexText.setText((index+1)+"");
        sizeText.setText(" / "+size);
        pager.setCurrentItem(index);
    }

    public void prepareAlbumDir(Context context) {
        String packageName = readPackageName(context);
        // 图片保存目录
        File photoDir = new File(Environment.getExternalStorageDirectory(),
                packageName);
        CacheDirHolder.cacheDir = new File(photoDir, "image");
    }

    class ImagePagerAdapter extends PagerAdapter {
        final AlbumActivity activity = AlbumActivity.this;
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePhoto(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the page view; photoViews keeps its entry.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public View instantiatePhoto(ViewGroup container, final int position) {
            // Inflated without a parent; the size is given when addView adds it to the container.
            View photoView = inflater.inflate(R.layout.item_phone_info, null);
            uk.co.senab.photoview.PhotoView iv_photo = (uk.co.senab.photoview.PhotoView) photoView.findViewById(R.id.item_pi_pv);
            iv_photo.setOnPhotoTapListener(new PhotoTapListener(this));
            iv_photo.setImageURL(imageUrl(position));
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoViews.put(position, iv_photo);
            return photoView;
        }
    }

    public static String readPackageName(Context context) {
        String packageName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            packageName = info.packageName;
        } catch (Exception e) {
        }
        return packageName;
    }

    /** The image at position; a relative path is read from the CMS host, for showing and saving alike. */
    final String imageUrl(int position) {
        String url = urls.get(position);
        // Any URL not starting with "http", which also covers "https", gets the host prefix; for
        // example "upload/a.jpg" becomes the host followed by "upload/a.jpg".
        if (!url.startsWith("http")) {
            url = "http://cms.example/" + url;
        }
        return url;
    }

    final void downloadCurrent() {
        // 保存图片
        if (!CacheDirHolder.cacheDir.exists()) {
            CacheDirHolder.cacheDir.mkdirs();
        }
        String url = imageUrl(index);
        // The file name is the text after the last slash, so ".../pics/a.jpg" gives "a.jpg"; two
        // images with the same last segment share one file.
        String fileName = url.substring(url.lastIndexOf('/') + 1);

        downloadFile = new File(CacheDirHolder.cacheDir, fileName);
        // An existing file counts as already saved and is not downloaded again.
        if (downloadFile.exists()) {
            Toast.makeText(this, R.string.pic_downloaded,
                    Toast.LENGTH_SHORT).show();
        } else {
            // 下载
            net.tsz.afinal.FinalHttp fh = new net.tsz.afinal.FinalHttp();
            fh.download(url,
                    downloadFile.getAbsolutePath(),
                    new ImageDownloadCallback(this));

        }
    }

    public void showToast(String info) {
        // An empty message shows no toast.
        if (!"".equals(info)) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }



}
