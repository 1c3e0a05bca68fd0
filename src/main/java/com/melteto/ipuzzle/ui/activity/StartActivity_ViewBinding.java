/*
 * Looks up StartActivity's splash container, progress bar and progress label by id and assigns
 * them to its fields. unbind, allowed once, sets them back to null. No click handlers are bound.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // Searches from the window's decor view, so any view in the content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    target.mStartBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mStartBar'", ProgressBar.class);
    target.mProgressNumTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mSplashContainer = null;
    target.mStartBar = null;
    target.mProgressNumTv = null;
  }
}
