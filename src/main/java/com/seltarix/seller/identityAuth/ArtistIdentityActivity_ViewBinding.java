/*
 * Connects ArtistIdentityActivity to its views. The constructor looks up each required id under
 * source and stores it in an activity field. For six ids it attaches a debounced listener that
 * forwards the clicked view to target.onClick, and one of these, ic_back, gets a listener but no
 * field. unbind may run once: it clears every activity field and every listener, and a second call
 * throws.
 */
package com.seltarix.seller.identityAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.CircleImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ArtistIdentityActivity_ViewBinding implements Unbinder {

   /**
    * Nulled at the start of unbind; null here means the bindings are already cleared.
    */
   private ArtistIdentityActivity target;

   /**
    * These views are kept only so unbind can remove their click listeners; each is set just before
    * its setOnClickListener call.
    */
   private View ivAvatarView;
   private View rlGraduationView;
   private View rlAddressView;
   private View getVerCodeView;
   private View tvSubmitArtistView;
   private View icBackView;

   /**
    * Binds against the window's decor view, so every id must be reachable anywhere in the
    * activity's window. The content view must already be in place, or the first required lookup
    * throws.
    */
   @UiThread
   public ArtistIdentityActivity_ViewBinding(ArtistIdentityActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   /**
    * Each lookup throws an IllegalStateException naming the quoted field or method if the id is
    * absent or has another type. Fields bound before that point stay set on the activity.
    */
   @UiThread
   public ArtistIdentityActivity_ViewBinding(final ArtistIdentityActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
      target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
      ivAvatarView = view;
      // All six listeners call the same onClick, so the activity distinguishes sources only by the
      // view passed in. The debouncing base class ignores a click that arrives before its reset,
      // posted to the main thread, has run, so a rapid second tap on the same or another bound
      // view is dropped.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.input_layout_name, "field 'inputLayoutName'", TextInputLayout.class);
      target.etArtistName = Utils.findRequiredViewAsType(source, R.id.et_artist_name, "field 'etArtistName'", AppCompatEditText.class);
      view = Utils.findRequiredView(source, R.id.rl_graduation, "field 'rlGraduation' and method 'onClick'");
      target.rlGraduation = Utils.castView(view, R.id.rl_graduation, "field 'rlGraduation'", RelativeLayout.class);
      rlGraduationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tvGraduation = Utils.findRequiredViewAsType(source, R.id.tv_graduation, "field 'tvGraduation'", TextView.class);
      view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
      target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
      rlAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
      target.etTeach = Utils.findRequiredViewAsType(source, R.id.et_teach, "field 'etTeach'", AppCompatEditText.class);
      target.tvNumField = Utils.findRequiredViewAsType(source, R.id.tv_num_field, "field 'tvNumField'", TextView.class);
      target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
      target.tel_input_layout = Utils.findRequiredViewAsType(source, R.id.tel_input_layout, "field 'tel_input_layout'", TextInputLayout.class);
      target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", AppCompatEditText.class);
      // The id get_ver_code is stored in the field fmGetVerCode; an error message names the field,
      // not the id.
      view = Utils.findRequiredView(source, R.id.get_ver_code, "field 'fmGetVerCode' and method 'onClick'");
      target.fmGetVerCode = Utils.castView(view, R.id.get_ver_code, "field 'fmGetVerCode'", FrameLayout.class);
      getVerCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.codeInputLayout = Utils.findRequiredViewAsType(source, R.id.code_input_layout, "field 'codeInputLayout'", TextInputLayout.class);
      target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", AppCompatEditText.class);
      view = Utils.findRequiredView(source, R.id.tv_submit_artist, "field 'tvSubmit' and method 'onClick'");
      target.tvSubmit = Utils.castView(view, R.id.tv_submit_artist, "field 'tvSubmit'", TextView.class);
      tvSubmitArtistView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.alpha_bg = Utils.findRequiredViewAsType(source, R.id.alpha_bg, "field 'alpha_bg'", FrameLayout.class);
      target.tvIdentityResult = Utils.findRequiredViewAsType(source, R.id.tv_identity_result, "field 'tvIdentityResult'", TextView.class);
      // ic_back is listened to but stored nowhere on the activity, so icBackView is the only
      // handle unbind has to detach it.
      view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
      icBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // Nulls this.target before clearing anything, so a second unbind hits the null check and
      // throws.
      ArtistIdentityActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Clearing each field lets the views be released; any later read from the activity then sees
      // null.
      target.ivAvatar = null;
      target.inputLayoutName = null;
      target.etArtistName = null;
      target.rlGraduation = null;
      target.tvGraduation = null;
      target.rlAddress = null;
      target.tvAddress = null;
      target.etTeach = null;
      target.tvNumField = null;
      target.flowlayout = null;
      target.tel_input_layout = null;
      target.edit_tel = null;
      target.fmGetVerCode = null;
      target.codeInputLayout = null;
      target.et_ver_code = null;
      target.tvSubmit = null;
      target.alpha_bg = null;
      target.tvIdentityResult = null;

      // Removing the listeners drops the references the anonymous listeners hold to the activity.
      // None of these saved views can be null here, since the constructor either set all six or
      // threw.
      ivAvatarView.setOnClickListener(null);
      ivAvatarView = null;
      rlGraduationView.setOnClickListener(null);
      rlGraduationView = null;
      rlAddressView.setOnClickListener(null);
      rlAddressView = null;
      getVerCodeView.setOnClickListener(null);
      getVerCodeView = null;
      tvSubmitArtistView.setOnClickListener(null);
      tvSubmitArtistView = null;
      icBackView.setOnClickListener(null);
      icBackView = null;
   }
}
