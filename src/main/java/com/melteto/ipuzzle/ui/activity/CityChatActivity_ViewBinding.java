/*
 * Wires CityChatActivity's views and clicks by resource id. Four views are both fields and click
 * targets: cash, send-message, countdown and piggy. Two more views, send and back, are click
 * targets only, and the rest are plain fields. Each listener is debounced and calls one method on
 * the activity. unbind nulls all thirteen fields and detaches all six listeners, and it throws if
 * called again.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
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

import pl.droidsonroids.gif.GifImageView;

public class CityChatActivity_ViewBinding implements Unbinder {
  private CityChatActivity target;

  /**
   * These six views are kept only so unbind can detach their listeners.
   */
  private View cashView;

  private View sendMessageView;

  private View countDownView;

  private View piggyView;

  private View sendView;

  private View backView;

  @UiThread
  public CityChatActivity_ViewBinding(CityChatActivity target) {
    // Without an explicit root, lookups search the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityChatActivity_ViewBinding(final CityChatActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes findRequiredViewAsType throw an error
    // naming the field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_city_title, "field 'mTitleTv'", TextView.class);
    View view;
    // Cash is found once and used twice: it is cast to FrameLayout for mCashLayout and also gets
    // the cash click.
    view = Utils.findRequiredView(source, R.id.layout_cash, "field 'mCashLayout' and method 'cash'");
    target.mCashLayout = Utils.castView(view, R.id.layout_cash, "field 'mCashLayout'", FrameLayout.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash();
      }
    });
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LottieAnimationView.class);
    target.mChatInfoListView = Utils.findRequiredViewAsType(source, R.id.city_chat_list_view, "field 'mChatInfoListView'", RecyclerView.class);
    // The send text view is both the mUserSendTv field and the inputClick target, and it is kept
    // as sendMessageView.
    view = Utils.findRequiredView(source, R.id.tv_user_send, "field 'mUserSendTv' and method 'inputClick'");
    target.mUserSendTv = Utils.castView(view, R.id.tv_user_send, "field 'mUserSendTv'", TextView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputClick();
      }
    });
    target.mAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mAccountMoneyTv'", TextView.class);
    // The countdown layout must be a LinearLayout, and a tap on it calls goToGuideDown.
    view = Utils.findRequiredView(source, R.id.layout_count_down, "field 'mCountDownLayout' and method 'goToGuideDown'");
    target.mCountDownLayout = Utils.castView(view, R.id.layout_count_down, "field 'mCountDownLayout'", LinearLayout.class);
    countDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGuideDown();
      }
    });
    target.mCountDownTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'mCountDownTimeTv'", TextView.class);
    // The piggy icon must be a GifImageView, and tapping it calls homePiggy.
    view = Utils.findRequiredView(source, R.id.iv_home_piggy, "field 'mHomePiggyView' and method 'homePiggy'");
    target.mHomePiggyView = Utils.castView(view, R.id.iv_home_piggy, "field 'mHomePiggyView'", GifImageView.class);
    piggyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePiggy();
      }
    });
    target.mPiggyWrapperLayout = Utils.findRequiredViewAsType(source, R.id.layout_piggy_wrapper, "field 'mPiggyWrapperLayout'", FrameLayout.class);
    target.mPiggyGoldTv = Utils.findRequiredViewAsType(source, R.id.tv_piggy_gold, "field 'mPiggyGoldTv'", TextView.class);
    target.mAddPiggyLayout = Utils.findRequiredViewAsType(source, R.id.layout_add_piggy, "field 'mAddPiggyLayout'", LinearLayout.class);
    // The send layout has only a click and no field, so only its View reference is kept.
    view = Utils.findRequiredView(source, R.id.layout_send, "method 'send'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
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
    CityChatActivity target = this.target;
    // The target is nulled first, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here. A new field added there needs a
    // matching line here.
    target.mTitleTv = null;
    target.mCashLayout = null;
    target.mAdLayout = null;
    target.loadView = null;
    target.mChatInfoListView = null;
    target.mUserSendTv = null;
    target.mAccountMoneyTv = null;
    target.mCountDownLayout = null;
    target.mCountDownTimeTv = null;
    target.mHomePiggyView = null;
    target.mPiggyWrapperLayout = null;
    target.mPiggyGoldTv = null;
    target.mAddPiggyLayout = null;

    // Each saved view's listener is removed before the reference is dropped, which breaks the
    // listener's hold on the activity.
    cashView.setOnClickListener(null);
    cashView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    piggyView.setOnClickListener(null);
    piggyView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
