/*
 * A ScrollView holding an inflated layout with a PathDigitalView, an OrderlyLayout of OrderlyGroup
 * blocks and a reset button. Callers pass a list of ChooseItemEntity through setBeginGroups or
 * reset; missing selection points are filled with defaults, and blocks are built on attach, in
 * reset and in reflush. In all-checked mode only the first effectiveIndex blocks are shown, and a
 * title or cell switch in a block reports a new count, which resets the selection of later blocks
 * and rebuilds. The list is kept by reference; the add, replace and remove methods edit it without
 * rebuilding, so reflush is needed to show the change. getCheckedContent reads the selected
 * strings back.
 */
package com.zalvolin.mla.orderly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalvolin.mla.R;

import java.util.ArrayList;
import java.util.List;

public class OrderlyView extends ScrollView {
    private PathDigitalView pdv;
    private OrderlyLayout llContent;
    /**
     * Row height from a dimension resource, given to every block and to PathDigitalView.
     */
    private int orderlyItemHeight;
    /**
     * The caller's list; it stays null until setBeginGroups, and most methods dereference it, so
     * that call comes first.
     */
    private List<ChooseItemEntity> mGroups;
    private OnCheckPositionChangedListener2 onCheckPositionChangedListener;
    private Button btnReset;
    private int size10dp;
    private boolean bAllChecked;
    /**
     * Number of blocks counted as active, from the first one; setEffectiveIndex and iniViews clamp
     * it.
     */
    private int effectiveIndex = 1; //此数包括自己，如在1到mGroups.size()
    /**
     * Reused by getCheckedContent, which returns this same list on every call.
     */
    private List<String> checkContents;

    public OrderlyView(Context context) {
        super(context);
        iniSelf(context);
    }

