/*
 * Sends a POST or GET to URL_BASE plus a relative path, with the map's entries as parameters. A
 * new MyStringCallback parses the string reply into the callback's result type. Each request is
 * tagged with its OKTag, so OkGo can group requests by the screen that made them.
 */
package com.seltarix.seller.net;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

public class OKNetUtils {

    /**
     * 不需要token
     *
     * @param url BaseUrl后面的
     */
    public static <R extends BaseResult> void doPost(OKTag tag, String url, Map<String, String> map, GetDataCallback<R> callback) {
        MyStringCallback<R> stringCallback = new MyStringCallback<R>(tag, callback);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        // The tag is the same object MyStringCallback later checks for an Activity or Fragment
        // when it opens the login screen.
        OkGo.<String>post(ApiService.URL_BASE + url).tag(tag).params(httpParams).execute(stringCallback);
    }

    public static <R extends BaseResult> void doGet(OKTag tag, String url, Map map, GetDataCallback<R> callback) {
        MyStringCallback<R> stringCallback = new MyStringCallback<R>(tag, callback);
        HttpParams httpParams = new HttpParams();
        httpParams.put(map);
        OkGo.<String>get(ApiService.URL_BASE + url).tag(tag).params(httpParams).execute(stringCallback);
    }
}
