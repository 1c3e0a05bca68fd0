// Stand-in for com.binioter.guideview Guide (obfuscated name f_2, as the app calls it): the library is not served by Maven Central.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class f_2 {

    private final g_2 config;
    private boolean checkLocInWindow;
    private ViewGroup parent;
    private FrameLayout overlay;

    f_2(g_2 config) {
        this.config = config;
    }

    public void l(boolean checkLocInWindow) {
        this.checkLocInWindow = checkLocInWindow;
    }

    /**
     * The overlay is only a tinted layer over the whole window. GuideView instead leaves a clear
     * highlighted hole around the target.
     */
    public void m(Activity activity) {
        if (overlay != null) {
            return;
        }
        final Rect target = new Rect();
        if (config.targetView != null) {
            int[] loc = new int[2];
            if (checkLocInWindow) {
                config.targetView.getLocationInWindow(loc);
            } else {
                config.targetView.getLocationOnScreen(loc);
            }
            target.set(loc[0], loc[1], loc[0] + config.targetView.getWidth(), loc[1] + config.targetView.getHeight());
            target.inset(-config.padding, -config.padding);
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.argb(config.alpha, 0, 0, 0));
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (config.outsideTouchable && event.getAction() == MotionEvent.ACTION_DOWN
                        && !target.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each component is placed at the target's bottom-left corner plus its offsets. getAnchor
        // and getFitPosition are never read here, while GuideView positions components by anchor
        // and fit position.
        for (Component component : config.components) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Math.max(0, target.left + component.getXOffset());
            params.topMargin = Math.max(0, target.bottom + component.getYOffset());
            overlay.addView(component.getView(inflater), params);
        }
        parent = (ViewGroup) activity.getWindow().getDecorView();
        parent.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    private void dismiss() {
        if (overlay == null) {
            return;
        }
        parent.removeView(overlay);
        overlay = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }
}
