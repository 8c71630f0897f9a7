/*
 * Bottom popup that shows the cooperation agreement from a bundled HTML page and asks the user to
 * tick an agree box before confirming. The popup handles all three of its clicks itself. Close
 * dismisses it. The tick icon toggles isAgree, and with it the submit button's enabled state and
 * the tick's background. Submit calls the registered OnConfirmListener only while isAgree is true,
 * and the popup does not dismiss itself after confirming.
 */
package com.seltarix.seller.identityAuth;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seltarix.seller.R;
import com.seltarix.seller.popup.BasePopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CooperationAgreementPop extends BasePopup<CooperationAgreementPop>implements View.OnClickListener {


    private ImageView iv_agreement_pop_close;
    private ImageView iv_agree_agreement;
    private TextView tv_submit;
    private WebView webView;
    /**
     * Starts false, so the first tap on the agree icon turns agreement on.
     */
    private boolean isAgree=false;
    /**
     * Used to load drawables and show the toast; the constructor also passes it to BasePopup
     * through setContext.
     */
    private Context mContext;
    private OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.mOnConfirmListener = onConfirmListener;
    }

    public CooperationAgreementPop(Context mContext){
        this.mContext=mContext;
        setContext(mContext);
    }

    /**
     * Same as calling the constructor; it allows setup calls to be chained.
     */
    public static CooperationAgreementPop create(Context mContext){
       return new CooperationAgreementPop(mContext);
    }


    public interface OnConfirmListener{
        void onConfirm();
    }

    @Override
    protected void initAttributes() {
        // Full width, with a fixed height of 320dp converted to pixels for the current screen
        // density.
        setContentView(R.layout.cooperation_agreement_pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(320));
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // Slides in with the bottom animation style, and lets the soft keyboard resize the window
        // rather than cover it.
        setAnimationStyle(R.style.BottomTranAnim)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initViews(View view, CooperationAgreementPop basePopup) {
        iv_agreement_pop_close = view.findViewById(R.id.iv_agreement_pop_close);
        iv_agree_agreement = view.findViewById(R.id.iv_agree_agreement);
        tv_submit = view.findViewById(R.id.tv_submit);
        webView = view.findViewById(R.id.webView);
        iv_agreement_pop_close.setOnClickListener(this);
        iv_agree_agreement.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        // Loads protocol.html from the app's assets folder, so the text needs no network.
        webView.loadUrl("file:///android_asset/protocol.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_agreement_pop_close:
                dismiss();
                break;
            case R.id.iv_agree_agreement:
                // Each tap flips the flag, and the button and icon are then set from the new
                // value, so the two stay in step.
                isAgree=!isAgree;
                if (isAgree) {
                    tv_submit.setEnabled(true);
                    iv_agree_agreement.setBackground(mContext.getResources().getDrawable(R.drawable.agree_check_color));
                } else{
                    tv_submit.setEnabled(false);
                    iv_agree_agreement.setBackground(mContext.getResources().getDrawable(R.drawable.agree_check_gray));
                }
                break;
            case R.id.tv_submit:
                // Blocks confirmation if submit is pressed before any tick, when the button's
                // enabled state has not yet been set from isAgree.
                if (!isAgree){
                    Toast.makeText(mContext,"暂时无法提交",Toast.LENGTH_LONG).show();
                    return;
                }
                mOnConfirmListener.onConfirm();
                break;
        }
    }

}
