/*
 * Binds BigComment entries to rows that each show one main comment (avatar, name, time, text,
 * praise count) with its nested replies in an embedded list. getView first moves the main comment
 * out of the layer list, then attaches the helpers. ExpandClickListener toggles full text.
 * PraiseClickListener starts a PraiseTask and updates the count locally. ReplyClickListener and
 * NestedReplyListener pass reply targets to the ReplyListener set through setOnReplyListener. The
 * helpers read this adapter's listener and context fields and call notifyDataSetChanged after they
 * change a comment, and the adapter itself changes the BigComment objects it was given.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.BigComment;
import com.raltetix.news.hzdeputies.model.LayerComment;
import com.raltetix.news.hzdeputies.model.PraiseJsonResult;
import com.raltetix.news.hzdeputies.param.PraiseParam;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DateUtils;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.views.CircleTransform;
import com.raltetix.news.hzdeputies.views.ListViewForScroll;
import com.bumptech.glide.Glide;
import com.obdedex.lib.communication.http.ApiClient;

import java.text.ParseException;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private final String TAG = "SimpleAdapter";

    /**
     * Created once from the constructor's context and used to inflate each new row.
     */
    private final LayoutInflater inflater;
    /**
     * This is the caller's list, and getCount and getComment index straight into it.
     */
    private List<BigComment> comments;
    Context context;

    @Override
    public Object getItem(int i) {
        return getComment(i);
    }

    public CommentAdapter(List<BigComment> comments ,  Context context) {
        this.comments = comments;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    public BigComment getComment(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final CommentHolder holder;
        // Only a null view is inflated, and a recycled view is taken to carry a CommentHolder tag.
        // Each new row gets its own LayerCommentAdapter, which is reused whenever the row is
        // recycled.
        if (view == null) {
            view = inflater.inflate(R.layout.item_list, null);
            holder = new CommentHolder();
            holder.avatar = (ImageView) view.findViewById(R.id.tupian_pinlun);
            holder.nickname = (TextView) view.findViewById(R.id.nicheng_text);
            holder.praiseIcon = (ImageView) view.findViewById(R.id.dian_zanimg);
            holder.praiseCount = (TextView) view.findViewById(R.id.pinlun_shutext);
            holder.timeText = (TextView) view.findViewById(R.id.postime_pinlun);
            holder.contentText = (TextView) view.findViewById(R.id.pinlun_detail);
            holder.replyList = (ListViewForScroll) view.findViewById(R.id.list_for_scroll);
            holder.replyAdapter = new LayerCommentAdapter(context);
            holder.replyList.setAdapter(holder.replyAdapter);
            holder.moreLayout = (RelativeLayout) view.findViewById(R.id.rellook);
            holder.expandIcon = (ImageView) view.findViewById(R.id.allshow);
            view.setTag(holder);
        } else {
            holder = (CommentHolder) view.getTag();
        }

        final BigComment comment = getComment(i);
        // The main comment is the bottom-most entry of the layer list
        if (comment.getMainComment()==null){
            for (int k = 0; k <comment.getLayerCommentList().size() ; k++) {
                if (comment.getLayerCommentList().get(k).getIsMostBottom()==1){
                    comment.setMainComment(comment.getLayerCommentList().get(k));
                    // The entry is removed right before the break, so the loop never reads a
                    // shifted index, and the main comment does not appear again among the replies.
                    comment.getLayerCommentList().remove(k);
                    break;
                }
            }
        }
        if (comment.getMainComment() != null) {
            if (comment.getMainComment().getHeadImg() != null && comment.getMainComment().getHeadImg().length() > 0) {
                // The head image is cropped to a circle, and the default avatar shows while it
                // loads and if loading fails.
                Glide.with(context).load(comment.getMainComment().getHeadImg()).dontAnimate().transform(new CircleTransform(context)).placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang).into(holder.avatar);

            } else {
                holder.avatar.setImageDrawable(context.getResources().getDrawable(R.mipmap.touxiang));
            }
            holder.contentText.setText(comment.getMainComment().getDetail());
            // The "more" bar shows for text over 56 characters. For null or empty detail, its
            // visibility is left as the recycled row had it.
            if (comment.getMainComment().getDetail() != null && !"".equals(comment.getMainComment().getDetail())) {
                if (comment.getMainComment().getDetail().length() > 56) {
                    holder.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.moreLayout.setVisibility(View.GONE);
                }
            }
            // hasMore false means collapsed to 4 lines and true means all lines are shown; the
            // expand icon flips this flag.
            if (!comment.getMainComment().ishasMore()) {
                holder.contentText.setMaxLines(4);//设置textview最多显示行数
                holder.contentText.requestLayout();
            } else {
                holder.contentText.setMaxLines(Integer.MAX_VALUE);
                holder.contentText.requestLayout();
            }

            holder.expandIcon.setOnClickListener(new ExpandClickListener(this,comment));

            String name = comment.getMainComment().getUserName();
            holder.nickname.setText(name);
            String time = comment.getMainComment().getPostDate();
            try {
                // An empty formatted time hides the time view, and a ParseException shows the raw
                // date string instead.
                if (!"".equals(DateUtils.formatTime(time)) && DateUtils.formatTime(time).length() > 0) {
                    holder.timeText.setText(DateUtils.formatTime(time));
                    holder.timeText.setVisibility(View.VISIBLE);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                holder.timeText.setText(time);
            }
            // Concatenating with an empty string passes setText a CharSequence, so the count shows
            // as text.
            holder.praiseCount.setText(comment.getMainComment().getZambiaCount() + "");
            // A comment the server reports as praised (isPraised 1) turns red and gets ishasclick
            // set, so PraiseClickListener will not add to its count again. Otherwise the filter is
            // cleared so a recycled row does not keep the red.
            if (1 == comment.getMainComment().getIsPraised()) {
                holder.praiseIcon.setColorFilter(Color.parseColor("#FF0000"));
                comment.getMainComment().setIshasclick(true);
            } else {
                holder.praiseIcon.clearColorFilter();
            }

            holder.praiseIcon.setOnClickListener(new PraiseClickListener(this,comment,holder));

            holder.contentText.setOnClickListener(new ReplyClickListener(this,comment));

        }

        // The nested list is hidden when no replies are left, including when the only layer was
        // moved out as the main comment.
        if (comment.getLayerCommentList() != null && comment.getLayerCommentList().size() > 0) {
            holder.replyList.setVisibility(View.VISIBLE);
            holder.replyAdapter.setBigComment(comment);

            // A new forwarder is set on every bind, so a tapped reply reaches whatever listener
            // the adapter holds at that moment.
            holder.replyAdapter.setListener(new NestedReplyListener(this));
            holder.replyAdapter.notifyDataSetChanged();
        } else {
            holder.replyList.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Sends a praise request for one comment off the UI thread and, back on the UI thread, toasts
     * any message the server returns.
     */
    class PraiseTask extends AsyncTask<Void, Void, PraiseJsonResult> {
        private LayerComment comment;
        ImageView icon;

        public PraiseTask(LayerComment comment, ImageView icon) {
            this.comment = comment;
            this.icon = icon;
        }

        @Override
        protected PraiseJsonResult doInBackground( final Void... voids ) {
            return requestPraise(voids);
        }

        @Override
        protected void onPostExecute( final PraiseJsonResult praiseJsonResult )
        {
            showResult(praiseJsonResult);
        }

        protected PraiseJsonResult requestPraise(final Void... voids) {
            // The request carries type value 11, the comment's idx, the user id and token from
            // UserSession, and this device's key.
            ApiClient client = new ApiClient( context, 1);
            PraiseParam param = new PraiseParam();
            param.setTypeValue(11);
            param.setTypeIndex(comment.getIdx());
            param.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            param.setToken(UserSession.getInstance().getToken());
            param.setDeviceKey(DeviceUtils.getDeviceKey(context));
            param.setNewspaperGroupIdx(Integer.parseInt("8333"));
            PraiseJsonResult result = client.request("https://api.news.example/api/Article/PostArticleZambia", param, PraiseJsonResult.class);
            if (result == null) {
                return null;
            }
            return result;
        }


        /**
         * A non-empty message is toasted whether Result is true or false, while a null result or
         * empty message shows nothing.
         */
        protected void showResult( final PraiseJsonResult result) {
            super.onPostExecute(result);
            if (result==null||result.getMessage() == null || !(result.getMessage().length() > 0)) {

            } else {
                if (result.Result){
                    Toast.makeText(context, result.Message, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, result.Message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public void setOnReplyListener(ReplyListener replyListener) {
        listener = replyListener;
    }
    /**
     * Receives the comment to reply to and may be null, in which case reply taps are ignored.
     * ReplyClickListener and NestedReplyListener read it directly.
     */
    ReplyListener listener ;
    public interface ReplyListener {
        public void onReply(LayerComment layerComment);
    }

    /**
     * Holds one row's views, looked up once when the row is inflated and stored as the row's tag.
     */
    class CommentHolder {
        public ImageView avatar;
        public TextView nickname;
        public ImageView praiseIcon;
        public TextView praiseCount;
        public TextView timeText;
        public TextView contentText;
        ListViewForScroll replyList;
        LayerCommentAdapter replyAdapter;
        RelativeLayout moreLayout;
        ImageView expandIcon;
    }

}
