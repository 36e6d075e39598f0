/*
 * Screen that lists article categories as swipeable tabs. onCreate binds the views and starts
 * PublishClassifyTask, which fetches the category list off the main thread. On the main thread it
 * then builds one ArticleListFragment and one title per category and hands both lists to a
 * FragmentTabAdapter on the pager. An empty or missing result leaves the pager without an adapter
 * and shows a message instead.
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

public class PublishActivity extends BaseActivity {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Index-aligned with fragments: titles.get(i) labels fragments.get(i).
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageButton searchButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        ImmersionBar.with(this).statusBarView(R.id.top_view).init();
        searchButton = (ImageButton) this.findViewById(R.id.search_publish);
        searchButton.setOnClickListener(new SearchClickListener(this));
        tabLayout = (SlidingTabLayout) findViewById(R.id.tablayout_publish);
        viewPager = (ViewPager) findViewById(R.id.viewpager_publish);

        // Runs with no URLs; the request address and parameters are fixed in fetchClassify.
        new PublishClassifyTask().execute();
    }
    private class PublishClassifyTask extends AsyncTask<URL, Void, ClassifyList> {

        @Override
        protected ClassifyList doInBackground(URL... urls) {
            return fetchClassify(urls);
        }

        @Override
        protected void onPostExecute(ClassifyList classifyList) {
            applyClassify(classifyList);
        }

        /**
         * Runs on the background thread with fixed query values; type id 18 selects this screen's
         * categories, where StudyActivity uses 19.
         */
        protected ClassifyList fetchClassify(URL... urls) {
            ApiClient client = new ApiClient(PublishActivity.this, 2);
            ClassifyParam param = new ClassifyParam();
            param.setNid("8333");
            param.setPidx("0");
            param.setTypeId(String.valueOf(18));
            return client.request("http://api.deputies.example/api/Article/Classify", param, ClassifyList.class);
        }

        /**
         * Runs on the main thread, so it can touch the pager and tab layout directly.
         */
        protected void applyClassify(ClassifyList list) {
            super.onPostExecute(list);
            if (list != null && list.size() != 0) {
                // Both lists are cleared together so a repeated run cannot leave them out of step.
                titles.clear();
                fragments.clear();
                for (int i = 0; i < list.size(); i++) {
                    ClassifyInfo column = list.get(i);
                    titles.add(column.getName());
                    fragments.add(ArticleListFragment.newInstance(column.getId(), column.getType()));
                }

                // The tab layout is attached after the adapter is set, so it reads the pager's
                // titles.
                FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles);
                viewPager.setAdapter(adapter);
                tabLayout.setViewPager(viewPager);
                // Keeps up to four pages on each side of the current one alive, so switching
                // between them does not recreate their fragments.
                viewPager.setOffscreenPageLimit(4);
            }
            else {
                // A null or empty list counts as no data; the network check only chooses which
                // message to show.
                if (NetworkUtils.isNetworkAvailable(PublishActivity.this)) {
                    Toast.makeText(PublishActivity.this, "暂无相应数据", Toast.LENGTH_SHORT).show();
                }
                else {
                    MyToast.makeToast(PublishActivity.this).show();
                }
            }
        }
    }


}
