package com.zalvolin.mla.interfaces;

/**
 * Called with the index of the tab that became current.
 */
public interface TabChangeListener{
    /**
     * @param position tab的index值
     */
    void onTabChange(int position);
}
