/*
 * Keeps the signed-in seller's token, uid, shop name, verification flag and update-prompt time in
 * preferences, each accessor reading or writing one key through PrefUtils with the context from
 * UIUtils.getAppContext. Nothing is cached in memory, so every getter reads the stored value and a
 * setter's value is seen by the next read anywhere in the app. BaseApplication.onCreate assigns
 * UIUtils.mContext at startup.
 */
package com.seltarix.seller.auth;

import android.text.TextUtils;

import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;

/**
 * 登录用户的信息，保存在PrefUtils中，PrefUtils.clearUserInfo清除
 */
public class Commons {

    /**
     * Preference key names; renaming one leaves values stored under the old name unreadable.
     */
    private static final String KEY_APP_TOKEN = "appToken";
    private static final String KEY_UID = "uid";
    private static final String KEY_SHOP_NAME = "shopName";
    private static final String KEY_AUTH = "isAuth";
    private static final String KEY_NEW_VERSION = "isNewVersion";

    public static String getAppToken() {
        return PrefUtils.getString(UIUtils.getAppContext(), KEY_APP_TOKEN, "");
    }

    public static void setAppToken(String appToken) {
        PrefUtils.setString(UIUtils.getAppContext(), KEY_APP_TOKEN, appToken);
    }

    public static boolean isLogin() {
        // Login state depends only on the token: a missing key gives the empty default and counts
        // as logged out, as does a stored empty token; uid and shop name are not checked.
        return !TextUtils.isEmpty(getAppToken());
    }

    public static String getUid() {
        return PrefUtils.getString(UIUtils.getAppContext(), KEY_UID, "");
    }

    public static void setUid(String uid) {
        PrefUtils.setString(UIUtils.getAppContext(), KEY_UID, uid);
    }

    public static String getShopName() {
        return PrefUtils.getString(UIUtils.getAppContext(), KEY_SHOP_NAME, "");
    }

    public static void setShopName(String shopName) {
        PrefUtils.setString(UIUtils.getAppContext(), KEY_SHOP_NAME, shopName);
    }

    /**
     * 是否已完成认证
     */
    public static boolean getAuth() {
        return PrefUtils.getBoolean(UIUtils.getAppContext(), KEY_AUTH, false);
    }

    public static void setAuth(boolean auth) {
        PrefUtils.setBoolean(UIUtils.getAppContext(), KEY_AUTH, auth);
    }

    public static void setIsNewVersion(boolean isNewVersion) {
        PrefUtils.setBoolean(UIUtils.getAppContext(), KEY_NEW_VERSION, isNewVersion);
    }

    /**
     * 上次点击“暂不更新”的时间
     */
    public static long getUpdateTipTime() {
        // Uses the key constant on PrefUtils rather than one of this class's keys; a missing value
        // reads as 0.
        return PrefUtils.getLong(UIUtils.getAppContext(), PrefUtils.KEY_UPDATE_TIME, 0);
    }

    public static void setUpdateTipTime(long timeMillis) {
        PrefUtils.setLong(UIUtils.getAppContext(), PrefUtils.KEY_UPDATE_TIME, timeMillis);
    }
}
