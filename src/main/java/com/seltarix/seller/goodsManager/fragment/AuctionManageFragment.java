/*
 * Hosts the auction management screen: a scrollable tab strip over a ViewPager with one
 * AuctionManageChildFragment per auction state, plus two buttons that open auction publishing and
 * group management. initView attaches the click handlers and initData builds the tabs. The order
 * of items sets both the tab order and each tab's title, and each child is told its state only
 * through getInstance.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.base.ViewpageFragmentAdapter;
import com.seltarix.seller.goodsManager.activity.GroupManagerActivity;
import com.seltarix.seller.home.activity.PublishAuctionActivity;
import com.seltarix.seller.weight.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AuctionManageFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.viewpager_auction_manage)
    ViewPager mViewpager;
    @BindView(R.id.fl_group_manage)
    FrameLayout flGroupManage;
    @BindView(R.id.fl_add_auction)
    FrameLayout flAddAuction;
    private List<Pair<String, Fragment>> items;
    @BindView(R.id.indictor_auction_manage)
    MyTabLayout mIndictor;

    /**
     * The arguments are an empty Bundle; no settings are passed in.
     */
    public static AuctionManageFragment getInstance() {
        AuctionManageFragment auctionManageFragment = new AuctionManageFragment();
        Bundle bundle = new Bundle();
        auctionManageFragment.setArguments(bundle);
        return auctionManageFragment;
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_auction_manage;
    }

    @Override
    protected void initView() {
        flGroupManage.setOnClickListener(this);
        flAddAuction.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initFragments();
    }

    private void initFragments() {
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>("竞拍", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_AUCTION)));
        items.add(new Pair<String, Fragment>("预展", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_WAITING)));
        items.add(new Pair<String, Fragment>("待成交", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_WAIT_DEAL)));
        items.add(new Pair<String, Fragment>("未成交", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_NOT_DEAL)));
        items.add(new Pair<String, Fragment>("已关闭", AuctionManageChildFragment.getInstance(AuctionManageChildFragment.STATE_DONE)));
        // A limit of 5 is more than the four neighbours any page has, so all five children are
        // kept as the user swipes and each keeps its loaded list.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(new ViewpageFragmentAdapter<Fragment>(getChildFragmentManager(), items));
        mIndictor.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Linked after the adapter is set, since the tabs come from the adapter's pages; the
        // custom tab setup and first-tab selection must follow it.
        mIndictor.setupWithViewPager(mViewpager);
        mIndictor.initCustomerTab();
        mIndictor.setSelcet(0);
    }

    @Override
    public void onClick(View v) {
        // Publishing opens through the activity's own start helper, while group management opens
        // with a plain explicit intent.
        switch (v.getId()) {
            case R.id.fl_add_auction:
                PublishAuctionActivity.start(getActivity());
                break;
            case R.id.fl_group_manage:
                startActivity(new Intent(getActivity(), GroupManagerActivity.class));
                break;
        }
    }
}
