/*
 * Shows a fixed list of four ways to add friends, each row an icon and a label. The rows are built
 * once in the constructor and never change, so getCount always returns four.
 */
package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;

import java.util.ArrayList;
import java.util.List;

/**
 *描述:其他
 */
public class AddOthersAdapter extends BaseAdapter {

    /**
     * Holds AddOthers rows, not friend entities, and their order sets each row's position.
     */
    private List<AddOthers> friends = new ArrayList<AddOthers>();
    private Context context;

    public AddOthersAdapter(Context context){
        this.context = context;
        // Position 0 is the phone-contacts row, and positions 1 to 3 follow in the order they are
        // added here. Anything that handles clicks by position depends on this order.
        AddOthers addOthers1 = new AddOthers();
        addOthers1.resId = R.drawable.icon_phone_small;
        addOthers1.name = "添加手机联系人";
        friends.add(addOthers1);
        AddOthers addOthers2 = new AddOthers();
        addOthers2.resId = R.drawable.icon_qq_small;
        addOthers2.name = "QQ好友";
        friends.add(addOthers2);
        AddOthers addOthers3 = new AddOthers();
        addOthers3.resId = R.drawable.icon_weixin_small;
        addOthers3.name = "微信好友";
        friends.add(addOthers3);
        AddOthers addOthers4 = new AddOthers();
        addOthers4.resId = R.drawable.icon_weibo_small;
        addOthers4.name = "微博好友";
        friends.add(addOthers4);
    }

    public int getCount() {
        return friends.size();
    }

    public Object getItem(int position) {
        return friends.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view is reused as it is, with its icon and label overwritten, so no stale
        // content remains.
        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_add_ohters,null);
        }

        ImageView ivAvatar = (ImageView) ViewHolder.get(convertView,R.id.ivAvatar);
        TextView tvName = (TextView) ViewHolder.get(convertView,R.id.tvName);

        AddOthers addOthers = friends.get(position);
        ivAvatar.setImageResource(addOthers.resId);
        tvName.setText(addOthers.name);

        return convertView;
    }

    public static class AddOthers {
        public int resId;
        public String name;
    }

}
