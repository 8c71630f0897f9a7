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
     * Compares two dotted versions part by part, numeric parts by value (1.10 is newer than 1.9); a
     * missing part counts as 0. Negative, zero or positive as a is older than, equal to or newer than b.
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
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
