/*
 * Fills each help-center row with three values of its entry: the index, the title and the content,
 * each in its own text view.
 */
package com.seltarix.seller.mine.mineadapter;

import android.support.annotation.Nullable;

import com.seltarix.seller.R;
import com.seltarix.seller.entity.HelpCenterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterBean,BaseViewHolder>{
    public HelpCenterAdapter(@Nullable List<HelpCenterBean> data) {
        super(R.layout.item_help_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpCenterBean item) {
        // Each setText returns the same helper, so the three calls can be chained.
        helper.setText(R.id.tv_question,item.getIndex())
                .setText(R.id.tv_question_name,item.getTitle())
                .setText(R.id.tv_question_content,item.getContent());
    }
}
