/*
 * Connects SystemInfoActivity to its layout. The constructor looks up the RecyclerView by id and
 * stores it in the activity field. It also attaches a click listener to the back button that calls
 * back(). unbind reverses both steps, and it can succeed only once.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class SystemInfoActivity_ViewBinding implements Unbinder {
  private SystemInfoActivity target;

  private View backView;

  @UiThread
  public SystemInfoActivity_ViewBinding(SystemInfoActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemInfoActivity_ViewBinding(final SystemInfoActivity target, View source) {
    this.target = target;

    target.mSystemInfoListView = Utils.findRequiredViewAsType(source, R.id.system_info_list_view, "field 'mSystemInfoListView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call back() twice.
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
    SystemInfoActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemInfoListView = null;

    // Removes the listener so the back view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
