/*
 * Shows a paged, pull-to-refresh list of comments involving the signed-in user, for a type string
 * passed through newInstance and appended to the request path. onActivityCreated reads the type,
 * sets CommentAdapter on the list and registers the click, refresh and scroll listeners. loadData
 * starts a refresh LoadCommentTask, which fetches a page, fills comments and updates the footer
 * and empty view. MyCommentItemClickListener opens the item a tapped comment belongs to. page and
 * allPages together decide whether the load-more footer stays.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.MyCommentResult;
import com.raltetix.news.hzdeputies.param.MyCommentParam;
import com.raltetix.news.hzdeputies.views.CircleTransform;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.raltetix.news.hzdeputies.views.NoContentView;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.bumptech.glide.Glide;
import com.obdedex.lib.communication.http.ApiClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCommentFragment extends Fragment {
    private MoreFooter footer;
    MyRefreshListView listView;
    private CommentAdapter adapter;
    /**
     * Rows shown by CommentAdapter. A refresh clears it when a response arrives, and each
     * non-empty page is appended to it.
     */
    private List<MyCommentResult.Data.PageData> comments = new ArrayList<MyCommentResult.Data.PageData>();
    /**
     * Number of pages loaded so far. Each request sends page + 1 and then advances it, so after
     * the first page it is 1.
     */
    private int page;
    /**
     * No-content header, added when the list is empty and the network is up.
     */
    private View emptyView;
    LoadCommentTask loadTask;

    /**
     * Path suffix for the comment request; it is empty until onActivityCreated reads it from the
     * arguments.
     */
    String type="";

    public static MyCommentFragment newInstance(String type) {
        MyCommentFragment f = new MyCommentFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mypage_comment, null);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows the offline toast only when the page becomes visible after the fragment is already
        // resumed.
        if (isVisibleToUser && isResumed()) {
            showNetworkToast();
        }
    }

    private void showNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            MyToast.makeToast(getActivity()).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type is set before initList, whose instantLoad call may start a request that uses it.
        type = getArguments().getString("TYPE");
        initList();

    }

    private void initViews(View view) {
        listView = (MyRefreshListView) view.findViewById(R.id.myment_list);
        footer = new MoreFooter(getActivity());

    }


    private void initList() {
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        setListeners();
        listView.instantLoad(getActivity());
    }

    private void setListeners() {
        listView.setOnItemClickListener(new MyCommentItemClickListener(this));
        listView.setOnRefreshHeaderListener(new RefreshCallback(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * Total page count from the last response that had rows. It stays 0 until then, so the footer
     * is removed when nothing has loaded.
     */
    private long allPages;

    /**
     * Starts a fresh load from server page 1, because the LoadCommentTask constructor resets page
     * to 0 right away.
     */
    final void loadData() {
        loadTask = new LoadCommentTask(true);
        loadTask.execute();
    }

    /**
     * Caches the row's views so getView looks them up only once per inflated row.
     */
    class CommentViewHolder {
        public ImageView avatar;
        public TextView userName;
        public ImageView thumbnail;
        public TextView date;
        public TextView detail;
        public TextView title;
    }

    public class CommentAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getPageData(i);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        public MyCommentResult.Data.PageData getPageData(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply the positions.
            return i;
        }

        /**
         * Binds one comment to a row, reusing a recycled row and its holder when one is passed in.
         */
        @Override
        public View getView(int i, View view, ViewGroup parent) {
            CommentViewHolder holder;
            if (view == null) {
                holder = new CommentViewHolder();
                view = View.inflate(getActivity(), R.layout.my_comment_item, null);
                holder.avatar = (ImageView) view.findViewById(R.id.tupian_tp);
                holder.userName = (TextView) view.findViewById(R.id.niuser_tex);
                holder.thumbnail = (ImageView) view.findViewById(R.id.tupian_tp);
                holder.date = (TextView) view.findViewById(R.id.pl_timep);
                holder.detail = (TextView) view.findViewById(R.id.pin_detail);
                holder.title = (TextView) view.findViewById(R.id.name_title);
                view.setTag(holder);
            } else {
                holder = (CommentViewHolder) view.getTag();
            }
            MyCommentResult.Data.PageData data = comments.get(i);
            String uid = data.getUid();//评论用户
            String postDate = data.getPostDate();//时间
            String detail = data.getDetail();//内容
            String title = data.getTitle();//标题
            String image = data.getImage();//图片url
            // A non-empty image url is loaded by Glide as a circular bitmap, showing the default
            // avatar while loading and on error. Otherwise the default avatar is set directly,
            // which also replaces an image left over from a recycled row.
            if (image != null && image.length() > 0) {
                Glide.with(getActivity())
                        .load(image)
                        .asBitmap()
                        .transform(new CircleTransform(getActivity()))
                        .placeholder(R.mipmap.touxiang)
                        .error(R.mipmap.touxiang)
                        .into(holder.avatar);
            } else {
                holder.avatar.setImageDrawable(getResources().getDrawable(R.mipmap.touxiang));
            }

            holder.userName.setText(uid);
            if (postDate != null && postDate.length() > 0) {
                // A time containing T has it replaced by a space, then is parsed and reformatted
                // with the same pattern. If parsing fails the replaced text is shown as is; a time
                // without T is shown unchanged.
                if (postDate.contains("T")) {
                    postDate = postDate.replace("T", " ");
                    SimpleDateFormat format =
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date date = format.parse(postDate);
                        String time = format.format(date);
                        holder.date.setText(time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        holder.date.setText(postDate);
                    }

                } else {
                    holder.date.setText(postDate);
                }

            }
            if (detail != null && detail.length() > 0) {
                holder.detail.setText(detail);

            }
            if (title != null && title.length() > 0) {
                holder.title.setText(title);

            }

            return view;
        }
    }

    /**
     * Fetches one page of comments; isRefresh decides whether the list is cleared before the new
     * rows are appended.
     */
    class LoadCommentTask extends AsyncTask<Boolean, Void, MyCommentResult> {
        private boolean isRefresh;
        private int code;
        /**
         * Field initialisers run before the constructor body, so this keeps the page value from
         * before a refresh resets it; a null result restores it.
         */
        private int lastPage = page;

        public LoadCommentTask(boolean isRefresh) {
            this.isRefresh = isRefresh;
            // Resetting here rather than in onPreExecute sets page to 0 as soon as the task is
            // created.
            if (isRefresh) {
                page = 0;
            }
        }

        @Override
        protected void onPreExecute() {
            if (!isRefresh) {
                footer.loading();
            }
        }

        @Override
        protected MyCommentResult doInBackground(Boolean... params) {
            ApiClient client = new ApiClient(getActivity(), 2);
            MyCommentParam param = new MyCommentParam();
            param.setToken(UserSession.getInstance().getToken());
            param.setPage(page + 1);
            param.setPageSize(15);
            // page advances on the background thread after the request number is chosen, so a
            // first refresh sends 1 and leaves page at 1.
            page = page + 1;
            // The type string becomes the last segment of the request path.
            return client.request("https://apiv3.news.example/api/User/QueryCommentWithMe/" + type,
                    param, MyCommentResult.class);
        }

        @Override
        protected void onPostExecute(MyCommentResult result) {
            super.onPostExecute(result);
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                // Old rows are cleared only when a response arrived.
                if (isRefresh) {
                    comments.clear();
                    if (null != emptyView)
                        listView.removeHeaderView(emptyView);
                }
                code = result.getCode();
                // Integer division groups codes by ten thousands. Codes from -9999 to 9999 are
                // handled as success, 40000 to 49999 open the login screen, and any other code
                // shows the server message.
                if (code / 10000 == 0) {
                    // allPages and the adapter are updated only when the page has rows.
                    if (result.getData().getData().size() > 0) {
                        comments.addAll(result.getData().getData());
                        allPages = result.getData().getAllPage();
                        adapter.notifyDataSetChanged();
                    }
                } else if (code / 10000 == 4) {
                    Toast.makeText(getActivity(), "请重新登录",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(),
                            LoginActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_up_in,
                            R.anim.push_up_out);
                } else {
                    Toast.makeText(getActivity(), result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // A failed request undoes the page advance made in doInBackground, so the next
                // load asks for the same page again.
                page = lastPage;
            }
            // The empty view needs a working network and no rows; offline, only the toast at the
            // end appears.
            if (NetworkUtils.isNetworkAvailable(getActivity()) && (comments == null || comments.size() == 0)) {
                listView.removeHeaderView(emptyView);
                emptyView = NoContentView
                        .getView(getActivity());
                listView.addHeaderView(emptyView);
            }
            if (isRefresh) {
                listView.onRefreshHeaderComplete();
            }
            // Example: with allPages 3, after page 1 the footer stays and is reset; once page
            // reaches 3 it is removed.
            if (page >= allPages) {
                listView.removeFooterView(footer);
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(footer);
                }
                footer.reset();
            }
            // The offline toast appears only for the visible page.
            if (!NetworkUtils.isNetworkAvailable(getActivity()) && getUserVisibleHint()) {
                MyToast.makeToast(getActivity()).show();
            }
        }

    }
}
