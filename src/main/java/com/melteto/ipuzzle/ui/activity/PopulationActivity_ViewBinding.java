/*
 * Connects PopulationActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The constructor looks up five views by id and stores them on the
 * activity. It then attaches debounced click listeners to the population area and the back button,
 * keeping those two views so unbind can remove the listeners. unbind may run only once: it clears
 * the activity's fields and the listeners and drops the reference to the activity.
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

public class PopulationActivity_ViewBinding implements Unbinder {
  private PopulationActivity target;

  private View layoutPopulation;

  private View ivBack;

  @UiThread
  public PopulationActivity_ViewBinding(PopulationActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopulationActivity_ViewBinding(final PopulationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mPopulationNumTv = Utils.findRequiredViewAsType(source, R.id.tv_population_num, "field 'mPopulationNumTv'", TextView.class);
    target.mLowPersonTv = Utils.findRequiredViewAsType(source, R.id.tv_low_some_person, "field 'mLowPersonTv'", TextView.class);
    target.mPopulationRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_population_remark, "field 'mPopulationRemarkTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_population, "method 'showPopulation'");
    layoutPopulation = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPopulation();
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
    PopulationActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeadIv = null;
    target.mUserNameTv = null;
    target.mPopulationNumTv = null;
    target.mLowPersonTv = null;
    target.mPopulationRemarkTv = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    layoutPopulation.setOnClickListener(null);
    layoutPopulation = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
