/*
 * Shows bank names as a list and marks the chosen row with a check drawable at the right of its
 * text. setSelectPosition stores an adapter position and redraws every row, and convert compares
 * each row's position against it. The starting value of -1 matches no row, so nothing is checked
 * until a position is set.
 */
package com.seltarix.seller.mine.mineadapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltarix.seller.R;
import com.seltarix.seller.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChooseBankAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private int select=-1;
    private final Drawable check;

    public ChooseBankAdapter(@Nullable List<String> data) {
        super(R.layout.item_choose_bank, data);
        // The drawable is loaded once and shared by every row that shows the check.
        check = UIUtils.mContext.getResources().getDrawable(R.drawable.ic_check);
        // 设置选中drawable大小
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
    }

    @Override
    protected void convert(BaseViewHolder helper, String bank) {
        ImageView iv = helper.getView(R.id.iv_bank_icon);
        TextView tv = helper.getView(R.id.tv_bank_name);
        if (helper.getAdapterPosition()==select){
            tv.setCompoundDrawables(null,null,check,null);
        }else {
            // Both branches must set the drawables, because a reused row view may still carry the
            // check from the position it showed before.
            tv.setCompoundDrawables(null,null,null,null);
        }
        tv.setText(bank);
    }
    public void setSelectPosition(int position){
        this.select=position;
        notifyDataSetChanged();
    }
}
