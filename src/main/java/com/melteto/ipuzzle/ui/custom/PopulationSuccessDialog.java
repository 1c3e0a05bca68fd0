/*
 * Shows a full-screen notice of a popularity reward, with a button that hands off to the next step
 * and a close icon. showDialog displays the window, writes popuNum into an HTML message and hides
 * the close icon until a three-step countdown ends. Both taps go to PopuSuccessListener, and the
 * dialog never dismisses itself.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import rx.Subscriber;
import rx.functions.Action0;

public class PopulationSuccessDialog extends Dialog {

    private Context mContext;
    private ImageView mCloseIv;
    private LinearLayout mConfigLayout;
    private TextView mRewardPopuNumTv;
    private PopuSuccessListener popuSuccessListener;

    public PopulationSuccessDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PopulationSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);

        // These views are found only after setContentView in onCreate, which is why showDialog
        // calls show() before it touches mRewardPopuNumTv and mCloseIv.
        mConfigLayout = findViewById(R.id.layout_config);
        mRewardPopuNumTv = findViewById(R.id.tv_popu_reward_num);
        mCloseIv = findViewById(R.id.iv_close);
        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the dialog can be tapped, since both handlers
                // call it without a null check.
                popuSuccessListener.takeHbConfig();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popuSuccessListener.closeSuccessDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.population_success_dialog);
        // Only outside touches are blocked here. No key listener is set, so the back key keeps
        // Dialog's default handling.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPopuSuccessListener(PopuSuccessListener popuSuccessListener) {
        this.popuSuccessListener = popuSuccessListener;
    }

    public void showDialog(int popuNum) {
        show();
        // popuNum sits inside a red font tag that Html.fromHtml renders; for popuNum 50, "50" and
        // the characters after it up to the closing tag appear in red.
        mRewardPopuNumTv.setText(Html.fromHtml("获得<font color='#ed2f22'>" + popuNum + "人气</font>奖励，赶快去领取红包吧！"));
        mCloseIv.setVisibility(View.INVISIBLE);

        // The close icon is shown when the countdown completes or errors. Ticks are ignored, so
        // the user waits out the whole countdown before being able to close.
        RxTimeCountDown.countdown(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer integer) {
            }
        });

    }

    public interface PopuSuccessListener {
        void takeHbConfig();

        void closeSuccessDialog();
    }
}
