/*
 * Hosts two product-management tabs, auction and art, in one container and switches between them
 * from two header texts. Fragments, their tags and the tab constants share indices 0 and 1. Only
 * the auction fragment is added at start; the art one is added on its first selection and is shown
 * or hidden after that. A tap sets index, recolours the headers and swaps fragments. Both steps
 * compare index with currentTabIndex, and changeFragment updates it, so changeCheckView must run
 * first or the headers would never change colour.
 */
package com.seltarix.seller.goodsManager.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.goodsManager.fragment.ArtManageFragment;
import com.seltarix.seller.goodsManager.fragment.AuctionManageFragment;

public class GoodsManagerActivity extends BaseActivity {
    @BindView(R.id.tv_header_auction)
    TextView mTvHeaderAuction;
    @BindView(R.id.tv_header_art)
    TextView mTvHeaderArt;
    @BindView(R.id.container_goods_manager)
    FrameLayout mContainerGoodsManager;
    /**
     * Order must match INDEX_AUCTION_MANAGER and INDEX_ART_MANAGER; init replaces this empty array
     * with the two fragments.
     */
    private Fragment[] fragments=new Fragment[2];
    private int currentTabIndex=0;
    public static final int INDEX_AUCTION_MANAGER=0;
    public static final int INDEX_ART_MANAGER=1;
    private AuctionManageFragment mAuctionManageFragment;
    private ArtManageFragment mArtManageFragment;
    private int index;
    /**
     * Tags given to each fragment when it is added, at the same indices as fragments.
     */
    private String[] fragmentStrings=new String[]{"auctionManageFragment","artManageFragment"};

    public static void startIntent(Context context){
        Intent intent=new Intent(context, GoodsManagerActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int provideLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    protected void init() {
        hideHeadView();
        mArtManageFragment= ArtManageFragment.getInstance();
        mAuctionManageFragment=AuctionManageFragment.getInstance();
        // The auction fragment goes in at index 0 and is the only one added here, matching
        // currentTabIndex starting at 0.
        fragments=new Fragment[]{mAuctionManageFragment,mArtManageFragment};
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_goods_manager,fragments[0],fragmentStrings[0])
                .show(fragments[0]).commit();
    }

    @OnClick({R.id.ic_back, R.id.tv_header_auction, R.id.tv_header_art})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_header_auction:
                index=INDEX_AUCTION_MANAGER;
                changeCheckView();
                changeFragment();
                break;
            case R.id.tv_header_art:
                index=INDEX_ART_MANAGER;
                changeCheckView();
                changeFragment();
                break;
        }
    }

    private void changeFragment() {
        // Example: tapping art from the start gives index 1 and current 0, so fragment 0 is
        // hidden, fragment 1 is added with tag "artManageFragment" and currentTabIndex becomes 1.
        // Tapping art again then does nothing.
        if (currentTabIndex != index) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                ft.add(R.id.container_goods_manager, fragments[index], fragmentStrings[index]);
            } else {
                ft.show(fragments[index]);
            }
            ft.commit();
            currentTabIndex = index;
        }
    }

    private void changeCheckView() {
        // Tapping the tab that is already current leaves both header colours unchanged.
        if (currentTabIndex != index) {
            if (index==INDEX_ART_MANAGER){
                mTvHeaderArt.setTextColor(ContextCompat.getColor(this,R.color.FFFFBF00));
                mTvHeaderAuction.setTextColor(ContextCompat.getColor(this,R.color.FF0F0F13));
            }else {
                mTvHeaderAuction.setTextColor(ContextCompat.getColor(this,R.color.FFFFBF00));
                mTvHeaderArt.setTextColor(ContextCompat.getColor(this,R.color.FF0F0F13));
            }
        }
    }
}
