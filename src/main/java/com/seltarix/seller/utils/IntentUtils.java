/*
 * Builds an ACTION_DIAL intent that opens the dialer with the number filled in, without placing
 * the call, so no call permission is involved.
 */
package com.seltarix.seller.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * 打开拨号界面
     */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
