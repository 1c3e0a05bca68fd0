/*
 * Binds the guide-step screen's layout to its activity: it copies eight views into the activity's
 * fields and routes clicks on three views to its methods. Lookups start from the source view,
 * which defaults to the window's decor view. A missing id or a view of the wrong class fails at
 * once with a message naming the field or method. The three clickable views are stored privately
 * so that unbind can detach their listeners after it nulls the activity's fields.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class GuideStepActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it as its already-cleared check.
   */
  private GuideStepActivity target;

  private View backView;

  private View seeVideoView;

  private View complaintView;

  @UiThread
  public GuideStepActivity_ViewBinding(GuideStepActivity target) {
    // The decor view covers the whole window, so this constructor works only after the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideStepActivity_ViewBinding(final GuideStepActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both an ImageView field and a click target, so it is found once, cast for
    // the field and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'back'");
    target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    // The id is tied to a RecyclerView field, so a different view class under this id fails the
    // bind.
    target.mStepListView = Utils.findRequiredViewAsType(source, R.id.step_list_view, "field 'mStepListView'", RecyclerView.class);
    // This LinearLayout is both stored and clickable, and a click calls guideSeeVideo.
    view = Utils.findRequiredView(source, R.id.layout_see_video, "field 'mSeeVideoLayout' and method 'guideSeeVideo'");
    target.mSeeVideoLayout = Utils.castView(view, R.id.layout_see_video, "field 'mSeeVideoLayout'", LinearLayout.class);
    seeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.guideSeeVideo();
      }
    });
    target.mSeeVideoTv = Utils.findRequiredViewAsType(source, R.id.tv_see_video, "field 'mSeeVideoTv'", TextView.class);
    target.mGuideTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mGuideTimeTv'", TextView.class);
    target.mStepTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'mStepTitleTv'", TextView.class);
    target.mCurrentPopulationTv = Utils.findRequiredViewAsType(source, R.id.tv_current_population, "field 'mCurrentPopulationTv'", TextView.class);
    target.mLowPopulationTv = Utils.findRequiredViewAsType(source, R.id.tv_population_low, "field 'mLowPopulationTv'", TextView.class);
    // The complaint view is only a click target and has no activity field.
    view = Utils.findRequiredView(source, R.id.layout_complaint, "method 'complaintInfo'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.complaintInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideStepActivity target = this.target;
    // Clearing target first makes a repeated call throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from referring to views of a layout that is no
    // longer bound.
    target.mBackIv = null;
    target.mStepListView = null;
    target.mSeeVideoLayout = null;
    target.mSeeVideoTv = null;
    target.mGuideTimeTv = null;
    target.mStepTitleTv = null;
    target.mCurrentPopulationTv = null;
    target.mLowPopulationTv = null;

    // The listeners capture target, so each clickable view has its listener removed before the
    // reference to the view is dropped.
    backView.setOnClickListener(null);
    backView = null;
    seeVideoView.setOnClickListener(null);
    seeVideoView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
  }
}
