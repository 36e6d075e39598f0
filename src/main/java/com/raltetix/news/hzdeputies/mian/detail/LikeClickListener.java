/*
 * Like button for the commented news screen. It starts the praise task on every tap, but only the
 * first tap while unliked turns the icon red, plays the animation and shows a badge.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.views.BadgeView;

import java.net.URL;

class LikeClickListener implements View.OnClickListener {
	LikeClickListener(WebNewsHasCommentActivity activity) {
		this.activity = activity;
	}

	final WebNewsHasCommentActivity activity;

	@Override
	public void onClick(View v) {
		activity.new PraiseTask().execute(new URL[0]);
		if (!activity.isPraised) {
			activity.praiseBtn.setImageResource(R.mipmap.dianzan_img_new_red);
			activity.isPraised = true;
			activity.praiseBtn.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.trans_click_a_like_web));
			// The badge is created once and reused; its text is the article's stored like count
			// plus one, for example a stored 41 shows 42.
			if (activity.praiseBadge == null) {
				activity.praiseBadge = new BadgeView(activity,
						activity.praiseBtn);
			}
			activity.praiseBadge.setText("" + (activity.article.getZambiaCount() + 1));
			activity.praiseBadge.setTextSize(10);
			activity.praiseBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			activity.praiseBadge.show();
		}
	}

}
