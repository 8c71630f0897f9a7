/*
 * Shows album files as a grid of image and video cells, with a check box on each. The caller sets
 * the list through notifyDataSetChanged(ArrayList) and gets cell taps and check changes through
 * two listeners, which must be set before the first click. Bind reads each file's checked and
 * enabled flags, so on refresh the check state shown always comes from the data.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltarix.seller.R;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemCheckedListener;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格：图片和视频两种格子，右上角勾选，不可用的文件盖一层遮罩
 */
public class MediaFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mInflater;
    private final int mItemSize;
    private List<AlbumFile> mAlbumFiles = new ArrayList<>();
    private OnItemCheckedListener mItemCheckedListener;
    private OnItemClickListener mItemClickListener;

    public MediaFileAdapter(Context context, int itemSize) {
        mInflater = LayoutInflater.from(context);
        mItemSize = itemSize;
    }

    public void setItemCheckedListener(OnItemCheckedListener listener) {
        mItemCheckedListener = listener;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void notifyDataSetChanged(ArrayList<AlbumFile> albumFiles) {
        mAlbumFiles = albumFiles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the file's media type, which onCreateViewHolder uses to pick the video
        // or image layout.
        return mAlbumFiles.get(position).getMediaType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(viewType == AlbumFile.TYPE_VIDEO ? R.layout.album_item_content_video : R.layout.album_item_content_image, parent, false);
        // Only the height is set; the width comes from the grid.
        view.getLayoutParams().height = mItemSize;
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        final CheckBox checkBox = view.findViewById(R.id.cb_album_check);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        view.findViewById(R.id.layout_album_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is toggled first, so the listener gets the new checked state.
                checkBox.toggle();
                // The listener is told the new state, but the file's own flag is not set here; if
                // the listener does not update the file, the next bind puts the box back.
                mItemCheckedListener.onCheckedChanged(checkBox, holder.getAdapterPosition(), checkBox.isChecked());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumFile albumFile = mAlbumFiles.get(position);
        View view = holder.itemView;
        Glide.with(view.getContext()).load(albumFile.getPath()).centerCrop().into((ImageView) view.findViewById(R.id.iv_album_content_image));
        ((CheckBox) view.findViewById(R.id.cb_album_check)).setChecked(albumFile.isChecked());
        // A file that is not enabled gets the cover layer and a disabled check area, so it cannot
        // be checked; the cell itself stays clickable.
        view.findViewById(R.id.layout_layer).setVisibility(albumFile.isEnable() ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.layout_album_check).setEnabled(albumFile.isEnable());
        // Only video cells get a duration text.
        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
            ((TextView) view.findViewById(R.id.tv_duration)).setText(AlbumUtils.convertDuration(albumFile.getDuration()));
        }
    }
}
