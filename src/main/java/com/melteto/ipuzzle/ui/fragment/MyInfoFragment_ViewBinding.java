/*
 * Connects a MyInfoFragment to its layout. The constructor fills six fields with required views of
 * fixed types and gives four layouts debounced click listeners. These call userInfoClick, account,
 * setting and population. unbind clears the fields and detaches the listeners, and a second call
 * throws.
 */
package com.melteto.ipuzzle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private MyInfoFragment target;

  /**
   * This and the three fields below exist only so that unbind can remove the click listeners set
   * on these layouts.
   */
  private View layoutUserInfo;

  private View layoutAccount;

  private View layoutSetting;

  private View layoutPopulation;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is not in source or the view has the wrong type; the
    // quoted text names the field in the error.
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
    target.mAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mAccountMoneyTv'", TextView.class);
    target.mPopulationNumTv = Utils.findRequiredViewAsType(source, R.id.tv_population_num, "field 'mPopulationNumTv'", TextView.class);
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_info, "method 'userInfoClick'");
    layoutUserInfo = view;
    // The debounced listener ignores a click that arrives before it re-enables itself on the main
    // thread, so one double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_account, "method 'account'");
    layoutAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.account();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'setting'");
    layoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_population, "method 'population'");
    layoutPopulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.population();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // The target is kept in a local before the field is cleared, so its views can still be nulled;
    // a null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mUserIdTv = null;
    target.mAccountMoneyTv = null;
    target.mPopulationNumTv = null;
    target.mVersionNameTv = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // hold the fragment.
    layoutUserInfo.setOnClickListener(null);
    layoutUserInfo = null;
    layoutAccount.setOnClickListener(null);
    layoutAccount = null;
    layoutSetting.setOnClickListener(null);
    layoutSetting = null;
    layoutPopulation.setOnClickListener(null);
    layoutPopulation = null;
  }
}
