/*
 * Has no fields; an instance carries meaning by its type alone.
 */
package com.seltarix.seller.order.event;

public class DeliverEvent {
}
