/*
 * True for null, empty or whitespace-only strings, as the check runs after trim.
 */
package com.seltarix.seller.manager;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
