/*
 * Reports and clears the app's internal and external cache directories, walking each tree
 * recursively. Sizes are summed over all files and formatted in MB or GB. Cleaning deletes the
 * contents but keeps the two cache directories themselves.
 */
package com.seltarix.seller.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除缓存（只处理缓存目录，不动登录信息和数据库）
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // 1,572,864 bytes in total gives 1.5MB; 1536 MB would switch to GB and print 1.5GB.
        double mb = (getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())) / 1024.0 / 1024.0;
        if (mb >= 1024) {
            return String.format(Locale.getDefault(), "%.1fGB", mb / 1024);
        }
        return String.format(Locale.getDefault(), "%.1fMB", mb);
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null when external storage is unavailable, which counts
        // as zero here.
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file, so the file's own length is used.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Children are removed depth-first, so each folder is already empty when its delete runs;
        // delete failures are ignored.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
