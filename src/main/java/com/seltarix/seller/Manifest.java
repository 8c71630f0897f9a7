/*
 * Exposes the app's custom message permission name as a string constant.
 */
package com.seltarix.seller;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.seltarix.seller.permission.JPUSH_MESSAGE";
  }
}
