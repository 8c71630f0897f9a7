/*
 * Empty class with no fields or methods, so an instance carries nothing beyond its type.
 */
package com.seltarix.seller.regist.event;

public class SetPwdSuccessEvent {
}
