/*
 * Handles navigation and page loads for the live page's web view. Each finished load stops page
 * media and reinjects configuration. Link requests are matched in order: image-list links fill
 * pageUrls, show-image links open the album over that list, vote links reinject configuration
 * after a login check, the app-launch link opens a download page, and tapped http links open in a
 * separate web screen.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class ZhiboWebViewClient extends WebViewClient {
	ZhiboWebViewClient(ZhiboWebActivity zhiboWebActivity) {
		this.activity = zhiboWebActivity;
	}

	final ZhiboWebActivity activity;
	/**
	 * The show-image prefix is matched case-sensitively, while the image-list prefix is matched
	 * against the lowercased URL.
	 */
	private String showImagePrefix = "newsapp://ShowImage/";
	private String loadImagesPrefix = "newsapp://loadimages/";

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.webView.loadUrl("javascript:stopAllMediaplay()");
		activity.injectConfig();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean override = true;
		if (url.toLowerCase().startsWith(loadImagesPrefix)) {
			String[] imgs = url.substring(loadImagesPrefix.length(),
					url.length()).split(",");
			for (int index = 0; index < imgs.length; index++) {
				activity.pageUrls.add(imgs[index]);
			}
		} else if (url.startsWith(showImagePrefix)) {
			String index = url.substring(showImagePrefix.length(), url.length());
			int idx = Integer.parseInt(index);
			final Intent intent = new Intent(activity,
					AlbumActivity.class);
			intent.putExtra("EXTRA_ALBUM_INDEX", idx);
			intent.putStringArrayListExtra("EXTRA_ALBUM_DATA",
					activity.pageUrls);
			activity.startActivity(intent);
		} else if (url.contains("newsapp://NeedBindUid")) {
			// intercepted without further action
		} else if(url.startsWith("http://vote/")){
			if (activity.checkLogin()) {
				activity.injectConfig();
			}
		} else if (url.startsWith("newsapp://StartUp/DLD")) {
			Intent i = new Intent(activity, DefaultWeb.class);
			i.putExtra("INTENT_LINK_URL", "http://appstore.partner.example/appdownload/zjclue?mobileType=1&appType=3");
			activity.startActivity(i);
			try {
				Intent tianque = new Intent();
				tianque.setData(Uri.parse("tianque://linkage"));
				activity.startActivity(tianque);
			} catch (Exception e) {
			}
		} else if (url.toLowerCase().startsWith("newsapp://setpageshare")) {
			// intercepted without further action
		} else if (url.startsWith("http")) {

			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			int hitTestResultType = hitTestResult.getType();
			if (hitTestResult == null || hitTestResultType == WebView.HitTestResult.UNKNOWN_TYPE) {
				override = false;
			} else {
				Intent intent = new Intent(activity, DefaultWeb.class);
				intent.putExtra("INTENT_LINK_URL", url);
				activity.startActivity(intent);
				override = true;
			}
		} else {
			// Any other scheme is swallowed without loading.
			override = true;
		}
		return override;
	}

}
