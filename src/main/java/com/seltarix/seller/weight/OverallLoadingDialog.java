/*
 * Shows a full-screen loading dialog with no title, a transparent background and no dimming behind
 * it. It finds a Lottie animation view and a text view when first created.
 */
package com.seltarix.seller.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.seltarix.seller.R;

public class OverallLoadingDialog extends Dialog{

    private TextView tv_text;
    private LottieAnimationView mLottieAnimationView;

    public OverallLoadingDialog(Context context) {
        super(context, android.R.style.Theme);
        // Requires an Activity context; any other Context fails this cast.
        setOwnerActivity((Activity)context);
        final Window window = getWindow();
        // Must precede setting content; onCreate sets the content later, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        //透明度
        params.alpha = 1f;
        //黑暗度
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    private OverallLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.overall_loading_dialog);
        mLottieAnimationView = findViewById(R.id.lottie_likeanim);
        tv_text = findViewById(R.id.tv_empty);
    }
}
