/*
 * Reuses the experience row binding for published items, with its own layout, and adds the
 * publication name.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.support.annotation.Nullable;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.PublishListResponse;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 出版经历：获奖经历的行，上面加出版物名称
 */
public class PublishExpsAdapter extends PrizesAdapter<PublishListResponse.DataBean.ListBean> {

    public PublishExpsAdapter(@Nullable List<PublishListResponse.DataBean.ListBean> data) {
        // Type 3 is not 1, so the first row shows the prize icon.
        super(R.layout.item_publish_exp, data, 3);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishListResponse.DataBean.ListBean item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_publish_name, item.getName());
    }
}
