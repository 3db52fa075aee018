/*
 * Shows one review with its reply thread: the review fills a header view above a pull-to-refresh
 * list whose rows are that review's child comments. Opening the screen reads the review id from
 * the launching intent and loads page 1. Pull-down reloads page 1 and a footer refresh asks for
 * the next page; both go through loadMore, which sets currentPage before refresh sends the
 * request. DataCallBack turns the response array into CommentEntity objects and passes them to
 * refreshNewsList, which uses the first one as the header review and its commentList as rows.
 * Tapping reply on a row opens an input panel, and a successful send reloads page 1.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.xws.CommentAdapter;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.ChildCommentEntity;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.utils.InputMethodUtil;
import com.zalvolin.mla.widget.CircularImage;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends BaseMLAActivity implements
		View.OnClickListener {
	private LayoutInflater mInflater;
	private PullToRefreshListView mLvComment;
	private CommentAdapter adapter;
	/**
	 * Id of the review to show, read from the entity_id extra in initData and sent with every page
	 * request.
	 */
	private String reviewId;
	/**
	 * currentPage is an instance field, so each screen keeps its own page.
	 */
	private int currentPage = 1;
	private TextView tvNoting;
	private View viewNothing;
	private View headerView;
	private CircularImage headerIv;
	private TextView nameTv, levelTv;
	private TextView articleTv;
	private TextView contentTv;
	private TextView timeTv;
	private TextView browseTv;
	private TextView zanTv;
	// review currently shown in the header
	private CommentEntity entity;
	// input panel for replies
	private RelativeLayout mRlComment;
	private EditText mEtComment;
	private Button mBtnSend;
	// comment being replied to
	private ChildCommentEntity currentEntity;

	@Override
	protected void initComponents() {
		mLvComment = (PullToRefreshListView) findView(R.id.lv_comment);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRlComment = (RelativeLayout) this.findViewById(R.id.comment);
		mBtnSend = (Button) this.findViewById(R.id.btnSubmit);
		mEtComment = (EditText) this.findViewById(R.id.etComment);
		// Inflated without a parent because it is added to the list as a header view below rather
		// than attached to a layout here.
		headerView = mInflater.inflate(R.layout.widget_comment_header_view,
				null);
		headerIv = (CircularImage) headerView
				.findViewById(R.id.iv_item_comment_userheader1);
		nameTv = (TextView) headerView
				.findViewById(R.id.tv_item_comment_username);
		levelTv = (TextView) headerView.findViewById(R.id.tv_item_comment_level);
		articleTv = (TextView) headerView
				.findViewById(R.id.tv_item_comment_article);
		contentTv = (TextView) headerView
				.findViewById(R.id.tv_item_comment_content);
		timeTv = (TextView) headerView.findViewById(R.id.tv_item_comment_time);
		browseTv = (TextView) headerView
				.findViewById(R.id.tv_item_comment_look_num);
		zanTv = (TextView) headerView.findViewById(R.id.tv_item_comment_up_num);

		// Footer loading starts hidden with auto footer refresh off, and no code in this class
		// turns them back on.
		mLvComment.hideFooterRefresh(true);
		mLvComment.enableAutoRefreshFooter(false);
		mLvComment.setOnItemClickListener(mItemClickListener);
		mLvComment.setOnRefreshListener(mRefreshListener);
		mLvComment.setScrollingWhileRefreshingEnabled(false);
		adapter = new CommentAdapter(this);
		mLvComment.setRefreshAdapter(adapter);
		// The header makes list positions one greater than adapter positions, which the item click
		// listener offsets with getHeaderViewsCount.
		mLvComment.getRefreshableView().addHeaderView(headerView);
		adapter.setAddCommentListener(mAddCommentListener);
		setOnClickListener();
		viewNothing = this.findViewById(R.id.view_nothing);
		tvNoting = (TextView) this.findViewById(R.id.tv_message);
		tvNoting.setText("\u6682\u65e0\u8bc4\u8bba");
	}

	private void setOnClickListener() {
		// touching the page closes the reply panel and the keyboard
		mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mRlComment.getVisibility() == View.VISIBLE) {
					mRlComment.setVisibility(View.GONE);
					InputMethodUtil.hideIputMethod(mActivity);
				}
				// Returning false leaves the touch unconsumed, so the page still handles it after
				// the panel closes.
				return false;
			}
		});
		mBtnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field stops here with a toast and sends nothing; the length is checked
				// untrimmed, so text of only spaces passes.
				if (mEtComment.getText() == null
						|| mEtComment.getText().length() == 0) {
					ToastUtil.showShort("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
					return;
				}
				sendComment(mEtComment.getText().toString(), currentEntity);
			}
		});
	}

	/**
	 * Sends a reply to the given comment.
	 *
	 * @param content
	 */
	private void sendComment(String content, ChildCommentEntity currentEntity) {
		// Needs the header review in the entity field, set by a page load, and a reply target, set
		// by onCommentClick. The target's login_id1 is sent as the recipient, and the review id
		// and work id come from entity. The parameter shadows the field of the same name.
		showProgressDialog("\u56de\u590d\u4e2d...");
		MLAppBo.newInstance(mContext).addComment(new CommentCallBack(),
				AppConfig.getIntance().getUserConfig().login_id,
				currentEntity.login_id1, entity.id, content, entity.work_id,
				AppConfig.getIntance().getUserConfig().model_id + "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "");
	}

	/*
	 * Opens the reply panel, or the login page when not logged in
	 */
	private CommentAdapter.OnAddCommentListener mAddCommentListener = new CommentAdapter.OnAddCommentListener() {

		@Override
		public void onCommentClick(ChildCommentEntity entity) {
			// Login is judged by an empty user id in the shared config; in that case the login
			// screen opens as a new task and the reply panel stays closed.
			if (StringUtil.isEmpty(AppConfig.getIntance().getUserConfig().id)) {
				ToastUtil.showShort("\u8bf7\u5148\u767b\u5f55");
				Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				// Remembers the tapped comment so the send button knows which comment the reply
				// targets.
				currentEntity = entity;
				mRlComment.setVisibility(View.VISIBLE);
				InputMethodUtil.showIputMethod(mActivity, mEtComment);
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the panel open only closes the panel and keyboard and is not passed to super,
		// so the screen stays open; with the panel hidden, back gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& mRlComment.getVisibility() == View.VISIBLE) {
			mRlComment.setVisibility(View.GONE);
			InputMethodUtil.hideIputMethod(mActivity);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "\u8bc4\u8bba");
		reviewId = getIntent().getStringExtra("entity_id");
		// The dialog is dismissed in both the response and the network-error paths of
		// DataCallBack.
		showProgressDialog();
		loadMore(1);
		// The empty-state view doubles as a retry button that reloads page 1.
		viewNothing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				loadMore(1);
			}
		});
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_comment;
	}

	@Override
	public void onClick(View v) {
	}

	private class DataCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			List<CommentEntity> data = new ArrayList<CommentEntity>();
			// Only a response that is unsuccessful and also has a status other than "0" counts as
			// a failure; every other response is parsed as a JSON array.
			if (!response.isSuccess() && !response.getStatus().equals("0")) {
				ToastUtil.showShort("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
			} else {
				JSONArray json = JSONArray.parseArray(response.getData());
				if (json.size() > 0) {
					viewNothing.setVisibility(View.GONE);
					for (int i = 0; i < json.size(); i++) {
						JSONObject singleRow = json.getJSONObject(i);
						// Each row becomes a CommentEntity, though refreshNewsList reads only the
						// first one.
						CommentEntity entity = JsonUtil.toObject(
								singleRow.toString(), CommentEntity.class);
						data.add(entity);
					}
				} else {
					viewNothing.setVisibility(View.VISIBLE);
				}
			}
			// Runs on failure too, with an empty list. It runs before the rollback below, so
			// refreshNewsList still sees the page that was requested.
			refreshNewsList(data);
			// The rollback keeps the counter on the last page that loaded: a failed page 3 leaves
			// currentPage at 2, so the next footer refresh asks for 3 again.
			if (!response.isSuccess() && !response.getStatus().equals("0")
					&& currentPage > 1) {
				currentPage--;
			}
			mLvComment.onRefreshFooterComplete();
			mLvComment.onRefreshComplete();
		}

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// Same rollback as a failed response; page 1 is never lowered.
			if (currentPage > 1) {
				currentPage--;
			}
			ToastUtil.showShort("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
			mLvComment.onRefreshFooterComplete();
			mLvComment.onRefreshComplete();
		}

	}

	// 1 reloads the first page, 2 loads the next page
	private void loadMore(int type) {
		// Any type other than 1 or 2 leaves the page unchanged and requests it again.
		switch (type) {
			case 1 :
				currentPage = 1;
				break;
			case 2 :
				currentPage++;
				break;
			default :
				break;
		}
		refresh();
	}

	private void refresh() {
		// Uses the counter's value at call time, and each request gets its own DataCallBack.
		MLAppBo.newInstance(mContext).getReviewDetail(
				new DataCallBack(),
				this.reviewId,
				AppConfig.getIntance().getUserConfig().model_id + "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "",
				currentPage);
	}

	private void refreshNewsList(List<CommentEntity> list) {
		// An empty result becomes a blank CommentEntity, so the header setters below always have
		// an object to read.
		if (list.size() > 0) {
			entity = list.get(0);
		}else {
			entity = new CommentEntity();
		}
		if (!StringUtil.isEmpty(entity.user_header)) {
			ImageLoader imageloader = ImageLoader.getInstance();
			imageloader.SDCardCacheCLear();
			imageloader.setDefaultFailImage(R.drawable.default_header);
			imageloader.loadUrl(headerIv, entity.user_header);
		}else{
			headerIv.setImageResource(R.drawable.default_header);
		}
		nameTv.setText(entity.nick_name);
		// Level is wrapped in parentheses, so 3 is shown as "(3)".
		levelTv.setText("("+entity.level+")");
		// Without a title, the link text falls back to the work author's nick name followed by a
		// fixed suffix.
		if (StringUtil.isEmpty(entity.title)) {
			articleTv.setText("@" + entity.work_nick_name + "\u7684\u4f5c\u54c1");
		} else {
			articleTv.setText("@" + entity.title);
		}
		contentTv.setText(entity.content);
		if (StringUtil.isEmpty(entity.create_time)) {
			timeTv.setText("--");
		} else {
			// create_time is parsed as a long and formatted as a yyyy-MM-dd date.
			timeTv.setText(TimeUitls.long2DateString(
					Long.valueOf(entity.create_time), "yyyy-MM-dd"));
		}

		browseTv.setText(entity.browse_num + "");

		zanTv.setText(entity.good_num + "");

		// Page 1 replaces all rows and refreshes the adapter, while later pages are appended at
		// the foot.
		if (currentPage == 1) {
			mLvComment.getRefreshAdapter().getItemList().clear();
			// Rows come from the header review's commentList, not from the other entities in the
			// list.
			if (list.size() > 0 && list.get(0) != null) {
				mLvComment.addItemsToHead(list.get(0).commentList);
			}
			mLvComment.getRefreshAdapter().notifyDataSetChanged();
		} else {
			if (list.size() > 0 && list.get(0) != null) {
				mLvComment.addItemsToFoot(list.get(0).commentList);
			}
		}
		// The listener is set again on every load and reads the entity field when tapped, so it
		// opens the work of the most recently loaded review through the workId extra.
		articleTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,MyWorkActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("workId", entity.work_id);
				mContext.startActivity(intent);
			}
		});
	}

	private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefreshFooter() {
			loadMore(2);
		}

		@Override
		public void onRefresh() {
			loadMore(1);
		}
	};

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			@SuppressWarnings("unchecked")
			CommentEntity entity = (CommentEntity) mLvComment.getRefreshAdapter()
					.getItem(position - ((ListView) (mLvComment.getRefreshableView())).getHeaderViewsCount());
		}
	};

	private class CommentCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// On success page 1 is reloaded so the new reply shows, then the input is cleared and
			// the panel and keyboard close. On failure the panel stays open with the typed text.
			if (response.isSuccess()) {
				loadMore(1);
				mEtComment.setText("");
				mRlComment.setVisibility(View.GONE);
				InputMethodUtil.hideIputMethod(mActivity);
				ToastUtil.showShort("\u56de\u590d\u6210\u529f");
			} else {
				ToastUtil.showShort("\u56de\u590d\u5931\u8d25");
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("\u56de\u590d\u5931\u8d25");
		}

		@Override
		public void progress(Object... obj) {

		}
	}

}
