/*
 * Wraps the given text as a spannable unchanged, so no markup in it is interpreted.
 */
package com.seltarix.seller.mentions.parser;

import android.text.SpannableString;
import android.text.Spanned;

import com.seltarix.seller.mentions.text.listener.ParserConverter;

public class NoParserConverter implements ParserConverter {
    @Override
    public Spanned convert(CharSequence text) {
        return new SpannableString(text);
    }
}
