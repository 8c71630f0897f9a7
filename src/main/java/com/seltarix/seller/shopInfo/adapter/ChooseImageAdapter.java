/*
 * Shows chosen images in a square grid, each with an upload progress cover, a fail mark and a
 * delete button, plus an add cell while the list is below mMaxCount. The caller sets the list
 * through notifyDataSetChanged(List). Taps on images, the add cell and the delete buttons go to
 * listeners the caller sets, and setAddEnabled and setPreEnabled switch the first two on or off.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seltarix.seller.R;
import com.seltarix.seller.entity.MyALbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格：每格显示上传进度、失败标记和删除按钮，未满maxCount时最后一格是添加
 */
public class ChooseImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_ADD = 2;
    private final LayoutInflater mInflater;
    private final int mItemSize;
    private final int mMaxCount;
    private final OnItemClickListener mItemClickListener;
    private OnItemClickListener mAddImageListener;
    private OnImgDeleteListener mOnImgDeleteListener;
    /**
     * The adapter keeps the caller's list object itself, so later changes to it show on the next
     * refresh.
     */
    private List<MyALbumFile> mFiles = new ArrayList<>();
    private boolean mAddEnabled = true;
    private boolean mPreEnabled = true;

    public interface OnImgDeleteListener {
        void onImgDelete(int position);
    }

    public ChooseImageAdapter(Context context, int itemSize, int maxCount, OnItemClickListener onItemClick) {
        mInflater = LayoutInflater.from(context);
        mItemSize = itemSize;
        mMaxCount = maxCount;
        mItemClickListener = onItemClick;
    }

    public void notifyDataSetChanged(List<MyALbumFile> files) {
        mFiles = files;
        notifyDataSetChanged();
    }

    public void setmAddImageListener(OnItemClickListener listener) {
        mAddImageListener = listener;
    }

    public void setOnImgDeleteListener(OnImgDeleteListener listener) {
        mOnImgDeleteListener = listener;
    }

    public void setAddEnabled(boolean enabled) {
        mAddEnabled = enabled;
    }

    public void setPreEnabled(boolean enabled) {
        mPreEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        // With mMaxCount 9, three files give four cells, the fourth being the add cell; nine files
        // give nine cells and no add cell.
        return mFiles.size() < mMaxCount ? mFiles.size() + 1 : mFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last file is the add cell.
        return position < mFiles.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public long getItemId(int position) {
        // A file's id is the hash of its path, widened to long; the add cell uses Long.MIN_VALUE.
        return position < mFiles.size() ? mFiles.get(position).getAlbumFile().getPath().hashCode() : Long.MIN_VALUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType == TYPE_IMAGE ? R.layout.item_choose_image : R.layout.item_choose_image_add, parent, false);
        // Cells are set to mItemSize in both directions, so they are square.
        view.getLayoutParams().width = mItemSize;
        view.getLayoutParams().height = mItemSize;
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after items move, without
                // rebinding the cell.
                int position = holder.getAdapterPosition();
                if (position < mFiles.size()) {
                    // A tap on an image reaches mItemClickListener only while preview is enabled;
                    // a tap on the add cell reaches mAddImageListener only while adding is
                    // enabled.
                    if (mPreEnabled) mItemClickListener.onItemClick(v, position);
                } else if (mAddEnabled) {
                    mAddImageListener.onItemClick(v, position);
                }
            }
        });
        if (viewType == TYPE_IMAGE) {
            view.findViewById(R.id.tv_image_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the position; removing the file and refreshing the grid are
                    // left to the listener.
                    mOnImgDeleteListener.onImgDelete(holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell has nothing to bind.
        if (position >= mFiles.size()) return;
        MyALbumFile file = mFiles.get(position);
        View view = holder.itemView;
        Glide.with(view.getContext()).load(file.getAlbumFile().getPath()).centerCrop().into((ImageView) view.findViewById(R.id.iv_image));
        View fraction = view.findViewById(R.id.view_fraction);
        // The cover shrinks as the fraction rises: with mItemSize 200 and fraction 0.25 it is 150
        // high, and at 1 it has no height.
        fraction.getLayoutParams().height = (int) (mItemSize * (1 - file.getFraction()));
        fraction.requestLayout();
        view.findViewById(R.id.tv_fail).setVisibility(file.isFailed() ? View.VISIBLE : View.GONE);
    }
}
