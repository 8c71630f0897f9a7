/*
 * A source-only marker annotation for the int screen type passed to ChangePwdActivity.start.
 */
package com.seltarix.seller.mine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChangePwdType {
}
