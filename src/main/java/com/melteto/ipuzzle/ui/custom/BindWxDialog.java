/*
 * Shows a full-screen dialog with a main bind button, two links and an agreement checkbox.
 * onCreate inflates bind_wx_dialog and initView wires every view, so the dialog must be shown once
 * before its views exist. Tapping the bind button calls BindWxListener.bindWxConfig, but only
 * while the checkbox is ticked. The links open PrivacyActivity with a title and a URL read from
 * MyApp. setBindWxListener must be called before the user can tap the bind button, since the click
 * calls the listener without a null check.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.activity.PrivacyActivity;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import es.dmoral.toasty.Toasty;

public class BindWxDialog extends Dialog {
    private Context mContext;
    private ImageView mCloseIv;
    private TextView mXieYiTv,mYinSiTv;
    private FrameLayout mCheckLayout;
    private ImageView mCheckIv;
    /**
     * Starts true, so the dialog opens already agreed; each tap on the check layout flips it, and
     * the tick icon is visible only while it is true.
     */
    private boolean isAgree=true;
    private LinearLayout mBindWxLayout;
    public BindWxDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public BindWxDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    //声明接口对象
    public BindWxListener bindWxListener;
    //接口主要用途是定义抽象方法
    public interface BindWxListener {
        void bindWxConfig();
    }
    //set方法将外部接口赋值
    public void setBindWxListener(BindWxListener bindWxListener){
        this.bindWxListener = bindWxListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_wx_dialog);
        // Outside touches are ignored and the key listener below swallows Back, so within this
        // class only the close icon dismisses the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mCloseIv=findViewById(R.id.iv_close);
        mXieYiTv=findViewById(R.id.tv_xieyi);
        mYinSiTv=findViewById(R.id.tv_yinsi);
        mCheckLayout=findViewById(R.id.layout_check);
        mCheckIv=findViewById(R.id.iv_check);

        //设置Dialog的全屏
        Window window = getWindow();
        // The window size is forced to MATCH_PARENT in both directions after setContentView, so
        // the layout's own background fills the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);
        mBindWxLayout=findViewById(R.id.layout_bind_wx);

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mBindWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isNotFastClick returns false for a tap that comes too soon after the previous
                // one, and that tap is dropped here and in both link handlers.
                if (!AppCommonUtil.isNotFastClick())
                    return;
                if (!isAgree){
                    // Shows a toast and returns before any callback, so the listener never runs
                    // while the box is unticked.
                    Toasty.normal(mContext,"请先阅读并同意隐私政策与服务协议").show();
                    return;
                }
                // The dialog stays open after the callback, so closing it is left to the listener.
                bindWxListener.bindWxConfig();
            }
        });
        mXieYiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppCommonUtil.isNotFastClick())
                    return;
                Intent intent = new Intent(mContext, PrivacyActivity.class);
                // The page title and the URL are passed as extras under the keys web_title and
                // web_url; the privacy link below uses the same keys with different values.
                intent.putExtra("web_title","服务协议");
                intent.putExtra("web_url", MyApp.xieyi);
                mContext.startActivity(intent);

            }
        });
        mYinSiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppCommonUtil.isNotFastClick())
                    return;
                Intent intent = new Intent(mContext, PrivacyActivity.class);
                intent.putExtra("web_title","隐私政策");
                intent.putExtra("web_url", MyApp.privaty);
                mContext.startActivity(intent);

            }
        });
        mCheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAgree=!isAgree;
                mCheckIv.setVisibility(isAgree?View.VISIBLE:View.GONE);
            }
        });

        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every Back key event, both press and release, so Back
                // never cancels the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }
}
