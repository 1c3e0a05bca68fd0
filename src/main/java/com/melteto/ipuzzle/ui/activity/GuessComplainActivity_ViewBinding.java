/*
 * Binds GuessComplainActivity's two complaint lists to its fields and routes taps on the back
 * image to its back method. The constructor looks up views by id under a root view, throwing if
 * one is missing or of the wrong type. unbind nulls both list fields and detaches the back
 * listener. unbind may run only once.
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

public class GuessComplainActivity_ViewBinding implements Unbinder {
  private GuessComplainActivity target;

  private View view7f0900e2;

  @UiThread
  public GuessComplainActivity_ViewBinding(GuessComplainActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessComplainActivity_ViewBinding(final GuessComplainActivity target, View source) {
    this.target = target;

    target.mFirstComplainListView = Utils.findRequiredViewAsType(source, R.id.first_complain_list_view, "field 'mFirstComplainListView'", RecyclerView.class);
    target.mSecondComplainListView = Utils.findRequiredViewAsType(source, R.id.second_complain_list_view, "field 'mSecondComplainListView'", RecyclerView.class);
    View view;
    // The back image is not stored on the activity; this field exists only so unbind can detach
    // its listener.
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
    GuessComplainActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstComplainListView = null;
    target.mSecondComplainListView = null;

    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
