/*
 * Shows the seller's bound bank card or an empty state, and opens BindCardActivity to change or
 * add a card. On start it shows the empty state and fetches the card. A successful reply fills the
 * labels, switches to the card view and keeps every card field so the change button can pass them
 * on. Any failure reverts to the empty state. isRegistEvent returns true and onBindCard subscribes
 * to BindCardEvent, which re-runs the fetch.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetMyCardResponse;
import com.seltarix.seller.dialog.CancleBindDialog;
import com.seltarix.seller.mine.event.BindCardEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.UIUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class MyBankCardActivity extends BaseActivity {


    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_create_name)
    TextView mTvBankCreateName;
    @BindView(R.id.tv_card_no)
    TextView mTvCardNo;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.ll_empty_card)
    LinearLayout mLlEmptyCard;

    /**
     * Card details from the last successful fetch. They stay empty strings until then, so the
     * change button passes empty values if no card has loaded.
     */
    private String bank = "";
    private String branch = "";
    private String card_number = "";
    private String name = "";
    private String mobile = "";
    private String identification = "";

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_bank_acrd;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("我的银行卡");
        // The empty state is shown until the reply arrives, and again on any failure.
        showCard(false);
        getMyCard();
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyBankCardActivity.class));
    }


    private void getMyCard(){
        showLoading();
        BaseRequestObject object = new BaseRequestObject();
        OKNetUtils.doPost(MyBankCardActivity.this, "shop/user/getMyCard", object, new GetDataCallback<GetMyCardResponse>() {
            @Override
            public void onSuccess(GetMyCardResponse response) {
                hideLoading();
                mTvBankName.setText(response.getData().getBank());
                mTvBankCreateName.setText(response.getData().getBranch());
                // The number shown goes through UIUtils.setHideBankNo, while the full number is
                // kept in card_number for editing.
                mTvCardNo.setText(UIUtils.setHideBankNo(response.getData().getCard_number()));
                showCard(true);

                bank = response.getData().getBank();
                branch = response.getData().getBranch();
                card_number = response.getData().getCard_number();
                name = response.getData().getName();
                mobile = response.getData().getMobile();
                identification = response.getData().getIdentification();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                showCard(false);
            }

            @Override
            public void onCodeNot200(String message) {
                hideLoading();
                showCard(false);
            }
        });
    }

    private void showCard(boolean isHasCard) {
        if (isHasCard) {
            mLlCard.setVisibility(View.VISIBLE);
            mLlEmptyCard.setVisibility(View.GONE);
        } else {
            mLlCard.setVisibility(View.GONE);
            mLlEmptyCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.change_bitton_area,R.id.tv_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_bitton_area:
                // Passes the current card details so the bind screen starts prefilled.
                BindCardActivity.startIntent(MyBankCardActivity.this,bank,branch,card_number,name,mobile,identification);
                break;
            case R.id.tv_add_card:
                // Adding a card passes six empty strings, so the bind screen starts blank.
                BindCardActivity.startIntent(MyBankCardActivity.this,"","","","","","");
                break;
        }
    }

    /**
     * Only a local confirmation: confirming dismisses the dialog, shows a toast and switches to
     * the empty state, and no request is sent.
     */
    private void showCancleDialog() {
        final CancleBindDialog cancleBindDialog = new CancleBindDialog(MyBankCardActivity.this, "提示", "您确认要解绑银行卡吗?");
        cancleBindDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleBindDialog.dismiss();
                UIUtils.showToast("解绑成功");
                showCard(false);
            }
        });
        cancleBindDialog.show();
    }

    @Subscribe
    public void onBindCard(BindCardEvent bindCardEvent) {
        getMyCard();
    }

}
