/*
 * Feeds system message list items to a BaseQuickAdapter that inflates system_msg_item for each
 * row. convert copies each item's title, content and time into that row's text views.
 */
package com.seltarix.seller.message;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.SystemMessageResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessageResponse.DataBean.ListBean, BaseViewHolder> {
    private Context context;

    /**
     * The list may be null, and it is passed straight to the base adapter along with the row
     * layout id.
     */
    public SystemMsgAdapter(Context context, @Nullable List<SystemMessageResponse.DataBean.ListBean> data) {
        super(R.layout.system_msg_item, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SystemMessageResponse.DataBean.ListBean item) {
        TextView tvItemTitle = helper.getView(R.id.tv_item_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        LinearLayout linearLayout = helper.getView(R.id.ll_to_detail);
        tvItemTitle.setText(item.title);
        tvContent.setText(item.content);
        tvTime.setText(item.pdatetime);
    }
}
