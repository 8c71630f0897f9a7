/*
 * Source-only marker annotation, placed on changePage's page type parameter.
 */
package com.seltarix.seller.regist;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
}
