/*
 * Shows a full-screen dialog with a sender's avatar, name, an open button and a close icon.
 * showDialog loads the avatar and name, optionally shows a hand hint, and keeps the close icon
 * hidden until a 3-second countdown ends. Tapping open calls ChatHBListener.openChatHb.
 * turnHbResult plays the open button's frame animation and, 1.5 seconds later, starts
 * HBResultActivity with the given type, chat id and ad flag plus the sender name and avatar URL
 * stored by showDialog, then dismisses. The stored sender fields link these two methods, so
 * showDialog must run before turnHbResult. Back is consumed and outside touches are ignored.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.activity.HBResultActivity;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import com.orhanobut.logger.Logger;

import rx.Subscriber;
import rx.functions.Action0;

public class ChatHBDialog extends Dialog {
    private Context mContext;
    private ImageView mOpenHbIv,mCloseHbIv,mUserHeadIv,mHandGifIv;
    private TextView mUserNameTv;
    /**
     * Written by showDialog and read only when turnHbResult builds the Intent; they stay null if
     * turnHbResult runs first.
     */
    private String sendUserName,sendUserHeadUrl;
    public ChatHBDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public ChatHBDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }
    //声明接口对象
    private ChatHBListener chatHBListener;
    //接口主要用途是定义抽象方法
    public interface ChatHBListener {
        void openChatHb();
    }
    //set方法将外部接口赋值
    public void setChatHBListener(ChatHBListener chatHBListener){
        this.chatHBListener = chatHBListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_hb_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mOpenHbIv=findViewById(R.id.iv_open_hb);
        mCloseHbIv=findViewById(R.id.iv_close);
        mUserHeadIv=findViewById(R.id.iv_user_head);
        mUserNameTv=findViewById(R.id.tv_user_name);
        mHandGifIv=findViewById(R.id.iv_gif_hand);
        //设置Dialog的全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming Back means the dialog can be closed only through the close icon or by
                // turnHbResult.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
        mCloseHbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mOpenHbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }

                // The listener must be set before this tap, since it is called without a null
                // check; this handler neither animates nor dismisses, so the result flow depends
                // on the caller invoking turnHbResult.
                chatHBListener.openChatHb();

                // The hand hint is hidden after the first accepted tap and stays hidden until the
                // next showDialog call with isReceive true.
                if(mHandGifIv.getVisibility() == View.VISIBLE){
                    mHandGifIv.setVisibility(View.GONE);
                }

            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Stops any animation on the open button when the dialog closes, so a later
                // showing does not start with a leftover animation.
                mOpenHbIv.clearAnimation();
            }
        });
    }

    public void showDialog(String headUrl,String userName,boolean isReceive){
        // show() comes first, because the first show runs onCreate and initView, which look up the
        // views filled in below.
        show();
        sendUserName=userName;
        sendUserHeadUrl=headUrl;
        RequestOptions requestOptions = new  RequestOptions();
        requestOptions.error(R.mipmap.sys_def);
        requestOptions.placeholder(R.mipmap.sys_def);
        // The avatar gets rounded corners of 15dp converted to pixels, and the sys_def image is
        // shown while loading and if loading fails.
        requestOptions.transform(new GlideRoundTransform(mContext, SizeUtils.dp2px(15.0F)));
        Glide.with(mContext).load(headUrl).apply(requestOptions).into(mUserHeadIv);
        // The name gets a fixed suffix appended, so a name of Tom shows as Tom的红包.
        mUserNameTv.setText(userName+"的红包");
        mHandGifIv.setVisibility(isReceive?View.VISIBLE:View.GONE);

        //关闭按钮先隐藏，3秒倒计时后再显示
        mCloseHbIv.setVisibility(View.INVISIBLE);
        // Clears any animation left on the open button from an earlier showing before this one
        // starts.
        mOpenHbIv.clearAnimation();
        // The close icon is set to INVISIBLE rather than GONE, so it keeps its space and nothing
        // moves when it appears. countdown(3) ticks are only logged in onNext; both onCompleted
        // and onError show the close icon, so a failing timer still leaves a way to close.
        RxTimeCountDown.countdown(3)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        //倒计时结束，显示关闭按钮
                        mCloseHbIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //显示关闭按钮
                        mCloseHbIv.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.e("current time--->" + integer);
                    }
                });

    }

    //播放开红包动画，结束后跳转结果页
    public void turnHbResult(int type,int chatId,int adIsClick){
        //获取需要设置动画的图片的AnimationDrawable
        final AnimationDrawable animationDrawable = (AnimationDrawable) mOpenHbIv.getBackground();
        //启动帧动画
        animationDrawable.start();

        // The cast above requires the open button's background to be an AnimationDrawable. After
        // 1500 ms the animation is stopped, the result page is started with the given values and
        // the stored sender fields, and the dialog is dismissed.
        mOpenHbIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
               Intent intent =new Intent(mContext, HBResultActivity.class);
               intent.putExtra("type",type);
               intent.putExtra("chat_id",chatId);
               intent.putExtra("is_click_ad",adIsClick);
               intent.putExtra("send_user_head_url",sendUserHeadUrl);
               intent.putExtra("send_user_name",sendUserName);
               mContext.startActivity(intent);
               // Dismissing after startActivity also fires the dismiss listener, which clears the
               // open button's animation.
               dismiss();

            }
        },1500);


    }

}
