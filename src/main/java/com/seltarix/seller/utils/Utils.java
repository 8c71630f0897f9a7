package com.seltarix.seller.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 只含中文、字母、数字和“·”
     */
    public static boolean patternNotSpecial(String str) {
        return str.matches("[\\u4e00-\\u9fa5a-zA-Z0-9·]+");
    }

    /**
     * 只含中文和字母
     */
    public static boolean patternEnAndCn(String str) {
        return str.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
    }

    /**
     * 只含中文、字母和数字
     */
    public static boolean patternEnAndCnNo(String str) {
        return str.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+");
    }

    /**
     * 15位或18位身份证号（末位可为X）
     */
    public static boolean patternIDCard(String str) {
        return str.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
