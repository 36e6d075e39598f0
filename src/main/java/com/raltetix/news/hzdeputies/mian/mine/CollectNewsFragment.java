/*
 * Shows the signed-in user's collected articles for one type value as a paged, pull-to-refresh
 * swipe list, and lets each row be removed from the collection. onCreateView inflates the layout,
 * then onActivityCreated clears the lists and wires the list view to the listener classes in this
 * package. Those listeners share this fragment's articles, listView and loadTask. The refresh
 * header starts LoadCollectTask(true) and scrolling to the end starts LoadCollectTask(false); both
 * fill articles, which the active adapter displays. Swipe-menu taps go through deleteCollect to
 * DeleteCollectTask, which drops the row on success.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.ArticleListAdapter;
import com.raltetix.news.hzdeputies.adapter.NewsArticleListAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.CollectResult;
import com.raltetix.news.hzdeputies.model.GetArticleListResult;
import com.raltetix.news.hzdeputies.param.CollectJsonParam;
import com.raltetix.news.hzdeputies.param.CollectNewParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenuCreator;
import com.raltetix.news.hzdeputies.views.listview.SwipeMenuListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class CollectNewsFragment extends Fragment {


    /**
     * Load-more footer. It is attached only while the last page returned articles, and
     * CollectScrollListener uses its presence to decide whether another page may be loaded.
     */
    private MoreFooter footer;
	/**
	 * Read from the arguments. The value 4 selects NewsArticleListAdapter and any other value
	 * ArticleListAdapter; it is sent with every load and delete request.
	 */
	private int typeValue;
	/**
	 * No-content header, created when there is nothing to show and removed again when a refresh
	 * gets a response.
	 */
	private View emptyView;
	SwipeMenuListView listView;
	private ArticleListAdapter listAdapter;
    private NewsArticleListAdapter collectAdapter;
    /**
     * Zero-based index of the last page requested. Requests send page + 1, so page 0 fetches
     * server page 1.
     */
    private int page;
    private List<Article> topArticles = new ArrayList<Article>();
    /**
     * Backing list shared by both adapters and the menu click listener; swipe-menu positions index
     * straight into it.
     */
    List<Article> articles = new ArrayList<Article>();
    /**
     * The current load, or null once one completes; the listeners check it before starting
     * another.
     */
    LoadCollectTask loadTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        typeValue = getArguments().getInt("TypeValue");
    }

    public static CollectNewsFragment newInstance(int typeValue){
        CollectNewsFragment f = new CollectNewsFragment();
        Bundle args=new Bundle();
        args.putInt("TypeValue", typeValue);
        f.setArguments(args);
        return f;
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_collect_news, null);
		initViews(view);
		return view;
	}
	
	private void initViews(View view) {
        footer = new MoreFooter(getActivity());
		listView=(SwipeMenuListView) view.findViewById(R.id.listview_collectnews);
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetAndLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("hhh", "setUserVisibleHint==" + isVisibleToUser);
        // Shows the offline toast when the fragment becomes visible while already resumed;
        // onResume covers the case where it becomes visible by resuming.
        if (isVisibleToUser && isResumed()) {
            showNetworkToast();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the page the user is looking at shows the offline toast on resume.
        if (getUserVisibleHint()) {
            showNetworkToast();
        }
        Log.d("hhh", "onResume==");
    }

    private void showNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }
	
	/**
	 * Empties both lists before setupList so the first load starts from a clean state.
	 */
	private void resetAndLoad() {
        this.topArticles.clear();
        this.articles.clear();
        setupList();
	}

    private void setupList() {
        listView.setOnRefreshHeaderListener(new CollectRefreshListener(this));
        listView.setOnScrollListener(new CollectScrollListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));

        // The adapter chosen here must match the one notified in both tasks, which repeat the same
        // typeValue == 4 test.
        if (typeValue == 4) {
			this.collectAdapter = new NewsArticleListAdapter(this.getActivity(), articles, false);
			listView.setAdapter(this.collectAdapter);
		} else {
			this.listAdapter = new ArticleListAdapter(this.getActivity(), articles);
			listView.setAdapter(this.listAdapter);
		}
        initMenu();

		listView.instantLoad(this.getActivity());

		// Adds a 20-pixel spacer row in the subscribe background colour above the items.
		View v = new View(this.getActivity());
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20);
		v.setBackgroundColor(getResources().getColor(
				R.color.subscribe_bg));
		v.setLayoutParams(param);
		listView.addHeaderView(v);
    }

    /**
     * Starts the delete on a background task. Any exception thrown while starting it is swallowed,
     * leaving the list unchanged and showing no message.
     */
    final void deleteCollect(Article article, int position) {
        try {
            new DeleteCollectTask(article, position).execute();
        } catch (Exception e) {
        }
    }
    private void initMenu() {
		SwipeMenuCreator creator = new CollectMenuCreator(this);
		listView.setMenuCreator(creator);
		listView.setOnMenuItemClickListener(new CollectMenuItemClickListener(this));
		listView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
	}

    /**
     * True when no load exists or the last one is pending or finished; this is the exact opposite
     * of isTaskRunning.
     */
    final boolean isTaskIdle() {
        return loadTask == null
                || loadTask.getStatus() != AsyncTask.Status.RUNNING;
    }

    final boolean isTaskRunning() {
        return loadTask != null
                && loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Loads one page of collected articles. The constructor flag decides whether the result
     * replaces the list or is appended to it.
     */
    class LoadCollectTask extends AsyncTask<Void, Void, GetArticleListResult> {

        private boolean isRefresh;
        private ApiClient client;

        public LoadCollectTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        protected void onPreExecute() {
            // A refresh resets to page 0. A load-more advances page before the background request
            // reads it, and puts the footer into its loading state.
            if (this.isRefresh) {
                page = 0;
            } else {
                page++;
                footer.loading();

            }
        }

        @Override
        protected GetArticleListResult doInBackground(Void... params) {
            CollectNewParam param = new CollectNewParam();
            param.setToken(UserSession.getInstance().getToken());
            param.setTypeValue(typeValue);
            // Example: after a refresh page is 0 and server page 1 is requested, and the next
            // load-more sends 2; each page holds 15 items.
            param.setPage(page + 1);
            param.setPageSize(15);
            client = new ApiClient(getActivity(), 2);
            GetArticleListResult result = client.request("https://api.news.example/api/Article/QueryUserCollection",
                    param, GetArticleListResult.class);
            client = null;
            return result;
        }

        @Override
        protected void onPostExecute(GetArticleListResult result) {
            // The fragment may have been detached while the request ran; in that case nothing is
            // touched.
            if (getActivity() == null) {
                return;
            }

            // Top articles replace the previous set only when the response carries some. A
            // non-empty set keeps the empty view from appearing below.
            if (result != null && result.getTopArticle() != null
                    && result.getTopArticle().size() > 0) {
                topArticles.clear();
                topArticles.addAll(result.getTopArticle());

                if (topArticles.size() > 0) {
                }
            }

            // Old rows are cleared only when a response arrived, so a failed refresh keeps the
            // current list on screen.
            if (result != null && isRefresh) {
                articles.clear();
                if (null != emptyView)
                    listView.removeHeaderView(emptyView);
            }
            // A non-empty page appends its rows and keeps or re-adds the footer. An empty or
            // failed page removes the footer, which stops further scroll loads.
            if (result != null && result.getArticleList() != null
                    && result.getArticleList().size() > 0) {

                articles.addAll(result.getArticleList());
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            } else {
                listView.removeFooterView(footer);
            }
            if (typeValue == 4) {
                collectAdapter.notifyDataSetChanged();
            } else {
                listAdapter.notifyDataSetChanged();
            }

            listView.onRefreshHeaderComplete();

            // Marks that no load is in progress, so the listeners may start the next one.
            loadTask = null;

            // A null result always shows the empty view. Otherwise it needs both lists empty and a
            // working network.
            if (result == null
                    || ((articles == null || articles.size() == 0)
                            && NetworkUtils.isNetworkAvailable(getActivity()) && (topArticles == null || topArticles
                            .size() == 0))) {
                listView.removeHeaderView(emptyView);
                emptyView = NoContentView.getView(getActivity());
                listView.addHeaderView(emptyView);
            }
            // The offline toast appears only if this fragment is the visible page.
            if(!NetworkUtils.isNetworkAvailable(getActivity()) && getUserVisibleHint()){
                MyToast.makeToast(getActivity()).show();
            }
        }

    }
	/**
	 * Asks the server to remove one article from the user's collection and, on success, drops that
	 * row locally.
	 */
	private class DeleteCollectTask extends AsyncTask<Integer, Void, CollectResult>{
        private Article article;
        private int position;
        public DeleteCollectTask(Article article, int position) {
            this.article = article;
            this.position=position;
        }

        @Override
        protected CollectResult doInBackground(Integer... params) {
            CollectJsonParam param = new CollectJsonParam();
            param.setTypeValue(typeValue);
            // The article id is sent as a string, together with the user id, token and device key.
            param.setTypeIndex(String.valueOf(article.getId()));
            param.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            param.setToken(UserSession.getInstance().getToken());
            param.setDeviceKey(DeviceUtils.getDeviceKey(CollectNewsFragment.this.getActivity()));
            ApiClient client = new ApiClient(CollectNewsFragment.this.getActivity(), 1);

            return client.request("https://api.news.example/api/Article/DeleteCollection",
                    param, CollectResult.class);
        }

        @Override
        protected void onPostExecute( CollectResult result) {
            super.onPostExecute(result);
            if (getActivity() == null) {
                return;
            }
            // The server message is shown whether the delete succeeded or not; a null result shows
            // nothing at all.
            if (result != null) {
                if (result.getResult()) {
                    // The row is removed by the position captured when the swipe happened, not by
                    // looking the article up again.
                    articles.remove(position);
                    if (typeValue == 4) {
                        collectAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    // Removing the last row adds the no-content header.
                    if (articles.size() == 0) {
                        emptyView = NoContentView
                                .getView(getActivity());
                        listView.addHeaderView(emptyView);
                    }
                    Toast.makeText(getActivity(),
                            result.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(),
                            result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
