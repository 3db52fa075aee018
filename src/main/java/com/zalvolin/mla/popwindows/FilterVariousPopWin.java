/*
 * Shows a full-screen filter popup below a view, builds its first option group from the user's
 * fenlei_id, and swaps a dependent second group in and out as the first choice changes. The
 * selections live in the OrderlyView, and the groups list only seeds it at start and on reset. On
 * confirm, the checked options are mapped onto the user entity's follow and answer-type fields and
 * the isDouble toggle is copied across. The entity is then saved to AppConfig or handed to
 * WorkSelectObserverMgr, depending on filteType, and observers are notified before the popup
 * closes.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

/**
 * show a PopupWindow with filter options
 */
public class FilterVariousPopWin extends PopupWindow implements View.OnClickListener {

    private TextView                tvDouble;
    /**
     * Local toggle state, shown through tvDouble's selected flag; it reaches the user entity only
     * when the confirm button is pressed, so closing the popup any other way leaves the entity's
     * isDouble as it was.
     */
    private boolean                 isDouble          = false;
    /**
     * Chooses the confirm path: 0 saves the entity through AppConfig, while any other value stores
     * it in WorkSelectObserverMgr's static field without saving. It is public so a caller can set
     * it after construction and before the user confirms.
     */
    public int                      filteType         = 0;
    private int                     type;
    /** 控件 **/
    private OrderlyView             mOdView;
    /**
     * Seed list for the OrderlyView; the reset listener clears and refills it, so it does not
     * track later selections.
     */
    private List<ChooseItemEntity>  groups;
    /** 上下文对象 **/
    private Activity                mActivity;
    /**
     * The same object the caller passed in; the confirm handler edits it in place.
     */
    private UserEntity              mUserEntity;

