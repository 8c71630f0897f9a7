// Stands in for OkGo 3.0.x (com.lzy.okgo), which no registry serves; runs over okhttp3.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> saved = saved(url);
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = saved.iterator(); it.hasNext(); ) {
                if (it.next().name().equals(cookie.name())) it.remove();
            }
            saved.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> saved = saved(url);
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = saved.iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() <= now) it.remove();
        }
        return new ArrayList<>(saved);
    }

    private List<Cookie> saved(HttpUrl url) {
        List<Cookie> saved = cookies.get(url.host());
        if (saved == null) cookies.put(url.host(), saved = new ArrayList<>());
        return saved;
    }
}
