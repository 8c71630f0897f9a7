/*
 * Receives the outcome of one request: the parsed result, a failure, or the server's message for a
 * status code other than 200.
 */
package com.seltarix.seller.net;

import com.lzy.okgo.model.Response;

/**
 * 描述: 获取数据的Callback
 */
public interface GetDataCallback<R> {

    void onSuccess(R data);

    void onError(Response<String> response);

    void onCodeNot200(String info);
}
