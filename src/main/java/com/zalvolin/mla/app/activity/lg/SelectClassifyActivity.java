/*
 * Lets the user pick one classification from a list passed in the intent, then applies that choice
 * in one of four ways, based on the open_type extra. Mode 0 only saves the choice locally. Mode 1
 * registers a new account, mode 2 completes a login through otherAddUser, and any other value
 * changes the model of the stored user. The registration and login callbacks all run the same
 * chain: save the UserEntity through AppConfig, set the JPush alias, log into EMChatManager, load
 * groups and conversations, seed the contacts, then open WelComeDialogActivity. When
 * MyApplication.registerHeader is set, registration first uploads a header image on a worker
 * thread, reports back through photoHandler and then finishes in UpdateCallBack. The fields
 * last_item, data, user, rEntity and userId are shared by all of these callbacks.
 */
package com.zalvolin.mla.app.activity.lg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.dialog.WelComeDialogActivity;
import com.zalvolin.mla.entity.FenLeiEntity;
import com.zalvolin.mla.entity.RegisterEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectClassifyActivity extends BaseMLAActivity{

	/**
	 * The row view tapped last, kept so it can be repainted gray when a different row is tapped.
	 */
	private TextView oldView;
	/**
	 * Selected row position, where -1 means nothing is selected yet. Every callback reads
	 * data.get(last_item), which depends on the button refusing to act while this is still -1.
	 */
	private int last_item=-1;
	
	private ListView listView;
	private MyBaseAdapter<FenLeiEntity> mAdapter;
	private RegisterEntity rEntity;
	/**
	 * Built up along the registration path. RegisterCallBack replaces it with the parsed server
	 * user, and the completion code then overwrites its login, nick, model, fenlei and password
	 * fields.
	 */
	private UserEntity user = new UserEntity();
	/**
	 * Replaced in handIntent by the list that arrives in the extras, so the initial empty list is
	 * only a placeholder.
	 */
	private List<FenLeiEntity> data = new ArrayList<FenLeiEntity>();
	private Button beginBtn;
	private String openType;        //0：直接点模式选分类进来   1：注册流程过来   2：已有账号登录过来    3:切换模式过来
	private String selectModel;
	/**
	 * Bundle.getInt returns 0 when the "model_id" extra is absent.
	 */
	private int modelId;
	
	@Override
	protected void handIntent() {
		super.handIntent();
		Bundle bunld = getIntent().getExtras();
		openType = bunld.getString("open_type");
		selectModel = bunld.getString("select_model");
		modelId = bunld.getInt("model_id");
		// Unchecked cast: the caller must put a Serializable List of FenLeiEntity under
		// "classify_data".
		data = (List<FenLeiEntity>) bunld.getSerializable("classify_data");
		// rEntity is loaded only for registration, so it stays null in the other modes. Only the
		// registration callbacks and photoHandler read it.
		if(openType.equals("1")){
			rEntity = (RegisterEntity) bunld.getSerializable("register_entity");
		}
	}

	@Override
	protected void initComponents() {
		listView = (ListView)findViewById(R.id.listview);
		beginBtn = (Button)findViewById(R.id.begin_btn);
	}

	@Override
	protected void initData() {
		
		TopUtil.updateTitle(mActivity, R.id.top_title, "选择分类");
			if(openType.equals("1") || openType.equals("2")){
				beginBtn.setText("开始使用");
			}else if(openType.equals("3")){
				beginBtn.setText("切换");
			}
			// convert runs for every row that is bound, and it sets both the background and the
			// text colour. A recycled row view therefore never keeps the highlight of the row it
			// showed before.
			mAdapter = new MyBaseAdapter<FenLeiEntity>(mContext, R.layout.widget_select_classify_item, data) {

					@Override
					protected void convert(BaseAdapterHelper helper,
							FenLeiEntity item) {
						helper.setText(R.id.classify_name_tv, item.name);
						int position = helper.getPosition();
						if(last_item == position){
							helper.setBackgroundRes(R.id.classify_name_tv, R.drawable.shape_bg_corner_yellow_to_classify);
							helper.setTextColor(R.id.classify_name_tv, mContext.getResources().getColor(R.color.white));
						}else {
							helper.setBackgroundRes(R.id.classify_name_tv, R.drawable.shape_bg_corner_gray_to_classify);
							helper.setTextColor(R.id.classify_name_tv, mContext.getResources().getColor(R.color.black_353535));
						}
					}
				};
				listView.setAdapter(mAdapter);
		
			// Repaints views directly instead of refreshing the adapter. For example, tapping row
			// 2 and then row 5 paints row 5 yellow, turns oldView (row 2) gray and sets last_item
			// to 5. Tapping row 5 again skips the reset, so the row stays yellow.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Assumes the root view of widget_select_classify_item is the TextView itself.
					TextView item_tv = (TextView)view;
					item_tv.setBackgroundResource(R.drawable.shape_bg_corner_yellow_to_classify);
					item_tv.setTextColor(mContext.getResources().getColor(R.color.white));
					if(last_item != -1){
						if(last_item != position){
							// oldView can be null when a saved position has no tapped view behind
							// it.
							if(oldView != null){
								oldView.setBackgroundResource(R.drawable.shape_bg_corner_gray_to_classify);
								oldView.setTextColor(mContext.getResources().getColor(R.color.black_353535));
							}
						}
					}
					oldView = item_tv;
					last_item = position;
				}
			});
			
			beginBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(last_item == -1){
						ToastUtil.showShort("请选择分类");
					}else{
						// Mode 0 makes no server call. user is still the fresh field instance
						// here, so only the model and fenlei fields are set before it is saved as
						// the current user config.
						if(openType.equals("0")){
							user.model_name = selectModel;
							user.fenlei_name = data.get(last_item).name;
							user.model_id = modelId;
							user.fenlei_id = data.get(last_item).id;
							AppConfig.getIntance().saveUserConfig(user);
							Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
							intent.putExtra("open_type", "0");
							startActivity(intent);
						}else if(openType.equals("1")){
							rEntity.modelType = selectModel;
							rEntity.classifyType = data.get(last_item).name;
							rEntity.modelId = modelId;
							rEntity.fenleiId = data.get(last_item).id;

							// The progress dialog stays up until a RegisterCallBack branch,
							// UpdateCallBack or the chat-login callbacks dismiss it.
							showProgressDialog("注册中...");
							MLAppBo.newInstance(mContext).addUser(new RegisterCallBack(),
									rEntity.phone, rEntity.pwd, rEntity.yao, rEntity.modelId, rEntity.fenleiId,rEntity.name);
						}else if(openType.equals("2")){
							showProgressDialog("登录中...");
											// The model id and classification id are sent as
											// decimal strings, for example modelId 3 becomes "3".
											MLAppBo.newInstance(mContext).otherAddUser(new LoginCallBack(), modelId+"", data.get(last_item).id+"");
						}else{
							// This branch catches every open_type other than 0, 1 and 2, not only
							// 3.
							showProgressDialog("切换中...");

							// Uses the login_id of the user already stored, so this mode expects a
							// user config to exist.
							String aLoginId = AppConfig.getIntance().getUserConfig().login_id;
							MLAppBo.newInstance(mContext).changeModel(new ChangeCallBack(), aLoginId, modelId+"", data.get(last_item).id+"");
						}
					}
				}
			});
	}


	@Override
	protected int getMainContentViewId() {
		return R.layout.act_select_classify;
	}
	
	/**
	 * Handles the addUser response. Status "0" means success; any other status shows the server's
	 * desc and ends the flow.
	 */
	private class RegisterCallBack implements HttpCallBack<BaseResp>{

		@Override
		public void call(BaseResp response) {
			if(response.getStatus().equals("0")){
				JSONObject json = new JSONObject();
				// response.getData() is parsed as JSON. When it parses to null, user keeps its
				// earlier value and the fields below are filled into that object instead.
				json = (JSONObject) JSONObject.parseObject(response.getData());
				if(json != null){
					user = JsonUtil.toObject(json.toString(), UserEntity.class);
				}

				// No header image was chosen, so registration finishes at once. Local values
				// override whatever the server returned for these fields.
				if(MyApplication.registerHeader == null){
					dismissProgressDialog();
					user.login_id = rEntity.phone;
					user.nick_name = rEntity.name;
					user.model_name = selectModel;
					user.fenlei_name = data.get(last_item).name;
					user.model_id = modelId;
					user.fenlei_id = data.get(last_item).id;
					user.password = rEntity.pwd;
					AppConfig.getIntance().saveUserConfig(user);
					// The push alias is the phone number used as login_id. The outcome goes to
					// mAliasCallback, which may retry.
					JPushInterface.setAliasAndTags(getApplicationContext(), user.login_id, null, mAliasCallback);
					ToastUtil.showShort("注册成功");
					// The dialog is dismissed and shown again so its text changes to the login
					// message while the chat login runs.
					showProgressDialog("登录中...");
					// Logs into the chat service with login_id and a fixed password, using the
					// same value in every login call in this class.
					EMChatManager.getInstance().login(user.login_id, "111111", new EMCallBack() {

						@Override
						public void onSuccess() {
			                // Groups, conversations and the contact seed must all load before the
			                // welcome screen opens. Any exception logs out of the chat service and
			                // shows a failure toast instead.
			                try {
			                    EMGroupManager.getInstance().loadAllGroups();
			                    EMChatManager.getInstance().loadAllConversations();
			                    initializeContacts();
			                    runOnUiThread(new Runnable() {
			                        @Override
			                        public void run() {
			                            dismissProgressDialog();
										// The account and password are written to preferences only
										// after the chat login succeeds, so a failed chat login
										// leaves the old stored values in place.
										SharedPreferencesUtil.setValue(mContext,"app_type",user.third_name);
										SharedPreferencesUtil.setValue(getApplicationContext(), "app_acount", user.login_id);
										SharedPreferencesUtil.setValue(getApplicationContext(), "app_pwd", user.password);
			                            Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
			                            intent.putExtra("open_type", "1");
			                			startActivity(intent);
			                        }
			                    });
			                } catch (Exception e) {
			                    runOnUiThread(new Runnable() {
			                        @Override
			                        public void run() {
			                            dismissProgressDialog();
			                            DemoApplication.getInstance_2().logout(null);
			                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
			                        }
			                    });
			                }
						}

						@Override
						public void onProgress(int arg0, String arg1) {
							
						}

						@Override
						public void onError(int code, final String message) {
							// The message from the chat SDK is appended to the localized failure
							// text.
							runOnUiThread(new Runnable() {
								public void run() {
									dismissProgressDialog();
									Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					});
				}else{
					// A header image is pending and the server returned an id, so the image is
					// uploaded under that id before login continues.
					if(json!=null){
						// Kept in a field because photoHandler needs it later for updateUser.
						userId= json.getString("id");

						// The upload runs on a plain thread. Its result comes back as a Message on
						// photoHandler, and the progress dialog is still showing.
						new Thread() {
							public void run() {
								UpImageBo.newInstance(mContext).uploadImg(userId, photoHandler, MyApplication.registerHeader);
							}

						}.start();
					}else{
						// No id to upload under, so the header is dropped and registration
						// finishes the same way as when no image was chosen.
						dismissProgressDialog();
						user.login_id = rEntity.phone;
						user.nick_name = rEntity.name;
						user.model_name = selectModel;
						user.fenlei_name = data.get(last_item).name;
						user.model_id = modelId;
						user.fenlei_id = data.get(last_item).id;
						user.password = rEntity.pwd;
						AppConfig.getIntance().saveUserConfig(user);
						JPushInterface.setAliasAndTags(getApplicationContext(), user.login_id, null, mAliasCallback);
						ToastUtil.showShort("注册成功");
						showProgressDialog("登录中...");
						EMChatManager.getInstance().login(user.login_id, "111111", new EMCallBack() {

							@Override
							public void onSuccess() {
				                try {
				                    EMGroupManager.getInstance().loadAllGroups();
				                    EMChatManager.getInstance().loadAllConversations();
				                    initializeContacts();
				                    runOnUiThread(new Runnable() {
				                        @Override
				                        public void run() {
				                            dismissProgressDialog();
												SharedPreferencesUtil.setValue(mContext,"app_type",user.third_name);
											SharedPreferencesUtil.setValue(getApplicationContext(), "app_acount", user.login_id);
											SharedPreferencesUtil.setValue(getApplicationContext(), "app_pwd", user.password);
				                            Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
				                            intent.putExtra("open_type", "1");
				                			startActivity(intent);
				                        }
				                    });
				                } catch (Exception e) {
				                    runOnUiThread(new Runnable() {
				                        @Override
				                        public void run() {
				                            dismissProgressDialog();
				                            DemoApplication.getInstance_2().logout(null);
				                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
				                        }
				                    });
				                }
							}

							@Override
							public void onProgress(int arg0, String arg1) {
								
							}

							@Override
							public void onError(int code, final String message) {
								runOnUiThread(new Runnable() {
									public void run() {
										dismissProgressDialog();
										Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
												Toast.LENGTH_SHORT).show();
									}
								});
							}
						});
					}
				}
			}else{
				dismissProgressDialog();
				ToastUtil.showShort(response.getDesc());
			}
			
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
		
	}

	/**
	 * Handles the updateUser call that stores the uploaded header. Registration counts as complete
	 * either way; user_header is set only when the status is "0".
	 */
	private class UpdateCallBack implements HttpCallBack<BaseResp>{
		private String headerStr;
		public UpdateCallBack(String str){
			this.headerStr = str;
		}
		@Override
		public void call(BaseResp response) {
			// The dialog is closed so the toast shows, then opened again at the login step below.
			dismissProgressDialog();
			if(response.getStatus().equals("0")){
				Toast.makeText(mContext, "注册成功", Toast.LENGTH_SHORT).show();
				user.user_header = headerStr;
			}else{
				Toast.makeText(mContext, "注册成功,头像上传失败", Toast.LENGTH_LONG).show();
			}
			// Same completion steps as in RegisterCallBack: fill user from rEntity and the
			// selection, save it, set the alias, then log into chat.
			user.login_id = rEntity.phone;
			user.nick_name = rEntity.name;
			user.model_name = selectModel;
			user.fenlei_name = data.get(last_item).name;
			user.model_id = modelId;
			user.fenlei_id = data.get(last_item).id;
			user.password = rEntity.pwd;
			AppConfig.getIntance().saveUserConfig(user);
			JPushInterface.setAliasAndTags(getApplicationContext(), user.login_id, null, mAliasCallback);
			showProgressDialog("登录中...");
			EMChatManager.getInstance().login(user.login_id, "111111", new EMCallBack() {

				@Override
				public void onSuccess() {
	                try {
	                    EMGroupManager.getInstance().loadAllGroups();
	                    EMChatManager.getInstance().loadAllConversations();
	                    initializeContacts();
	                    runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                        	dismissProgressDialog();
	                        	SharedPreferencesUtil.setValue(mContext,"app_type",user.third_name);
	                        	SharedPreferencesUtil.setValue(getApplicationContext(),"app_acount",user.login_id);
	                        	SharedPreferencesUtil.setValue(getApplicationContext(),"app_pwd",user.password);
                            Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
                            intent.putExtra("open_type", "1");
                			startActivity(intent);
	                        }
	                    });
	                } catch (Exception e) {
	                    runOnUiThread(new Runnable() {
	                        @Override
	                        public void run() {
	                            dismissProgressDialog();
	                            DemoApplication.getInstance_2().logout(null);
	                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
	                        }
	                    });
	                }
				}

				@Override
				public void onProgress(int arg0, String arg1) {
					
				}

				@Override
				public void onError(int code, final String message) {
					runOnUiThread(new Runnable() {
						public void run() {
							dismissProgressDialog();
							Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
			
		}

		
		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
		
	}
	
	
	/**
	 * Handles the otherAddUser response for mode 2. It declares a local user, so the activity's
	 * user field is left unchanged.
	 */
	private class LoginCallBack implements HttpCallBack<BaseResp>{

		@Override
		public void call(BaseResp response) {
			if(response.getStatus().equals("0")){
				JSONObject json = new JSONObject();
				json = (JSONObject) JSONObject.parseObject(response.getData());
				// The whole server user, including third_name and password, becomes the saved
				// config.
				UserEntity user = JsonUtil.toObject(json.toString(), UserEntity.class);
				//设置新用户
				AppConfig.getIntance().saveUserConfig(user);
				// Tells the analytics SDK which account is signed in.
				MobclickAgent.onProfileSignIn(user.login_id);
				//登录成功，记录登录类型
				SharedPreferencesUtil.setValue(mContext,"app_type",user.third_name);
				if(StringUtil.isEmpty(user.third_name)){
					//登录成功，记录账号密码
					SharedPreferencesUtil.setValue(getApplicationContext(),"app_acount",user.login_id);
					SharedPreferencesUtil.setValue(getApplicationContext(),"app_pwd",user.password);
				}else{
					// Accounts with a third_name store the OAuth id, name and picture held in
					// MyApplication rather than a password.
					SharedPreferencesUtil.setValue(getApplicationContext(),"oauth_acount", MyApplication.oauthId);
					SharedPreferencesUtil.setValue(getApplicationContext(),"ouath_nick_name", MyApplication.oauthName);
					SharedPreferencesUtil.setValue(getApplicationContext(),"ouath_pic", MyApplication.oauthPic);
				}
				JPushInterface.setAliasAndTags(getApplicationContext(), user.login_id, null, mAliasCallback);
				//用户信息刷新
				RefreshUserMsgMgr.newInstance().notifyDataSetChanged();
				// No new dialog is shown; the one opened by the button stays until the chat login
				// succeeds or fails.
				EMChatManager.getInstance().login(user.login_id, "111111", new EMCallBack() {

					@Override
					public void onSuccess() {
		                try {
		                    EMGroupManager.getInstance().loadAllGroups();
		                    EMChatManager.getInstance().loadAllConversations();
		                    initializeContacts();
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            dismissProgressDialog();
		                            Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
		                            intent.putExtra("open_type", "2");
		                			startActivity(intent);
		                        }
		                    });
		                } catch (Exception e) {
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            dismissProgressDialog();
		                            DemoApplication.getInstance_2().logout(null);
		                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
		                        }
		                    });
		                }
					}

					@Override
					public void onProgress(int arg0, String arg1) {
						
					}

					@Override
					public void onError(int code, final String message) {
						runOnUiThread(new Runnable() {
							public void run() {
								dismissProgressDialog();
								Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				
			}else{
				dismissProgressDialog();
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
		
	}
	
	
	/**
	 * Handles the changeModel response. On success it rewrites the stored user with the new
	 * selection and resets its follow and answer-type fields.
	 */
	private class ChangeCallBack implements HttpCallBack<BaseResp>{

		@Override
		public void call(BaseResp response) {
			// Dismissed before the status check, so the failure branch only needs to show the
			// toast.
			dismissProgressDialog();
			if(response.getStatus().equals("0")){
				UserEntity entity = AppConfig.getIntance().getUserConfig();
				entity.model_name = selectModel;
				entity.model_id = modelId;
				entity.fenlei_name = data.get(last_item).name;
				entity.fenlei_id = data.get(last_item).id;
				// The four follow fields and my_answer_type are cleared to empty strings, and
				// isDouble is set to false, together with the model change.
				entity.follow_1="";
				entity.follow_2="";
				entity.follow_3="";
				entity.follow_4="";
				entity.my_answer_type="";
				entity.isDouble=false;
				AppConfig.getIntance().saveUserConfig(entity);
				
				Intent intent = new Intent(SelectClassifyActivity.this, MLAMainActivity.class);
				// CLEAR_TASK together with NEW_TASK removes the current back stack, so
				// MLAMainActivity becomes the only activity left and reloads with the new config.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}else{
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络异常，请稍后重试");
		}
		
	}

	/**
	 * Written by RegisterCallBack just before the upload thread starts, and read when photoHandler
	 * handles the result.
	 */
	private String userId;
	/**
	 * Created during activity construction, so it is bound to the main looper and handleMessage
	 * runs on the UI thread. A msg.what above 0 means the upload succeeded, and msg.obj is then a
	 * JSON string whose "data" value is the stored header.
	 */
	Handler photoHandler = new Handler(){
		public void handleMessage(Message msg){
			if(msg.what>0){
				JSONObject msgOb = new JSONObject();
				msgOb = (JSONObject) JSONObject.parseObject((String)msg.obj);
				String headerStr = msgOb.getString("data");
				// The header is saved on the server under userId; UpdateCallBack then finishes
				// registration and login.
				MLAppBo.newInstance(mContext).updateUser(new UpdateCallBack(headerStr), userId, "user_header", headerStr);
			}else{
				// An upload failure still completes registration without a header. The "注册中"
				// dialog stays up until the chat callbacks dismiss it.
				Toast.makeText(mContext, "注册成功,头像上传失败", Toast.LENGTH_LONG).show();
				user.login_id = rEntity.phone;
				user.nick_name = rEntity.name;
				user.model_name = selectModel;
				user.fenlei_name = data.get(last_item).name;
				user.model_id = modelId;
				user.fenlei_id = data.get(last_item).id;
				user.password = rEntity.pwd;
				AppConfig.getIntance().saveUserConfig(user);
				JPushInterface.setAliasAndTags(getApplicationContext(), user.login_id, null, mAliasCallback);
				EMChatManager.getInstance().login(user.login_id, "111111", new EMCallBack() {

					@Override
					public void onSuccess() {
		                try {
		                    EMGroupManager.getInstance().loadAllGroups();
		                    EMChatManager.getInstance().loadAllConversations();
		                    initializeContacts();
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            dismissProgressDialog();
									SharedPreferencesUtil.setValue(mContext,"app_type",user.third_name);
								SharedPreferencesUtil.setValue(getApplicationContext(), "app_acount", user.login_id);
								SharedPreferencesUtil.setValue(getApplicationContext(), "app_pwd", user.password);
		                            Intent intent = new Intent(SelectClassifyActivity.this,WelComeDialogActivity.class);
		                            intent.putExtra("open_type", "1");
		                			startActivity(intent);
		                        }
		                    });
		                } catch (Exception e) {
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            dismissProgressDialog();
		                            DemoApplication.getInstance_2().logout(null);
		                            Toast.makeText(getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
		                        }
		                    });
		                }
					}

					@Override
					public void onProgress(int arg0, String arg1) {
						
					}

					@Override
					public void onError(int code, final String message) {
						runOnUiThread(new Runnable() {
							public void run() {
								dismissProgressDialog();
								Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				
			}
		}
	};

	/**
	 * Code 0 needs no action. For code 6002 the alias call is repeated after 3000 ms (1000 * 3),
	 * using the login_id saved at that moment and passing this same callback, so retries go on for
	 * as long as 6002 keeps coming back. All other codes are ignored.
	 */
	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
				break;
			case 6002:
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						JPushInterface.setAliasAndTags(getApplicationContext(), AppConfig.getIntance().getUserConfig().login_id, null, mAliasCallback);
					}
				}, 1000 * 3);
				break;
			}
		}

	};
	@Override
	protected void onDestroy() {
		// Clears the chosen image so a later registration does not upload it again.
		MyApplication.registerHeader = null;
		super.onDestroy();
	}
	
	/**
	 * 初始化环信联系人
	 */
	private void initializeContacts() {
		Map<String, User> userlist = new HashMap<String, User>();
		// 添加user"申请与通知"
		User newFriends = new User();
		String strChat = getResources().getString(R.string.Application_and_notify);
		newFriends.setUsername("item_new_friends");
		 newFriends.setNick(strChat);
		 
		userlist.put("item_new_friends", newFriends);
		// 添加"群聊"
		User groupUser = new User();
		String strGroup = getResources().getString(R.string.group_chat);
		groupUser.setUsername("item_groups");
		groupUser.setNick(strGroup);
		groupUser.setHeader("");
		userlist.put("item_groups", groupUser);
		// 添加"Robot"
		User robotUser = new User();
		String strRobot = getResources().getString(R.string.robot_chat);
		robotUser.setUsername("item_robots");
		robotUser.setNick(strRobot);
		robotUser.setHeader("");
		userlist.put("item_robots", robotUser);
		// 存入内存
		DemoApplication.getInstance_2().setContactList(userlist);
		// 存入db
		UserDao dao = new UserDao(SelectClassifyActivity.this);
		List<User> users = new ArrayList<User>(userlist.values());
		dao.saveContactList(users);
	}
}
