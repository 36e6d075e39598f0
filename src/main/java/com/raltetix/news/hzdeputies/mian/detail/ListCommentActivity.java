/*
 * Shows a paged list of comments for one news item and lets the user post new ones through a
 * bottom dialog. The news id and type come from the launching intent in onCreate. Each onResume
 * builds a fresh CommentAdapter over the shared comments list and calls the list view's
 * instantLoad. LoadCommentsTask fetches fifteen comments per page, and currentPage and totalPages
 * decide whether the "more" footer stays attached. PostCommentTask sends the text typed in the
 * dialog; on success it reloads from the first page and hides the keyboard.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.adapter.CommentAdapter;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.BigComment;
import com.raltetix.news.hzdeputies.model.LatestCommentsResult;
import com.raltetix.news.hzdeputies.model.NewsCommentResult;
import com.raltetix.news.hzdeputies.param.EditCommentParam;
import com.raltetix.news.hzdeputies.param.LatestCommentParam;
import com.raltetix.news.hzdeputies.views.listview.MoreFooter;
import com.raltetix.news.hzdeputies.views.listview.MyRefreshListView;
import com.obdedex.lib.communication.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class ListCommentActivity extends Activity {
	private TextView emptyView;
	private TextView checkedButton;
	MyRefreshListView listView;
	private MoreFooter footer;

	LoadCommentsTask loadTask;
	/**
	 * Shared by the adapter and the load task: the adapter is built over this same list, so the
	 * task changes it in place and then calls notifyDataSetChanged instead of handing over a new
	 * list.
	 */
	private List<BigComment> comments = new ArrayList<BigComment>();

	/**
	 * Last page requested. A refreshing task resets it to 0 and fetchComments pre-increments it,
	 * so the first request asks for page 1.
	 */
	private int currentPage;

	private ImageView backImageButton;
	/**
	 * Page count taken from the last non-empty successful result; compared with currentPage to
	 * decide whether the footer stays.
	 */
	private long totalPages;
	private CommentAdapter commentAdapter;

	int newsId;
	private String typeValue;
	private TextView sendButton;
	EditText commentInput;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listcomment);
		// Falls back to -1 when the intent carries no "Id" extra.
		newsId = getIntent().getIntExtra("Id", -1);
		// Kept as text; fetchComments and PostCommentTask parse it to a number only when it is
		// non-empty.
		typeValue = getIntent().getStringExtra("TypeValue_key");
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so each return to the activity replaces the adapter and listeners
		// over the same comments list.
		initAdapter();
	}

	private void bindListeners() {
		listView.setOnRefreshHeaderListener(new ListCommentRefreshListener(this));
		listView.setOnScrollListener(new ListCommentScrollListener(this));
	}

	private void initAdapter() {

		commentAdapter = new CommentAdapter(comments, this);

		listView.setAdapter(commentAdapter);
		commentAdapter.setOnReplyListener(new LayerCommentCallback(this));
		bindListeners();
		listView.instantLoad(this);

	}

	private void bindViews() {
		emptyView = (TextView) findViewById(R.id.text_comment);
		listView = (MyRefreshListView) findViewById(R.id.listview);
		footer = new MoreFooter(this);
		checkedButton = (TextView) findViewById(R.id.pn);
		backImageButton = (ImageView) findViewById(R.id.listactivityback);

		// 监听评论
		emptyView.setOnClickListener(new ListCommentSubmitClickListener(this));

		// 发表按钮
		checkedButton.setOnClickListener(new ListCommentCheckedClickListener(this));

		backImageButton.setOnClickListener(new ListCommentBackClickListener(this));
	}

	/**
	 * 加载评论
	 */
	protected void loadComments() {
		// Always a refreshing task: its constructor resets currentPage to 0 before execute, so the
		// request targets page 1 and the result replaces the list.
		loadTask = new LoadCommentsTask(true);
		loadTask.execute();
	}

	/**
	 * Builds a new bottom-anchored, full-width dialog on each call; commentIndex and commentType
	 * are only passed on to the send listener. sendButton and commentInput are reassigned to this
	 * dialog's views, and PostCommentTask later reads its text from commentInput.
	 */
	final void showCommentDialog(int commentIndex, int commentType) {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		// Touching outside does not close it; the listener on the dia_fcell view is the dismiss
		// path.
		dialog.setCanceledOnTouchOutside(false);
		// 动态加载布局文件
		dialog.setContentView(getLayoutInflater().inflate(R.layout.layoutlog_item_text, null));
		Window window = dialog.getWindow();
		// 以下这两句是为了保证按钮可以水平满屏
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置显示位置
		window.setGravity(Gravity.BOTTOM);
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		dialog.findViewById(R.id.dia_fcell).setOnClickListener(new ListCommentDialogDismissListener(this,dialog));
		sendButton = (TextView) dialog.findViewById(R.id.videosend_comments);
		commentInput = (EditText) dialog.findViewById(R.id.comment_getcontent);
		sendButton.setOnClickListener(new ListCommentSendConfirmListener(this, dialog, commentIndex, commentType));

		dialog.show();
	}

	/**
	 * Returns true when a non-empty token is stored; otherwise opens LoginActivity for a result
	 * with request code 0 and returns false, so callers should stop their action.
	 */
	final boolean checkLogin() {
		String token = UserSession.getInstance().getToken();
		if (token != null && token.length() > 0) {
			return true;
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
			return false;
		}
	}

	/**
	 * Loads one page of comments; the refresh flag decides whether the page replaces the list or
	 * is appended to it.
	 */
	class LoadCommentsTask extends AsyncTask<Boolean, Void, LatestCommentsResult> {

		private boolean refresh;

		public LoadCommentsTask(boolean refresh) {
			this.refresh = refresh;
			if (this.refresh) {
				// The reset happens in the constructor on the UI thread, before the background
				// fetch pre-increments the page.
				currentPage = 0;
			}
		}

		@Override
		protected LatestCommentsResult doInBackground(Boolean... params) {
			return fetchComments(params);
		}

		@Override
		protected void onPreExecute() {
			// Paging loads show the footer's loading state; refreshes use the pull-to-refresh
			// header instead.
			if (!refresh) {
				footer.loading();
			}
		}

		@Override
		protected void onPostExecute(LatestCommentsResult result) {
			super.onPostExecute(result);
			if (result != null) {
				// The list is cleared only when a result arrived, so a null result on refresh
				// keeps the old comments on screen.
				if (refresh)
					comments.clear();
				if (result.isStatus()) {
					// An empty page adds nothing and leaves totalPages at its previous value.
					if (result.getData().size() > 0) {
						comments.addAll(result.getData());
						totalPages = result.getAllPage();
					}
				}
			}
			commentAdapter.notifyDataSetChanged();
			if (comments.size() <= 0 || comments == null) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			if (refresh)
				listView.onRefreshHeaderComplete();
			// Example: with totalPages 3, after the third page currentPage is 3, so the footer is
			// removed; after page 2 it is re-added if missing and reset for the next load.
			if (currentPage >= totalPages) {
				listView.removeFooterView(footer);
			} else {
				if (listView.getFooterViewsCount() == 0)
					listView.addFooterView(footer);
				footer.reset();
			}
		}

		protected LatestCommentsResult fetchComments(Boolean... params) {
			ApiClient client = new ApiClient(ListCommentActivity.this, 2);
			LatestCommentParam param = new LatestCommentParam();
			param.setId(newsId);
			// An empty type string falls back to type 4; otherwise the text is parsed with
			// Integer.parseInt, which throws on non-numeric text.
			if (typeValue.length() > 0 && !"".equals(typeValue))
				param.setTypeValue(Integer.parseInt(typeValue));
			else
				param.setTypeValue(4);
			// Runs on the background thread and increments the shared currentPage before the
			// request, so the page number advances even if the request fails.
			param.setPage(++currentPage);
			param.setPageSize(15);
			param.setToken(UserSession.getInstance().getToken());
			return client.request("https://webapi.example/api/CommentApi/GetCommentList/", param,
					LatestCommentsResult.class);
		}
	}

	

	/**
	 * Posts the dialog's text as a comment. The text is read in the constructor, so the task must
	 * be created while the dialog's input still holds it.
	 */
	class PostCommentTask extends AsyncTask<Void, Void, NewsCommentResult> {
		String content;
		private long typeValue;
		private int articleId;
		private int source;

		public PostCommentTask(int articleId, int source) {
			// Trimmed once at construction, so later edits to the field do not change what is
			// sent.
			content = commentInput.getText().toString().trim();
			this.articleId = articleId;
			this.source = source;
		}

		@Override
		protected NewsCommentResult doInBackground(Void... params) {
			return postComment(params);
		}

		@Override
		protected void onPostExecute(NewsCommentResult result) {
			handleCommentResult(result);
		}

		protected NewsCommentResult postComment(Void... params) {
			ApiClient client = new ApiClient(ListCommentActivity.this, 1);
            EditCommentParam param = new EditCommentParam();
            param.setIdx(0L);
            param.setTitle("");
            param.setDetail(content);
            param.setU_Id((int)UserSession.getInstance().getUserId());
            param.setToken(UserSession.getInstance().getToken());
            param.setNid(Integer.parseInt("8333"));
            param.setArticleId(articleId);
            param.setFlowIdx(0);
            param.setFloorIdx(0);
            // Source 1 sends the activity's type value when non-empty and leaves it unset
            // otherwise; any other source sends type 11.
            if(1==source){
            	if (ListCommentActivity.this.typeValue.length() > 0 && !"".equals(ListCommentActivity.this.typeValue)) {
    				param.setTypeValue(Integer.parseInt(ListCommentActivity.this.typeValue));
    			}
            }else{
            	param.setTypeValue(11L);
            }
            
            // Stores the type actually sent in this task's own long field, which shadows the
            // activity's String typeValue.
            typeValue = param.getTypeValue();
			return client.request("https://webapi.example/api/Article/Comment", param,
					NewsCommentResult.class);
		}

		protected void handleCommentResult(NewsCommentResult result) {

			if (result != null) {
				// Success is signalled by the result string "true"; any other value shows the
				// server's message instead.
				if ("true".equals(result.getResult())) {
					// 发表评论成功
					Toast.makeText(ListCommentActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
					// 刷新评论
					loadComments();
					commentInput.setText("");
					commentInput.clearFocus();
					// Hides the keyboard using the input's window token, which belongs to the
					// dialog's window.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
				} else {

					Toast.makeText(ListCommentActivity.this, result.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// A null result shows a generic failure toast and leaves the input text in place.
				Toast.makeText(ListCommentActivity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
			}
		}

	}
}
