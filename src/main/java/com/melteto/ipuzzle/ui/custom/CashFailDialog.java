/*
 * Shows a failure dialog whose only button dismisses it. Back is consumed and outside touches are
 * ignored, so that button is the way out. Callers should use showDialog rather than show: it shows
 * the dialog first, which runs onCreate and initView on the first call, and then resizes the
 * window to full width and screen height.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.melteto.ipuzzle.R;

public class CashFailDialog extends Dialog {
    private Context mContext;
    private LinearLayout mConfigLayout;
    private int type;
    private TextView mStateTv;
    public CashFailDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public CashFailDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    //声明接口对象
    private CashFailListener cashFailListener;
    //接口主要用途是定义抽象方法
    public interface CashFailListener {
        void cashFail();
    }
    //set方法将外部接口赋值
    public void setCashFailListener(CashFailListener cashFailListener){
        this.cashFailListener = cashFailListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_fail_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mConfigLayout=findViewById(R.id.layout_config);
        mStateTv=findViewById(R.id.tv_err_state);


        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only dismisses; no listener is called from this handler.
                dismiss();

            }
        });

        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming Back keeps the user from closing the dialog except through the button.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }

    public void showDialog(){
        // show() must come first, because on the first call it runs onCreate, which builds the
        // window content; the size and animation set afterwards then apply to the visible window.
        show();
        //设置Dialog的全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes in pixels from ScreenUtils.getScreenHeight() rather than MATCH_PARENT,
        // so the window is sized to the full screen height.
        params.height = ScreenUtils.getScreenHeight();
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);

    }
}
