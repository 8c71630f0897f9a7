/*
 * Runs one of two password screens, picked by the int "type" extra: changing the login password
 * with old, new and confirm fields, or setting the withdrawal password with a single field. init
 * reads the type, shows only that mode's inputs and disables the top-right save text. Text
 * watchers on all four fields recheck the mode's fields after each edit and toggle save. A save
 * click posts to one of two endpoints, with a loading indicator shown first and hidden in every
 * callback; only a successful reply closes the screen.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.mine.event.ChangePwdEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangePwdActivity extends BaseActivity {


    /**
     * 修改密码
     */
    public final static int CHANGE_PWD = 1;

    @BindView(R.id.et_oldpwd)
    InputEditext mEtOldpwd;

    @BindView(R.id.til_oldpwd)
    TextInputLayout mTilOldpwd;

    @BindView(R.id.et_newpwd)
    InputEditext mEtNewpwd;

    @BindView(R.id.til_newpwd)
    TextInputLayout mTilNewpwd;

    @BindView(R.id.et_surepwd)
    InputEditext mEtSurepwd;

    @BindView(R.id.til_surepwd)
    TextInputLayout mTilSurepwd;

    @BindView(R.id.et_paypwd)
    InputEditext mEtPaypwd;

    @BindView(R.id.til_paypwd)
    TextInputLayout mTilPaypwd;

    /**
     * Set once in init, then read by every watcher and by the save click to decide which fields
     * count and which request is sent.
     */
    int type;

    /**
     * The value is stored under the "type" key that init reads back.
     */
    public static void start(Context context, @ChangePwdType int type) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init() {

        // A launch without the extra falls back to CHANGE_PWD, so it opens login-password mode.
        type = getIntent().getIntExtra("type", CHANGE_PWD);

        String title = "";
        if (type == CHANGE_PWD) {
            mTilOldpwd.setVisibility(View.VISIBLE);
            mTilNewpwd.setVisibility(View.VISIBLE);
            mTilSurepwd.setVisibility(View.VISIBLE);
            mTilPaypwd.setVisibility(View.GONE);

            title = "修改登录密码";
        } else {
            title = "提现密码设置";
            mTilOldpwd.setVisibility(View.GONE);
            mTilNewpwd.setVisibility(View.GONE);
            mTilSurepwd.setVisibility(View.GONE);
            mTilPaypwd.setVisibility(View.VISIBLE);
        }

        setModuleTitle(title);

        showTopRightText("保存");

        // Save starts in the same disabled grey state that setBtnState(false) produces, so it
        // stays inert until the watchers see input.
        getTopRightText().setEnabled(false);
        getTopRightText().setClickable(false);
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

        checkBind();

        // Applied to all four inputs, including the ones hidden in this mode.
        UIUtils.clearCursorVisible(mEtOldpwd);
        UIUtils.clearCursorVisible(mEtNewpwd);
        UIUtils.clearCursorVisible(mEtPaypwd);
        UIUtils.clearCursorVisible(mEtSurepwd);
    }

    /**
     * All four watchers run the same check, whichever field changed, so the outcome depends only
     * on the mode. In CHANGE_PWD mode save is enabled only when old, new and confirm are all
     * non-blank. For example old "abc", new "  " and confirm "x" leave it disabled, because new
     * trims to empty. In the other mode only the pay field counts. Only emptiness is checked here.
     */
    private void checkBind() {
        mEtOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming before isEmpty makes a field with only whitespace count as empty.
                if (type == CHANGE_PWD)
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));
                else
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));
            }
        });

        mEtNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == CHANGE_PWD)
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));
                else
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));
            }
        });

        mEtSurepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == CHANGE_PWD)
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));
                else
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));
            }
        });

        mEtPaypwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == CHANGE_PWD)
                    setBtnState(!TextUtils.isEmpty(mEtOldpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtNewpwd.getText().toString().trim())
                            && !TextUtils.isEmpty(mEtSurepwd.getText().toString().trim()));
                else
                    setBtnState(!TextUtils.isEmpty(mEtPaypwd.getText().toString().trim()));
            }
        });
    }

    /**
     * Enabled, clickable and clickable-looking are always switched together: true gives the
     * FFFFBF00 colour, false gives the same D2D3DE grey set in init.
     */
    private void setBtnState(boolean state) {
        if (!state) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // Each of the three callbacks below calls hideLoading, so the indicator is cleared on
        // success, transport error and non-200 code.
        showLoading();

        BaseRequestObject baseRequestObject = new BaseRequestObject();

        // Values are sent trimmed, so leading and trailing spaces typed into a password are not
        // sent.
        baseRequestObject.put("password", mEtOldpwd.getText().toString().trim());
        baseRequestObject.put("new_password", mEtNewpwd.getText().toString().trim());
        baseRequestObject.put("confirm_password", mEtSurepwd.getText().toString().trim());

        // Success closes the screen with no message of its own. Both failure callbacks only hide
        // loading, which leaves the entered values in place for another attempt.
        OKNetUtils.doPost(this, "shop/user/updatePassword", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {

                hideLoading();
                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * 设置支付密码
     */
    private void setPayPassword() {
        showLoading();

        BaseRequestObject baseRequestObject = new BaseRequestObject();

        // Sent trimmed, like the login-password fields.
        baseRequestObject.put("pay_password", mEtPaypwd.getText().toString().trim());

        OKNetUtils.doPost(this, "shop/user/setPayPassword", baseRequestObject, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult baseResult) {

                hideLoading();
                // Shows the server's info text, then posts ChangePwdEvent on the default EventBus
                // so subscribers are told before this screen finishes.
                T.showShort(ChangePwdActivity.this, baseResult.getInfo());

                EventBus.getDefault().post(new ChangePwdEvent());

                finish();
            }

            @Override
            public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoading();
            }
        });
    }

    /**
     * Reached through the top-right text, which setBtnState makes clickable only while the mode's
     * fields are non-blank.
     */
    @Override
    protected void onClickTopRightText(View v) {
        if (type == CHANGE_PWD) {
            updatePassword();
        } else {
            setPayPassword();
        }
    }
}
