/*
 * The Builder collects a context, an inflated layout, a gravity and a size. build() passes them to
 * the private constructor, which sets the content view and then the window's gravity and size.
 * Gravity defaults to CENTER and both sizes default to WRAP_CONTENT. view() should run before
 * build(), since the dialog shows whatever layout it inflated.
 */
package com.seltarix.seller.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.seltarix.seller.R;

/**
 * Untitled dialog on a transparent window showing one layout, placed and sized by its Builder.
 */
public class CustomDialog extends Dialog {

    private CustomDialog(Builder builder) {
        super(builder.context, R.style.views_dialog);
        setContentView(builder.view);
        Window window = getWindow();
        window.setGravity(builder.gravity);
        // Sizes this dialog's window, in pixels or with a LayoutParams constant, after the content
        // view is set.
        window.setLayout(builder.width, builder.height);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(@LayoutRes int layoutId) {
            // Inflated with no parent, so the layout params on the layout's root are ignored and
            // the window size set in the constructor governs.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /**
         * Call after view(), on an id inside that layout.
         */
        public Builder addViewOnclick(@IdRes int viewId, View.OnClickListener listener) {
            // Throws if the id is not in the inflated layout, because findViewById then returns
            // null.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setDialogPosition(int gravity) {
            // Takes Gravity constants, for example Gravity.BOTTOM to pin the dialog to the bottom
            // of the screen.
            this.gravity = gravity;
            return this;
        }

        public Builder setWidthPX(int width) {
            this.width = width;
            return this;
        }

        /**
         * -2 (WRAP_CONTENT) fits the layout.
         */
        public Builder setHeightPX(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
