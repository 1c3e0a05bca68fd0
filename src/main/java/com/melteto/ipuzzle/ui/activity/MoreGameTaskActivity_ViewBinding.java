/*
 * Connects MoreGameTaskActivity's annotated fields and click methods to views in its layout, and
 * disconnects them again. The constructor looks up each required view by id, assigns the six
 * fields, and sets listeners on layout_task_cash, tv_cash_record and iv_back that call
 * requestCash, cashRecord and back. unbind clears the fields and listeners.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.melteto.ipuzzle.R;

public class MoreGameTaskActivity_ViewBinding implements Unbinder {
  private MoreGameTaskActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View view7f09028f;

  private View view7f09037d;

  private View view7f0900e2;

  @UiThread
  public MoreGameTaskActivity_ViewBinding(MoreGameTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreGameTaskActivity_ViewBinding(final MoreGameTaskActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.mTaskListView = Utils.findRequiredViewAsType(source, R.id.task_list_view, "field 'mTaskListView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so the view is stored before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.layout_task_cash, "field 'mTaskCashLayout' and method 'requestCash'");
    target.mTaskCashLayout = Utils.castView(view, R.id.layout_task_cash, "field 'mTaskCashLayout'", LinearLayout.class);
    view7f09028f = view;
    // DebouncingOnClickListener drops a click that comes right after another one, before the
    // activity's own fast-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCash();
      }
    });
    target.mCashStateTv = Utils.findRequiredViewAsType(source, R.id.tv_cash_state, "field 'mCashStateTv'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mNoDataLayout'", LinearLayout.class);
    target.mTotalMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_task_total_money, "field 'mTotalMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_record, "method 'cashRecord'");
    view7f09037d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f0900e2 = view;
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
    MoreGameTaskActivity target = this.target;
    // Throws on a second call because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.mTaskListView = null;
    target.mTaskCashLayout = null;
    target.mCashStateTv = null;
    target.mNoDataLayout = null;
    target.mTotalMoneyTv = null;

    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
