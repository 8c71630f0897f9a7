/*
 * Shows the seller's shop home: avatar, name, summary, verification state and tips. It routes taps
 * to sharing, shop info, preview, QR code, identity verification and the buyer app page. init
 * styles the bottom text and calls getShopHome, whose response fills Data and the shop fields that
 * the click handlers later pass on. The identity entry calls getUserStatus, whose status and type
 * choose the verification screen through toUserInfoPage. A status string kept in preferences under
 * IdenStatus lets getShopHome show a badge when the status differs from the last one seen.
 */
package com.seltarix.seller.shopInfo;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.bean.GetUserStatusResponse;
import com.seltarix.seller.bean.ShopHomeResponse;
import com.seltarix.seller.dialog.HomeShareDialog;
import com.seltarix.seller.identityAuth.ArtistIdentityActivity;
import com.seltarix.seller.identityAuth.BusinessIdentityActivity;
import com.seltarix.seller.identityAuth.IdentityAuthActivity;
import com.seltarix.seller.identityAuth.PersonalIdentityActivity;
import com.seltarix.seller.mine.HelpCenterActivity;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopManager.ShopPreviewActivity;
import com.seltarix.seller.utils.PrefUtils;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.CircleImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;

/**
 * Description:店铺首页
 */
public class ShopHomeActivity extends BaseActivity {
    @BindView(R.id.iv_shop_icon)
    CircleImageView mIvShopIcon;
    @BindView(R.id.iv_main_iden)
    ImageView mIvMainIden;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_info)
    TextView mTvShopInfo;
    @BindView(R.id.tv_auth_state)
    TextView mTvAuthState;
    @BindView(R.id.iv_deal_safe)
    ImageView mIvDealSafe;
    @BindView(R.id.tv_shop_tips)
    TextView mTvShopTips;
    @BindView(R.id.iv_message_show)
    ImageView mIvMessageShow;
    @BindView(R.id.tv_show_bottom)
    TextView mTvShowBottom;

    /**
     * Set on each successful getShopHome; the share dialog reads its name, avatar and shop URL.
     */
    private ShopHomeResponse.DataBean Data;

    /**
     * Identity status and type from getUserStatus; they decide which verification screen opens.
     */
    private int status,type;
    /**
     * Copied from the shop home response and passed to the preview and shop info screens; until
     * that response arrives, the ints stay 0 and the strings stay null.
     */
    private int shopId, shoptype;
    private String shopName, shopImg, shopUrl;

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, ShopHomeActivity.class));
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void init() {
        setModuleTitle("店铺管理");
        showTopRightImg(R.drawable.ic_help);

        initTvBottom();

        getShopHome();
    }


    private void initTvBottom() {
        //设置第二段文字点击
        mTvShowBottom.setMovementMethod(new LinkMovementMethod());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("快去下载艺博荟买家APP");
        stringBuilder.append("查看你的小店>");
        int oneLength = "快去下载艺博荟买家APP".length();
        int lastLength = "查看你的小店>".length();
        // The first segment is 12 characters and the second 7, so the colour span covers indexes
        // 12 to 19, which is the whole appended part and none of the first.
        stringBuilder.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.FFFFBF00)), oneLength, oneLength + lastLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvShowBottom.setText(stringBuilder);
    }

    /**
     * Sharing, shop info, preview and QR code open only when Commons.getAuth() is true and
     * otherwise show the verification prompt; the identity and buyer app entries are not gated.
     */
    @OnClick({R.id.tv_shop_2share, R.id.rl_shop_iden, R.id.rl_shop_info, R.id.tv_shop_home_2preview, R.id.tv_shop_2preview, R.id.tv_show_bottom, R.id.tv_shop_2code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_2share://分享店铺
                if (Commons.getAuth()) {
                    // Reads Data, which getShopHome fills: nothing to share before it has succeeded.
                    if (Data == null) {
                        break;
                    }
                    HomeShareDialog homeShareDialog = new HomeShareDialog(this, Data.getShop_name(), Data.getAvatar_url(), Data.getShop_url());
                    homeShareDialog.setOnPosterListener(new HomeShareDialog.OnPosterListener() {
                        @Override
                        public void onPosterClick() {
                            ShopPosterActivity.startIntent(ShopHomeActivity.this);
                        }
                    });
                    homeShareDialog.show();
                } else {
                    showAuthConfirmDialog(this);
                }
                break;
            case R.id.rl_shop_iden://身份认证
                showLoadingDialog();//展示加载弹框
                // Hides the badge and clears the stored IdenStatus; an empty stored value sends
                // the next getShopHome down its first branch, where the badge shows for any status
                // other than 0.
                mIvMessageShow.setVisibility(View.GONE);
                PrefUtils.setString(ShopHomeActivity.this, "IdenStatus", "");

                getUserStatus();//获取用户身份的认证状态
                break;
            case R.id.rl_shop_info://添加店铺信息
                if (Commons.getAuth()) {
                    Log.e("tag", "rl_shop_info: " + shoptype);
                    ShopInfoActivity.start(this, shoptype);
                } else {
                    showAuthConfirmDialog(this);
                }
                break;
            case R.id.tv_shop_home_2preview://店铺预览
            case R.id.tv_shop_2preview:
                if (Commons.getAuth()) {
                    // shoptype comes with the shop home, like the other values the preview gets.
                    ShopPreviewActivity.start(this, shopId + "", shoptype + "", shopName, shopImg, shopUrl);
                } else {
                    showAuthConfirmDialog(this);
                }
                break;
            case R.id.tv_shop_2code://二维码
                if (Commons.getAuth()) {
                    ShopCodeActivity.startIntent(this);
                } else {
                    showAuthConfirmDialog(this);
                }
                break;

            case R.id.tv_show_bottom://快去下载艺博荟买家app
                BuyerAppActivity.start(this);
                break;
        }
    }

    @Override
    protected void onClickToprightImg(View view) {
        // Runs when the help icon that init places in the top-right corner is tapped.
        HelpCenterActivity.start(this);
    }

    /**
     * 获取店铺首页
     */
    private void getShopHome() {
        // Loading is shown here and hidden on success; the error paths close the loading dialog
        // and show an error layout instead.
        showLoading();
        BaseRequestObject requestParams = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/index/index", requestParams, new GetDataCallback<ShopHomeResponse>() {
            @Override
            public void onSuccess(ShopHomeResponse response) {
                hideLoading();
                Data = response.getData();
                Glide.with(ShopHomeActivity.this).load(response.getData().getAvatar_url()).into(mIvShopIcon);
                mTvShopName.setText(response.getData().getShop_name());
                mTvShopInfo.setText(response.getData().getSummary());
                // Only status 2 gets the verified icon, while the label below treats every
                // non-zero status as verified.
                if (2 == response.getData().getStatus()) {
                    mIvMainIden.setImageResource(R.drawable.ic_shop_auth);
                } else {
                    mIvMainIden.setImageResource(R.drawable.ic_shop_unauth);
                }

                // This local status is the value stored by the previous load, and it hides the
                // field of the same name; statusStr is the server's current value.
                String status = PrefUtils.getString(ShopHomeActivity.this, "IdenStatus", "");
                String statusStr = "" + response.getData().getStatus();

                // The shop id passed to the preview is taken from the artist id in the response.
                shopId = response.getData().getArtist_id();
                shoptype = response.getData().getType();
                shopName = response.getData().getShop_name();
                shopImg = response.getData().getAvatar_url();
                shopUrl = response.getData().getShop_url();

                Log.e("tag", "onSuccess: " + shoptype );

                mTvAuthState.setText("0".equals(statusStr) ? "主体认证" : "已认证");
                // With nothing stored, the badge shows for any non-zero status; otherwise it shows
                // when the stored and current values differ. Stored "2" with current 4 shows it,
                // and stored "4" with current 4 hides it.
                if (TextUtils.isEmpty(status)) {
                    if (!"0".equals(statusStr)) {
                        mIvMessageShow.setVisibility(View.VISIBLE);
                    } else {
                        mIvMessageShow.setVisibility(View.GONE);
                    }
                } else {
                    if (!statusStr.equals(status)) {
                        mIvMessageShow.setVisibility(View.VISIBLE);
                    } else {
                        mIvMessageShow.setVisibility(View.GONE);
                    }
                }
                // Tips are replaced only for status 2, 4 or 5; for other values the text keeps
                // whatever the layout or an earlier load put there.
                if ((2 == response.getData().getStatus() || 4 == response.getData().getStatus() || 5 == response.getData().getStatus())) {
                    mTvShopTips.setText(response.getData().getHome_page());
                }

                // The current value is stored last, so a badge shown for a change stays only until
                // the next load, when stored and current match.
                PrefUtils.setString(ShopHomeActivity.this, "IdenStatus", statusStr);
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                showErrorLayout();
            }

            @Override
            public void onCodeNot200(String msg) {
                // The server's message is shown together with the network error layout.
                hideLoadingDialog();
                showMsg(msg);
                showInternetErrorLayout();
            }
        });
    }

    /**
     * 获取用户身份认证状态
     */
    public void getUserStatus() {
        // The identity entry shows the loading dialog before this call, and each callback below
        // closes it.
        BaseRequestObject requestParams = new BaseRequestObject();
        OKNetUtils.doPost(this, "shop/user/getUserStatus", requestParams, new GetDataCallback<GetUserStatusResponse>() {

            @Override
            public void onSuccess(GetUserStatusResponse getUserStatusResponse) {
                hideLoadingDialog();
                status = getUserStatusResponse.Data.status;
                type = getUserStatusResponse.Data.type;

                // Status 0 opens the general verification screen with that status; any other
                // status goes by type to a type-specific screen.
                if (status==0) {
                    IdentityAuthActivity.startIntent(ShopHomeActivity.this, status);
                } else {
                    toUserInfoPage(type, status);
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideLoadingDialog();
                showMsg("失败，请稍后再试");
                Log.e("身份状态", "-------接口失败失败！！");
            }

            @Override
            public void onCodeNot200(String msg) {
                hideLoadingDialog();
                showMsg(msg);
                Log.e("身份状态", msg);
            }
        });
    }

    /**
     * 页面跳转区分
     *
     * @param typeT   身份类型
     * @param statusT 认证状态
     */
    public void toUserInfoPage(int typeT, int statusT) {
        // Each known type passes the status as the idenStatus extra; a type other than 0, 1 or 2
        // starts nothing.
        if (typeT == 0) {//艺术家
            Intent intent = new Intent(this, ArtistIdentityActivity.class);
            intent.putExtra("idenStatus", statusT);
            startActivity(intent);
        } else if (typeT == 1) {//商家
            Intent intent = new Intent(this, BusinessIdentityActivity.class);
            intent.putExtra("idenStatus", statusT);
            startActivity(intent);
        } else if (typeT == 2) {//个人
            Intent intent = new Intent(this, PersonalIdentityActivity.class);
            intent.putExtra("idenStatus", statusT);
            startActivity(intent);
        }
    }
}
