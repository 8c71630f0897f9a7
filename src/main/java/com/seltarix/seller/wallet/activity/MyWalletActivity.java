/*
 * Shows the seller's wallet balances and runs the withdrawal flow through a chain of popups and
 * network calls. getMyAccoun loads the three balance strings, writes them into the views through
 * initData, and then builds all popups in initPop. The withdraw area opens the method chooser,
 * whose choice sets cashWithDrawalType and triggers checkBindStatus. The bind and password flags
 * returned there decide, in alipayAbout or bankCardAbout, whether the user sees the withdraw
 * popup, the set-password dialog or a bind popup. A successful bind re-enters the same decision,
 * and a successful withdrawal reloads the account.
 */
package com.seltarix.seller.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.BindAlipayResponse;
import com.seltarix.seller.bean.CashWithdrawalResponse;
import com.seltarix.seller.bean.CheckBindStatusResponse;
import com.seltarix.seller.bean.GetMyAccountResponse;
import com.seltarix.seller.dialog.CashWithdrawDialog;
import com.seltarix.seller.dialog.SetWithdrawalPwdDialog;
import com.seltarix.seller.mine.ChangePwdActivity;
import com.seltarix.seller.mine.event.ChangePwdEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.popup.ChooseWithDrawPop;
import com.seltarix.seller.popup.InputBankPop;
import com.seltarix.seller.popup.InputZfbAccountPop;
import com.seltarix.seller.popup.WithdrawPop;
import com.seltarix.seller.utils.UIUtils;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.tv_wallet_balance)
    TextView mTvWalletBalance;
    @BindView(R.id.tv_wallet_balance_settling)
    TextView mTvWalletBalanceSettling;
    @BindView(R.id.tv_wallet_balance_withdraw)
    TextView mTvWalletBalanceWithdraw;

    /**
     * The popups are only assigned in initPop, which runs after a successful account load, and
     * each later successful load replaces them with new instances.
     */
    private ChooseWithDrawPop mMorePop;
    private InputZfbAccountPop mInputZfbAccountPop;
    private InputBankPop mBankPop;
    @BindView(R.id.withdraw_bitton_area)
    RelativeLayout buttonArea;
    @BindView(R.id.withdraw_btn)
    TextView withdraw_btn;
    private WithdrawPop withdrawPop;

    /**
     * 账户余额
     */
    private String balance = "";
    //可提现的余额
    private String cashWithdrawal = "";
    //待结算的余额
    private String settlement = "";
    //    1: 银行卡  2: 支付宝
    private int cashWithDrawalType = 0;
    /**
     * 账号状态 收款账号 绑定银行卡
     */
    private int isBindCard;

    /**
     * 账号状态 收款账号 绑定支付宝
     */
    private int isBindAlipay;
    /**
     * 账号状态 是否设置密码
     */
    private int isPayPassword;

    public static void startIntent(Context ctx) {
        Intent intent = new Intent(ctx, MyWalletActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void init() {
        setModuleTitle("我的收支");
        showTopRightImg(R.drawable.ic_help_wallet);
        showTopRightText("资金明细");
        getTopRightText().setTextColor(UIUtils.getColor(R.color.FF24272B));
        // The account request is asynchronous, and its callback hides the loading state shown on
        // the next line; the popups exist only once this request succeeds.
        getMyAccoun();
        showLoading();
    }

    /**
     * 初始化弹窗
     */
    private void initPop() {
        mMorePop = new ChooseWithDrawPop()
                .setContext(this)
                .apply();

        mMorePop.setConfirmListener(new ChooseWithDrawPop.OnConfrimListener() {
            @Override
            public void onConfirm(int pos) {
                mMorePop.dismiss();
                // Position 0 selects Alipay (type 2) and position 1 selects bank card (type 1);
                // any other position keeps the previous type, and while the type is still 0
                // checkBindStatus opens nothing.
                if (pos == 0) {

                    cashWithDrawalType = 2;
                } else if (pos == 1) {

                    cashWithDrawalType = 1;
                }
                showLoadingDialog();
                checkBindStatus();
            }
        });

        mInputZfbAccountPop = InputZfbAccountPop
                .create(this)
                .apply();

        mInputZfbAccountPop.setOnZfbPopListener(new InputZfbAccountPop.OnZfbPopListener() {
            @Override
            public void onBack() {
                mInputZfbAccountPop.dismiss();
                // Reopens the method chooser 200 ms after this popup is dismissed, anchored to the
                // bottom of the withdraw area; the bank and withdraw popups go back the same way.
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);
            }

            @Override
            public void onBindZfb(String zfbAccount) {
                showLoadingDialog();
                bindAlipay(zfbAccount);
            }
        });
        mBankPop = InputBankPop
                .create(this)
                .apply();

        mBankPop.setOnBankCardSubmitListener(new InputBankPop.OnBankCardSubmitListener() {
            @Override
            public void onReturnBack() {
                mBankPop.dismiss();
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);
            }

            @Override
            public void onSubmit(String trueName, String identification, String mobile, String bank, String branch, String number) {
                showLoadingDialog();
                // identification身份证号码   mobile手机号 bank开户行  branch支行地址 card_number银行卡号
                bindBankCard(trueName, identification, mobile, bank, branch, number);
            }
        });

        withdrawPop = WithdrawPop.create(this).apply();
        withdrawPop.setOnZfbSubmitListener(new WithdrawPop.OnZfbSubmitListener() {
            @Override
            public void onReturnBack() {
                withdrawPop.dismiss();
                buttonArea.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMorePop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                    }
                }, 200);
            }

            @Override
            public void onSubmit(String money, String password) {
                showLoadingDialog();
                // The amount and password go to cashWithdrawal, which adds the withdrawal type
                // picked in the chooser.
                cashWithdrawal(money, password);
            }
        });
    }

    @OnClick(R.id.withdraw_bitton_area)
    public void onViewClicked(View view) {
        // Only the withdraw area is bound to this handler, and mMorePop must already exist, which
        // holds once the account load has succeeded.
        switch (view.getId()) {
            case R.id.withdraw_bitton_area:
                mMorePop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void showHelpDialog() {
        new CashWithdrawDialog(this).show();
    }

    @Override
    protected void onClickToprightImg(View view) {
        showHelpDialog();
    }

    @Override
    protected void onClickTopRightText(View view) {
        WalletFlowActivity.startIntent(this);
    }

    //=================================================接口=================================================

    /**
     * 收款账户相关 支付宝提现账号 绑支付宝
     */
    public void alipayAbout() {
        // 已绑定支付宝且设置过提现密码 可跳转提现
        if (1 == isBindAlipay && 1 == isPayPassword) {
            // Flags are 1 or 0 as set by checkBindStatus or bindAlipay; with a bound account and a
            // password set, the withdraw popup opens after 200 ms.
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    withdrawPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
        // 已绑定支付宝 但是没有设置提现密码 需要设置
        else if (1 == isBindAlipay && 0 == isPayPassword) {
            // Example: is_bind_alipay 1 with is_pay_password 0 lands here, so a withdrawal
            // password must be set before the withdraw popup can appear.
            showSetPwdDialig();
        }
        //没绑定的  跳转绑定 直接 再次绑定
        else if (0 == isBindAlipay) {
            // An unbound account opens the Alipay input popup; a flag value other than 0 or 1
            // matches no branch, and nothing is shown.
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mInputZfbAccountPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
    }

    /**
     * 收款账户相关 银行卡提现账号 绑银行卡
     */
    public void bankCardAbout() {
        // 已绑定银行卡且设置过提现密码 可跳转提现
        if (1 == isBindCard && 1 == isPayPassword) {
            // Follows the same three branches as alipayAbout, using isBindCard in place of
            // isBindAlipay and the bank popup for the unbound case.
            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    withdrawPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
        // 已绑定银行卡 但是没有设置提现密码 需要设置
        else if (1 == isBindCard && 0 == isPayPassword) {
            showSetPwdDialig();
        }
        //没绑定的  跳转绑定 直接 再次绑定
        else if (0 == isBindCard) {

            buttonArea.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBankPop.showAtLocation(buttonArea, Gravity.BOTTOM, 0, 0);
                }
            }, 200);
        }
    }

    /**
     * 检测账号状态 判断是否绑定账户和设置密码
     */
    public void checkBindStatus() {
        // Sends an empty request; the callers show the loading dialog first, and each callback
        // path hides it.
        OKNetUtils.doPost(this, "shop/user/checkBindStatus", new BaseRequestObject(), new GetDataCallback<CheckBindStatusResponse>() {
            @Override
            public void onSuccess(CheckBindStatusResponse response) {
                hideLoadingDialog();
                /**
                 * 当前状态对账户是否关联 如果有关联  进一步判断 账户是否绑定支付宝 银行卡 且判断是否设置了提现密码
                 */

                isBindCard = response.Data.is_bind_card;
                // All three flags are overwritten from the server on each check, so values set
                // locally by a bind call are replaced here.
                isBindAlipay = response.Data.is_bind_alipay;
                isPayPassword = response.Data.is_pay_password;

                // Routes on the type picked in the chooser; with type 0 the flags are stored but
                // no popup opens.
                if (2 == cashWithDrawalType) {
                    alipayAbout();
                } else if (1 == cashWithDrawalType) {
                    bankCardAbout();
                }

            }

            @Override
            public void onError(Response response) {
                // A transport failure only hides the dialog, so the user stays where they were
                // with no message.
                hideLoadingDialog();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }

    /**
     * 提交提现申请
     */
    public void cashWithdrawal(String money, String payPwd) {
        BaseRequestObject request = new BaseRequestObject();
        request.put("pay_password", payPwd);
        request.put("money", money);
        // card_type carries cashWithDrawalType as a string: "1" for bank card or "2" for Alipay.
        request.put("card_type", String.valueOf(cashWithDrawalType));
        OKNetUtils.doPost(this, "shop/balance/withdrawalApplication", request, new GetDataCallback<CashWithdrawalResponse>() {
            @Override
            public void onSuccess(CashWithdrawalResponse response) {
                hideLoadingDialog();
                // On success the full-screen loading state replaces the dialog while getMyAccoun
                // reloads the balances, which also rebuilds every popup.
                showLoading();
                withdrawPop.dismiss();
                getMyAccoun();
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }


    /**
     * 绑定支付宝账号 提现
     */
    public void bindAlipay(String alipayNumber) {
        BaseRequestObject request = new BaseRequestObject();
        request.put("alipay_number", alipayNumber);
        OKNetUtils.doPost(this, "shop/user/setAlipay", request, new GetDataCallback<BindAlipayResponse>() {
            @Override
            public void onSuccess(BindAlipayResponse response) {
                hideLoadingDialog();
                // Only is_success equal to 1 counts as bound; the flag is then set locally, and
                // alipayAbout continues to the withdraw popup or the set-password dialog depending
                // on isPayPassword.
                if (1 == response.Data.is_success) {
                    showMsg("绑定成功");
                    isBindAlipay = 1;
                    mInputZfbAccountPop.dismiss();
                    alipayAbout();
                } else {
                    isBindAlipay = 0;
                    showMsg("对不起，绑定失败");
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showMsg("对不起，绑定失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }


    /**
     * 绑定银行卡 提现
     */
    public void bindBankCard(String trueName, String identification, String mobile, String bank, String branch, String number) {
        BaseRequestObject request = new BaseRequestObject();
        request.put("name", trueName);
        request.put("identification", identification);
        request.put("mobile", mobile);
        request.put("bank", bank);
        request.put("branch", branch);
        request.put("card_number", number);
        // The response is parsed with the same type as the Alipay bind and checked the same way.
        OKNetUtils.doPost(this, "shop/user/setShopCard", request, new GetDataCallback<BindAlipayResponse>() {
            @Override
            public void onSuccess(BindAlipayResponse response) {
                hideLoadingDialog();
                if (1 == response.Data.is_success) {
                    showMsg("绑定成功");
                    isBindCard = 1;
                    mBankPop.dismiss();
                    // With isBindCard now 1, bankCardAbout moves on to the set-password dialog or
                    // the withdraw popup.
                    bankCardAbout();
                } else {
                    isBindCard = 0;
                    showMsg("对不起，绑定失败");
                }
            }

            @Override
            public void onError(Response response) {
                hideLoadingDialog();
                showMsg("对不起，绑定失败");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
            }
        });
    }


    /**
     * 初始化从网络获取的数据
     */
    private void initData() {
        // The three balance strings are shown exactly as received, without formatting.
        mTvWalletBalance.setText(balance);
        mTvWalletBalanceWithdraw.setText(cashWithdrawal);
        mTvWalletBalanceSettling.setText(settlement);
        // Only these four spellings count as nothing to withdraw; for example "0.00" disables both
        // the area and the button, while "12.50" enables them.
        if ("".equals(cashWithdrawal) || "0".equals(cashWithdrawal) || "0.0".equals(cashWithdrawal) || "0.00".equals(cashWithdrawal)) {
            buttonArea.setEnabled(false);
            withdraw_btn.setEnabled(false);
        } else {
            buttonArea.setEnabled(true);
            withdraw_btn.setEnabled(true);
        }
    }

    /**
     * 设置提现密码  view
     */
    public void showSetPwdDialig() {
        SetWithdrawalPwdDialog dialog = new SetWithdrawalPwdDialog(MyWalletActivity.this);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Confirming closes the dialog and opens ChangePwdActivity with the argument 2.
                ChangePwdActivity.start(MyWalletActivity.this, 2);
            }
        });
        dialog.show();
    }

    @Subscribe
    public void onChangePwd(ChangePwdEvent event) {
        // Re-reads the flags from the server and reruns the same routing for the withdrawal type
        // chosen earlier.
        showLoadingDialog();
        checkBindStatus();
    }


    public String getCashWithdrawal() {
        return cashWithdrawal;
    }

    /**
     * 获取当前我的账户状态 和 账户余额  代处理余额和账户的提现余额
     */
    public void getMyAccoun() {
        // Success stores the balances, refreshes the views and then rebuilds the popups, in that
        // order.
        OKNetUtils.doPost(this, "shop/balance/myAccount", new BaseRequestObject(), new GetDataCallback<GetMyAccountResponse>() {
            @Override
            public void onSuccess(GetMyAccountResponse response) {
                hideLoading();
                /**
                 * 账户余额
                 */
                balance = response.Data.balance;
                //可提现的余额
                cashWithdrawal = response.Data.cash_withdrawal;
                //待结算的余额
                settlement = response.Data.settlement;
                initData();
                initPop();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
                // A transport failure shows the network-error layout, while a non-200 code shows
                // the general error layout together with the server message.
                showInternetErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                showErrorLayout();
                showMsg(msg);
            }
        });
    }

}
