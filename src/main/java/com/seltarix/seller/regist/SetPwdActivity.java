/*
 * Collects a new password and its confirmation, then submits them in the mode chosen by start():
 * registration, password reset, or a mobile rebind followed by a password update. Two text
 * watchers keep the next icon usable only while both fields are nonblank after trimming, and a
 * click dispatches on type. The register, reset and update requests show the shared loading
 * dialog, and each of their callbacks dismisses it. Register and reset post SetPwdSuccessEvent and
 * close this screen; the rebind path chains updateMobile into updatePassword, then clears stored
 * user info and returns to login.
 */
package com.seltarix.seller.regist;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.manager.FinishActivityManager;
import com.seltarix.seller.mine.event.ChangeBindMobileEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.regist.event.SetPwdSuccessEvent;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.seltarix.seller.weight.OverallLoadingDialog;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    InputEditext mEtPwd;
    @BindView(R.id.til_pwd)
    TextInputLayout mTilPwd;
    @BindView(R.id.et_confirm_pwd)
    InputEditext mEtConfirmPwd;
    @BindView(R.id.til_confirm_pwd)
    TextInputLayout mTilConfirmPwd;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    // 2 = register, 3 = forgotten password, 4 = change bound mobile
    int type;
    /**
     * Code already accepted by checkVerifyCode in VerifyCodeActivity; it is sent again with every
     * request made here.
     */
    String verifyCode;
    private OverallLoadingDialog mLoadingDialog;
    String mobile;

    /**
     * The extra keys "type", "verifyCode" and "mobile" must match the ones init reads back.
     */
    public static void start(Context context, int type, String verifyCode, String mobile) {
        Intent intent = new Intent(context, SetPwdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void init() {
        setModuleTitle("设置密码", 30);
        // Defaults to 2 when the extra is absent, so a launch without a type behaves as
        // registration.
        type = getIntent().getIntExtra("type", 2);
        verifyCode = getIntent().getStringExtra("verifyCode");
        mobile = getIntent().getStringExtra("mobile");
        // No state is applied here, so until the first edit the next icon keeps the look and
        // enabled state it has in the layout.
        checkLoginBtnAvailable();
        mLoadingDialog = new OverallLoadingDialog(this);
        UIUtils.clearCursorVisible(mEtPwd);
        UIUtils.clearCursorVisible(mEtConfirmPwd);
    }

    private void checkLoginBtnAvailable() {
        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Typing hides any error shown under the password field, and disabling error mode
                // also drops the space reserved for it.
                mTilPwd.setError("");
                mTilPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read, not just the edited one, so the icon enables only when
                // both hold text. Example: password "abc" with confirmation "   " trims to empty,
                // so it stays disabled. Only emptiness is tested; the two values are not compared
                // in this class.
                boolean isDisable = TextUtils.isEmpty(mTilPwd.getEditText().getText().toString().trim()) ||
                        TextUtils.isEmpty(mTilConfirmPwd.getEditText().getText().toString().trim());
                setBtnState(isDisable);
            }
        });

        mEtConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                mTilConfirmPwd.setError("");
                mTilConfirmPwd.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same test as the first watcher, so an edit in either field gives the same
                // result.
                boolean isDisable = TextUtils.isEmpty(mTilPwd.getEditText().getText().toString().trim()) ||
                        TextUtils.isEmpty(mTilConfirmPwd.getEditText().getText().toString().trim());
                setBtnState(isDisable);
            }
        });
    }

    /**
     * Sets clickable and enabled as well as the icon, so onViewClicked cannot fire while the icon
     * shows as disabled.
     */
    private void setBtnState(boolean isDisable) {
        if (isDisable) {
            mIvNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
            mIvNext.setClickable(false);
            mIvNext.setEnabled(false);
        } else {
            mIvNext.setImageResource(R.mipmap.ic_sign_glyph);
            mIvNext.setClickable(true);
            mIvNext.setEnabled(true);
        }
    }

    @OnClick(R.id.iv_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // A type other than 2, 3 or 4 makes the click do nothing.
                if (type == 2) {
                    doRegister();
                } else if (type == 3) {
                    doForgetPwd();
                } else if (type == 4) {
                    bindNewMobile();
                }
                break;
        }
    }

    /**
     * Sends the code and the new mobile. On success it broadcasts ChangeBindMobileEvent and only
     * then updates the password, so the password request never runs if the mobile change fails.
     */
    private void bindNewMobile() {
        BaseRequestObject obj = new BaseRequestObject();
        obj.put("verifycode", verifyCode);
        obj.put("mobile", mobile);
        OKNetUtils.doPost(this, "shop/user/updateMobile", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                EventBus.getDefault().post(new ChangeBindMobileEvent());
                doUpdatePassword();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {

            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    /**
     * Sends the trimmed new password and confirmation. On success the user is signed out and must
     * log in again.
     */
    private void doUpdatePassword() {

        mLoadingDialog.show();
        BaseRequestObject obj = new BaseRequestObject();
        obj.put("password", "");
        obj.put("new_password", mEtPwd.getText().toString().trim());
        obj.put("confirm_password", mEtConfirmPwd.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/updatePassword", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                T.showShort(SetPwdActivity.this, response.getInfo());
                mLoadingDialog.dismiss();
                // Runs before LoginActivity.start, so the login screen opened next is not among
                // the activities being closed.
                FinishActivityManager.getManager().finishAllActivity();
                PrefUtils.clearUserInfo(SetPwdActivity.this);
                LoginActivity.start(SetPwdActivity.this);
                finish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts the mobile, both passwords, the code and a fixed source value of "6". Success toasts
     * the server's info and posts SetPwdSuccessEvent, which VerifyCodeActivity subscribes to and
     * closes on; then this screen closes too.
     */
    private void doRegister() {
        mLoadingDialog.show();
        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", mobile);
        obj.put("userpwd", mEtPwd.getText().toString().trim());
        obj.put("reuserpwd", mEtConfirmPwd.getText().toString().trim());
        obj.put("verifycode", verifyCode);
        obj.put("source", "6");
        OKNetUtils.doPost(this, "shop/user/register", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                T.showShort(SetPwdActivity.this, response.getInfo());
                mLoadingDialog.dismiss();
                EventBus.getDefault().post(new SetPwdSuccessEvent());
                finish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {
                // On failure only the dialog goes away; the screen and its input stay, so the user
                // can tap again.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Sends the same fields as registration, minus source, to the reset endpoint; success ends the
     * same way, with SetPwdSuccessEvent and finish().
     */
    private void doForgetPwd() {
        mLoadingDialog.show();
        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", mobile);
        obj.put("userpwd", mEtPwd.getText().toString().trim());
        obj.put("reuserpwd", mEtConfirmPwd.getText().toString().trim());
        obj.put("verifycode", verifyCode);
        OKNetUtils.doPost(this, "shop/user/setNewPwd", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                T.showShort(SetPwdActivity.this, response.getInfo());
                mLoadingDialog.dismiss();
                EventBus.getDefault().post(new SetPwdSuccessEvent());
                finish();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {

                mLoadingDialog.dismiss();
            }

            @Override
            public void onCodeNot200(String msg) {
                mLoadingDialog.dismiss();
            }
        });
    }
}
