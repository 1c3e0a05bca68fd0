/*
 * Binds LoginWxActivity's agreement checkbox container and tick icon to its fields. It makes the
 * container, the login button and the two policy links call checkXieYi, wxLogin, xieyi and yinsi.
 * All lookups and listeners are set up in the constructor, and unbind() reverses them once,
 * clearing fields, listeners and held views.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class LoginWxActivity_ViewBinding implements Unbinder {
  private LoginWxActivity target;

  private View checkLayoutView;

  private View wxLoginView;

  private View xieyiView;

  private View yinsiView;

  @UiThread
  public LoginWxActivity_ViewBinding(LoginWxActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginWxActivity_ViewBinding(final LoginWxActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as the mCheckLayout field and the checkXieYi click target; castView
    // then requires it to be a FrameLayout.
    view = Utils.findRequiredView(source, R.id.layout_check, "field 'mCheckLayout' and method 'checkXieYi'");
    target.mCheckLayout = Utils.castView(view, R.id.layout_check, "field 'mCheckLayout'", FrameLayout.class);
    checkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkXieYi();
      }
    });
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mCheckIv'", ImageView.class);
    // layout_wx_login, tv_xieyi and tv_yinsi have click bindings only; each is held just so
    // unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_wx_login, "method 'wxLogin'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'xieyi'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.xieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'yinsi'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.yinsi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWxActivity target = this.target;
    // Calling unbind() a second time throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckLayout = null;
    target.mCheckIv = null;

    // Each listener is set to null before its view reference is dropped.
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
  }
}
