/*
 * Shared numeric codes and one file path. CODE_SUCCEED_VALUE and CODE_UNLOGIN_VALUE are the status
 * codes MyStringCallback checks in each response. The type groups each number their values from 1,
 * so equal values appear in different groups. Only the group a value is used with gives it
 * meaning.
 */
package com.seltarix.seller.net;

import android.os.Environment;

import java.io.File;

/*
 * 常量类
 */
public class Constants {
    public static final int CODE_SUCCEED_VALUE = 200;

    /**
     * This is computed once when the class loads: the external storage root, then a file folder,
     * then a CROPIMG folder. Building the string does not create those folders.
     */
    public static final String PATH_CROP = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "file" + File.separator + "CROPIMG";

    public static final int NUM_ONE = 1;
    public static final int NUM_TWO = 2;
    public static final int NUM_THREE = 3;
    public static final int NUM_FOUR = 4;

    //修改登录或支付密码
    public static final int TYPE_CHANGE_LOGIN_PWD = 1;
    public static final int TYPE_CHANGE_WITHDRAW_PWD = 2;

    //经历类型
    public static final int TYPE_EXHIBITION_EXPERIENCE = 1;
    public static final int TYPE_WINNING_EXPERIENCE = 2;
    public static final int TYPE_PUBLISHING_EXPERIENCE = 3;

    //验证码获取的类型
    public static final int LOGIN_TYPE = 1;
    public static final int REGISTER_TYPE = 2;
    public static final int FORGETPWD_TYPE = 3;
    public static final int CHANGE_BIND_MOBILE_TYPE = 4;

    /**
     * 未登录状态码
     */
    public static final int CODE_UNLOGIN_VALUE = 1102;
}
