/*
 * Shows four section choices and, on a tap, launches SelectClassifyActivity with that section's
 * label, a numeric section id and a fixed list of sub-categories. The open type from the incoming
 * extras is forwarded unchanged with every launch. When that type is "1", the registration entity
 * is forwarded too. initData attaches listeners to the four view fields, so it relies on
 * initComponents having assigned them first.
 */
package com.zalvolin.mla.app.activity.lg;

import android.os.Bundle;
import android.view.View;

import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.FenLeiEntity;
import com.zalvolin.mla.entity.RegisterEntity;
import com.zalvolin.ui.tools.TopUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MLA - 选择版块
 */
public class SelectModelActivity extends BaseMLAActivity {

    /**
     * Read from the "open_type" extra; it is forwarded as is to the next screen and decides
     * whether a registration entity is read.
     */
    private String openType;
    /**
     * Assigned only when the open type is "1"; otherwise it stays null, and null is what each
     * launch puts under "register_entity".
     */
    private RegisterEntity entity;

    private View compositionView;
    private View examEssayView;
    private View interviewView;
    private View englishView;

    /**
     * Requires the launching intent to carry an extras bundle with an "open_type" string, since
     * both are dereferenced without a check.
     */
    @Override
    protected void handIntent() {
        super.handIntent();
        Bundle bunld = getIntent().getExtras();
        openType = bunld.getString("open_type");
        getIntent().getIntExtra("is_register", 0);
        if(openType.equals("1")){
            // The cast needs the "register_entity" value to be a RegisterEntity or null, or a
            // ClassCastException is thrown.
            entity = (RegisterEntity) bunld.getSerializable("register_entity");
        }
    }

    @Override
    protected void initComponents() {
        compositionView = findViewById(R.id.composition_view);
        examEssayView = findViewById(R.id.exam_essay_view);
        interviewView = findViewById(R.id.interview_view);
        englishView = findViewById(R.id.english_view);
    }

    @Override
    protected void initData() {
        TopUtil.updateTitle(mActivity, R.id.top_title, "选择版块");
        // All four listeners follow one pattern: build a fresh category list on each tap, pack it
        // with the shared keys and launch. Only the label, section id and categories differ
        // between them.
        compositionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category pairs a display label with an id; the list's order is the order
                // handed on, here ids 1 to 4.
                List<FenLeiEntity> data = new ArrayList<FenLeiEntity>();
                FenLeiEntity entity1 = new FenLeiEntity("小学1-3年级", 1);
                FenLeiEntity entity2 = new FenLeiEntity("小学4-6年级", 2);
                FenLeiEntity entity3 = new FenLeiEntity("初中", 3);
                FenLeiEntity entity4 = new FenLeiEntity("高中", 4);
                data.add(entity1);
                data.add(entity2);
                data.add(entity3);
                data.add(entity4);

                Bundle bundle = new Bundle();
                bundle.putString("open_type", openType);
                bundle.putString("select_model","语文作文");
                // Passed on as given; each of the four sections uses its own value, 24 to 27 in
                // listener order.
                bundle.putInt("model_id",24);
                // The cast always succeeds because the list is an ArrayList, which implements
                // Serializable.
                bundle.putSerializable("classify_data", (Serializable) data);
                bundle.putSerializable("register_entity",entity);
                UILauncherUtil.getIntance().launcherActivityWithExtra(SelectModelActivity.this, SelectClassifyActivity.class, bundle);
            }
        });
        examEssayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FenLeiEntity> data = new ArrayList<FenLeiEntity>();
                FenLeiEntity entity1 = new FenLeiEntity("公务员", 5);
                FenLeiEntity entity2 = new FenLeiEntity("事业单位", 6);
                FenLeiEntity entity3 = new FenLeiEntity("遴选", 7);
                data.add(entity1);
                data.add(entity2);
                data.add(entity3);

                Bundle bundle = new Bundle();
                bundle.putString("open_type", openType);
                bundle.putString("select_model","公考申论");
                bundle.putInt("model_id",25);
                bundle.putSerializable("classify_data", (Serializable) data);
                bundle.putSerializable("register_entity",entity);
                UILauncherUtil.getIntance().launcherActivityWithExtra(SelectModelActivity.this, SelectClassifyActivity.class, bundle);

            }
        });
        interviewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FenLeiEntity> data = new ArrayList<FenLeiEntity>();
                FenLeiEntity entity1 = new FenLeiEntity("公考", 8);
                FenLeiEntity entity2 = new FenLeiEntity("求职", 9);
                FenLeiEntity entity3 = new FenLeiEntity("考研", 10);
                data.add(entity1);
                data.add(entity2);
                data.add(entity3);
                Bundle bundle = new Bundle();
                bundle.putString("open_type", openType);
                bundle.putString("select_model","各类面试");
                bundle.putInt("model_id",26);
                bundle.putSerializable("classify_data", (Serializable) data);
                bundle.putSerializable("register_entity",entity);
                UILauncherUtil.getIntance().launcherActivityWithExtra(SelectModelActivity.this, SelectClassifyActivity.class, bundle);
            }
        });
        englishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FenLeiEntity> data = new ArrayList<FenLeiEntity>();
                FenLeiEntity entity1 = new FenLeiEntity("初中及以下", 11);
                FenLeiEntity entity2 = new FenLeiEntity("高中", 12);
                // English categories are listed in display order rather than id order: 20, then
                // 23, then 21 and 22.
                FenLeiEntity entity3 = new FenLeiEntity("考研&四六级", 20);
                FenLeiEntity entity4 = new FenLeiEntity("GRE&GMAT", 23);
                FenLeiEntity entity5 = new FenLeiEntity("托福",21);
                FenLeiEntity entity6 = new FenLeiEntity("雅思",22);
                data.add(entity1);
                data.add(entity2);
                data.add(entity3);
                data.add(entity4);
                data.add(entity5);
                data.add(entity6);
                Bundle bundle = new Bundle();
                bundle.putString("open_type", openType);
                bundle.putString("select_model","英语作文");
                bundle.putInt("model_id",27);
                bundle.putSerializable("classify_data", (Serializable) data);
                bundle.putSerializable("register_entity",entity);
                UILauncherUtil.getIntance().launcherActivityWithExtra(SelectModelActivity.this, SelectClassifyActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        // The layout must contain composition_view, exam_essay_view, interview_view and
        // english_view, or findViewById returns null and attaching listeners in initData throws.
        return R.layout.act_select_model;
    }
}
