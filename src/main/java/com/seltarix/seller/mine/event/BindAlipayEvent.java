/*
 * Declares an empty class with no fields or methods, so an instance carries only its type.
 */
package com.seltarix.seller.mine.event;

public class BindAlipayEvent {
}
