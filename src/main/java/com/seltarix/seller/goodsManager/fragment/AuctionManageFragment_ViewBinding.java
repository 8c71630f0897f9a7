/*
 * Binds four views from a fragment's layout (the tab strip, the view pager and two frame layouts)
 * to fields of the AuctionManageFragment it was built for. The constructor looks up each view by
 * id under the given root and stores it on the target. unbind nulls those fields and drops the
 * target, so each binding can be released only once.
 */
package com.seltarix.seller.goodsManager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.MyTabLayout;

public class AuctionManageFragment_ViewBinding implements Unbinder {
    private AuctionManageFragment target;

    @UiThread
    public AuctionManageFragment_ViewBinding(AuctionManageFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and the quoted
        // field name appears in that error.
        target.mIndictor = Utils.findRequiredViewAsType(source, R.id.indictor_auction_manage, "field 'mIndictor'", MyTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_auction_manage, "field 'mViewpager'", ViewPager.class);
        target.flGroupManage = Utils.findRequiredViewAsType(source, R.id.fl_group_manage, "field 'flGroupManage'", FrameLayout.class);
        target.flAddAuction = Utils.findRequiredViewAsType(source, R.id.fl_add_auction, "field 'flAddAuction'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionManageFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndictor = null;
        target.mViewpager = null;
        target.flGroupManage = null;
        target.flAddAuction = null;
    }
}
