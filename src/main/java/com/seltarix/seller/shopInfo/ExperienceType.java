/*
 * Empty marker annotation, kept only in source, not in compiled classes.
 */
package com.seltarix.seller.shopInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExperienceType {
}
