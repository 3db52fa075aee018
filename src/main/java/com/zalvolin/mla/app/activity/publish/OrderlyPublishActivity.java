/*
 * Hosts the orderly publishing flow in flContent, starting at OrderlyPublishOneFragment. It
 * defines the two listener interfaces that this and the other publish activities use to let a
 * fragment intercept back presses and observe touch events.
 */
package com.zalvolin.mla.app.activity.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragmentActivity;
import com.zalvolin.mla.app.fragment.publish.OrderlyPublishOneFragment;

public class OrderlyPublishActivity extends BaseMLAFragmentActivity {

    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void initComponents() {
        setReturnBtnEnable();
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.flContent, new OrderlyPublishOneFragment());
        // commit only schedules the transaction, so the fragment is attached after this method
        // returns rather than inside it.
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

    private OnBackPressedListener onBackPressedListener;

    @Override
    public void onBackPressed() {
        if(onBackPressedListener == null || !onBackPressedListener.onBackPressed()){
            super.onBackPressed();
        }
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    private ITouchListener iTouchListener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(iTouchListener != null){
            iTouchListener.onTouch(ev);
        }

        return super.dispatchTouchEvent(ev);

    }

    public void setiTouchListener(ITouchListener iTouchListener) {
        this.iTouchListener = iTouchListener;
    }


    /**
     * Called with each event before the activity dispatches it; with no return value, it cannot
     * consume the event.
     */
    public interface  ITouchListener{
        public void onTouch(MotionEvent ev);
    }

    /**
     * Return true when the back press was handled; false lets the activity run its default back
     * action.
     */
    public interface  OnBackPressedListener{
        boolean onBackPressed();
    }
}
