/*
 * Shows the study article categories as tabs over a pager. onCreate binds the views and runs
 * StudyClassifyTask, which fetches categories in the background with type id 19. It then builds
 * one ArticleListFragment per category, paired by index with its title, and hands them to a
 * FragmentTabAdapter. An empty or missing result leaves the pager empty and shows a toast, whose
 * text depends on whether the network is available.
 */
package com.raltetix.news.hzdeputies.mian;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.FragmentTabAdapter;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.study.ArticleListFragment;
import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.model.ClassifyList;
import com.raltetix.news.hzdeputies.param.ClassifyParam;
import com.raltetix.news.hzdeputies.views.MyToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.obdedex.lib.communication.http.ApiClient;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseActivity {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Kept in the same order as fragments so each tab title matches its page.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageButton searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        ImmersionBar.with(this).statusBarView(R.id.top_view).init();
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        searchButton = (ImageButton) this.findViewById(R.id.search_study);
        searchButton.setOnClickListener(new StudySearchClickListener(this));

        new StudyClassifyTask().execute();
    }

    private class StudyClassifyTask extends AsyncTask<URL, Void, ClassifyList> {

        @Override
        protected ClassifyList doInBackground(URL... urls) {
            return fetchClassify(urls);
        }

        @Override
        protected void onPostExecute(ClassifyList classifyList) {
            applyClassify(classifyList);
        }

        /**
         * Background request with fixed nid, page index 0 and type id 19; the passed URLs are not
         * read.
         */
        protected ClassifyList fetchClassify(URL... urls) {
            ApiClient client = new ApiClient(StudyActivity.this, 2);
            ClassifyParam param = new ClassifyParam();
            param.setNid("8333");
            param.setPidx("0");
            param.setTypeId(String.valueOf(19));
            return client.request("http://api.deputies.example/api/Article/Classify", param, ClassifyList.class);
        }

        protected void applyClassify(ClassifyList list) {
            super.onPostExecute(list);
            if (list != null && list.size() != 0) {
                // Cleared first so a repeated load replaces the tabs rather than adding to them.
                titles.clear();
                fragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    ClassifyInfo column = list.get(i);
                    titles.add(column.getName());
                    fragments.add(ArticleListFragment.newInstance(column.getId(), column.getType()));
                }

                FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
                viewPager.setAdapter(adapter);
                // Unlike PublishActivity, no offscreen page limit is set, so the pager's default
                // applies.
                tabLayout.setViewPager(viewPager);
            } else {
                // Both messages follow a null or empty list; the network state only decides which
                // one is shown.
                if (NetworkUtils.isNetworkAvailable(StudyActivity.this)) {
                    Toast.makeText(StudyActivity.this, "暂无相应数据", Toast.LENGTH_SHORT).show();
                } else {
                    MyToast.makeToast(StudyActivity.this).show();
                }
            }
        }
    }
}
