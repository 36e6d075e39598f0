/*
 * Shows a paged, pull-to-refresh list of deputies that can be filtered by a first-level class and
 * a second-level group, each picked from a dropdown. onCreateView binds the views and the dropdown
 * adapters. onActivityCreated then attaches the deputies adapter, starts the class load and the
 * first page load together, and installs the refresh, scroll and submit listeners. Listener
 * classes in the same package read and write the package-private fields directly: the expanded
 * flags, selected indexes, class lists and popups. DeputiesLoadTask reads page and the selected
 * indexes when it runs, so callers must set them before calling loadDeputies.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.DeputiesAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.ClassifyDataModel;
import com.raltetix.news.hzdeputies.model.DeputiesClassifyParam;
import com.raltetix.news.hzdeputies.model.DeputiesClassifyResult;
import com.raltetix.news.hzdeputies.model.DeputiesResult;
import com.raltetix.news.hzdeputies.param.DeputiesParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DeputiesListFragment extends Fragment {
    /**
     * Package-private so that DeputiesScrollListener can check whether the footer is attached.
     */
    MyRefreshListView refreshListView;
    private DeputiesAdapter deputiesAdapter;

    private ImageView submitButton;

    // ================================================== 分类切换
    private ListView firstListView, secondListView;
    private LinearLayout firstClassLayout, secondClassLayout;
    /**
     * A popup's visibility is only changed together with the matching expanded flag and arrow
     * icon, both here and in the toggle, popup and item click listeners.
     */
    RelativeLayout firstPopupLayout, secondPopupLayout;
    TextView firstClassText, secondClassText;
    /**
     * Notified by the item click listeners after they change the class lists or the selection.
     */
    FirstClassAdapter firstAdapter;
    SecondClassAdapter secondAdapter;


    /**
     * Created before the first load finishes because onPostExecute adds and resets it. An attached
     * footer is what allows scrolling to the end to load another page.
     */
    private MoreFooter footer;

    /**
     * Empty-state header; it stays null until a refresh first comes back empty while the device is
     * online.
     */
    private View noContentView;

    /**
     * Backing list of deputiesAdapter. A refresh clears it before appending; a load-more only
     * appends.
     */
    private List<DeputiesResult.Model.DataModel> deputies = new ArrayList<>();

    /**
     * Page sent with the next request. A refresh resets it to 1, and each load-more increments it
     * before the request runs. A failed request puts back the page it started from.
     */
    private int page = 0;

    /**
     * Shared by reference with firstAdapter and the listeners, so it is changed in place and never
     * reassigned. After a class load, its first entry is the synthetic all entry with idx -1.
     */
    ArrayList<ClassifyDataModel> firstClasses = new ArrayList<>();
    /**
     * Shared by reference with secondAdapter. It holds the groups for the current first-level
     * choice, headed by an all-groups entry whose idx is -1.
     */
    ArrayList<ClassifyDataModel.SCName> secondClasses = new ArrayList<>();

    /**
     * True while the matching dropdown is shown. The toggle listener reads it to decide whether to
     * open or close.
     */
    boolean firstExpanded = false;
    boolean secondExpanded = false;

    /**
     * Sent as the group and subgroup index of every deputies request. The adapters also compare it
     * with each item's idx to highlight the choice. -1 matches the all entries and means no
     * filter.
     */
    int selectedFirstIdx = -1;
    int selectedSecondIdx = -1;

    /**
     * One instance serves both headers because it dispatches on the clicked view's id.
     */
    private View.OnClickListener toggleListener = new ClassToggleClickListener(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The isResumed checks keep both branches from touching views before onCreateView has
        // bound them. Becoming visible warns when offline; becoming hidden closes both dropdowns,
        // so the page does not return with one left open.
        if (isVisibleToUser && this.isResumed()) {
            checkNetworkAndToast();
        }
        if (!isVisibleToUser && this.isResumed()) {
            firstExpanded = false;
            secondExpanded = false;
            firstPopupLayout.setVisibility(View.GONE);
            secondPopupLayout.setVisibility(View.GONE);
            setArrowIcon(false, firstClassText);
            setArrowIcon(false, secondClassText);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void checkNetworkAndToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.deputies_list_fragment, null);
        bindViews(root);
        return root;
    }

    /**
     * The dropdown adapters wrap firstClasses and secondClasses themselves, so later in-place
     * edits appear after notifyDataSetChanged.
     */
    private void bindViews(View root) {
        refreshListView = (MyRefreshListView) root.findViewById(R.id.listview_deputy);
        submitButton = (ImageView) root.findViewById(R.id.goto_submit);

        firstListView = (ListView) root.findViewById(R.id.first_listview);
        firstAdapter = new FirstClassAdapter(firstClasses);
        firstListView.setAdapter(firstAdapter);
        firstListView.setOnItemClickListener(new FirstClassItemClickListener(this));
        secondListView = (ListView) root.findViewById(R.id.second_listview);
        secondAdapter = new SecondClassAdapter(secondClasses);
        secondListView.setAdapter(secondAdapter);
        secondListView.setOnItemClickListener(new SecondClassItemClickListener(this));
        firstClassLayout = (LinearLayout) root.findViewById(R.id.first_class);
        firstClassLayout.setOnClickListener(toggleListener);
        secondClassLayout = (LinearLayout) root.findViewById(R.id.second_class);
        secondClassLayout.setOnClickListener(toggleListener);
        firstClassText = (TextView) root.findViewById(R.id.text_one);
        secondClassText = (TextView) root.findViewById(R.id.text_tow);
        firstPopupLayout = (RelativeLayout) root.findViewById(R.id.rl_one);
        // A click on the popup container itself closes the popup.
        firstPopupLayout.setOnClickListener(new FirstPopupClickListener(this));
        secondPopupLayout = (RelativeLayout) root.findViewById(R.id.rl_tow);
        secondPopupLayout.setOnClickListener(new SecondPopupClickListener(this));
    }

    /**
     * up true shows the up arrow for an open dropdown, and false shows the down arrow. Bounds
     * must be set by hand because setCompoundDrawables draws nothing without them.
     */
    final void setArrowIcon(boolean up, TextView textView) {
        Drawable drawable = null;
        if (up)
            drawable = getResources().getDrawable(R.mipmap.select_list_black_up);
        else
            drawable = getResources().getDrawable(R.mipmap.select_list_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before any load starts because onPostExecute notifies it.
        deputiesAdapter = new DeputiesAdapter(getActivity(), deputies);
        refreshListView.setAdapter(deputiesAdapter);

        refreshListView.instantLoad(getActivity(), true);
        footer = new MoreFooter(getActivity());
        footer.reset();
        refreshListView.removeFooterView(footer);

        // The class load and the first page load run at the same time. The page is requested while
        // both selected indexes are still -1, so it is unfiltered.
        new ClassifyLoadTask().execute();
        loadDeputies(true);

        refreshListView.setOnRefreshHeaderListener(new DeputiesRefreshListener(this));

        refreshListView.setOnScrollListener(new DeputiesScrollListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    private DeputiesLoadTask deputiesTask;

    /**
     * Tracks only the most recent task, because loadDeputies overwrites the reference. The scroll
     * listener checks this so it does not start a second load-more while one is running.
     */
    final boolean isLoadingDeputies() {
        return deputiesTask != null && deputiesTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /**
     * Starts a new task without cancelling any earlier one. With refresh true the list is replaced
     * from page 1; with false the next page is appended.
     */
    void loadDeputies(boolean refresh) {
        deputiesTask = new DeputiesLoadTask(refresh);
        deputiesTask.execute();
    }

    private class DeputiesLoadTask extends AsyncTask<URL, Void, DeputiesResult> {
        private boolean refresh;
        /**
         * Set when the task is constructed, before onPreExecute changes page. For example, with
         * page 3 a load-more sets page to 4, and a null result puts 3 back.
         */
        private int lastPage = page;

        public DeputiesLoadTask(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (refresh)
                page = 1;
            else {
                // Only a load-more puts the footer into its loading state; onPostExecute resets it
                // afterwards.
                footer.loading();
                page++;
            }
        }

        @Override
        protected DeputiesResult doInBackground(URL... params) {

            DeputiesParam param = new DeputiesParam();
            // Page and filter are read here on the background thread, taken from the fields as
            // they stand when the request starts.
            param.setPage(page);
            param.setGroupIdx(selectedFirstIdx);
            param.setSgroupIdx(selectedSecondIdx);
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            return apiClient.request("http://api.example/api/UserExtendApi/GetAllUserActivityList", param, DeputiesResult.class);
        }

        @Override
        protected void onPostExecute(DeputiesResult deputiesResult) {
            super.onPostExecute(deputiesResult);
            // A null result leaves the list untouched and the page as it was, but the refresh header
            // and the footer are still updated below.
            if (deputiesResult != null) {
                if (refresh) {
                    // A refresh clears the old rows first so the new first page replaces them. The
                    // empty-state header is removed only while the device is online.
                    deputies.clear();
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (noContentView != null)
                            refreshListView.removeHeaderView(noContentView);
                    }
                }
                deputies.addAll(deputiesResult.getModel().getData());
                deputiesAdapter.notifyDataSetChanged();
            } else {
                page = lastPage;
            }

            // Called whether the load succeeded or not, so the pull-to-refresh header always
            // finishes.
            refreshListView.onRefreshHeaderComplete();

            // An empty refresh while online shows a new empty-state header, removing the previous
            // one first so repeated empty results do not stack; this branch does not attach the
            // footer. Otherwise the footer is attached once, checked by footer count, and reset.
            if (refresh && deputies != null && deputies.size() == 0 && NetworkUtils.isNetworkAvailable(getActivity())) {
                refreshListView.removeHeaderView(noContentView);
                noContentView = NoContentView.getView(getActivity());
                refreshListView.addHeaderView(noContentView);
            } else {
                if (refreshListView.getFooterViewsCount() == 0) {
                    refreshListView.addFooterView(footer);
                }
                footer.reset();
            }
            // The offline toast is shown only while the fragment is the visible page.
            if (!NetworkUtils.isNetworkAvailable(getActivity()) && getUserVisibleHint()) {
                MyToast.makeToast(getActivity()).show();
            }
        }
    }

    // ============================ 分类切换

    // ====================================一级adapter
    class FirstClassAdapter extends BaseAdapter {
        /**
         * Replaced by the list passed in, which is firstClasses, so the initial empty list is
         * discarded.
         */
        ArrayList<ClassifyDataModel> items = new ArrayList<>();

        public FirstClassAdapter(ArrayList<ClassifyDataModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int location) {
            return items.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is built on every call but kept only when a row is inflated. Reused
            // rows take their holder from the view tag.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_class, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.titleView.setText(items.get(position).getPNameList().getPName());
            // The entry whose idx equals selectedFirstIdx is drawn in app_color and the others in
            // main_title_color. With no filter (-1), the all entry is the one highlighted.
            if (items.get(position).getPNameList().getIdx() == selectedFirstIdx)
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.app_color));
            else
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.main_title_color));

            return convertView;
        }
    }

    //=====================================二级adapter
    class SecondClassAdapter extends BaseAdapter {
        private ArrayList<ClassifyDataModel.SCName> items = new ArrayList<>();

        public SecondClassAdapter(ArrayList<ClassifyDataModel.SCName> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int location) {
            return items.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_class, null);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_title);
                convertView.setTag(viewHolder);
            } else
                viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.titleView.setText(items.get(position).getSCName());

            // Highlights by idx alone. Every all-groups entry has idx -1, so it is highlighted
            // whenever no subgroup is selected.
            if (items.get(position).getIdx() == selectedSecondIdx)
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.app_color));
            else
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.main_title_color));

            return convertView;
        }
    }

    /**
     * Caches a row's title view so getView does not look it up again.
     */
    private class ViewHolder {
        TextView titleView;
    }

    // ==================================== 类别数据
    class ClassifyLoadTask extends AsyncTask<URL, Integer, DeputiesClassifyResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected DeputiesClassifyResult doInBackground(URL... params) {
            // The class request is sent with both indexes set to -1, the same value the fragment
            // uses for no selection.
            DeputiesClassifyParam deputiesClassifyParam = new DeputiesClassifyParam();
            deputiesClassifyParam.setgIdx(-1);
            deputiesClassifyParam.setsIdx(-1);
            ApiClient apiClient = new ApiClient(getActivity(), 2);
            return apiClient.request("http://api.example/api/UserExtendApi/GetUserPartName", deputiesClassifyParam,DeputiesClassifyResult.class);
        }

        @Override
        protected void onPostExecute(DeputiesClassifyResult deputiesClassifyResult) {
            super.onPostExecute(deputiesClassifyResult);
            // A null result leaves both lists as they were. DeputiesRefreshListener retries the
            // class load on the next refresh while firstClasses is still empty.
            if (deputiesClassifyResult != null) {
                firstClasses.clear();

                // 添加全部代表这一项，且其二级项为全部代表小组所有
                ClassifyDataModel allModel = new ClassifyDataModel();
                // The synthetic entry has idx -1, matching the initial selectedFirstIdx, so
                // choosing it clears the first-level filter.
                ClassifyDataModel.PName allModelName = new ClassifyDataModel.PName();
                allModelName.setIdx(-1);
                allModelName.setPName("全部代表");
                allModel.setPNameList(allModelName);
                firstClasses.add(allModel);

                firstClasses.addAll(deputiesClassifyResult.getModel().getData());

                // The second list is rebuilt as an all-groups entry (idx -1, pIdx -1), followed by
                // the groups of every first-level entry in order. Entries with no group list are
                // skipped.
                ClassifyDataModel.SCName allSecond = new ClassifyDataModel.SCName();
                allSecond.setIdx(-1);
                allSecond.setPIdx(allModel.getPNameList().getIdx());
                allSecond.setSCName("全部代表小组");
                secondClasses.clear();
                secondClasses.add(allSecond);
                for (int i = 0; i < firstClasses.size(); i++) {
                    if (firstClasses.get(i).getSCNameList() != null)
                        secondClasses.addAll(firstClasses.get(i).getSCNameList());
                }
                // Both adapters are notified because both lists were rebuilt in place.
                firstAdapter.notifyDataSetChanged();
                secondAdapter.notifyDataSetChanged();
            }
        }
    }
}
