/*
 * Binds one shop post row: a title and text hidden when empty, the text passed through Parser
 * before display, a time, and a cover with a play mark for videos. Tapping the row opens its
 * detail screen, and delete taps go to the adapter's child click listener.
 */
package com.seltarix.seller.shopInfo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.TopicListResponse;
import com.seltarix.seller.mentions.parser.Parser;
import com.seltarix.seller.shopInfo.PublishTopicActivity;
import com.seltarix.seller.shopInfo.TopicDetailActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 店铺动态和文章：标题、内容、封面（视频取封面图并加播放标记）、时间；点击行进入详情
 */
public class ShopTopicAdapter extends BaseQuickAdapter<TopicListResponse.DataBean.ListBean, BaseViewHolder> {

    public ShopTopicAdapter(@Nullable List<TopicListResponse.DataBean.ListBean> data) {
        super(R.layout.item_shop_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TopicListResponse.DataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle()).setGone(R.id.tv_title, !TextUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.tv_content, new Parser().convert(item.getContent())).setGone(R.id.tv_content, !TextUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tv_time, item.getAtime());
        boolean isVideo = item.getType() == PublishTopicActivity.TOPIC_VIDEO;
        // A video's cover is its video_img; otherwise it is the first image, or null when there
        // are none, which hides the cover area.
        String cover = isVideo ? item.getVideo_img() : item.getImages().isEmpty() ? null : item.getImages().get(0).getUrl();
        helper.setGone(R.id.fl_cover, !TextUtils.isEmpty(cover)).setGone(R.id.tv_play, isVideo);
        Glide.with(mContext).load(cover).centerCrop().into((ImageView) helper.getView(R.id.iv_cover));
        helper.addOnClickListener(R.id.tv_delete);
        // The listener is reset on each bind with this row's item, so a recycled row opens the
        // post it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicDetailActivity.start(mContext, item.getTopicid(), item.getInfo_type());
            }
        });
    }
}
