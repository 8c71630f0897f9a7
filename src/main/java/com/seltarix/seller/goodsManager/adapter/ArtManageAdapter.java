/*
 * Binds one fixed-price item per row: name, ¥ price, stock as "库存 remaining/total", monthly sales,
 * and a rounded, centre-cropped cover image loaded with Glide. The recommend and status labels are
 * shown or hidden from the item's fields, and the eye, share and more buttons are registered as
 * child clicks so the owning list handles them.
 */
package com.seltarix.seller.goodsManager.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.GetFixedGoodsListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 艺术品列表: the fragment handles the eye, share and more buttons through its child click listener.
 */
public class ArtManageAdapter extends BaseQuickAdapter<GetFixedGoodsListResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Used as Glide's context and by the image transformations.
     */
    private Context context;

    public ArtManageAdapter(Context context) {
        super(R.layout.item_art_manage, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetFixedGoodsListResponse.DataBean.ListBean item) {
        // setGone shows a view when its flag is true and removes it from layout otherwise; e.g.
        // stocknum 3 and totalnum 10 read "库存 3/10", and tv_recommend shows only when
        // shop_recomend is 1.
        helper.setText(R.id.tv_goods_name, item.productname)
                .setText(R.id.tv_goods_price, "¥" + item.saleprice)
                .setText(R.id.tv_goods_stock, "库存 " + item.stocknum + "/" + item.totalnum)
                .setText(R.id.tv_goods_sales, "月销 " + item.month_sales)
                .setGone(R.id.tv_recommend, item.shop_recomend == 1)
                // 9: hidden by the back office, it has to be edited before it can be shown again.
                .setGone(R.id.tv_goods_status, item.status == 9)
                .addOnClickListener(R.id.iv_eye_btn)
                .addOnClickListener(R.id.iv_share_btn)
                .addOnClickListener(R.id.iv_more_btn);
        // The image is centre-cropped first and then rounded with a 6 px radius and no margin, so
        // the corners are cut from the final cropped bitmap.
        Glide.with(context)
                .load(item.image)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, 6, 0))
                .into((ImageView) helper.getView(R.id.iv_goods_pic));
    }
}
