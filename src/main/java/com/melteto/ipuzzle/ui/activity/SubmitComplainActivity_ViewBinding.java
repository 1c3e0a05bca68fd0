/*
 * Wires SubmitComplainActivity's fields to its layout views. Taps on the content text, the submit
 * area and the back icon go through debounced listeners to contentInput, submitInfo and back. The
 * constructor binds the fields and listeners in one pass. unbind, allowed once, nulls the five
 * fields, removes the three listeners and drops the activity reference.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class SubmitComplainActivity_ViewBinding implements Unbinder {
  private SubmitComplainActivity target;

  private View tvContent;

  private View layoutSubmit;

  private View ivBack;

  @UiThread
  public SubmitComplainActivity_ViewBinding(SubmitComplainActivity target) {
    // Uses the decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitComplainActivity_ViewBinding(final SubmitComplainActivity target, View source) {
    this.target = target;

    target.mAppLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mAppLogoIv'", ImageView.class);
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppNameTv'", TextView.class);
    // The content view is both a field and a click target. It is found once and then cast to
    // TextView, and the error text names both uses.
    View view = Utils.findRequiredView(source, R.id.tv_content, "field 'mContentEt' and method 'contentInput'");
    target.mContentEt = Utils.castView(view, R.id.tv_content, "field 'mContentEt'", TextView.class);
    tvContent = view;
    // Debounced, so rapid repeated taps are filtered before contentInput runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.contentInput();
      }
    });
    target.mComplainNameTv = Utils.findRequiredViewAsType(source, R.id.tv_complain_type, "field 'mComplainNameTv'", TextView.class);
    target.mContentNumTv = Utils.findRequiredViewAsType(source, R.id.tv_max_num, "field 'mContentNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'submitInfo'");
    layoutSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitComplainActivity target = this.target;
    // target is cleared before the fields, so a second call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLogoIv = null;
    target.mAppNameTv = null;
    target.mContentEt = null;
    target.mComplainNameTv = null;
    target.mContentNumTv = null;

    // The stored views let their listeners be removed, releasing the anonymous listeners that
    // reference the activity.
    tvContent.setOnClickListener(null);
    tvContent = null;
    layoutSubmit.setOnClickListener(null);
    layoutSubmit = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
