/*
 * Binds 生意经 rows: cover image by Glide from imgurl, then title, content and view count. The list
 * passed to the constructor may be null, in which case the adapter starts empty.
 */
package com.seltarix.seller.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.GetBusinessNewsListResponse;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 生意经 rows, bound as HomeFragment binds the same item layout.
 */
public class BusinessNewsAdapter extends BaseQuickAdapter<GetBusinessNewsListResponse.DataBean.ListBean, BaseViewHolder> {
    /**
     * Context used by Glide for loading covers.
     */
    private Context context;

    public BusinessNewsAdapter(Context context, @Nullable List<GetBusinessNewsListResponse.DataBean.ListBean> data) {
        super(R.layout.item_business_news, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBusinessNewsListResponse.DataBean.ListBean item) {
        Glide.with(context).load(item.imgurl).into((ImageView) helper.getView(R.id.iv_news_cover));
        // hits goes through String.valueOf because an int passed to setText would be taken as a
        // string resource id.
        helper.setText(R.id.tv_news_title, item.title)
                .setText(R.id.tv_news_content, item.content)
                .setText(R.id.tv_news_views_count, String.valueOf(item.hits));
    }
}
