/*
 * One horizontal row of a block: an optional title taking weight 1 and a GridView of content cells
 * taking weight 5, filled by OrdlySingleCheckedAdapter. setGroup builds both views and creates the
 * adapter, so it must run before setOnCheckedPositionChangedListener, setCheckPoi or
 * setAllUnCheck, which all use the adapter or the group. setCanNotCheck and setbAllChecked take
 * effect only when called before setGroup. Title clicks report position -1; cell clicks are
 * reported through the adapter with the same listener.
 */
package com.zalvolin.mla.orderly.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.publish.OrdlySingleCheckedAdapter;

public class OrderlyItemView extends LinearLayout {
    /**
     * Selected cell index, or -1 for the title.
     */
    private int checkPoi = -1;
    private TextView tvTitle;
    private GridView gvContent;
    private Group group;
    private int columnNum;
    /**
     * Used as both top and bottom margin of the grid.
     */
    private int topMargin = 0;
    private OrderlyGroup.OnCheckPositionChangedListener onCheckPositionChangedListener;
    private int itemHeight;
    private boolean bAllChecked = false;
    private boolean bCanCheck = true;
    /**
     * Row index within the block; row 0 gets special title styling in setCheckPoi and
     * setAllUnCheck.
     */
    private int itemId;
    private OrdlySingleCheckedAdapter adapter;

    public void setCanNotCheck() {
        this.bCanCheck = false;
    }

    public void setbAllChecked(boolean bAllChecked) {
        this.bAllChecked = bAllChecked;
    }

    public OrderlyItemView(Context context) {
        super(context);
        iniMyself(context);
    }

    public OrderlyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniMyself(context);
    }

    public OrderlyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniMyself(context);
    }


    private void iniMyself(Context context) {
        setOrientation(HORIZONTAL);
        topMargin = (int) context.getResources().getDimension(R.dimen.size10dp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Appends a title and a grid each time it runs; OrderlyGroup creates a fresh row for every
     * call.
     */
    public void setGroup(int itemId, Group group, int itemHeight, int columnNum, int checkPosition) {
        if (group == null) {
            return;
        }
        this.itemHeight = itemHeight;
        this.itemId = itemId;
        this.group = group;
        this.columnNum = columnNum;
        // A column count of zero or less falls back to 5 columns.
        if (this.columnNum <= 0) {
            this.columnNum = 5;
        }
        // With an empty title no title view is added, tvTitle stays null, and later title styling
        // is skipped.
        if (!TextUtils.isEmpty(group.title)) {
            FrameLayout fl = (FrameLayout) View.inflate(getContext(),
                    R.layout.view_orderly_item_title, null);
            tvTitle = (TextView) fl.findViewById(R.id.tvTitle);
            // Zero width with weights 1 and 5 splits the free width one sixth to five sixths: on a
            // 600 px row the title gets 100 px and the grid 500 px.
            LayoutParams lp = new LayoutParams(0, itemHeight);
            lp.weight = 1;
            addView(fl, lp);
            tvTitle.setText(group.title);
        }
        // Either flag makes the title clickable and gives it the main color. The click reports row
        // 0 with position -1, and the listener is read at click time, so it may be set after this
        // call.
        if (bAllChecked || group.bTitleCanChecked) {
            if (tvTitle != null) {
                tvTitle.setTextColor(getResources().getColor(R.color.main_color));
                tvTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCheckPositionChangedListener != null) {
                            onCheckPositionChangedListener.onCheckedPositionChanged(0, -1);
                        }
                    }
                });
            }
        }
        gvContent = (GridView) View.inflate(getContext(), R.layout.view_orderlyitem_content, null);
        gvContent.setNumColumns(this.columnNum);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.topMargin = topMargin;
        lp.bottomMargin = topMargin;
        lp.weight = 5;
        adapter = new OrdlySingleCheckedAdapter(group.contents, itemId, getContext());
        if (!bCanCheck) {
            adapter.setCanNotCheck();
        }
        // The adapter is cleared and then given checkPosition as passed, with no range check here.
        adapter.setAllUnChecked();
        this.checkPoi = checkPosition;
        adapter.setCheckedPosition(checkPoi);
        gvContent.setAdapter(adapter);
        addView(gvContent, lp);
    }

    /**
     * 确定了点击的位置后，为点击处设定背景，-1表示选中Title
     *
     * @param x 点击的位置
     */
    public void setCheckPoi(int x) {
        // Rows without contents ignore x; only row 0 restyles its title as selected, using a
        // different background when checking is disabled.
        if (group.contents == null) {
            //只有标题，无内容
            if (itemId == 0 && tvTitle != null) {
                //若是首个Item，设置Title选中时的背景
                if (bCanCheck) {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvTitle.setBackgroundResource(R.drawable.shape_main_color);
                } else {
                    tvTitle.setTextColor(getResources().getColor(R.color.white));
                    tvTitle.setBackgroundResource(R.drawable.shape_content_checked_by_notouch);
                }
            }
            return;
        }
        // Out-of-range positions leave both the stored position and the styling unchanged.
        if (x < -1 || x >= adapter.getCount()) {
            return;
        }
        checkPoi = x;
        // With no title view, x of -1 falls through to the else branch and is handed to the
        // adapter.
        if (x == -1 && tvTitle != null) {
            //传入的x为-1时，Title设置选中时的背景，Adapter列表全部取消选中
            if (bCanCheck) {
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.setBackgroundResource(R.drawable.shape_main_color);
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.setBackgroundResource(R.drawable.shape_content_checked_by_notouch);
            }
            // Selecting the title clears all grid cells.
            adapter.setAllUnChecked();
        } else {
            //首个Item的Title恢复未选中的样式
            if (itemId == 0 && tvTitle != null) {
                tvTitle.setTextColor(getResources().getColor(R.color.main_color));
                tvTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            //选中Adapter中的第x项
            adapter.setCheckedPosition(x);
        }
    }

    /**
     * 非首个Item：Adapter全部取消选中
     * 首个Item：若bAllChecked，则Title恢复未选中的样式
     */
    public void setAllUnCheck() {
        // Rows after the first clear their grid. Row 0 keeps its grid selection and only resets
        // its title, and only in all-checked mode; without that mode a selected cell in row 0
        // stays marked.
        if (itemId > 0) {
            adapter.setAllUnChecked();
        } else if (bAllChecked) {
            //首个Item的Title背景变透明，文本颜色复原
            if (tvTitle != null) {
                tvTitle.setTextColor(getResources().getColor(R.color.main_color));
                tvTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * The same listener serves the title click and the adapter's cell clicks.
     */
    public void setOnCheckedPositionChangedListener(OrderlyGroup.OnCheckPositionChangedListener onCheckPositionChangedListener) {
        this.onCheckPositionChangedListener = onCheckPositionChangedListener;
        adapter.setOnCheckPositionChangedListener(onCheckPositionChangedListener);
    }

}
