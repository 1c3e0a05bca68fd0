/*
 * Binds six views of PuzzleGameActivity's layout onto its fields: the ad container, the puzzle
 * image, the patch layout, and the level, energy and score labels. Taps on the home icon go to the
 * activity's back method. The constructor does every lookup and sets up the listener. unbind
 * reverses this once: it nulls the fields, removes the home listener and forgets the activity.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class PuzzleGameActivity_ViewBinding implements Unbinder {
  private PuzzleGameActivity target;

  private View ivHome;

  @UiThread
  public PuzzleGameActivity_ViewBinding(PuzzleGameActivity target) {
    // Convenience form that searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PuzzleGameActivity_ViewBinding(final PuzzleGameActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type raises an error that names the field given in quotes.
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.mPuzzleResIv = Utils.findRequiredViewAsType(source, R.id.iv_puzzle_res, "field 'mPuzzleResIv'", ImageView.class);
    target.mPatchLayout = Utils.findRequiredViewAsType(source, R.id.layout_patch, "field 'mPatchLayout'", RelativeLayout.class);
    target.mGameLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_game_level, "field 'mGameLevelTv'", TextView.class);
    target.mGameEnergyTv = Utils.findRequiredViewAsType(source, R.id.tv_game_energy, "field 'mGameEnergyTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'back'");
    ivHome = view;
    // Debounced listener, so rapid repeated taps are filtered before back runs.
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
    PuzzleGameActivity target = this.target;
    // Guards against a second unbind; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.mPuzzleResIv = null;
    target.mPatchLayout = null;
    target.mGameLevelTv = null;
    target.mGameEnergyTv = null;
    target.mScoreTv = null;

    // ivHome is kept from the constructor so its listener can be removed here.
    ivHome.setOnClickListener(null);
    ivHome = null;
  }
}
