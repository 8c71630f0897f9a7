/*
 * Binds each capital-detail row to item_wallet_flow, turning the row's numeric type, card type and
 * status codes into Chinese labels.
 */
package com.seltarix.seller.wallet.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.seltarix.seller.R;
import com.seltarix.seller.bean.GetBalanceCapitalDetailResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资金明细 rows. type 1 is a withdrawal to card_type 1 (bank card) or 2 (Alipay), type 2 an income;
 * status 0 is in progress, 1 done, any other value failed.
 */
public class WalletFlowAdapter extends BaseQuickAdapter<GetBalanceCapitalDetailResponse.DataBean.ListBean, BaseViewHolder> {

    public WalletFlowAdapter(@Nullable List<GetBalanceCapitalDetailResponse.DataBean.ListBean> data, Context context) {
        super(R.layout.item_wallet_flow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBalanceCapitalDetailResponse.DataBean.ListBean item) {
        boolean withdraw = item.type == 1;
        // A withdrawal with any card_type other than 2 is labelled as a bank card. Only type 1
        // gets a minus sign, so any type other than 1 shows as income with a plus.
        helper.setText(R.id.tv_flow_title, withdraw ? (item.card_type == 2 ? "提现到支付宝" : "提现到银行卡") : "收入")
                .setText(R.id.tv_flow_time, item.atime)
                .setText(R.id.tv_flow_money, (withdraw ? "-" : "+") + item.money)
                .setText(R.id.tv_flow_status, item.status == 0 ? "处理中" : item.status == 1 ? "已完成" : "失败");
    }
}
