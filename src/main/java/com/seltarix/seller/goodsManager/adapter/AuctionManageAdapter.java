/*
 * Binds one auction lot per row: name, current price, bid count, auction period and a rounded,
 * centre-cropped cover image. The recommend label appears only when shop_recomend is 1, and the
 * eye, share and more buttons are registered as child clicks for the owning list to handle.
 */
package com.seltarix.seller.goodsManager.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.GetGoodsListsResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 拍品列表: the fragment handles the eye, share and more buttons through its child click listener.
 */
public class AuctionManageAdapter extends BaseQuickAdapter<GetGoodsListsResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Context for Glide and the bitmap transformations.
     */
    private Context context;

    public AuctionManageAdapter(Context context) {
        super(R.layout.item_auction_manage, null);
        this.context = context;
    }

    /**
     * Each time string has its T separator replaced by a space so the period reads as date and
     * time; an offer_count of 5 shows as "出价 5 次".
     */
    @Override
    protected void convert(BaseViewHolder helper, GetGoodsListsResponse.DataBean.ListBean item) {
        // btime and etime come as "yyyy-MM-ddTHH:mm:ss".
        helper.setText(R.id.tv_goods_name, item.name)
                .setText(R.id.tv_goods_price, "当前价 ¥" + item.current_price)
                .setText(R.id.tv_offer_count, "出价 " + item.offer_count + " 次")
                .setText(R.id.tv_auction_time, item.btime.replace('T', ' ') + " 至 " + item.etime.replace('T', ' '))
                .setGone(R.id.tv_recommend, item.shop_recomend == 1)
                .addOnClickListener(R.id.iv_eye_btn)
                .addOnClickListener(R.id.iv_share_btn)
                .addOnClickListener(R.id.iv_more_btn);
        // Crop, then round the corners with a 6 px radius and no margin, as in the fixed-price
        // list.
        Glide.with(context)
                .load(item.image)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 6, 0))
                .into((ImageView) helper.getView(R.id.iv_goods_pic));
    }
}
