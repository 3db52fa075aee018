/*
 * Lists app friends as rows with an avatar, name, level and check icon, and tracks which friends
 * are selected. Selection lives in each FriendsEntity's bCheck field rather than in the adapter,
 * so it survives row recycling and is shared with anyone holding the same list. Tapping a check
 * icon flips that flag, redraws the icon and tells the listener whether every friend is now
 * checked. setChechAll and setUnCheckAll set all flags and refresh the list without calling the
 * listener.
 */
package com.zalvolin.mla.adapter.czj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.FriendsEntity;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 *描述:APP好友
 */
public class APPFriendsAdapter extends BaseAdapter {

    private List<FriendsEntity> friends;
    private Context context;
    private OnCheckedChangedListener onCheckedChangedListener;
    private List<FriendsEntity> selectedFriends = new ArrayList<FriendsEntity>() ;

    /**
     * The list is kept by reference and must not be null, since getCount reads its size directly.
     */
    public APPFriendsAdapter(Context context,List<FriendsEntity> friends){
        this.context = context ;
        this.friends = friends ;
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

        // A view is inflated only when no recycled one is given; child views are then fetched
        // through ViewHolder on every bind.
        if(convertView == null){
            convertView = View.inflate(context,R.layout.item_add_appfriends,null);
        }
        final ImageView ivAvatar = (ImageView) ViewHolder.get(convertView,R.id.ivAvatar);
        TextView tvName = (TextView) ViewHolder.get(convertView,R.id.tvName);
        TextView tvLevel = (TextView) ViewHolder.get(convertView,R.id.tvLevel);
        final ImageView ivCheck = (ImageView) ViewHolder.get(convertView,R.id.ivCheck);

        final FriendsEntity friend = friends.get(position);
        if(!TextUtils.isEmpty(friend.getUser_header())){
            System.out.println(friend.getUser_header());
            ImageLoader.getInstance().loadUrl(ivAvatar,friend.getUser_header());
        }else{
            ivAvatar.setImageResource(R.drawable.default_avatar);
        }

        tvName.setText(friend.getNick_name()==null? "":friend.getNick_name());
        tvLevel.setText(friend.getLevel()==null?"":friend.getLevel());

        if(friend.bCheck){
            ivCheck.setImageResource(R.drawable.gouxuan_on);
        }else{
            ivCheck.setImageResource(R.drawable.gouxuan);
        }
        // The listener is replaced on each bind, so a recycled row always toggles the friend it
        // currently shows.
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                friend.bCheck = !friend.bCheck;
                if(friend.bCheck){
                    ivCheck.setImageResource(R.drawable.gouxuan_on);
                }else{
                    ivCheck.setImageResource(R.drawable.gouxuan);
                }
                if(onCheckedChangedListener != null){
                    // Example: with three friends of whom two are checked, checking the third
                    // leaves no unchecked entry, so the listener receives true.
                    boolean bCheckAll = true;
                    for(FriendsEntity f : friends){
                        if(!f.bCheck){
                            bCheckAll = false;
                            break;
                        }
                    }
                    onCheckedChangedListener.onCheckedChanged(bCheckAll);
                }
            }
        });

        return convertView;
    }

    public void setChechAll(){
        for(FriendsEntity f : friends){
            f.bCheck = true;
        }
        notifyDataSetChanged();
    }

    public void setUnCheckAll(){
        for(FriendsEntity f : friends){
            f.bCheck = false;
        }
        notifyDataSetChanged();
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener){
        this.onCheckedChangedListener = listener;
    }

    /**
     * Returns true for an empty list, because the loop finds no unchecked friend.
     */
    public boolean isCheckAll(){
        boolean bCheckAll = true;
        for(FriendsEntity f : friends){
            if(!f.bCheck){
                bCheckAll = false;
                break;
            }
        }
        return  bCheckAll;
    }

    public List<FriendsEntity> getSelectedFriends(){
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes along with it.
        selectedFriends.clear();
        for(FriendsEntity f : friends){
            if(f.bCheck){
                selectedFriends.add(f);
            }
        }
        return selectedFriends;
    }

    public interface OnCheckedChangedListener{
        void onCheckedChanged(boolean isCheck);
    }

}
