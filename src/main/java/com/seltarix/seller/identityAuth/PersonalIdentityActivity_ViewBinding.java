/*
 * Connects PersonalIdentityActivity's view fields and click handling to its layout. The
 * constructor looks each view up by id in the source view, casts it into the matching field, and
 * for clickable views installs a debouncing listener that forwards every click to the single
 * target.onClick, so that method must tell the views apart by id. The clickable views are also
 * kept in this object so unbind can detach their listeners and clear every field; unbind may run
 * only once.
 */
package com.seltarix.seller.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;

public class PersonalIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private PersonalIdentityActivity target;

    /**
     * Each held view is one that got a click listener, kept only so unbind can remove that
     * listener.
     */
    private View view2131297270;
    private View view2131296574;
    private View view2131296560;
    private View view2131296521;
    private View view2131296902;
    private View view2131296910;
    private View view2131296639;
    private View view2131296628;
    private View view2131296547;

    @UiThread
    public PersonalIdentityActivity_ViewBinding(PersonalIdentityActivity target) {
        // Without an explicit source view, the window's decor view is searched, which covers the
        // activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalIdentityActivity_ViewBinding(final PersonalIdentityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is absent or the view has another
        // type, with the quoted field name in the message.
        target.etPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'etPersonalName'", AppCompatEditText.class);
        target.etPersonalCardId = Utils.findRequiredViewAsType(source, R.id.et_personal_card_id, "field 'etPersonalCardId'", AppCompatEditText.class);
        target.inputLayoutPersonalName = Utils.findRequiredViewAsType(source, R.id.input_layout_personal_name, "field 'inputLayoutPersonalName'", TextInputLayout.class);
        target.inputLayoutPersonalCardId = Utils.findRequiredViewAsType(source, R.id.input_layout_personal_card_id, "field 'inputLayoutPersonalCardId'", TextInputLayout.class);
        // The submit view is both stored in a field and made clickable; findRequiredView fetches
        // it once so the same view gets the cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_submit_personal, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit_personal, "field 'tvSubmit'", TextView.class);
        view2131297270 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on submit
        // reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two card image views are tappable; their taps go to the same onClick as submit.
        view = Utils.findRequiredView(source, R.id.id_card_fore, "field 'imIdCardFore' and method 'onClick'");
        target.imIdCardFore = Utils.castView(view, R.id.id_card_fore, "field 'imIdCardFore'", ImageView.class);
        view2131296574 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_card_back, "field 'imIdCardBack' and method 'onClick'");
        target.imIdCardBack = Utils.castView(view, R.id.id_card_back, "field 'imIdCardBack'", ImageView.class);
        view2131296560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Phone and code inputs only need fields; no listener is attached to them.
        target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", AppCompatEditText.class);
        target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", AppCompatEditText.class);
        // The verification-code frame is clickable to request a code, while its label is bound
        // separately below.
        view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'fmVerCode' and method 'onClick'");
        target.fmVerCode = Utils.castView(view, R.id.get_ver_code, "field 'fmVerCode'", FrameLayout.class);
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ver_code_text = Utils.findRequiredViewAsType(source, R.id.ver_code_text, "field 'ver_code_text'", TextView.class);
        target.telInputLayout = Utils.findRequiredViewAsType(source, R.id.tel_input_layout, "field 'telInputLayout'", TextInputLayout.class);
        target.fmAlpha = Utils.findRequiredViewAsType(source, R.id.alpha_bg, "field 'fmAlpha'", FrameLayout.class);
        // The address and class rows are clickable, and their chosen values show in tvAddress and
        // tvClassContent.
        view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
        target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'onClick'");
        target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
        view2131296910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", TextInputLayout.class);
        // Each card image has its own clear button, also routed to onClick.
        view = Utils.findRequiredView(source, R.id.iv_delete_fore, "field 'ivDeleteFore' and method 'onClick'");
        target.ivDeleteFore = Utils.castView(view, R.id.iv_delete_fore, "field 'ivDeleteFore'", ImageView.class);
        view2131296639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_back, "field 'ivDeleteBack' and method 'onClick'");
        target.ivDeleteBack = Utils.castView(view, R.id.iv_delete_back, "field 'ivDeleteBack'", ImageView.class);
        view2131296628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvClassContent = Utils.findRequiredViewAsType(source, R.id.tv_class_content, "field 'tvClassContent'", TextView.class);
        target.tvIdentityResult = Utils.findRequiredViewAsType(source, R.id.tv_identity_result, "field 'tvIdentityResult'", TextView.class);
        // The back view has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        view2131296547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be cleared before the views are released.
        PersonalIdentityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views.
        target.etPersonalName = null;
        target.etPersonalCardId = null;
        target.inputLayoutPersonalName = null;
        target.inputLayoutPersonalCardId = null;
        target.tvSubmit = null;
        target.imIdCardFore = null;
        target.imIdCardBack = null;
        target.editTel = null;
        target.etVerCode = null;
        target.fmVerCode = null;
        target.ver_code_text = null;
        target.telInputLayout = null;
        target.fmAlpha = null;
        target.rlAddress = null;
        target.rlClass = null;
        target.tvAddress = null;
        target.inputCode = null;
        target.ivDeleteFore = null;
        target.ivDeleteBack = null;
        target.tvClassContent = null;
        target.tvIdentityResult = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into the released activity.
        view2131297270.setOnClickListener(null);
        view2131297270 = null;
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296910.setOnClickListener(null);
        view2131296910 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
    }
}
