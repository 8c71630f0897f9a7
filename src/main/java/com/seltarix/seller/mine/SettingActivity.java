/*
 * Shows the seller's account settings screen. On init it posts to shop/user/safetyCenter, and
 * refreshUi turns each 0/1 flag in the reply into a row label; the cache size is read locally.
 * onViewClicked routes row taps, and several branches check a row's label text or the isBindMobile
 * field to decide whether a tap does anything, so the labels also serve as state. EventBus
 * handlers update those same labels and fields after binding or password changes made on other
 * screens, without a new request. WeChat binding goes from UMShareAPI authorization through
 * umAuthListener into bindWechat, and logout posts to the server before clearing prefs and opening
 * the login screen.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.LogoutResponse;
import com.seltarix.seller.bean.SettingInfoResponse;
import com.seltarix.seller.dialog.CancleBindDialog;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.mine.event.BindAlipayEvent;
import com.seltarix.seller.mine.event.ChangeBindMobileEvent;
import com.seltarix.seller.mine.event.ChangePwdEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.regist.InputMobileActivity;
import com.seltarix.seller.regist.LoginActivity;
import com.seltarix.seller.utils.DataCleanManager;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.utils.Utils;
import com.seltarix.seller.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_bind_mobile)
    TextView mTvBindMobile;
    @BindView(R.id.tv_bind_wechat)
    TextView mTvBindWechat;
    @BindView(R.id.tv_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_bind_card)
    TextView mTvBindCard;
    @BindView(R.id.tv_bind_alipay)
    TextView mTvBindAlipay;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache;
    @BindView(R.id.tv_loginout)
    TextView mTvLoginout;
    private String mobile;
    /**
     * Stays 0 until the safetyCenter response or a bind event arrives. Until then the password row
     * ignores taps.
     */
    private int isBindMobile;
    /**
     * Created in init; onActivityResult must forward results to it, or the WeChat authorization
     * never reaches umAuthListener.
     */
    private UMShareAPI mShareAPI = null;
    private OverallLoadingDialog mOverallLoadingDialog;
    /**
     * Size text read once in init and quoted in the clear-cache dialog message; stays null if
     * reading it threw.
     */
    private String cacheSize;
    /**
     * Push registration id, taken from prefs, or from JPush and then written back to prefs by
     * init.
     */
    private String mJgRegistId;

    /**
     * No extras are passed, so the screen's state comes only from the safetyCenter request made in
     * init.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("设置");
        mShareAPI = UMShareAPI.get(this);
        // The request is asynchronous, so labels keep their layout text until the reply reaches
        // refreshUi.
        getSettingInfo();
        try {
            // The size is computed twice, once for the field and once for the label; if either
            // call throws, the rest of the try is skipped and only the stack trace is printed.
            cacheSize = DataCleanManager.getTotalCacheSize(getApplicationContext());
            mTvClearCache.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOverallLoadingDialog = new OverallLoadingDialog(this);
        mJgRegistId = PrefUtils.getString(this,"registrationID","");
        // Only when no id is stored is JPush asked, and its answer is saved so later inits read it
        // from prefs.
        if (TextUtils.isEmpty(mJgRegistId)){
            mJgRegistId = JPushInterface.getRegistrationID(this);
            PrefUtils.setString(this,"registrationID",mJgRegistId);
        }
    }

    @OnClick({R.id.rl_bind_mobile, R.id.rl_bind_wechat, R.id.rl_pwd, R.id.rl_bind_card, R.id.rl_bind_alipay, R.id.rl_withdraw, R.id.rl_clear_cache, R.id.rl_about_us, R.id.tv_loginout})
    public void onViewClicked(View view) {
        // Several branches check the visible label text: a row already showing its completed state
        // returns early instead of opening an editor, so the strings written in refreshUi and the
        // event handlers must stay identical to the ones compared here.
        switch (view.getId()) {
            case R.id.rl_bind_mobile:
                if ("已绑定".equals(mTvBindMobile.getText())) {
                    return;
                }
                InputMobileActivity.start(this, 4);
                break;
            case R.id.rl_bind_wechat:
                if ("已启用".equals(mTvBindWechat.getText())) {
                    return;
                }
                if (!Utils.isWeixinAvilible(this)) {
                    showMsg("请先安装微信客户微信登录端");
                    return;
                }
                // Starts WeChat authorization; the result comes back through onActivityResult to
                // umAuthListener, whose onComplete calls bindWechat.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.rl_pwd:
                if (isBindMobile != 1) { // 没有绑定手机号
                    return;
                }
                ChangePwdActivity.start(this, ChangePwdActivity.CHANGE_PWD);
                break;
            case R.id.rl_bind_card:
                MyBankCardActivity.startIntent(this);
                break;
            case R.id.rl_bind_alipay:
                if ("已绑定".equals(mTvBindAlipay.getText())) {  // 已经绑定
                    return;
                }
                BindAlipayActivity.startIntent(this);
                break;
            case R.id.rl_withdraw:
                if ("已设置".equals(mTvWithdraw.getText())) {  // 已经设置
                    return;
                }
                // Opens the same ChangePwdActivity as the password row, but with 2 instead of
                // CHANGE_PWD; a later ChangePwdEvent marks this withdrawal row as set.
                ChangePwdActivity.start(this, 2);
                break;
            case R.id.rl_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_loginout:
                loginout();
                break;
        }
    }

    private void showClearCacheDialog() {
        // The message quotes the cacheSize captured in init, not a fresh reading.
        final CancleBindDialog cancleBindDialog = new CancleBindDialog(this, "清理缓存", "您的缓存数据大小为" + cacheSize + "，是否确定删除？");
        cancleBindDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If cleaning throws, the label and toast are skipped, but the dialog still
                    // closes because dismiss sits outside the try.
                    DataCleanManager.cleanApplicationData(getApplicationContext());
                    mTvClearCache.setText("0.0MB");
                    UIUtils.showToast("清除缓存成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cancleBindDialog.dismiss();
            }
        });
        cancleBindDialog.show();
    }

    private void loginout() {
        // Local user data is cleared only in onSuccess; onError does nothing and a non-200 code
        // only shows the message, so the session stays in place in both cases.
        OKNetUtils.doPost(this, "shop/user/logout", new BaseRequestObject(), new GetDataCallback<LogoutResponse>() {
            @Override
            public void onError(Response response) {
            }

            @Override
            public void onSuccess(LogoutResponse data) {
                T.showShort(SettingActivity.this, data.getInfo());
                // Prefs are cleared before the tracked activities are finished and login is
                // started, so the login screen does not find the old user data.
                PrefUtils.clearUserInfo(SettingActivity.this);
                FinishActivityManager.getManager().finishAllActivity();
                LoginActivity.start(SettingActivity.this);
            }

            @Override
            public void onCodeNot200(String msg) {
                T.showShort(SettingActivity.this, msg);
            }
        });
    }

    private void getSettingInfo() {
        // Each of the three callbacks hides the loading view, so it closes after a reply, a
        // non-200 code or a network error.
        showLoading();
        OKNetUtils.doPost(this, "shop/user/safetyCenter", new BaseRequestObject(), new GetDataCallback<SettingInfoResponse>() {
            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onSuccess(SettingInfoResponse data) {
                refreshUi(data);
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
                T.showShort(SettingActivity.this, msg);
            }
        });
    }

    /**
     * Each flag counts as set only when it equals 1, and any other value picks the unset label.
     * The reply's data object must be present, since every line dereferences it.
     */
    private void refreshUi(SettingInfoResponse settingInfoResponse) {
        mTvBindMobile.setText(settingInfoResponse.getData().getIs_bind_mobile() == 1 ? "已绑定" : "未绑定");
        mTvBindWechat.setText(settingInfoResponse.getData().getIs_bind_weixin() == 1 ? "已启用" : "未启用");
        // The password row's text follows is_set_password, but its color and its tap gating follow
        // is_bind_mobile. With no mobile bound it turns D2D3DE grey and onViewClicked ignores it.
        mTvPwd.setText(settingInfoResponse.getData().getIs_set_password() == 1 ? "******" : "未绑定");
        mTvBindCard.setText(settingInfoResponse.getData().getIs_bind_card() == 1 ? "已绑定" : "未绑定");
        mTvBindAlipay.setText(settingInfoResponse.getData().getIs_bind_alipay() == 1 ? "已绑定" : "未绑定");
        mTvWithdraw.setText(settingInfoResponse.getData().getIs_pay_password() == 1 ? "已设置" : "未设置");
        mobile = settingInfoResponse.getData().getMobile();
        isBindMobile = settingInfoResponse.getData().getIs_bind_mobile();
        mTvPwd.setTextColor(settingInfoResponse.getData().getIs_bind_mobile() == 1 ? UIUtils.getColor(R.color.FF353049) : UIUtils.getColor(R.color.D2D3DE));
    }

    /**
     * Receives the uid from the auth result and posts it under the key uniqueid with type "2". The
     * overlay dialog closes on every outcome, but only success changes the WeChat label.
     */
    private void bindWechat(String unionid, String iconurl) {
        mOverallLoadingDialog.show();
        BaseRequestObject baseRequestObject = new BaseRequestObject();
        baseRequestObject.put("uniqueid", unionid);
        baseRequestObject.put("iconurl", iconurl);
        baseRequestObject.put("type", "2");
        OKNetUtils.doPost(SettingActivity.this, "shop/user/bindThird", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onError(Response response) {
                mOverallLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResult data) {
                mOverallLoadingDialog.dismiss();
                mTvBindWechat.setText("已启用");
            }

            @Override
            public void onCodeNot200(String msg) {
                mOverallLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Handles the result of the WeChat authorization started in onViewClicked; only onComplete
     * moves on to binding, while the other callbacks just log.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A key missing from the map gives null, which is passed on to bindWechat unchanged.
            String uid = data.get("uid");
            String iconurl = data.get("iconurl");
            String name = data.get("name");
            Log.e("tag", "onComplete: " + uid + "~~" + iconurl + "~~" + name);
            bindWechat(uid, iconurl);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            t.printStackTrace();
            Log.e("TAG", t.getMessage());
            Log.e("tag", "onError: " + "UMAuthListener");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("tag", "onCancel: " + "UMAuthListener");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onChangeBindMobile(ChangeBindMobileEvent changeBindMobileEvent) {
        mTvBindMobile.setText("已绑定");
        isBindMobile = 1;
        mTvPwd.setTextColor(UIUtils.getColor(R.color.FF353049));
    }

    @Subscribe
    public void onChangePwd(ChangePwdEvent changePwdEvent) {
        mTvWithdraw.setText("已设置");
    }

    @Subscribe
    public void onBindAlipay(BindAlipayEvent bindAlipayEvent) {
        mTvBindAlipay.setText("已绑定");
    }
}
