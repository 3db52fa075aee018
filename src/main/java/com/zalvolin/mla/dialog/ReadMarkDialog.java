/*
 * Bottom-sheet dialog for marking a work. The user first picks a level from LevelDataMrg, then a
 * score from that level's datas, types remarks, and sends everything through MLAppBo.sendWorkMark.
 * One ListView inside levelView serves both pickers; isShowLevel tells the item click which list
 * is showing. The remarks draft is written to the "ReadMarks" preferences on every edit and
 * cleared only after a successful send, which also notifies MarkObserverMgr.
 */
package com.zalvolin.mla.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ProgressDialogHelper;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.StandardsActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.LevelDataMrg;
import com.zalvolin.mla.datamgr.MarkObserverMgr;
import com.zalvolin.mla.entity.LevelEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.utils.InputMethodUtil;

import java.util.ArrayList;

public class ReadMarkDialog extends Dialog implements View.OnClickListener {
	private Button btnSend;
	private ListView lvContent;
	private Context mContext;
	private EditText mEtMarks;
	private TextView tvLevelTitle;
	private TextView tvScore;
	private TextView tvLevel;
	/**
	 * Chosen level; its datas list supplies the score choices, and its name is sent as the level.
	 */
	private LevelEntity level;
	/**
	 * Chosen score; it is reset to null whenever a new level is picked.
	 */
	private LevelEntity score;
	/**
	 * Trimmed remarks mirrored from the edit box; this, not the raw field, is what gets sent.
	 */
	private String lastMarks = "";
	/**
	 * Backing list of MyAdapter, cleared and refilled each time a picker opens.
	 */
	private ArrayList<LevelEntity> datas = new ArrayList<LevelEntity>();
	private MyAdapter myAdapter;
	private View levelView;
	/**
	 * True while the list shows levels, false while it shows scores.
	 */
	private boolean isShowLevel = true;
	private WorkEntity mWorkEntity;
	private String work_id = "";
	private String login_id = "";
	private String content_type = "1";
	private int fenlei_id;
	private int model_id;

