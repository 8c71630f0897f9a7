/*
 * Shows a poster bitmap above a bottom share bar and reports which share target was tapped through
 * OnShareListener. On opening, the bar slides up from below and the poster scales out from its
 * centre. Closing plays the reverse, and the window is only dismissed when the slide-down ends.
 * isAnimation guards that exit so repeated dismiss calls during the 300 ms animation are ignored,
 * and setBitmap must be called before initView runs for the poster to appear.
 */
package com.seltarix.seller.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.seller.R;

/**
 * 店铺海报Dialog
 */
public class ShopPosterDialog extends BaseDialog implements View.OnClickListener {

    private View view;
    private OnShareListener mOnShareListener;
    private ImageView mIv_shop_poster;
    private LinearLayout ll_bottom_share;
    private TextView tv_cancle;
    private LinearLayout ll_wechat;
    private LinearLayout ll_circle;
    private LinearLayout ll_qq;
    private LinearLayout ll_sina;
    private LinearLayout ll_down;
    /**
     * True from the start of the exit animation until slideToDown's end callback clears it.
     */
    private boolean isAnimation = false;
    private Bitmap bitmap;

    public void setOnShareListener(OnShareListener mOnShareListener) {
        this.mOnShareListener = mOnShareListener;
    }

    public void startInAnim() {

    }

    public ShopPosterDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_shop_poster_share, null);
        setContentView(view);
        Window window = getWindow();
        // Full screen width with wrapped height; no gravity or window animation is set here, and
        // the entrance and exit effects come from view animations instead.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // Back presses are allowed; Android's Dialog.cancel() ends in dismiss(), so they also go
        // through the animated override below.
        setCancelable(true);
    }

    @Override
    protected void initView() {
        mIv_shop_poster = view.findViewById(R.id.iv_shop_poster);
        ll_bottom_share = view.findViewById(R.id.ll_bottom_share);
        tv_cancle = view.findViewById(R.id.tv_cancle);

        ll_wechat = view.findViewById(R.id.ll_wechat);
        ll_circle = view.findViewById(R.id.ll_circle);
        ll_qq = view.findViewById(R.id.ll_qq);
        ll_sina = view.findViewById(R.id.ll_sina);
        ll_down = view.findViewById(R.id.ll_down);
        // Both entrance animations start here, while the views are being bound, rather than from
        // show().
        slideToUp(ll_bottom_share);
        scaleIn(mIv_shop_poster);
        // Reads the bitmap stored by setBitmap; if none was set, null is passed and the poster
        // stays empty.
        mIv_shop_poster.setImageBitmap(bitmap);
    }

    /**
     * Returns null until initView has found the view.
     */
    public ImageView getPoster(){
        return mIv_shop_poster;
    }

    public void setBitmap(Bitmap bitmapPoster){
        this.bitmap = bitmapPoster;
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All five share targets route to onClick below; cancel has its own handler.
        ll_wechat.setOnClickListener(this);
        ll_circle.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sina.setOnClickListener(this);
        ll_down.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // A second call while the exit is playing would otherwise restart both animations.
        if (isAnimation)
            return;
        isAnimation = true;
        slideToDown(ll_bottom_share);
        // Both run for 300 ms; the window closes from the slide-down's end callback, not here.
        scaleOut(mIv_shop_poster);
    }

    public void scaleIn(View view) {
        // Scales from zero to full size around the view's centre, with pivots at 0.5 of its own
        // width and height; fillAfter keeps the final frame.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        view.startAnimation(scaleAnimation);
    }

    public void scaleOut(View view) {
        // Mirror of scaleIn; fillAfter holds the poster at zero size until the window closes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        view.startAnimation(scaleAnimation);

    }


    public void slideToUp(View view) {
        // Only Y moves: from one full own height below its laid-out position up to that position.
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setDuration(300);
        view.startAnimation(slide);
    }

    public Animation slideToDown(View view) {
        // Y moves from the laid-out position down by one own height, taking the bar out of view.
        TranslateAnimation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        slide.setFillEnabled(true);
        slide.setFillAfter(true);
        slide.setDuration(300);
        view.startAnimation(slide);
        // Registered after startAnimation, which only schedules the animation, so the end callback
        // is still delivered.
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimation = false;
                // Calls Dialog's own dismiss through super, skipping the override so the close is
                // not intercepted again.
                ShopPosterDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return slide;
    }

    @Override
    public void onClick(View v) {
        // Defaults to TYPE_WECHAT, so an id not listed below would report that code; TYPE_POSTER
        // is never sent from here.
        int position = OnShareListener.TYPE_WECHAT;
        switch (v.getId()) {
            case R.id.ll_wechat:
                position = OnShareListener.TYPE_WECHAT;
                break;
            case R.id.ll_circle:
                position = OnShareListener.TYPE_CIRCLE;
                break;
            case R.id.ll_qq:
                position = OnShareListener.TYPE_QQ;
                break;
            case R.id.ll_sina:
                position = OnShareListener.TYPE_SINA;
                break;
            case R.id.ll_down:
                position = OnShareListener.TYPE_DOWNLOAD;
                break;
        }
        // A tap with no listener does nothing, and a share choice does not close the dialog.
        if (mOnShareListener != null) {
            mOnShareListener.onShareClick(position);
        }
    }
}
