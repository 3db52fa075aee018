/*
 * Shows an error screen with two actions. One returns to the main activity after setting a
 * work-list flag on the application. The other fetches share text and a link from the server and
 * opens a share panel. The return button is enabled during component setup and turned off again in
 * initData unless the launching intent sets bShowBack to true.
 */
package com.zalvolin.mla.app.activity.publish;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.utils.ShareUtils;
import com.zalvolin.ui.tools.TopUtil;

public class JifenErrorActivity extends BaseMLAActivity {
    private TextView tvPinyue,tvYaoqin;
    private boolean bShowBack=false;
    @Override
    protected void initComponents() {
        tvPinyue = (TextView) findViewById(R.id.tvPinyue);
        tvYaoqin = (TextView) findViewById(R.id.tvYaoqin);
        TopUtil.updateTitle(mActivity, R.id.top_title, "出错了");
        setReturnBtnEnable(true);
        initListener();
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, which disables the return button; only an explicit
        // true keeps it.
        bShowBack = getIntent().getBooleanExtra("bShowBack",false);
        if(!bShowBack){
            setReturnBtnEnable(false);
        }
    }

    private void  initListener(){
        tvPinyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag is set before startActivity, so it is already true when the main
                // activity is launched.
                MyApplication.B_goWorkList=true;
                Intent i = new Intent();
                i.setClass(mActivity, MLAMainActivity.class);
                startActivity(i);
            }
        });

        tvYaoqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissProgressDialog is called from ShareCallBack.call and onNetWorkError.
                showProgressDialog("分享数据获取中...");
                MLAppBo.newInstance(mContext).getShareData(new ShareCallBack());
            }
        });
    }


    @Override
    protected int getMainContentViewId() {
        return R.layout.act_publish_jifen_error;
    }

   /**
    * Handles the share-data reply. A failed request shows the server's description, and a body
    * that yields no JSON object shows a failure toast. Otherwise share_content and share_url go to
    * the share panel.
    */
   private  class ShareCallBack implements HttpCallBack<BaseResp> {
       public ShareCallBack() {

       }

       @Override
       public void onNetWorkError() {
           dismissProgressDialog();
           ToastUtil.showShort("分享失败");
       }

       @Override
       public void progress(Object... objects) {

       }

       @Override
       public void call(BaseResp resp) {
           dismissProgressDialog();
           if (resp.isSuccess()) {
               JSONObject obj = new JSONObject();
               obj = JSONObject.parseObject(resp.getData());
               if (obj != null) {
                   // A missing key comes back as null and is passed to the share panel unchanged.
                   String contentStr = obj.getString("share_content");
                   String shareUrl = obj.getString("share_url");
                   ShareUtils.getIntance().showShare(contentStr,shareUrl);
               } else {
                   ToastUtil.showShort("分享失败");
               }
           } else {
               ToastUtil.showShort(resp.getDesc());
           }
       }
   }
}
