/*
 * Renders each sale order as an item_mysale row through BaseQuickAdapter. The order fields fill
 * the text views, and a refund block replaces the state label while a refund is in progress. Flags
 * decide whether the button group and auction label show. The picture is loaded with Glide, and
 * two click handlers open DeliverActivity or SaleDetailsActivity with the order id and auction
 * flag passed as strings.
 */
package com.seltarix.seller.order.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.MySaleResponse;
import com.seltarix.seller.order.DeliverActivity;
import com.seltarix.seller.order.SaleDetailsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MySaleAdapter extends BaseQuickAdapter<MySaleResponse.DataBean.ListBean, BaseViewHolder> {

    public MySaleAdapter(@Nullable List<MySaleResponse.DataBean.ListBean> data) {
        super(R.layout.item_mysale, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, final MySaleResponse.DataBean.ListBean item) {
        holder.setText(R.id.tvOrderNum, item.getAtime())
                .setText(R.id.tvOrderState, item.getStatus_name())
                .setText(R.id.tv_artwork_name, item.getProduct_name())
                .setText(R.id.tv_artwork_info, item.getClass_name())
                .setText(R.id.tv_artwork_price, "" + item.getUnit_price())
                .setText(R.id.tv_count, "X" + item.getProduct_count());

        TextView actualPay = holder.itemView.findViewById(R.id.actual_pay);
        RelativeLayout actualPayLayout = holder.itemView.findViewById(R.id.actual_pay_layout);
        TextView tvOrderState = holder.itemView.findViewById(R.id.tvOrderState);
        // Statuses 1 to 3 show the paid amount and replace the state text set above. Values of 0
        // or less, and exactly 4, hide the block and keep the state name. A status above 4 shows
        // the block with an empty state label, because no branch below matches it.
        if (item.getRefundstatus() > 0 && item.getRefundstatus() != 4) {
            actualPayLayout.setVisibility(View.VISIBLE);
            Log.e("tag", "convert: " + item.getOrder_price());
            // The price goes through its string form, so the displayed text is that form prefixed
            // with "¥ ".
            BigDecimal bigDecimal = new BigDecimal(item.getOrder_price() + "");
            actualPay.setText("¥ " + bigDecimal);
            String refundStatusName = "";
            if (1 == item.getRefundstatus()) {
                refundStatusName = "申请退款";
            } else if (2 == item.getRefundstatus()) {
                refundStatusName = "退款拒绝";
            } else if (3 == item.getRefundstatus()) {
                refundStatusName = "退款成功";
            } else if (4 == item.getRefundstatus()) {
                refundStatusName = "退款申请关闭";
            }
            // This overwrites the status name written into the same view at the start of convert.
            tvOrderState.setText(refundStatusName);

        } else {
            actualPayLayout.setVisibility(View.GONE);
        }

        // With BaseQuickAdapter, setGone shows the view when the condition is true and hides it
        // otherwise. The button group appears only when can_sendout is 1, and the auction label
        // only when is_auction is 1.
        holder.setGone(R.id.btnGroup, item.getCan_sendout() == 1)
                .setGone(R.id.tvOrderAuction, item.getIs_auction() == 1);

        // The image is centre-cropped first, then given rounded corners of radius 6 with no
        // margin.
        Glide.with(mContext)
                .load(item.getImage())
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0))
                .into((ImageView) holder.getView(R.id.iv_artwork_pic));

        // Listeners are set again on every bind, so a recycled row always acts on the item it now
        // shows.
        holder.getView(R.id.btn_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliverActivity.start(mContext,
                        item.getOrder_id() + "", item.getIs_auction() + "");
            }
        });
        holder.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives "2" for auction orders and "0" otherwise, while
                // DeliverActivity receives the raw flag.
                boolean isAuction = item.getIs_auction() == 1;

                SaleDetailsActivity.start(mContext,
                        "" + item.getStatus(),
                        "" + item.getOrder_id(),
                        isAuction ? "2" : "0");
            }
        });

    }
}
