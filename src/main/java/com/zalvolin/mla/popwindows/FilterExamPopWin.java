/*
 * Full-screen exam filter popup, shown as soon as it is constructed. It is built around an
 * OrderlyView of cascading choice groups, plus a question-type selector and a double-question
 * toggle. The constructor seeds the first group from the user's fenlei_id. For ids 5 and 7 it also
 * installs a listener that replaces the second and third groups whenever the choice in the first
 * group changes, and a reset listener rebuilds the same starting groups. On confirm, the checked
 * text of each level, the question type and the flag are written into the UserEntity. The entity
 * is then either saved as user config or placed in WorkSelectObserverMgr's static field, and
 * observers are notified.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.android.tools.DataUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.dialog.MessageDialogActivity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.orderly.widget.ChooseItemEntity;
import com.zalvolin.mla.orderly.widget.DataTest;
import com.zalvolin.mla.orderly.widget.OrderlyView;

import java.util.ArrayList;
import java.util.List;

public class FilterExamPopWin extends PopupWindow implements View.OnClickListener {
    /**
     * Read only on confirm; 0 saves the entity as the user config, any other value leaves the
     * saved config alone.
     */
    public int filteType;//0.我的作业筛选  1.书城筛选

    private Activity mActivity;

    public FilterExamPopWin(View view, Activity mContext, UserEntity te) {
        View popView = View.inflate(mContext, R.layout.pop_filter_exam, null);
        mActivity = mContext;

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(popView);

        DataUtil.convertDipToPx(mContext, 75);
        DataUtil.convertDipToPx(mContext, 2);
        showAsDropDown(view, 0, 0);
        update();

        odv = (OrderlyView) popView.findViewById(R.id.odv);
        groups = new ArrayList<ChooseItemEntity>();
        //题型
        tvAll = (TextView) popView.findViewById(R.id.tv_filter_eaxm_all);
        tvWrite = (TextView) popView.findViewById(R.id.tv_filter_eaxm_write);
        tvSound = (TextView) popView.findViewById(R.id.tv_filter_eaxm_sound);
        tvDouble = (TextView) popView.findViewById(R.id.tv_filter_eaxm_double);
        tvAll.setSelected(true);
        tvAll.setOnClickListener(this);
        tvWrite.setOnClickListener(this);
        tvSound.setOnClickListener(this);
        tvDouble.setOnClickListener(this);
        mBtnSure = (Button) popView.findViewById(R.id.btn_filter_sure);
        popView.findViewById(R.id.iv_filter_exam_about).setOnClickListener(
                this);
        mBtnSure.setOnClickListener(this);
        this.mUserEntity = te;
        // Category id from the entity passed in. It selects both the cascade listener and the
        // first group below; ids other than 5, 6 and 7 get no first group.
        int fenleiid = mUserEntity.fenlei_id;
        //动态设置监听器
        switch (fenleiid) {
            case 7:
                makeLingxuanListener();
                break;
            case 5:
                makeGongkaoListener();
                break;


        }

        odv.setResetListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                groups.clear();
                // Reset reads fenlei_id from the saved user config through AppConfig rather than
                // from mUserEntity.
                switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
                    case 7:
                        groups.add(DataTest.getFirstEntityLingxuan(true));
                        break;
                    case 6:
                        groups.add(DataTest.getShenkaoEntity(true));
                        break;
                    case 5:
                        groups.add(DataTest.getFirstEntityShenkao(true));
                        break;

                    default:
                        break;
                }
                // For id 6 a time group is placed at index 1 after the starting groups are set,
                // which gives two levels. Other ids keep only the first group.
                if (AppConfig.getIntance().getUserConfig().fenlei_id == 6) {
                    odv.setBeginGroups(groups, true);
                    odv.replaceOrAddEntity(1, DataTest.getTimeEntityContainsEalyer(true));
                } else {
                    odv.setBeginGroups(groups, true);
                }
                // groups was cleared and refilled just above, so reset receives the same
                // one-element list that was handed to setBeginGroups.
                odv.reset(groups, true, 1);
            }
        });
        switch (fenleiid) {
            case 7:
                groups.add(DataTest.getFirstEntityLingxuan(true));
                break;
            case 6:
                groups.add(DataTest.getShenkaoEntity(true));
                break;
            case 5:
                groups.add(DataTest.getFirstEntityShenkao(true));
                break;

            default:
                break;
        }
        if (fenleiid == 6) {
            // For id 6 the three-argument overload is used, and the time group is then placed at
            // index 1.
            odv.setBeginGroups(groups, true, 1);
            odv.replaceOrAddEntity(1, DataTest.getTimeEntityContainsEalyer(true));
        } else {
            odv.setBeginGroups(groups, true);
        }
    }

    private void makeGongkaoListener() {
        odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {

            @Override
            public void onCheckPositionChanged(int groupId, int itemId,
                                               int position, boolean bReflush) {
                // Text of the newly checked item. An empty result ends the callback without
                // changing any group.
                String content = odv.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content))
                    return;
                // Only changes in the first group (groupId 0) drive the cascade; choices in deeper
                // groups leave the structure as it is.
                switch (groupId) {
                    case 0:
                        if (content.equals("国考")) {
                            //移除省考时间
                            odv.removeEntity(groupId + 2);
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getGuokaoEntity(true));
                            // When bReflush is false the groups are swapped but the view is not
                            // redrawn here.
                            if (bReflush)
                                odv.reflush();
                        } else if (content.equals("省考")) {
                            // This branch sets both index 1 and index 2, so among the three
                            // choices only "省考" shows a third level.
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getShenkaoEntity(true));
                            odv.replaceOrAddEntity(groupId + 2, DataTest.getTimeEntity(true));
                            if (bReflush)
                                odv.reflush();
                        } else if (content.equals("模拟")) {
                            //移除省考时间
                            odv.removeEntity(groupId + 2);
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getMoniEntity(true));
                            if (bReflush)
                                odv.reflush();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void makeLingxuanListener() {
        odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {

            @Override
            public void onCheckPositionChanged(int groupId, int itemId,
                                               int position, boolean bReflush) {
                String content = odv.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content))
                    return;
                switch (groupId) {
                    case 0:
                        if (content.equals("中央")) {
                            //移除时间
                            odv.removeEntity(groupId + 2);
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getTimeEntityContainsEalyer(true));
                            if (bReflush)
                                odv.reflush();
                        } else if (content.equals("省直")) {
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getShenkaoEntity(true));
                            odv.replaceOrAddEntity(groupId + 2, DataTest.getTimeEntityContainsEalyer(true));
                            if (bReflush) {
                                // Effective index 2 is set only for the two three-level choices,
                                // and only when a redraw follows.
                                odv.setEffectiveIndex(2);
                                odv.reflush();
                            }
                        } else if (content.equals("市直")) {
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getShizhiEntity(true));
                            odv.replaceOrAddEntity(groupId + 2, DataTest.getTimeEntityContainsEalyer(true));
                            if (bReflush) {
                                odv.setEffectiveIndex(2);
                                odv.reflush();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_eaxm_all:
                // type starts at 0, which matches tvAll being preselected, and is mapped to
                // my_answer_type on confirm.
                type = 0;
                tvAll.setSelected(true);
                tvWrite.setSelected(false);
                tvSound.setSelected(false);
                break;
            case R.id.tv_filter_eaxm_write:
                type = 1;
                tvAll.setSelected(false);
                tvWrite.setSelected(true);
                tvSound.setSelected(false);
                break;
            case R.id.tv_filter_eaxm_sound:
                type = 2;
                tvAll.setSelected(false);
                tvWrite.setSelected(false);
                tvSound.setSelected(true);
                break;
            case R.id.tv_filter_eaxm_double:
                // Independent of type; each tap flips the flag and the view's selected state
                // together.
                isDouble = !isDouble;
                tvDouble.setSelected(isDouble);
                break;
            case R.id.iv_filter_exam_about:
                UILauncherUtil.getIntance().launcherActivity(mActivity, MessageDialogActivity.class);
                break;
            case R.id.btn_filter_sure:

                // Levels 1 to 3 and the answer type are cleared before they are refilled from the
                // current selection. follow_4 keeps whatever value the entity already held.
                mUserEntity.follow_3 = "";
                mUserEntity.follow_2 = "";
                mUserEntity.follow_1 = "";
                mUserEntity.my_answer_type = "";
                List<String> strs = odv.getCheckedContent();
                // 依次向下穿透，填充已选中的各级内容
                switch (strs.size()) {
                    case 3:
                        if (strs.get(2).equals("全部") || strs.get(2).equals("其它")) {
                            mUserEntity.follow_3 = "";
                        } else {
                            mUserEntity.follow_3 = strs.get(2);
                        }
                    case 2:
                        if (strs.get(1).equals("全部") || strs.get(1).equals("其它")) {
                            mUserEntity.follow_2 = "";
                        } else {
                            mUserEntity.follow_2 = strs.get(1);
                        }
                    case 1:
                        if (strs.get(0).equals("全部") || strs.get(0).equals("其它")) {
                            mUserEntity.follow_1 = "";
                        } else {
                            mUserEntity.follow_1 = strs.get(0);
                        }
                    default:
                        break;
                }
                // Any type other than 0 or 1 is sent as "4".
                if (type == 0) {
                    //全部
                    mUserEntity.my_answer_type = "";
                } else if (type == 1) {
                    //笔试
                    mUserEntity.my_answer_type = "1";
                } else {
                    //口语
                    mUserEntity.my_answer_type = "4";
                }
                mUserEntity.isDouble = isDouble;
                if (filteType == 0) {
                    AppConfig.getIntance().saveUserConfig(mUserEntity);
                    //关注刷新
                    WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
                } else {
                    //储存用户信息
                    WorkSelectObserverMgr.newInstance();
                    // The entity goes into the manager's static field instead of the saved config,
                    // so the stored user config is not changed on this path.
                    WorkSelectObserverMgr.mUserEntity = mUserEntity;
                    //刷新书城数据
                    WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
                }


                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Cascading choice groups; their checked contents fill follow_1 to follow_3 on confirm.
     */
    private OrderlyView odv;
    /**
     * Starting group list shared by the constructor and the reset listener, which clears and
     * refills it.
     */
    private List<ChooseItemEntity> groups;
    private UserEntity mUserEntity;
    /**
     * 题型
     */
    private TextView tvAll;
    private TextView tvWrite;
    private TextView tvSound;
    private int type;

    /**
     * 是否只看双题
     */
    private TextView tvDouble;
    private boolean isDouble = false;
    private Button mBtnSure;
}
