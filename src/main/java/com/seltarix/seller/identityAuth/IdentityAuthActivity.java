/*
 * Lets the user choose which identity to verify: personal shop, artist or business, each with its
 * own screen. The idenStatus this activity was started with is passed on unchanged to whichever
 * screen is chosen, and defaults to 0. startIntent is the helper that starts this screen and
 * supplies idenStatus.
 */
package com.seltarix.seller.identityAuth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;

public class IdentityAuthActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_close)
    LinearLayout ll_close;

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_identity_auth;
    }

    @Override
    protected void init() {
        hideHeadView();
        mTvTitle.setText("身份认证");

    }

    /**
     * One handler serves all five views. An id must appear both in this list and in the switch
     * below; otherwise a click on that view does nothing.
     */
    @OnClick({R.id.ic_back, R.id.rb_artist_identity, R.id.rb_organization_identity,R.id.rb_personal_identity,R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ic_back:
                finish();
                break;
            //个人店铺认证
            case R.id.rb_personal_identity:
                Intent intent_one = new Intent(IdentityAuthActivity.this, PersonalIdentityActivity.class);
                // Reads idenStatus again from this activity's intent, so a missing extra is passed
                // on as 0.
                intent_one.putExtra("idenStatus",getIntent().getIntExtra("idenStatus",0));
                startActivity(intent_one);
                break;
            //艺术家身份认证
            case R.id.rb_artist_identity:
                Intent intent_two = new Intent(IdentityAuthActivity.this, ArtistIdentityActivity.class);
                intent_two.putExtra("idenStatus",getIntent().getIntExtra("idenStatus",0));
                startActivity(intent_two);
                break;
            //企业店铺认证
            case R.id.rb_organization_identity:
                Intent intent_three = new Intent(IdentityAuthActivity.this, BusinessIdentityActivity.class);
                intent_three.putExtra("idenStatus",getIntent().getIntExtra("idenStatus",0));
                startActivity(intent_three);
                break;

            //关闭审核期间文案
            case R.id.iv_close:
                // Hides the notice for this screen instance only; nothing here stores that choice.
                ll_close.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Starts the screen from the given Context, with idenStatus put in the intent.
     */
    public static void startIntent(Context context,int idenStatus) {
        Intent intent = new Intent(context, IdentityAuthActivity.class);
        intent.putExtra("idenStatus",idenStatus);
        context.startActivity(intent);
    }
}
