/*
 * Pager adapter that serves a fixed list of fragments by position; the count is the list size.
 */
package com.seltarix.seller.emotionkeyboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情面板的页面适配器
 */
public class NoHorizontalScrollerVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> datas;

    public NoHorizontalScrollerVPAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instances each time; the list is kept as passed, not copied.
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
