/*
 * Lists the articles of one subject, fetched from the server page by page, under a banner header
 * built from the subject's big image. onCreate reads the subject id and title from the intent,
 * then setupList attaches the refresh and scroll listeners and an adapter over the shared articles
 * list, and asks the list view to start loading. Each LoadSubjectTask sets the page counter before
 * its request. Its onPostExecute replaces the header on refresh, appends the results, shows or
 * drops the load-more footer and clears loadTask. isIdle and isLoading report whether a load is
 * running.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.NewsArticleListAdapter;
import com.raltetix.news.hzdeputies.c.ImageLoader;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetZhuangTiResult;
import com.raltetix.news.hzdeputies.param.ZhuangTiParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ZhuangTiNew extends BaseActivity {
    MyRefreshListView listView;

    LoadSubjectTask loadTask;
    private View headerView;
    private ImageView backButton;
    private TextView titleView;
    private int subjectId;
    private String title;
    String defaultCategory = "新闻";
    Long columnId;
    private Article article;
    private int page;
    private List<Article> articles = new ArrayList<>();
    private NewsArticleListAdapter adapter;
    private MoreFooter footer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zttate_list);
        this.article = ((Article) getIntent().getSerializableExtra("NEWS_DATA_LIST"));
        initViews();
        loadData();
    }
    private void initViews() {
        // Defaults to 0 when the intent has no subject id.
        this.subjectId = getIntent().getIntExtra("SubjectId", 0);
        this.title = getIntent().getStringExtra("title");
        this.titleView = ((TextView) findViewById(R.id.name_zt));
        this.titleView.setText(title);
        this.listView = ((MyRefreshListView) findViewById(R.id.found_listnew));
       this.footer = new MoreFooter(this);
        this.backButton = (ImageView) findViewById(R.id.lit_back);
        this.backButton.setOnClickListener(new FinishClickListener(this));
        this.listView.setOnItemClickListener(new ArticleItemClickListener(this));
    }

    private void loadData() {
        setupList();
    }

    private void setupList() {
        this.listView.setOnRefreshHeaderListener(new PullRefreshListener(this));
        this.listView.setOnScrollListener(new ListScrollListener(this));
        this.adapter = new NewsArticleListAdapter(this, this.articles, false);
        this.listView.setAdapter(this.adapter);
        this.listView.instantLoad(this);
    }
    final boolean isIdle() {
        // True when no task is stored or the stored one is pending or finished; loadTask is set
        // back to null at the end of onPostExecute.
        return this.loadTask == null || this.loadTask.getStatus() != AsyncTask.Status.RUNNING;
    }
    final boolean isLoading() {
        return this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }
    // Builds the list header banner from the subject's big image and description.
    public View createBannerHeader(GetZhuangTiResult.SubjectArticle entity) {
        List<String> listbanner = new ArrayList<>();
        List<String> listdescription = new ArrayList<>();
        String listurl = entity.getBigImg();
        if (listurl == null || !listurl.startsWith("http")) {
            listbanner.add("http://cms.portal.example/" + listurl);
        } else {
            listbanner.add(listurl);
        }
        listdescription.add(entity.getDescription());
        View bannerView = LayoutInflater.from(this).inflate(R.layout.banner_head, null);
        ((Banner) bannerView.findViewById(R.id.banner2)).setImages(listbanner).isAutoPlay(true).setBannerTitles(listdescription).setBannerStyle(5).setImageLoader(new ImageLoader()).start();
        return bannerView;
    }
    class LoadSubjectTask extends AsyncTask<Void, Void, GetZhuangTiResult> {
        private ApiClient client;
        private boolean isRefresh;
        public LoadSubjectTask(boolean fresh) {
            isRefresh = fresh;
        }

        protected void onPreExecute() {
            // A refresh restarts at page 0; a load-more increments first and shows the footer
            // spinner.
            if (isRefresh) {
                page = 0;
            } else {
                page++;
               footer.loading();
            }
        }

        protected GetZhuangTiResult doInBackground(Void... params) {
            ZhuangTiParam zp = new ZhuangTiParam();
            zp.setNewspaperIdx(Integer.parseInt("8333"));
            zp.setSubjectId(subjectId);
            // The server index is one-based: after a refresh page is 0 and index 1 is requested,
            // and the next load-more raises page to 1 and requests index 2, each holding up to 15
            // items.
            zp.setPageIndex(page + 1);
            zp.setPageSize(15);
            client = new ApiClient(ZhuangTiNew.this, 2);
            GetZhuangTiResult result = this.client.request("http://api.portal.example/api/Article/SubjectList", zp, GetZhuangTiResult.class);
            // The client is dropped once the request returns, so the task holds no reference to it
            // afterwards.
            client = null;
            return result;
        }

        protected void onPostExecute(GetZhuangTiResult result) {
            // The header is rebuilt only on a refresh whose result has a non-empty big image. The
            // old header is removed first, so at most one banner is present.
            if (isRefresh && !(result == null || result.getSubjectArticle() == null || result.getSubjectArticle().getBigImg().length() <= 0)) {
                listView.removeHeaderView(headerView);
                headerView = createBannerHeader(result.getSubjectArticle());
                listView.addHeaderView(headerView);
            }
            if (result == null || result.getArticleList() == null || result.getArticleList().size() <= 0) {
                // An empty or failed page removes the footer, which ends load-more; a refresh that
                // returns nothing leaves the current items in place.
                listView.removeFooterView(footer);
            } else {
                if (isRefresh) {
                    // The list is cleared only when a refresh has new items to replace it with.
                    articles.clear();
                }
                articles.addAll(result.getArticleList());
                adapter.notifyDataSetChanged();
                // Adds the footer back if an earlier empty page had removed it.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
            if (isRefresh) {
                listView.onRefreshHeaderComplete();
            }
            // Clearing the task here makes isIdle true, so the next load can start.
            loadTask = null;
            // After every load, finished or failed, shows a toast when the network is unavailable.
            if (!NetworkUtils.isNetworkAvailable(ZhuangTiNew.this)) {
                MyToast.makeToast(ZhuangTiNew.this).show();
            }
        }
    }
}
