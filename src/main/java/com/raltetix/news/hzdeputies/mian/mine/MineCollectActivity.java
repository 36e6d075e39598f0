/*
 * Shows the collection screen as a TabActivity with four tabs, each an Intent for
 * CollectNewsFragment, under a title bar and pointer tinted with the theme colour from
 * UserSession. initPointer measures the screen and the pointer bitmap to compute each tab's x
 * position. initTabs wires three text labels, and their TabClickListener switches the tab, slides
 * the pointer from the last selected position to the new one and recolours the labels. selectedTab
 * keeps the pointer's current tab between clicks.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.annotation.SuppressLint;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;

public class MineCollectActivity extends TabActivity {
	
    private TabHost tabHost;
    private ImageView tabPointer,back;
    private FrameLayout titleBackground;
    private TextView newsText, publishText, studyText;
    int currentTab = 0;
    private LocalActivityManager localActivityManager = null;
    private int pointerOffset = 0, tabStep, tabPosition2, tabPosition3;
    private int pointerWidth;
    private int selectedTab = 0;
    private int tabPositions[];
    private String themeColor;


    @Override
    protected void onPause() {
        super.onPause();
        this.overridePendingTransition(-1, -1);//去除切换动画
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_collect);
		themeColor = UserSession.getSettings().getThemeColor();
		titleBackground = (FrameLayout) findViewById(R.id.title_bg);
		// Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
		// format it accepts.
		titleBackground.setBackgroundColor(Color.parseColor(themeColor));

        // Tab indicators are empty strings; the visible labels are the separate TextViews wired in
        // initTabs. Tab index 3 has no label, so no click selects it.
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("CollectNew").setIndicator("").setContent(new Intent(this, CollectNewsFragment.class)));
        tabHost.addTab(tabHost.newTabSpec("CollectZhengWu").setIndicator("").setContent(new Intent(this, CollectNewsFragment.class)));
        tabHost.addTab(tabHost.newTabSpec("CollectDianPu").setIndicator("").setContent(new Intent(this, CollectNewsFragment.class)));
        tabHost.addTab(tabHost.newTabSpec("CollectShangPin").setIndicator("").setContent(new Intent(this, CollectNewsFragment.class)));
        // Created in single mode and given the saved state. It is a separate manager from the one
        // the TabActivity uses for its own TabHost.
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        initPointer();//初始化imageView
        initTabs();//初始化tab按钮
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    private void initPointer() {
        tabPointer = (ImageView) findViewById(R.id.tabPointerId);
        tabPointer.setColorFilter(Color.parseColor(themeColor));
        pointerWidth = BitmapFactory.decodeResource(getResources(), R.mipmap.pointer).getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The pointer is centred within a third of the screen width: for a 1080 px screen and a 60
        // px pointer, (360 - 60) / 2 = 150.
        pointerOffset = (((metrics.widthPixels / 3) - pointerWidth) / 2);
        //Matrix 用来移动图片
        Matrix matrix = new Matrix();
        matrix.postTranslate(pointerOffset, 0);
        tabPointer.setImageMatrix(matrix);
        // One step is the offset on both sides plus the pointer width, which is a third of the
        // screen up to integer rounding. With the numbers above it is 360, giving positions 0,
        // 360, 720 and 1080.
        tabStep = (pointerOffset * 2 + pointerWidth);
        tabPosition2 = (2 * tabStep);
        tabPosition3 = (3 * tabStep);
        // Indexed by tab index. TranslateAnimation offsets are relative to the matrix-placed
        // start, so entry 0 is 0.
        tabPositions = new int[]{0, tabStep, tabPosition2, tabPosition3};
    }


    private void initTabs() {
    	back = (ImageView)findViewById(R.id.collect_back);
    	back.setOnClickListener(new MineCollectFinishListener(this));
        newsText = (TextView) findViewById(R.id.collect_news_text);
        publishText = (TextView) findViewById(R.id.collect_publish_text);
        studyText = (TextView) findViewById(R.id.collect_study_text);
        updateTabColors(0);
        newsText.setOnClickListener(new TabClickListener(0));
        publishText.setOnClickListener(new TabClickListener(1));
        studyText.setOnClickListener(new TabClickListener(2));
    }

    @SuppressLint("ResourceAsColor")
    private void updateTabColors(int tabIndex) {
        switch (tabIndex) {
            case 0:
                newsText.setTextColor(Color.parseColor(themeColor));
                publishText.setTextColor(getResources().getColor(R.color.zhibo_title));
                studyText.setTextColor(getResources().getColor(R.color.zhibo_title));
                break;
            case 1:
                newsText.setTextColor(getResources().getColor(R.color.zhibo_title));
                publishText.setTextColor(Color.parseColor(themeColor));
                studyText.setTextColor(getResources().getColor(R.color.zhibo_title));
                break;
            case 2:
                newsText.setTextColor(getResources().getColor(R.color.zhibo_title));
                publishText.setTextColor(getResources().getColor(R.color.zhibo_title));
                studyText.setTextColor(Color.parseColor(themeColor));
                break;
            case 3:
                newsText.setTextColor(getResources().getColor(R.color.zhibo_title));
                publishText.setTextColor(getResources().getColor(R.color.zhibo_title));
                studyText.setTextColor(getResources().getColor(R.color.zhibo_title));
                break;
        }
    }

    
    /**
     * One listener per label, each bound to a fixed tab index.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;
        private Animation animation = null;

        /**
         * @param defaultTabIndex 被选中的Tab的索引
         */
        public TabClickListener(int defaultTabIndex) {
            this.tabIndex = defaultTabIndex;
        }

        @Override
        public void onClick(View v) {
            tabHost.setCurrentTab(tabIndex);
            // The animation is built before selectedTab is updated, so the slide starts from the
            // previous tab's position. For example, going from tab 0 to tab 2 animates from 0 to
            // tabPositions[2].
            animation = new TranslateAnimation(tabPositions[selectedTab], tabPositions[tabIndex], 0, 0);
            selectedTab = tabIndex;
            currentTab = tabIndex;
            // The animation moves only the drawing, so fill-after keeps the pointer at its end
            // position instead of snapping back. The next click starts from
            // tabPositions[selectedTab], which matches that end position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabPointer.startAnimation(animation);
            updateTabColors(tabIndex);
        }
    }
}
