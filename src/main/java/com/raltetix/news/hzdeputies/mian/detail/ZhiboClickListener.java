/*
 * Single click handler for the live-page screen. It dispatches on the clicked view's id to back
 * navigation, the comment popup, the save toggle, dialog cancel and comment send; unknown ids are
 * ignored.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;

import java.net.URL;

class ZhiboClickListener implements View.OnClickListener {
	ZhiboClickListener(ZhiboWebActivity zhiboWebActivity) {
		activity = zhiboWebActivity;
	}

	final ZhiboWebActivity activity;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_zhibo:// 返回
			if (activity.webView.canGoBack()) {
				activity.webView.goBack();
			} else {
				activity.finish();
			}
			break;
		case R.id.comment_zhibo:
			Toast.makeText(activity, "点击发送评论", Toast.LENGTH_SHORT).show();
			// The toast appears before the login check, so it shows even when the popup is not
			// opened.
			if (activity.isLoggedIn()) {// 检查登录
				View  zhibo_parent= activity.findViewById(R.id.zhibo_parent);// 将弹出的评论框控制在当前页面显示
				activity.showPop(zhibo_parent);
			}
			break;
		case R.id.collect_zhibo:// 收藏
			if (activity.isLoggedIn()) {// 检查登录
				// A collectState of 1 means saved, so the tap cancels; any other value starts a
				// save. Nothing happens while logged out.
				if (activity.collectState == 1) {// 取消收藏任务
					activity.new CancelCollectTask(activity.detailArticle)
					.execute(new Integer[0]);
				} else {//未收藏
					activity.new CollectTask().execute(new URL[0]);// 开启 收藏任务
				}
			}
			break;
		case R.id.dia_fcell:
			activity.commentDialog.dismiss();
			break;
		case R.id.videosend_comments:// 评论发送
			// Input is checked by raw length without trimming, so text made only of spaces is
			// submitted.
			if (activity.commentInput.length() == 0
					|| activity.commentInput == null) {
				Toast.makeText(activity.getApplicationContext(),
						activity.getResources().getText(R.string.needcentpn),
						Toast.LENGTH_SHORT).show();
			} else {
				activity.commentDialog.dismiss();
				activity.new SubmitCommentTask().execute();
			}
			break;
		default:
			break;
		}
	}

}