    public OrderlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniSelf(context);
    }

    public OrderlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniSelf(context);
    }

    public void setOnCheckPositionChangedListener(OnCheckPositionChangedListener2 onCheckPositionChangedListener) {
        this.onCheckPositionChangedListener = onCheckPositionChangedListener;
    }

    /**
     * The upper clamp runs first, then the lower: with 4 blocks, 7 becomes 4 and 0 becomes 1; with
     * an empty list the result is 1.
     */
    public void setEffectiveIndex(int effectiveIndex) {
        this.effectiveIndex = effectiveIndex;
        if (this.effectiveIndex > mGroups.size()) {
            this.effectiveIndex = mGroups.size();
        }
        if (this.effectiveIndex < 1) {
            this.effectiveIndex = 1;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blocks are built on attach only when groups have already been set.
        if (mGroups != null) {
            llContent.removeAllViews();
            iniViews();
        }
    }

    private void iniViews() {
        // Here the lower clamp runs first, so an empty list ends with 0 and no blocks are built.
        if (effectiveIndex < 1) {
            effectiveIndex = 1;
        }
        if (effectiveIndex > mGroups.size()) {
            effectiveIndex = mGroups.size();
        }
        int mSize;
        if (bAllChecked) {
            mSize = effectiveIndex;
        } else {
            mSize = mGroups.size();
        }
        for (int i = 0; i < mSize; i++) {
            ChooseItemEntity entity = mGroups.get(i);
            List<Group> o = entity.groups;
            // Entities with no rows get no block, so from then on a block's child index in
            // llContent is lower than its list index.
            if (o.size() == 0) {
                continue;
            }
            // Each block is given its list index, so its callbacks carry list indices rather than
            // child indices.
            OrderlyGroup og = new OrderlyGroup(getContext(), i);
            if (bAllChecked) {
                og.setbAllChecked(true);
            }
            og.setOnGroupCheckedChangedListener(new OnGroupCheckedChangedListener() {
                @Override
                public void onGroupCheckedChanged(int effectivedIndex) {
                    boolean bChanged = false;
                    // A change is either a new count or a repeat of the count equal to the list
                    // size. Example with 3 blocks: a callback of 2 while at 3 resets block 2 and
                    // rebuilds two blocks; a callback of 3 while at 3 still rebuilds.
                    if (OrderlyView.this.effectiveIndex != effectivedIndex ||
                            OrderlyView.this.effectiveIndex == effectivedIndex && effectivedIndex == mGroups.size()) {
                        bChanged = true;
                    }
                    // Set before resetPosition, which starts resetting at effectiveIndex.
                    setEffectiveIndex(effectivedIndex);
                    if (bChanged) {
                        resetPosition();
                        reflush();
                    }
                }
            });
            // Read only while blocks are built, so the listener must be set before attach, reset
            // or reflush.
            if (onCheckPositionChangedListener != null) {
                og.setOnCheckPositionChangedListener(onCheckPositionChangedListener);
            }
            og.setBackgroundResource(R.drawable.shape_orderly_item_back);
            // Called after both listeners are set; the block builds its rows when llContent
            // attaches it.
            og.setGroups(entity, orderlyItemHeight);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = size10dp;
            llContent.addView(og, lp);
        }
    }

    /**
     * Rebuilds all blocks from mGroups and their stored points.
     */
    public void reflush() {
        llContent.removeAllViews();
        iniViews();
        requestLayout();
    }

    private void iniSelf(Context context) {
        if (checkContents == null) {
            checkContents = new ArrayList<>();
        } else {
            checkContents.clear();
        }
        setBackgroundColor(getResources().getColor(R.color.white));
        View mView = View.inflate(context, R.layout.view_orderly_layout, this);
        pdv = (PathDigitalView) mView.findViewById(R.id.pdv);
        llContent = (OrderlyLayout) mView.findViewById(R.id.llOrderly);
        btnReset = (Button) mView.findViewById(R.id.btn_reset);
        orderlyItemHeight = (int) getResources().getDimension(R.dimen.size50dp);
        // Every layout pass sends the block tops to PathDigitalView together with the row height.
        llContent.setOnLayoutedListener(new OrderlyLayout.OnLayouted() {
            @Override
            public void onLayouted(List<Integer> locations) {
                pdv.setDrawLocations(locations, orderlyItemHeight);
            }
        });
    }

    public void hideResetButton() {
        btnReset.setVisibility(GONE);
    }

    /**
     * Only entities without a point get one: (0, -1) when all-checked and the first row's title is
     * selectable, (0, 0) for a single row, otherwise (1, 0). The effectiveIndex set here is
     * overwritten by setBeginGroups right after.
     */
    private void setbAllChecked(boolean bAllChecked) {
        this.bAllChecked = bAllChecked;
        if (bAllChecked) {
            effectiveIndex = 1;
        } else {
            effectiveIndex = mGroups.size();
        }
        for (ChooseItemEntity entity : mGroups) {
            if (entity.checkPoi == null) {
                ChooseItemEntity.CheckPoi poi = new ChooseItemEntity.CheckPoi();
                entity.checkPoi = poi;
                if (bAllChecked && entity.groups.get(0).bTitleCanChecked) {
                    poi.x = 0;
                    poi.y = -1;
                }else if(entity.groups.size()==1){
                    poi.x = 0;
                    poi.y = 0;
                }else {
                    poi.x = 1;
                    poi.y = 0;
                }
            }
        }
    }

    /**
     * 将effectiveIndex之后各组的选中位置恢复为默认
     */
    private void resetPosition() {
        for (int i = effectiveIndex; i < mGroups.size(); i++) {
            ChooseItemEntity entity = mGroups.get(i);
            ChooseItemEntity.CheckPoi poi = entity.checkPoi;
            if (bAllChecked && entity.groups.get(0).bTitleCanChecked) {
                poi.x = 0;
                poi.y = -1;
            }else if(entity.groups.size()==1){
                poi.x = 0;
                poi.y = 0;
            }else {
                poi.x = 1;
                poi.y = 0;
            }
        }
    }

    /**
     * Creates missing points and resets every block from groupId to the end, not only groupId.
     */
    private void resetPosition(int groupId) {
        if (groupId < 0 || groupId >= mGroups.size()) {
            return;
        }
        for (int i = groupId; i < mGroups.size(); i++) {
            ChooseItemEntity entity = mGroups.get(i);
            if (entity.checkPoi == null) {
                entity.checkPoi = new ChooseItemEntity.CheckPoi();
            }
            ChooseItemEntity.CheckPoi poi = entity.checkPoi;
            if (bAllChecked && entity.groups.get(0).bTitleCanChecked) {
                poi.x = 0;
                poi.y = -1;
            } else if(entity.groups.size()==1){
                poi.x = 0;
                poi.y = 0;
            } else {
                poi.x = 1;
                poi.y = 0;
            }
        }
    }

    /**
     * The new entity's own point and those of every later block are overwritten with defaults;
     * nothing is rebuilt.
     */
    public void replaceEntity(int groupId, ChooseItemEntity entity) {
        if (groupId < 0 || groupId >= mGroups.size()) {
            return;
        }
        mGroups.remove(groupId);
        mGroups.add(groupId, entity);
        resetPosition(groupId);
    }

    /**
     * Neither effectiveIndex nor any point is adjusted, and no rebuild happens.
     */
    public void removeEntity(int groupId) {
        if (groupId < 0 || groupId >= mGroups.size()) {
            return;
        }
        mGroups.remove(groupId);
    }

    /**
     * A negative index inserts at the front, one beyond the size appends; with 3 blocks,
     * addEntity(5, e) appends at 3 and resets from 3. An index equal to the size also appends,
     * through the last branch.
     */
    public void addEntity(int groupId, ChooseItemEntity entity) {
        if (groupId < 0) {
            mGroups.add(0, entity);
            resetPosition(0);
        } else if (groupId > mGroups.size()) {
            mGroups.add(entity);
            resetPosition(mGroups.size() - 1);
        } else {
            mGroups.add(groupId, entity);
            resetPosition(groupId);
        }
    }

    /**
     * Indices at or past the size append; a negative index goes to replaceEntity, which ignores
     * it.
     */
    public void replaceOrAddEntity(int groupId, ChooseItemEntity entity) {
        if (groupId >= mGroups.size()) {
            addEntity(groupId, entity);
        } else {
            replaceEntity(groupId, entity);
        }
    }

    /**
     * Keeps blocks 0 to groupId: with 5 blocks and groupId 1, two remain.
     */
    public void removeAllAfterGroupId(int groupId) {
        if (groupId < 0 || groupId >= mGroups.size()) {
            return;
        }
        while (mGroups.size() > groupId + 1) {
            mGroups.remove(mGroups.size() - 1);
        }
    }

    /**
     * mGroups is assigned before setbAllChecked because that method walks it. A length argument
     * sets effectiveIndex unclamped until iniViews; without it every block counts. No views are
     * built here.
     */
    public void setBeginGroups(List<ChooseItemEntity> groups, boolean bAllChecked, int... length) {
        if (groups == null) {
            return;
        }
        //直接引用传入的集合，不复制
        this.mGroups = groups;
        setbAllChecked(bAllChecked);
        size10dp = (int) getContext().getResources().getDimension(R.dimen.size10dp);
        if (length.length == 0) {
            effectiveIndex = groups.size();
        } else {
            effectiveIndex = length[0];
        }
    }

    /**
     * Returns an empty string for any index out of range; position -1 returns the title, but a row
     * without contents returns an empty string even for -1.
     */
    public String getItemByid(int groupId, int itemId, int position) {
        String s = "";
        if (groupId < 0 || groupId >= mGroups.size()) {
            return s;
        }
        ChooseItemEntity entity = mGroups.get(groupId);
        if (itemId < 0 || itemId >= entity.groups.size()) {
            return s;
        }
        Group group = entity.groups.get(itemId);
        if (position < -1 || group.contents == null || position >= group.contents.size()) {
            return s;
        }
        if (position == -1) {
            s = group.title;
        } else {
            s = group.contents.get(position);
        }
        return s;
    }

    /**
     * One string per counted block, in list order; each entity must already have a point, which
     * setBeginGroups supplies.
     */
    public List<String> getCheckedContent() {
        if (checkContents == null) {
            checkContents = new ArrayList<>();
        } else {
            checkContents.clear();
        }
        int mSize;
        if (bAllChecked) {
            // In all-checked mode only the first effectiveIndex blocks are read, and never more
            // than the list holds.
            mSize = Math.min(effectiveIndex, mGroups.size());
        } else {
            mSize = mGroups.size();
        }
        for (int i = 0; i < mSize; i++) {
            ChooseItemEntity entity = mGroups.get(i);
            checkContents.add(getItemByid(i, entity.checkPoi.x, entity.checkPoi.y));
        }
        return checkContents;
    }

    /**
     * Builds at once rather than waiting for the next attach.
     */
    public void reset(List<ChooseItemEntity> groups, boolean bAllChecked, int... length) {
        llContent.removeAllViews();
        setBeginGroups(groups, bAllChecked, length);
        iniViews();
    }

    /**
     * gId is the block's list index, aId the row, oId the cell or -1 for the title; bUserAction is
     * false for an all-checked switch between title and cell.
     */
    public interface OnCheckPositionChangedListener2 {
        void onCheckPositionChanged(int gId, int aId, int oId, boolean bUserAction);
    }

    /**
     * Receives the new count of blocks to show.
     */
    public interface OnGroupCheckedChangedListener {
        void onGroupCheckedChanged(int effectivedIndex);
    }

    public void setResetListener(OnClickListener onClickListener) {
        this.btnReset.setOnClickListener(onClickListener);
    }

    /**
     * groupId is a child index in llContent, which differs from the list index once an empty
     * entity has been skipped.
     */
    public void setCheckPosition(int groupId, int itemId, int position) {
        if (groupId < 0 || groupId >= llContent.getChildCount()) {
            return;
        }
        OrderlyGroup odg = (OrderlyGroup) llContent.getChildAt(groupId);
        odg.setCheckPosition(itemId, position);
    }
}
