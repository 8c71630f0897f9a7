package com.seltarix.seller.mentions.utils;

public class LinkUtil {

    /**
     * 把文字中的网址包成链接, 如 http://a.b 变成 <a href="http://a.b">http://a.b</a>;
     * 已在标签属性里或标签内的网址不动
     */
    public static String replaceUrl(String text) {
        return text.replaceAll("(?<![\"'=>])(https?://[^\\s<>\"']+)", "<a href=\"$1\">$1</a>");
    }
}
