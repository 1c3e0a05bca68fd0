/*
 * Shows a full-screen piggy-bank popup in one of two states chosen by piggyType, with a gold
 * count, a money estimate and a receive button. showDialog shows the window, fills the texts and
 * starts a rotating glow. In the receivable state it also pulses the button. The close icon stays
 * hidden until a three-step countdown ends. Tapping the receive area reports the stored piggyType
 * to PiggyReceiveListener, while the close icon dismisses the dialog directly.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import com.orhanobut.logger.Logger;

import rx.Subscriber;
import rx.functions.Action0;

public class PiggyDialog extends Dialog {

    private Context mContext;
    /**
     * Loaded once in initView and reused by every type-1 showDialog call, so each show restarts
     * the same Animation instance.
     */
    Animation scaleAnim;
    private ImageView mCircleTurnIv;
    private ImageView mCloseIv;
    private TextView mPiggyGoldTv;
    private TextView mPiggyMoneyTv;
    private TextView mReceiveHintTv;
    private LinearLayout mReceiveLayout;
    private TextView mReceiveTv;
    private PiggyReceiveListener piggyReceiveListener;
    /**
     * Saved by showDialog so the receive click can report which state was on screen when the user
     * tapped.
     */
    private int piggyType;

    public PiggyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PiggyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        // Stretching the window to MATCH_PARENT in both directions lets the layout cover the whole
        // screen; the openAnim style supplies the window's enter and exit animations.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);
        scaleAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_gold);
        mCircleTurnIv = findViewById(R.id.iv_reward_circle);
        mCloseIv = findViewById(R.id.iv_close);
        mPiggyGoldTv = findViewById(R.id.tv_piggy_gold);
        mPiggyMoneyTv = findViewById(R.id.tv_piggy_money);
        mReceiveHintTv = findViewById(R.id.tv_receive_hint_txt);
        mReceiveLayout = findViewById(R.id.layout_receive);
        mReceiveTv = findViewById(R.id.tv_receive);
        mReceiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the dialog is shown. The handler forwards
                // piggyType even when the button reads as not yet receivable, so the listener gets
                // the type and must tell the states apart.
                piggyReceiveListener.receivePiggyGold(piggyType);
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the receive button, which leaves dismissal to the listener, the close
                // icon closes the dialog itself.
                mCloseIv.setVisibility(View.INVISIBLE);
                dismiss();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piggy_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPiggyReceiveListener(PiggyReceiveListener piggyReceiveListener){
        this.piggyReceiveListener = piggyReceiveListener;
    }

    public void showDialog(int piggyType,int piggyGoldNum,double piggyMoneyNum) {
        // show() comes first because the first call runs onCreate, which inflates the layout and
        // fills the view fields used below; before that they are still null.
        show();
        mCloseIv.setVisibility(View.INVISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.circle_guang_anim);
        mCircleTurnIv.setAnimation(rotate);
        rotate.start();
        this.piggyType = piggyType;
        // Type 1 is the receivable state with the pulsing button. Any other value, including 0 or
        // a negative number, falls to the come-back-tomorrow state.
        if (piggyType == 1){
            mReceiveHintTv.setText(Html.fromHtml("每日<font color='#fddb07'>0点清空</font>存钱罐，快来领取吧！"));
            mReceiveLayout.setBackgroundResource(R.drawable.cqg_receive_bg);
            mReceiveTv.setText("立即领取");
            mReceiveLayout.setAnimation(scaleAnim);
            scaleAnim.start();
        }else {
            mReceiveHintTv.setText(Html.fromHtml("每观看一个<font color='#fddb07'>视频</font>，都会有一笔红包<font color='#fddb07'>存入</font>存钱罐！"));
            mReceiveLayout.setBackgroundResource(R.drawable.cqg_tomorrow_bg);
            mReceiveTv.setText("明日可领取");
            // Stops a pulse left over from an earlier type-1 show of the same dialog.
            mReceiveLayout.clearAnimation();
        }
        mPiggyGoldTv.setText(piggyGoldNum+"");
        mPiggyMoneyTv.setText("约" + MyMatrixUtils.getTwoMoney(piggyMoneyNum) + "元");

        // The close icon appears only when the countdown completes or fails, so the user has to
        // wait before leaving without receiving; each onNext tick is only logged.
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
                Logger.e("current time--->" + integer);
            }
        });
    }

    public interface PiggyReceiveListener{
        void receivePiggyGold(int piggyType);
    }
}
