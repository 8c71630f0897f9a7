/*
 * Collects a phone number and requests an SMS verification code for one of two flows chosen by the
 * "type" extra: 4 rebinds the account's phone, any other value runs forget-password. init reads
 * the type, lets changeContent set the title, next control and agreement row, then watches the
 * input so the next control is enabled only while the trimmed text is non-empty. In the
 * forget-password flow the image button calls sendForgetCode; in the rebind flow the top-right
 * text calls sendChangeBindMobileCode. On success each request opens VerifyCodeActivity with the
 * number and the same type, and this page closes when either completion event arrives.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.mine.event.ChangeBindMobileEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.regist.event.SetPwdSuccessEvent;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

/**
 * 手机号输入页，
 *                      忘记密码的验证码获取
 *                      修改手机号绑定的验证码获取
 */
public class InputMobileActivity extends BaseActivity {


    @BindView(R.id.et_mobile)
    InputEditext         mEtMobile;
    @BindView(R.id.til_mobile)
    TextInputLayout      mTilMobile;
    @BindView(R.id.iv_login_next)
    ImageView            mIvLoginNext;
    @BindView(R.id.cb_is_default)
    CheckBox             mCbIsDefault;
    @BindView(R.id.tv_agreement)
    TextView             mTvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout         mLlAgreement;
    /**
     * Flow selector: only the value 4 is tested anywhere, so 3 and every other value behave as
     * forget-password.
     */
    int type;


    /**
     * @param type 3忘记密码   4修改手机号绑定
     */
    public static void start(Context context, int type) {
        // The type travels in the "type" extra, which init reads back with 3 as the default.
        Intent intent = new Intent(context, InputMobileActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_input_mobile;
    }

    @Override
    protected void init() {
        // A missing extra falls back to 3, the forget-password flow.
        type = getIntent().getIntExtra("type", 3);
        // Chooses which next control is visible before any input arrives, which setBtnState relies
        // on.
        changeContent();
        //手机号内容变化监听
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and trims it, so input of only spaces, such as "
                // ", still disables the next control.
                setBtnState(!TextUtils.isEmpty(mEtMobile.getText().toString().trim()));
            }
        });
        UIUtils.setEditTextModel(mEtMobile);
    }

    /**
     * 设置按钮的可用状态
     */
    private void setBtnState(boolean isEnable) {
        // In the rebind flow the image button is hidden, so the top-right text acts as the next
        // control and the early return leaves the image button untouched.
        if (type == 4) {
            if (!isEnable) {
                getTopRightText().setEnabled(false);
                getTopRightText().setClickable(false);
                getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
            } else {
                getTopRightText().setEnabled(true);
                getTopRightText().setClickable(true);
                getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
            }
            return;
        }
        if (!isEnable) {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_disable_glyph);
            mIvLoginNext.setClickable(false);
            mIvLoginNext.setEnabled(false);
        } else {
            mIvLoginNext.setImageResource(R.mipmap.ic_sign_glyph);
            mIvLoginNext.setClickable(true);
            mIvLoginNext.setEnabled(true);
        }
    }

    /**
     * 根据type判断不同的显示内容
     */
    private void changeContent() {
        if (type == 4) {
            setModuleTitle("绑定修改手机号");
            showTopRightText("下一步");
            mIvLoginNext.setVisibility(View.GONE);
            mLlAgreement.setVisibility(View.GONE);
        } else {
            setModuleTitle("忘记密码", 30f);
            String agreementDesc = UIUtils.getString(R.string.license_agree);
            SpannableStringBuilder builder = new SpannableStringBuilder(agreementDesc);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00));
            // Characters 0 to 6 keep the default colour; from index 7 to the end of the string
            // take the highlight colour.
            builder.setSpan(foregroundColorSpan, 7, agreementDesc.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAgreement.setText(builder);
            // Hiding the top-right text means only the image button can start a request in this
            // flow.
            hideTopRightText();
            mIvLoginNext.setVisibility(View.VISIBLE);
            mLlAgreement.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_login_next, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The image button is visible only outside type 4, so this branch always goes to the
            // forget-password endpoint.
            case R.id.iv_login_next://忘记密码获取验证码
                sendForgetCode();
                break;
            case R.id.tv_agreement:
                ProtocolActivity.start(this);
                break;
        }
    }

    /**
     * 修改绑定手机号页获取验证码
     */
    private void sendChangeBindMobileCode() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("mobile", UIUtils.getModelText(mEtMobile));
        // onCodeNot200 and onError are empty, so a failed request leaves the user on this page
        // with no navigation.
        OKNetUtils.doPost(this, "shop/user/sendBindMoblie", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Passing 4 tells VerifyCodeActivity to continue the rebind flow with the same
                // number.
                VerifyCodeActivity.start(InputMobileActivity.this, UIUtils.getModelText(mEtMobile),4);
            }

            @Override
            public void onCodeNot200(String error) {

            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    /**
     * 忘记密码的验证码获取
     */
    private void sendForgetCode() {
        BaseRequestObject object = new BaseRequestObject();
        object.put("mobile", UIUtils.getModelText(mEtMobile));
        OKNetUtils.doPost(this, "shop/user/sendForgetCode", object, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                // Passing 3 tells VerifyCodeActivity to continue the forget-password flow.
                VerifyCodeActivity.start(InputMobileActivity.this, UIUtils.getModelText(mEtMobile),3);
            }

            @Override
            public void onCodeNot200(String error) {

            }

            @Override
            public void onError(Response response) {

            }
        });
    }

    @Override
    protected void onClickTopRightText(View view) {
        // The top-right text is shown only when type is 4, so this always requests the rebind
        // code.
        sendChangeBindMobileCode();
    }

    @Subscribe
    public void onChangeBindMobile(ChangeBindMobileEvent changeBindMobileEvent) {
        // Closes this page once the rebind finishes, so going back skips it.
        finish();
    }

    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent successEvent) {
        // Closes this page once the new password is set, so going back skips it.
        finish();
    }

}
