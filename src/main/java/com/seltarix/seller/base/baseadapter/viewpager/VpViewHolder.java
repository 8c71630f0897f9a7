/*
 * Inflates one layout and caches its child views by id, so repeated lookups skip the findViewById
 * search of the tree. A caller creates an instance with get, binds data through the chained
 * setters, and then takes the root from getConvertView to add to its container. Each setter
 * resolves its target through getView, so all lookups share one cache. Every call to get inflates
 * a fresh layout; no holder is reused between calls.
 */
package com.seltarix.seller.base.baseadapter.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class VpViewHolder {

    /**
     * Maps a view id to the child found under mConvertView. An id with no match is stored as null,
     * so the next call searches the tree again.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    private VpViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mViews = new SparseArray<View>();
        // Passing attachToRoot false sizes the view with parent's layout params but does not add
        // it; the caller must add getConvertView() to the container itself.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mContext = context;
    }

    public static VpViewHolder get(Context context, ViewGroup parent, int layoutId, int position) {
        return new VpViewHolder(context, parent, layoutId, position);
    }

    /**
     * 通过viewId获取控件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: if the caller asks for the wrong view type, a ClassCastException is
        // thrown at the caller's assignment, not here.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置TextView的文本
     */
    public VpViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public VpViewHolder setText(int viewId, String text, int color) {
        TextView tv = getView(viewId);
        tv.setText(text);
        tv.setTextColor(color);
        return this;
    }


    /**
     * 设置ImageView的资源
     */
    public VpViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置ImageView的Bitmap
     */
    public VpViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置可见
     */
    public VpViewHolder setVisiable(int viewId, boolean visible) {
        View view = getView(viewId);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 直接设置监听.
     */
    public VpViewHolder setOnClickListener(int viewId, View.OnClickListener listener){
    	getView(viewId).setOnClickListener(listener);
        return this;
    }



}
