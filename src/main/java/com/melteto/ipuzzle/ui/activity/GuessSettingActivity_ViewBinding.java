/*
 * Connects the settings screen's layout to its activity: it copies five views into the activity's
 * fields and sends clicks on four views to the activity's methods. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor searches the given source
 * view. Each clickable view is also kept in a private field so that unbind can remove its listener
 * later. unbind clears everything and works only once.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class GuessSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  private GuessSettingActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View loginOutView;

  private View xieyiView;

  private View yinsiView;

  private View backView;

  @UiThread
  public GuessSettingActivity_ViewBinding(GuessSettingActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessSettingActivity_ViewBinding(final GuessSettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description string names both
    // for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.layout_login_out, "field 'mLoginOutLayout' and method 'loginOut'");
    target.mLoginOutLayout = Utils.castView(view, R.id.layout_login_out, "field 'mLoginOutLayout'", FrameLayout.class);
    loginOutView = view;
    // The debouncing listener filters rapid repeat taps, so one double tap does not call loginOut
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginOut();
      }
    });
    target.mUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadIv'", ImageView.class);
    target.mNickNameTv = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mNickNameTv'", TextView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
    target.mLogoutTv = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    // This view gets a click handler only, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.layout_xieyi, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_yinsi, "method 'yinsi'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.yinsi();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginOutLayout = null;
    target.mUserHeadIv = null;
    target.mNickNameTv = null;
    target.mUserIdTv = null;
    target.mLogoutTv = null;

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // after unbind.
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
