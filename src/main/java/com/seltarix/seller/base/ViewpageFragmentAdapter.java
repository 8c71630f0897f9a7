/*
 * Adapts a list of title and fragment pairs for a ViewPager: the page count is the list size, and
 * getItem and getPageTitle return the fragment and title of the pair at the same index. The list
 * is held by reference, so its order must stay in step with the pages shown.
 */
package com.seltarix.seller.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import java.util.List;

/**
 * 每页一个Fragment，Pair.first是标签标题
 */
public class ViewpageFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private List<Pair<String, T>> mItems;

    public ViewpageFragmentAdapter(FragmentManager fm, List<Pair<String, T>> items) {
        super(fm);
        mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        return mItems.get(position).second;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mItems.get(position).first;
    }
}
