/*
 * Hosts the audition publishing flow by placing AuditionPublishOneFragment in the flContent
 * container during component setup. A fragment can register a listener here that may intercept the
 * back button.
 */
package com.zalvolin.mla.app.activity.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.AuditionPublishOneFragment;

public class AuditionPublishActivity extends BaseMLAFragmentActivity {

    private FragmentManager fm;
    private FragmentTransaction ft;


    @Override
    public void initComponents() {
        setReturnBtnEnable();
        fm = getSupportFragmentManager();
        // A new transaction is started here; replace drops any fragment already in flContent
        // before adding the first step.
        ft = fm.beginTransaction();
        ft.replace(R.id.flContent, new AuditionPublishOneFragment());
        ft.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getMainContentViewId() {
        return R.layout.act_publish;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    private OrderlyPublishActivity.OnBackPressedListener onBackPressedListener;

    /**
     * A registered listener gets first chance at back: true consumes it, while false or no
     * listener falls through to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        if(onBackPressedListener == null || !onBackPressedListener.onBackPressed()){
            super.onBackPressed();
        }
    }

    public void setOnBackPressedListener(OrderlyPublishActivity.OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }


}
