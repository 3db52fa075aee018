/*
 * Renders one comment and its replies as a vertical stack: setComments clears the layout, adds the
 * comment block from buildFather, then adds one row per reply from buildChild. Every tap and long
 * tap goes to the single OnCommentClickListener. Handlers read mListener when they fire, so a
 * listener set after setComments still gets events, and a null one makes taps do nothing. The
 * helpers header, text and dip build the avatars, text views and pixel sizes for both builders.
 */
package com.zalvolin.mla.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.ChildCommentEntity;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.utils.MLTimeUtils;

import java.util.List;

/**
 * 一条点评及其回复. The rows are built in code from the entity on every setComments call.
 */
public class CommentLinearLayout extends LinearLayout {

	/**
	 * fatherIndex is the position given to setComments. childIndex is the reply's index in
	 * commentList; for the comment itself it is -1, except for onCommentClick, where it is the
	 * index of the last reply (-1 when there is none), so an answer to the comment goes after
	 * the existing replies.
	 */
	public interface OnCommentClickListener {
		void onUpClick(CommentEntity entity, int fatherIndex, int childIndex);

		void onCommentClick(CommentEntity entity, int fatherIndex, int childIndex);

		void onLongClick(CommentEntity entity, int fatherIndex, int childIndex);

		/**
		 * type 0: the comment's author (login_id); 1: a reply's author (login_id1); 2: the user a
		 * reply answers (login_id2). For 1 and 2 the entity is a ChildCommentEntity.
		 */
		void onUserHeaderClick(CommentEntity entity, int type);
	}

	private static final int COLOR_NAME = 0xff3d86c6;
	private static final int COLOR_TEXT = 0xff333333;
	private static final int COLOR_GRAY = 0xff999999;

	private OnCommentClickListener mListener;

	public CommentLinearLayout(Context context) {
		super(context);
		// LinearLayout defaults to horizontal, so both constructors switch to vertical for the
		// stacked rows.
		setOrientation(VERTICAL);
	}

	public CommentLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnCommentClickListener(OnCommentClickListener l) {
		mListener = l;
	}

