/*
 * Wraps a single PopupWindow in a chainable builder; each setter returns the subclass type T.
 * setContext must come first, because setContentView inflates through mContext and dimming casts
 * it to an Activity. apply() registers this object as the dismiss listener and must run before a
 * show method. Dimming is a drawable added to the activity decor view's overlay when the popup is
 * shown, and onDismiss removes it; mDim tracks whether that overlay is in place.
 */
package com.seltarix.seller.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps: subclasses set it up in initAttributes() and find their views in
 * initViews(), both run by apply().
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {

    /**
     * One window per popup object; every setter configures it before it is shown.
     */
    private final PopupWindow mPopupWindow = new PopupWindow();
    private Context mContext;
    private View mContentView;
    private boolean isBackgroundDim;
    /**
     * Holds the overlay drawable while it is attached, otherwise null; dim() also checks it so a
     * second overlay is never stacked.
     */
    private Drawable mDim;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T basePopup);

    /**
     * The unchecked cast holds only if each subclass passes itself as T, as every subclass here
     * does.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.mContext = context;
        return self();
    }

    public T setContentView(@LayoutRes int layoutId, int width, int height) {
        // Inflating with a null parent drops the layout root's own size params, so the window size
        // comes only from width and height. mContext must already be set.
        mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        return self();
    }

    /**
     * When enabled, the popup takes focus, and outside taps and the back key close it.
     */
    public T setFocusAndOutsideEnable(boolean enable) {
        mPopupWindow.setFocusable(enable);
        mPopupWindow.setOutsideTouchable(enable);
        // A transparent background is set even when enable is false; PopupWindow relies on a
        // background for outside-touch and back-key dismissal on older platform versions.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return self();
    }

    /**
     * When enabled, the activity behind is dimmed while the popup shows.
     */
    public T setBackgroundDimEnable(boolean enable) {
        // Only a flag; the overlay itself is added by dim() when a show method runs.
        this.isBackgroundDim = enable;
        return self();
    }

    public T setAnimationStyle(@StyleRes int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
        return self();
    }

    public T setInputMethodMode(int mode) {
        mPopupWindow.setInputMethodMode(mode);
        return self();
    }

    public T setSoftInputMode(int mode) {
        mPopupWindow.setSoftInputMode(mode);
        return self();
    }

    /**
     * initAttributes must call setContentView, or initViews receives a null view. Registering this
     * as the dismiss listener lets onDismiss remove the dim however the popup closes.
     */
    public T apply() {
        initAttributes();
        mPopupWindow.setOnDismissListener(this);
        initViews(mContentView, self());
        return self();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming runs before the show call because dim() does nothing once the window is already
        // showing.
        dim();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup beside the anchor, x and y added after placing it. vertGravity: 0 centre,
     * 1 above, 2 below, 3 align top, 4 align bottom. horizGravity: 0 centre, 1 left of, 2 right of,
     * 3 align left, 4 align right.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // The popup is measured before it is shown so the offsets below can use its real size. For
        // a fixed width of 300 px the content measures exactly 300 px; MATCH_PARENT and
        // WRAP_CONTENT are negative and measure unconstrained.
        mContentView.measure(spec(mPopupWindow.getWidth()), spec(mPopupWindow.getHeight()));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        // showAsDropDown puts the popup's top at the anchor's bottom, which is why case 2 (below)
        // needs no change. Values outside 0 to 4 leave y as given.
        switch (vertGravity) {
            case 0:
                // For example, a 100 px anchor and a 60 px popup give y -= 80. The top then sits
                // 20 px below the anchor's top, so both centres line up.
                y -= (anchor.getHeight() + height) / 2;
                break;
            case 1:
                y -= anchor.getHeight() + height;
                break;
            case 3:
                // Moves the top back up by the anchor's height, to the anchor's top edge.
                y -= anchor.getHeight();
                break;
            case 4:
                // Lifts the popup by its own height, so its bottom meets the anchor's bottom.
                y -= height;
                break;
        }
        // The drop-down starts at the anchor's left edge, so case 3 (align left) and any unknown
        // value need no change. For example, a 200 px anchor and a 120 px popup centred give x +=
        // 40.
        switch (horizGravity) {
            case 0:
                x += (anchor.getWidth() - width) / 2;
                break;
            case 1:
                x -= width;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x += anchor.getWidth() - width;
                break;
        }
        dim();
        // NO_GRAVITY makes x count from the anchor's left edge, which the offsets above assume.
        PopupWindowCompat.showAsDropDown(mPopupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int spec(int size) {
        // A size of 0 or more is used exactly; negative sizes are the MATCH_PARENT and
        // WRAP_CONTENT constants and are measured unconstrained.
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void dim() {
        // Skips the overlay when dimming is off, already applied, or the window is already
        // showing, so repeated show calls don't stack overlays.
        if (!isBackgroundDim || mDim != null || mPopupWindow.isShowing()) {
            return;
        }
        ViewGroup root = decorView();
        // Semi-transparent black, about 40% opaque.
        mDim = new ColorDrawable(0x66000000);
        // An overlay drawable has no size of its own, so it is given the decor view's size as it
        // stands at show time.
        mDim.setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getOverlay().add(mDim);
    }

    private ViewGroup decorView() {
        // mContext must be an Activity, or this cast throws.
        return (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Nulling mDim lets the next show add the dim again.
        if (mDim != null) {
            decorView().getOverlay().remove(mDim);
            mDim = null;
        }
    }
}
