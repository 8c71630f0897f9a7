/*
 * Collects bank card details (bank, branch, card number, holder name, mobile and ID number),
 * prefills every field from the starting intent and posts them to shop/user/setShopCard. The bank
 * comes from a ChooseBankPop picker; the other five values come from inputs that are each watched
 * by a CardTextWatcher calling back into onInputChange. onInputChange alone decides whether the
 * title bar's submit text is clickable, and it requires a chosen bank plus all five trimmed inputs
 * to be non-empty. A reply whose is_success equals 1 shows a toast, posts a BindCardEvent and
 * closes the screen.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.BindCardResponse;
import com.seltarix.seller.mine.event.BindCardEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.popup.ChooseBankPop;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class BindCardActivity extends BaseActivity implements OnInputChangeListener {
    @BindView(R.id.tv_bank_hint)
    TextView mTvBankHint;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.et_create_bank)
    InputEditext mEtCreateBank;
    @BindView(R.id.til_create_bank)
    TextInputLayout mTilCreateBank;
    @BindView(R.id.et_card_no)
    InputEditext mEtCardNo;
    @BindView(R.id.til_card_no)
    TextInputLayout mTilCardNo;
    @BindView(R.id.et_name)
    InputEditext mEtName;
    @BindView(R.id.til_name)
    TextInputLayout mTilName;
    @BindView(R.id.et_mobile)
    InputEditext mEtMobile;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.et_id_no)
    InputEditext mEtIdNo;
    @BindView(R.id.til_id_no)
    TextInputLayout mTilIdNo;
    /**
     * Set only by a bank pick or a non-empty prefilled bank and never reset, so once it is true
     * the bank condition in onInputChange stays met.
     */
    private boolean isSelectBank;

    private ChooseBankPop  mChooseBankPop;

    /**
     * Any of these may be null; getStringExtra then returns null and setText leaves that field
     * empty.
     */
    public static void startIntent(Context context, String bank, String branch,
                                   String card_number, String name, String mobile,
                                   String identification) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("bank", bank);
        intent.putExtra("branch", branch);
        intent.putExtra("card_number", card_number);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("identification", identification);
        context.startActivity(intent);
    }

    @Override protected int provideLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override protected void init() {
        setModuleTitle("我的银行卡");
        showTopRightText("提交");
        // Submit starts grey and unclickable; onInputChange later sets both together.
        getTopRightText().setClickable(false);
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

        mEtCreateBank.addTextChangedListener(new CardTextWatcher(mTilCreateBank, this));
        mEtCardNo.addTextChangedListener(new CardTextWatcher(mTilCardNo, this));
        mEtName.addTextChangedListener(new CardTextWatcher(mTilName, this));
        mEtMobile.addTextChangedListener(new CardTextWatcher(mTilMobile, this));
        mEtIdNo.addTextChangedListener(new CardTextWatcher(mTilIdNo, this));

        // Runs after the watchers are attached, so each setText fires onInputChange. At that point
        // isSelectBank is still false, so submit stays disabled here.
        getIntentData();
        initPop();

        UIUtils.clearCursorVisible(mEtCardNo);
        UIUtils.clearCursorVisible(mEtCreateBank);
        UIUtils.clearCursorVisible(mEtIdNo);
        UIUtils.clearCursorVisible(mEtMobile);
        UIUtils.clearCursorVisible(mEtName);
    }

    private void getIntentData(){
        mTvBankName.setText(getIntent().getStringExtra("bank"));
        mEtCreateBank.setText(getIntent().getStringExtra("branch"));
        mEtCardNo.setText(getIntent().getStringExtra("card_number"));
        mEtName.setText(getIntent().getStringExtra("name"));
        mEtMobile.setText(getIntent().getStringExtra("mobile"));
        mEtIdNo.setText(getIntent().getStringExtra("identification"));
    }

    private void initPop(){
        // Created once and reused for every tap on the bank row.
        mChooseBankPop =ChooseBankPop.create(this).apply();
        mChooseBankPop.setOnChooseBankListener(new ChooseBankPop.OnChooseBankListener() {
            @Override
            public void onChooseBank(String bankName) {
                mTvBankName.setTextColor(UIUtils.getColor(R.color.FF353049));
                mTvBankName.setText(bankName);
                // The flag is set before onInputChange so that the re-check sees the bank as
                // chosen.
                isSelectBank = true;
                onInputChange();
            }
        });

        // A prefilled bank counts as selected. This is set after the prefill's onInputChange()
        // calls, so it runs it once more.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("bank"))){
            isSelectBank = true;
            onInputChange();
        }
    }

    @OnClick(R.id.rl_bank_name)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_name:
                //选择所属银行
                mChooseBankPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override protected void onClickTopRightText(View v) {
        bindCard();
    }

    private void bindCard(){
        showLoading();
        BaseRequestObject request = new BaseRequestObject();
        // Values are sent untrimmed although onInputChange trims when it checks for emptiness, so
        // a name of " A " passes the check and is posted with its spaces.
        request.put("name",mEtName.getText().toString());
        request.put("identification",mEtIdNo.getText().toString());
        request.put("mobile",mEtMobile.getText().toString());
        // The bank is read back from the label, so the posted value is whatever the picker or the
        // prefill last put there.
        request.put("bank",mTvBankName.getText().toString());
        request.put("branch",mEtCreateBank.getText().toString());
        request.put("card_number",mEtCardNo.getText().toString());
        OKNetUtils.doPost(this, "shop/user/setShopCard", request, new GetDataCallback<BindCardResponse>() {
            @Override public void onSuccess(BindCardResponse response) {
                hideLoading();
                // Only is_success equal to 1 counts as bound; any other value just hides loading
                // and leaves the form open with no message.
                if (response.getData().getIs_success()==1){
                    UIUtils.showToast("绑定成功");
                    EventBus.getDefault().post(new BindCardEvent());
                    finish();
                }
            }

            @Override public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                // Non-200 replies show the server's message as a short toast, while network errors
                // only hide loading.
                T.showShort(BindCardActivity.this, message);
            }
        });
    }

    /**
     * Called by every CardTextWatcher after an edit, after a bank pick and after a prefilled bank.
     * For example, with a bank chosen and every field filled except the ID number, isEnable is
     * false and the text stays grey.
     */
    @Override public void onInputChange() {
        int colorId=R.color.D2D3DE;
        boolean isEnable=isSelectBank
                &&!TextUtils.isEmpty(mEtCreateBank.getText().toString().trim())
                &&!TextUtils.isEmpty(mEtCardNo.getText().toString().trim())
                &&!TextUtils.isEmpty(mEtName.getText().toString().trim())
                &&!TextUtils.isEmpty(mEtMobile.getText().toString().trim())
                &&!TextUtils.isEmpty(mEtIdNo.getText().toString().trim());
        if (isEnable){
            colorId=R.color.FFFFBF00;
        }

        // Only clickability changes, not the enabled flag, so the colour set next is the only
        // visual sign of the state.
        getTopRightText().setClickable(isEnable);
        getTopRightText().setTextColor(UIUtils.getColor(colorId));

    }
}
