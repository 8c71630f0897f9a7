/*
 * Shows a contact screen with two cards: one opens the dialler with a fixed number, the other
 * opens OnlineServiceActivity with a fixed page URL plus a uid value derived from the logged-in
 * user. Clicks on both cards arrive through one ButterKnife handler that switches on the view id.
 * Both static launchers start the screen with no extras.
 */
package com.seltarix.seller.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.message.OnlineServiceActivity;
import com.seltarix.seller.utils.Base64;
import com.seltarix.seller.utils.IntentUtils;

public class ContactSercviceActivity extends BaseActivity {

    /**
     * Behaves the same as startIntent below; both start the screen without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ContactSercviceActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_contact_service;
    }

    /**
     * ButterKnife routes clicks on both cards here, and the view id picks the action.
     */
    @OnClick({R.id.card_contact_phone, R.id.card_contact_online})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.card_contact_phone:

                startActivity(IntentUtils.getDialIntent("021-55501234"));
                break;
            case R.id.card_contact_online:

                String baseUrl = "http://m.seller-shop.example/dist/news/detail?id=24072&uid=";

                // The uid must hold a plain integer, because Integer.parseInt below throws
                // NumberFormatException on null or non-numeric text.
                String uid = Commons.getUid();

                // The uid times 3.1415926 is a double. Concatenation with "" turns it into its
                // Java decimal string, whose bytes are Base64-encoded and appended after "uid=".
                // The page title is passed alongside.
                OnlineServiceActivity.start(this, baseUrl + Base64.encode(("" + (Integer.parseInt(uid) * 3.1415926)).getBytes()), "在线客服");
                break;
        }
    }

    @Override
    protected void init() {

        setModuleTitle("咨询客服");
    }

    public static void startIntent(Context mContext) {
        mContext.startActivity(new Intent(mContext,ContactSercviceActivity.class));
    }
}
