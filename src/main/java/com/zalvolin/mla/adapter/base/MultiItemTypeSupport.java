/*
 * Lets one adapter choose a layout and a view type for each item.
 */
package com.zalvolin.mla.adapter.base;

/**
 * 描述:   满足一个适配器不同item渲染
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int position, T t);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
