/*
 * Shows bank names as a list and colors the selected row's text with one color resource and every
 * other row with a second one. setSelectPosition records an adapter position and redraws every
 * row. The initial -1 matches no row. The stored context is used only to resolve the two colors.
 */
package com.seltarix.seller.mine.mineadapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private int select=-1;
    private Context context;

    public SelectBankAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.select_bank_pop, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String bankName) {
        TextView tv = helper.getView(R.id.tv_bank_name);
        tv.setText(bankName);
        // Both branches set a color, so a reused row view never keeps the highlight of its
        // previous position.
        if (helper.getAdapterPosition()==select){
            tv.setTextColor(context.getResources().getColor(R.color.FFFF9C27));
        }else {
            tv.setTextColor(context.getResources().getColor(R.color.FF353049));
        }
    }

    public void setSelectPosition(int position){
        this.select=position;
        notifyDataSetChanged();
    }
}
