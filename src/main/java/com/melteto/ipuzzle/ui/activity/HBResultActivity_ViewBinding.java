/*
 * Binds HBResultActivity's layout views into the activity's fields and attaches four click
 * handlers that call its closeResult, cash, addPopulation and back methods. Constructing the
 * binder performs every lookup at once, and ButterKnife's Utils throws if a required view is
 * missing or has the wrong type. unbind() reverses this exactly once: it nulls the fields,
 * detaches the listeners and drops the held views.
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

import com.melteto.ipuzzle.R;

public class HBResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), which is how a repeated unbind is
   * detected.
   */
  private HBResultActivity target;

  /**
   * Only views that carry a click handler are kept, so unbind() can later detach their listeners.
   */
  private View closeResultView;

  private View cashView;

  private View addPopulationView;

  private View backView;

  @UiThread
  public HBResultActivity_ViewBinding(HBResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HBResultActivity_ViewBinding(final HBResultActivity target, View source) {
    this.target = target;

    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
    target.mPrizeListView = Utils.findRequiredViewAsType(source, R.id.prize_list_view, "field 'mPrizeListView'", RecyclerView.class);
    View view;
    // One lookup serves both the mCloseLayout field and the closeResult click, and castView then
    // checks that the view is a LinearLayout; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.layout_close_result, "field 'mCloseLayout' and method 'closeResult'");
    target.mCloseLayout = Utils.castView(view, R.id.layout_close_result, "field 'mCloseLayout'", LinearLayout.class);
    closeResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeResult();
      }
    });
    target.mHbUserHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_hb_user_head, "field 'mHbUserHeadIv'", ImageView.class);
    target.mHbUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_hb_user_name, "field 'mHbUserNameTv'", TextView.class);
    target.mHbResultTv = Utils.findRequiredViewAsType(source, R.id.tv_hb_result, "field 'mHbResultTv'", TextView.class);
    target.mUserAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_user_account, "field 'mUserAccountTv'", TextView.class);
    target.mReceiveSortTv = Utils.findRequiredViewAsType(source, R.id.tv_receive_sort, "field 'mReceiveSortTv'", TextView.class);
    // tv_cash has no field, only a click handler, so it is held in cashView alone; tv_add_money
    // and iv_back below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'cash'");
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cash();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_money, "method 'addPopulation'");
    addPopulationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addPopulation();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HBResultActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.mPrizeListView = null;
    target.mCloseLayout = null;
    target.mHbUserHeadIv = null;
    target.mHbUserNameTv = null;
    target.mHbResultTv = null;
    target.mUserAccountTv = null;
    target.mReceiveSortTv = null;

    // Listeners are removed because each anonymous DebouncingOnClickListener holds the target activity.
    closeResultView.setOnClickListener(null);
    closeResultView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    addPopulationView.setOnClickListener(null);
    addPopulationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