	public ReadMarkDialog(Context context, WorkEntity workEntity) {
		// The constructor resolves the work id, the user's login, fenlei and model ids, and the
		// answer type once, so later config changes do not affect an open dialog.
		super(context, R.style.CustomFullDialog);
		setContentView(R.layout.pop_read_mark);
		mContext = context;
		mWorkEntity = workEntity;
		work_id = mWorkEntity.id;
		login_id = AppConfig.getIntance().getUserConfig().login_id;
		fenlei_id = AppConfig.getIntance().getUserConfig().fenlei_id;
		model_id = AppConfig.getIntance().getUserConfig().model_id;
		content_type = String.valueOf(mWorkEntity.my_answer_type);

		// Removing decor padding and setting full width, wrap height and bottom gravity makes the
		// dialog a sheet along the screen bottom.
		Window win = this.getWindow();
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		win.setAttributes(lp);

		levelView = findViewById(R.id.view_level);
		btnSend = (Button) findViewById(R.id.btn_red_send);
		lvContent = (ListView) levelView.findViewById(R.id.lvContent);
		tvLevelTitle = (TextView) levelView.findViewById(R.id.tv_level_title);
		myAdapter = new MyAdapter();
		lvContent.setAdapter(myAdapter);
		btnSend.setOnClickListener(this);
		tvLevel = (TextView) this.findViewById(R.id.tv_level);
		tvScore = (TextView) this.findViewById(R.id.tv_level_score);
		this.findViewById(R.id.rl_read_mark_standard).setOnClickListener(this);
		this.findViewById(R.id.ll_pop_container).setOnClickListener(this);
		this.findViewById(R.id.btn_delete).setOnClickListener(this);
		this.findViewById(R.id.rl_read_mark_level).setOnClickListener(this);
		this.findViewById(R.id.rl_read_mark_score).setOnClickListener(this);
		mEtMarks = (EditText) this.findViewById(R.id.et_read_mark);
		// A previously saved draft is restored, and send starts enabled only if that draft is
		// non-empty.
		lastMarks = SharedPreferencesUtil.getValue(mContext, "marks", "ReadMarks");
		mEtMarks.setText(lastMarks);
		btnSend.setEnabled(!StringUtil.isEmpty(lastMarks));

		mEtMarks.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Each edit is trimmed and saved immediately, so the draft survives dismissing the
				// dialog; whitespace-only input disables send.
				String newsMark = arg0.toString().trim();
				SharedPreferencesUtil.setValue(mContext, "marks", newsMark, "ReadMarks");
				lastMarks = newsMark;
				btnSend.setEnabled(!StringUtil.isEmpty(newsMark));
			}
		});

		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Picking a new level drops any earlier score and resets its label to "给分", so a
				// score from the previous level cannot be sent with the new one.
				if (isShowLevel) {
					level = datas.get(i);
					score = null;
					tvLevel.setText(level.name);
					tvScore.setText("给分");

				} else {
					score = datas.get(i);

					// Scores are shown by numeric id; the same id is what gets sent.
					tvScore.setText("" + score.id);
				}
				levelView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void dismiss() {
		if (levelView.getVisibility() == View.VISIBLE) {
			levelView.setVisibility(View.GONE);
		} else {
			super.dismiss();
		}
	}

	/**
	 * Unlike dismiss, this never closes the dialog itself.
	 */
	public void hideLevelView() {
		if (levelView.getVisibility() == View.VISIBLE) {
			levelView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		String marksStr = mEtMarks.getText().toString().trim();
		switch (v.getId()) {
			// 弹出评级View
			case R.id.rl_read_mark_level:
				// Focus is cleared and the keyboard hidden so the picker is not covered.
				mEtMarks.clearFocus();
				InputMethodUtil.hideIputMethod(mContext);
				tvLevelTitle.setText("判定分类");
				ArrayList<LevelEntity> levels = LevelDataMrg.getInstance().getLevelEntity(model_id, fenlei_id).datas;

				isShowLevel = true;
				// For model 27 with fenlei 21, 22 or 23 no level list is shown. A placeholder
				// level with an empty name holds the full list as its datas, so the score picker
				// opens straight away. For example, with model_id 27 and fenlei_id 22, the mark is
				// sent with level name "".
				if (model_id == 27 && (fenlei_id == 21 || fenlei_id == 22 || fenlei_id == 23)) {
					level = new LevelEntity(0, "");
					level.datas = levels;

					ToastUtil.showShort("暂无档次可选");
				} else {
					datas.clear();
					datas.addAll(levels);
					myAdapter.notifyDataSetChanged();
					levelView.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.rl_read_mark_score:
				// Scores come from the chosen level, so this picker needs a level first.
				if (null == level) {
					Toast.makeText(mContext, "请先选择档次", Toast.LENGTH_LONG).show();
					return;
				}

				tvLevelTitle.setText("得分");
				datas.clear();
				datas.addAll(level.datas);
				myAdapter.notifyDataSetChanged();

				isShowLevel = false;
				levelView.setVisibility(View.VISIBLE);
				break;

			case R.id.rl_read_mark_standard:
				UILauncherUtil.getIntance().launcherActivity(mContext, StandardsActivity.class);
				break;
			case R.id.ll_pop_container:
			case R.id.btn_delete:
				dismiss();
				break;
			case R.id.btn_red_send:
				// Sending needs both a level and a score; the edit watcher already blocks empty
				// remarks.
				if (level == null) {
					ToastUtil.showShort("评判档次未选择");
				} else if (score == null) {
					ToastUtil.showShort("给分未选择");
				} else {
					// The cast requires the dialog to have been built with an Activity context;
					// any other Context throws ClassCastException here.
					ProgressDialogHelper.showProgressDialog((Activity) mContext, "发布中，请稍候...");
					MLAppBo.newInstance(mContext).sendWorkMark(new HttpCallBack<BaseResp>() {
						@Override
						public void progress(Object... obj) {
						}

						@Override
						public void onNetWorkError() {
							// On a network error only the progress dialog closes; this dialog, its
							// choices and the draft stay for a retry.
							ProgressDialogHelper.dismissProgressDialog();
						}

						@Override
						public void call(BaseResp response) {
							ProgressDialogHelper.dismissProgressDialog();
							if (response.isSuccess()) {
								ToastUtil.showShort("评阅成功");
								// The stored draft is cleared only after the server accepts the
								// mark.
								SharedPreferencesUtil.setValue(mContext, "marks", "", "ReadMarks");
								lastMarks = "";
								MarkObserverMgr.getInstance().notifyDataSetChanged();
								dismiss();
							} else {
								// Status "2" gets the already-reviewed message and any other
								// failure a generic one; in both cases the dialog stays open.
								if (response.getStatus().equals("2")) {
									ToastUtil.showShort("您已评阅过该作品，只能评阅一次哦~");
								} else {
									ToastUtil.showShort("评阅失败");
								}
							}
						}
					}, work_id, login_id, content_type, lastMarks, String.valueOf(score.id), level.name);
				}
				break;

			default:
				break;
		}
	}


	/**
	 * Adapter reading the shared datas list directly, so callers must call notifyDataSetChanged
	 * after refilling it.
	 */
	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int i) {
			return datas.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as the item id.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			Holder holder;
			// Recycled rows reuse the TextView cached in their Holder tag instead of looking it up
			// again.
			if (view == null) {
				holder = new Holder();
				view = View.inflate(mContext, R.layout.item_level, null);
				holder.tvNum = (TextView) view.findViewById(R.id.tvNum);
				view.setTag(holder);
			} else {
				holder = (Holder) view.getTag();
			}
			// Entries without a name show their id instead; for example, a score entry with id 8
			// and an empty name appears as "8".
			if (TextUtils.isEmpty(datas.get(i).name)) {
				holder.tvNum.setText("" + datas.get(i).id);
			} else {
				holder.tvNum.setText(datas.get(i).name);
			}

			return view;
		}

		class Holder {
			TextView tvNum;
		}
	}
}
