/*
 * Collects a user's certification details and ID photos, then sends them to the server as one user
 * update. The form is prefilled from the stored user config. Photos are kept in the static
 * mDataList, which is fed by the camera result, by an observer that reads images saved to
 * SharedPreferences, and by splitting the user's stored photo URLs. On submit, field names and
 * values are built into two parallel semicolon lists, and local photos are uploaded one at a time
 * on MyThread, with each reply on uploadHandler starting the next. OauthCallBack reports the
 * server's answer and closes the screen on status "0".
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.BitmapUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.xws.ImagePublishAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.datamgr.RefreshPublishTalkMgr;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.widget.NoScrollGridView;
import com.zalvolin.ui.tools.TopUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OauthActivity extends BaseMLAActivity {
	private EditText realNameEt, userPhoneEt, userAddressEt, userWorkEt,goodAtEt,jieShaoEt;
	private String realName, userPhone, userAddress, userWork,goodAt,jieShao;
	private Button submitBtn;
	private UserEntity user;
	private NoScrollGridView mGridView;
	private ImagePublishAdapter mAdapter;
	/**
	 * Static, so the same list is seen by the grid adapter, by ImageZoomActivity through the
	 * intent, and across instances; it is cleared on back and in onDestroy.
	 */
	public static List<ImageItem> mDataList = new ArrayList<ImageItem>();
	private static final int TAKE_PICTURE = 0;
	List<Bitmap> bitMapList=new ArrayList<Bitmap>();
	/**
	 * Count of upload threads started so far, which is also the index of the next bitmap to send.
	 */
	private int num=0;
	/**
	 * Comma-joined photo URLs: already remote ones first, then each URL returned by an upload.
	 */
	private String headerPic="";
	/**
	 * key and value are parallel semicolon lists, so the n-th name in key pairs with the n-th
	 * entry in value; both always start with is_auth set to 1.
	 */
	private String key="is_auth;";
	private String value="1;";
	/**
	 * True when at least one image is already a remote URL and needs no upload.
	 */
	private boolean hasImg=false;
	private DataSetObserver imagesObserver;
	
	@Override
	protected int getMainContentViewId() {
		return R.layout.act_oauth;
	}

	@Override
	protected void initComponents() {
		
		mGridView = (NoScrollGridView) findViewById(R.id.gridview);
		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mAdapter = new ImagePublishAdapter(this, mDataList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click on the position just past the last image opens the camera/album popup;
				// any other position opens the zoom view at that image.
				if (position == getDataSize()) {
					new PopupWindows(OauthActivity.this, mGridView);
				} else {
					Intent intent = new Intent(OauthActivity.this, ImageZoomActivity.class);
					intent.putExtra("image_list", (Serializable) mDataList);
					intent.putExtra("current_img_position", position);
					startActivity(intent);
				}
			}
		});


		realNameEt = (EditText) findViewById(R.id.et_real_name);
		userPhoneEt = (EditText) findViewById(R.id.et_user_phone);
		userAddressEt = (EditText) findViewById(R.id.et_user_address);
		userWorkEt = (EditText) findViewById(R.id.et_user_work);
		goodAtEt= (EditText) findViewById(R.id.et_good_at);
		jieShaoEt=(EditText) findViewById(R.id.et_jie_shao);
		submitBtn = (Button) findViewById(R.id.btn_sure);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				realName = realNameEt.getText().toString().trim();
				userPhone = userPhoneEt.getText().toString().trim();
				userAddress = userAddressEt.getText().toString().trim();
				userWork = userWorkEt.getText().toString().trim();
				goodAt = goodAtEt.getText().toString().trim();
				jieShao= jieShaoEt.getText().toString().trim();
				// All accumulated state is reset here so that a second tap does not append to the
				// lists from the previous attempt.
				key="is_auth;";
				value="1;";
				headerPic="";
				hasImg=false;
				num=0;
				// Each field follows the same rule: typed text is sent, and a blank field is sent
				// as a single space only if the user already had a value, which clears it. For
				// example, name "abc" with a blank phone over a stored phone gives key
				// "is_auth;real_name;effective_tel;" and value "1;abc; ;".
				if (!StringUtil.isEmpty(realName)) {
					key+="real_name"+";";
					value+=realName+";";
				}else{
					if(user.real_name!=null&&!StringUtil.isEmpty(user.real_name.trim())){
						key+="real_name"+";";
						value+=" "+";";
					}
				}
				if(!StringUtil.isEmpty(userPhone)){
					key+="effective_tel"+";";
					value+=userPhone+";";
				}else{
					if(user.effective_tel!=null&&!StringUtil.isEmpty(user.effective_tel.trim())){
						key+="effective_tel"+";";
						value+=" "+";";
					}
				}
				if(!StringUtil.isEmpty(userAddress)){
					key+="company"+";";
					value+=userAddress+";";
				}else{
					if(user.company!=null&&!StringUtil.isEmpty(user.company.trim())){
						key+="company"+";";
						value+=" "+";";
					}
				}
				if(!StringUtil.isEmpty(userWork)){
					key+="position"+";";
					value+=userWork+";";
				}else{
					if(user.position!=null&&!StringUtil.isEmpty(user.position.trim())){
						key+="position"+";";
						value+=" "+";";
					}
				}
				if(!StringUtil.isEmpty(goodAt)){
					key+="focus_areas"+";";
					value+=goodAt+";";
				}else{
					if(user.focus_areas!=null&&!StringUtil.isEmpty(user.focus_areas.trim())){
						key+="focus_areas"+";";
						value+=" "+";";
					}
				}
				if(!StringUtil.isEmpty(jieShao)){
					key+="p_introduce"+";";
					value+=jieShao+";";
				}else{
					if(user.p_introduce!=null&&!StringUtil.isEmpty(user.p_introduce.trim())){
						key+="p_introduce"+";";
						value+=" "+";";
					}
				}
				// With photos present, remote URLs go straight into headerPic and local files are
				// loaded into bitMapList for upload.
				if(mDataList.size()!=0){
					//有照片时，先上传本地照片
				showProgressDialog("图片上传中...");
				bitMapList.clear();
				for(int i=0;i<mDataList.size();i++){
					ImageItem entity=mDataList.get(i);
					try {
						if(entity.sourcePath.startsWith("http")){
							hasImg=true;
							headerPic+=entity.sourcePath+",";
						}else{
							// If reading a local file throws IOException, that image is skipped
							// with a toast and the loop goes on with the rest.
							Bitmap img = BitmapUtil.revitionImageSize(entity.sourcePath,800);
							bitMapList.add(img);
						}
					} catch (IOException e) {
						e.printStackTrace();
						ToastUtil.showShort("图片读取失败");
					}
				}
				// Only the first upload starts here, with num set to 1; uploadHandler starts each
				// later one when the previous reply arrives.
				if(bitMapList.size()>0){
					num++;
					new MyThread(bitMapList.get(0)).start();
				}else{
					dismissProgressDialog();
					if(hasImg){
						//只有已上传过的网络图片，直接提交图片地址。
						key+="id_card_photo"+";";
						value+=headerPic+";";
						// Drops the trailing ";" from both lists so that key and value keep the
						// same number of entries.
						key=key.substring(0, key.length()-1);
						value=value.substring(0,value.length()-1);
						MLAppBo.newInstance(mContext).updateUser(new OauthCallBack(), user.id, key, value);
					}else{
						//没有可提交的图片，只提交其他资料。
						key=key.substring(0, key.length()-1);
						value=value.substring(0,value.length()-1);
						MLAppBo.newInstance(mContext).updateUser(new OauthCallBack(), user.id, key, value);
					}
				}
				}else{
					//没有图片时，若原来有证件照则将其清空。
				showProgressDialog("提交认证中...");
				// No photos remain, so a stored photo list is cleared by sending a space, using
				// the same rule as the text fields.
				if(!StringUtil.isEmpty(user.id_card_photo)){
					key+="id_card_photo"+";";
					value+=" "+";";
				}
				key=key.substring(0, key.length()-1);
				value=value.substring(0,value.length()-1);
				MLAppBo.newInstance(mContext).updateUser(new OauthCallBack(), user.id, key, value);
				}
			}
		});

	}
	
	
	/**
	 * Created as a field initializer on the main thread, so handleMessage runs there. It receives
	 * each upload result and chains the next upload.
	 */
	Handler uploadHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A positive what counts as success, and obj is then a JSON string whose "data" field
			// holds the uploaded image's URL.
			if(msg.what>0){
				//上传成功，返回参数。
				JSONObject jsonObj=new JSONObject();
				String headerStr=JSONObject.parseObject((String)msg.obj).getString("data");
			    headerPic+=headerStr+",";
			    
		    	// For example, with two bitmaps, the first reply arrives with num at 1, so bitmap
		    	// 1 is started and num becomes 2; the second reply finds num equal to the size and
		    	// submits.
		    	if(num<bitMapList.size()){
		    		Bitmap bitmap=bitMapList.get(num);
		    		new MyThread(bitmap).start();
					num++;
		    	}else{
		    	dismissProgressDialog();
		    	num=0;
		    	ToastUtil.showShort("图片上传成功");
		    	// key still ends with ";" from the last field, so "id_card_photo" is appended
		    	// without a separator, and value gets the URL list without its final comma.
		    	headerPic=headerPic.substring(0, headerPic.length()-1);
		    	key+="id_card_photo";
		    	value+=headerPic;
				showProgressDialog("提交认证中...");
				  MLAppBo.newInstance(mContext).updateUser(new OauthCallBack(),  user.id, key, value);
		    	}
		    	
			}else{
		    	// On a failed upload, the remaining bitmaps are not sent and the other fields are
		    	// submitted without any photo entry.
		    	dismissProgressDialog();
		    	num=0;
				ToastUtil.showShort("图片上传失败");
				showProgressDialog("提交认证中...");
				//图片上传有误，后续提交数据。
				key=key.substring(0, key.length()-1);
				value=value.substring(0,value.length()-1);
				MLAppBo.newInstance(mContext).updateUser(new OauthCallBack(), user.id, key, value);

			}
		}
	};
	

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "教师认证");
		
		// Images picked elsewhere are passed in through SharedPreferences as a JSON array of
		// ImageItem. The observer appends them, then removes the key so that the same images are
		// not added again on the next notification.
		imagesObserver = new DataSetObserver() {
			
			@Override
			public void onChanged() {
				SharedPreferences sp=getSharedPreferences("myApp", Context.MODE_PRIVATE);
				String prefStr=sp.getString("add_news_images", null);
				if(!TextUtils.isEmpty(prefStr)){
					List<ImageItem> tempImages=JSON.parseArray(prefStr, ImageItem.class);
					mDataList.addAll(tempImages);
					mAdapter.notifyDataSetChanged();
				}
				
				SharedPreferences.Editor editor=sp.edit();
				editor.remove("add_news_images");
				editor.commit();
			}
		};
		RefreshPublishTalkMgr.newInstance().registerDataSetObserver(imagesObserver);
		user = AppConfig.getIntance().getUserConfig();
		// model_name is only a fallback, because initView replaces it with focus_areas when that
		// value is not blank.
		goodAtEt.setText(user.model_name);
		initView();
	}

	private void initView() {
		if (user.real_name!=null&&!StringUtil.isEmpty(user.real_name.trim())) {
			realNameEt.setText(user.real_name);
		}
		if(user.effective_tel!=null&&!StringUtil.isEmpty(user.effective_tel.trim())){
			userPhoneEt.setText(user.effective_tel);
		}
		if(user.company!=null&&!StringUtil.isEmpty(user.company.trim())){
			userAddressEt.setText(user.company);
		}
		if(user.position!=null&&!StringUtil.isEmpty(user.position.trim())){
			userWorkEt.setText(user.position);
		}
		if(user.focus_areas!=null&&!StringUtil.isEmpty(user.focus_areas.trim())){
			goodAtEt.setText(user.focus_areas);
		}
		if(user.p_introduce!=null&&!StringUtil.isEmpty(user.p_introduce.trim())){
			jieShaoEt.setText(user.p_introduce);
		}
		if(user.id_card_photo==null||StringUtil.isEmpty(user.id_card_photo)){
			return;
		}
		// Stored photos are a comma list, and empty pieces are skipped, so "a,,b" adds two items.
		// They are appended to mDataList without clearing it first.
		String[] imgs=user.id_card_photo.trim().split(",");
		for(int i=0;i<imgs.length;i++){
			if(!StringUtil.isEmpty(imgs[i])){
				ImageItem ie=new ImageItem();
				ie.sourcePath=imgs[i];
				mDataList.add(ie);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	  @Override
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode,
                          data);
          switch (requestCode) {
          case TAKE_PICTURE:
              // Adds the photo that takePhoto saved to path, but only while fewer than 9 images
              // are held. The grid is refreshed in onResume, which runs after this result.
              if (mDataList.size() < 9 && resultCode == RESULT_OK) {
              	// 打开相机摄像的时候
              	if (!TextUtils.isEmpty(path)) {
              		ImageItem item = new ImageItem();
                  	item.sourcePath = path;
                  	mDataList.add(item);
              		
              	}
              }
              break;
          }
      }
    @Override
    protected void onResume() {
    	super.onResume();
    	notifyDataChanged();
    }
      private int getDataSize() {
		return mDataList == null ? 0 : mDataList.size();
    	}
    
    /**
     * Room left under the 9-image limit, never negative: with 7 images it returns 2, and with 11
     * it returns 0.
     */
    private int getAvailableSize() {
		int availSize = 9 - mDataList.size();
		if (availSize < 0) {
			availSize = 0;
		}
		return availSize;
    	}
    
	public String getString(String s) {
		String path=null;
		if(s == null){
			path="";
		}else{
			for(int i = s.length()-1;i>0;i--){
				s.charAt(i);
			}
		}
		return path;
	}

    
  
	/**
	 * Asks the camera to write to a timestamped file under myimage on external storage, and keeps
	 * that path for onActivityResult.
	 */
	public void takePhoto() {
		  Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
		   // 下面这句指定调用相机拍照后的照片存储的路径   
		   File vFile = new File(Environment.getExternalStorageDirectory()   
             +"/myimage/", String.valueOf(System.currentTimeMillis())   
             + ".jpg");  
		   // A missing file gets its parent directories created, and an existing file with the
		   // same name is deleted before the camera writes to it.
		   if (!vFile.exists()) {   
           File vDirPath = vFile.getParentFile();   
           vDirPath.mkdirs();   
        } else {   
           if (vFile.exists()) {   
              vFile.delete();   
           }   
        }   
		   path = vFile.getPath();   
           Uri cameraUri = Uri.fromFile(vFile);   
		   openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);   
		   startActivityForResult(openCameraIntent, TAKE_PICTURE); 
    	
    	}
	
	private  String path = "";

    private void notifyDataChanged(){
    	mAdapter.notifyDataSetChanged();
    	
    	}
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
    	// Back clears the shared image list before finishing, so those images do not show up the
    	// next time the screen opens; the event is consumed.
    	if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		mDataList.clear();
    		this.finish();
    		return true;
    	} else {
    		return super.dispatchKeyEvent(event);
    	}
    }
    @Override
    protected void onDestroy() {
    	// Unregistering here stops the manager from calling back into a destroyed activity.
    	mDataList.clear();
    	RefreshPublishTalkMgr.newInstance().unregisterDataSetObserver(imagesObserver);
    	super.onDestroy();
    	}
    /**
     * Full-screen popup that offers the camera, the album picker, or cancel, and it dismisses
     * itself after any choice.
     */
    public class PopupWindows extends PopupWindow {
   	public PopupWindows(Context mContext, View parent) {
   		View view = View.inflate(mContext, R.layout.item_popupwindow, null);
   		view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
   		RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
   		ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
   		ll_popup.setBackgroundColor(Color.parseColor("#80000000"));
   		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
   		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
   		setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
   		setFocusable(true);
   		setOutsideTouchable(true);
   		setContentView(view);
   		showAtLocation(parent, Gravity.CENTER, 0, 0);
   		update();
   		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
   		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
   		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
   		bt1.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				takePhoto();
   				dismiss();
   				}
   			});
   		bt2.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
                Intent intent = new Intent(OauthActivity.this, ImageBucketChooseActivity.class);
                // The album picker is told how many more images fit, and its results come back
                // through the SharedPreferences observer.
                intent.putExtra("can_add_image_size", getAvailableSize());
                OauthActivity.this.startActivity(intent);
   				
   				dismiss();
   				}
   			});
   		bt3.setOnClickListener(new View.OnClickListener() {
   			@Override
   			public void onClick(View v) {
   				dismiss();
   				}
   			});
   		}
    }
	
    /**
     * Runs one upload off the main thread; the result is delivered through uploadHandler.
     */
    class MyThread extends Thread{
    	public MyThread(Bitmap bitmap) {
			this.bitmap=bitmap;
		}
    	private Bitmap bitmap;
    	@Override
    	public void run() {
    		UpImageBo.newInstance(getApplicationContext()).uploadImg(user.id,uploadHandler,bitmap);
    	}
}
    
	private class OauthCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// Status "0" means the submission was accepted, so other screens are told to reload
			// user data and this screen closes; otherwise the server's description is shown and
			// the form stays open.
			if (response.getStatus().equals("0")) {
				ToastUtil.showShort("提交成功，等待审核");
				RefreshUserMsgMgr.newInstance().notifyDataSetChanged();
				finish();
			} else {
				ToastUtil.showShort(response.getDesc());
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showShort("网络错误，请稍后重试");
		}

		@Override
		public void progress(Object... obj) {

		}

	}

}
