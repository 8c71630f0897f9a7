/*
 * Lazily made shared factory with no locking; getFragment makes a new page for type 1 and returns
 * null for any other type.
 */
package com.seltarix.seller.emotionkeyboard.fragment;

import android.support.v4.app.Fragment;

/**
 * 表情面板页面的工厂: 1 为全部表情
 */
public class FragmentFactory {
    private static FragmentFactory factory;

    public static FragmentFactory getSingleFactoryInstance() {
        if (factory == null) {
            factory = new FragmentFactory();
        }
        return factory;
    }

    public Fragment getFragment(int type) {
        return type == 1 ? new EmotiomComplateFragment() : null;
    }
}
