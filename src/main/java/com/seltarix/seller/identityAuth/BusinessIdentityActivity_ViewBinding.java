/*
 * Connects a BusinessIdentityActivity to the views of its layout. The constructor looks up each
 * view by resource id, stores it in the activity's fields and attaches click handlers, and unbind
 * reverses all of that. Eight views send their clicks to the activity's single onClick(View), each
 * passing the clicked view: the business type row, license image, verification-code button, class
 * row, address row, submit text, delete icon and back icon. The binder keeps its own references to
 * those eight views so unbind can detach their listeners. Build one binder per layout and call
 * unbind at most once.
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

public class BusinessIdentityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and the null also marks the
   * binder as already unbound.
   */
  private BusinessIdentityActivity target;

  /**
   * These views are kept only so unbind can clear their click listeners. Each is the same object
   * as the matching activity field, except icBackView, which has no field.
   */
  private View rlBusinessTypeView;

  private View imBusinessLicenseView;

  private View fmVerCodeView;

  private View rlClassView;

  private View rlAddressView;

  private View tvSubmitView;

  private View ivDeleteView;

  private View icBackView;

  @UiThread
  public BusinessIdentityActivity_ViewBinding(BusinessIdentityActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content. Call this only after the content view is set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessIdentityActivity_ViewBinding(final BusinessIdentityActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, because each such view goes both to a field
    // and to a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has the wrong type. A layout change therefore fails here at bind time rather than
    // later.
    target.inputLayoutComName = Utils.findRequiredViewAsType(source, R.id.input_layout_com_name, "field 'inputLayoutComName'", TextInputLayout.class);
    target.etComName = Utils.findRequiredViewAsType(source, R.id.et_com_name, "field 'etComName'", AppCompatEditText.class);
    // Clickable views are looked up in two steps. The plain View is found first and then cast for
    // the field, so the listener is set on the same object.
    view = Utils.findRequiredView(source, R.id.rl_business_type, "field 'rlBusinessType' and method 'onClick'");
    target.rlBusinessType = Utils.castView(view, R.id.rl_business_type, "field 'rlBusinessType'", RelativeLayout.class);
    rlBusinessTypeView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been dispatched and
    // the main thread has moved on, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id tv_bus_type feeds the field tvMechanismTypeName. Field and id names differ here, so
    // search by id when changing the layout.
    target.tvMechanismTypeName = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvMechanismTypeName'", TextView.class);
    target.inputLayoutBusinessLicense = Utils.findRequiredViewAsType(source, R.id.input_layout_business_license, "field 'inputLayoutBusinessLicense'", TextInputLayout.class);
    target.etlicenseCode = Utils.findRequiredViewAsType(source, R.id.et_business_license_num, "field 'etlicenseCode'", AppCompatEditText.class);
    target.inputLayoutComLeaderName = Utils.findRequiredViewAsType(source, R.id.input_layout_com_leader_name, "field 'inputLayoutComLeaderName'", TextInputLayout.class);
    target.etlegalName = Utils.findRequiredViewAsType(source, R.id.et_com_leader_name, "field 'etlegalName'", AppCompatEditText.class);
    target.inputLayoutComLeaderNum = Utils.findRequiredViewAsType(source, R.id.input_layout_com_leader_num, "field 'inputLayoutComLeaderNum'", TextInputLayout.class);
    target.etIdentification = Utils.findRequiredViewAsType(source, R.id.et_com_leader_num, "field 'etIdentification'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.im_business_license, "field 'imBusinessLicense' and method 'onClick'");
    target.imBusinessLicense = Utils.castView(view, R.id.im_business_license, "field 'imBusinessLicense'", ImageView.class);
    imBusinessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.telInputLayout = Utils.findRequiredViewAsType(source, R.id.tel_input_layout, "field 'telInputLayout'", TextInputLayout.class);
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", AppCompatEditText.class);
    // The id get_ver_code is cast to FrameLayout; if the layout uses another type at that id,
    // binding throws.
    view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'fmVerCode' and method 'onClick'");
    target.fmVerCode = Utils.castView(view, R.id.get_ver_code, "field 'fmVerCode'", FrameLayout.class);
    fmVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputLayoutVerCode = Utils.findRequiredViewAsType(source, R.id.input_layout_ver_code, "field 'inputLayoutVerCode'", TextInputLayout.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'onClick'");
    target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvManageType = Utils.findRequiredViewAsType(source, R.id.tv_manage_type, "field 'tvManageType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.fmAlpha = Utils.findRequiredViewAsType(source, R.id.alpha_bg, "field 'fmAlpha'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_bus, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit_bus, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIdentityResult = Utils.findRequiredViewAsType(source, R.id.tv_identity_result, "field 'tvIdentityResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ver_code_text = Utils.findRequiredViewAsType(source, R.id.ver_code_text, "field 'ver_code_text'", TextView.class);
    // The back icon is bound for its click only. It has no activity field, so icBackView is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    icBackView = view;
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
    // Copy the target to a local before clearing this.target, so the fields below can still be
    // nulled after the binder is marked unbound.
    BusinessIdentityActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be released; any code that reads
    // these fields afterwards gets null.
    target.inputLayoutComName = null;
    target.etComName = null;
    target.rlBusinessType = null;
    target.tvMechanismTypeName = null;
    target.inputLayoutBusinessLicense = null;
    target.etlicenseCode = null;
    target.inputLayoutComLeaderName = null;
    target.etlegalName = null;
    target.inputLayoutComLeaderNum = null;
    target.etIdentification = null;
    target.imBusinessLicense = null;
    target.telInputLayout = null;
    target.editTel = null;
    target.fmVerCode = null;
    target.inputLayoutVerCode = null;
    target.etVerCode = null;
    target.rlClass = null;
    target.tvManageType = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.fmAlpha = null;
    target.tvSubmit = null;
    target.tvIdentityResult = null;
    target.ivDelete = null;
    target.ver_code_text = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener. After that the binder drops its own reference to the view.
    rlBusinessTypeView.setOnClickListener(null);
    rlBusinessTypeView = null;
    imBusinessLicenseView.setOnClickListener(null);
    imBusinessLicenseView = null;
    fmVerCodeView.setOnClickListener(null);
    fmVerCodeView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
