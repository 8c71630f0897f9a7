/*
 * Builds a seller's goods-management screen: a tab strip over a two-page pager, with one
 * ArtManageChildFragment page per state (STATE_SALING, STATE_OFF), plus a drop-down sort panel and
 * buttons that open other screens. initData creates the pages and prepares the icons that
 * changeSortTvView and changeSortShow later attach to the sort labels. Every tap goes through
 * onViewClicked, which reads and updates two shared fields: isShowSort, for whether the panel is
 * open, and sortType, for time (0) or sales (1) ordering. Changing the sort restyles the options,
 * closes the panel and makes the visible page reload in the new order.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseFragment;
import com.seltarix.seller.base.ViewpageFragmentAdapter;
import com.seltarix.seller.goodsManager.activity.GroupManagerActivity;
import com.seltarix.seller.home.activity.PublishAuctionActivity;
import com.seltarix.seller.utils.UIUtils;
import com.seltarix.seller.weight.MyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ArtManageFragment extends BaseFragment {
    @BindView(R.id.indictor_art_manage)
    MyTabLayout mIndictor;
    @BindView(R.id.viewpager_art_manage)
    ViewPager mViewpager;
    @BindView(R.id.tv_art_manage_sort)
    TextView mTvArtManageSort;
    @BindView(R.id.tv_art_sort_sales)
    TextView mTvArtSortSales;
    @BindView(R.id.tv_art_sort_time)
    TextView mTvArtSortTime;
    @BindView(R.id.ll_art_sort)
    LinearLayout mLlArtSort;
    @BindView(R.id.fl_group_manage)
    FrameLayout flGroupLayout;
    @BindView(R.id.ll_bottom_manage)
    LinearLayout mLlBottomManage;

    /**
     * Tab titles paired with their page fragments; list order is both the tab order and the pager
     * page order.
     */
    private List<Pair<String, Fragment>> items;
    /**
     * Check mark drawn beside the selected sort option; the two arrows below mark the sort label
     * as open (up) or closed (down).
     */
    private Drawable confirm;
    private Drawable mArrowDown;
    private Drawable mArrowUp;
    /**
     * Mirrors whether mLlArtSort is visible; only changeSortShow writes it, so the toggle in
     * onViewClicked stays in step with the screen.
     */
    private boolean isShowSort;
    Unbinder unbinder;
    /**
     * 0 sorts by time and 1 sorts by sales; it starts at 0, so time ordering is the default.
     */
    private int sortType = 0;
    public static ArtManageFragment getInstance(){
        ArtManageFragment fragment = new ArtManageFragment();
        Bundle bd = new Bundle();
        fragment.setArguments(bd);
        return fragment;
    }


    @Override
    protected void initData() {
       initFragments();
        confirm = getResources().getDrawable(R.drawable.ic_comfirm_right);
        confirm.setBounds(0, 0, confirm.getMinimumWidth(), confirm.getMinimumHeight());
        mArrowDown = getResources().getDrawable(R.drawable.ic_arrow_down);
        mArrowDown.setBounds(0, 0, mArrowDown.getMinimumWidth(), mArrowDown.getMinimumHeight());
        mArrowUp = getResources().getDrawable(R.drawable.ic_arrow_up);
        mArrowUp.setBounds(0, 0, mArrowUp.getMinimumWidth(), mArrowUp.getMinimumHeight());
    }

    private void initFragments() {
        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>("出售中", ArtManageChildFragment.getInstance(ArtManageChildFragment.STATE_SALING)));
        items.add(new Pair<String, Fragment>("已下架", ArtManageChildFragment.getInstance(ArtManageChildFragment.STATE_OFF)));
        // With only two pages, a limit of 2 keeps both child fragments alive while the user swipes
        // between them.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(new ViewpageFragmentAdapter<>(getChildFragmentManager(), items));
        mIndictor.setTabMode(TabLayout.MODE_SCROLLABLE);
        mIndictor.setupWithViewPager(mViewpager);
        mIndictor.initCustomerTab();
        mIndictor.setSelcet(0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_art_manage;
    }


    @OnClick({R.id.tv_art_manage_sort, R.id.float_art_sort, R.id.tv_art_sort_sales, R.id.tv_art_sort_time, R.id.fl_group_manage,R.id.fl_add_art})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_art_manage_sort:
                // Each tap on the sort label flips the panel between open and closed.
                if (isShowSort) {
                    changeSortShow(false);
                } else {
                    changeSortShow(true);
                }
                break;
            // This view only closes the panel, so a tap outside the options dismisses it without
            // changing the sort.
            case R.id.float_art_sort:
                changeSortShow(false);
                break;
            case R.id.tv_art_sort_sales:
                // Acts only when the choice changes. For example, with sortType 0, tapping sales
                // sets it to 1, highlights sales, closes the panel and reloads the page; a second
                // tap on sales does nothing, and the panel stays open.
                if (sortType!=1){
                    sortType=1;
                    changeSortTvView();
                    changeSortShow(false);
                    refreshList();
                }

                break;
            case R.id.tv_art_sort_time:
                if (sortType!=0){
                    sortType=0;
                    changeSortTvView();
                    changeSortShow(false);
                    refreshList();
                }

                break;
            case R.id.fl_group_manage:
                startActivity(new Intent(getActivity(),GroupManagerActivity.class));
                break;
            case R.id.fl_add_art:
                PublishAuctionActivity.start(getActivity());
                break;




        }
    }

    private void refreshList() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Takes the child fragment at the pager's current index in the child fragment manager's
        // list and casts it. This only reaches the visible page while that list holds the pages in
        // pager order. Only the current page is told the new sort here.
        ArtManageChildFragment fragment = (ArtManageChildFragment) fragments.get(mViewpager.getCurrentItem());
        if (fragment!=null){
            fragment.setRefreshWithSort(sortType);
        }
    }

    /**
     * Highlights the option matching sortType with accent colour, bold text and the check mark.
     * The other option goes back to plain text with no icon, so exactly one option is marked.
     */
    public void changeSortTvView() {
        TextView select;
        TextView unSelect;
        if (sortType==0){
            select=mTvArtSortTime;
            unSelect=mTvArtSortSales;

        }else {
            select=mTvArtSortSales;
            unSelect=mTvArtSortTime;
        }

        select.setTextColor(UIUtils.getColor(R.color.FFFFBF00));
        select.setTypeface(Typeface.DEFAULT_BOLD);
        select.setCompoundDrawables(null, null, confirm, null);
        unSelect.setTextColor(UIUtils.getColor(R.color.FF0F0F13));
        unSelect.setTypeface(Typeface.DEFAULT);
        unSelect.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Sets the arrow direction, label colour and panel visibility from one flag. The bottom bar's
     * elevation is 0 while the panel is open and 3dp while it is closed.
     */
    public void changeSortShow(boolean isShowSort) {
        this.isShowSort = isShowSort;
        Drawable arrow = isShowSort ? mArrowUp : mArrowDown;
        mLlBottomManage.setElevation(isShowSort? 0 : UIUtils.dip2px(3));
        mTvArtManageSort.setCompoundDrawables(null, null, arrow, null);
        int color=isShowSort? UIUtils.getColor(R.color.FFFFBF00) :UIUtils.getColor(R.color.FF0F0F13);
        mTvArtManageSort.setTextColor(color);
        mLlArtSort.setVisibility(this.isShowSort ? View.VISIBLE : View.GONE);
    }

}
