/*
 * Lists pingyou entries with an avatar, name, level and two review counts, and opens a user page
 * when an avatar is tapped. The adapter only reads the list it was given and keeps no selection or
 * other state of its own.
 */
package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.entity.PingyouEntity;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *描述:平友
 */
public class FriendsAdapter extends BaseAdapter {

    private Context context;
    private List<PingyouEntity> pingyouDatas;

    /**
     * A null list is replaced by an empty one, so getCount and getItem never see null. Otherwise
     * the caller's list is kept by reference.
     */
    public FriendsAdapter(Context context, List<PingyouEntity> datas) {
        this.context = context;
        this.pingyouDatas = datas;
        if(pingyouDatas == null){
            this.pingyouDatas = new ArrayList<PingyouEntity>();
        }
    }

    @Override
    public int getCount() {
        return pingyouDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return pingyouDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_friends, null);
        }

        final ImageView ivAvatar = (ImageView) ViewHolder.get(convertView, R.id.ivAvatar);
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tvName);
        TextView tvLevel = (TextView) ViewHolder.get(convertView, R.id.tvLevel);
        TextView tvI2Ta = (TextView) ViewHolder.get(convertView, R.id.tvI2TA);
        TextView tvTa2I = (TextView) ViewHolder.get(convertView, R.id.tvTA2I);

        final PingyouEntity pingyou = pingyouDatas.get(position);

        // The click listener is set on every bind, so a recycled avatar opens the page of the
        // entry it now shows and passes that entry's login_id.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("login_id", pingyou.getLogin_id());
                UILauncherUtil.getIntance().launcherActivityWithExtra(context, UserMsgActivity.class,bundle);
            }
        });
        // A null or empty header falls back to the default avatar, since TextUtils.isEmpty covers
        // both cases.
        if (!TextUtils.isEmpty(pingyou.getUser_header())) {
            ImageLoader.getInstance().loadUrl(ivAvatar, pingyou.getUser_header());
        } else {
            ivAvatar.setImageResource(R.drawable.default_avatar);
        }

        tvName.setText(pingyou.getNick_name());

        // Concatenating with an empty string turns each count into text, so the CharSequence
        // overload of setText is used rather than the int one, which takes a resource id.
        tvI2Ta.setText(pingyou.getReview_num1()+"");
        tvTa2I.setText(pingyou.getReview_num2() + "");
        tvLevel.setText(pingyou.getLevel());

        return convertView;
    }

}
