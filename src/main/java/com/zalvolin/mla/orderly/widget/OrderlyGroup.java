/*
 * Builds a vertical stack of OrderlyItemView rows, one per Group of a ChooseItemEntity, and keeps
 * a single selected point (row x, cell y) across them. setGroups only stores the entity, the point
 * and the row height; the rows are built when the view is attached to a window or when resetGroups
 * runs. Each row reports clicks through a callback that updates the shared point, clears the other
 * rows through setCheckPoi and forwards the change to the OrderlyView listener. In all-checked
 * mode, a switch between a title (-1) and a cell is instead reported to the parent as a new
 * effective block count.
 */
package com.zalvolin.mla.orderly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class OrderlyGroup extends LinearLayout {

    private List<Group> groups;
    /**
     * The same object as the entity's checkPoi when that is set, so click updates are written back
     * into the entity; when the entity has none, a local point starting at (-1, -1) that the
     * entity never sees.
     */
    private ChooseItemEntity.CheckPoi checkPoi;
    private LayoutParams ogLp;
    private ChooseItemEntity entity;
    private int orderlyItemHeight;
    private OrderlyView.OnCheckPositionChangedListener2 onCheckPositionChangedListener;
    /**
     * Read only while rows are built, so it must be set before the view is attached or rebuilt.
     */
    private boolean bAllChecked = false;
    private OrderlyView.OnGroupCheckedChangedListener onGroupCheckedChangedListener;

    /**
     * Index of this block in OrderlyView's list; it is passed to both listeners and is the base of
     * the effective count reported in all-checked mode.
     */
    private int groupId;

    public void setOnGroupCheckedChangedListener(OrderlyView.OnGroupCheckedChangedListener onGroupCheckedChangedListener) {
        this.onGroupCheckedChangedListener = onGroupCheckedChangedListener;
    }

    public void setOnCheckPositionChangedListener(OrderlyView.OnCheckPositionChangedListener2 onCheckPositionChangedListener) {
        this.onCheckPositionChangedListener = onCheckPositionChangedListener;
    }

    public void setbAllChecked(boolean bAllChecked) {
        this.bAllChecked = bAllChecked;
    }

    public OrderlyGroup(Context context, int groupId) {
        super(context);
        this.groupId = groupId;
        iniMyself(context);
    }

    /**
     * Inflation constructors leave groupId at 0.
     */
    public OrderlyGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniMyself(context);
    }

    public OrderlyGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniMyself(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first keeps a re-attach from adding a second set of rows.
        removeAllViews();
        iniViews();
    }

    private void iniMyself(Context context) {
        setOrientation(VERTICAL);
    }

    public void setGroups(ChooseItemEntity entity, int orderlyItemHeight) {
        this.entity = entity;
        groups = entity.groups;
        checkPoi = entity.checkPoi;
        if (checkPoi == null) {
            checkPoi = new ChooseItemEntity.CheckPoi();
            checkPoi.x = -1;
            checkPoi.y = -1;
        }
        this.orderlyItemHeight = orderlyItemHeight;
        // Created once and shared by every row added in iniViews.
        if (ogLp == null) {
            ogLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (groups == null || groups.size() == 0) {
            return;
        }
    }

    /**
     * Keeps the row height from the earlier setGroups call and rebuilds at once instead of waiting
     * for an attach.
     */
    public void resetGroups(ChooseItemEntity entity, int groupId) {
        setGroups(entity, this.orderlyItemHeight);
        this.groupId = groupId;
        removeAllViews();
        iniViews();
    }

    private void iniViews() {
        if (groups == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            Group g = groups.get(i);
            OrderlyItemView oiv = new OrderlyItemView(getContext());
            if (bAllChecked) {
                if (g.bTitleCanChecked) {
                    oiv.setbAllChecked(true);
                }
            }
            if (!entity.bCheckable) {
                oiv.setCanNotCheck();
            }
            // Every row starts with cell checkPoi.y marked; the setCheckPoi call after the loop
            // then passes every row other than x to setAllUnCheck.
            oiv.setGroup(i, g, orderlyItemHeight, g.columnNum, checkPoi.y);
            oiv.setOnCheckedPositionChangedListener(new OnCheckPositionChangedListener() {
                @Override
                public void onCheckedPositionChanged(int itemId, int position) {
                    // Repeated clicks on the already selected point do nothing.
                    if (checkPoi.x != itemId || checkPoi.y != position) {
                        if (bAllChecked) {
                            // Switch between the title (-1) and a cell. Other rows are not cleared
                            // here, the change is reported with bUserAction false, and the parent
                            // receives the new count of blocks to show: for block 1, a title click
                            // sends 2 (blocks 0 and 1) and a cell click sends 3. The group
                            // listener is called without a null check, so it must be set in this
                            // mode; OrderlyView sets it for every block.
                            if(checkPoi.y==-1&&position!=-1||checkPoi.y!=-1&&position==-1){
                                checkPoi.x = itemId;
                                checkPoi.y = position;
                                if (onCheckPositionChangedListener != null) {
                                    onCheckPositionChangedListener.onCheckPositionChanged(groupId, itemId, position,false);
                                }
                                if(position==-1){
                                    onGroupCheckedChangedListener.onGroupCheckedChanged(groupId + 1);
                                }else {
                                    onGroupCheckedChangedListener.onGroupCheckedChanged(groupId + 2);
                                }
                            }else {
                                // Title to title or cell to cell in all-checked mode: the point
                                // moves, the other rows are cleared, and it is reported as a user
                                // action.
                                checkPoi.x = itemId;
                                checkPoi.y = position;
                                setCheckPoi(checkPoi);//其作用之一是调用其它OrderlyItemView的setAllUnCheck()
                                if (onCheckPositionChangedListener != null) {
                                    onCheckPositionChangedListener.onCheckPositionChanged(groupId, itemId, position,true);
                                }
                            }
                        } else {
                            checkPoi.x = itemId;
                            checkPoi.y = position;
                            setCheckPoi(checkPoi);
                            if (onCheckPositionChangedListener != null) {
                                onCheckPositionChangedListener.onCheckPositionChanged(groupId, itemId, position,true);
                            }
                        }
                    }
                }
            });
            addView(oiv, ogLp);
        }
        // Runs after all rows are added because setCheckPoi walks the child views to apply the
        // stored point.
        setCheckPoi(checkPoi);
    }

    /**
     * Ignores a row x outside the groups; y must lie in -1 to contents size minus 1, and any y of
     * at least -1 passes when contents is null. Each child is cast to OrderlyItemView. Example
     * with 3 rows and point (1, 3): rows 0 and 2 get setAllUnCheck and row 1 gets setCheckPoi(3).
     */
    private void setCheckPoi(ChooseItemEntity.CheckPoi mPoi) {
        if (mPoi.x < 0 || mPoi.x >= groups.size()) {
            return;
        }
        Group mGroup = groups.get(mPoi.x);
        if (mPoi.y >= -1 && (mGroup.contents == null || mPoi.y < mGroup.contents.size())) {
            for (int i = 0; i < getChildCount(); i++) {
                OrderlyItemView itemView = (OrderlyItemView) getChildAt(i);
                if (i != mPoi.x) {
                    itemView.setAllUnCheck();
                } else {
                    itemView.setCheckPoi(mPoi.y);
                }
            }
        }
    }

    /**
     * Checks itemId against the rows actually built, so it does nothing before they exist; it only
     * restyles that row and does not itself update checkPoi.
     */
    public void setCheckPosition(int itemId, int position) {
        if (itemId < 0 || itemId >= getChildCount()) {
            return;
        }
        OrderlyItemView oiv = (OrderlyItemView) getChildAt(itemId);
        oiv.setCheckPoi(position);
    }

    /**
     * Rows report their index and the chosen cell, or -1 for the title.
     */
    public interface OnCheckPositionChangedListener {
        void onCheckedPositionChanged(int itemId, int position);
    }
}
