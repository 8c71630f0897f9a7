/*
 * Shows the seller's profile header and account balance, and routes taps to related screens.
 * initData adds a loading fragment tagged with this class's name. When a String event equal to
 * that name arrives, getUserShopInfo fetches the profile, stores type, fills the header and calls
 * getMyAccoun. On success that call ends any refresh, removes the loading fragment and shows the
 * balance. Pull-to-refresh reloads only the account, while the app bar listener toggles the
 * collapsed toolbar and adjusts the refresh header's trigger rate.
 */
package com.seltarix.seller.mine.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.auth.Commons;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.bean.GetMyAccountResponse;
import com.seltarix.seller.bean.MyCenterResponse;
import com.seltarix.seller.mine.ContactSercviceActivity;
import com.seltarix.seller.mine.FeedbackActivity;
import com.seltarix.seller.mine.HelpCenterActivity;
import com.seltarix.seller.mine.SettingActivity;
import com.seltarix.seller.net.BaseRequestObject;
import com.seltarix.seller.net.GetDataCallback;
import com.seltarix.seller.net.OKNetUtils;
import com.seltarix.seller.shopInfo.BuyerAppActivity;
import com.seltarix.seller.shopInfo.ShopInfoActivity;
import com.seltarix.seller.utils.AppBarStateChangeListener;
import com.seltarix.seller.wallet.activity.MyWalletActivity;
import com.seltarix.seller.weight.CircleImageView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_last_online_time)
    TextView mTvLastOnlineTime;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.tv_remaining)
    TextView mTvRemaining;
    @BindView(R.id.iv_title_head)
    CircleImageView mIvTitleHead;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartrefreshlayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.ll_tool_content)
    LinearLayout ll_tool_content;
    /**
     * Profile type from the last user-info response, passed to ShopInfoActivity; it stays 0 until
     * that response arrives.
     */
    private int type;
    /**
     * Account figures from the last myAccount response; only balance is put on screen, the other
     * two are kept in these fields.
     */
    private String balance = "";
    private String cashWithdrawal = "";
    private String settlement = "";
    private boolean hasSet = false;

    /**
     * Returns a new fragment on each call; no instance is cached.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }


    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void initView() {
        // The listener reports COLLAPSED, EXPANDED or another state, and the toolbar is visible
        // only when collapsed.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    mToolbar.setVisibility(View.VISIBLE);
                } else if (state == State.EXPANDED) {
                    // 展开状态
                    mToolbar.setVisibility(View.INVISIBLE);
                    // When fully expanded, the refresh header goes back to a trigger rate of 1.0
                    // through the public setter.
                    mSmartrefreshlayout.setHeaderTriggerRate(1.0f);

                } else {
                    hasSet = false;
                    // Between states the toolbar stays hidden and setHeaderTrger writes a trigger
                    // rate of 2.
                    mToolbar.setVisibility(View.INVISIBLE);
                    if (!hasSet) {
                        setHeaderTrger(2);
                    }
                }
            }
        });
    }


    /**
     * Writes 2 into SmartRefreshLayout's mHeaderTriggerRate by reflection and sets hasSet; if the
     * field name isn't found or access fails, the stack trace is printed and the rate stays as it
     * was.
     */
    public void setHeaderTrger(float trger) {
        hasSet = true;
        //用反射去修改   Headertrger
        try {
            Field field = mSmartrefreshlayout.getClass().getDeclaredField("mHeaderTriggerRate");
            // Lets setFloat write the field even if it is not public; without it the write can
            // throw IllegalAccessException.
            field.setAccessible(true);
            field.setFloat(mSmartrefreshlayout, 2);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Only pull-down refresh is used, so load-more is switched off.
        mSmartrefreshlayout.setEnableLoadMore(false);
        mSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the refresh indicator to close after 1000 ms whatever the request
                // does; if getMyAccoun answers sooner, its own finishRefresh call closes it
                // earlier.
                mSmartrefreshlayout.finishRefresh(1000);

                // Refresh reloads only the account balance, not the profile, so the header and
                // type keep their earlier values.
                getMyAccoun();
            }
        });
        // The tag is this class's name, the same string onStringEvent compares against.
        addLoadingFragment(getFragmentManager(), R.id.my_loading_layout, MineFragment.class.getName());
    }

    @Subscribe
    public void onStringEvent(String response) {
        // Every String event reaches this subscriber, so the class-name comparison ignores strings
        // meant for other screens; only a match starts the profile load.
        if (MineFragment.class.getName().equals(response)) {
            getUserShopInfo();
        }
    }

    @OnClick({R.id.rl_to_shopinfo, R.id.tv_withdraw, R.id.toolbar, R.id.cv_setting, R.id.cv_service, R.id.cv_feedback, R.id.cv_helpcenter, R.id.cv_seeshop})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_to_shopinfo: {
                // Commons.getAuth() gates the shop info screen; when it returns false the confirm
                // dialog is shown and no screen is started.
                if (Commons.getAuth()) {
                    // type comes from the latest profile response, or is 0 if none has arrived.
                    ShopInfoActivity.start(getActivity(), type);
                } else {
                    showAuthConfirmDialog();
                }

                break;
            }

            case R.id.tv_withdraw: {
                MyWalletActivity.startIntent(getActivity());
                break;
            }

            case R.id.cv_setting: {
                SettingActivity.start(getActivity());
                break;
            }

            case R.id.cv_service: {
                ContactSercviceActivity.start(getActivity());

                break;
            }

            case R.id.cv_feedback: {
                FeedbackActivity.start(getActivity());
                break;
            }

            case R.id.cv_helpcenter: {
                HelpCenterActivity.start(getActivity());
                break;
            }

            case R.id.cv_seeshop: {
                BuyerAppActivity.start(getActivity());
                break;
            }
        }
    }

    private void finishRefresh() {
        // The null check matters because a network callback can arrive after unbind has set the
        // bound views to null; isRefreshing avoids finishing a refresh that isn't running.
        if (mSmartrefreshlayout != null && mSmartrefreshlayout.isRefreshing()) {
            mSmartrefreshlayout.finishRefresh();
        }
    }

    //显示用户个人信息
    public void initShopData(MyCenterResponse.DataBean body) {

        // The same avatar URL is loaded into both the large avatar and the collapsed toolbar's
        // small head image.
        Glide.with(getActivity()).load(body.userimg).centerCrop().into(mCivAvatar);
        Glide.with(getActivity()).load(body.userimg).centerCrop().into(mIvTitleHead);
        mTvUsername.setText(body.nickname);
        mTvTitleName.setText(body.nickname);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        // lasttime is read as seconds, and the L suffix makes the multiply long, so a value such
        // as 2,000,000,000 cannot overflow as int arithmetic would; the date is then shown as
        // month.day in the device's default time zone.
        Date lastTime = new Date(body.lasttime * 1000L);
        mTvLastOnlineTime.setText(sdf.format(lastTime) + " 来过");
    }

    //    查询个人信息
    public void getUserShopInfo() {
        OKNetUtils.doPost(this, "shop/user/myCenter", new BaseRequestObject(), new GetDataCallback<MyCenterResponse>() {
            @Override
            public void onSuccess(MyCenterResponse shopInfoResponse) {
                // Stores type, then chains the account request; the loading fragment is removed
                // only when that second request succeeds.
                type = shopInfoResponse.Data.type;
                getMyAccoun();
                initShopData(shopInfoResponse.Data);
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows the internet error view, and the loading fragment is not
                // removed here.
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                // A non-200 code shows the page error plus the server's message.
                showPageError(getFragmentManager());
                showMsg(msg);
            }
        });
    }

    //    查询个人帐户信息
    public void getMyAccoun() {
        OKNetUtils.doPost(this, "shop/balance/myAccount", new BaseRequestObject(), new GetDataCallback<GetMyAccountResponse>() {
            @Override
            public void onSuccess(GetMyAccountResponse accountResponse) {
                // Each of the three callback paths ends the refresh indicator first, so a
                // pull-down does not wait for the 1000 ms timeout after a reply.
                finishRefresh();
                // Removes the loading fragment added in initData, and does so only on this success
                // path.
                removeLoadingFragment(getFragmentManager());
                balance = accountResponse.Data.balance;
                cashWithdrawal = accountResponse.Data.cash_withdrawal;
                settlement = accountResponse.Data.settlement;
                // Only balance is displayed, and it is set as returned with no formatting.
                mTvRemaining.setText(balance);
            }

            @Override
            public void onError(Response<String> response) {
                finishRefresh();
                showInternetError(getFragmentManager());
            }

            @Override
            public void onCodeNot200(String msg) {
                finishRefresh();
                showPageError(getFragmentManager());
                showMsg(msg);
            }
        });
    }

}
