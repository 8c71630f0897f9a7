/*
 * Wires BindCardActivity's twelve @BindView fields to their views by id, routes clicks on the bank
 * row to onViewClicked, and undoes all of it on unbind. The constructor looks up every view under
 * the given source, which by default is the window's decor view. It keeps a reference to the bank
 * row only so that unbind can detach its listener. Each lookup throws if the id is absent or the
 * view has another type, and the message names the field or method.
 */
package com.seltarix.seller.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltarix.seller.R;
import com.seltarix.seller.weight.InputEditext;

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  /**
   * Kept only so that unbind can remove the click listener, because the activity has no field for
   * this row.
   */
  private View rlBankNameView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBankHint = Utils.findRequiredViewAsType(source, R.id.tv_bank_hint, "field 'mTvBankHint'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mEtCreateBank = Utils.findRequiredViewAsType(source, R.id.et_create_bank, "field 'mEtCreateBank'", InputEditext.class);
    target.mTilCreateBank = Utils.findRequiredViewAsType(source, R.id.til_create_bank, "field 'mTilCreateBank'", TextInputLayout.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", InputEditext.class);
    target.mTilCardNo = Utils.findRequiredViewAsType(source, R.id.til_card_no, "field 'mTilCardNo'", TextInputLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", InputEditext.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'mTilName'", TextInputLayout.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", InputEditext.class);
    target.mTilMobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'mTilMobile'", TextInputLayout.class);
    target.mEtIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mEtIdNo'", InputEditext.class);
    target.mTilIdNo = Utils.findRequiredViewAsType(source, R.id.til_id_no, "field 'mTilIdNo'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_name, "method 'onViewClicked'");
    rlBankNameView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
    // double tap on the bank row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBankHint = null;
    target.mTvBankName = null;
    target.mEtCreateBank = null;
    target.mTilCreateBank = null;
    target.mEtCardNo = null;
    target.mTilCardNo = null;
    target.mEtName = null;
    target.mTilName = null;
    target.mEtMobile = null;
    target.mTilMobile = null;
    target.mEtIdNo = null;
    target.mTilIdNo = null;

    // Removing the listener drops the row view's hold on the anonymous listener, which itself
    // references the activity.
    rlBankNameView.setOnClickListener(null);
    rlBankNameView = null;
  }
}
