/*
 * Builds a translate animation between two absolute points that pulls back first and overshoots
 * the end, with an optional listener, for callers to start on a view.
 */
package com.melteto.ipuzzle.ui.custom;

import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationsUtils {

    /**
     * 从 A 到 B 位移的动画
     */
    public Animation fromAtoB(float fromX, float fromY, float toX, float toY,
                              Animation.AnimationListener listener, int durationMillis) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, fromX,
                Animation.ABSOLUTE, toX,
                Animation.ABSOLUTE, fromY,
                Animation.ABSOLUTE, toY);

        animation.setDuration(durationMillis);
        // Tension 1 sets how far the motion dips back before starting and overshoots the target
        // before settling.
        animation.setInterpolator(new AnticipateOvershootInterpolator(1f));
        if (listener != null)
            animation.setAnimationListener(listener);
        return animation;
    }
}
