/*
 * Lets the seller edit the shop name, which start passes in and init prefills, and submits it when
 * the top-right text is tapped. init greys out that action, fills the field and only then attaches
 * a watcher that checks the length on each change and switches the action's enabled state and
 * color. A tap posts the trimmed name to shop/user/shopName. On success it shows the server's
 * message, posts a ChangeShopNameEvent with the name on the default EventBus and finishes. When
 * the server answers with another code, its info is shown and the screen stays open.
 */
package com.seltarix.seller.shopInfo;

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
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.BaseResult;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.event.ChangeShopNameEvent;
import com.seltarix.seller.utils.T;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.InputEditext;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class EditShopNameActivity extends BaseActivity {
  @BindView(R.id.til_shopname) TextInputLayout mTilShopname;
  @BindView(R.id.et_shopname) InputEditext mEtShopname;
    private String shopname;

    /**
     * The "shopname" key must match the one init reads; a null or empty name opens a blank field
     * with the action disabled.
     */
    public static void start(Context context, String shopname) {
        Intent starter = new Intent(context, EditShopNameActivity.class);
        starter.putExtra("shopname",shopname);
        context.startActivity(starter);
    }

    @Override protected int provideLayoutId() {
        return R.layout.activity_edit_shop_name;
    }

    @Override protected void init() {
        setModuleTitle("店铺名称");
        showTopRightText("完成");
        // The prefill below runs before the watcher is attached, so it triggers no validation.
        // "完成" stays grey until the first edit, and without a name it can't be tapped either.
        getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
        shopname = getIntent().getStringExtra("shopname");
        if (!TextUtils.isEmpty(shopname)){
            mEtShopname.setText(shopname);
            // Moves the cursor to the end of the prefilled name so typing appends to it.
            mEtShopname.setSelection(shopname.length());
        } else {
            getTopRightText().setEnabled(false);
            getTopRightText().setClickable(false);
        }
        mEtShopname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit is 15 characters. At 16 the error shows and the floating hint is
                // turned off, back within the limit it is turned on again.
                if (s.length() > 15) {
                    mTilShopname.setError("字数超出限制数量");
                    mTilShopname.setHintEnabled(false);
                } else {
                    mTilShopname.setError("");
                    mTilShopname.setHintEnabled(true);
                }
                // Empty text or more than 15 characters disables the action; 1 to 15 enable it and
                // switch its color. Typing a 16th character disables it, and deleting one enables
                // it again. Spaces count here but are trimmed on submit, so "  ab " counts 5 and
                // sends "ab".
                if (TextUtils.isEmpty(s) || s.length()> 15) {
                    getTopRightText().setEnabled(false);
                    getTopRightText().setClickable(false);
                    getTopRightText().setTextColor(UIUtils.getColor(R.color.D2D3DE));
                } else {
                    getTopRightText().setEnabled(true);
                    getTopRightText().setClickable(true);
                    getTopRightText().setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void changeShopName() {
        BaseRequestObject requestObject = new BaseRequestObject();
        // Trimmed, unlike the length check in the watcher.
        requestObject.put("name",mEtShopname.getText().toString().trim());
        OKNetUtils.doPost(this, "shop/user/shopName", requestObject, new GetDataCallback<BaseResult>() {
            @Override public void onSuccess(BaseResult response) {
                T.showShort(EditShopNameActivity.this,response.getInfo());
                ChangeShopNameEvent event = new ChangeShopNameEvent();
                // The name is read from the field again when the response arrives, not captured at
                // submit time.
                event.setShopName(mEtShopname.getText().toString().trim());
                EventBus.getDefault().post(event);
                finish();
            }

            @Override public void onError(Response response) {

            }

            // A non-200 code shows the server's info and leaves the screen open so the name can be
            // edited and sent again.
            @Override public void onCodeNot200(String info) {
                T.showShort(EditShopNameActivity.this,info);

            }
        });
    }

    /**
     * The watcher disables this text for empty or over-long input.
     */
    @Override protected void onClickTopRightText(View view) {
        changeShopName();
    }
}
