package com.seltarix.seller.weight;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player view. The Context constructor is the one JiaoZi uses for full screen.
 */
public class JZVideoPlayerStandardCustomer extends JZVideoPlayerStandard {

    public JZVideoPlayerStandardCustomer(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
