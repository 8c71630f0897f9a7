/*
 * Binds logistics tracking entries into rows of the logistics_item layout through SingleAdapter,
 * drawing the row at position 0 with a red point and red location text and every later row in
 * grey. The row count given to the RecyclerView comes only from setItemCount, not from the list,
 * so until a caller sets it the adapter reports zero rows.
 */
package com.seltarix.seller.order.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.baseadapter.recycler.RyViewHolder;
import com.seltarix.seller.base.baseadapter.recycler.SingleAdapter;
import com.seltarix.seller.bean.SaleDetailResponse;
import com.seltarix.seller.utils.UIUtils;

import java.util.List;

public class LogisticsAdapter extends SingleAdapter<SaleDetailResponse.DataBean.LogisticsBean> {
    private List<SaleDetailResponse.DataBean.LogisticsBean> mdatas;

    private int itemCount;

    @Override
    public int getItemCount() {
        // Returns the count stored by setItemCount rather than the list size, so a caller can show
        // fewer rows than the list holds.
        return itemCount;
    }

    public LogisticsAdapter(Context context, List<SaleDetailResponse.DataBean.LogisticsBean> mDatas) {
        super(context, R.layout.logistics_item, mDatas);
        mdatas = mDatas;
    }

    @Override
    protected void convert(RyViewHolder holder, SaleDetailResponse.DataBean.LogisticsBean item, int position) {

        ImageView point = holder.getView(R.id.point);
        TextView logisticLocation = holder.getView(R.id.logisticLocation);
        // Colours are set on each bind in both branches, so a recycled row that was red is reset
        // to grey.
        if (position == 0) {
            point.setImageResource(R.drawable.point_red);
            logisticLocation.setTextColor(UIUtils.getColor(R.color.app_243_56_56));
        } else {
            point.setImageResource(R.drawable.point_grey);
            logisticLocation.setTextColor(UIUtils.getColor(R.color.app_100_100_100));
        }


        // Only the text is replaced here, so the colour chosen above stays on the location view.
        holder.setText(R.id.logisticLocation, item.getContext())
                .setText(R.id.logisticTime, item.getTime());

    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
