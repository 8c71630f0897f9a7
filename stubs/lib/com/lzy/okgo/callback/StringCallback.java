// Stands in for OkGo 3.0.x (com.lzy.okgo), which no registry serves; runs over okhttp3.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
