/*
 * Builds the event overview screen by inflating fragment_all_event and wiring its three controls
 * to listeners. The finished and followed text controls both open FinishEventsActivity, each with
 * its own list endpoint built on the server base URL. The image control opens EventSubmitActivity.
 * Each listener keeps this fragment so it can call getActivity() and startActivity() when clicked.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;

/**
 * 河长事件总界面
 */
public class AllEventFragment extends Fragment {
    private TextView tvFinish;
    private TextView tvFollow;
    private ImageView gotoSubmit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null root means the layout's own layout_* attributes are not resolved against a
        // parent, and the view is not attached here; the fragment framework adds the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_all_event, null);
        // Listeners are attached before the view is returned, so the controls are live as soon as
        // the fragment is shown.
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The base URL is read once here and copied into both list listeners. A later change in
        // AppSettings reaches them only when the view is created again.
        final String baseUrl = UserSession.getSettings().getServerUrl();
        tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        tvFinish.setOnClickListener(new FinishEventsClickListener(this, baseUrl));
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        tvFollow.setOnClickListener(new TrackEventsClickListener(this, baseUrl));
        gotoSubmit = (ImageView) view.findViewById(R.id.goto_submit);
        gotoSubmit.setOnClickListener(new SubmitClickListener(this));
    }
}
