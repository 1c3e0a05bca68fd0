/*
 * Binds CashRecordActivity's list and no-data layout fields and attaches a debounced back-click
 * listener to the back icon. unbind clears these fields and detaches the listener, and it can run
 * only once.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class CashRecordActivity_ViewBinding implements Unbinder {
  private CashRecordActivity target;

  private View backView;

  @UiThread
  public CashRecordActivity_ViewBinding(CashRecordActivity target) {
    // The decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashRecordActivity_ViewBinding(final CashRecordActivity target, View source) {
    this.target = target;

    target.mCashRecordListView = Utils.findRequiredViewAsType(source, R.id.cash_record_list_view, "field 'mCashRecordListView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mNoDataLayout'", LinearLayout.class);
    View view;
    // The back view is kept only so unbind can remove its listener.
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
    CashRecordActivity target = this.target;
    // A null target marks the bindings as already cleared, and calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCashRecordListView = null;
    target.mNoDataLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
