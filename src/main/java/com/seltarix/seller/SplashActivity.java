/*
 * Shows a splash screen and, 2000 ms later, chooses the next screen by the stored app token: login
 * when it is empty, the main activity otherwise. Each route starts the next activity with a fade
 * transition and then finishes the splash. The Handler field is shared by init, which posts the
 * delayed check, and onDestroy, which clears it.
 */
package com.seltarix.seller;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.regist.LoginActivity;
import com.seltarix.seller.utils.StatusBarUtil;

public class SplashActivity extends BaseActivity {
    private final Handler mHandler = new Handler();

    @Override
    protected void init() {
        hideHeadView();
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // The routing decision runs 2000 ms after init, unless the splash is destroyed first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                validateToken();
            }
        },2000);
    }


    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message this Handler has queued.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void validateToken() {
        // TextUtils.isEmpty treats a null token and an empty one alike, so both lead to login.
        if (TextUtils.isEmpty(Commons.getAppToken())) {
            toLoginPage();
        }else {
            toIndexPage();
        }
    }

    private void toIndexPage() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // Applied right after startActivity so that the fade replaces the default animation.
        overridePendingTransition(R.anim.splash_fade_in,R.anim.splash_fade_out);
        // Removes the splash from the back stack, so Back from the next screen does not return to
        // it.
        finish();
    }

    private void toLoginPage() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.splash_fade_in,R.anim.splash_fade_out);
        finish();
    }



    @Override
    protected int provideLayoutId() {
        return R.layout.splash_layout;
    }
}
