/*
 * Callback that receives the view that was tapped to ask for a retry.
 */
package com.seltarix.seller.weight.statuslayout;

import android.view.View;

public interface OnRetryListener {
    void onRetry(View view);
}
