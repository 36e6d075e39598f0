/*
 * Backs a list of replies under one main comment. A collapsed mode shows four rows, and an
 * expanded mode shows every reply. setBigComment supplies the reply list and the main comment.
 * getCount, getViewTypeCount, getItemViewType and getLayerComment read the main comment's openMore
 * flag and the big comment's layer count to decide the row layout. Row click listeners in this
 * package read the adapter's layerComments, mainComment, listener and context fields directly and
 * call notifyDataSetChanged. Tapping the more row sets openMore and starts LoadCommentsTask, which
 * fetches the full reply list and swaps it in. PraiseTask posts a like and toasts the server's
 * message.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.BigComment;
import com.raltetix.news.hzdeputies.model.LayerComment;
import com.raltetix.news.hzdeputies.model.OpenCommentsResult;
import com.raltetix.news.hzdeputies.model.PraiseJsonResult;
import com.raltetix.news.hzdeputies.param.LatestCommentParam;
import com.raltetix.news.hzdeputies.param.PraiseParam;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.obdedex.lib.communication.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class LayerCommentAdapter extends BaseAdapter {


    private static int defaultIndex = 1;
    private final LayoutInflater inflater;
    /**
     * Shared with the click listeners and LoadCommentsTask. setBigComment swaps in the big
     * comment's list, and onLoaded clears and refills whatever list this field holds at that time.
     */
    List<LayerComment> layerComments = new ArrayList<LayerComment>();
    Context context;
    /**
     * Its openMore flag chooses between the collapsed and expanded layouts. While it is null,
     * getCount is uncapped and there is only one view type.
     */
    LayerComment mainComment;
    /**
     * Receives the reply chosen by a row tap. It may stay null, and each reply listener checks for
     * that before calling it.
     */
    OnCommentSelectListener listener;
    private BigComment bigComment;

    public LayerCommentAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(c);
    }

    /**
     * c must be non-null. The bigComment and mainComment fields are set together here, and
     * getViewTypeCount dereferences bigComment once mainComment is non-null and not open.
     */
    public void setBigComment(BigComment c) {
        bigComment = c;
        layerComments = c.getLayerCommentList();
        mainComment = c.getMainComment();
    }

    @Override
    public int getCount() {
        // Collapsed mode caps the list at four rows when the layer count exceeds 4. For example, a
        // count of 7 gives replies 0 and 1 in rows 0 and 1, the more row at 2, and the last reply
        // at 3. The cap follows getLayerCount, not the size of layerComments.
        if (bigComment != null && bigComment.getLayerCount() > 4
                && (mainComment != null && !mainComment.isOpenMore())) {
            return 4;
        }
        return layerComments.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two view types exist only while getCount applies its cap of 4. In that case row 2 is the
        // "more" row.
        if (mainComment != null && !mainComment.isOpenMore() && bigComment.getLayerCount() > 4)
            return 2;
        return 1;
    }

    /**
     * Only row 2 of a capped list is type 1, the more row. Every other row, and every row in
     * expanded mode, is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (getViewTypeCount() == 2 && position == 2)
            return 1;
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getLayerComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LayerComment getLayerComment(int position) {
        // In collapsed mode row 2 holds no reply, so row 3 reads the last reply. Rows 0 and 1 map
        // one to one. List.get throws for positions past the list size.
        if (mainComment != null && !mainComment.isOpenMore() && getCount() > 3)
            if (position == 3)
                return layerComments.get(layerComments.size() - 1);

        return layerComments.get(position);
    }

    /**
     * Before reuse, a recycled view's tag is checked against the needed holder type, because the
     * row may come from the other layout. On a mismatch, a fresh row of the needed type is
     * inflated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MoreViewHolder moreViewHolder = null;
        CommentViewHolder viewHolder = null;
        int viewType = getItemViewType(position);
        // Rows are inflated without a parent, so the layout root's own layout parameters are not
        // applied.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    viewHolder = new CommentViewHolder();
                    convertView = inflater.inflate(R.layout.item_text,
                            null);
                    viewHolder.nicknameText = (TextView) convertView
                            .findViewById(R.id.nicheng_text);
                    viewHolder.replyCountText = (TextView) convertView
                            .findViewById(R.id.pinlun_shutext);
                    viewHolder.praiseIcon = (ImageView) convertView
                            .findViewById(R.id.dian_zanimg);
                    viewHolder.detailText = (TextView) convertView
                            .findViewById(R.id.pinlun_detail);
                    viewHolder.numberText = (TextView) convertView
                            .findViewById(R.id.number);
                    viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.allshow);
                    viewHolder.expandLayout = (RelativeLayout) convertView.findViewById(R.id.rellook);
                    convertView.setTag(viewHolder);
                    break;

                case 1:
                    moreViewHolder = new MoreViewHolder();
                    convertView = inflater.inflate(R.layout.item_more,
                            null);
                    moreViewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.line_more);
                    convertView.setTag(moreViewHolder);
                    break;
            }
        } else {
            switch (viewType) {
                case 0:
                    // 判断是否继承这个对象
                    if (convertView.getTag() instanceof CommentViewHolder) {
                        viewHolder = (CommentViewHolder) convertView.getTag();
                    } else {
                        viewHolder = new CommentViewHolder();
                        convertView = inflater.inflate(R.layout.item_text,
                                null);
                        viewHolder.nicknameText = (TextView) convertView
                                .findViewById(R.id.nicheng_text);
                        viewHolder.replyCountText = (TextView) convertView
                                .findViewById(R.id.pinlun_shutext);
                        viewHolder.praiseIcon = (ImageView) convertView
                                .findViewById(R.id.dian_zanimg);
                        viewHolder.detailText = (TextView) convertView
                                .findViewById(R.id.pinlun_detail);
                        viewHolder.numberText = (TextView) convertView
                                .findViewById(R.id.number);
                        viewHolder.expandIcon = (ImageView) convertView.findViewById(R.id.allshow);
                        viewHolder.expandLayout = (RelativeLayout) convertView.findViewById(R.id.rellook);

                        convertView.setTag(viewHolder);
                    }
                    break;
                case 1:
                    if (convertView.getTag() instanceof MoreViewHolder) {
                        moreViewHolder = (MoreViewHolder) convertView.getTag();
                    } else {
                        moreViewHolder = new MoreViewHolder();
                        convertView = inflater.inflate(R.layout.item_more,
                                null);
                        moreViewHolder.moreLayout = (LinearLayout) convertView.findViewById(R.id.line_more);
                        convertView.setTag(moreViewHolder);
                    }
                    break;
            }
        }
        switch (viewType) {
            case 0:
                // A reply whose detail exceeds 48 characters shows the expand control, and one
                // with 48 or fewer hides it. getDetail must be non-null here.
                if (getLayerComment(position) != null) {
                    if (getLayerComment(position).getDetail().length() > 48) {
                        viewHolder.expandLayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.expandLayout.setVisibility(View.GONE);
                    }
                }
                // Expanded mode: every row maps straight to its position and taps go to
                // LayerReplyClickListener.
                if (mainComment != null && mainComment.isOpenMore()) {
                    viewHolder.detailText.setText(getLayerComment(position).getDetail());
                    viewHolder.numberText.setText(getLayerComment(position).getLayerRowNum() + "");
                    viewHolder.nicknameText.setText(getLayerComment(position).getUserName());
                    viewHolder.replyCountText.setText(getLayerComment(position).getZambiaCount() + "");
                    viewHolder.detailText.setOnClickListener(new LayerReplyClickListener(this, position));
                }
                else if (3 == position) {
                    viewHolder.detailText.setText(getLayerComment(layerComments.size() - 1).getDetail());
                    viewHolder.numberText.setText(getLayerComment(layerComments.size() - 1).getLayerRowNum() + "");
                    viewHolder.nicknameText.setText(getLayerComment(layerComments.size() - 1).getUserName());
                    viewHolder.replyCountText.setText(getLayerComment(layerComments.size() - 1).getZambiaCount() + "");
                    viewHolder.detailText.setOnClickListener(new LastReplyClickListener(this));
                } else {
                    viewHolder.detailText.setText(getLayerComment(position).getDetail());
                    viewHolder.numberText.setText(getLayerComment(position).getLayerRowNum() + "");
                    viewHolder.nicknameText.setText(getLayerComment(position).getUserName());
                    viewHolder.replyCountText.setText(getLayerComment(position).getZambiaCount() + "");
                    viewHolder.detailText.setOnClickListener(new SubReplyClickListener(this, position));
                }

                // A reply the server marks as praised (1) is tinted red and flagged as clicked.
                // This stops LayerPraiseClickListener from adding to its count a second time.
                if (1 == getLayerComment(position).getIsPraised()) {
                    viewHolder.praiseIcon.setColorFilter(Color.parseColor("#FF0000"));
                    getLayerComment(position).setIshasclick(true);
                } else {
                    viewHolder.praiseIcon.clearColorFilter();
                }
                // A new listener is attached on every bind. The praise handler therefore carries
                // the position being bound, not the one the recycled view last showed.
                viewHolder.praiseIcon.setOnClickListener(new LayerPraiseClickListener(this, position, viewHolder.praiseIcon));
                final TextView detail = viewHolder.detailText;
                // The expand flag is toggled by LayerExpandClickListener. Without it, the text is
                // clamped to 4 lines.
                if (getLayerComment(position).ishasMore()) {
                    detail.setMaxLines(Integer.MAX_VALUE);
                    detail.requestLayout();
                } else {
                    detail.setMaxLines(4);
                    detail.requestLayout();
                }
                // A tap on the expand icon flips this reply's hasMore flag and redraws. The redraw
                // then picks the line limit set above.
                viewHolder.expandIcon.setOnClickListener(new LayerExpandClickListener(this, position));

                break;
            case 1:
                // Tapping the more row switches to expanded mode and starts the fetch of the full
                // reply list.
                moreViewHolder.moreLayout.setOnClickListener(new OpenMoreClickListener(this));
                break;
        }
        return convertView;
    }

    /**
     * Replaces any earlier listener. Passing null stops reply taps from being forwarded.
     */
    public void setListener(OnCommentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the reply a user tapped. Each reply listener calls it only when the reply's
     * author is not the current session user.
     */
    public interface OnCommentSelectListener {

        void onCommentSelected(LayerComment selectedComment);
    }

    /**
     * Caches a reply row's views. expandIcon and expandLayout make up the show-all control.
     */
    class CommentViewHolder {
        public ImageView praiseIcon;
        public TextView replyCountText;
        public TextView detailText;
        public TextView nicknameText;
        public TextView numberText;
        ImageView expandIcon;
        RelativeLayout expandLayout;
    }

    class MoreViewHolder {
        LinearLayout moreLayout;
    }

    /**
     * Must be started after mainComment is set, because loadComments reads its idx. The Boolean
     * arguments are passed straight through to loadComments.
     */
    class LoadCommentsTask extends AsyncTask<Boolean, Integer, Boolean> {
        private List<LayerComment> loaded;


        @Override
        protected Boolean doInBackground(Boolean... p) {
            return loadComments(p);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            onLoaded(result);
        }

        protected Boolean loadComments(Boolean... isAuthorPost) {
            boolean result = false;
            ApiClient client = new ApiClient(context, 2);
            LatestCommentParam param = new LatestCommentParam();
            param.setId(mainComment.getIdx());
            param.setToken(UserSession.getInstance().getToken());
            OpenCommentsResult openCommentsResult = client.request("https://api.newsapp.example/api/CommentApi/GetLayarList/", param, OpenCommentsResult.class);
            if (openCommentsResult != null) {
                // The list is replaced only when the status is true and data is non-empty. A
                // failed or empty response keeps the old entries. The replacing is left to the
                // main thread, which the list view reads it on.
                if (openCommentsResult.isStatus() && openCommentsResult.getData().size() > 0) {
                    // Removes only the first entry whose IsMostBottom is 1. Breaking right after
                    // the removal stops the loop before it walks indices that have shifted. For
                    // example, five entries with the flag on index 2 leave four, in the same order
                    // without that one.
                    for (int i = 0; i < openCommentsResult.getData().size(); i++) {
                        if (openCommentsResult.getData().get(i).getIsMostBottom() == 1) {
                            openCommentsResult.getData().remove(i);
                            break;
                        }
                    }
                    loaded = openCommentsResult.getData();
                }
                // Any non-null response counts as success, even one with status false, so onLoaded
                // still redraws with openMore now set.
                result = true;
            }

            return result;
        }

        /**
         * Runs on the main thread. super.onPostExecute is the AsyncTask default, which does
         * nothing.
         */
        protected void onLoaded(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // loaded stays null when the response had no usable data. In that case the old
                // replies are kept and only redrawn.
                if (loaded != null) {
                    layerComments.clear();
                    layerComments.addAll(loaded);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts a like for one reply in the background and toasts the server's message afterwards. The
     * visible praise state is set by LayerPraiseClickListener, not here.
     */
    class PraiseTask extends AsyncTask<Void, Integer, PraiseJsonResult> {
        private LayerComment comment;
        ImageView likeIcon;

        public PraiseTask(LayerComment comment, ImageView likeIcon) {
            this.comment = comment;
            this.likeIcon = likeIcon;
        }

        @Override
        protected PraiseJsonResult doInBackground(Void... p) {
            return postPraise(p);
        }

        @Override
        protected void onPostExecute(PraiseJsonResult data) {
            showResult(data);
        }

        protected PraiseJsonResult postPraise(Void... par) {
            ApiClient client = new ApiClient(context, 1);
            PraiseParam param = new PraiseParam();
            param.setTypeValue(11);
            param.setTypeIndex(comment.getIdx());
            param.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            param.setToken(UserSession.getInstance().getToken());
            param.setDeviceKey(DeviceUtils.getDeviceKey(context));
            param.setNewspaperGroupIdx(Integer.parseInt("8333"));
            return client.request("https://api.newsapp.example/api/Article/PostArticleZambia", param, PraiseJsonResult.class);
        }

        /**
         * Returns without a toast when the response is null or its message is null or empty.
         * Otherwise it toasts the message, whether Result is true or false.
         */
        protected void showResult(PraiseJsonResult result) {
            super.onPostExecute(result);

            if (result == null || result.getMessage() == null
                    || result.getMessage().length() <= 0)
                return;
            if (result.Result == true) {
                Toast.makeText(context, result.Message, Toast.LENGTH_SHORT)
                        .show();
            } else {


                Toast.makeText(context, result.Message, Toast.LENGTH_SHORT)
                        .show();

            }
        }
    }
}
