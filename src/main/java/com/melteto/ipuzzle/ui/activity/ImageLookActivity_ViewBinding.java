/*
 * Binds ImageLookActivity's iv_zoom view to its zoomImageView field and makes iv_close call
 * closeShow. The binding is done in the constructor, and unbind() undoes it once, clearing the
 * field and detaching the click listener.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.custom.ZoomImageView;

public class ImageLookActivity_ViewBinding implements Unbinder {
  private ImageLookActivity target;

  private View closeView;

  @UiThread
  public ImageLookActivity_ViewBinding(ImageLookActivity target) {
    // The decor view is the root for lookups, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageLookActivity_ViewBinding(final ImageLookActivity target, View source) {
    this.target = target;

    target.zoomImageView = Utils.findRequiredViewAsType(source, R.id.iv_zoom, "field 'zoomImageView'", ZoomImageView.class);
    View view;
    // iv_close has a method binding only; the view is kept in closeView solely so unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeShow'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeShow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLookActivity target = this.target;
    // Nulling target marks the binder as used, so a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zoomImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
