/*
 * Shows the masked phone number, takes a six-digit verification code, and drives code requests, a
 * resend countdown and verification before handing off to SetPwdActivity. type picks the send
 * endpoint at startup and on retry, and whether the next icon or the top-right text is the submit
 * control. One shared TimeCount runs 60 seconds with retry disabled, and failed send requests call
 * its onFinish directly to re-enable retry. A passed check starts SetPwdActivity with type, code
 * and phone and closes this screen, which a SetPwdSuccessEvent also closes.
 */
package com.seltarix.seller.regist;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.SendRegCodeResponse;
import com.seltarix.seller.mine.event.ChangeBindMobileEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.regist.event.SetPwdSuccessEvent;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyCodeActivity extends BaseActivity {

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_count_time)
    TextView mTvCountTime;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    /**
     * Number the code was sent to; forwarded as mobile to SetPwdActivity.
     */
    String phone;
    // 2 = register, 3 = forgotten password, 4 = change bound mobile
    int type;
    /**
     * Single timer built in init and reused by every resend; onDestroy cancels it and sets it to
     * null.
     */
    private TimeCount sTime;

    /**
     * The extra keys "phone" and "type" must match those read in init.
     */
    public static void start(Context context, String phone,int type) {
        Intent intent = new Intent(context, VerifyCodeActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void init() {
        setModuleTitle("输入6位数验证码", 30);
        phone = getIntent().getStringExtra("phone");
        // Defaults to 2 when the extra is absent.
        type = getIntent().getIntExtra("type",2);
        mTvMobile.setText("我们向您 " + UIUtils.setHidePhone(phone) + " 手机号发送了验证码");
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the field has text.
                if (!TextUtils.isEmpty(charSequence)) {
                    mIvClear.setVisibility(View.VISIBLE);
                } else {
                    mIvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Type 4 gates the top-right text, other types the next icon. A trimmed length
                // under 6 disables the control: "12345" disables it, while "123456" or anything
                // longer enables it.
                if (type == 4) {
                    setBindState(mEtMobile.getText().toString().trim().length() < 6);
                }else {
                    setBtnState(mEtMobile.getText().toString().trim().length() < 6);
                }
            }
        });
        // 60 000 ms in 1 000 ms steps: about one tick a second for a minute.
        sTime = new TimeCount(60000, 1000);
        // Type 2 starts the countdown without a request. Types 3 and 4 request a code and start it
        // only on success. Any other type does neither.
        switch (type){
            case 2:
                sTime.start();
                break;
            case 3:
                sendForgetCode();
                break;
            case 4:
                sendChangeBindMobileCode();
                break;
        }
        // Only the visibility is chosen here; enabled state is set by the watcher on the first
        // edit.
        if (type == 4){
            showTopRightText("绑定");
            mIvNext.setVisibility(View.GONE);
        }else {
            hideTopRightText();
            mIvNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success the countdown starts. On error or a non-200 code, onFinish is called directly,
     * which re-enables retry and clears the countdown text without running the timer.
     */
    private void sendChangeBindMobileCode() {

        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendBindMoblie", obj, new GetDataCallback<SendRegCodeResponse>() {
            @Override
            public void onSuccess(SendRegCodeResponse response) {
                sTime.start();
            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    /**
     * Same flow as sendChangeBindMobileCode, against the forgotten-password endpoint.
     */
    private void sendForgetCode() {

        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendForgetCode", obj, new GetDataCallback<SendRegCodeResponse>() {
            @Override
            public void onSuccess(SendRegCodeResponse response) {
                sTime.start();
            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    /**
     * Reached only from the retry button when type is 2, since init sends nothing for that type.
     */
    private void sendRegCode() {

        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/sendRegCode", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                sTime.start();
            }

            @Override
            public void onError(Response response) {
                sTime.onFinish();
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    /**
     * Sends the phone and the trimmed entered code. On success the same code and type go to
     * SetPwdActivity, which sends the code again with its own request. A non-200 answer leaves the
     * screen as it is.
     */
    private void checkVerifyCode() {

        BaseRequestObject obj = new BaseRequestObject();
        obj.put("mobile", phone);
        obj.put("verifycode", mEtMobile.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/checkVerifyCode", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                SetPwdActivity.start(VerifyCodeActivity.this,type,mEtMobile.getText().toString().trim(),phone);
                finish();
            }

            @Override
            public void onError(Response response) {
                T.showShort(VerifyCodeActivity.this, "网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {

            }
        });
    }

    private void bindNewMobile() {

        BaseRequestObject obj = new BaseRequestObject();
        obj.put("verifycode", mEtMobile.getText().toString().trim());
        obj.put("mobile", phone);
        OKNetUtils.doPost(this, "shop/user/updateMobile", obj, new GetDataCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult response) {
                T.showShort(VerifyCodeActivity.this, response.getInfo());
                EventBus.getDefault().post(new ChangeBindMobileEvent());
                SetPwdActivity.start(VerifyCodeActivity.this,4, mEtMobile.getText().toString().trim(), phone);
                finish();
            }

            @Override
            public void onError(Response response) {
                T.showShort(VerifyCodeActivity.this, "网络异常！");
            }

            @Override
            public void onCodeNot200(String msg) {
                sTime.onFinish();
            }
        });
    }

    /**
     * Sets clickable and enabled along with the icon, so a disabled next icon cannot reach
     * checkVerifyCode.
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

    /**
     * Counterpart of setBtnState for the top-right text used as the submit control when type is 4.
     */
    private void setBindState(boolean isDisable) {
        if (isDisable) {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        } else {
            getTopRightText().setEnabled(true);
            getTopRightText().setClickable(true);
            getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        }
    }

    @OnClick({R.id.iv_clear, R.id.iv_next, R.id.tv_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing fires the watcher, which hides this icon and disables the submit
                // control.
                mEtMobile.setText("");
                hideSoftInput();
                break;
            case R.id.iv_next:
                checkVerifyCode();
                break;
            case R.id.tv_retry:
                // Retry uses the same endpoint choice as startup, except that type 2 here actually
                // sends a code.
                switch (type){
                    case 2:
                        sendRegCode();
                        break;
                    case 3:
                        sendForgetCode();
                        break;
                    case 4:
                        sendChangeBindMobileCode();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onClickTopRightText(View v) {
        // For type 4, the top-right text submits through the same check as the next icon.
        checkVerifyCode();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no tick lands after the screen is
        // destroyed.
        if (sTime != null) {
            sTime.cancel();
            sTime = null;
        }
        super.onDestroy();
    }

    // Countdown that blocks the retry button until a new code may be requested
    public class TimeCount extends CountDownTimer {
        /**
         * Holds mTvRetry weakly; once it is cleared, a tick or finish cancels the timer instead of
         * updating views.
         */
        WeakReference<TextView> mTextView;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Captures mTvRetry at construction, so a TimeCount must be built after that field is
            // bound.
            mTextView = new WeakReference<>(mTvRetry);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mTextView.get() == null) {
                cancle();
                return;
            }
            mTvRetry.setEnabled(false);
            // Integer division truncates: 42 000 ms left shows "(42s)", and 41 999 ms shows
            // "(41s)".
            mTvCountTime.setText("(" + (millisUntilFinished / 1000) + "s)");
        }

        @Override
        public void onFinish() {
            if (mTextView.get() == null) {
                cancle();
                return;
            }
            // Re-enables retry and clears the countdown text, whether the timer ran out or a
            // failed request called this directly.
            mTvRetry.setEnabled(true);
            mTvCountTime.setText("");
        }
        public void cancle() {
            if (this != null) {
                cancel();
            }
        }
    }
    /**
     * SetPwdActivity posts this after a successful register or reset, so this screen closes as
     * well.
     */
    @Subscribe
    public void SetPwdSuccess(SetPwdSuccessEvent event){
        finish();
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }
}