	public void setComments(final CommentEntity entity, final int position) {
		// Clearing first makes a repeated setComments on the same view replace the rows rather
		// than add to them.
		removeAllViews();
		final List<ChildCommentEntity> children = entity.commentList;
		// lastChild is the index of the last reply: 3 replies give 2, while an empty or null list
		// gives -1.
		addView(buildFather(entity, position, children == null ? -1 : children.size() - 1));
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				addView(buildChild(children.get(i), position, i));
			}
		}
	}

	private View buildFather(final CommentEntity entity, final int position, final int lastChild) {
		Context ctx = getContext();
		LinearLayout father = new LinearLayout(ctx);
		father.setOrientation(VERTICAL);
		father.setPadding(dip(12), dip(10), dip(12), dip(6));

		LinearLayout top = new LinearLayout(ctx);
		top.setOrientation(HORIZONTAL);
		top.setGravity(Gravity.CENTER_VERTICAL);
		father.addView(top);

		// The avatar and the nickname share this listener, so both report type 0 for the comment's
		// author.
		View.OnClickListener headerClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUserHeaderClick(entity, 0);
				}
			}
		};
		top.addView(header(entity.user_header, 40, headerClick));

		LinearLayout names = new LinearLayout(ctx);
		names.setOrientation(VERTICAL);
		// Zero width with weight 1 lets the name column take the free space, which pushes the like
		// button to the right edge.
		LayoutParams namesLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		namesLp.leftMargin = dip(8);
		top.addView(names, namesLp);

		LinearLayout nameRow = new LinearLayout(ctx);
		nameRow.setOrientation(HORIZONTAL);
		names.addView(nameRow);
		TextView tvName = text(entity.nick_name, COLOR_NAME, 14);
		tvName.setOnClickListener(headerClick);
		nameRow.addView(tvName);
		if (!TextUtils.isEmpty(entity.level)) {
			TextView tvLevel = text("(" + entity.level + ")", COLOR_GRAY, 12);
			tvLevel.setPadding(dip(4), 0, 0, 0);
			nameRow.addView(tvLevel);
		}
		// The second line under the name is the relative time from create_time, or empty when
		// create_time is missing.
		names.addView(text(time(entity.create_time), COLOR_GRAY, 12));

		// 点赞
		LinearLayout up = new LinearLayout(ctx);
		up.setOrientation(HORIZONTAL);
		up.setGravity(Gravity.CENTER_VERTICAL);
		up.setPadding(dip(8), dip(4), 0, dip(4));
		ImageView ivUp = new ImageView(ctx);
		// The icon and the count come from isUp and good_num. A tap does not change them here, so
		// the row shows new values only after setComments runs again.
		ivUp.setImageResource(entity.isUp ? R.drawable.icon_up_light : R.drawable.icon_up_gray);
		up.addView(ivUp, new LayoutParams(dip(18), dip(18)));
		TextView tvUp = text(entity.good_num + "", COLOR_GRAY, 12);
		tvUp.setPadding(dip(4), 0, 0, 0);
		up.addView(tvUp);
		up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUpClick(entity, position, -1);
				}
			}
		});
		top.addView(up);

		if (!TextUtils.isEmpty(entity.score)) {
			TextView tvScore = text("评分：" + entity.score, COLOR_GRAY, 12);
			// 48dp equals the 40dp avatar plus its 8dp margin, so the score and the content line
			// up under the nickname.
			tvScore.setPadding(dip(48), dip(4), 0, 0);
			father.addView(tvScore);
		}
		TextView tvContent = text(entity.content, COLOR_TEXT, 15);
		tvContent.setPadding(dip(48), dip(6), 0, 0);
		father.addView(tvContent);

		father.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onCommentClick(entity, position, lastChild);
				}
			}
		});
		father.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mListener != null) {
					mListener.onLongClick(entity, position, -1);
				}
				// Returning true consumes the long press, so the click listener does not fire as
				// well.
				return true;
			}
		});
		return father;
	}

	private View buildChild(final ChildCommentEntity child, final int position, final int index) {
		Context ctx = getContext();
		LinearLayout row = new LinearLayout(ctx);
		row.setOrientation(HORIZONTAL);
		// 60dp is the comment's 12dp padding plus the 40dp avatar plus the 8dp margin, which
		// indents each reply to the comment's text column.
		row.setPadding(dip(60), dip(6), dip(12), dip(6));
		row.setBackgroundColor(0xfff5f5f5);

		View.OnClickListener authorClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUserHeaderClick(child, 1);
				}
			}
		};
		row.addView(header(child.user_header1, 30, authorClick));

		LinearLayout body = new LinearLayout(ctx);
		body.setOrientation(VERTICAL);
		LayoutParams bodyLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
		bodyLp.leftMargin = dip(8);
		row.addView(body, bodyLp);

		LinearLayout names = new LinearLayout(ctx);
		names.setOrientation(HORIZONTAL);
		body.addView(names);
		TextView tvName1 = text(child.nick_name1, COLOR_NAME, 13);
		tvName1.setOnClickListener(authorClick);
		names.addView(tvName1);
		// The row reads as the author, the word 回复, then the user answered; each name opens its
		// own user, with type 1 or 2.
		names.addView(text(" 回复 ", COLOR_GRAY, 13));
		TextView tvName2 = text(child.nick_name2, COLOR_NAME, 13);
		tvName2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onUserHeaderClick(child, 2);
				}
			}
		});
		names.addView(tvName2);

		body.addView(text(child.content, COLOR_TEXT, 14));
		body.addView(text(time(child.create_time), COLOR_GRAY, 11));

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onCommentClick(child, position, index);
				}
			}
		});
		row.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (mListener != null) {
					mListener.onLongClick(child, position, index);
				}
				return true;
			}
		});
		return row;
	}

	private CircularImage header(String url, int sizeDp, View.OnClickListener click) {
		CircularImage iv = new CircularImage(getContext());
		// CENTER_CROP fills the square with the image before CircularImage clips it to a circle.
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The default header shows until ImageLoader delivers the picture, and it stays when url
		// is empty.
		iv.setImageResource(R.drawable.default_header);
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().loadUrl(iv, url);
		}
		iv.setLayoutParams(new LayoutParams(dip(sizeDp), dip(sizeDp)));
		iv.setOnClickListener(click);
		return iv;
	}

	private TextView text(String s, int color, int sp) {
		TextView tv = new TextView(getContext());
		tv.setText(s == null ? "" : s);
		tv.setTextColor(color);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		return tv;
	}

	/**
	 * create_time is a decimal string of epoch ms.
	 */
	private static String time(String createTime) {
		if (TextUtils.isEmpty(createTime)) {
			return "";
		}
		// A non-numeric create_time makes Long.valueOf throw NumberFormatException, which reaches
		// setComments.
		return MLTimeUtils.time_ditance_now(Long.valueOf(createTime));
	}

	private int dip(int dp) {
		// Converts dp to whole pixels with this view's display metrics, dropping the fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
}
