/*
 * Text watcher shared by the card form's inputs. On each edit it clears any error shown on its
 * TextInputLayout, and once the text has changed it asks the listener to re-check the whole form.
 */
package com.seltarix.seller.mine;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;

public class CardTextWatcher implements TextWatcher {
    private TextInputLayout mInputLayout;
    private OnInputChangeListener mInputChangeListener;

    public CardTextWatcher(TextInputLayout inputLayout, OnInputChangeListener inputChangeListener) {
        this.mInputLayout = inputLayout;
        this.mInputChangeListener = inputChangeListener;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mInputLayout.setError(null);
    }

    @Override public void afterTextChanged(Editable s) {
        // A null listener is allowed and simply skips the re-check.
        if (mInputChangeListener!=null){
            mInputChangeListener.onInputChange();
        }
    }
}
