// Stands in for UMeng share's UMShareAPI (WeChat sign-in). No sign-in service is reached: it answers
// with a stand-in identity whose uid is made once per install.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI API = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return API;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                SharedPreferences sp = activity.getSharedPreferences("umeng_stand_in", Context.MODE_PRIVATE);
                String uid = sp.getString("uid", null);
                if (uid == null) {
                    uid = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("uid", uid).apply();
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("name", "微信用户");
                data.put("iconurl", "");
                listener.onComplete(platform, 0, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing to finish here: getPlatformInfo answers without leaving the app.
    }
}
