/*
 * Defers loading until both initData has run and the page is user-visible, whichever happens
 * second, through loadIfVisible; isLoaded is never reset, so lazyLoad runs at most once per
 * instance.
 */
package com.seltarix.seller.base;

/**
 * 用于ViewPager：视图创建完且页面可见时调用一次lazyLoad。
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isPrepared;
    private boolean isLoaded;

    @Override
    protected void initData() {
        isPrepared = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
