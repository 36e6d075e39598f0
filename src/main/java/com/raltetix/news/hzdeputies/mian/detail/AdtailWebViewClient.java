/*
 * Routes link clicks and page-load completions in the ad-detail screen's web view back to that
 * screen. Link clicks are matched against URL patterns in a fixed order: vote, package download,
 * comments page, app-launch, login-tagged, dial and share links each get their own handling, and
 * http links the user tapped open in a separate web screen. After each page load it stops page
 * media, pushes session settings to same-host pages, reads a type value from the decoded URL,
 * hands video or package URLs to other apps, and applies the stored font zoom once.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;
import android.net.Uri;

import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obdedex.lib.util.Logger;

import java.net.URLDecoder;
import java.util.HashMap;

class AdtailWebViewClient extends WebViewClient {
	AdtailWebViewClient(AdtailWebView adtailWebView) {
		this.adtailView = adtailWebView;
	}

	final AdtailWebView adtailView;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True tells the web view not to load the URL itself; only the package branch and untapped
		// http links let it load.
		boolean override = true;
		Logger.debug("WebNewsActivity", url + ">url" );
		if (url.startsWith("http://vote/")) {
			// Vote links push session settings only when the login check passes.
			if (adtailView.checkLogin()) {
				adtailView.syncConfig();
			}
		} else if (url.endsWith(".apk") || url.endsWith(".APK")) {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			adtailView.startActivity(it);
			// False lets the web view also process the package URL after the viewing intent has
			// been started.
			override = false;
		} else if (url.equals("http://www.newsapp.example/")) {
			adtailView.openComments();
			
		} else if (url.startsWith("newsapp://StartUp/DLD")) {
			Intent i = new Intent(adtailView, DefaultWeb.class);
			i.putExtra("INTENT_LINK_URL", "http://appstore.partner.example/appdownload/zjclue?mobileType=1&appType=3");
			adtailView.startActivity(i);
			// The second launch is wrapped so that a device with no app for that scheme does not
			// abort the method; the exception is discarded.
			try {
				Intent tianque = new Intent();
				tianque.setData(Uri.parse("tianque://linkage"));
				adtailView.startActivity(tianque);
			} catch (Exception e) {
			}
			
		} else if (url.indexOf("#IsLogin") != -1) {
			// Login-tagged URLs are reloaded with user id and token headers; when logged out
			// nothing loads, since true is still returned.
			if (adtailView.isLoggedIn()) {
				HashMap<String, String> header = new HashMap<String, String>();
				header.put("UserIdx",
						String.valueOf(UserSession.getInstance().getUserId()));
				header.put("UserToken", String.valueOf(UserSession
						.getInstance().getToken()));
				view.loadUrl(url, header);
			}
		} else if(url.startsWith("tel:")){
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			adtailView.startActivity(intent);
		}  else if(!url.toLowerCase().startsWith("newsapp://setpageshare")){
			if (url.startsWith("http")) {
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				int hitTestResultType = hitTestResult.getType();
				// An unknown hit-test type means no tapped element is behind the navigation, so
				// the page loads in place instead of in a new screen.
				if (hitTestResult == null || hitTestResultType == WebView.HitTestResult.UNKNOWN_TYPE
						) {
					return false;
				} else {
					Intent intent = new Intent(adtailView, DefaultWeb.class);
					intent.putExtra("INTENT_LINK_URL", url);
					adtailView.startActivity(intent);
					override = true;
				}

			}
					
		}
		return override;

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		adtailView.webView.loadUrl("javascript:stopAllMediaplay()");
		// The user's id and tokens are handed only to pages on the article's own host.
		if (NetworkUtils.isSameHost(url, adtailView.article.getUrl())) {
			adtailView.syncConfig();
		}
		String sub ;
		try {
			sub = URLDecoder.decode(url, "UTF-8");
			if (sub.contains("TypeValue") && sub.contains("MediaType")
					&&  sub.contains("ImgSrc")
					&&  sub.contains("Title") &&  sub.contains("Description")) {
				int equalsIndex = sub.indexOf("=");
				int ampersandIndex = sub.indexOf("&");
				 adtailView.typeValue= sub.substring(equalsIndex + 1, ampersandIndex);
				Logger.debug("WebNewsActivity",adtailView.typeValue+">sub我调了");
						}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
			/* 调用系统内置的播放器 */
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(Uri.parse(url), "video/*");
			adtailView.startActivity(it);
		} else if (url.endsWith(".apk") || url.endsWith(".APK")) {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			adtailView.startActivity(it);
		} else if ((adtailView.article.getType() == 5)
				|| (url.indexOf("#IsLogin") != -1)) {
			Logger.debug("WebNewsActivity","调了zlARTICLE_TYPE_VOTEvvvvvvvvvvvvvvvvvvvvvv");
			 
			try {
				// Example: decoded '...?TypeValue=7&MediaType=5&...' drops everything up to the
				// first '&', then takes '5' between the next '=' and '&'. A value of 5 on the
				// article's host pushes session settings again. Non-numeric text makes parseInt
				// throw, which is logged.
				String decode = URLDecoder.decode(url, "UTF-8");
				if (decode.contains("MediaType")) {
					String rest = decode.substring(decode.indexOf("&")+1, decode.length());
					String sub2 = rest.substring(rest.indexOf("=")+1, rest.indexOf("&"));
				int value		=	Integer.parseInt(sub2);
				Logger.debug("WebNewsActivity",sub2+"调了>>value");
				
				 if(value==5 && NetworkUtils.isSameHost(url, adtailView.article.getUrl())){
					 adtailView.syncConfig();
					 }
				}
				 
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }

		// fontPending makes the stored zoom apply only after the first finished load. Zoom '1.2'
		// maps to mode 1, '0.8' to 3 and anything else to 2, which is the same numbering the
		// font-size dialog buttons use.
		if (adtailView.fontPending) {
			adtailView.fontPending = false;

			String zoom = UserSession.getSettings().getFontZoom();
			if ("1.2".equals(zoom)) {
				adtailView.fontMode = 1;
			} else if ("0.8".equals(zoom)) {
				adtailView.fontMode = 3;
			} else {
				adtailView.fontMode = 2;
			}
			// The zoom string goes into the script call unquoted, so the page receives it as a
			// number literal.
			adtailView.webView
					.loadUrl("javascript:fontZoom( " + zoom + ")");
		}

		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
