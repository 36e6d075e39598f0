package com.raltetix.news.hzdeputies.mian;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.ChannelUtils;
import com.raltetix.news.hzdeputies.c.ClassifyOrderComparator;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.db.dao.ClassifyDao;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyList;
import com.raltetix.news.hzdeputies.pdgrid.DragAdapter;
import com.raltetix.news.hzdeputies.pdgrid.DragGrid;
import com.raltetix.news.hzdeputies.pdgrid.OtherAdapter;
import com.raltetix.news.hzdeputies.views.GridViewForScroll;
import com.raltetix.news.hzdeputies.views.ColumnHorizontalScrollView;
import com.gyf.barlibrary.ImmersionBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
  ImageView categoryCloseIcon;
  ImageView completeIcon;
  int currentTab;
  TextView myCategoryText;
  DragAdapter userAdapter;
  OtherAdapter otherAdapter;
  ArrayList<Fragment> fragments;
  int lastSelected;
  ViewPager viewPager;
  FragmentTabAdapter pagerAdapter;
  LinearLayout tabContainer;
  ArrayList<ClassifyInfo> otherClassifies = new ArrayList();
  ArrayList<ClassifyInfo> myClassifies = new ArrayList();
  boolean itemClickDisabled = false;
  AheadApplication app;
  DragGrid userGrid;
  GridViewForScroll otherGrid;
  private LinearLayout rootView;
  private Animation slideInAnim;
  private Animation slideOutAnim;
  private boolean columnPanelShown = false;
  private FrameLayout titleBg;
  private TextView moreCategoryText;
  private ImageView categoryIcon;
  private LinearLayout fragmentContainer;
  private Fragment currentFragment;
  private ClassifyDao classifyDao;
  private LinearLayout moreColumns;
  private RelativeLayout columnLayout;
  private LinearLayout homeBottom;
  int currentPage = 0;
  private ArrayList<Long> classifyIds = new ArrayList();
  private ArrayList<String> classifyNames = new ArrayList();
  private ClassifyList selectedClassifies = new ClassifyList();
  private long parentId = 0L;
  private ColumnHorizontalScrollView scrollView;
  private TextView tempTab;
  private int screenWidth = 0;
  private ArrayList<String> classifyUrls = new ArrayList();
  private ImageView shadeLeft;
  private ImageView shadeRight;
  private List<ClassifyInfo> classifyInfos;
  private String themeColor;
  ClassifyInfo selectedItem;
  public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

  protected void animateAddToMine(View paramView, ClassifyInfo paramColumnInfo, int paramInt)
  {
    if (paramInt != 0) {
      ImageView localImageView = ChannelUtils.getMoveImageView(paramView, this);
      if (localImageView != null) {
        TextView localTextView = (TextView)paramView.findViewById(R.id.text_item);
        int[] arrayOfInt = new int[2];
        localTextView.getLocationInWindow(arrayOfInt);
        this.otherAdapter.setVisible(false);
        this.otherAdapter.addItem(paramColumnInfo);
        new Handler().postDelayed(new MoveAnimationRunnable(this,paramInt, localImageView, arrayOfInt, paramColumnInfo), 50L);
      }
    }
  }

  private void buildColumnTabs(int paramInt)
  {
    this.tabContainer.removeAllViews();
    this.scrollView.setParam(this, this.screenWidth, this.tabContainer, this.shadeLeft, this.shadeRight, this.moreColumns, this.columnLayout);
    for (int i = 0; i < this.classifyNames.size(); i++) {
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.leftMargin = 30;
      localLayoutParams.rightMargin = 30;
      this.tempTab = new TextView(this);
      this.tempTab.setTextAppearance(this, R.style.common_view_item);
      this.tempTab.setBackgroundColor(getResources().getColor(R.color.white));
      this.tempTab.setGravity(17);
      this.tempTab.setId(i);
      this.tempTab.setTextSize(15.0F);
      this.tempTab.setText((CharSequence)this.classifyNames.get(i));
      this.tempTab.setTextColor(getResources().getColor(R.color.main_title_color));
      if (i == paramInt) {
        this.tempTab.setTextColor(getResources().getColorStateList(R.color.app_color));
        this.tempTab.setTextSize(18.0F);
      } else {
        this.tempTab.setTextColor(getResources().getColor(R.color.main_title_color));
        this.tempTab.setTextSize(15.0F);
      }
      this.tempTab.setOnClickListener(new TabClickListener(this));
      this.tabContainer.addView(this.tempTab, i, localLayoutParams);
    }
  }

  private void hideColumnPanel() {
    this.rootView.setAnimation(this.slideOutAnim);
    this.slideOutAnim.start();
    this.rootView.setVisibility(View.GONE);
    this.fragmentContainer.setVisibility(View.VISIBLE);
    this.columnPanelShown = false;
    this.homeBottom.setVisibility(View.VISIBLE);
  }

  @SuppressLint("NewApi")
  final void updateTabSelection(int paramInt)
  {
    this.currentPage = paramInt;
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      this.tempTab = (TextView)this.tabContainer.getChildAt(paramInt);
      int j = this.tempTab.getMeasuredWidth();
      int k = this.tempTab.getLeft();
      this.scrollView.smoothScrollTo(j / 2 + k - this.screenWidth / 2, 0);
    }
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      this.tempTab = (TextView)this.tabContainer.getChildAt(i);
      if (i == paramInt) {
        this.tempTab.setTextColor(getResources().getColor(R.color.app_color));
        this.tempTab.setTextSize(18.0F);
      }
      else
      {
        this.tempTab.setTextColor(getResources().getColor(R.color.main_title_color));
        this.tempTab.setTextSize(15.0F);
      }

    }
  }

  private void initColumns() {
    if ((this.classifyInfos != null) && (this.classifyInfos.size() > 0)) {
      Iterator localIterator1 = classifyInfos.iterator();
      while (localIterator1.hasNext()) {
        ClassifyInfo localClassifyInfo = (ClassifyInfo)localIterator1.next();
        if ("1".equals(localClassifyInfo.getColumnIsAdd()))
                this.myClassifies.add(localClassifyInfo); else
          this.otherClassifies.add(localClassifyInfo);
      }

      Collections.sort(this.myClassifies, new ClassifyOrderComparator());
      Collections.sort(this.otherClassifies, new ClassifyOrderComparator());
    }
    this.userAdapter = new DragAdapter(this, this.myClassifies,themeColor);
    this.userGrid.setAdapter(this.userAdapter);
    this.otherAdapter = new OtherAdapter(this, this.otherClassifies);
    this.otherGrid.setAdapter(this.otherAdapter);
    this.otherGrid.setOnItemClickListener(this);
    this.userGrid.setOnItemClickListener(this);
  }

  private void initViews() {
    this.titleBg = ((FrameLayout)findViewById(R.id.title_bg));
    this.homeBottom = ((LinearLayout)getParent().findViewById(R.id.home_bottom));
    this.categoryIcon = ((ImageView)findViewById(R.id.icon_category));
    this.categoryCloseIcon = ((ImageView)findViewById(R.id.icon_category_close));
    this.scrollView = ((ColumnHorizontalScrollView)findViewById(R.id.mColumnHorizontalScrollView));
    this.tabContainer = ((LinearLayout)findViewById(R.id.mRadioGroup_content));
    this.shadeLeft = ((ImageView)findViewById(R.id.shade_left));
    this.shadeRight = ((ImageView)findViewById(R.id.shade_right));
    this.moreColumns = ((LinearLayout)findViewById(R.id.ll_more_columns));
    this.columnLayout = ((RelativeLayout)findViewById(R.id.rl_column));
    this.rootView = ((LinearLayout)findViewById(R.id.root_view));
    this.slideInAnim = AnimationUtils.loadAnimation(this, R.anim.vertical_enter);
    this.slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.vertical_exit);
    this.viewPager = ((ViewPager)findViewById(R.id.fViewPager));
    this.moreCategoryText = ((TextView)findViewById(R.id.more_category_text));
    this.myCategoryText = ((TextView)findViewById(R.id.my_category_text));
    this.fragmentContainer = ((LinearLayout)findViewById(R.id.framefragment));
    this.userGrid = ((DragGrid)findViewById(R.id.userGridView));
    this.otherGrid = ((GridViewForScroll)findViewById(R.id.otherGridView));
    this.completeIcon = ((ImageView)findViewById(R.id.text_complete));
    this.completeIcon.setColorFilter(Color.parseColor(this.themeColor));
    this.completeIcon.setOnClickListener(this);
    this.categoryIcon.setOnClickListener(this);
    this.categoryCloseIcon.setOnClickListener(this);
    ((ImageView)findViewById(R.id.button_more_columns)).setOnClickListener(new NewsClearListener(this));
    setupColumns(0);
  }

  private void loadColumnsFromDb() {
    this.classifyIds.clear();
    this.classifyNames.clear();
    this.classifyUrls.clear();
    this.parentId = 4L;
    try
    {
      this.classifyDao = new ClassifyDao(getDatabaseHelper());
      this.classifyInfos = this.classifyDao.queryClassifyList(this.parentId, -1L);
      if ((this.classifyInfos != null) && (this.classifyInfos.size() > 0)) {
        this.selectedClassifies.clear();
        Iterator localIterator = this.classifyInfos.iterator();
        while (localIterator.hasNext()) {
          ClassifyInfo localClassifyInfo1 = (ClassifyInfo)localIterator.next();
          if ("1".equals(localClassifyInfo1.getColumnIsAdd()))
            this.selectedClassifies.add(localClassifyInfo1);
        }
        Collections.sort(this.selectedClassifies, new ClassifyOrderComparator());
        Iterator localIterator1 = this.selectedClassifies.iterator();
        while (localIterator1.hasNext()) {
          ClassifyInfo localClassifyInfo2 = (ClassifyInfo)localIterator1.next();
          this.classifyIds.add(Long.valueOf(localClassifyInfo2.getId()));
          this.classifyNames.add(localClassifyInfo2.getName());
          String str = localClassifyInfo2.getUrl();
          this.classifyUrls.add(str);
          Log.d("NewsActivity", str+ ">>>url" );

          Log.d("NewsActivity", localClassifyInfo2.getName()+">>>>查询新闻数据库获取栏目名" );


          Log.d("NewsActivity", localClassifyInfo2.getId()+"UUU"+ localClassifyInfo2.getName() );
        }
        Log.d("NewsActivity", this.selectedClassifies.size()+"查询新闻数据库的集合>>>mClassifys.size()" );

      }
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
  }

  private void selectTab(int paramInt)
  {
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      View localView = this.tabContainer.getChildAt(i);
      if (paramInt != i)
      {
        ((TextView)localView).setTextColor(getResources().getColor(R.color.main_title_color));
        ((TextView)localView).setTextSize(15.0F);
      }
      else {



        ((TextView)localView).setTextColor(getResources().getColor(R.color.app_color));
        ((TextView)localView).setTextSize(18.0F);
        this.viewPager.setCurrentItem(i);
        this.currentTab = i;
      }
    }
  }

  private void setupColumns(int paramInt)
  {
    loadColumnsFromDb();
    buildColumnTabs(paramInt);
    setupPager(paramInt);
  }

  private void setupPager(int paramInt)
  {
    this.fragments.clear();
    for (int i = 0; i < this.classifyNames.size(); i++) {
      Bundle localBundle = new Bundle();
      localBundle.putLong("columngetId", ((Long)this.classifyIds.get(i)).longValue());
      localBundle.putString("titlename", (String)this.classifyNames.get(i));
      localBundle.putString("mUrls", (String)this.classifyUrls.get(i));
      if (((String)this.classifyUrls.get(i)).equals("")) {
        this.currentFragment = new ArticleListFragment();
        localBundle.putInt("flag", 4);
      } else {
        this.currentFragment = new WebViewFragment();
        localBundle.putString("INTENT_LINK_URL", (String)this.classifyUrls.get(i));
      }
      this.currentFragment.setArguments(localBundle);
      this.fragments.add(this.currentFragment);
    }
    this.pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this.fragments, this.classifyNames);
    this.pagerAdapter.notifyDataSetChanged();
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    this.viewPager.setCurrentItem(paramInt);
    this.currentPage = paramInt;
  }

  private void showColumnPanel() {
    this.rootView.setAnimation(this.slideInAnim);
    this.slideInAnim.start();
    this.rootView.setVisibility(View.VISIBLE);
    this.fragmentContainer.setVisibility(View.GONE);
    this.columnPanelShown = true;
    this.homeBottom.setVisibility(View.GONE);
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId()) {
      case R.id.text_complete:
        if (DragGrid.isCanEdit) {
          this.categoryCloseIcon.setVisibility(View.VISIBLE);
          this.myCategoryText.setText(R.string.subscribe_my_category);
          DragGrid.isCanEdit = false;
          this.completeIcon.setImageResource(R.mipmap.sortdelete);

          ChannelUtils.saveChannels(classifyDao, this.myClassifies, this.otherClassifies);
          this.currentTab = this.userAdapter.getCurrentPosition();
          setupColumns(this.currentTab);
          this.pagerAdapter=null;
          this.userAdapter.notifyDataSetChanged();
          return;
        }
        DragGrid.isCanEdit = true;
        this.completeIcon.setImageResource(R.mipmap.complete);
        this.userAdapter.notifyDataSetChanged();
        this.myCategoryText.setText("拖动排序");
        this.categoryCloseIcon.setVisibility(View.INVISIBLE);
        break;
      case R.id.icon_category_close:
        hideColumnPanel();
        selectTab(this.currentTab);
        break;
      case R.id.icon_category:
        showColumnPanel();
        this.userAdapter.setCurrentPosition(this.currentTab);
        this.userAdapter.notifyDataSetChanged();
        break;
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_servicepage);
    this.fragments = new ArrayList();
    this.screenWidth = ScreenUtils.getScreenWidth(this);
    this.themeColor= UserSession.getSettings().getThemeColor();
    this.app = ((AheadApplication)getApplication());
    ImmersionBar.with(this).statusBarView(R.id.top_view).init();
    initViews();
    initColumns();
    showUpdateDialog();
  }

  protected void onResume()
  {
    super.onResume();
    this.titleBg.setOnClickListener(new ItemActionClickListener(this));
    this.userGrid.setLongClickListener(new EditModeListener(this));
    this.userAdapter.setDeleteColumnListener(new DeleteColumnListener(this));
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    if (this.itemClickDisabled) {
      return;
    }
    switch (paramAdapterView.getId()) {
      case R.id.userGridView:
        if (!DragGrid.isCanEdit)
        {
          hideColumnPanel();
          selectTab(paramInt);
        }
        break;
      case R.id.otherGridView:
        ImageView localImageView = ChannelUtils.getMoveImageView(paramView, this);
        if (localImageView != null) {
          TextView localTextView = (TextView)paramView.findViewById(R.id.text_item);
          int[] arrayOfInt = new int[2];
          localTextView.getLocationInWindow(arrayOfInt);
          ClassifyInfo localColumnInfo = ((OtherAdapter)paramAdapterView.getAdapter()).getItem(paramInt);
          this.userAdapter.setVisible(false);
          this.userAdapter.addItem(localColumnInfo);
          Log.i("sss", "userAdapter.addItem");
          new Handler().postDelayed(new NewsFlyAnimTask(this, paramInt, localImageView, arrayOfInt, localColumnInfo), 0L);

          return;
        }
    }
  }

  final void onDragEnd(View paramView, int[] paramArrayOfInt1, int[] paramArrayOfInt2, ClassifyInfo paramColumnInfo, GridView paramGridView) {
    if ((paramGridView instanceof DragGrid)) {
      this.otherAdapter.setVisible(true);
      this.otherAdapter.notifyDataSetChanged();
      this.userAdapter.remove();
    }
    else{
      this.userAdapter.setVisible(true);
      this.userAdapter.notifyDataSetChanged();
      this.otherAdapter.remove();
      ChannelUtils.saveChannels(this.classifyDao, this.myClassifies, this.otherClassifies);
      this.currentTab = this.userAdapter.getCurrentPosition();
      setupColumns(this.currentTab);
      this.pagerAdapter=null;
      this.userAdapter.notifyDataSetChanged();
    }
  }

  public void showUpdateDialog() {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
    String str1 = getResources().getString(R.string.version_name);
    if (str1.compareToIgnoreCase(this.app.updateVersion) < 0)
      localBuilder.setTitle(R.string.app_name).setMessage(String.valueOf(this.app.updateNotes).replace("\\r", "").replace("\\n", "\n")).setPositiveButton(R.string.update_now, new NewsConfirmListener(this)).setNegativeButton(R.string.update_wait, new NewsDismissListener(this)).show();
  }
}