    public FilterVariousPopWin(View parent, Activity context, UserEntity ue) {
        super();

        View view = View.inflate(context, R.layout.pop_filter_various, null);
        mActivity = context;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is what lets the focusable, outside-touchable popup close on
        // outside touches and the back key.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        DataUtil.convertDipToPx(context, 75 * 1.0);
        DataUtil.convertDipToPx(context, 1 * 2.0);
        showAsDropDown(parent, 0, 0);
        update();

        // 初始化数据
        mOdView = (OrderlyView) view.findViewById(R.id.odv);
        groups = new ArrayList<ChooseItemEntity>();
        tvDouble = (TextView) view.findViewById(R.id.tv_filter_eaxm_double);
        view.findViewById(R.id.btn_filter_sure).setOnClickListener(this);
        tvDouble.setOnClickListener(this);
        view.findViewById(R.id.iv_filter_exam_about).setOnClickListener(this);
        mUserEntity = ue;
        // The toggle starts from the entity's stored value, so reopening the popup shows the last
        // confirmed choice.
        isDouble = mUserEntity.isDouble;
        tvDouble.setSelected(isDouble);
        int fenleiid = mUserEntity.fenlei_id;
        // Only ids 8, 9 and 10 get a first group and a change listener. Any other id leaves the
        // OrderlyView with an empty group list and no listener set here.
        switch (fenleiid) {
            case 8:
                groups.add(DataTest.getGongkaoEntity1(true));
                makeGongwuyuanListener();
                break;
            case 9:
                groups.add(DataTest.getQiuzhiEntity1(0, 0, true));
                makeQiuziListener();
                break;
            case 10:
                groups.add(DataTest.getQiuzhiEntity1(0, 0, true));
                makeKaoyanListener();
                break;
            default:
                break;
        }

        // Only the first group is seeded here; a second group appears once a first-group item is
        // checked, through the listener chosen above.
        mOdView.setBeginGroups(groups, true);
        mOdView.setResetListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                groups.clear();
                // Reads the id from AppConfig's stored config rather than from mUserEntity, so the
                // groups built here follow that config even if the entity passed in differs.
                int fenleiid =  AppConfig.getIntance().getUserConfig().fenlei_id;
                // Unlike construction, reset seeds both the first group and its default second
                // group.
                switch (fenleiid) {
                    case 8:
                        groups.add(DataTest.getGongkaoEntity1(true));
                        groups.add(DataTest.getGongkaoTimeEntity(true));
                        break;
                    case 9:
                        groups.add(DataTest.getQiuzhiEntity1(0,0, true));
                        groups.add(DataTest.getZuodaFansiEntity1(0,0, true));
                        break;
                    case 10:
                        groups.add(DataTest.getQiuzhiEntity1(0,0, true));
                        groups.add(DataTest.getZuodaFansiEntity1(0,0, true));
                        break;
                    default:
                        break;
                }
                mOdView.reset(groups, true);

            }
        });

    }

    /** 公务员组件监听 **/
    private void makeGongwuyuanListener() {
        // Only changes in group 0 matter. Picking "全部" drops every group after it, while any other
        // item puts the time group at index 1, replacing what was there. bReflush decides whether
        // the view redraws immediately.
        mOdView.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = mOdView.getItemByid(groupId, itemId, position);
                // An empty lookup result leaves the groups unchanged.
                if (TextUtils.isEmpty(content))
                    return;
                if (groupId == 0) {
                    if (content.equals("全部")) {
                        mOdView.removeAllAfterGroupId(groupId);
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    } else {
                        mOdView.replaceOrAddEntity(groupId + 1, DataTest.getGongkaoTimeEntity(true));
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    }

                }

            }
        });
    }
    /**
     * Same shape as the listener above, but group 0 has two branching values: "通用" puts the
     * answer-mode group at index 1 and "专业性" puts the getHangyeEntity group there. Any other value
     * leaves index 1 as it is.
     */
    private void makeQiuziListener() {
        mOdView.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = mOdView.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content))
                    return;
                if (groupId == 0) {
                    if (content.equals("通用")) {
                        mOdView.replaceOrAddEntity(groupId+1, DataTest.getZuodaFansiEntity1(0,0,true));
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    } else if(content.equals("专业性")){
                        mOdView.replaceOrAddEntity(groupId+1,DataTest.getHangyeEntity(true,true));
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    }


                }

            }
        });
    }

    /**
     * Identical to makeQiuziListener except that "专业性" brings in the getZuanyeEntity group.
     */
    private void makeKaoyanListener() {
        mOdView.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = mOdView.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content))
                    return;
                if (groupId == 0) {
                    if (content.equals("通用")) {
                        mOdView.replaceOrAddEntity(groupId+1, DataTest.getZuodaFansiEntity1(0,0,true));
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    } else if(content.equals("专业性")){
                        mOdView.replaceOrAddEntity(groupId+1,DataTest.getZuanyeEntity(true,true));
                        if (bReflush) {
                            mOdView.reflush();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_eaxm_double:
                isDouble = !isDouble;
                tvDouble.setSelected(isDouble);
                break;

            case R.id.iv_filter_exam_about:
                UILauncherUtil.getIntance().launcherActivity(mActivity, MessageDialogActivity.class);
                break;
            // 筛选确认按钮
            case R.id.btn_filter_sure:

                // The follow fields and answer type are blanked first, so updateUser only writes
                // the values a selection sets; every field it skips stays empty.
                mUserEntity.follow_4 = "";
                mUserEntity.follow_3 = "";
                mUserEntity.follow_2 = "";
                mUserEntity.follow_1 = "";
                mUserEntity.my_answer_type = "";
                updateUser();
                // Set after updateUser, which never touches isDouble.
                mUserEntity.isDouble=isDouble;
                if (filteType == 0) {
                    AppConfig.getIntance().saveUserConfig(mUserEntity);
                    WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
                } else {
                    WorkSelectObserverMgr.newInstance();
                    // The entity is handed over through a static field instead of being saved, so
                    // AppConfig's stored config is left unchanged on this path.
                    WorkSelectObserverMgr.mUserEntity=mUserEntity;
                    WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
                }

                // Closing only after the notify keeps the popup open while observers react to the
                // new filter.
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Maps the checked option strings onto follow_1, follow_2 and my_answer_type. "全部" and "其它"
     * mean no filter and leave the matching field empty.
     */
    private void updateUser() {
        // The checked content is indexed by group: entry 0 comes from the first group and entry 1
        // from the dependent group. Id 8 checks the size before reading entry 1; ids 9 and 10 read
        // entry 1 directly, so for them a missing second group counts as "全部".
        List<String> options = new ArrayList<String>(mOdView.getCheckedContent());
        // Example: id 9 with only "通用" checked becomes ["通用", "全部"]. follow_1 gets "通用", then the
        // second entry takes the "全部" branch and the case ends with my_answer_type empty.
        if (options.size() < 2 && mUserEntity.fenlei_id != 8) options.add("全部");
        switch (mUserEntity.fenlei_id) {
            case 8:
                // 公务员
                if (options.get(0).equals("全部")
                        || options.get(0).equals("其它")) {
                    mUserEntity.follow_1 = "";
                } else {
                    mUserEntity.follow_1 = options.get(0);
                }
                // For id 8 a lone first choice leaves follow_2 empty. Example: ["A", "任意年份"] gives
                // follow_1 "A" and an empty follow_2, while ["A", "B"] gives follow_2 "B".
                if (options.size() > 1) {
                    if (options.get(1).equals("全部")
                            || options.get(1).equals("其它")) {
                        mUserEntity.follow_2 = "";
                    } else {
                        mUserEntity.my_answer_type="";
                        if (options.get(1).equals("任意年份"))
                            mUserEntity.follow_2 = "";
                        else
                            mUserEntity.follow_2 = options.get(1);
                    }
                }
                break;
            case 9:
                // 求职
                if (!options.get(0).equals("全部")
                        && !options.get(0).equals("其它")) {
                    mUserEntity.follow_1 = options.get(0);
                } else {
                    mUserEntity.follow_1 = "";
                }
                // With no second filter, the break below ends case 9 at this point, and the
                // first-choice checks only re-blank a field that onClick already cleared.
                if (options.get(1).equals("全部")
                        || options.get(1).equals("其它")) {


                    if(options.get(0).equals("通用")){
                        mUserEntity.my_answer_type = "";
                    }
                    if(options.get(0).equals("专业性")){
                        mUserEntity.follow_2 = "";
                    }
                    break;
                    } else {
                    // The answer modes map to codes: "文字作答" gives "1" and "语音作答" gives "4". Any
                    // other second entry becomes follow_2. Example: ["专业性", "B"] yields follow_1
                    // "专业性", an empty my_answer_type and follow_2 "B".
                    if (options.get(1).equals("文字作答")) {
                        mUserEntity.my_answer_type = "1";
                    } else if (options.get(1).equals("语音作答")) {
                        mUserEntity.my_answer_type = "4";
                    } else {
                        mUserEntity.my_answer_type = "";
                        if (options.get(1).equals("全部")
                                || options.get(1).equals("其它")) {
                            mUserEntity.follow_2 = "";
                        } else {
                            mUserEntity.follow_2 = options.get(1);
                        }
                    }
                }
                break;
            case 10:
                // 考研
                if (!options.get(0).equals("全部")
                        && !options.get(0).equals("其它")) {
                    mUserEntity.follow_1 = options.get(0);
                } else {
                    mUserEntity.follow_1 = "";
                }
                // Same mapping as case 9. Example: ["通用", "语音作答"] gives follow_1 "通用" and
                // my_answer_type "4", with follow_2 left empty.
                if (options.get(1).equals("全部")
                        || options.get(1).equals("其它")) {
                    if(options.get(0).equals("通用")){
                        mUserEntity.my_answer_type = "";
                    }
                    if(options.get(0).equals("专业性")){
                        mUserEntity.follow_2 = "";
                    }
                    break;
                }else {
                    if (options.get(1).equals("文字作答")) {
                        mUserEntity.my_answer_type = "1";
                    } else if (options.get(1).equals("语音作答")) {
                        mUserEntity.my_answer_type = "4";
                    } else {
                        mUserEntity.my_answer_type = "";
                        if (options.get(1).equals("全部")
                                || options.get(1).equals("其它")) {
                            mUserEntity.follow_2 = "";
                        } else {
                            mUserEntity.follow_2 = options.get(1);
                        }
                    }
                }
                break;
        }
    }

}
