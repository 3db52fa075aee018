/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname, sex, city, age and
 * signature before saving them all together. Profile data comes from AppConfig's user config and
 * is redrawn whenever RefreshUserMsgMgr reports a change. Each editable row opens a sub-activity
 * for a result, and the returned value is kept in a pending field. Saving joins the changed fields
 * into semicolon-separated key and value strings for MLAppBo.updateUser. If a new avatar was
 * picked, it is uploaded first on a background thread, and photoHandler then adds the image field
 * to the same strings.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.AlbumSelectActivity;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr2;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;

/**
 * 修改个人信息页面
 */
public class EditUserMsgActivity extends BaseMLAActivity implements
        View.OnClickListener {

    private ImageView userPicIv;
    private TextView nickTv, sexTv, cityTv, oldTv, registerTimeTv,
            loginTimeTv;
    /**
     * Pending edits from the sub-activities. They start empty, and an empty value is left out of
     * the save request, so untouched fields are not sent.
     */
    private String nickStr = "", sexStr = "", cityStr = "", oldStr = "";
    private EditText signEt;

    private View txView, nickView, sexView, cityView, oldView;
    private TextView topRight;
    private UserEntity user;
    /**
     * Signature text read from signEt at save time. It is sent whenever it is non-empty, which
     * includes an unchanged signature prefilled by initView.
     */
    private String sign = "";
    // 教师认证
    private View tokenV;
    private ImageView tokenIv;

    /**
     * Avatar chosen in the album picker. When it is non-null, saving takes the upload path instead
     * of the plain update.
     */
    private Bitmap bitmap;
    /**
     * Kept so that onDestroy can unregister the same observer instance that initData registered.
     */
    private DataSetObserver userObserver;

    @Override
    protected void initComponents() {
        topRight = (TextView) findViewById(R.id.top_right_title);
        topRight.setVisibility(View.VISIBLE);
        topRight.setText("保存");
        txView = findViewById(R.id.tx_view);
        userPicIv = (ImageView) findViewById(R.id.user_pic_iv);
        nickView = findViewById(R.id.nick_view);
        nickTv = (TextView) findViewById(R.id.nick_tv);
        sexView = findViewById(R.id.sex_view);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        cityView = findViewById(R.id.city_view);
        cityTv = (TextView) findViewById(R.id.city_tv);
        oldView = findViewById(R.id.old_view);
        oldTv = (TextView) findViewById(R.id.old_tv);
        registerTimeTv = (TextView) findViewById(R.id.register_time_tv);
        loginTimeTv = (TextView) findViewById(R.id.login_time_tv);
        signEt = (EditText) findViewById(R.id.sign_et);
        tokenV = findViewById(R.id.rl_teacher_token);
        tokenIv = (ImageView) findViewById(R.id.vip_token_iv);
        topRight.setOnClickListener(this);
        txView.setOnClickListener(this);
        nickView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        oldView.setOnClickListener(this);
        tokenV.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "个人信息");
        // Any notifyDataSetChanged on RefreshUserMsgMgr re-runs initView, including the one
        // UpdateCallBack fires after a successful save.
        userObserver = new DataSetObserver() {
                    public void onChanged() {
                        initView();
                    }
                };
        RefreshUserMsgMgr.newInstance().registerDataSetObserver(userObserver);
        initView();
    }

    /**
     * Refills every view from the stored user config. It reads only the stored profile, so the
     * pending values in nickStr and the other fields are not shown here.
     */
    private  void initView() {
        user = AppConfig.getIntance().getUserConfig();
        if (!StringUtil.isEmpty(user.user_header)) {
            ImageLoader imageloader = ImageLoader.getInstance();
            imageloader.SDCardCacheCLear();
            imageloader.setDefaultFailImage(R.drawable.fail_default_img);
            imageloader.loadUrl(userPicIv, user.user_header);
        } else {
            userPicIv.setImageResource(R.drawable.fail_default_img);
        }

        if (StringUtil.isEmpty(user.nick_name)) {
            nickTv.setText("--");
        } else {
            nickTv.setText(user.nick_name);
        }
        // Any non-empty value other than "男" is shown as "女". An empty value is shown as "未知".
        if (StringUtil.isEmpty(user.user_sex)) {
            sexTv.setText("未知");
        } else {
            if (user.user_sex.equals("男")) {
                sexTv.setText("男");
            } else {
                sexTv.setText("女");
            }
        }

        if (StringUtil.isEmpty(user.address)) {
            cityTv.setText("--");
        } else {
            cityTv.setText(user.address);
        }
        if (StringUtil.isEmpty(user.user_age)) {
            oldTv.setText("--");
        } else {
            oldTv.setText(user.user_age);
        }
        // An empty or "0" auth flag counts as not certified. Once certified, the teacher-auth row
        // stops taking clicks, because setClickable(false) runs after initComponents set the
        // listener.
        if (StringUtil.isEmpty(user.is_through_auth) || user.is_through_auth.equals("0")) {
            tokenIv.setBackgroundResource(R.drawable.vip_off);
        } else {
            tokenIv.setBackgroundResource(R.drawable.vip_on);
            tokenV.setClickable(false);
        }
        // Both timestamps go through TimeUitls.long2DateString with the pattern "yyyy-MM-dd
        // HH:mm".
        registerTimeTv.setText(TimeUitls.long2DateString(
                user.create_time, "yyyy-MM-dd HH:mm"));
        loginTimeTv.setText(TimeUitls.long2DateString(
                user.last_modify_time, "yyyy-MM-dd HH:mm"));
        // An empty person_sign leaves signEt as it is, so nothing is overwritten with a blank.
        if (!StringUtil.isEmpty(user.person_sign)) {
            signEt.setText(user.person_sign);
        }

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_edit_user_msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row starts its editor with its own request code: 12345 album, 12343 nickname,
            // 12342 sex, 12341 city, 12331 age. onActivityResult matches on these same numbers.
            case R.id.tx_view:
                Intent albumIntent = new Intent(this, AlbumSelectActivity.class);
                mActivity.startActivityForResult(albumIntent, 12345);
                break;
            case R.id.user_pic_iv:
                Intent intent = new Intent(this, PhotoActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<String>();
                list.add(user.user_header);
                bundle.putStringArrayList("images", list);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                break;
            case R.id.nick_view:
                Intent intent1 = new Intent(this, UpdateNickNameActivity.class);
                mActivity.startActivityForResult(intent1, 12343);
                break;
            case R.id.sex_view:
                Intent intent2 = new Intent(this, UpdateSexActivity.class);
                // Passes the sex text currently shown, which may be the placeholder "未知", as the
                // editor's "data" extra.
                String sex = sexTv.getText().toString().trim();
                intent2.putExtra("data", sex);
                mActivity.startActivityForResult(intent2, 12342);
                break;
            case R.id.city_view:
                Intent intent3 = new Intent(this, UpdateCityActivity.class);
                mActivity.startActivityForResult(intent3, 12341);
                break;
            case R.id.old_view:
                Intent intent4 = new Intent(this, UpdateOldActivity.class);
                mActivity.startActivityForResult(intent4, 12331);
                break;
            case R.id.rl_teacher_token:
                Intent intent5 = new Intent(this, OauthMainActivity.class);
                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent5);
                break;
            case R.id.top_right_title:
                sign = signEt.getText().toString().trim();
                // 每次保存重新拼接字段，避免上次失败后残留
                key = "";
                value = "";
                // Each non-empty field adds "name;" to key and "value;" to value in the same
                // order, so the two strings stay aligned by position.
                if (!StringUtil.isEmpty(nickStr)) {
                    key += "nick_name" + ";";
                    value += nickStr + ";";
                }
                if (!StringUtil.isEmpty(sexStr)) {
                    key += "user_sex" + ";";
                    value += sexStr + ";";
                }
                if (!StringUtil.isEmpty(cityStr)) {
                    key += "address" + ";";
                    value += cityStr + ";";
                }
                if (!StringUtil.isEmpty(oldStr)) {
                    key += "user_age" + ";";
                    value += oldStr + ";";
                }
                if (!StringUtil.isEmpty(sign)) {
                    key += "person_sign" + ";";
                    value += sign + ";";
                }
                // Example without an avatar: nickStr "Tom" and sign "hi" give
                // "nick_name;person_sign;" and "Tom;hi;". The trailing separator is then cut,
                // giving "nick_name;person_sign" and "Tom;hi". When nothing changed, both strings
                // stay empty and updateUser is still called.
                if (bitmap == null) {
                    showProgressDialog("信息保存中...");
                    if (key.length() > 0) {
                        key = key.substring(0, key.length() - 1);
                        value = value.substring(0, value.length() - 1);
                    }
                    MLAppBo.newInstance(mContext).updateUser(
                            new UpdateCallBack(), user.id, key, value);

                } else {
                    showProgressDialog("头像上传中...");
                    // The upload runs off the UI thread. Its result comes back through
                    // photoHandler, and the trailing separators are kept so that "user_header" can
                    // be appended there.
                    new Thread() {
                        public void run() {
                            UpImageBo.newInstance(mContext).uploadImg(user.id, photoHandler,
                                    bitmap);
                        }

                    }.start();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being created on the
     * main thread, so handleMessage runs on the UI thread and can touch views and dialogs.
     */
    Handler photoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A positive what means the upload succeeded, and obj holds a JSON string whose "data"
            // entry is the new image reference.
            if (msg.what > 0) {
                String photoImo;
                dismissProgressDialog();
                JSONObject json = new JSONObject();
                String temp = (String) msg.obj;
                json = JSONObject.parseObject(temp);
                photoImo = json.getString("data");

                // Because onClick left the trailing ";" in place, appending completes the last
                // pair. With nickname "Tom", key becomes "nick_name;user_header" and value becomes
                // "Tom;<image>". With no other changes, key is just "user_header".
                key += "user_header";
                value += photoImo;
                showProgressDialog("信息保存中...");
                MLAppBo.newInstance(mContext).updateUser(
                        new UpdateCallBack(), user.id, key, value);

            } else {
                // On upload failure the other fields are still saved without the avatar, after the
                // trailing separator is trimmed as in the no-avatar path.
                dismissProgressDialog();
                Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_SHORT)
                        .show();
                showProgressDialog("信息保存中...");
                if (key.length() > 0) {
                    key = key.substring(0, key.length() - 1);
                    value = value.substring(0, value.length() - 1);
                }
                MLAppBo.newInstance(mContext).updateUser(
                        new UpdateCallBack(), user.id, key, value);
            }
        }
    };

    /**
     * Shared by onClick and photoHandler. onClick resets them at the start of each save, and
     * photoHandler finishes them after the upload.
     */
    private String key = "";
    private String value = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch requires RESULT_OK, so a cancelled editor leaves the pending value and the
        // shown text unchanged.
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            // The picker returns the image as a Parcelable "data" extra. It is shown right away
            // but uploaded only when Save is pressed.
            bitmap = data.getParcelableExtra("data");
            userPicIv.setImageBitmap(bitmap);
        } else if (requestCode == 12343 && resultCode == RESULT_OK) {
            nickStr = data.getStringExtra("data");
            nickTv.setText(nickStr);
        } else if (requestCode == 12342 && resultCode == RESULT_OK) {
            sexStr = data.getStringExtra("data");
            sexTv.setText(sexStr);
        } else if (requestCode == 12341 && resultCode == RESULT_OK) {
            cityStr = data.getStringExtra("data");
            cityTv.setText(cityStr);
        } else if (requestCode == 12331 && resultCode == RESULT_OK) {
            oldStr = data.getStringExtra("data");
            oldTv.setText(oldStr);
        }
    }

    /**
     * Handles the updateUser reply for both the plain and the avatar save paths, and closes the
     * progress dialog in every outcome it handles.
     */
    private class UpdateCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void progress(Object... params) {
        }

        @Override
        public void call(BaseResp response) {
            dismissProgressDialog();
            // Status "0" means success. On success it notifies listeners and closes the page.
            // Otherwise it shows the server's description, and the page and pending edits stay for
            // another try.
            if (response.getStatus().equals("0")) {
                ToastUtil.showShort("保存成功");
                RefreshUserMsgMgr.newInstance().notifyDataSetChanged();
                finish();
            } else {
                ToastUtil.showShort(response.getDesc());
            }
        }

        /**
         * A network error only closes the dialog. No message is shown and the pending edits are
         * kept.
         */
        @Override
        public void onNetWorkError() {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Signals the second refresh manager every time the page is destroyed, whether or not
        // anything was saved.
        RefreshUserMsgMgr2.newInstance().notifyDataSetChanged();
        // Unregistered before super.onDestroy so the manager no longer holds this destroyed
        // activity and calls initView on it.
        RefreshUserMsgMgr.newInstance().unregisterDataSetObserver(userObserver);
        super.onDestroy();
    }
}
