/*
 * Shows a small menu with two rows, sized to its content, with no dimming. It closes on outside
 * taps or back. initViews copies the two listener references onto the rows, so setting a listener
 * after apply() changes nothing. Neither row dismisses the popup here.
 */
package com.seltarix.seller.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seltarix.seller.R;

/**
 * Dropdown under the home "+" icon: 推广店铺 and 店铺二维码. Set both listeners before apply().
 */
public class HomeSharePop extends BasePopup<HomeSharePop> {

    private View.OnClickListener mPromoteListener;
    private View.OnClickListener mCodeListener;

    public static HomeSharePop create(Context context) {
        return new HomeSharePop().setContext(context);
    }

    /**
     * Returns HomeSharePop itself so it chains with the base setters.
     */
    public HomeSharePop setPromoteListener(View.OnClickListener listener) {
        this.mPromoteListener = listener;
        return this;
    }

    public HomeSharePop setCodeListener(View.OnClickListener listener) {
        this.mCodeListener = listener;
        return this;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.pop_home_share, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view, HomeSharePop basePopup) {
        // A null listener leaves the row with no click action.
        view.findViewById(R.id.tv_promote).setOnClickListener(mPromoteListener);
        view.findViewById(R.id.tv_shop_code).setOnClickListener(mCodeListener);
    }
}
