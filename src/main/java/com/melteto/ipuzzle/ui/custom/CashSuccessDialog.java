/*
 * Shows a full-screen success dialog with two texts chosen by a type code and one confirm button.
 * showDialog shows the dialog, stores the type and fills in the texts. The confirm tap passes that
 * stored type to CommonSuccessListener.commonConfig, so the caller can tell which case the user
 * confirmed. Back is consumed and outside touches are ignored, and nothing in this class dismisses
 * the dialog, so the caller must close it.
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

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.AppCommonUtil;

public class CashSuccessDialog extends Dialog {
    private Context mContext;
    private LinearLayout mConfigLayout;
    /**
     * Set in showDialog and read in the confirm handler, so it always holds the type from the most
     * recent showDialog call.
     */
    private int dialogType;
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    public CashSuccessDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public CashSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }
    //声明接口对象
    private CommonSuccessListener commonSuccessListener;
    //接口主要用途是定义抽象方法
    public interface CommonSuccessListener {
        void commonConfig(int type);
    }
    //set方法将外部接口赋值
    public void setCommonSuccessListener(CommonSuccessListener commonSuccessListener){
        this.commonSuccessListener = commonSuccessListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_success_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        //设置Dialog的全屏
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);
        mTitleTv=findViewById(R.id.tv_title);
        mSubTitleTv=findViewById(R.id.tv_sub_title);
        mConfigLayout=findViewById(R.id.layout_config);


        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps that come too fast are dropped, so a quick double tap reports the
                // type only once.
                if (!AppCommonUtil.isNotFastClick())
                    return;

                // No dismiss here; the listener must be set before the first tap, since it is
                // called without a null check.
                commonSuccessListener.commonConfig(dialogType);

            }
        });

        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
    }

    public void showDialog(int type){
        // show() runs before the texts are set, because the first show triggers onCreate and
        // initView, which look up mTitleTv and mSubTitleTv; before that they are null.
        show();
        dialogType=type;
        // Only type 1 gives the task-done texts; every other value gives the withdrawal texts. For
        // example, showDialog(1) followed by a tap calls commonConfig(1), and showDialog(2) then a
        // tap calls commonConfig(2).
        if (type==1){
            mTitleTv.setText("任务完成");
            mSubTitleTv.setText("可前往领取现金");
        }else {
            mTitleTv.setText("申请成功");
            mSubTitleTv.setText("你的提现已申请成功，稍后可在微信\n查看是否转账成功");
        }


    }

}
