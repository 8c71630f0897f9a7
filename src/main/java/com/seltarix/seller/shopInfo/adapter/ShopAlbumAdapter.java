/*
 * Binds each shop album item by loading its url, center-cropped, into the row's image view; the
 * list comes in through the constructor.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.AlbumResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 店铺相册，两列图片
 */
public class ShopAlbumAdapter extends BaseQuickAdapter<AlbumResponse.DataBean.ListBean, BaseViewHolder> {

    public ShopAlbumAdapter(@Nullable List<AlbumResponse.DataBean.ListBean> data) {
        super(R.layout.item_shop_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumResponse.DataBean.ListBean item) {
        // Glide ties the load to mContext, so it follows that context's lifecycle.
        Glide.with(mContext).load(item.getUrl()).centerCrop().into((ImageView) helper.getView(R.id.iv_album));
    }
}
