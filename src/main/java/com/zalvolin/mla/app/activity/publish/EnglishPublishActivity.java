/*
 * Hosts the English essay publishing flow, showing EnglishPublishOneFragment in flContent. Back
 * presses and touch events are forwarded to hooks a fragment may register.
 */
package com.zalvolin.mla.app.activity.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment;

public class EnglishPublishActivity extends BaseMLAFragmentActivity {
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void initComponents() {
        setReturnBtnEnable();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        // replace leaves the first step as the only fragment in flContent.
        ft.replace(R.id.flContent, new EnglishPublishOneFragment());
        ft.commit();
    }

    @Override
    protected void initData() {

    }

    private OrderlyPublishActivity.OnBackPressedListener onBackPressedListener;

    /**
     * A null listener, or one returning false, leaves back to the default handling; true means the
     * fragment consumed it.
     */
    @Override
    public void onBackPressed() {
        if(onBackPressedListener == null || !onBackPressedListener.onBackPressed()){
            super.onBackPressed();
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_publish;
    }

    public void setOnBackPressedListener(OrderlyPublishActivity.OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    private OrderlyPublishActivity.ITouchListener iTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches reach the listener before normal dispatch, but the listener cannot stop them,
        // since the super call always runs.
        if(iTouchListener != null){
            iTouchListener.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);

    }

    public void setiTouchListener(OrderlyPublishActivity.ITouchListener iTouchListener) {
        this.iTouchListener = iTouchListener;
    }
}
