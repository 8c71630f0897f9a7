/*
 * Process-wide holder that passes a folder's album file list between screens without putting it in
 * an Intent: one screen sets the list, another reads it, and clearInstance drops the holder
 * together with the list.
 */
package com.seltarix.seller.utils;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * 相册预览时传递整个文件夹的图片（不放进Intent）
 */
public class AlnumFileHelper {

    private static AlnumFileHelper sInstance;
    /**
     * Stored by reference; null until set and again after clearInstance, since the next
     * getInstance builds a fresh holder.
     */
    private ArrayList<AlbumFile> mAlbumFiles;

    public static AlnumFileHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AlnumFileHelper();
        }
        return sInstance;
    }

    public static void clearInstance() {
        sInstance = null;
    }

    public ArrayList<AlbumFile> getAlbumFiles() {
        return mAlbumFiles;
    }

    public void setAlbumFiles(ArrayList<AlbumFile> albumFiles) {
        this.mAlbumFiles = albumFiles;
    }
}
