/*
 * Binds every item of a list to one row layout: onCreateViewHolder inflates layoutId into an
 * RyViewHolder, and onBindViewHolder hands the holder, item and position to the subclass's
 * convert. The list stays the caller's object, so changes to it must be followed by a notify call
 * for the RecyclerView to see them.
 */
package com.seltarix.seller.base.baseadapter.recycler;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 单一布局的RecyclerView适配器，直接使用调用者传入的列表
 */
public abstract class SingleAdapter<T> extends RecyclerView.Adapter<RyViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<T> mDatas;

    public SingleAdapter(Context context, @LayoutRes int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public RyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent still supplies
        // layout params.
        return new RyViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RyViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void convert(RyViewHolder holder, T item, int position);
}
