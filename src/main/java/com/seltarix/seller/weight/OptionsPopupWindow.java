/*
 * Builds one bottom-style options popup from popup_options_layout with twelve option rows and a
 * cancel button, and lets callers fill rows and show or dismiss it. A static shared instance is
 * created lazily by getInstence and kept until clearInstance. Callers fill the rows they need with
 * the setoptionsNText setters and then call showAtLocation. They may dim their Activity window
 * with setAlpha. Any dismissal restores the window alpha to 1 and hides every row again, so rows
 * must be set again before each showing.
 */
package com.seltarix.seller.weight;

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

public class OptionsPopupWindow implements View.OnClickListener {

    /**
     * Shared instance returned by getInstence; it stays bound to the context it was first built
     * with until clearInstance sets it to null.
     */
    private static OptionsPopupWindow instence;
    /**
     * The one PopupWindow built in the constructor; every setter, show and dismiss call goes to
     * it, and its content view holds the twelve rows and the cancel button.
     */
    private PopupWindow optionsPopup;
    /**
     * Context whose Activity window gets alpha 1 back on dismiss; it starts as the constructor's
     * context and is replaced by each non-null context passed to setAlpha.
     */
    private Context mContext;


    public OptionsPopupWindow(Context context) {
        mContext = context;
        // With a null root the layout is inflated without a parent and attached nowhere, so the
        // PopupWindow is the only owner of the view.
        initOptionsPopup(context,null);
    }

    /**
     * Creates the instance on the first call only. Later calls return the same object and ignore
     * their context argument, so the popup keeps the views and context of the first caller until
     * clearInstance runs.
     */
    public static OptionsPopupWindow getInstence(Context context) {
        if (instence == null)
            instence = new OptionsPopupWindow(context);
        return instence;
    }

    /**
     * The next getInstence call then inflates a fresh popup against its own context; a popup that
     * is showing is not dismissed by this.
     */
    public static void clearInstance() {
        instence = null;
    }

    private void initOptionsPopup(Context context, ViewGroup mRootLayout) {
        View contentView = View.inflate(context,R.layout.popup_options_layout,mRootLayout);
        // Full width, height fitted to the content, and the last argument makes the popup
        // focusable so it receives key events such as back.
        optionsPopup = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        optionsPopup.setOutsideTouchable(true);
        optionsPopup.setAnimationStyle(R.style.PopAnimTools);
        // A background is needed for outside touches and the back key to dismiss the popup on
        // older platform versions. A transparent one draws nothing.
        optionsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        optionsPopup.setFocusable(true);
        optionsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each setSoftInputMode call replaces the mode set before it, so the popup ends up with
        // ADJUST_RESIZE only.
        optionsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Button btn_cancle = contentView.findViewById(R.id.btn_cancle);
        // The cancel button reports to onClick on this object, which dismisses the popup.
        btn_cancle.setOnClickListener(this);

        // Runs on every kind of dismissal, whether cancel, an outside tap, the back key or
        // dismiss(), so the restore and hide steps below always follow a showing.
        optionsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes dimming done through setAlpha, on the last context stored there; with a
                // null mContext it does nothing.
                setAlpha(1f, mContext);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options1))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options2))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options3))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options4))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options5))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options6))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options7))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options8))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options9))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options10))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options11))).setVisibility(View.GONE);
                ((RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options12))).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Makes row 1 visible, sets its label text and attaches the listener to the label, not to the
     * row. The popup stays open after a tap unless the listener dismisses it. A second call
     * replaces both text and listener.
     */
    public void setoptions1Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options1));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options1));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Row 2 form of setoptions1Text; the row stays visible until the next dismissal hides it.
     */
    public void setoptions2Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options2));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options2));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Row 3 form of setoptions1Text, using rl_options3 and tv_options3.
     */
    public void setoptions3Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options3));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options3));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions4Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options4));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options4));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions5Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options5));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options5));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions6Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options6));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options6));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Rows 4 to 12 follow the same steps with their own rl_optionsN and tv_optionsN ids; each one
     * shown must be set again after a dismissal.
     */
    public void setoptions7Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options7));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options7));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions8Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options8));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options8));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions9Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options9));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options9));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions10Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options10));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options10));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    public void setoptions11Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options11));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options11));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }
    public void setoptions12Text(CharSequence text,View.OnClickListener listener){
        RelativeLayout relativeLayout = (RelativeLayout)(optionsPopup.getContentView().findViewById(R.id.rl_options12));
        TextView textView = (TextView)(optionsPopup.getContentView().findViewById(R.id.tv_options12));
        relativeLayout.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setOnClickListener(listener);
    }

    /**
     * Gives callers the underlying PopupWindow for calls this class does not wrap; changing its
     * dismiss listener would stop the alpha restore and row hiding.
     */
    public PopupWindow getOptionsPopup(){
        return optionsPopup;
    }

    /**
     * Sets alpha on the whole Activity window, not on the popup: 1f is opaque, and 0.5f makes the
     * Activity half transparent behind the popup. A null context returns with no change. A context
     * that is not an Activity fails the cast with ClassCastException.
     */
    public void setAlpha(float alpha, Context context) {
        if (context == null)
            return;
        // Stored so the dismiss listener restores alpha on this same window.
        mContext = context;
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Delegates to PopupWindow.showAtLocation; view only supplies the window token, while gravity
     * and the x and y offsets place the popup. Rows should be set before this call.
     */
    public void showAtLocation(View view, int gravity, int x, int y) {
        optionsPopup.showAtLocation(view, gravity, x, y);
    }

    /**
     * Fires the dismiss listener, which restores alpha and hides all rows.
     */
    public void dismiss() {
        optionsPopup.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so other ids fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.btn_cancle:
                dismiss();
                break;
        }
    }
}
