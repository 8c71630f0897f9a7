/*
 * Shows a bottom list of album folders in a RecyclerView and reports the tapped position to a
 * caller-supplied listener. Both setters must be called before the dialog is created: the folder
 * list feeds the adapter, and the click handler uses the list and the listener. On a tap the
 * handler updates the checked flags on the shared folder objects, closes the dialog, then forwards
 * the click.
 */
package com.seltarix.seller.shopInfo.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.seltarix.seller.R;
import com.yanzhenjie.album.AlbumFolder;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.ui.adapter.AlbumFolderAdapter;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

/**
 * 底部的相册文件夹列表，点一项后关闭并回调位置
 */
public class FolderDialogFragment extends DialogFragment {
    /**
     * Held by reference, so the checked flags set on a tap are visible to whoever supplied the
     * list.
     */
    private List<AlbumFolder> mAlbumFolders;
    private OnItemClickListener mItemClickListener;

    public void setmAlbumFolders(List<AlbumFolder> albumFolders) {
        mAlbumFolders = albumFolders;
    }

    public void setmItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialogs_BaseDialog);
        View view = View.inflate(getActivity(), R.layout.dialog_album_folder, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = view.findViewById(R.id.rv_content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's item tint comes from a state list built from gray and one fixed opaque
        // color.
        AlbumFolderAdapter adapter = new AlbumFolderAdapter(getActivity(), mAlbumFolders,
                AlbumUtils.getColorStateList(Color.GRAY, Color.parseColor("#FFFFBF00")));
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks only the tapped folder as checked and clears the rest; with three folders
                // and position 1 the flags become false, true, false.
                for (int i = 0; i < mAlbumFolders.size(); i++) {
                    mAlbumFolders.get(i).setChecked(i == position);
                }
                // Closes before the callback, so the caller can reload content for the chosen
                // folder after the sheet is gone.
                dismiss();
                mItemClickListener.onItemClick(v, position);
            }
        });
        recyclerView.setAdapter(adapter);
        return dialog;
    }
}
