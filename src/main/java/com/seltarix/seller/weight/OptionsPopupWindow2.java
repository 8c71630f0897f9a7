/*
 * Builds one options popup from popup_options_layout2 with twelve option rows and a cancel button,
 * held as a lazily created static instance. Callers fetch it with getInstence and fill the rows
 * they want through the setoptionsNText setters. They may dim their Activity window with setAlpha
 * and then call showAtLocation. Every dismissal resets the window alpha to 1 and hides all twelve
 * rows. Rows therefore have to be filled again for each showing. clearInstance drops the shared
 * object so the next call builds a new one.
 */
package com.seltarix.seller.weight;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltarix.seller.R;

public class OptionsPopupWindow2 implements View.OnClickListener {

    /**
     * Shared instance; it stays tied to the context of the first getInstence call until
     * clearInstance nulls it.
     */
    private static OptionsPopupWindow2 instence;
    /**
     * The single PopupWindow made in the constructor, target of every setter, show and dismiss
     * call, whose content view holds the rows and cancel button.
     */
    private PopupWindow optionsPopup;
    /**
     * Activity context used to restore full window alpha on dismiss; it is overwritten by each
     * non-null context passed to setAlpha.
     */
    private Context mContext;


    public OptionsPopupWindow2(Context context) {
        mContext = context;
        // Inflating with a null root leaves the view unattached, so the PopupWindow alone holds
        // it.
        initOptionsPopup(context, null);
    }

    /**
     * Builds the instance on the first call only; later calls return it and ignore their context,
     * so a new Activity gets the old views until clearInstance is called.
     */
    public static OptionsPopupWindow2 getInstence(Context context) {
        if (instence == null)
            instence = new OptionsPopupWindow2(context);
        return instence;
    }

    /**
     * Forces the next getInstence to inflate a new popup; a popup currently showing stays up.
     */
    public static void clearInstance() {
        instence = null;
    }

    /**
     * Turns off lint's WrongConstant check for the calls in this method.
     */
    @SuppressLint("WrongConstant")
    private void initOptionsPopup(Context context, ViewGroup mRootLayout) {
        View contentView = View.inflate(context, R.layout.popup_options_layout2, mRootLayout);
        // Matches parent width and wraps content height; the final true makes it focusable so back
        // presses reach it.
        optionsPopup = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setAnimationStyle(R.style.PopAnimTools);
        // Without a background, outside taps and the back key do not dismiss the popup on older
        // platform versions. A transparent one draws nothing.
        optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsPopup.setFocusable(true);
        optionsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call replaces the mode set before it, leaving ADJUST_RESIZE as the mode in effect.
        optionsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Button btn_cancle = contentView.findViewById(R.id.btn_cancle);
        // Taps on cancel go to onClick here, which dismisses the popup.
        btn_cancle.setOnClickListener(this);

        // Runs for every dismissal path, including cancel, outside taps, back, and dismiss().
        optionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reverses setAlpha dimming on the last stored context; a null mContext makes it a
                // no-op.
                setAlpha(1f, mContext);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options1))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options2))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options3))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options4))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options5))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options6))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options7))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options8))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options9))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options10))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options11))).setVisibility(View.GONE);
                ((RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options12))).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows row 1, sets its label text and puts the listener on the label rather than the row.
     * Tapping does not close the popup unless the listener calls dismiss. Calling again swaps the
     * text and listener.
     */
    public void setoptions1Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options1));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options1));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Same steps as setoptions1Text for row 2; it stays shown until the next dismissal.
     */
    public void setoptions2Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options2));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options2));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Same steps for row 3, with rl_options3 and tv_options3.
     */
    public void setoptions3Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options3));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options3));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions4Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options4));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options4));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions5Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options5));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options5));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions6Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options6));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options6));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Rows 4 through 12 repeat these steps with their own ids, and each must be set again after a
     * dismissal to reappear.
     */
    public void setoptions7Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options7));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options7));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions8Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options8));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options8));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions9Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options9));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options9));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions10Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options10));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options10));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions11Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options11));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options11));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions12Text(CharSequence text, View.OnClickListener listener) {
        RelativeLayout relativeLayout = (RelativeLayout) (optionsPopup.getContentView().findViewById(R.id.rl_options12));
        TextView textView = (TextView) (optionsPopup.getContentView().findViewById(R.id.tv_options12));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Exposes the PopupWindow for calls not wrapped here; replacing its dismiss listener would
     * skip the alpha reset and row hiding.
     */
    public PopupWindow getOptionsPopup() {
        return optionsPopup;
    }

    /**
     * Changes alpha of the Activity's own window, not the popup. For example, 0.6f leaves the
     * Activity 60 percent opaque and 1f restores it. A null context is ignored, and a non-Activity
     * context throws ClassCastException at the cast.
     */
    public void setAlpha(float alpha, Context context) {
        if (context == null)
            return;
        // Kept so that onDismiss restores the same window it dimmed.
        mContext = context;
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Passes through to PopupWindow.showAtLocation, where view gives only the window token and
     * gravity with x and y sets the position. Fill rows first.
     */
    public void showAtLocation(View view, int gravity, int x, int y) {
        optionsPopup.showAtLocation(view, gravity, x, y);
    }

    /**
     * Triggers the dismiss listener, so alpha returns to 1 and rows are hidden.
     */
    public void dismiss() {
        optionsPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only btn_cancle is wired to this listener; any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
        }
    }
}
