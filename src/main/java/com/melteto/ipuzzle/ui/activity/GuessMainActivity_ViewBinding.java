/*
 * Binds six view fields of GuessMainActivity to views found by id under a source view, and sets
 * them back to null in unbind. Call a constructor first and unbind at most once; the stored target
 * shows whether the bindings are still live.
 */
package com.melteto.ipuzzle.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melteto.ipuzzle.R;

public class GuessMainActivity_ViewBinding implements Unbinder {
    private GuessMainActivity target;

    @UiThread
    public GuessMainActivity_ViewBinding(GuessMainActivity target) {
        // Uses the window's decor view as the source, so the lookups search the whole window
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuessMainActivity_ViewBinding(GuessMainActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
        // type, naming the quoted field in the message.
        target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mAdLayout'", FrameLayout.class);
        target.mTabBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mTabBottomLayout'", FrameLayout.class);
        target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.tabs_group, "field 'mTabRadioGroup'", RadioGroup.class);
        target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'mPointLayout'", LinearLayout.class);
        target.mPointNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mPointNumTv'", TextView.class);
        target.mMainBgIv = Utils.findRequiredViewAsType(source, R.id.iv_main_bg, "field 'mMainBgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessMainActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views.
        target.mAdLayout = null;
        target.mTabBottomLayout = null;
        target.mTabRadioGroup = null;
        target.mPointLayout = null;
        target.mPointNumTv = null;
        target.mMainBgIv = null;
    }
}
