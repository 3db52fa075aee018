/*
 * Runs the first step of publishing or editing a question. It builds an OrderlyView of choice
 * groups based on the user's fenlei_id, lets the user pick options, and copies the checked labels
 * into the QuestionEntity fields search1 to search3. In publish mode, initComponents creates a
 * fresh question and onResume fills in the default groups once. In the other mode, the question
 * passed in through setQuestion is used to restore the earlier selection. Picking an option in one
 * group swaps the group after it, through a listener chosen by fenlei_id. Next replaces flContent
 * with one of two second-step fragments, chosen by the stored labels.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.zalvolin.android.base.BaseFragmentActicity;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.orderly.widget.ChooseItemEntity;
import com.zalvolin.mla.orderly.widget.DataTest;
import com.zalvolin.mla.orderly.widget.Group;
import com.zalvolin.mla.orderly.widget.OrderlyView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class AuditionPublishOneFragment extends BaseMLAFragment {
    private Button btnNext;
    private OrderlyView odv;
    private List<ChooseItemEntity> groups;
    /**
     * In publish mode initComponents overwrites this field. In the other mode it must be set
     * before onResume, because onResume reads its search fields at once and a null would throw.
     */
    private QuestionEntity question;
    /**
     * Must be set before initComponents runs, because that is where publish mode decides to create
     * its own question.
     */
    private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
    /**
     * Only the restore methods read this. They branch on 0 and 1 to choose the boolean passed to
     * the DataTest builders; at the default of -1 neither branch runs.
     */
    private int editType = -1;
    /**
     * Makes onResume fill the groups only on the first resume. Returning from the second step
     * through the back stack resumes this fragment again, and without this guard the groups would
     * be appended a second time.
     */
    private boolean bFirst = true;

    public void setEditType(int editType){
        this.editType = editType;
    }

    public void setCurModel(EnglishPublishOneFragment.Model curModel) {
        this.curModel = curModel;
    }

    public void setQuestion(QuestionEntity question) {
        this.question = question;
    }

    @Override
    public int getMainContentViewId() {
        return R.layout.fragment_orderly_publish_one;
    }

    @Override
    public void initComponents(View view) {
        // Any question given through setQuestion is thrown away in publish mode.
        if(curModel == EnglishPublishOneFragment.Model.publish){
            question = new QuestionEntity();
            question.setType("2");
        }

        odv = (OrderlyView) view.findViewById(R.id.odv);
        btnNext = (Button) view.findViewById(R.id.btnNext);
        // This one list is shared by the reset listener, onResume and the restore methods, and the
        // same instance is handed to odv.
        groups = new ArrayList<ChooseItemEntity>();

        // category: 8 civil service, 9 job hunting, 10 postgraduate exam
        switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
            case 8:
                makeGongwuyuanListener();
                break;
            case 9:
                makeQiuziListener();
                break;
            case 10:
                makeKaoyanListener();
                break;
            default:
                break;
        }

        // Clears the list and rebuilds the same default groups that onResume adds in publish mode,
        // then redraws through reset. For a fenlei_id outside 8, 9 and 10 the view is reset to an
        // empty list.
        odv.setResetListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                groups.clear();
                switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
                    case 8:
                        {
                            groups.add(DataTest.getGongkaoEntity(true));
                            groups.add(DataTest.getZuodaFansiEntity(true));
                        }
                        break;
                    case 9:
                        {
                            groups.add(DataTest.getQiuzhiEntity(0, 0, true));
                            groups.add(DataTest.getZuodaFansiEntity(0, 0, true));
                        }
                        break;
                    case 10:
                        {
                            groups.add(DataTest.getQiuzhiEntity(0, 0, true));
                            groups.add(DataTest.getZuodaFansiEntity(0, 0, true));
                        }
                        break;
                    default:
                        break;
                }
                odv.reset(groups, true);
            }
        });

        // 点击 下一步
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked labels follow group order: index 0 goes to search1, 1 to search2 and 2
                // to search3. With only two labels checked, search3 keeps whatever value it had
                // before.
                List<String> checkContents = odv.getCheckedContent();
                if (checkContents != null && checkContents.size() > 0) {
                    if (checkContents.size() >= 3) {
                        question.setSearch3(checkContents.get(2));
                    }
                    if (checkContents.size() >= 2) {
                        question.setSearch2(checkContents.get(1));
                    }
                    if (checkContents.size() >= 1) {
                        question.setSearch1(checkContents.get(0));
                    }
                }

				// For fenlei_id 8 only search2 picks the next screen. For other categories both
				// search1 must be "通用" and search2 must be "语音作答". For example, search1 "专业性" with
				// search2 "语音作答" leads to AuditionPublishTextTwoFragment.
				if(AppConfig.getIntance().getUserConfig().fenlei_id == 8){
					// mActivity must be a BaseFragmentActicity here, or the cast throws
					// ClassCastException.
					BaseFragmentActicity bfActivity = (BaseFragmentActicity) mActivity;
					final FragmentManager fm = bfActivity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					if ("语音作答".equals(question.getSearch2())) {
						AuditionPublishTwoFragment auditionTwoFragment = new AuditionPublishTwoFragment();
						auditionTwoFragment.setQuestion(question);
						ft.replace(R.id.flContent, auditionTwoFragment);
					} else {
						AuditionPublishTextTwoFragment auditionTwoFragment = new AuditionPublishTextTwoFragment();
						auditionTwoFragment.setQuestion(question);
						ft.replace(R.id.flContent, auditionTwoFragment);
					}
					// Pressing back pops this transaction and shows this fragment again; bFirst
					// keeps its groups from being rebuilt.
					ft.addToBackStack("two");
					ft.commit();

				}else{
					BaseFragmentActicity bfActivity = (BaseFragmentActicity) mActivity;
					final FragmentManager fm = bfActivity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					if ("通用".equals(question.getSearch1()) && "语音作答".equals(question.getSearch2())) {
						AuditionPublishTwoFragment auditionTwoFragment = new AuditionPublishTwoFragment();
						auditionTwoFragment.setQuestion(question);
						ft.replace(R.id.flContent, auditionTwoFragment);
					} else {
						AuditionPublishTextTwoFragment auditionTwoFragment = new AuditionPublishTextTwoFragment();
						auditionTwoFragment.setQuestion(question);
						ft.replace(R.id.flContent, auditionTwoFragment);
					}
					ft.addToBackStack("two");
					ft.commit();
				}
            }
        });
    }

    /**
     * Reacts only to picks in group 1, and its choice decides whether a group 2 exists. An empty
     * label returns early. When bReflush is false the view is changed but not redrawn.
     */
    private void makeGongwuyuanListener() {
        odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = odv.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (groupId == 1) {
                    if (content.equals("文字作答")) {
                        // Removes the group after the picked one, so the checked content then
                        // holds only two labels.
                        odv.removeEntity(groupId + 1);
                        if (bReflush) {
                            odv.reflush();
                        }
                    } else if (content.equals("语音作答")) {
                        // Puts the time group at index 2, replacing it if it is already there. The
                        // effective index of 3 is set only in this branch, and only when a redraw
                        // is requested.
                        odv.replaceOrAddEntity(groupId + 1, DataTest.getGongkaoTimeEntity(true));
                        if (bReflush) {
                            odv.setEffectiveIndex(3);
                            odv.reflush();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only picks in group 0 matter, and they decide which group sits at index 1. In publish mode
     * "通用" builds that group with a final argument of true, in edit mode with false. "专业性" puts
     * the Hangye group there instead. Any other label leaves the groups as they are.
     */
    private void makeQiuziListener() {
        odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = odv.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (groupId == 0) {
                    if (content.equals("通用")) {
                        if(curModel == EnglishPublishOneFragment.Model.publish) {
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getZuodaFansiEntity(0, 0, true));
                        }else{
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getZuodaFansiEntity(0, 0, false));
                        }
                        if (bReflush) {
                            odv.reflush();
                        }
                    } else if (content.equals("专业性")) {
                        odv.replaceOrAddEntity(groupId + 1, DataTest.getHangyeEntity(true, false));
                        if (bReflush) {
                            odv.reflush();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as makeQiuziListener, except that "专业性" puts the Zuanye group at index 1 in place
     * of the Hangye group.
     */
    private void makeKaoyanListener() {
        odv.setOnCheckPositionChangedListener(new OrderlyView.OnCheckPositionChangedListener2() {
            @Override
            public void onCheckPositionChanged(int groupId, int itemId, int position, boolean bReflush) {
                String content = odv.getItemByid(groupId, itemId, position);
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (groupId == 0) {
                    if (groupId == 0) {
                        if (content.equals("通用")) {
                            if(curModel == EnglishPublishOneFragment.Model.publish) {
                                odv.replaceOrAddEntity(groupId + 1, DataTest.getZuodaFansiEntity(0, 0, true));
                            }else{
                                odv.replaceOrAddEntity(groupId + 1, DataTest.getZuodaFansiEntity(0, 0, false));
                            }
                            if (bReflush) {
                                odv.reflush();
                            }
                        } else if (content.equals("专业性")) {
                            odv.replaceOrAddEntity(groupId + 1, DataTest.getZuanyeEntity(true, false));
                            if (bReflush) {
                                odv.reflush();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the current selection into question using the same index-to-field mapping as Next,
     * but without moving to another screen. This lets a caller collect the edits in non-publish
     * mode, where Next is hidden.
     */
    public void editQuestionMaking(){
        List<String> checkContents = odv.getCheckedContent();
        if (checkContents != null && checkContents.size() > 0) {
            if (checkContents.size() >= 3) {
                question.setSearch3(checkContents.get(2));
            }
            if (checkContents.size() >= 2) {
                question.setSearch2(checkContents.get(1));
            }
            if (checkContents.size() >= 1) {
                question.setSearch1(checkContents.get(0));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        if(curModel == EnglishPublishOneFragment.Model.publish){
            // The title is set on every resume, but the groups are filled only on the first one.
            TopUtil.updateTitle(mActivity,R.id.top_title,"发布(1/3)");
            if (bFirst) {
                bFirst = false;

                switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
                    case 8:
                    {
                        groups.add(DataTest.getGongkaoEntity(true));
                        groups.add(DataTest.getZuodaFansiEntity(true));
                    }
                    break;
                    case 9:
                    {
                        groups.add(DataTest.getQiuzhiEntity(0, 0, true));
                        groups.add(DataTest.getZuodaFansiEntity(0, 0, true));
                    }
                    break;
                    case 10:
                    {
                        groups.add(DataTest.getQiuzhiEntity(0, 0, true));
                        groups.add(DataTest.getZuodaFansiEntity(0,0, true));
                    }
                    break;
                    default:
                        break;
                }

                // Hands the shared list to the view as its starting groups.
                odv.setBeginGroups(groups, true);
            }
        }else{
            // In edit mode the Next and reset controls are hidden on every resume, so reset can
            // never rebuild the list while editing.
            btnNext.setVisibility(View.GONE);
            odv.hideResetButton();
            String search1 = question.getSearch1();
            String search2 = question.getSearch2();
            String search3 = question.getSearch3();
            // The search values are read before this guard, so question must not be null even on
            // later resumes.
            if (!bFirst) {
                return;
            }
            bFirst = false;

            switch (AppConfig.getIntance().getUserConfig().fenlei_id) {
                case 8:
                    initGongkaoKeyUI(search1, search2,search3);
                    break;
                case 9:
                    // Category 9 restores from search1 and search2 only.
                    initQiuziKeyUI(search1, search2);
                    break;
                case 10:
                    initKaoyanKeyUI(search1, search2,search3);
                    break;
                default:
                    break;
            }

        }
    }

    /*
    * 公务员界面恢复
    */
    private void initGongkaoKeyUI(String search1, String search2,String search3) {
        // An empty search1 restores nothing, and the view gets no groups. On this first resume the
        // list is empty, so the placeholder added next sits at index 0.
        if (!TextUtils.isEmpty(search1)){
            if (editType == 0){
                groups.add(DataTest.getGongkaoEntity(true));
            }else if(editType == 1){
                groups.add(DataTest.getGongkaoEntity(false));
            }
            // Looks for search1's position among the first group's labels. A match at position i
            // replaces the placeholder with an entity built with (0, i). For example, if search1
            // equals contents[2], groups[0] becomes getGongkaoEntity(0, 2, flag).
            Group group = DataTest.getGongkaoEntity(true).groups.get(0);
            for (int i = 0; i < group.contents.size(); i++) {
                String content = group.contents.get(i);
                if (content.equals(search1)){
                    groups.remove(0);
                    if (editType == 0){
                        groups.add(DataTest.getGongkaoEntity(0, i, true));
                    }else{
                        groups.add(DataTest.getGongkaoEntity(0, i, false));
                    }
                }
            }

            // The second group is always added unselected, whatever search2 holds.
            groups.add(DataTest.getZuodaFansiEntity(0, 0, false));
            odv.setBeginGroups(groups, true);
        }



    }

    /*
    * 求职界面恢复
    */
    private void initQiuziKeyUI(String search1, String search2) {
        if (!TextUtils.isEmpty(search1)){

            if (editType == 0){
                groups.add(DataTest.getQiuzhiEntity(true));
            }else if(editType == 1){
                groups.add(DataTest.getQiuzhiEntity(false));
            }

            // A match at position 0 adds the default second group right away. A match at any other
            // position sets bMatch, and the second group is then restored from search2. If search1
            // matches nothing, the unselected placeholder stays at index 0 and no second group is
            // added.
            Group group = DataTest.getQiuzhiEntity(true).groups.get(0);
            boolean bMatch = false;
            for (int i = 0; i < group.contents.size(); i++) {
                String content = group.contents.get(i);
                if (content.equals(search1)){
                    groups.remove(0);
                    if (editType == 0){
                        groups.add(DataTest.getQiuzhiEntity(0, i, true));
                    }else{
                        groups.add(DataTest.getQiuzhiEntity(0, i, false));
                    }
                    if (i == 0) {
                        groups.add(DataTest.getZuodaFansiEntity(0, 0, false));
                    } else {
                        bMatch = true;
                    }
                }
            }
            if (bMatch) {
                if (editType == 0){
                    groups.add(DataTest.getHangyeEntity(true, false));
                }else if(editType == 1){
                    groups.add(DataTest.getHangyeEntity(false, false));
                }

                // This scans the labels of a fresh Hangye group for search2. Example: search1
                // matches contents[1], so the list is [Qiuzhi(0,1)] plus the Hangye placeholder at
                // index 1. If search2 then equals the Hangye label at index 3, that placeholder is
                // replaced by getHangyeEntity(0, 3, …).
                group = DataTest.getHangyeEntity(true, false).groups.get(0);
                for (int i = 0; i < group.contents.size(); i++) {
                    String content = group.contents.get(i);
                    if (content.equals(search2)){
                        // Index 1 holds the placeholder added just above, because only one group
                        // precedes it here.
                        groups.remove(1);
                        if (editType == 0){
                            groups.add(DataTest.getHangyeEntity(0, i, true, false));
                        }else if (editType == 1){
                            groups.add(DataTest.getHangyeEntity(0, i, false, false));
                        }

                    }
                }
            }
            odv.setBeginGroups(groups, true);

        }
    }


    /*
    * 考研界面恢复
    */
    private void initKaoyanKeyUI(String search1, String search2,String search3) {
        if (!TextUtils.isEmpty(search1)){

            if (editType == 0){
                groups.add(DataTest.getQiuzhiEntity(true));
            }else if(editType == 1){
                groups.add(DataTest.getQiuzhiEntity(false));
            }
            // Same restore flow as initQiuziKeyUI. Group 0 is taken from the Qiuzhi entity, and
            // the Zuanye group takes the second slot when search1 does not match the first label.
            Group group = DataTest.getQiuzhiEntity(true).groups.get(0);
            boolean bMatch = false;
            for (int i = 0; i < group.contents.size(); i++) {
                String content = group.contents.get(i);
                if (content.equals(search1)){
                    groups.remove(0);
                    if (editType == 0){
                        groups.add(DataTest.getQiuzhiEntity(0, i, true));
                    }else{
                        groups.add(DataTest.getQiuzhiEntity(0, i, false));
                    }
                    if (i == 0) {
                        groups.add(DataTest.getZuodaFansiEntity(0,0, false));
                    } else {
                        bMatch = true;
                    }
                }
            }
            if (bMatch) {
                if (editType == 0){
                    groups.add(DataTest.getZuanyeEntity(true, false));
                }else if(editType == 1){
                    groups.add(DataTest.getZuanyeEntity(false, false));
                }

                // Finds search2 among the Zuanye labels and swaps the placeholder at index 1 for
                // an entity built with that position. If nothing matches, the placeholder stays
                // unselected.
                group = DataTest.getZuanyeEntity(true, false).groups.get(0);
                for (int i = 0; i < group.contents.size(); i++) {
                    String content = group.contents.get(i);
                    if (content.equals(search2)){
                        groups.remove(1);
                        if (editType == 0){
                            groups.add(DataTest.getZuanyeEntity(0, i, true, false));
                        }else if (editType == 1){
                            groups.add(DataTest.getZuanyeEntity(0, i, false, false));
                        }
                    }
                }
            }

            // Runs even when nothing matched, so the view always gets at least the group-0 entity
            // once search1 is non-empty.
            odv.setBeginGroups(groups, true);


        }
    }


}
