package com.seltarix.seller.weight;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.seltarix.seller.R;

/**
 * TabLayout whose tabs show the tab_item view; its text takes the tab's title and its colour
 * follows the tab's selected state.
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after setupWithViewPager, which creates the tabs.
     */
    public void initCustomerTab() {
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setCustomView(R.layout.tab_item);
        }
    }

    public void setSelcet(int position) {
        getTabAt(position).select();
    }
}
