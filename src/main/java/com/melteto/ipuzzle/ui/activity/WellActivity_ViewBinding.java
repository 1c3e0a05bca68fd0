/*
 * Connects a WellActivity's layout views to its fields and click methods, then undoes that. The
 * constructor looks up each required view under the source root, casts it and stores it in the
 * activity's field, and attaches click listeners that call installNow, downRule and back. The
 * three clicked views are kept here so that unbind can detach their listeners. unbind works once;
 * a second call throws.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class WellActivity_ViewBinding implements Unbinder {
  private WellActivity target;

  private View installNowView;

  private View ruleView;

  private View backView;

  @UiThread
  public WellActivity_ViewBinding(WellActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WellActivity_ViewBinding(final WellActivity target, View source) {
    this.target = target;

    View view;
    // This view is both stored as a field and used as a click target; the description string goes
    // into the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_install_now, "field 'mInstallNowLayout' and method 'installNow'");
    target.mInstallNowLayout = Utils.castView(view, R.id.layout_install_now, "field 'mInstallNowLayout'", LinearLayout.class);
    installNowView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.installNow();
      }
    });
    target.mInstallHintTv = Utils.findRequiredViewAsType(source, R.id.tv_install_hint, "field 'mInstallHintTv'", TextView.class);
    target.mQuickTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_quick_title, "field 'mQuickTitleTv'", TextView.class);
    target.mAppLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'mAppLogoIv'", ImageView.class);
    target.mAppNameTv = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mAppNameTv'", TextView.class);
    target.mWellDescTv = Utils.findRequiredViewAsType(source, R.id.tv_well_desc, "field 'mWellDescTv'", TextView.class);
    // The rule and back images get no field, so ruleView and backView are the only references kept
    // to them.
    view = Utils.findRequiredView(source, R.id.iv_rule, "method 'downRule'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    WellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.mInstallNowLayout = null;
    target.mInstallHintTv = null;
    target.mQuickTitleTv = null;
    target.mAppLogoIv = null;
    target.mAppNameTv = null;
    target.mWellDescTv = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    installNowView.setOnClickListener(null);
    installNowView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
