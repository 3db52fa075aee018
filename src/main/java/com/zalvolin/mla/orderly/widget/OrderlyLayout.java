/*
 * A vertical LinearLayout that, after each layout pass, records the top pixel offset of every
 * child in order and hands the list to a listener; OrderlyView uses it to tell its PathDigitalView
 * where the blocks are.
 */
package com.zalvolin.mla.orderly.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderlyLayout extends LinearLayout {
    /**
     * The same list instance is handed to the listener on every pass and cleared on the next one,
     * so a listener that needs the values later must copy them.
     */
    private List<Integer> locations;
    private OnLayouted onLayoutedListener;

    public OrderlyLayout(Context context) {
        super(context);
        iniMyself(context);
    }

    public OrderlyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniMyself(context);
    }

    public OrderlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniMyself(context);
    }

    private void iniMyself(Context context) {
        locations = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The parent layout runs first, so getTop returns the positions from this pass.
        super.onLayout(changed, l, t, r, b);
        locations.clear();
        int c = getChildCount();
        for (int i = 0; i < c; i++) {
            // Children placed at 0, 110 and 260 px give [0, 110, 260].
            locations.add(getChildAt(i).getTop());
        }
        if (onLayoutedListener != null) {
            onLayoutedListener.onLayouted(locations);
        }
    }

    public void setOnLayoutedListener(OnLayouted onLayoutedListener) {
        this.onLayoutedListener = onLayoutedListener;
    }

    public interface OnLayouted {
        void onLayouted(List<Integer> locations);
    }
}
