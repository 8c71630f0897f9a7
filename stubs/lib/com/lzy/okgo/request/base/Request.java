// Stands in for OkGo 3.0.x (com.lzy.okgo), which no registry serves; runs over okhttp3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * A null HttpParams throws here, where OkGo's HttpParams.put skips null.
     */
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        this.params.fileParamsMap.putAll(params.fileParamsMap);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** A builder with the url, method and body; uploads report their progress through main. */
    protected abstract okhttp3.Request.Builder newBuilder(Callback<T> callback, Handler main);

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        okhttp3.Request request = newBuilder(callback, main).headers(headers.build()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, e, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                T body = null;
                Throwable error = null;
                try {
                    // Every code outside 200 to 299 fails here, whereas OkGo fails only on 404 and
                    // on codes of 500 and up, and passes the others to convertResponse.
                    if (raw.isSuccessful()) body = callback.convertResponse(raw);
                    else error = new IOException("HTTP " + raw.code() + " " + raw.message());
                } catch (Throwable t) {
                    error = t;
                } finally {
                    raw.close();
                }
                deliver(body, error, raw);
            }

            private void deliver(T body, Throwable error, okhttp3.Response raw) {
                final Response<T> response = new Response<>(body, error, raw);
                main.post(() -> {
                    if (response.getException() == null) callback.onSuccess(response);
                    else callback.onError(response);
                    callback.onFinish();
                });
            }
        });
    }
}
