/*
 * Binds the GuessActivity layout's views to the activity's fields, including a Lottie animation
 * view and a rolling text counter, and wires three click targets. The constructor looks up each
 * view by id under a root view, failing if one is missing or of the wrong type. It keeps each
 * tappable view in a private field so unbind can later detach its listener. unbind nulls every
 * bound field and clears the listeners, and it may run only once.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.yy.mobile.rollingtextview.RollingTextView;

public class GuessActivity_ViewBinding implements Unbinder {
  private GuessActivity target;

  private View view7f090379;

  private View view7f090256;

  private View view7f0900e2;

  @UiThread
  public GuessActivity_ViewBinding(GuessActivity target) {
    // Defaults the lookup root to the window's decor view, so the activity's content view has to
    // be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessActivity_ViewBinding(final GuessActivity target, View source) {
    this.target = target;

    View view;
    // The back-show text is both a field and a click target, so a single lookup feeds the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_back_show, "field 'mBackShowTv' and method 'back'");
    target.mBackShowTv = Utils.castView(view, R.id.tv_back_show, "field 'mBackShowTv'", TextView.class);
    view7f090379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both this text and the iv_back image below end in the same back method, so either tap
        // takes the same exit path.
        target.back();
      }
    });
    target.mEnergyLayout = Utils.findRequiredViewAsType(source, R.id.layout_energy, "field 'mEnergyLayout'", LinearLayout.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.circlePlayView = Utils.findRequiredViewAsType(source, R.id.circle_play_view, "field 'circlePlayView'", LottieAnimationView.class);
    target.mAnswerOptionListView = Utils.findRequiredViewAsType(source, R.id.answer_list_view, "field 'mAnswerOptionListView'", RecyclerView.class);
    target.mPreCountLayout = Utils.findRequiredViewAsType(source, R.id.layout_pre_count, "field 'mPreCountLayout'", FrameLayout.class);
    // The view is cast to the third-party RollingTextView; if the layout holds a different class
    // at this id, the cast check throws.
    target.mPreCountTv = Utils.findRequiredViewAsType(source, R.id.tv_pre_count, "field 'mPreCountTv'", RollingTextView.class);
    target.mGuessLayout = Utils.findRequiredViewAsType(source, R.id.layout_guess, "field 'mGuessLayout'", LinearLayout.class);
    target.mGuessCountLayout = Utils.findRequiredViewAsType(source, R.id.layout_guess_count, "field 'mGuessCountLayout'", FrameLayout.class);
    target.mGuessCountTv = Utils.findRequiredViewAsType(source, R.id.tv_guess_count, "field 'mGuessCountTv'", TextView.class);
    target.mGuessResultLayout = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mGuessResultLayout'", FrameLayout.class);
    target.mCurrentMusicTv = Utils.findRequiredViewAsType(source, R.id.tv_current_music, "field 'mCurrentMusicTv'", TextView.class);
    target.mRightNumTv = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mRightNumTv'", TextView.class);
    target.mResultRightNumTv = Utils.findRequiredViewAsType(source, R.id.tv_result_right_num, "field 'mResultRightNumTv'", TextView.class);
    target.mResultScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_result_score, "field 'mResultScoreTv'", TextView.class);
    target.mVideoIv = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'mVideoIv'", ImageView.class);
    target.mResultEnergyLayout = Utils.findRequiredViewAsType(source, R.id.layout_result_energy, "field 'mResultEnergyLayout'", LinearLayout.class);
    target.mResultTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'mResultTitleTv'", TextView.class);
    target.mVideoTxtTv = Utils.findRequiredViewAsType(source, R.id.tv_video_txt, "field 'mVideoTxtTv'", TextView.class);
    // The continue layout is only clickable and is not stored on the activity, so the activity
    // cannot reach this view through a field.
    view = Utils.findRequiredView(source, R.id.layout_continue, "method 'continueGuess'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueGuess();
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
    GuessActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackShowTv = null;
    target.mEnergyLayout = null;
    target.mAdLayout = null;
    target.circlePlayView = null;
    target.mAnswerOptionListView = null;
    target.mPreCountLayout = null;
    target.mPreCountTv = null;
    target.mGuessLayout = null;
    target.mGuessCountLayout = null;
    target.mGuessCountTv = null;
    target.mGuessResultLayout = null;
    target.mCurrentMusicTv = null;
    target.mRightNumTv = null;
    target.mResultRightNumTv = null;
    target.mResultScoreTv = null;
    target.mVideoIv = null;
    target.mResultEnergyLayout = null;
    target.mResultTitleTv = null;
    target.mVideoTxtTv = null;

    // Detaching the listeners removes their captured reference to the activity, so the views no
    // longer keep it reachable.
    view7f090379.setOnClickListener(null);
    view7f090379 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
