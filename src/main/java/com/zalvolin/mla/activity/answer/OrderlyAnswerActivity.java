/*
 * Hosts an answering screen built from three publish fragments declared in the act_answer_orderly
 * layout. initComponents looks the fragments up by id, puts each into answer mode and wires two
 * callbacks between them. initData then gives every fragment the question from the intent, gives
 * the third fragment the work entity, and gives the first two the edit type. initData reads the
 * fragment fields that initComponents assigns, so it depends on that method having run first.
 */
package com.zalvolin.mla.activity.answer;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishOneFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishThreeFragment;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishTwoFragment;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.ui.tools.TopUtil;

public class OrderlyAnswerActivity extends BaseMLAFragmentActivity {

    private FragmentManager fm;
    private OrderlyPublishOneFragment orderlyOneFrg;
    private OrderlyPublishTwoFragment orderlyTwoFrg;
    private OrderlyPublishThreeFragment orderlyThreeFrg;
    private QuestionEntity question;
    private WorkEntity workEntity;
    private int type = -1; //1 新增作品 2 编辑作品


    @Override
    protected void initComponents() {
        setReturnBtnEnable();
        fm = getSupportFragmentManager();

        // The casts rely on the layout declaring exactly these fragment classes under these ids.
        orderlyOneFrg = (OrderlyPublishOneFragment) fm.findFragmentById(R.id.frg_orderly_one);
        orderlyTwoFrg = (OrderlyPublishTwoFragment) fm.findFragmentById(R.id.frg_orderly_two);
        orderlyThreeFrg = (OrderlyPublishThreeFragment) fm.findFragmentById(R.id.frg_orderly_three);

        orderlyOneFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        orderlyTwoFrg.setCurModel(EnglishPublishOneFragment.Model.answer);
        orderlyThreeFrg.setCurModel(EnglishPublishOneFragment.Model.answer);

        // An edit reported by the second fragment is forwarded to the third, which calls its
        // editQuestionMaking.
        orderlyTwoFrg.setOnQuestionEditedListener(new OrderlyPublishTwoFragment.OnQuestionEditedListener() {
            @Override
            public void onQuestionEdited() {
                orderlyThreeFrg.editQuestionMaking();
            }
        });
        // Tapping edit in the third fragment switches the first and second fragments into editing
        // through the same editQuestionMaking call.
        orderlyThreeFrg.setOnEditClickListener(new OrderlyPublishThreeFragment.OnEditClickListener() {
            @Override
            public void onClick(View v) {
                orderlyOneFrg.editQuestionMaking();
                orderlyTwoFrg.editQuestionMaking();
            }
        });
        TopUtil.updateTitle(mActivity, R.id.top_title, "我要作答");
    }

    @Override
    protected void initData() {
        question = (QuestionEntity) getIntent().getSerializableExtra("questionEntity");
        workEntity = (WorkEntity) getIntent().getSerializableExtra("workEntity");
        orderlyOneFrg.setQuestion(question);
        orderlyTwoFrg.setQuestion(question);
        orderlyThreeFrg.setQuestion(question);
        orderlyThreeFrg.setWorkEntity(workEntity);
        // A missing type extra falls back to 1, so the initial -1 never survives initData. Any
        // value other than 1 selects the edit title instead of the one set in initComponents.
        type = getIntent().getIntExtra("type",1);
        if (type ==1){
            TopUtil.updateTitle(mActivity, R.id.top_title, "我要作答");
        }else {
            TopUtil.updateTitle(mActivity, R.id.top_title, "作品编辑");
        }
        orderlyOneFrg.setEditType(type);
        orderlyTwoFrg.setEditType(type);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_answer_orderly;
    }

}
