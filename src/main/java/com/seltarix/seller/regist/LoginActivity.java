/*
 * Runs the seller sign-in screen in two modes held in state. In mode 1 it signs in with mobile and
 * password through shop/user/login. In mode 2 it needs the agreement box checked, requests a
 * registration code through shop/user/sendRegCode, then opens the verification screen. A WeChat
 * authorization path sends the returned profile to shop/user/thirdLogin. Both login paths store
 * the session and user id in Commons, open MainActivity and finish. Each mode switch runs
 * changePage, changeTabState and setBtnState together, and the text watchers read state to decide
 * when the next button is enabled.
 */
package com.seltarix.seller.regist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.seltarix.seller.MainActivity;
import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.LoginInResponse;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.regist.event.SetPwdSuccessEvent;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.utils.Utils;
import com.seltarix.seller.weight.InputEditext;
import com.seltarix.seller.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @ 文件描述：登录界面
 */

public class LoginActivity extends BaseActivity {

    /**
     * Each field below is filled by LoginActivity_ViewBinding from the layout in provideLayoutId,
     * so each id must exist there. unbind sets all of them back to null.
     */
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.v_login)
    View mVLogin;
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    @BindView(R.id.v_regist)
    View mVRegist;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.til_pwd)
    TextInputLayout mTilPwd;
    @BindView(R.id.iv_login_next)
    ImageView mIvLoginNext;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.ll_or)
    LinearLayout mLlOr;
    @BindView(R.id.login_wechat)
    LinearLayout mLoginWechat;
    @BindView(R.id.cb_is_default)
    CheckBox mCbIsDefault;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.et_mobile)
    InputEditext mEtMobile;
    @BindView(R.id.et_pwd)
    InputEditext mEtPwd;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Created once in init and reused. Each login request shows it, and every callback branch of
     * both login requests dismisses it.
     */
    private OverallLoadingDialog mOverallLoadingDialog;
    /**
     * 当前状态，1-登录
     * 2-注册
     */
    int state = 1;
    /**
     * Push registration id, sent as regid by both login requests. init reads it from preferences;
     * when that is empty it asks the push SDK and saves whatever comes back, so an empty answer is
     * asked for again on the next init.
     */
    private String mJgRegistId;
    String account;//获取账号
    String pwd;//获取密码

    @Override
    protected void init() {

        //隐藏头部
        hideHeadView();
        //实例化umeng分享对象
        mShareAPI = UMShareAPI.get(this);

        // The agreement label is coloured from character 7 to its end. setSpan throws if the
        // string is shorter than 7 characters, so the resource text must keep at least that
        // length.
        String agreementDesc = UIUtils.getString(R.string.license_agree);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementDesc);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00));
        builder.setSpan(foregroundColorSpan, 7, agreementDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(builder);

        //设置手机号输入框（带- 还有数字键盘）
        UIUtils.setEditTextModel(mTilMobile.getEditText());
        //根据状态设置界面
        changePage(state);
        //改变切换状态
        changeTabState(mTvLogin, mVLogin);
        //检测登录按钮是否可用
        checkLoginBtnAvailable();
        //去掉所有输入框的光标
        UIUtils.clearCursorVisible(mEtMobile);
        UIUtils.clearCursorVisible(mEtPwd);

        mOverallLoadingDialog = new OverallLoadingDialog(this);

        //获取jpush的registrationID
        mJgRegistId = PrefUtils.getString(this, "registrationID", "");
        if (TextUtils.isEmpty(mJgRegistId)) {
            mJgRegistId = JPushInterface.getRegistrationID(this);
            PrefUtils.setString(this, "registrationID", mJgRegistId);
        }
    }

    /**
     * 检测登录/注册/下一步按钮是否可用
     */
    private void checkLoginBtnAvailable() {

        // Both watchers are added once in init and recompute the next button on every edit. This
        // one follows state: in mode 2 a non-blank mobile is enough, in mode 1 both fields must be
        // non-blank. For example, mobile "138" with an empty password enables the button in mode 2
        // but not in mode 1.
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text and disabling the error removes a message left by a failed
                // login as soon as the user edits.
                mTilMobile.setError("");
                mTilMobile.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (state == 2) {
                    setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
                } else {
                    setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()) && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
                }
            }
        });

        // This watcher ignores state and always needs both fields; the password field is hidden in
        // mode 2, so it is not edited there.
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
            }
        });
    }

    /**
     * 控制按钮的可用状态
     *
     * @param isEnable
     */
    private void setBtnState(boolean isEnable) {
        // Changes the icon, the clickable flag and the enabled flag together, so a disabled button
        // shows the grey glyph and does not deliver taps to onViewClicked.
        if (isEnable) {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_glyph);
            mIvLoginNext.setClickable(true);
            mIvLoginNext.setEnabled(true);
        } else {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
            mIvLoginNext.setClickable(false);
            mIvLoginNext.setEnabled(false);
        }
    }

    /**
     * The parameters shadow the same-named fields. The this.-qualified lines first reset both tabs
     * to grey at 16sp with hidden underlines. The unqualified lines then enlarge the passed tab to
     * 20 in the highlight colour and show its underline. Resetting first is what clears the tab
     * being left.
     */
    private void changeTabState(TextView mTvLogin, View mVLogin) {
        this.mTvLogin.setTextColor(UIUtils.getColor(R.color.FF8E92AD));
        this.mTvLogin.setTextSize(16);
        this.mVLogin.setVisibility(View.GONE);
        this.mTvRegist.setTextColor(UIUtils.getColor(R.color.FF8E92AD));
        this.mTvRegist.setTextSize(16);
        this.mVRegist.setVisibility(View.GONE);

        mTvLogin.setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        mTvLogin.setTextSize(20);
        mVLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Only 2 selects the registration layout: it hides the password, forgot-password and WeChat
     * views and shows the agreement row. Every other value gets the exact inverse.
     */
    private void changePage(@LoginType int type) {
        if (type == 2) {
            mTilPwd.setVisibility(View.GONE);
            mTvForgetPwd.setVisibility(View.GONE);
            mLlOr.setVisibility(View.GONE);
            mLoginWechat.setVisibility(View.GONE);
            mLlAgreement.setVisibility(View.VISIBLE);
            return;
        }
        mTilPwd.setVisibility(View.VISIBLE);
        mTvForgetPwd.setVisibility(View.VISIBLE);
        mLlOr.setVisibility(View.VISIBLE);
        mLoginWechat.setVisibility(View.VISIBLE);
        mLlAgreement.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_login, R.id.ll_regist, R.id.iv_login_next, R.id.tv_forget_pwd, R.id.login_wechat, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                //切换登录状态
                state = 1;
                changePage(state);
                changeTabState(mTvLogin, mVLogin);
                // The enable rule differs per mode, so it is recomputed on switching. A mobile
                // typed in mode 2 with no password leaves the button disabled here until a
                // password is entered.
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()) && !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
                break;
            case R.id.ll_regist:
                //切换注册状态
                state = 2;
                changePage(state);
                changeTabState(mTvRegist, mVRegist);
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
                break;
            case R.id.iv_login_next:
                //根据状态，执行下一步操作,登录/注册
                if (state == 1) {
                    // Any state other than 1 takes the registration branch below.
                    doLoginRequest();
                } else {
                    //注册
                    account = UIUtils.getModelText(mEtMobile);
                    // Registration stops here with a toast until the agreement box is checked; no
                    // request is sent.
                    if (!mCbIsDefault.isChecked()) {
                        T.showShort(this, "请先阅读同意用户协议");
                        return;
                    }
                    sendRegCode();
                }
                break;
            case R.id.tv_forget_pwd:
                InputMobileActivity.start(this, 3);
                break;
            case R.id.login_wechat:
                //微信登录（前提需要安装微信客户端）
                Log.e("tag", "onViewClicked: ");
                // Without the WeChat client installed, the flow ends with a message before the
                // share API is called.
                if (!Utils.isWeixinAvilible(this)) {   //判断是否安装微信客户端
                    showMsg("请先安装微信客户微信登录端");
                    return;
                }
                // The authorization result comes back through onActivityResult, which hands it to
                // mShareAPI; umAuthListener then receives the profile or the failure.
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.tv_agreement:
                ProtocolActivity.start(this);
                break;

        }
    }

    /**
     * 注册，获取验证码
     */
    private void sendRegCode() {
        // Posts the mobile as read back by UIUtils.getModelText. Only the success branch, which
        // opens the verification screen, and the network-error branch, which shows a toast, act
        // here.
        BaseRequestObject ro = new BaseRequestObject();
        ro.put("mobile", UIUtils.getModelText(mEtMobile));
        OKNetUtils.doPost(this, "shop/user/sendRegCode", ro, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                checkMobile();
            }

            @Override
            public void onError(Response response) {
                T.showShort(LoginActivity.this, "网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    /**
     * 跳转到验证码界面
     */
    private void checkMobile() {
        VerifyCodeActivity.start(this, UIUtils.getModelText(mTilMobile.getEditText()), 2);
    }

    /**
     * Reads the mobile through getModelText and the password trimmed, shows the loading dialog,
     * then posts them with the cached regid and type 1.
     */
    private void doLoginRequest() {
        //1.创建对象
        account = UIUtils.getModelText(mEtMobile);
        pwd = mEtPwd.getText().toString().trim();
        mOverallLoadingDialog.show();
        BaseRequestObject ro = new BaseRequestObject();
        ro.put("mobile", account);
        ro.put("password", pwd);
        ro.put("regid", mJgRegistId);
        ro.put("type", "1");
        //2.发送请求
        OKNetUtils.doPost(this, "shop/user/login", ro, new GetDataCallback<LoginInResponse>() {

            @Override
            public void onSuccess(LoginInResponse response) {
                //初始化存储用户信息
                mOverallLoadingDialog.dismiss();
                // The numeric userid is turned into a string by concatenation before it is stored.
                Commons.setAppToken(response.Data.session);
                Commons.setUid(response.Data.userid + "");
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
                // Only password login marks first-open and saves the returned mobile under
                // login_mobile; thirdLogin does neither.
                PrefUtils.setFirstOpen(getApplicationContext(), true);
                PrefUtils.setMobile(UIUtils.getAppContext(), "login_mobile", response.Data.mobile);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response) {
                mOverallLoadingDialog.dismiss();
                Log.e("tag", "-------失败失败！！");
            }

            @Override
            public void onCodeNot200(String msg) {

                mOverallLoadingDialog.dismiss();
                // Turns on the password error area and shows the server message; the password
                // watcher clears it on the next edit.
                mTilPwd.setErrorEnabled(true);
                showMsg(msg);
            }
        });
    }


    //微信授权回调
    private UMShareAPI mShareAPI = null;
    /**
     * Receives the result of the WeChat authorization started in onViewClicked. onComplete reads
     * the uid, iconurl and name keys and hands them to thirdLogin; a missing key gives null, which
     * is passed on unchanged.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @param platform 平台类型
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            //授权成功之后,先从第三方获取数据
            String unionId = data.get("uid");
            String pic = data.get("iconurl");
            String nikeName = data.get("name");
            Log.e("tag", "onComplete: " + unionId + "~~" + pic + "~~" + nikeName);
            thirdLogin(unionId, pic, nikeName);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            // No loading dialog is open yet at this point, so failures and cancels only log.
            throwable.printStackTrace();
            Log.e("TAG", String.valueOf(throwable.getMessage()));

            Log.e("tag", "onError: UMAuthListener");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

            Log.e("tag", "onCancel: UMAuthListener");
        }
    };

    /**
     * Shows the dialog and posts the platform profile with the cached regid and fixed type, source
     * and device values. Success stores session and user id as password login does. Both failure
     * branches dismiss the dialog and show the same toast.
     */
    private void thirdLogin(String unionId, String iconurl, String nickName) {
        //1.创建对象
        mOverallLoadingDialog.show();
        BaseRequestObject ro = new BaseRequestObject();
        ro.put("uniqueid", unionId);
        ro.put("iconurl", iconurl);
        ro.put("nickname", nickName);
        ro.put("type", "2");
        ro.put("source", "6");
        ro.put("regid", mJgRegistId);
        ro.put("device", "1");
        //2.发送请求
        OKNetUtils.doPost(this, "shop/user/thirdLogin", ro, new GetDataCallback<LoginInResponse>() {

            @Override
            public void onSuccess(LoginInResponse response) {
                //保存token和uid
                mOverallLoadingDialog.dismiss();
                Commons.setAppToken(response.Data.session);
                Commons.setUid(response.Data.userid + "");
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);

                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Response response) {
                mOverallLoadingDialog.dismiss();
                T.showShort(LoginActivity.this, "艺术家请下载：艺博荟艺术家APP登录");
            }

            @Override
            public void onCodeNot200(String msg) {
                mOverallLoadingDialog.dismiss();
                T.showShort(LoginActivity.this, "艺术家请下载：艺博荟艺术家APP登录");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed to the share API after the base
        // handling.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置新密码成功后处理订阅返回数据
     *
     * @param event
     */
    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent event) {
        //切换回登录状态
        state = 1;
        // Runs when a SetPwdSuccessEvent is posted. It returns to mode 1 through the same three
        // steps as an ll_login tap and keeps whatever text the fields hold.
        changePage(state);
        changeTabState(mTvLogin, mVLogin);
        setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()) &&
                !TextUtils.isEmpty(mEtPwd.getText().toString().trim()));
    }

    @Override
    protected boolean isRegistEvent() {
        // True, which goes with the @Subscribe method above that listens for SetPwdSuccessEvent.
        return true;
    }

    /**
     * Opens this screen from any Context with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
