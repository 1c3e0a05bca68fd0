/*
 * Wires CashActivity's views and click handlers by resource id. It fills five view fields and
 * attaches four debounced click listeners that call cashRecord, ruleShow, submitCash and back on
 * the activity. unbind reverses all of this once and throws if it is called again.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners later.
   */
  private View cashRecordView;

  private View cashRuleView;

  private View cashView;

  private View backView;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    // When no root view is given, the window's decor view is the search root, so ids are looked up
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    // If a view with the id is missing, or has another type, findRequiredViewAsType throws. The
    // quoted text names the field in that error.
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.mCashListView = Utils.findRequiredViewAsType(source, R.id.cash_list_view, "field 'mCashListView'", RecyclerView.class);
    target.mUserGoldTv = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'mUserGoldTv'", TextView.class);
    target.mAccountUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_account_unit, "field 'mAccountUnitTv'", TextView.class);
    target.mAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mAccountMoneyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_cash_record, "method 'cashRecord'");
    cashRecordView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap calls cashRecord only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash_rule, "method 'ruleShow'");
    cashRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ruleShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_cash, "method 'submitCash'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitCash();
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
    CashActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and listeners drops references to the views after unbinding.
    target.mAdLayout = null;
    target.mCashListView = null;
    target.mUserGoldTv = null;
    target.mAccountUnitTv = null;
    target.mAccountMoneyTv = null;

    cashRecordView.setOnClickListener(null);
    cashRecordView = null;
    cashRuleView.setOnClickListener(null);
    cashRuleView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
