/*
 * Connects a MainFragment to its layout views and attaches debounced click listeners that call
 * homePiggy, cash and share. The piggy image is both a field and a click target, so it is found
 * once and then cast to GifImageView. unbind clears the fragment's fields and every listener, and
 * it throws if it is called a second time.
 */
package com.melteto.ipuzzle.ui.fragment;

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

import com.melteto.ipuzzle.R;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so the binding cannot be cleared twice.
   */
  private MainFragment target;

  /**
   * The click-target views are held here only so that unbind can detach their listeners.
   */
  private View ivHomePiggy;

  private View layoutCash;

  private View ivInvite;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.group_list_view, "field 'mGroupListView'", RecyclerView.class);
    target.mAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'mAccountMoneyTv'", TextView.class);
    // One lookup serves both the mHomePiggyView field and the homePiggy handler. castView then
    // checks that the same view is a GifImageView.
    view = Utils.findRequiredView(source, R.id.iv_home_piggy, "field 'mHomePiggyView' and method 'homePiggy'");
    target.mHomePiggyView = Utils.castView(view, R.id.iv_home_piggy, "field 'mHomePiggyView'", GifImageView.class);
    // This keeps the view as a plain View so its listener can still be removed after the
    // fragment's typed field has been set to null.
    ivHomePiggy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homePiggy();
      }
    });
    target.mPiggyWrapperLayout = Utils.findRequiredViewAsType(source, R.id.layout_piggy_wrapper, "field 'mPiggyWrapperLayout'", FrameLayout.class);
    target.mPiggyGoldTv = Utils.findRequiredViewAsType(source, R.id.tv_piggy_gold, "field 'mPiggyGoldTv'", TextView.class);
    target.mAddPiggyLayout = Utils.findRequiredViewAsType(source, R.id.layout_add_piggy, "field 'mAddPiggyLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_cash, "method 'cash'");
    layoutCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cash();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'share'");
    ivInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // The target is read into a local before the field is cleared, and a null here means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mGroupListView = null;
    target.mAccountMoneyTv = null;
    target.mHomePiggyView = null;
    target.mPiggyWrapperLayout = null;
    target.mPiggyGoldTv = null;
    target.mAddPiggyLayout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the fragment.
    ivHomePiggy.setOnClickListener(null);
    ivHomePiggy = null;
    layoutCash.setOnClickListener(null);
    layoutCash = null;
    ivInvite.setOnClickListener(null);
    ivInvite = null;
  }
}
