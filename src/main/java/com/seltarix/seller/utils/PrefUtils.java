/*
 * Wraps one private SharedPreferences file with typed getters and setters that write through
 * apply. The mobile and first-open helpers delegate to the generic ones. clearUserInfo wipes the
 * whole file and then puts back the two values that must survive logout.
 */
package com.seltarix.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    private static final String NAME = "seller_config";
    /**
     * 更新提示的“暂不更新”时间，退出登录时保留
     */
    public static final String KEY_UPDATE_TIME = "updateTipTime";
    /**
     * Push registration ID, kept across logout by clearUserInfo.
     */
    private static final String KEY_REGISTRATION_ID = "registrationID";
    private static final String KEY_FIRST_OPEN = "firstOpen";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    /**
     * Plain string lookup with a caller-supplied key.
     */
    public static String getMobile(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static void setMobile(Context context, String key, String value) {
        setString(context, key, value);
    }

    public static boolean getFirstOpen(Context context) {
        // Returns false until setFirstOpen has written a value.
        return getBoolean(context, KEY_FIRST_OPEN, false);
    }

    public static void setFirstOpen(Context context, boolean firstOpen) {
        setBoolean(context, KEY_FIRST_OPEN, firstOpen);
    }

    /**
     * 清除用户信息（token、uid等），只保留极光registrationID和更新提示时间
     */
    public static void clearUserInfo(Context context) {
        // The two kept values are read before the clear, because clear in the same editor wipes
        // the old contents before the puts are applied.
        SharedPreferences sp = getSp(context);
        String registrationId = sp.getString(KEY_REGISTRATION_ID, "");
        long updateTime = sp.getLong(KEY_UPDATE_TIME, 0);
        // Missing values are rewritten as an empty string and 0, so both keys exist after
        // clearing; apply writes to disk asynchronously.
        sp.edit().clear()
                .putString(KEY_REGISTRATION_ID, registrationId)
                .putLong(KEY_UPDATE_TIME, updateTime)
                .apply();
    }
}
