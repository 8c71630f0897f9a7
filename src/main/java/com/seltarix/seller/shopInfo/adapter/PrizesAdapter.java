/*
 * Binds one experience row: a timeline marker, up to three image slots with a count of extra
 * images, a time, and a description cut short with a tap-to-expand link. The type parameter and
 * the protected constructor let a subclass reuse this binding with its own item type and layout,
 * as long as that layout has the same view ids.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.PrizesResponse;
import com.seltarix.seller.shopInfo.MyLinkedMovementMethod;
import com.seltarix.seller.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 获奖经历（出版经历也用它）：与ExhibitorsAdapter相同的行，时间和简介取time、desc
 */
public class PrizesAdapter<T extends PrizesResponse.DataBean.ListBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Picks the first row's icon: 1 shows the exhibition icon, and any other value shows the prize
     * icon.
     */
    private int mType;

    public PrizesAdapter(@Nullable List<T> data, int type) {
        this(R.layout.item_experience, data, type);
    }

    protected PrizesAdapter(@LayoutRes int layoutResId, @Nullable List<T> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        ImageView mIvDot = helper.getView(R.id.ivDot);
        // Only the first row shows the image marker and the rest show the plain dot, so the
        // timeline starts with an icon.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.ivDot, true);
            helper.setGone(R.id.tvDot, false);
            mIvDot.setImageResource(mType == 1 ? R.drawable.ic_exhibition : R.drawable.ic_prize);
        } else {
            helper.setGone(R.id.ivDot, false);
            helper.setGone(R.id.tvDot, true);
        }

        int size = item.getImages().size();
        // Zero images hide both image areas, one image shows only the single view, and two or more
        // show the image block.
        helper.setGone(R.id.ll_img, size >= 2).setGone(R.id.iv_single, size == 1);
        if (size == 1) {
            load(item.getImages().get(0).getUrl(), (ImageView) helper.getView(R.id.iv_single));
        }
        if (size >= 2) {
            load(item.getImages().get(0).getUrl(), (ImageView) helper.getView(R.id.iv1));
            load(item.getImages().get(1).getUrl(), (ImageView) helper.getView(R.id.iv2));
        }
        // The third slot shows a blurred third image under a mask; with five images the counter
        // reads "+2", and with three it is empty.
        if (size >= 3) {
            Glide.with(mContext).load(R.drawable.bg_mutil_img)
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv_mask));
            Glide.with(mContext).load(item.getImages().get(2).getUrl())
                    .bitmapTransform(new CenterCrop(mContext), new BlurTransformation(mContext, 14, 3),
                            new RoundedCornersTransformation(mContext, 6, 0))
                    .into((ImageView) helper.getView(R.id.iv3));
            if (size > 3) {
                helper.setText(R.id.tv_num, "+" + (size - 3));
            } else {
                helper.setText(R.id.tv_num, "");
            }
        } else {
            // With fewer than three, the third slot is cleared of what a recycled row showed before.
            Glide.clear((ImageView) helper.getView(R.id.iv3));
            Glide.clear((ImageView) helper.getView(R.id.iv_mask));
            helper.setText(R.id.tv_num, "");
        }

        helper.setText(R.id.tv_time, item.getTime());

        final TextView mTvContent = helper.getView(R.id.tv_content);
        final String content = item.getDesc();
        helper.setGone(R.id.tv_content, !TextUtils.isEmpty(content));
        // A description of 50 characters shows its first 38 plus the two-character link; one of
        // exactly 38 is shown whole.
        if (!TextUtils.isEmpty(content) && content.length() > 38) {
            //截取前38个字符，后接可点击的"全文"
            SpannableStringBuilder ssb = new SpannableStringBuilder(content.substring(0, 38));
            ssb.append("全文");
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the link replaces the short text with the full description in this
                    // row's view.
                    mTvContent.setText(content);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(UIUtils.getColor(R.color.FFFFBF00));
                }
            }, 38, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed for the span to receive taps; it is set only on rows that are cut short.
            mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
            mTvContent.setText(ssb);
        } else {
            mTvContent.setText(content);
        }
        // Taps on the delete button go to the adapter's child click listener with this row's
        // position.
        helper.addOnClickListener(R.id.tv_delete);
    }

    private void load(String url, ImageView imageView) {
        // Every thumbnail is center-cropped and given corners of radius 6.
        Glide.with(mContext).load(url)
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into(imageView);
    }
}
