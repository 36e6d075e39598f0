/*
 * Runs the article search screen: a keyword box, a grid of recent keywords stored in shared
 * preferences as a JSON array, and a paged result list with pull-to-refresh. The listener classes
 * in this package work on the package-private fields here (keyword, articles, pageIndex,
 * searchTask, footer). Each listener starts a search by creating a SearchTask, and for a new
 * keyword it must first clear articles and set pageIndex to 0. SearchTask raises pageIndex,
 * requests 15 results over HTTP, appends them, and then switches between the list, the empty view
 * and the history panel. It also adds or removes the footer that allows loading more.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.GetSearchNewsResult;
import com.raltetix.news.hzdeputies.param.GetSearchNewsParam;
import com.raltetix.news.hzdeputies.views.GridViewForScroll;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchActivity extends BaseActivity {
    EditText searchEdit;
    private TextView cancelButton;
    private ImageView clearButton;
    LinearLayout historyLayout;
    private TextView clearHistoryButton;
    MyRefreshListView listView;
    private GridViewForScroll historyGrid;

    /**
     * Opened once in onCreate; holds the SearchHistory string.
     */
    SharedPreferences prefs;
    /**
     * Raw history string as last read or written.
     */
    private String historyJson;
    /**
     * Keyword of the current search, reused by load-more and refresh.
     */
    String keyword;
    LinearLayout emptyLayout;

    private HistoryAdapter historyAdapter;
    ArticleAdapter articleAdapter;

    SearchTask searchTask;

    MoreFooter footer;
    /**
     * Callers set 0 for a new search, and onPreExecute increments it before the request. Example:
     * a new search asks for page 1, and each load-more then asks for 2, 3 and so on.
     */
    int pageIndex = 0;

    /**
     * Shared result list; ArticleAdapter is built on this same list, so appending and notifying
     * updates the view.
     */
    List<Article> articles = new ArrayList<Article>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarColor(R.color.app_color).init();
        prefs = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        initViews();
        bindListeners();
        bindListViewListeners();
    }

    private void initViews() {
        this.searchEdit = (EditText)findViewById(R.id.search_news_edit);
        this.cancelButton = (TextView)findViewById(R.id.cancel);
        this.clearButton = (ImageView)findViewById(R.id.clear_search);
        this.historyLayout = (LinearLayout)findViewById(R.id.search_history);
        this.clearHistoryButton = (TextView)findViewById(R.id.clear_history);
        this.emptyLayout = (LinearLayout)findViewById(R.id.no_page);
        this.listView = (MyRefreshListView)findViewById(R.id.listview);
        this.footer = new MoreFooter(this);
        this.footer.reset();
        // The footer is created but stays out of the list until a first page arrives, and
        // LoadMoreScrollListener checks for its presence.
        this.listView.removeFooterView(this.footer);
        this.historyGrid = (GridViewForScroll)findViewById(R.id.search_history_grid);
        // Fills the history grid at startup, or hides the panel when nothing is stored.
        refreshHistory();
    }

    private void bindListeners() {
        this.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.clearButton.setOnClickListener(new ClearSearchListener(this));
        this.cancelButton.setOnClickListener(new BackClickListener(this));
        this.clearHistoryButton.setOnClickListener(new ClearHistoryListener(this));
        this.historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    final void refreshHistory(){
        List<String> keywords = loadHistory();
        if(keywords == null || keywords.size() == 0){
            this.historyLayout.setVisibility(View.GONE);
        }else{
            // Builds a new adapter each time so the grid shows the current stored list.
            // HistoryAdapter may append an empty entry to this list.
            this.historyAdapter = new HistoryAdapter(keywords);
            this.historyGrid.setAdapter(this.historyAdapter);
            this.historyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindListViewListeners(){
        this.listView.setOnItemClickListener(new ArticleItemClickListener(this));
        this.listView.setOnRefreshHeaderListener(new RefreshListener(this));
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }



    /**
     * True from execute until after onPostExecute, because AsyncTask reports FINISHED only then.
     */
    final boolean isSearching(){
        return (this.searchTask != null && this.searchTask.getStatus() == AsyncTask.Status.RUNNING);
    }

    /**
     * One search request. silent is true for a new search or a refresh, so the footer is not shown
     * loading, and false for a load-more.
     */
    class SearchTask extends AsyncTask<URL, Void, GetSearchNewsResult>
    {
        private String keyword;
        private boolean silent;

        @Override
        protected GetSearchNewsResult doInBackground(URL... urls) {
            return search(urls);
        }

        @Override
        protected void onPostExecute(GetSearchNewsResult result) {
            showResult(result);
        }

        public SearchTask(String keyword, boolean silent) {
            this.keyword = keyword;
            this.silent = silent;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(!silent){
                footer.loading();
            }
            // Runs on the main thread before search, so the request sees the new page number.
            pageIndex++;
        }

        protected GetSearchNewsResult search(URL... urls) {
            // Asks for 15 results per page for the current session's token; the other arguments
            // are passed as they are.
            GetSearchNewsParam param = new GetSearchNewsParam("8333", this.keyword, UserSession.getInstance().getToken(), pageIndex, 15);
            ApiClient httpClient = new ApiClient(SearchActivity.this, 2);
            // showResult treats a null result as a failed request.
            return httpClient.request("https://api.example/api/Article/SearchArticle", param, GetSearchNewsResult.class);
        }

        protected void showResult(GetSearchNewsResult result) {
            super.onPostExecute(result);

            if(result != null){
                listView.onRefreshHeaderComplete();

                // The footer is added once and set idle, then taken out again below when no
                // further page is expected.
                if(listView.getFooterViewsCount() ==0){
                    listView.addFooterView(footer, null, false);
                }
                footer.reset();

                // Example: a first page with a total count of 9 removes the footer, so scrolling
                // never asks for page 2.
                if(result.getTotalCount() < 15 && pageIndex ==1){
                    listView.removeFooterView(footer);
                }

                // An empty page shows the empty view only on page 1. On later pages it just drops
                // the footer, which ends load-more.
                if(result.getArticleList() == null || result.getArticleList().size() == 0){
                    if(pageIndex == 1)
                    {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    listView.removeFooterView(footer);
                }
                else{
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);

                    articles.addAll(result.getArticleList());
                    // The first page gets a new adapter that highlights this task's keyword. Later
                    // pages only notify the existing adapter, which wraps the same list.
                    if(pageIndex == 0 || pageIndex == 1){
                        listView.setAdapter(articleAdapter = new ArticleAdapter(articles, keyword));
                    }else{
                        articleAdapter.notifyDataSetChanged();
                    }
                }
            }else{
                // A failed request hides the list and removes the footer, on any page.
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                listView.removeFooterView(footer);
            }
        }
    }


    /**
     * Lists result titles and colors the first occurrence of the search keyword in the app color.
     */
    class ArticleAdapter extends BaseAdapter
    {
        private List<Article> articles = new ArrayList<Article>();
        private String highlight;

        public ArticleAdapter(List<Article> articles, String highlight){
            // Keeps a reference to the activity's list, so appending there and calling
            // notifyDataSetChanged is enough.
            this.articles = articles;
            this.highlight = highlight;
        }

        @Override
        public int getCount() {
            return this.articles.size();
        }

        @Override
        public Object getItem(int i) {
            return this.articles.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new holder is made each time, but a recycled row replaces it with the holder
            // stored in its tag.
            TitleHolder holder = new TitleHolder();
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.item_simple_text, null);
                holder.titleView = (TextView)view.findViewById(R.id.item_title);
                view.setTag(holder);
            }else{
                holder = (TitleHolder) view.getTag();
            }

            String title = this.articles.get(i).getTitle();
            // indexOf is case-sensitive and finds only the first match. Example: title "City news
            // today" with keyword "news" gives pos 5, coloring characters 5 up to 9.
            int pos = title.indexOf(this.highlight);
            if(pos != -1){
                SpannableStringBuilder span = new SpannableStringBuilder(title);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), pos, pos + this.highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.titleView.setText(span);
            }else{
                holder.titleView.setText(title);
            }

            return  view;
        }
    }


    /**
     * Reads SearchHistory and parses it as a JSON array of strings in stored order, newest first
     * as saveHistory writes them. On a JSONException the trace is printed and any entries read
     * before the error are returned.
     */
    private List<String> loadHistory(){
        List<String> history = new ArrayList<String>();
        this.historyJson = prefs.getString("SearchHistory", "");
        if(this.historyJson == null && this.historyJson.length() == 0){
            history = null;
        }else{
            try {
                JSONArray array = new JSONArray(this.historyJson);
                for(int i = 0; i < array.length(); i++){
                    history.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return history;
    }

    /**
     * Moves newKeyword to the front of the stored history, dropping earlier copies of it, and
     * writes the list back as a JSON array.
     */
    final void saveHistory(String newKeyword){
        this.historyJson = prefs.getString("SearchHistory", "");
        List<String> history = loadHistory();
        if(history == null && history.size() == 0){
            this.historyJson = "[" + newKeyword + "]";
        }else{
            for(int i =0; i< history.size(); i++){
                if(history.get(i).equals(newKeyword)){
                    history.remove(i);
                }
            }

            history.add(0, newKeyword);
            JSONArray array = new JSONArray();
            // Only indices 0 to 5 are put into the array, so at most six keywords are stored.
            // Example: seven entries after the insert lose the oldest one.
            for(int i=0; i< history.size(); i++){
                if(i > 5){
                    history.remove(i);
                    continue;
                }

                array.put(history.get(i));
            }

            this.historyJson = array.toString();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("SearchHistory", this.historyJson);
        // commit writes synchronously, so a later loadHistory sees the new list.
        editor.commit();
    }

    /**
     * Caches a row's title view in its tag so recycled rows skip findViewById.
     */
    private class TitleHolder
    {
        public TextView titleView;
    }

    private class HistoryAdapter extends BaseAdapter
    {
        private List<String> keywords = new ArrayList<String>();

        public HistoryAdapter(List<String> keywords){
            this.keywords = keywords;
            // Pads an odd count with an empty entry so the grid has an even number of cells, for
            // example 5 keywords become 6. The padding goes into the caller's list itself.
            if(keywords.size() % 2 == 1){
                keywords.add("");
            }
        }

        @Override
        public int getCount() {
            return keywords.size();
        }

        @Override
        public Object getItem(int i) {
            return keywords.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TitleHolder holder = new TitleHolder();
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.item_text_noimg, null);
                holder.titleView = (TextView)view.findViewById(R.id.item_title);
                view.setTag(holder);
            }else{
                holder = (TitleHolder) view.getTag();
            }

            holder.titleView.setText(keywords.get(i));

            return view;
        }
    }


}
