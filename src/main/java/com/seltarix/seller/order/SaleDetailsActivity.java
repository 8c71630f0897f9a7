/*
 * Shows one sales order to the seller and lets them ship it, copy its tracking number or expand
 * its tracking history. start packs the status code, order id and auction flag into intent extras.
 * init reads them and applies changeUi with the intent status so the screen has a layout before
 * any reply arrives, then builds the logistics list and posts the detail request. The reply fills
 * the product, logistics, buyer and time fields and applies changeUi again with the server status.
 * The logistics list object is shared with the adapter, whose item count decides how many entries
 * are shown.
 */
package com.seltarix.seller.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.SaleDetailResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.order.adapter.LogisticsAdapter;
import com.seltarix.seller.order.event.DeliverEvent;
import com.seltarix.seller.weight.FullyLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 销售单详情
 */

public class SaleDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_sale_status)
    TextView tvSaleStatus;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_order_pic)
    ImageView ivOrderPic;
    @BindView(R.id.tv_order_artname)
    TextView tvOrderArtname;
    @BindView(R.id.tv_order_artinfo)
    TextView tvOrderArtinfo;
    @BindView(R.id.tv_order_artprice)
    TextView tvOrderArtprice;
    @BindView(R.id.tv_order_prodcount)
    TextView tvOrderProdcount;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_num)
    TextView tvLogisticsNum;
    @BindView(R.id.tv_logistics_copy)
    TextView tvLogisticsCopy;
    @BindView(R.id.item_logistics)
    LinearLayout itemLogistics;
    @BindView(R.id.show_logistics_list)
    RelativeLayout showLogisticsList;
    @BindView(R.id.show_more)
    TextView showMore;
    @BindView(R.id.contacts)
    TextView contacts;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.send_time)
    TextView sendTime;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.iv_sale_status)
    ImageView ivSaleStatus;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.v_logistic)
    View v_logistic;

    /**
     * Order status as a string code. changeUi handles "1" to "5", and any other value takes the
     * closed branch.
     */
    private String type;
    /**
     * Sent as the "id" parameter of the detail request and passed on to DeliverActivity when the
     * seller ships.
     */
    private String orderid;
    /**
     * Sent as the request's "type" parameter; onViewClicked compares it with "2" to choose the
     * flag it hands to DeliverActivity.
     */
    private String is_aution;
    /**
     * The same instance is handed to the adapter in init, so it must be changed in place (clear,
     * addAll) rather than reassigned, or the adapter keeps reading the old list.
     */
    private List<SaleDetailResponse.DataBean.LogisticsBean> logistics = new ArrayList<>();
    /**
     * Its item count can be lower than the list size, which is how the list is cut to three
     * entries until show_more is tapped.
     */
    private LogisticsAdapter adapter;

    /**
     * The status must not be null: init passes it straight to changeUi, which calls equals on it.
     */
    public static void start(Context context, String status, String orderid, String is_aution) {
        Intent intent = new Intent(context, SaleDetailsActivity.class);
        intent.putExtra("type", status);
        intent.putExtra("orderid", orderid);
        intent.putExtra("is_aution", is_aution);
        context.startActivity(intent);
    }

    @OnClick({R.id.show_more, R.id.tv_logistics_copy, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_more:
                // Raises the item count to the full list size, so with five entries the list grows
                // from three rows to five. The button then hides because nothing is left to
                // reveal.
                adapter.setItemCount(logistics.size());
                adapter.notifyDataSetChanged();
                showMore.setVisibility(View.GONE);
                break;
            case R.id.tv_send:
                // When delivery completes, the DeliverEvent handled in onDeliverEvent closes this
                // screen too. DeliverActivity reads "1" as an auction order, this screen gets "2".
                DeliverActivity.start(this, orderid, "2".equals(is_aution) ? "1" : "0");
                break;
            case R.id.tv_logistics_copy:
                // After a reply, the copy button is visible only when the express number was
                // non-empty, so the copied text is that number, never the placeholder.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvLogisticsNum.getText());
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
        }

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_sale_details;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Subscribe
    public void onDeliverEvent(DeliverEvent event){
        finish();
    }

    @Override
    protected void init() {
        type = getIntent().getStringExtra("type");
        orderid = getIntent().getStringExtra("orderid");
        is_aution = getIntent().getStringExtra("is_aution");

        setModuleTitle("订单详情");
        showLoading();
        // Applied with the intent status first, so the header and section visibility are right
        // while the request is still loading.
        changeUi(type);

        recycler.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new LogisticsAdapter(this, logistics);
        recycler.setAdapter(adapter);
        // Runs last because onSuccess uses the adapter created just above.
        getSaleDetails();
    }


    /**
     * Posts the order id and auction flag to "shop/order/detail" and renders the reply. Success
     * ends with hideLoading; the two failure callbacks call hideLoadingDialog and then show an
     * error layout.
     */
    private void getSaleDetails() {
        BaseRequestObject params = new BaseRequestObject();
        params.put("id", orderid);
        params.put("type", is_aution);
        OKNetUtils.doPost(this, "shop/order/detail", params, new GetDataCallback<SaleDetailResponse>() {
            @Override
            public void onSuccess(SaleDetailResponse response) {
                SaleDetailResponse.DataBean data = response.getData();
                // The server status overrides the intent one. Branches "3" to "5" never touch
                // showLogisticsList or showMore; the logistics check below shows the list.
                changeUi(data.getOrdertype() + "");
                // Emptied before the refill so a repeated load starts clean. For statuses of 2 or
                // below the list is only cleared and the adapter is not notified.
                logistics.clear();
                Glide.with(SaleDetailsActivity.this).load(data.getProductimg()).into(ivOrderPic);
                tvOrderArtname.setText(data.getProduct_name());
                tvOrderArtinfo.setText(data.getArtinfo());
                tvOrderArtprice.setText(String.valueOf(data.getProdprice()));
                tvOrderProdcount.setText("X" + data.getStocknum());
                // A null company or number shows a placeholder text; any other value goes through
                // string concatenation.
                tvLogistics.setText(data.getExpresstype() == null ? "未查到快递公司" : data.getExpresstype() + "");
                tvLogisticsNum.setText(data.getExpressno() == null ? "未查到快递单号" : data.getExpressno() + "");

                // isEmpty is true for both null and "", so the copy button hides whenever there is
                // no number to copy.
                if (TextUtils.isEmpty(data.getExpressno())) {
                    tvLogisticsCopy.setVisibility(View.GONE);
                } else {
                    tvLogisticsCopy.setVisibility(View.VISIBLE);
                }


                // This check uses the server status, as changeUi above does. Statuses above 2 fill
                // the list: 3 qualifies, while 2 does not.
                if (data.getOrdertype() > 2) {
                    showLogisticsList.setVisibility(View.VISIBLE);
                    // With no entries, the empty notice replaces both the list and the show-more
                    // button.
                    if (data.getLogistics().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        showMore.setVisibility(View.GONE);
                        recycler.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        logistics.addAll(data.getLogistics());
                        adapter.setItemCount(logistics.size());
                        // Example: five entries set the count to 5, then to 3, and show the
                        // button. Two entries keep a count of 2, and showMore keeps whatever
                        // visibility it already had.
                        if (logistics.size() > 3) {
                            adapter.setItemCount(3);
                            showMore.setVisibility(View.VISIBLE);
                        }
                        // Notified once, after the final count is set, so the adapter draws the
                        // truncated count rather than the full one.
                        adapter.notifyDataSetChanged();
                    }
                }

                contacts.setText(data.getMember_name());
                phoneNum.setText(data.getMobile());
                address.setText(data.getAddress_name());
                // Concatenation turns a null field into the literal text "null" after the label,
                // unlike remark, which gets a placeholder.
                orderNumber.setText("订单编号: " + data.getOrdernum() + "");
                orderTime.setText("下单时间: " + data.getCreattime() + "");
                payTime.setText("支付时间: " + data.getPaytime() + "");
                sendTime.setText("发货时间: " + data.getFtime() + "");
                remark.setText(data.getRemark() == null ? "暂无订单备注" : data.getRemark() + "");
                hideLoading();
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
                showInternetErrorLayout();
            }
        });
    }

    /**
     * Maps a status code to the header icon and text and to which sections are visible. "1" hides
     * the send button, logistics, pay time and send time. "2" shows the send button and pay time.
     * "3" to "5" show the logistics block and both times.
     */
    private void changeUi(String type) {
        if (type.equals("1")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_unsend);
            tvSaleStatus.setText("待用户付款");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);
            showLogisticsList.setVisibility(View.GONE);
            showMore.setVisibility(View.GONE);
            payTime.setVisibility(View.GONE);
            sendTime.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_unsend);
            tvSaleStatus.setText("待发货");
            tvSend.setVisibility(View.VISIBLE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);
            showLogisticsList.setVisibility(View.GONE);
            showMore.setVisibility(View.GONE);
            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.GONE);
        } else if (type.equals("3")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_sending);
            tvSaleStatus.setText("已发货");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);

            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已完成");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);

            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else if (type.equals("5")) {
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已取消");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.VISIBLE);
            itemLogistics.setVisibility(View.VISIBLE);

            payTime.setVisibility(View.VISIBLE);
            sendTime.setVisibility(View.VISIBLE);
        } else {
            // A server status such as 6 lands here and hides the logistics header, yet onSuccess
            // still shows the logistics list because 6 > 2.
            ivSaleStatus.setImageResource(R.drawable.icon_sale_done);
            tvSaleStatus.setText("已关闭");
            tvSend.setVisibility(View.GONE);
            v_logistic.setVisibility(View.GONE);
            itemLogistics.setVisibility(View.GONE);

            payTime.setVisibility(View.GONE);
            sendTime.setVisibility(View.GONE);
        }
    }
}
