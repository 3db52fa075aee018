/*
 * Binds a list of strings to text rows and keeps at most one checked, tracked in checkIndex, where
 * -1 means none. A row click either checks that row or, in canCancel mode, clears the checked row.
 * It then refreshes the list and passes the new index to OnCheckPositionChangedListener. type,
 * fixed at construction, picks one of two row layouts, and getCheckedData reads the selection back
 * as text. setCanNotCheck removes click handling and gives the checked row a separate style.
 */
package com.zalvolin.mla.adapter.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckedAdapter extends BaseAdapter {
    private List<String> datas;
    private int checkIndex = -1;
    private Context context;
    private OnCheckPositionChangedListener onCheckPositionChangedListener;

    public static enum Mode {
        mustChecked, canCancel
    }

    private Mode mMode = Mode.mustChecked;
    private boolean bCanCheck = true;
    /**
     * 0 selects the first row layout; any other value selects the second.
     */
    private int type = 0;

    public SingleCheckedAdapter(List<String> datas, Context context) {
        this.datas = datas;
        if (this.datas == null) {
            this.datas = new ArrayList<String>();
        }
        this.context = context;
    }

    public SingleCheckedAdapter(List<String> datas, Context context, int type) {
        this(datas, context);
        this.type = type;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reusing convertView works here because type never changes after construction, so every
        // recycled row already has the right layout.
        if (convertView == null) {
            if (type == 0) {
                convertView = View.inflate(context, R.layout.view_content_choose_item, null);
            } else {
                convertView = View.inflate(context, R.layout.view_content_choose_item2, null);
            }
        }
        final TextView tvContent = (TextView) ViewHolder.get(convertView,
                R.id.tvContent);
        final String strData = datas.get(position);
        tvContent.setText(strData);
        if (checkIndex == position) {
            setChecked(tvContent);
        } else {
            setUnChecked(tvContent);
        }
        // The listener is set or cleared on every bind, since a recycled row otherwise keeps the
        // one from its previous position.
        if (bCanCheck) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new row is checked and its index reported. Clicking the checked row
                    // reports -1 in canCancel mode and is ignored in mustChecked mode.
                    if (position != checkIndex) {
                        setCheckedPosition(position);
                        if (null != onCheckPositionChangedListener) {
                            onCheckPositionChangedListener.onCheckedPositionChanged(checkIndex);
                        }
                    } else if (mMode == Mode.canCancel) {
                        setAllUnChecked();
                        if (null != onCheckPositionChangedListener) {
                            onCheckPositionChangedListener.onCheckedPositionChanged(checkIndex);
                        }
                    }
                }
            });
        } else {
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    public void setCheckedPosition(int mPosition) {
        // Out-of-range positions leave checkIndex unchanged and send no refresh.
        if (mPosition < 0 || mPosition >= datas.size()) {
            return;
        }
        checkIndex = mPosition;
        this.notifyDataSetChanged();
    }

    public void setAllUnChecked() {
        // Clears without telling the listener; only a click reports the change.
        checkIndex = -1;
        this.notifyDataSetChanged();
    }

    public void setMustChecked() {
        mMode = Mode.mustChecked;
    }

    public void setCancancel() {
        mMode = Mode.canCancel;
    }

    private void setChecked(TextView tv) {
        if(bCanCheck) {
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_main_color);
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.white));
            tv.setBackgroundResource(R.drawable.shape_content_checked_by_notouch);
        }
    }

    private void setUnChecked(TextView tv) {
        tv.setTextColor(context.getResources().getColor(R.color.gray_737373));
        tv.setBackgroundResource(R.drawable.shape_content_unchoose);
    }

    public void setOnCheckPositionChangedListener(
            OnCheckPositionChangedListener onCheckPositionChangedListener) {
        this.onCheckPositionChangedListener = onCheckPositionChangedListener;
    }

    public interface OnCheckPositionChangedListener {
        void onCheckedPositionChanged(int position);
    }

    public String getCheckedData() {
        // Returns an empty string when nothing is checked or when the list has shrunk so that
        // checkIndex is past its end.
        return checkIndex >= 0 && checkIndex < datas.size() ? datas.get(checkIndex) : "";
    }

    public void setCanNotCheck() {
        // No refresh is triggered, so rows already on screen keep their click listener and style
        // until they are bound again.
        bCanCheck = false;
    }
}
