/*
 * Builds the message screen as a two-page ViewPager, with chat at index 0 and system messages at
 * index 1. The pager is linked to a scrollable TabLayout whose titles come from a string-array
 * resource. initData builds the adapter once, and setSysItem lets callers jump to the system page.
 */
package com.seltarix.seller.message.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.seltarix.seller.R;
import com.seltarix.seller.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.add_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected void initView() {
        tvTitle.setText("消息");
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        initFragments();

    }

    private void initFragments() {
        // With only two pages, a limit of 2 keeps both page fragments alive once created, so
        // switching tabs does not recreate the chat WebView.
        mViewPager.setOffscreenPageLimit(2);
        SelectMessageTypeAdapter messageTypeAdapter = new SelectMessageTypeAdapter(getChildFragmentManager());
        mViewPager.setAdapter(messageTypeAdapter);

        // 标签可横向滚动
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置正常和选中时TabItem字体的颜色
        mTabLayout.setTabTextColors(getActivity().getResources().getColor(R.color.flow_item_text_normal_bg), getActivity().getResources().getColor(R.color.flow_item_checked_bg));
        // 将TabLayout与ViewPager绑定在一起
        mTabLayout.setupWithViewPager(mViewPager);
        // Index 0 is the chat page, per getItem.
        mViewPager.setCurrentItem(0);
    }

    public void setSysItem() {
        // Index 1 maps to SystemMessageFragment in getItem.
        mViewPager.setCurrentItem(1);
    }

    private class SelectMessageTypeAdapter extends FragmentPagerAdapter {

        /**
         * The titles are read when the adapter is built, and getPageTitle indexes them by page.
         * The array therefore needs at least two entries, or showing the tabs throws
         * ArrayIndexOutOfBoundsException.
         */
        String[] titleArray = getResources().getStringArray(R.array.message_title_array);

        private SelectMessageTypeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArray[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Any position other than 0 yields the system page; getCount limits positions to 0 and
            // 1.
            if (position == 0) {
                fragment = new ChatMessageFragment();
            } else {
                fragment = new SystemMessageFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
