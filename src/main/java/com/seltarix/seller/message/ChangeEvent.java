/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.seltarix.seller.message;

public class ChangeEvent {
}
