/*
 * Shows a paged, pull-to-refresh list of suggestions, filtered by a type and a status picked from
 * two dropdown lists. When the view is created it starts one task that fetches the filter choices
 * and one that loads page 1. The helper listener classes in this package read and write the
 * package-private fields directly: they change a filter and call loadSuggestions(true), toggle the
 * dropdowns, or ask for the next page when the list is scrolled to its end. Each task runs its
 * request off the main thread and merges the result into the shared lists and adapters in
 * onPostExecute. The footer and the empty-state header decide whether paging goes on.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.SuggestionAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.SuggestionClassifyResult;
import com.raltetix.news.hzdeputies.model.SuggestionResult;
import com.raltetix.news.hzdeputies.param.SuggestionParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DeputySuggestionFragment extends Fragment {

    /**
     * This is the latest task started by loadSuggestions, and isLoading reads its status so that
     * the scroll listener does not start a second load-more.
     */
    private SuggestionLoadTask loadTask;
    private LinearLayout firstClassLayout;
    private LinearLayout secondClassLayout;
    private ListView firstListView;
    private ListView secondListView;
    /**
     * These are package-private so that the listener classes can change labels, arrows and panel
     * visibility directly.
     */
    TextView firstClassText;
    TextView secondClassText;
    RelativeLayout firstDropdown;
    RelativeLayout secondDropdown;
    MyRefreshListView refreshListView;
    /**
     * Placeholder header added when a refresh returns no items while online; it stays null until
     * the first such refresh.
     */
    private View emptyView;
    /**
     * The load-more footer; LoadMoreScrollListener only requests the next page while this footer
     * is attached to the list.
     */
    private MoreFooter footerView;
    /**
     * Backing list shared with suggestionAdapter; tasks clear or extend it in place and then
     * notify the adapter.
     */
    private List<SuggestionResult.Model.DataModel> suggestions = new ArrayList<>();
    private SuggestionAdapter suggestionAdapter;
    /**
     * Page number of the latest list request. A refresh sets it to 1 and each load-more request
     * increments it first, so the first request always asks for page 1. A failed request puts back
     * the page it started from.
     */
    private int pageNumber = 0;
    /**
     * Filter values sent with every list request. Each is -1 until the user picks an item, and
     * each is compared with item values to highlight the chosen row.
     */
    int selectedType = -1;
    int selectedStatus = -1;
    /**
     * Open state of each dropdown; every listener that shows or hides a panel keeps these flags in
     * step with its visibility.
     */
    boolean firstDropdownOpen = false;
    boolean secondDropdownOpen = false;
    TypeAdapter typeAdapter;
    StatusAdapter statusAdapter;
    /**
     * Filter choices shared by reference with the two adapters; ClassifyLoadTask refills them in
     * place, and RefreshHeaderListener refetches them when both are empty.
     */
    ArrayList<SuggestionClassifyResult.TypesModel> types = new ArrayList<>();
    ArrayList<SuggestionClassifyResult.StatusModel> statuses = new ArrayList<>();
    /**
     * One listener serves both tab headers and tells them apart by view id.
     */
    private View.OnClickListener classClickListener = new ClassTabClickListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deputies_suggestion_fragment, null);
        // initViews also starts the first loads, so data is requested as soon as the view exists.
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both branches act only once the fragment is resumed, because the views exist only after
        // onCreateView. Becoming visible only warns when offline; it does not reload.
        if(isVisibleToUser&&isResumed()) {
            showNetworkError();
        }
        // Leaving the page closes both dropdowns and resets the flags and arrows, so the page
        // comes back with no open panel.
        if(!isVisibleToUser&& isResumed()){
            firstDropdownOpen=false;
            secondDropdownOpen=false;
            firstDropdown.setVisibility(View.GONE);
            secondDropdown.setVisibility(View.GONE);
            setDropdownArrow(false,firstClassText);
            setDropdownArrow(false,secondClassText);
        }
    }

    /**
     * Shows the app's toast only when NetworkUtils reports that no network is available.
     */
    private void showNetworkError() {
        if(!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    /**
     * Sets up the adapters and listeners, then starts the category load and the page-1 load. The
     * adapters and the footer must exist before either task finishes, because onPostExecute uses
     * them.
     */
    private void initViews(View view) {
        firstListView = (ListView) view.findViewById(R.id.first_listview);
        typeAdapter = new TypeAdapter(types);
        firstListView.setAdapter(typeAdapter);
        firstListView.setOnItemClickListener(new TypeItemClickListener(this));
        secondListView = (ListView) view.findViewById(R.id.second_listview);
        statusAdapter = new StatusAdapter(statuses);
        secondListView.setAdapter(statusAdapter);
        secondListView.setOnItemClickListener(new StatusItemClickListener(this));
        firstClassLayout = (LinearLayout) view.findViewById(R.id.first_class);
        firstClassLayout.setOnClickListener(classClickListener);
        secondClassLayout = (LinearLayout) view.findViewById(R.id.second_class);
        secondClassLayout.setOnClickListener(classClickListener);
        firstClassText = (TextView)view.findViewById(R.id.text_one);
        secondClassText = (TextView)view.findViewById(R.id.text_tow);
        firstDropdown = (RelativeLayout)view.findViewById(R.id.rl_one);
        firstDropdown.setOnClickListener(new FirstDropdownCloseListener(this));
        secondDropdown = (RelativeLayout)view.findViewById(R.id.rl_tow);
        secondDropdown.setOnClickListener(new SecondDropdownCloseListener(this));

        refreshListView = (MyRefreshListView) view.findViewById(R.id.listview_deputy);
        suggestionAdapter = new SuggestionAdapter(getActivity(), suggestions);
        refreshListView.setAdapter(suggestionAdapter);
        refreshListView.instantLoad(getActivity(), true);
        // The footer is built and reset here but left detached. SuggestionLoadTask attaches it
        // after the first result, so load-more stays off until then.
        footerView = new MoreFooter(getActivity());
        footerView.reset();
        refreshListView.removeFooterView(footerView);
        // This runs alongside the first list load; the list request does not wait for the filter
        // choices.
        new ClassifyLoadTask().execute();
        loadSuggestions(true);
        refreshListView.setOnRefreshHeaderListener(new RefreshHeaderListener(this));
        refreshListView.setOnScrollListener(new LoadMoreScrollListener(this));
        refreshListView.setOnItemClickListener(new SuggestionItemClickListener(this));
    }

    /**
     * Puts the up or down arrow to the right of the label. setCompoundDrawables uses the bounds
     * the drawable already has, so the bounds are first set to the drawable's minimum size.
     */
    final void setDropdownArrow(boolean up, TextView textView) {
        Drawable drawable;
        if (up) {
            drawable = this.getResources().getDrawable(R.mipmap.select_list_black_up);
        } else {
            drawable = this.getResources().getDrawable(R.mipmap.select_list_black);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);

    }

    /**
     * True from execute until the latest task's onPostExecute has finished; false when no task has
     * been started.
     */
    final boolean isLoading() {
        return this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Each call starts a new task, even while one is running. The filter and refresh listeners
     * call this without checking isLoading; only the scroll listener checks it.
     */
    void loadSuggestions(boolean isRefresh) {
        loadTask = new SuggestionLoadTask(isRefresh);
        loadTask.execute();
    }

    /**
     * Lists the status choices and colors the row whose value equals selectedStatus, so calling
     * notifyDataSetChanged after a pick moves the highlight. It holds the fragment's own statuses
     * list, so refills done by ClassifyLoadTask appear after a notify.
     */
    class StatusAdapter extends BaseAdapter {
        private ArrayList<SuggestionClassifyResult.StatusModel> statusList = new ArrayList<>();

        public StatusAdapter(ArrayList<SuggestionClassifyResult.StatusModel> statuses) {
            this.statusList = statuses;
        }

        @Override
        public int getCount() {
            return this.statusList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.statusList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ItemViewHolder holder = new ItemViewHolder();
            // A new row is inflated only when no view is recycled; a recycled row reuses the
            // holder stored in its tag.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_class, null);
                holder.titleView=(TextView) view.findViewById(R.id.item_title);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            holder.titleView.setText(this.statusList.get(position).getName());
            if (this.statusList.get(position).getValue() == selectedStatus) {
                holder.titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_title_color));
            }
            return view;
        }
    }

    /**
     * Keeps the row's title view in the view tag so that recycled rows skip findViewById.
     */
    private class ItemViewHolder {
        TextView titleView;
    }

    /**
     * Works like StatusAdapter, but for the type choices and selectedType.
     */
    class TypeAdapter extends BaseAdapter {
        ArrayList<SuggestionClassifyResult.TypesModel> typeList = new ArrayList<>();

        public TypeAdapter(ArrayList<SuggestionClassifyResult.TypesModel> types) {
            this.typeList = types;
        }

        @Override
        public int getCount() {
            return this.typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemViewHolder holder = new ItemViewHolder();
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_class, null);
                holder.titleView=(TextView) view.findViewById(R.id.item_title);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            holder.titleView.setText(this.typeList.get(position).getName());
            if (this.typeList.get(position).getValue() == selectedType) {
                holder.titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_title_color));
            }
            return view;
        }
    }

    /**
     * Fetches the type and status choices. On a null result both lists keep their current
     * contents, which lets RefreshHeaderListener retry while they are still empty.
     */
    class ClassifyLoadTask extends AsyncTask<URL, Object, SuggestionClassifyResult> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected SuggestionClassifyResult doInBackground(URL... urls) {
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            String requestUrl = "http://api.example/api/UserExtendApi/GetCaseAdvanceEnums?newspaperGroupIdx=8333";
            return apiClient.request(requestUrl, null, SuggestionClassifyResult.class);
        }

        protected void onPostExecute(SuggestionClassifyResult result) {
            super.onPostExecute(result);
            if (result != null) {
                // The lists are cleared and refilled in place because the adapters hold these same
                // list objects; assigning new lists would leave the adapters showing the old ones.
                types.clear();
                types.addAll(result.getTypes());
                typeAdapter.notifyDataSetChanged();
                statuses.clear();
                statuses.addAll(result.getStatus());
                statusAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Loads one page of suggestions with the current filters; a refresh replaces the list and a
     * load-more appends to it.
     */
    private class SuggestionLoadTask extends AsyncTask<URL, Object, SuggestionResult> {

        private boolean isRefresh;
        /**
         * The field initializer runs in the constructor, before onPreExecute changes pageNumber.
         * Example: after page 3 a load-more asks for page 4, and on a null result pageNumber goes
         * back to 3.
         */
        private int lastPage = pageNumber;

        public SuggestionLoadTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before doInBackground, so the request reads the updated
            // page. Only a load-more shows the footer's loading state.
            if (isRefresh) {
                pageNumber = 1;
            } else {
                footerView.loading();
                pageNumber++;
            }

        }

        protected SuggestionResult doInBackground(URL... urls) {
            SuggestionParam param = new SuggestionParam();
            param.setPage(pageNumber);
            // The filters are read here, when the request is built, not when the task object was
            // created.
            param.setType(selectedType);
            param.setStatus(selectedStatus);
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            String requestUrl = "http://api.example/api/UserExtendApi/GetAllCaseAdvanceList";
            return apiClient.request(requestUrl, param, SuggestionResult.class);
        }

        protected void onPostExecute(SuggestionResult result) {
            super.onPostExecute(result);
            // On a null result the list and the page stay as they were, but the header still
            // completes and the footer is still handled below.
            if (result != null) {
                if (isRefresh) {
                    suggestions.clear();
                    // The earlier placeholder is removed only while online, so an offline refresh
                    // keeps it in place.
                    if (NetworkUtils.isNetworkAvailable(getActivity())&&emptyView!= null) {
                        refreshListView.removeHeaderView(emptyView);
                    }
                }
                // On a refresh the list was cleared just above, so afterwards it holds only this
                // page; on a load-more the page is appended.
                ArrayList<SuggestionResult.Model.DataModel> data = result.getModel().getData();
                suggestions.addAll(data);
                suggestionAdapter.notifyDataSetChanged();
            } else {
                pageNumber = lastPage;
            }

            refreshListView.onRefreshHeaderComplete();
            // The "no content" placeholder appears, in place of any earlier one, only when a refresh
            // ends with zero items while online. Otherwise the footer is attached once, with the
            // count check stopping duplicates, and reset.
            if (isRefresh && suggestions != null && suggestions.size() == 0&&NetworkUtils.isNetworkAvailable(getActivity())) {

                refreshListView.removeHeaderView(emptyView);
                emptyView = NoContentView.getView(getActivity());
                refreshListView.addHeaderView(emptyView);
            } else {
                if (refreshListView.getFooterViewsCount() == 0) {
                    refreshListView.addFooterView(footerView);
                }
                footerView.reset();
            }
            // The offline warning is checked after every finished load, but it is shown only while
            // the page is visible to the user.
            if(!NetworkUtils.isNetworkAvailable(getActivity())){
                if(getUserVisibleHint())
                    MyToast.makeToast(getActivity()).show();
            }
        }
    }


}
