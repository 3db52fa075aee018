/*
 * Answer or edit screen for a composition question, built from two layout fragments switched to
 * answer mode. initComponents looks them up and links them. initData needs those fragment fields
 * already set, so it runs after initComponents, and it passes in the question and work entity from
 * the intent and chooses the title by type.
 */
package com.zalvolin.mla.activity.answer;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.CompositionPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.CompositionPublishTwoFragment;
import com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishThreeFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishTwoFragment;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.ui.tools.TopUtil;

/**
 * type  1：作答   2：修改
 */
public class CompositionAnswerActivity extends BaseMLAFragmentActivity {
    private int type = -1;
    private FragmentManager fm;
    private CompositionPublishOneFragment compositionOneFrg;
    private CompositionPublishTwoFragment compositionTwoFrg;
    private QuestionEntity question;
    private WorkEntity workEntity;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_answer_composition;
    }

    @Override
    protected void initComponents() {
        this.setReturnBtnEnable();
        fm = getSupportFragmentManager();
        compositionOneFrg = (CompositionPublishOneFragment) fm.findFragmentById(R.id.frg_composition_one);
        compositionTwoFrg = (CompositionPublishTwoFragment) fm.findFragmentById(R.id.frg_composition_two);
        compositionOneFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        compositionTwoFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        // An edited question in the first fragment makes the second call editQuestionMaking, and
        // an edit click in the second does the same on the first.
        compositionOneFrg.setOnQuestionEditedListener(new OrderlyPublishTwoFragment.OnQuestionEditedListener() {
            @Override
            public void onQuestionEdited() {
                compositionTwoFrg.editQuestionMaking();
            }
        });
        compositionTwoFrg.setOnEditClickListener(new OrderlyPublishThreeFragment.OnEditClickListener() {
            @Override
            public void onClick(View v) {
                compositionOneFrg.editQuestionMaking();
            }
        });
        // This is the default title, and initData replaces it according to the type extra.
        TopUtil.updateTitle(mActivity, R.id.top_title, "我要作答");
    }

    @Override
    protected void initData() {
        // 获取题目信息
        question = (QuestionEntity) getIntent().getSerializableExtra("questionEntity");
        workEntity = (WorkEntity) getIntent().getSerializableExtra("workEntity");
        compositionOneFrg.setQuestion(question);
        compositionTwoFrg.setQuestion(question);
        // Only the second fragment receives the work entity, while the edit type goes only to the
        // first.
        compositionTwoFrg.setWorkEntity(workEntity);
        // Type defaults to 1 when the extra is absent. A value of 1 shows the answer title and any
        // other value the edit title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            TopUtil.updateTitle(mActivity, R.id.top_title, "我要作答");
        } else {
            TopUtil.updateTitle(mActivity, R.id.top_title, "作品编辑");
        }
        compositionOneFrg.setEditType(type);

    }
}
