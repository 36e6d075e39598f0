/*
 * Shows one column's articles in a pull-to-refresh list, with a banner header of top articles and
 * a load-more footer. When online, an ArticleLoadTask asks the server for a page. handleResult
 * saves that page to the local database through SaveArticlesCallable, then loadFromDatabase reads
 * it back into the articles and topArticles lists that feed the adapter and the banner. When
 * offline, initData fills those lists straight from the database. Load type 0 or 1 starts again
 * from the first page and type 2 appends the next one. The listeners in this package start these
 * loads and read classifyId, title, articleDao, adapter and loadTask directly. More pages can load
 * only while the footer is attached.
 */
package com.raltetix.news.hzdeputies.mian;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.NewsArticleListAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.c.ImageLoader;
import com.raltetix.news.hzdeputies.c.ScreenUtils;
import com.raltetix.news.hzdeputies.db.DatabaseHelper;
import com.raltetix.news.hzdeputies.db.dao.ArticleDao;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetArticleListResult;
import com.raltetix.news.hzdeputies.param.GetArticleListParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.misc.TransactionManager;
import com.obdedex.lib.communication.http.ApiClient;
import com.youth.banner.Banner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends Fragment {
    MyRefreshListView listView;//下拉刷新的ListView控件
    private MoreFooter footer;//上拉加载的footerview
    private View headerView;//顶部置顶文章列表
    private View noContentView;
    /**
     * Result of the last network check, set by initData and checkNetwork; initData uses it to
     * choose between a database read and a server task.
     */
    private boolean online;
    private Activity activity;
    //分类的id,标题
    Long classifyId;
    /**
     * Zero-based index of the last page loaded. The server request sends pageIndex + 1, while the
     * database query takes pageIndex itself, both with page size 15.
     */
    private int pageIndex = 0;//列表页数
    String title;
    NewsArticleListAdapter adapter;//列表文章适配器
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * reassigned; each change must be followed by notifyDataSetChanged.
     */
    private List<Article> articles = new ArrayList<>();//文章列表
    private List<Article> topArticles = new ArrayList<>();//顶部置顶文章列表
    /**
     * Stays null if the DAO constructor throws in onCreate.
     */
    ArticleDao articleDao;
    /**
     * The task started most recently. handleResult sets it back to null when it finishes, and
     * isLoading reads it.
     */
    ArticleLoadTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With arguments present but a key missing, getLong gives 0 and getString gives null;
            // with no arguments at all, both fields stay null.
            classifyId = getArguments().getLong("columngetId");//栏目id
            title = getArguments().getString("titlename");//标题
        }
        // onCreate runs after onAttach, so getActivity is set when getDatabaseHelper asks for the
        // helper. If the constructor throws, the error is dropped.
        try {
            articleDao = new ArticleDao(getDatabaseHelper());
        } catch (SQLException e) {
        }
    }

    public void scrollToTop() {
        if (listView != null) {
            // Position 0 includes header views, so this scrolls to the banner when one is
            // attached.
            listView.setSelection(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must be an Activity or this cast fails. The footer is made here so initData in
        // onCreateView can use it.
        this.activity = (Activity) context;
        footer = new MoreFooter(context);
        Log.d("hhh", "onAttach");
        super.onAttach(context);
    }

    protected AheadApplication app;//整个程序的全局变量


    //=================Database start=====================
    private volatile DatabaseHelper databaseHelper = null;

    /**
     * Gets the ORMLite helper from OpenHelperManager on first use and returns the cached instance
     * after that.
     */
    public DatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this.getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_list, container, false);
        // bindViews must run before initData, because initData sets the adapter on listView.
        app = new AheadApplication();
        bindViews(view);//下拉刷新的文件列表listview绑定
        initData(inflater);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("hhh", "setUserVisibleHint==" + isVisibleToUser);
        // In a ViewPager this runs when the page is swiped into view. The isResumed check skips
        // the call made before the fragment has started, and an offline result shows a toast.
        if (isVisibleToUser && isResumed()) {
            checkNetwork();
        }
    }

    private void checkNetwork() {
        online = NetworkUtils.isNetworkAvailable(activity);
        if (!online) {
            MyToast.makeToast(activity).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void bindViews(View view) {
        listView = (MyRefreshListView) view.findViewById(R.id.create_newlist);
    }

    /**
     * Resets the list state and does the first load. It cancels any running task, clears both
     * lists and the footer, and sets the page back to 0. It then fills the first page from the
     * database when offline, or starts an ArticleLoadTask of type 1 when online.
     */
    private void initData(final LayoutInflater inflater) {
        online = NetworkUtils.isNetworkAvailable(this.getActivity());
        adapter = new NewsArticleListAdapter(getActivity(), articles, false);
        listView.setAdapter(adapter);
        if (online) {
            listView.instantLoad(this.activity, true);
        }
        footer.reset();
        listView.removeFooterView(footer);
        articles.clear();
        topArticles.clear();
        // cancel(true) stops onPostExecute from running for the old task, so its result cannot
        // land on top of this load.
        if (isLoading()) loadTask.cancel(true);
        if (articles != null && articles.size() > 0) {
            articles.clear();
        }
        pageIndex = 0;
        setListeners();
        // Offline path: the first page and the top articles come from the cache. A banner is added
        // only when there are top articles, and the footer only when there are regular articles.
        if (!online) {
            try {
                loadFromDatabase();
                if (this.getActivity() != null) {
                    // 显示置顶文章列表
                    if (topArticles != null && topArticles.size() != 0) {
                        headerView = createBannerHeader(topArticles);
                        listView.addHeaderView(headerView);
                        listView.addIgnoredView(headerView);
                    }
                    // 显示列表
                    if (articles == null || articles.size() == 0) {
                    } else {
                        // Checking the footer count first keeps the footer from being attached
                        // twice.
                        if (listView.getFooterViewsCount() == 0) {
                            listView.addFooterView(footer);
                        }
                        footer.reset();
                        footer.loading();
                    }
                    listView.onRefreshHeaderComplete();
                    adapter.notifyDataSetChanged();
                }
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        } else {
            // Type 1 is a full reload; unlike type 2, it does not advance pageIndex in
            // onPreExecute or handleResult.
            loadTask = new ArticleLoadTask(1);
            loadTask.execute();
        }

    }

    /**
     * True only while a task is RUNNING; a null, PENDING or FINISHED task counts as idle.
     */
    final boolean isLoading() {
        return loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    private void setListeners() {
        //下拉刷新
        listView.setOnRefreshHeaderListener(new RefreshListener(this));
        listView.setOnScrollListener(new ScrollLoadListener(this));
        listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    /**
     * Type 2 loads the next page, and any other type reloads from page 0. When offline, the
     * refresh indicator stops and the lists stay as they are. Example: with pageIndex 0, type 2
     * makes pageIndex 1, asks the server for page 2 and reads database page 1.
     */
    void loadArticles(int type) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            listView.stopRefresh();
            return;
        }
        if (type == 2)
            pageIndex++;
        else {
            // A reload clears both lists and detaches the footer and banner so handleResult can
            // rebuild them. The adapter is not notified until the task finishes.
            pageIndex = 0;
            topArticles.clear();
            articles.clear();
            if (footer != null) {
                listView.removeFooterView(footer);
            }
            if (headerView != null) {
                listView.removeHeaderView(headerView);
            }
        }
        // The caller cancels any earlier task where needed, as RefreshListener does; this line
        // only replaces the reference.
        loadTask = new ArticleLoadTask(type);
        loadTask.execute();
    }

    /**
     * Appends to the lists instead of replacing them, so a type 2 load adds the new page below the
     * rows already shown. Top articles are read only while that list is empty, which happens after
     * a reset, and always from page 0 with size 15.
     */
    private void loadFromDatabase() throws java.sql.SQLException {
        // loads the top articles and the current page from the database
        if (topArticles.size() == 0) {
            topArticles.addAll(articleDao.queryList(classifyId, true, 0, 15));
        }
        articles.addAll(articleDao.queryList(classifyId, false, pageIndex, 15));
    }


    /**
     * Builds a banner view with one image path and one title per article, both at the article's
     * index, so a tap position maps straight back to the list.
     */
    public View createBannerHeader(final List<Article> list) {
        List<String> imagePath = new ArrayList<String>();
        List<String> imageDescrip = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            // Paths that already start with "http" are used as they are; any other path is
            // appended to the fixed base address, so "a.jpg" becomes that base followed by
            // "a.jpg".
            if(list.get(i).getImgSrc()!=null&&list.get(i).getImgSrc().startsWith("http")){
                imagePath.add(list.get(i).getImgSrc());
            }
            else {
                imagePath.add("http://cms.example/"+list.get(i).getImgSrc());
            }

            imageDescrip.add(list.get(i).getTitle());

        }
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.banner_head, null);
        Banner banner = (Banner) head.findViewById(R.id.banner2);
        // Autoplay switches images every 4000 ms.
        banner.setImages(imagePath)
                .isAutoPlay(true)
                .setBannerTitles(imageDescrip)
                .setBannerStyle(5)
                .setImageLoader(new ImageLoader())
                .setDelayTime(4000)
                .start();

        // The listener gets the same list the images came from, so position i opens list.get(i).
        banner.setOnBannerListener(new BannerClickListener(this, list));
        return head;
    }

    /**
     * Loads one page. The request runs on a background thread, and handleResult then updates the
     * database and the list on the main thread. Type 2 appends a page; types 0 and 1 reload from
     * the start.
     */
    class ArticleLoadTask extends AsyncTask<Void, Void, GetArticleListResult> {
        /**
         * Kept so SaveArticlesCallable can reach the fragment's DAO and column id.
         */
        final ArticleListFragment fragment = ArticleListFragment.this;
        private int type;
        private ApiClient client;


        public ArticleLoadTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            // A type 2 load shows the footer's loading state; other types only take away an
            // earlier no-content header.
            if (type == 2) {//底部更多加载
                footer.loading();
            } else {
                // For non-append loads while online, the no-content header is removed. The
                // column's cached articles are deleted only once the server has answered.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    if (noContentView != null)
                        listView.removeHeaderView(noContentView);
                }
            }
        }

        @Override
        protected GetArticleListResult doInBackground(Void... arg0) {
            return requestArticles(arg0);
        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {
            handleResult(result);
        }

        /**
         * Reads classifyId and pageIndex from the fragment when it runs. Server pages start at 1,
         * so pageIndex 0 asks for page 1, with 15 items per page.
         */
        protected GetArticleListResult requestArticles(Void... arg0) {

            final String url = "http://api.example/api/Article/List";

            GetArticleListParam param = new GetArticleListParam();

            param.setClassifyIdx(classifyId);
            // getInt returns 0 when the "flag" argument is absent.
            int flag = getArguments().getInt("flag");
            param.setClassifyType(flag);
            param.setType(-1);


            param.setPageIndex(pageIndex + 1);
            param.setPageSize(15);

            client = new ApiClient(activity, 2);
            return client.request(url, param, GetArticleListResult.class);
        }

        /**
         * Stores the response and redraws the list. A non-null result on a reload first deletes
         * the column's cached rows, so only fresh data is read back. A result with any top or
         * regular articles is saved in one transaction and read back from the database. An empty
         * or null result removes the footer, which stops ScrollLoadListener from asking for more
         * pages, and on a reload it also shows a no-content header.
         */
        protected void handleResult(GetArticleListResult result) {
            super.onPostExecute(result);
            try {
                // An append keeps the cache, because the earlier pages are still on screen and are
                // read from it.
                if (result != null && type != 2) {
                    articleDao.deleteList(classifyId);
                }
                if (result != null && (result.getTopArticle().size() > 0 || result.getArticleList().size() > 0)) {
                    // All inserts commit together or roll back together; an SQLException skips the
                    // rest of this method.
                    TransactionManager.callInTransaction(getDatabaseHelper().getConnectionSource(),
                            new SaveArticlesCallable(this, result));
                    //重新加载列表数据
                    loadFromDatabase();
                    // The footer is attached only if absent, so repeated appends keep a single
                    // footer.
                    if (listView.getFooterViewsCount() == 0) {
                        listView.addFooterView(footer);
                    }
                    footer.reset();
                } else {
                    // An empty append just ends paging; only an empty reload shows the no-content
                    // view.
                    if (type != 2) {
                        if (getActivity() != null) {
                            noContentView = LayoutInflater.from(getActivity()).inflate(R.layout.no_content, null);
                            LinearLayout linearLayout = (LinearLayout) noContentView.findViewById(R.id.no_content_Llayout);
                            // The placeholder is full screen width and two-thirds of screen
                            // height; on a 1920-pixel screen that is 1280.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()) * 2 / 3);

                            linearLayout.setLayoutParams(params);
                            listView.addHeaderView(noContentView);
                        }
                    }
                    listView.removeFooterView(footer);
                }

                // Only reloads start the pull-to-refresh header, so only they close it.
                if (type != 2) {
                    listView.onRefreshHeaderComplete();//关闭刷新
                }
                // Clears the finished task:
                loadTask = null;
                // If the fragment was detached while the task ran, getActivity is null and the
                // view updates are skipped.
                if (getActivity() != null) {
                    //第一次下载或者顶部刷新需要更新轮播图，所以重新生成
                    if (type == 1 || type == 0) {
                        // 显示置顶文章列表
                        if (topArticles == null || topArticles.size() == 0) {
                        } else {
                            headerView = createBannerHeader(topArticles);
                            listView.addHeaderView(headerView);
                            listView.addIgnoredView(headerView);
                        }
                    }
                    // Needed after every load, because the lists were changed in place.
                    adapter.notifyDataSetChanged();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
