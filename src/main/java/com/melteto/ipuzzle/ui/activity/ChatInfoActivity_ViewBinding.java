/*
 * Wires ChatInfoActivity's views and clicks by resource id. The cash layout is both a field and a
 * click target, so one lookup serves both. Four other fields are filled by type, and a back icon
 * gets a listener. unbind nulls every field and detaches both listeners, and it throws if called
 * twice.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
  private ChatInfoActivity target;

  private View cashView;

  private View backView;

  @UiThread
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // One required lookup is shared by the mCashLayout field and the cash click, and the
    // description names both in any error.
    view = Utils.findRequiredView(source, R.id.layout_cash, "field 'mCashLayout' and method 'cash'");
    // castView checks that the found view is a FrameLayout before it is assigned, and throws
    // otherwise.
    target.mCashLayout = Utils.castView(view, R.id.layout_cash, "field 'mCashLayout'", FrameLayout.class);
    cashView = view;
    // The debounced listener calls cash once per tap, ignoring fast repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash();
      }
    });
    target.mAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mAccountMoneyTv'", TextView.class);
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.mChatInfoListView = Utils.findRequiredViewAsType(source, R.id.chat_info_list_view, "field 'mChatInfoListView'", RecyclerView.class);
    target.mUserSendTv = Utils.findRequiredViewAsType(source, R.id.tv_user_send, "field 'mUserSendTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    ChatInfoActivity target = this.target;
    // unbind works only once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCashLayout = null;
    target.mAccountMoneyTv = null;
    target.mAdLayout = null;
    target.mChatInfoListView = null;
    target.mUserSendTv = null;

    // Listeners are removed before the saved views are dropped, so the views no longer point back
    // to the activity.
    cashView.setOnClickListener(null);
    cashView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
