/*
 * Validates an 11-digit mobile number starting with 1, returning an empty string when valid or a
 * message otherwise.
 */
package com.seltarix.seller.utils;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 校验手机号，正确返回""，否则返回错误提示
     */
    public static String checkMobilePhone(String phone) {
        // phone must be non-null; surrounding spaces are trimmed before both checks.
        String mobile = phone.trim();
        if (TextUtils.isEmpty(mobile)) {
            return "请输入手机号";
        }
        // "13800000000" passes; twelve digits or a leading 2 fail.
        if (!mobile.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return "";
    }
}
