/*
 * Turns custom HTML tags that carry an href attribute into clickable links while Html parses text.
 * Each opening tag pushes its start offset in the output and its href onto a stack; the matching
 * closing tag pops that entry and, if an href was present, spans a URLSpan from that offset to the
 * current end. Tags without href are still pushed so nested tags pair up correctly.
 */
package com.seltarix.seller.mentions.parser;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.seltarix.seller.mentions.utils.HtmlParserUtil;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 自定义标签 (如提到的人、话题): 带 href 属性的标签, 其中的文字成为链接
 */
public class HtmlTagHandler implements Html.TagHandler {
    /**
     * Each entry is {start offset, href or null}; LIFO order pairs a closing tag with the most
     * recent open one.
     */
    private Deque<Object[]> opened = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // html 与 body 由解析器自动补上, 没有属性可读
        if (tag.equalsIgnoreCase("html") || tag.equalsIgnoreCase("body")) return;
        if (opening) {
            // The start is taken before the tag's text is appended; e.g. with "Hi " already
            // output, the offset is 3, and "Tom" inside the tag yields a span over 3 to 6.
            opened.push(new Object[]{output.length(), HtmlParserUtil.parseStart(tag, output, xmlReader).get("href")});
        } else if (!opened.isEmpty()) {
            Object[] start = opened.pop();
            if (start[1] != null) {
                output.setSpan(new URLSpan((String) start[1]), (Integer) start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
