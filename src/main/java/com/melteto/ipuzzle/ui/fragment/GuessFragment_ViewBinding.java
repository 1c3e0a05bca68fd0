/*
 * Connects a GuessFragment to its layout. The constructor looks up six views by id and stores them
 * in the fragment's fields. It then attaches debounced click listeners to four layouts, which call
 * prePrize, totalReward, rule and begin. unbind undoes all of this and may run only once for each
 * binding.
 */
package com.melteto.ipuzzle.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public class GuessFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a later unbind call sees the null and throws.
   */
  private GuessFragment target;

  /**
   * This and the three layout fields below are kept only so that unbind can remove their click
   * listeners.
   */
  private View layoutPrePrize;

  private View layoutTotal;

  private View layoutRule;

  private View layoutBegin;

  @UiThread
  public GuessFragment_ViewBinding(final GuessFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not in source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mScoreListView = Utils.findRequiredViewAsType(source, R.id.score_list_view, "field 'mScoreListView'", RecyclerView.class);
    target.mEnergyTv = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'mEnergyTv'", RollingTextView.class);
    target.mEnergyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_energy_count, "field 'mEnergyCountTv'", TextView.class);
    target.mPrizeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_prize_count, "field 'mPrizeCountTv'", TextView.class);
    target.mCurrentUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_current_user_name, "field 'mCurrentUserNameTv'", TextView.class);
    target.mUserScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'mUserScoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pre_prize, "method 'prePrize'");
    layoutPrePrize = view;
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables itself on
    // the main thread, so a double tap calls prePrize only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prePrize();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_total, "method 'totalReward'");
    layoutTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.totalReward();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rule, "method 'rule'");
    layoutRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_begin, "method 'begin'");
    layoutBegin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.begin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessFragment target = this.target;
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreListView = null;
    target.mEnergyTv = null;
    target.mEnergyCountTv = null;
    target.mPrizeCountTv = null;
    target.mCurrentUserNameTv = null;
    target.mUserScoreTv = null;

    // Each listener is detached before its view reference is dropped, because the anonymous
    // listeners hold the fragment.
    layoutPrePrize.setOnClickListener(null);
    layoutPrePrize = null;
    layoutTotal.setOnClickListener(null);
    layoutTotal = null;
    layoutRule.setOnClickListener(null);
    layoutRule = null;
    layoutBegin.setOnClickListener(null);
    layoutBegin = null;
  }
}
