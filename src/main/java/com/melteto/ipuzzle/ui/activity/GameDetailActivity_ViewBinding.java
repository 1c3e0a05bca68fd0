/*
 * Binds the views of a GameDetailActivity layout to the activity's fields and wires its click
 * handlers, then undoes both in unbind. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type, and for each tappable view keeps the view in a private
 * field and attaches a DebouncingOnClickListener that calls a method on the target. unbind nulls
 * the target's view fields, detaches every listener and clears the kept views. Construction must
 * come first, and unbind works only once; a second call throws.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private GameDetailActivity target;

  /**
   * Each view-typed field here holds a view that got a click listener, kept only so unbind can
   * detach that listener later.
   */
  private View view7f090275;

  private View view7f090252;

  private View view7f0900e9;

  private View view7f0900ea;

  private View view7f0900e5;

  private View view7f0900e2;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.mTaskInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_task_info, "field 'mTaskInfoLayout'", FrameLayout.class);
    View view;
    // When one view is both a field and a click target, a single findRequiredView result is cast
    // for the field and also reused for the listener.
    view = Utils.findRequiredView(source, R.id.layout_progress, "field 'mProgressLayout' and method 'progressClick'");
    target.mProgressLayout = Utils.castView(view, R.id.layout_progress, "field 'mProgressLayout'", FrameLayout.class);
    view7f090275 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced, so progressClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progressClick();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mDownProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_down_progress, "field 'mDownProgressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_common_start, "field 'mCommonStartLayout' and method 'startSign'");
    target.mCommonStartLayout = Utils.castView(view, R.id.layout_common_start, "field 'mCommonStartLayout'", LinearLayout.class);
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSign();
      }
    });
    target.mCommonTxtTv = Utils.findRequiredViewAsType(source, R.id.tv_common_txt, "field 'mCommonTxtTv'", TextView.class);
    target.mGameLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_game_logo, "field 'mGameLogoIv'", ImageView.class);
    target.mGameTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'mGameTitleTv'", TextView.class);
    target.mGameDescTv = Utils.findRequiredViewAsType(source, R.id.tv_game_desc, "field 'mGameDescTv'", TextView.class);
    target.mGameSignMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'mGameSignMoneyTv'", TextView.class);
    target.mGameStepTv = Utils.findRequiredViewAsType(source, R.id.tv_game_step, "field 'mGameStepTv'", TextView.class);
    target.mGameRemarkTv = Utils.findRequiredViewAsType(source, R.id.tv_game_remark, "field 'mGameRemarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_game_one_hit, "field 'mGameOneHitIv' and method 'oneQuestionImg'");
    target.mGameOneHitIv = Utils.castView(view, R.id.iv_game_one_hit, "field 'mGameOneHitIv'", ImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneQuestionImg();
      }
    });
    // Both hint images call the same oneQuestionImg and ignore the clicked view, so the activity
    // cannot tell from the call which one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_game_two_hit, "field 'mGameTwoHitIv' and method 'oneQuestionImg'");
    target.mGameTwoHitIv = Utils.castView(view, R.id.iv_game_two_hit, "field 'mGameTwoHitIv'", ImageView.class);
    view7f0900ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneQuestionImg();
      }
    });
    target.mQuestionOptionListView = Utils.findRequiredViewAsType(source, R.id.question_option_list_view, "field 'mQuestionOptionListView'", RecyclerView.class);
    target.mQuestionOneTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_one_title, "field 'mQuestionOneTitleTv'", TextView.class);
    target.mQuestionTwoTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_two_title, "field 'mQuestionTwoTitleTv'", TextView.class);
    target.mQuestionOneLayout = Utils.findRequiredViewAsType(source, R.id.layout_question_one, "field 'mQuestionOneLayout'", LinearLayout.class);
    target.mQuestionTwoLayout = Utils.findRequiredViewAsType(source, R.id.layout_question_two, "field 'mQuestionTwoLayout'", LinearLayout.class);
    target.mQuestionInputEt = Utils.findRequiredViewAsType(source, R.id.et_question_input, "field 'mQuestionInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_config_input, "field 'mConfigInputIv' and method 'configInputAnswer'");
    target.mConfigInputIv = Utils.castView(view, R.id.iv_config_input, "field 'mConfigInputIv'", ImageView.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.configInputAnswer();
      }
    });
    // The back image is only a click target, with no activity field, so unbind clears just the
    // kept view for it.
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
    GameDetailActivity target = this.target;
    // Throwing here makes a second unbind fail loudly instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskInfoLayout = null;
    target.mProgressLayout = null;
    target.mProgressBar = null;
    target.mDownProgressTv = null;
    target.mCommonStartLayout = null;
    target.mCommonTxtTv = null;
    target.mGameLogoIv = null;
    target.mGameTitleTv = null;
    target.mGameDescTv = null;
    target.mGameSignMoneyTv = null;
    target.mGameStepTv = null;
    target.mGameRemarkTv = null;
    target.mGameOneHitIv = null;
    target.mGameTwoHitIv = null;
    target.mQuestionOptionListView = null;
    target.mQuestionOneTitleTv = null;
    target.mQuestionTwoTitleTv = null;
    target.mQuestionOneLayout = null;
    target.mQuestionTwoLayout = null;
    target.mQuestionInputEt = null;
    target.mConfigInputIv = null;

    // The anonymous listeners capture the final target, so removing them drops the views' last
    // path back to the activity.
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
