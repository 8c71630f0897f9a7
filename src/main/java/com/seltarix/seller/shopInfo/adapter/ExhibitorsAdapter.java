/*
 * Fills each row of a timeline-style list from one entry. Each row gets a marker in the first row
 * only, an image area chosen by how many images the entry has, a time, and a description that
 * collapses to 38 characters with a tappable expander. Because rows are recycled, every branch
 * sets the visibility of both competing views and clears any image slots it does not use, so no
 * image or count from an earlier entry is left behind. Taps on the delete text go to the adapter's
 * child-click listener and are not handled here.
 */
package com.seltarix.seller.shopInfo.adapter;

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
import com.seltarix.seller.bean.ExhibsResponse;
import com.seltarix.seller.shopInfo.MyLinkedMovementMethod;
import com.seltarix.seller.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ExhibitorsAdapter extends BaseQuickAdapter<ExhibsResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Chooses the first row's marker icon: 1 gives the exhibition drawable, and any other value
     * gives the prize drawable.
     */
    private int mType;

    public ExhibitorsAdapter(@Nullable List<ExhibsResponse.DataBean.ListBean> data, int type) {
        super(R.layout.item_experience, data);
        mType = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExhibsResponse.DataBean.ListBean item) {
        ImageView mIvDot = helper.getView(R.id.ivDot);
        //第一个cell布局
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.ivDot, true);
            helper.setGone(R.id.tvDot, false);
            mIvDot.setImageResource(
                    mType == 1 ? R.drawable.ic_exhibition : R.drawable.ic_prize);
        } else {
            helper.setGone(R.id.ivDot, false);
            helper.setGone(R.id.tvDot, true);
        }

        // With no images, both the grid and the single-image view are hidden; one image uses the
        // single view, and two or more use the grid.
        if (item.getImages().size() == 0) {
            helper.setGone(R.id.ll_img, false).setGone(R.id.iv_single, false);
        }

        if (item.getImages().size() == 1) {
            helper.setGone(R.id.ll_img, false).setGone(R.id.iv_single, true);
            Glide.with(mContext).
                    load(item.getImages().get(0).getUrl()).
                    bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0)).
                    into((ImageView) helper.getView(R.id.iv_single));
        }
        // Two or more images fill the first two grid slots in list order; the third slot is
        // handled below.
        if (item.getImages().size() >= 2) {
            helper.setGone(R.id.ll_img, true).setGone(R.id.iv_single, false);
            Glide.with(mContext).
                    load(item.getImages().get(0).getUrl()).
                    bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0)).
                    into((ImageView) helper.getView(R.id.iv1));
            Glide.with(mContext).
                    load(item.getImages().get(1).getUrl()).
                    bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0)).
                    into((ImageView) helper.getView(R.id.iv2));

        }
        // The third image is blurred under the mask drawable. tv_num counts the extras, e.g. 5
        // images gives "+2", and is empty for three. With fewer, the third slot is cleared of what
        // a recycled row showed before.
        if (item.getImages().size() >= 3) {
            helper.setGone(R.id.ll_img, true).setGone(R.id.iv_single, false);
            Glide.with(mContext).
                    load(R.drawable.bg_mutil_img).
                    bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0)).
                    into((ImageView) helper.getView(R.id.iv_mask));
            Glide.with(mContext).
                    load(item.getImages().get(2).getUrl()).
                    bitmapTransform(new CenterCrop(mContext), new BlurTransformation(mContext, 14, 3),
                            new RoundedCornersTransformation(mContext, 6, 0)).
                    into((ImageView) helper.getView(R.id.iv3));
            if (item.getImages().size() > 3) {
                helper.setText(R.id.tv_num, "+" + (item.getImages().size() - 3));
            } else {
                helper.setText(R.id.tv_num, "");
            }
        } else {
            // Clearing cancels any pending load into these views as well as emptying them.
            Glide.clear((ImageView) helper.getView(R.id.iv3));
            Glide.clear((ImageView) helper.getView(R.id.iv_mask));
            helper.setText(R.id.tv_num, "");
        }

        helper.setText(R.id.tv_time, item.getExhibtime());

        final TextView mTvContent = helper.getView(R.id.tv_content);
        final String content = item.getExhibdesc();
        // Null or empty text hides the description entirely.
        if (TextUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setGone(R.id.tv_content, true);

            // For example, a 50-character text shows characters 0 to 37 followed by the
            // two-character link, so the span range 38 to 40 covers exactly the appended link.
            if (content.length() > 38) {
                //截取前38个字符，后接可点击的"全文"
                SpannableStringBuilder ssb = new SpannableStringBuilder(content.substring(0, 38));
                ssb.append("全文");
                //点击事件：展开全文
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Replaces the collapsed text with the full description; the row stays
                        // expanded until it is bound again.
                        mTvContent.setText(content);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set, so the link text is drawn without the default
                        // underline.
                        ds.setColor(UIUtils.getColor(R.color.FFFFBF00));
                    }
                };
                ssb.setSpan(span, 38, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A movement method is needed for the span to receive taps at all; a plain
                // TextView ignores clickable spans without one.
                mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());

                mTvContent.setText(ssb);
            } else {
                mTvContent.setText(content);
            }
        }
        // Registers the delete view so that its taps reach the adapter's item-child click listener
        // along with the row position.
        helper.addOnClickListener(R.id.tv_delete);
    }

}
