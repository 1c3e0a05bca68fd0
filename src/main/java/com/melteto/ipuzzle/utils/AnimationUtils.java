/*
 * Fades a view in or out with an AlphaAnimation that keeps its final alpha, and calls the given
 * listener as it runs.
 */
package com.melteto.ipuzzle.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {

    /**
     * 淡入淡出
     * @param v  需要执行动画的View
     * @param animationState  动画状态
     * @param duration        动画时长
     * @param animationListener  监听器
     */

    public static void showAndHiddenAnimation(View v, AnimationState animationState, long duration, Animation.AnimationListener animationListener) {
        AlphaAnimation animation = null;
        float fromAlpha = 0.0f;
        float toAlpha = 1.0f;
        // Show makes the view visible and fades from 0 to 1, and hide sets it INVISIBLE and fades
        // from 1 to 0.
        if(animationState == AnimationState.STATE_SHOW){
            v.setVisibility(View.VISIBLE);
            fromAlpha = 0.0f;
            toAlpha   = 1.0f;
        }else if(animationState == AnimationState.STATE_HIDDEN){
            v.setVisibility(View.INVISIBLE);
            fromAlpha = 1.0f;
            toAlpha   = 0.0f;
        }else {
            toAlpha   = 0.0f;
        }
        //显示: 0-->1.0f     隐藏: 1.0f-->0
        animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);

        //设置动画播放停留在结束位置
        animation.setFillAfter(true);

        //添加监听事件处理，也就是当动画播放完之后，需要处理的事情
      animation.setAnimationListener(animationListener);

        //给控件设置动画
        v.setAnimation(animation);
        //开始动画
        animation.start();
    }

    public enum AnimationState{
        STATE_SHOW,  //状态为显示
        STATE_HIDDEN  //状态为隐藏
    }
}
