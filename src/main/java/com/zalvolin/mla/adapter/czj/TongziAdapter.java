package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.tabfive.SendMsgOrAddFriendActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.NoticeMessageEntity;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.utils.SingleChooseHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.cookie.DateUtils;

/**
 * Adapter for NoticeMessageEntity notices, using three row layouts chosen by the notice type.
 */
public class TongziAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeMessageEntity> notices;

	/**
	 * A null list becomes an empty one, so the count methods never fail. A non-null list is held
	 * by reference, so delMessage removals also change the caller's list.
	 */
	public TongziAdapter(Context context, List<NoticeMessageEntity> notices) {
		this.context = context;
		this.notices = notices;
		if (this.notices == null) {
			this.notices = new ArrayList<NoticeMessageEntity>();
		}
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Notice type 1 maps to view type 0, type 2 to view type 1, and any other type to view type 2.
	 * The result must stay in 0..getViewTypeCount()-1.
	 */
	@Override
	public int getItemViewType(int position) {
		return notices.get(position).getType() == 1 ? 0 : notices
				.get(position).getType() == 2 ? 1 : 2;
	}

	/**
	 * Must equal the number of distinct values getItemViewType returns.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final NoticeMessageEntity notice = notices.get(position);
		// ListView only hands back a recycled view of the same view type, so the layout inflated
		// here always matches the branch used below.
		if (convertView == null) {
			int type = getItemViewType(position);
			switch (type) {
			case 0:
				convertView = View.inflate(context,
						R.layout.item_friend_message, null);
				break;
			case 1:
				convertView = View.inflate(context,
						R.layout.item_official_helper, null);
				break;
			case 2:
				convertView = View.inflate(context,
						R.layout.item_main_page_message, null);
				break;
			default:
				break;
			}
		}

		if (getItemViewType(position) == 1) {
			ImageView ivAvatar = ViewHolder.get(convertView, R.id.ivAvatar);
			TextView tvName = ViewHolder.get(convertView, R.id.tvName);
			TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
			TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);
			ivAvatar.setImageResource(R.drawable.ic_launcher);
			Date date = new Date(notice.getCreate_time());
			tvTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
			tvContent
					.setText(notice.getContent() == null ? "" : notice
							.getContent());
		}else if(getItemViewType(position) == 0){
			NoticeMessageEntity aNotice = notice;
			
			String is_Agree = aNotice.getIs_agree();
			// Empty, null or "0" means the request is still pending, so the accept/reject controls
			// are shown. Any other value shows a result line: "1" reads as accepted and everything
			// else as rejected.
			if(TextUtils.isEmpty(is_Agree) || is_Agree.equals("0")){
				RelativeLayout rlOpr = ViewHolder.get(convertView, R.id.rlOpr);
				rlOpr.setVisibility(View.VISIBLE);
				ImageView ivAccept = ViewHolder.get(convertView, R.id.ivCheck1);
				ImageView ivUnaccept = ViewHolder.get(convertView, R.id.ivCheck2);
				final EditText etReason = ViewHolder.get(convertView, R.id.etReason);
				etReason.setText("");
				TextView tvMOpr = ViewHolder.get(convertView, R.id.tvmOpr);
				tvMOpr.setVisibility(View.GONE);
				TextView btnSubmit = ViewHolder.get(convertView, R.id.btnSubmit);
				
				List<ImageView> ivs = new ArrayList<ImageView>();
				ivs.add(ivAccept);
				ivs.add(ivUnaccept);
				
				// A new helper is built on every bind, so a reused row does not keep a choice made
				// for another notice.
				final SingleChooseHelper helper = new SingleChooseHelper(
						ivs, R.drawable.gouxuan_on, R.drawable.gouxuan, 0);
				helper.setOnCheckIndexChangedListener(new SingleChooseHelper.OnCheckIndexChangedListener() {

					@Override
					public void onCheckIndexChanged(int checkedIndex) {
						
					}
				});
				
				btnSubmit.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(helper.isBeyondChoose()){
							ToastUtil.showShort("请先选择操作");
						}else{
							int i = helper.getCurCheckOne();	
							// A null editor text is sent as "".
							String s = etReason.getText() == null ? "" : etReason.getText().toString();
							// Choice index 0 or 1 becomes response_type 1 (agree) or 2 (refuse).
							// The current user's id goes in as friend_loginId2 and the requester's
							// id as loginId.
							agreePinyou(notice,AppConfig.getIntance().getUserConfig().login_id, 
									notice.getLogin_id(),
									i+1, s,AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
						}
					}
				});
			}else{
				RelativeLayout rlOpr = ViewHolder.get(convertView, R.id.rlOpr);
				rlOpr.setVisibility(View.GONE);
				TextView tvMOpr = ViewHolder.get(convertView, R.id.tvmOpr);
				tvMOpr.setVisibility(View.VISIBLE);
				if(is_Agree.equals("1")){
					tvMOpr.setText("您已经同意了" + (aNotice.getNick_name() == null ? "" : aNotice.getNick_name()) + "的评友请求.");
				}else{
					tvMOpr.setText("您已经拒绝了" + (aNotice.getNick_name() == null ? "" : aNotice.getNick_name()) + "的评友请求.");
				}
			}
			
			ImageView ivAvatar = ViewHolder.get(convertView, R.id.ivAvatar);
			TextView tvName = ViewHolder.get(convertView, R.id.tvName);
			TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
			TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);
			tvName.setText(aNotice.getNick_name());
			Date date = new Date(aNotice.getCreate_time());
			tvTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
			
			if(TextUtils.isEmpty(aNotice.getContent())){
				tvContent.setVisibility(View.GONE);
			}else{
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(aNotice.getContent());
			}
			
			if(!TextUtils.isEmpty(aNotice.getUser_header())){
				ImageLoader.getInstance().loadUrl(ivAvatar, aNotice.getUser_header());
			}else{
				ivAvatar.setImageResource(R.drawable.default_avatar);
			}
		}else if (getItemViewType(position) == 2) {
			TextView tvName = ViewHolder.get(convertView, R.id.tvName);
			ImageView ivAvatar = ViewHolder.get(convertView, R.id.ivAvatar);
			TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
			TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);
			ImageView ivHuifu = ViewHolder.get(convertView, R.id.ivHuifu);
			ImageView ivDel = ViewHolder.get(convertView, R.id.ivDel);
			tvName.setText(notice.getNick_name());
			if (!TextUtils.isEmpty(notice.getUser_header())) {
				ImageLoader.getInstance().loadUrl(ivAvatar,
						notice.getUser_header());
			} else {
				ivAvatar.setImageResource(R.drawable.default_avatar);
			}
			Date date = new Date(notice.getCreate_time());
			tvTime.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));

			if (TextUtils.isEmpty(notice.getContent())) {
				tvContent.setVisibility(View.GONE);
			} else {
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(notice.getContent());
			}

			ivHuifu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// An empty login id sends the user to login instead of replying.
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
					// activity.
					if (StringUtil.isEmpty(AppConfig.getIntance()
							.getUserConfig().login_id)) {
						ToastUtil.showShort("请先登录");
						Intent intent = new Intent(context,
								LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context,
								SendMsgOrAddFriendActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("flag_type", 0);
						intent.putExtra("login_id", notice.getLogin_id());
						context.startActivity(intent);
					}
				}
			});
			ivDel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDelConfirmDialog(notice);
				}
			});
		}
		return convertView;
	}

	/***
	 * response_type 1 同意 2拒绝
	 */
	private void agreePinyou(final NoticeMessageEntity message,String friend_loginId2, String loginId,final int response_type, String refuse_reason,String model_id,String fenlei_id) {
		// Precondition: context must be a BaseMLAActivity, or this cast throws ClassCastException.
		final BaseMLAActivity mActivity = (BaseMLAActivity)context;
		mActivity.showProgressDialog();
		MLAppBo.newInstance(context).agreePinyou(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... arg0) {
			}

			@Override
			public void call(BaseResp obj) {
				mActivity.dismissProgressDialog();
				if (obj.isSuccess()) {
					ToastUtil.showShort("操作成功");
					// Setting the flag locally makes the rebind show the result line instead of
					// the controls, without reloading the list.
					message.setIs_agree(response_type+"");
					notifyDataSetChanged();
				} else {
					String msg = obj.getDesc();
					ToastUtil.showShort(msg);
				}
			}

			@Override
			public void onNetWorkError() {
				ToastUtil.showShort("网络不可用");
				mActivity.dismissProgressDialog();
			}
		}, loginId, friend_loginId2, response_type, refuse_reason,model_id,fenlei_id);
	}

	private void delMessage(final NoticeMessageEntity message) {
		final BaseMLAActivity mActivity = (BaseMLAActivity)context;
		mActivity.showProgressDialog();
		MLAppBo.newInstance(context).delMessage(
				new HttpCallBack<BaseResp>() {

					@Override
					public void progress(Object... arg0) {
					}

					@Override
					public void call(BaseResp obj) {
						mActivity.dismissProgressDialog();
						if (obj.isSuccess()) {
							ToastUtil.showShort("消息已删除");
							// Removes by equals the same entity captured at bind time. The row
							// disappears only after the server confirms.
							notices.remove(message);
							notifyDataSetChanged();
						} else {
							ToastUtil.showShort("消息删除失败");
						}
					}

					@Override
					public void onNetWorkError() {
						// On a network error the list is left unchanged and no message is shown.
						mActivity.dismissProgressDialog();
					}
				}, message.getId() + "");
	}

	/**
	 * Deletion runs only from the positive button. The negative button just closes the dialog.
	 */
	private void showDelConfirmDialog(final NoticeMessageEntity message) {
		DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				delMessage(message);
				dialog.dismiss();
			}
		};
		DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		DialogHelper.showConfirmDialog(context,
				0, "删除消息", "是否删除该消息", true, "删除",
				positive, "取消", negative, null, null);
	}

}
