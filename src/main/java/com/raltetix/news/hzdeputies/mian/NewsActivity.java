/*
 * Hosts the news tab: a row of column tabs above a ViewPager with one fragment per column, plus a
 * slide-in panel for managing columns. Columns are read from the database; the ones marked "1"
 * become tabs, sorted by ClassifyOrderComparator, and fill three parallel lists of id, name and
 * URL. The panel shows two grids, the user's columns and the rest, and the static flag
 * DragGrid.isCanEdit switches it between picking a column and reordering. Moving an item between
 * grids hides it, runs a fly animation and ends in onDragEnd. onDragEnd and the finish button save
 * both lists through ChannelUtils and rebuild the tabs and pager. onCreate must set fragments and
 * themeColor before initViews, and initColumns must run after initViews has loaded the database
 * rows.
 */
package com.raltetix.news.hzdeputies.mian;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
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
  /**
   * Column index the panel treats as current; written by selectTab and by the save paths, and
   * pushed into userAdapter when the panel opens.
   */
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
  /**
   * Page last selected, set by setupPager and updateTabSelection.
   */
  int currentPage = 0;
  /**
   * Parallel to classifyNames and classifyUrls: index i in all three describes the same column,
   * tab i and pager page i.
   */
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
  /**
   * Built during construction with this activity as its argument, before any view exists.
   */
  public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

  /**
   * Moves an item from the user grid to the other grid; position 0 never moves. The item is added
   * to otherAdapter hidden, and its text's window position is recorded as the start point of the
   * animation, posted 50 ms later.
   */
  protected void animateAddToMine(View view, ClassifyInfo info, int position)
  {
    if (position != 0) {
      ImageView moveImageView = ChannelUtils.getMoveImageView(view, this);
      if (moveImageView != null) {
        TextView itemText = (TextView)view.findViewById(R.id.text_item);
        int[] location = new int[2];
        itemText.getLocationInWindow(location);
        this.otherAdapter.setVisible(false);
        this.otherAdapter.addItem(info);
        new Handler().postDelayed(new MoveAnimationRunnable(this,position, moveImageView, location, info), 50L);
      }
    }
  }

  /**
   * Rebuilds the tab row from classifyNames, so loadColumnsFromDb must run first; the selected tab
   * is 18sp in the app colour and the others 15sp.
   */
  private void buildColumnTabs(int selectedTab)
  {
    this.tabContainer.removeAllViews();
    this.scrollView.setParam(this, this.screenWidth, this.tabContainer, this.shadeLeft, this.shadeRight, this.moreColumns, this.columnLayout);
    for (int i = 0; i < this.classifyNames.size(); i++) {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Layout margins are in pixels, giving 30 px on each side of every tab.
      params.leftMargin = 30;
      params.rightMargin = 30;
      this.tempTab = new TextView(this);
      this.tempTab.setTextAppearance(this, R.style.common_view_item);
      this.tempTab.setBackgroundColor(getResources().getColor(R.color.white));
      this.tempTab.setGravity(Gravity.CENTER);
      // The view id equals the index, so tab id, child index and pager page agree.
      this.tempTab.setId(i);
      this.tempTab.setTextSize(15.0F);
      this.tempTab.setText(this.classifyNames.get(i));
      this.tempTab.setTextColor(getResources().getColor(R.color.main_title_color));
      if (i == selectedTab) {
        this.tempTab.setTextColor(getResources().getColorStateList(R.color.app_color));
        this.tempTab.setTextSize(18.0F);
      } else {
        this.tempTab.setTextColor(getResources().getColor(R.color.main_title_color));
        this.tempTab.setTextSize(15.0F);
      }
      this.tempTab.setOnClickListener(new TabClickListener(this));
      this.tabContainer.addView(this.tempTab, i, params);
    }
  }

  /**
   * Hides the panel and restores the fragment area and the parent's bottom bar; columnPanelShown
   * tracks which of the two is visible.
   */
  private void hideColumnPanel() {
    this.rootView.setAnimation(this.slideOutAnim);
    this.slideOutAnim.start();
    this.rootView.setVisibility(View.GONE);
    this.fragmentContainer.setVisibility(View.VISIBLE);
    this.columnPanelShown = false;
    this.homeBottom.setVisibility(View.VISIBLE);
  }

  @SuppressLint("NewApi")
  final void updateTabSelection(int position)
  {
    // Records the page, scrolls the row so that tab sits centred, then restyles every tab.
    this.currentPage = position;
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      this.tempTab = (TextView)this.tabContainer.getChildAt(position);
      int tabWidth = this.tempTab.getMeasuredWidth();
      int tabLeft = this.tempTab.getLeft();
      // Target x is the tab's centre minus half the screen: with a 1080 px screen and a tab at
      // left 900 and 120 wide, it scrolls to 960 - 540 = 420.
      this.scrollView.smoothScrollTo(tabWidth / 2 + tabLeft - this.screenWidth / 2, 0);
    }
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      this.tempTab = (TextView)this.tabContainer.getChildAt(i);
      if (i == position) {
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

  /**
   * Splits the rows loaded by loadColumnsFromDb into the two panel lists. It appends without
   * clearing, so it is called once from onCreate.
   */
  private void initColumns() {
    if ((this.classifyInfos != null) && (this.classifyInfos.size() > 0)) {
      Iterator<ClassifyInfo> iterator = classifyInfos.iterator();
      while (iterator.hasNext()) {
        ClassifyInfo info = iterator.next();
        if ("1".equals(info.getColumnIsAdd()))
                this.myClassifies.add(info); else
          this.otherClassifies.add(info);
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
    // The bottom bar belongs to the parent activity's layout, so this activity must run embedded
    // in a parent that has home_bottom.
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
    // themeColor must already hold a colour string that Color.parseColor accepts, which onCreate
    // sets before calling this.
    this.completeIcon.setColorFilter(Color.parseColor(this.themeColor));
    this.completeIcon.setOnClickListener(this);
    this.categoryIcon.setOnClickListener(this);
    this.categoryCloseIcon.setOnClickListener(this);
    ((ImageView)findViewById(R.id.button_more_columns)).setOnClickListener(new NewsClearListener(this));
    // Builds tabs and pager at the first column; this needs the fragments list created in
    // onCreate.
    setupColumns(0);
  }

  /**
   * Reloads the parallel tab lists from the database. They are cleared first, so a SQLException or
   * an empty query leaves zero tabs.
   */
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
        Iterator<ClassifyInfo> classifyIterator = this.classifyInfos.iterator();
        while (classifyIterator.hasNext()) {
          ClassifyInfo classifyInfo = classifyIterator.next();
          // Only rows whose flag is exactly "1" become tabs; null or any other value is skipped.
          if ("1".equals(classifyInfo.getColumnIsAdd()))
            this.selectedClassifies.add(classifyInfo);
        }
        Collections.sort(this.selectedClassifies, new ClassifyOrderComparator());
        Iterator<ClassifyInfo> selectedIterator = this.selectedClassifies.iterator();
        while (selectedIterator.hasNext()) {
          ClassifyInfo selected = selectedIterator.next();
          this.classifyIds.add(Long.valueOf(selected.getId()));
          this.classifyNames.add(selected.getName());
          String url = selected.getUrl();
          this.classifyUrls.add(url);
          Log.d("NewsActivity", url+ ">>>url" );

          Log.d("NewsActivity", selected.getName()+">>>>查询新闻数据库获取栏目名" );


          Log.d("NewsActivity", selected.getId()+"UUU"+ selected.getName() );
        }
        Log.d("NewsActivity", this.selectedClassifies.size()+"查询新闻数据库的集合>>>mClassifys.size()" );

      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Restyles every tab and moves the pager only for the matching index; an index past the last tab
   * restyles all tabs as unselected and leaves the pager and currentTab unchanged.
   */
  private void selectTab(int position)
  {
    for (int i = 0; i < this.tabContainer.getChildCount(); i++) {
      View view = this.tabContainer.getChildAt(i);
      if (position != i)
      {
        ((TextView)view).setTextColor(getResources().getColor(R.color.main_title_color));
        ((TextView)view).setTextSize(15.0F);
      }
      else {



        ((TextView)view).setTextColor(getResources().getColor(R.color.app_color));
        ((TextView)view).setTextSize(18.0F);
        this.viewPager.setCurrentItem(i);
        this.currentTab = i;
      }
    }
  }

  /**
   * Order matters: the lists must be loaded before tabs and pages are built from them.
   */
  private void setupColumns(int position)
  {
    loadColumnsFromDb();
    buildColumnTabs(position);
    setupPager(position);
  }

  private void setupPager(int position)
  {
    // The same fragments list is refilled and wrapped in a new adapter each time, so old fragments
    // are dropped on every rebuild.
    this.fragments.clear();
    for (int i = 0; i < this.classifyNames.size(); i++) {
      Bundle bundle = new Bundle();
      bundle.putLong("columngetId", this.classifyIds.get(i).longValue());
      bundle.putString("titlename", this.classifyNames.get(i));
      bundle.putString("mUrls", this.classifyUrls.get(i));
      // An empty URL gives a native article list with flag 4; any other URL is shown in a web
      // view.
      if (this.classifyUrls.get(i).equals("")) {
        this.currentFragment = new ArticleListFragment();
        bundle.putInt("flag", 4);
      } else {
        this.currentFragment = new WebViewFragment();
        bundle.putString("INTENT_LINK_URL", this.classifyUrls.get(i));
      }
      this.currentFragment.setArguments(bundle);
      this.fragments.add(this.currentFragment);
    }
    this.pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), this.fragments, this.classifyNames);
    this.pagerAdapter.notifyDataSetChanged();
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    this.viewPager.setCurrentItem(position);
    this.currentPage = position;
  }

  private void showColumnPanel() {
    this.rootView.setAnimation(this.slideInAnim);
    this.slideInAnim.start();
    this.rootView.setVisibility(View.VISIBLE);
    this.fragmentContainer.setVisibility(View.GONE);
    this.columnPanelShown = true;
    this.homeBottom.setVisibility(View.GONE);
  }

  public void onClick(View view)
  {
    switch (view.getId()) {
      case R.id.text_complete:
        // Pressing finish while editing saves both lists, takes the current position from
        // userAdapter and rebuilds the tabs and pager from the saved data.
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
        // Entering edit mode swaps the icon and header text and hides the close icon, so the panel
        // stays open until editing ends.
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
        // Opening the panel marks the current tab in the user grid.
        showColumnPanel();
        this.userAdapter.setCurrentPosition(this.currentTab);
        this.userAdapter.notifyDataSetChanged();
        break;
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_servicepage);
    // Must exist before initViews, whose setupColumns call fills it.
    this.fragments = new ArrayList();
    this.screenWidth = ScreenUtils.getScreenWidth(this);
    this.themeColor= UserSession.getSettings().getThemeColor();
    this.app = ((AheadApplication)getApplication());
    ImmersionBar.with(this).statusBarView(R.id.top_view).init();
    initViews();
    // Runs after initViews, which has already loaded classifyInfos from the database.
    initColumns();
    showUpdateDialog();
  }

  protected void onResume()
  {
    super.onResume();
    // These listeners are attached on each resume; userAdapter must already exist, which
    // initColumns guarantees during onCreate.
    this.titleBg.setOnClickListener(new ItemActionClickListener(this));
    this.userGrid.setLongClickListener(new EditModeListener(this));
    this.userAdapter.setDeleteColumnListener(new DeleteColumnListener(this));
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (this.itemClickDisabled) {
      return;
    }
    switch (parent.getId()) {
      case R.id.userGridView:
        // Outside edit mode a tap closes the panel and uses the grid position directly as the tab
        // index; in edit mode taps do nothing here.
        if (!DragGrid.isCanEdit)
        {
          hideColumnPanel();
          selectTab(position);
        }
        break;
      case R.id.otherGridView:
        ImageView moveImageView = ChannelUtils.getMoveImageView(view, this);
        if (moveImageView != null) {
          TextView itemText = (TextView)view.findViewById(R.id.text_item);
          int[] location = new int[2];
          itemText.getLocationInWindow(location);
          ClassifyInfo info = ((OtherAdapter)parent.getAdapter()).getItem(position);
          // The item is added to userAdapter hidden, and the fly animation is posted so it runs
          // after this handler returns; it is skipped if no moving image can be made.
          this.userAdapter.setVisible(false);
          this.userAdapter.addItem(info);
          Log.i("sss", "userAdapter.addItem");
          new Handler().postDelayed(new NewsFlyAnimTask(this, position, moveImageView, location, info), 0L);

          return;
        }
    }
  }

  /**
   * The source grid decides the direction. From the user grid, only the other grid is revealed and
   * the user adapter's remove() is called. From the other grid, the user grid is revealed, the
   * other adapter's remove() is called, then both lists are saved and the tabs and pager rebuilt.
   */
  final void onDragEnd(View moveView, int[] startLocation, int[] endLocation, ClassifyInfo info, GridView sourceGrid) {
    if ((sourceGrid instanceof DragGrid)) {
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

  /**
   * Shows the update dialog when the bundled version string sorts before app.updateVersion,
   * ignoring case; the comparison is by characters, so "1.2" against "1.3" shows it.
   */
  public void showUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    String versionName = getResources().getString(R.string.version_name);
    // In the notes, the two-character sequence backslash-r is removed and backslash-n is turned
    // into a real newline before display.
    if (versionName.compareToIgnoreCase(this.app.updateVersion) < 0)
      builder.setTitle(R.string.app_name).setMessage(String.valueOf(this.app.updateNotes).replace("\\r", "").replace("\\n", "\n")).setPositiveButton(R.string.update_now, new NewsConfirmListener(this)).setNegativeButton(R.string.update_wait, new NewsDismissListener(this)).show();
  }
}
