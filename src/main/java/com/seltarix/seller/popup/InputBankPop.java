/*
 * Collects six bank-card values: name, ID number, mobile, bank, branch and card number. The bank
 * comes from a dialogs_banks list in rv_bank, which a tap on tv_bank shows or hides. A row pick
 * writes the name into tv_bank and hides the list. Submit trims all six and toasts at the first
 * empty one; otherwise it passes them to onSubmit in that order. The input modes let the EditTexts
 * raise the soft keyboard and ask for the window to resize around it.
 */
package com.seltarix.seller.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltarix.seller.R;
import com.seltarix.seller.mine.mineadapter.SelectBankAdapter;
import com.seltarix.seller.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet taking the bank card to withdraw to; the bank is picked from a list that a tap on
 * tv_bank opens. The listener closes it.
 */
public class InputBankPop extends BasePopup<InputBankPop> implements View.OnClickListener {

    /**
     * All view fields are assigned in initViews and are null until apply() runs.
     */
    private EditText et_true_name;
    private EditText et_identification;
    private EditText et_mobile;
    private TextView tv_bank;
    private RecyclerView rv_bank;
    private EditText et_branch;
    private EditText et_number;
    private OnBankCardSubmitListener mOnBankCardSubmitListener;

    /**
     * Sets the context first, because initAttributes inflates through it.
     */
    public static InputBankPop create(Context context) {
        return new InputBankPop().setContext(context);
    }

    public interface OnBankCardSubmitListener {
        void onReturnBack();

        void onSubmit(String trueName, String identification, String mobile, String bank, String branch, String number);
    }

    /**
     * Must be set before back or submit is tapped, since onClick calls it without checking.
     */
    public void setOnBankCardSubmitListener(OnBankCardSubmitListener listener) {
        this.mOnBankCardSubmitListener = listener;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_input_bank, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
        setBackgroundDimEnable(true);
        // setAnimationStyle returns InputBankPop, so the input-mode setters chain onto it.
        setAnimationStyle(R.style.BottomTranAnim)
                .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initViews(View view, InputBankPop basePopup) {
        et_true_name = view.findViewById(R.id.et_true_name);
        et_identification = view.findViewById(R.id.et_identification);
        et_mobile = view.findViewById(R.id.et_mobile);
        tv_bank = view.findViewById(R.id.tv_bank);
        rv_bank = view.findViewById(R.id.rv_bank);
        et_branch = view.findViewById(R.id.et_branch);
        et_number = view.findViewById(R.id.et_number);
        view.findViewById(R.id.tv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_bank.setOnClickListener(this);

        // Arrays.asList keeps the array's order, so a position indexes straight into the bank
        // names.
        final List<String> banks = Arrays.asList(view.getResources().getStringArray(R.array.dialogs_banks));
        final SelectBankAdapter adapter = new SelectBankAdapter(view.getContext(), banks);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // The chosen name is copied into tv_bank, which is what submit reads as the bank.
                // The list then closes.
                adapter.setSelectPosition(position);
                tv_bank.setText(banks.get(position));
                rv_bank.setVisibility(View.GONE);
            }
        });
        rv_bank.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rv_bank.setAdapter(adapter);
    }

    /**
     * Trimming turns whitespace-only input into an empty string, so it fails the submit check.
     */
    private static String text(TextView tv) {
        return tv.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                mOnBankCardSubmitListener.onReturnBack();
                break;
            case R.id.tv_bank:
                // A visible list becomes GONE; GONE or INVISIBLE becomes VISIBLE.
                rv_bank.setVisibility(rv_bank.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_submit:
                // The order here fixes the argument order of onSubmit below. tv_bank is checked
                // like the edit fields, so it counts as filled whenever it shows any text.
                String[] values = {text(et_true_name), text(et_identification), text(et_mobile), text(tv_bank), text(et_branch), text(et_number)};
                for (String value : values) {
                    // Stops at the first empty value with a single toast. For example, if only the
                    // branch is blank, the user sees one toast and onSubmit is not called.
                    if (TextUtils.isEmpty(value)) {
                        UIUtils.showToast("请完善银行卡信息");
                        return;
                    }
                }
                mOnBankCardSubmitListener.onSubmit(values[0], values[1], values[2], values[3], values[4], values[5]);
                break;
        }
    }
}
