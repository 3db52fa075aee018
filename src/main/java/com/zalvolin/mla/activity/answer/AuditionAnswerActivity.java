/*
 * Answer or edit screen for an audition question, built from three fragments that are declared in
 * the layout and all switched to answer mode. initComponents looks the fragments up and wires them
 * together. initData dereferences those fragment fields, so it has to run after initComponents,
 * and it hands the fragments the question and work entity from the intent and picks the title from
 * the type extra.
 */
package com.zalvolin.mla.activity.answer;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.AuditionPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.AuditionPublishTextThreeFragment;
import com.zalvolin.mla.app.fragment.publish.AuditionPublishTextTwoFragment;
import com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishThreeFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishTwoFragment;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.ui.tools.TopUtil;

/**
 * type  1：作答   2：修改
 */
public class AuditionAnswerActivity extends BaseMLAFragmentActivity {
    private int type = -1;
    private AuditionPublishOneFragment auditionFrg;
    private FragmentManager fm;
    private AuditionPublishTextTwoFragment auditionTextOneFrg;
    private AuditionPublishTextThreeFragment auditionTextTwoFrg;
    private QuestionEntity question;
    private WorkEntity workEntity;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_audition_answer;
    }

    @Override
    protected void initComponents() {
        this.setReturnBtnEnable();
        fm = getSupportFragmentManager();
        auditionFrg = (AuditionPublishOneFragment) fm.findFragmentById(R.id.frg_audition_one);
        auditionTextOneFrg = (AuditionPublishTextTwoFragment) fm.findFragmentById(R.id.frg_audition_two);
        auditionTextTwoFrg = (AuditionPublishTextThreeFragment) fm.findFragmentById(R.id.frg_audition_three);
        auditionTextOneFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        auditionTextTwoFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        auditionFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        // The two text fragments are cross-linked. A question edited in the second fragment
        // triggers editQuestionMaking on the third, and an edit click in the third does the same
        // on the second.
        auditionTextOneFrg.setOnQuestionEditedListener(new OrderlyPublishTwoFragment.OnQuestionEditedListener() {
            @Override
            public void onQuestionEdited() {
                auditionTextTwoFrg.editQuestionMaking();
            }
        });
        auditionTextTwoFrg.setOnEditClickListener(new OrderlyPublishThreeFragment.OnEditClickListener() {
            @Override
            public void onClick(View v) {
                auditionTextOneFrg.editQuestionMaking();
            }
        });
    }

    @Override
    protected void initData() {
        // 获取题目信息
        question = (QuestionEntity) getIntent().getSerializableExtra("questionEntity");
        auditionFrg.setQuestion(question);
        // The first fragment receives only the question and the edit type, and the work entity
        // goes only to the third fragment.
        workEntity = (WorkEntity) getIntent().getSerializableExtra("workEntity");
        auditionTextOneFrg.setQuestion(question);
        auditionTextTwoFrg.setQuestion(question);
        auditionTextTwoFrg.setWorkEntity(workEntity);
        // A missing type extra defaults to 1, which gives the answer title. Any other value,
        // including 2, shows the edit title and is passed to the first fragment as its edit type.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            TopUtil.updateTitle(mActivity, R.id.top_title, "我要作答");
        } else {
            TopUtil.updateTitle(mActivity, R.id.top_title, "作品编辑");
        }
        auditionFrg.setEditType(type);

    }
}
