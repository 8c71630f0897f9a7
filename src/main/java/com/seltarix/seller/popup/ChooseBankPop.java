/*
 * Filled from the dialogs_banks string array, which feeds a ChooseBankAdapter in a vertical
 * RecyclerView. create() sets the context so that apply() can run initAttributes: a full-width,
 * content-height sheet, dimmed behind, that closes on outside taps or back and slides with
 * BottomTranAnim. The list positions map one to one onto the array, so a row tap can report the
 * bank name directly.
 */
package com.seltarix.seller.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltarix.seller.R;
import com.seltarix.seller.mine.mineadapter.ChooseBankAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet listing the banks; a choice is checked, passed to the listener, and closes it.
 */
public class ChooseBankPop extends BasePopup<ChooseBankPop> {

    private OnChooseBankListener mOnChooseBankListener;

    /**
     * The context is set at creation because setContentView in initAttributes inflates through it.
     */
    public static ChooseBankPop create(Context context) {
        return new ChooseBankPop().setContext(context);
    }

    public interface OnChooseBankListener {
        void onChooseBank(String bankName);
    }

    /**
     * Must be set before the user taps a row, since onItemClick calls it without checking.
     */
    public void setOnChooseBankListener(OnChooseBankListener listener) {
        this.mOnChooseBankListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_choose_bank, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.BottomTranAnim);
    }

    @Override
    protected void initViews(View view, ChooseBankPop basePopup) {
        // Arrays.asList keeps the array's order, so a position indexes straight into the bank
        // names.
        final List<String> banks = Arrays.asList(view.getResources().getStringArray(R.array.dialogs_banks));
        final ChooseBankAdapter adapter = new ChooseBankAdapter(banks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // Marks the row, reports the name, then dismisses; onDismiss then removes the dim.
                adapter.setSelectPosition(position);
                mOnChooseBankListener.onChooseBank(banks.get(position));
                dismiss();
            }
        });
        RecyclerView rv_bank = view.findViewById(R.id.rv_bank);
        rv_bank.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rv_bank.setAdapter(adapter);
    }
}
