/*
 * Hosts the composition publishing flow in the flContent container, starting at
 * CompositionPublishOneFragment. It exposes two hooks a fragment can set: one that may consume
 * back presses and one that observes every touch event sent to the activity.
 */
package com.zalvolin.mla.app.activity.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.CompositionPublishOneFragment;

public class CompositionPublishActivity extends BaseMLAFragmentActivity {

    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void initComponents() {
        setReturnBtnEnable();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // replace removes any fragment already in flContent, so only the first step is shown after
        // setup.
        ft.replace(R.id.flContent, new CompositionPublishOneFragment());
        ft.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_publish;
    }

    @Override
    protected Class<?> getResouceClass() {
        return null;
    }

    private OrderlyPublishActivity.OnBackPressedListener onBackPressedListener;

    @Override
    public void onBackPressed() {
        // Back is consumed only when a listener is set and returns true; otherwise the default
        // back handling runs.
        if(onBackPressedListener == null || !onBackPressedListener.onBackPressed()){
            super.onBackPressed();
        }
    }

    public void setOnBackPressedListener(OrderlyPublishActivity.OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    private OrderlyPublishActivity.ITouchListener iTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener only observes the event: nothing it does changes the result, and dispatch
        // always continues to the normal view hierarchy.
        if(iTouchListener != null){
            iTouchListener.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);

    }

    public void setiTouchListener(OrderlyPublishActivity.ITouchListener iTouchListener) {
        this.iTouchListener = iTouchListener;
    }
}
