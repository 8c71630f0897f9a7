/*
 * Lets the seller enter an Alipay account and submit it to the shop/user/setAlipay endpoint
 * through the title bar's right-hand text. A text watcher on the input switches that text between
 * a grey, unclickable state and a highlighted, clickable one as the field becomes empty or
 * non-empty. A successful post broadcasts a BindAlipayEvent on the default EventBus and closes the
 * screen. Both error paths only dismiss the loading indicator.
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
import com.seltarix.seller.mine.event.BindAlipayEvent;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.et_alipay)
    InputEditext mEtAlipay;
    @BindView(R.id.til_alipay)
    TextInputLayout mTilAlipay;

    /**
     * Takes no extras, so nothing is prefilled from the caller.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        context.startActivity(intent);
    }

    @Override protected int provideLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override protected void init() {
        setModuleTitle("绑定支付宝账号");
        showTopRightText("绑定");
        // Only the colour is set to grey here; the enabled and clickable flags first change when
        // the watcher sees an edit.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));

        mEtAlipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A null or empty sequence disables the action, but whitespace-only text counts as
                // non-empty here even though the submitted value is trimmed.
                if (TextUtils.isEmpty(s)){
                    getTopRightText().setEnabled(false);
                    getTopRightText().setClickable(false);
                    getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
                }else {
                    getTopRightText().setEnabled(true);
                    getTopRightText().setClickable(true);
                    getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setAlipay() {
        showLoading();

        BaseRequestObject request = new BaseRequestObject();
        // Leading and trailing spaces are stripped before sending, so " abc " is posted as "abc".
        request.put("alipay_number",mEtAlipay.getText().toString().trim());

        OKNetUtils.doPost(this, "shop/user/setAlipay", request, new GetDataCallback<BaseResult>() {
            @Override public void onSuccess(BaseResult response) {
                hideLoading();
                EventBus.getDefault().post(new BindAlipayEvent());
                finish();
            }

            @Override public void onError(Response response) {
                hideLoading();
            }

            @Override
            public void onCodeNot200(String message) {
                // A non-200 code only ends loading, with no message, and unlike onSuccess the
                // screen stays open for another attempt.
                hideLoading();
            }
        });
    }

    @Override protected void onClickTopRightText(View v) {
        setAlipay();
    }
}
