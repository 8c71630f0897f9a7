/*
 * Static UI helpers. showToast, getColor, getString and dip2px all read the static mContext, so it
 * must be assigned before any of them runs. The two EditText helpers install listeners: one hides
 * the cursor until the first touch, and the other formats a phone number while it is typed and
 * keeps the caret beside the same digit. The remaining methods strip, check and mask number
 * strings.
 */
package com.seltarix.seller.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class UIUtils {

    /**
     * Application的Context，由Application启动时赋值
     */
    public static Context mContext;

    public static Context getAppContext() {
        return mContext;
    }

    public static void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    public static String getString(int stringId) {
        return mContext.getString(stringId);
    }

    public static int dip2px(float dp) {
        return DensityUtils.dip2px(mContext, dp);
    }

    /**
     * 隐藏光标，点击输入框后再显示
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void clearCursorVisible(final EditText editText) {
        editText.setCursorVisible(false);
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setCursorVisible(true);
                // Returning false passes the touch on to the EditText, so it still takes focus and
                // places the cursor.
                return false;
            }
        });
    }

    /**
     * 手机号输入框：数字键盘，输入时按 3-4-4 自动加“-”
     */
    public static void setEditTextModel(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // The limit of 13 is 11 digits plus two dashes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the text from its digits alone, with a dash before the 4th and 8th
                // digit, so 13812345678 becomes 138-1234-5678.
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append('-');
                    }
                    sb.append(digits.charAt(i));
                }
                // Ends the recursion: the replace below fires afterTextChanged again, and the
                // second pass finds the text already formatted.
                if (sb.toString().equals(s.toString())) {
                    return;
                }
                // 光标保持在原来的数字之后
                int end = Math.max(Selection.getSelectionEnd(s), 0);
                // Counts the digits before the caret, so added or removed dashes don't move the
                // caret off its digit.
                int n = s.subSequence(0, end).toString().replaceAll("\\D", "").length();
                s.replace(0, s.length(), sb);
                // Adds back the dashes that come before digit n. For example, with the caret after
                // the 5th digit, n is 5 and the caret lands at 6 in 138-12|34. The result is
                // clamped to the new length.
                editText.setSelection(Math.min(n + (n > 7 ? 2 : n > 3 ? 1 : 0), s.length()));
            }
        });
    }

    /**
     * 去掉手机号中的“-”和空格
     */
    public static String getModelText(EditText editText) {
        // Removes dashes and any whitespace, undoing the formatting from setEditTextModel.
        return editText.getText().toString().replaceAll("[-\\s]", "");
    }

    public static boolean isNumeric(String str) {
        // An empty string returns false, because the pattern needs at least one digit across the
        // whole string.
        return str.matches("\\d+");
    }

    /**
     * 138****5678
     */
    public static String setHidePhone(String phone) {
        // Masks the 4th to 7th digits of the first run of eight or more digits. A string without
        // such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2");
    }

    /**
     * 只显示银行卡后四位
     */
    public static String setHideBankNo(String bankNo) {
        // A number shorter than four characters is kept whole after the mask.
        return "**** **** **** " + bankNo.substring(Math.max(0, bankNo.length() - 4));
    }
}
