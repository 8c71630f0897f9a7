/*
 * Turns comment text into styled text by passing it through LinkUtil.replaceUrl and then parsing
 * the result as HTML with a custom tag handler.
 */
package com.seltarix.seller.mentions.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import com.seltarix.seller.mentions.text.listener.ParserConverter;
import com.seltarix.seller.mentions.utils.LinkUtil;

/**
 * 解析器
 */

public class Parser implements ParserConverter {

    @Override
    public Spanned convert(CharSequence commentString) {
        // Empty or null input returns an empty spannable without calling LinkUtil or the HTML
        // parser.
        if (TextUtils.isEmpty(commentString)) return new SpannableString("");
        String htmlText = LinkUtil.replaceUrl(commentString.toString());
        Log.e("tag-------------------", htmlText);
        // No image getter is passed, so images get no drawables; other tags go to HtmlTagHandler.
        return Html.fromHtml(htmlText, null, new HtmlTagHandler());
    }
}
