/*
 * A string-to-string parameter map. If the user is logged in when it is created, it already holds
 * the stored token under the key appToken, so requests built from it carry that token.
 */
package com.seltarix.seller.net;

import android.support.v4.util.ArrayMap;

import com.seltarix.seller.auth.Commons;

public class BaseRequestObject extends ArrayMap<String, String> {

    private static final String APPTOKEN_NAME = "appToken";

    public BaseRequestObject() {
        super();
        if (Commons.isLogin()) {
            setAppToken(Commons.getAppToken());
        }
    }

    protected void setAppToken(String token) {
        this.put(APPTOKEN_NAME, token);
    }
}
