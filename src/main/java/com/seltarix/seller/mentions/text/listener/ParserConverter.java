/*
 * Declares one conversion from raw text to a styled Spanned, with implementations choosing how
 * markup is read.
 */
package com.seltarix.seller.mentions.text.listener;

import android.text.Spanned;

/**
 * 解析转换器
 */
public interface ParserConverter {
  Spanned convert(CharSequence text);
}
