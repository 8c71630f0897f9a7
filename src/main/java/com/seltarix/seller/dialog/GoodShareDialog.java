/*
 * Bottom sheet whose six entries all go to onClick, which closes the sheet and maps the tapped id
 * to a type for onShareClick. onShareClick builds a web share from the constructor's title,
 * description, image and link. It sends the share to PLATFORMS[position] through the Umeng share
 * API and shows a toast on success. Subclasses reuse view and can override onShareClick.
 */
package com.seltarix.seller.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom sheet that shares a web link (title, description, thumbnail) to WeChat, Moments, QQ or
 * Sina. The context must be an Activity.
 */
public class GoodShareDialog extends BaseDialog implements View.OnClickListener, OnShareListener {

    /**
     * Looked up as PLATFORMS[position], so each type passed in picks the slot at that index; slot
     * 0 holds null instead of a platform.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {null, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    /**
     * Protected so subclasses can reach the inflated views after init.
     */
    protected View view;
    private String title;
    private String imageUrl;
    private String linkUrl;
    private String description;

    public GoodShareDialog(Context context, String title, String imageUrl, String linkUrl, String description) {
        super(context);
        this.title = title;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.description = description;
    }

    @Override
    protected void init() {
        view = View.inflate(mContext, R.layout.dialog_good_share, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomTranAnim);
        // Anchored to the bottom at full width, with the content deciding the height.
        params.gravity = Gravity.BOTTOM;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setAttributes(params);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {
        // Cancel is in the list too; it has no case in onClick, so it only dismisses.
        int[] ids = {R.id.tv_poster, R.id.tv_wechat, R.id.tv_circle, R.id.tv_qq, R.id.tv_sina, R.id.tv_cancle};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before dispatching, so every entry, cancel included, closes the sheet first.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_poster:
                onShareClick(TYPE_POSTER);
                break;
            case R.id.tv_wechat:
                onShareClick(TYPE_WECHAT);
                break;
            case R.id.tv_circle:
                onShareClick(TYPE_CIRCLE);
                break;
            case R.id.tv_qq:
                onShareClick(TYPE_QQ);
                break;
            case R.id.tv_sina:
                onShareClick(TYPE_SINA);
                break;
        }
    }

    /**
     * Shares to the platform of TYPE_WECHAT to TYPE_SINA; the result comes back as a toast.
     */
    @Override
    public void onShareClick(int position) {
        // Each call builds a new share from the stored fields, which are only set in the
        // constructor.
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(new UMImage(mContext, imageUrl));
        // Casts the context, so a non-Activity context throws ClassCastException here.
        new ShareAction((Activity) mContext)
                .setPlatform(PLATFORMS[position])
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only onResult reports back; onStart does nothing.
                        UIUtils.showToast("分享成功");
                    }
                })
                .share();
    }
}
