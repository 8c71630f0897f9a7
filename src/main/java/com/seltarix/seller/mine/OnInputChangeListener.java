/*
 * Declares a single no-argument callback, onInputChange, for signalling that some input changed.
 */
package com.seltarix.seller.mine;

public interface OnInputChangeListener {
    void onInputChange();
}
