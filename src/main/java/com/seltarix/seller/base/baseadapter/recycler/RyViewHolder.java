/*
 * Holds one RecyclerView row and remembers findViewById results per id in a SparseArray, so
 * repeated binds of a recycled row search the view tree once per id.
 */
package com.seltarix.seller.base.baseadapter.recycler;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView的ViewHolder，按id缓存子控件
 */
public class RyViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public RyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A lookup that finds nothing stores null, so the search runs again on the next call for
        // that id.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller.
        return (T) view;
    }

    /**
     * 设置TextView的文本
     */
    public RyViewHolder setText(@IdRes int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
