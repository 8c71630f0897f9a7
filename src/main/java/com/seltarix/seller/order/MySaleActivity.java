/*
 * Shows sale orders on six pager pages, each a `MySaleFragment` created with the type string "0"
 * to "5". The tab row and the pager stay in step both ways: tapping a tab highlights its label and
 * moves the pager, and swiping triggers `onPageSelected`, which highlights the matching label. The
 * index given to `start` picks the first page. A `RefreshOrderCountEvent` updates the unpaid and
 * unshipped badges, showing "99+" above 99 and hiding a badge at 0.
 */
package com.seltarix.seller.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseActivity;
import com.seltarix.seller.order.event.RefreshOrderCountEvent;
import com.seltarix.seller.order.fragment.MySaleFragment;
import com.seltarix.seller.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MySaleActivity extends BaseActivity {

    @BindView(R.id.lable_group)
    LinearLayout mLableGroup;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_unpaid_count)
    TextView mTvUnpaidCount;
    @BindView(R.id.tv_unshipped_count)
    TextView mTvUnshippedCount;
    /**
     * Holds the string index of the last tapped tab; for example, `tab3` sets "2".
     */
    String orderType = "";
    /**
     * Built once in `init`, and the adapter reads from it, so page i is always the fragment
     * created with the string i.
     */
    List<Fragment> fragmentList;

    /**
     * `index` is the page to open, 0 to 5. `setCurrentItem` clamps a value outside that range to
     * the nearest page.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, MySaleActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.activity_my_sale;
    }

    /**
     * Stays 0 when the Intent carries no "index" extra.
     */
    int index = 0;

    @Override
    protected boolean isRegistEvent() {
        return true;
    }

    @Override
    protected void init() {
        setModuleTitle("订单管理");
        index = getIntent().getIntExtra("index", 0);
        fragmentList = new ArrayList<>();
        // `i + ""` turns 0..5 into "0".."5", the same values the tab clicks store in `orderType`.
        for (int i = 0; i < 6; i++) {
            fragmentList.add(MySaleFragment.getInstance(i + ""));
        }
        // A limit of 6 covers more than the five neighbours any page can have, so all six pages
        // stay created while swiping.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                setLableCheck(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // A non-zero index fires `onPageSelected` and so highlights its label. Index 0 is already
        // current, so no callback runs and the first label keeps its layout styling.
        mViewPager.setCurrentItem(index);
    }

    @OnClick({R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab5, R.id.tab6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                orderType = "0";
                setLableCheck(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab2:
                orderType = "1";
                setLableCheck(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tab3:
                orderType = "2";
                setLableCheck(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tab4:
                orderType = "3";
                setLableCheck(3);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.tab5:
                orderType = "4";
                setLableCheck(4);
                mViewPager.setCurrentItem(4);
                break;
            case R.id.tab6:
                orderType = "5";
                setLableCheck(5);
                mViewPager.setCurrentItem(5);
                break;
        }

    }
    @Subscribe
    public void onShowCountEvent(RefreshOrderCountEvent event){
        Log.e("tag", "onShowCountEvent: ");
        if(event.getUnpaid_count()==0){
            mTvUnpaidCount.setVisibility(View.GONE);
        }else {
            mTvUnpaidCount.setVisibility(View.VISIBLE);
            mTvUnpaidCount.setText(event.getUnpaid_count()>99?"99+":event.getUnpaid_count()+"");
        }
        if(event.getUnshipped_count()==0){
            mTvUnshippedCount.setVisibility(View.GONE);
        }else{
            mTvUnshippedCount.setVisibility(View.VISIBLE);
            mTvUnshippedCount.setText(event.getUnshipped_count()>99?"99+":event.getUnshipped_count()+"");
        }
    }


    /**
     * Requires every child of `mLableGroup` to be a `RelativeLayout` holding a `TextView` at 0,
     * the underline at 1 and a `TextView` at 2; any other child structure throws
     * `ClassCastException`. A position matching no child leaves every label in the normal style.
     */
    private void setLableCheck(int position) {
        for (int i = 0; i < mLableGroup.getChildCount(); i++) {
            RelativeLayout rl = (RelativeLayout) mLableGroup.getChildAt(i);
            TextView mFirstTx = (TextView) rl.getChildAt(0);
            View bottomBar = rl.getChildAt(1);
            TextView tv = (TextView) rl.getChildAt(2);
            if (i == position) {
                mFirstTx.setTextColor(UIUtils.getColor(R.color.FFFFBF00));
                mFirstTx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                mFirstTx.setTextColor(UIUtils.getColor(R.color.flow_item_text_normal_bg));
                mFirstTx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * `getItem` returns the instances already in `fragmentList` instead of creating new ones, so
     * each page keeps the type it was built with.
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }


    }
}
