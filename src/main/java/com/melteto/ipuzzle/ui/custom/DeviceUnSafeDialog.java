/*
 * Shows a full-screen notice dialog with one confirm button that calls
 * DeviceListener.deviceUnSafe. Back is consumed and outside touches are ignored, and nothing in
 * this class dismisses the dialog, so the dialog stays until the listener or other caller code
 * closes it. onCreate inflates device_unsafe_dialog and initView finds the button, so the dialog
 * must be shown before the button exists.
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

import com.melteto.ipuzzle.R;

public class DeviceUnSafeDialog extends Dialog {
    private Context mContext;
    private LinearLayout mConfigLayout;
    public DeviceUnSafeDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public DeviceUnSafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }

    //声明接口对象
    private DeviceListener deviceListener;
    //接口主要用途是定义抽象方法
    public interface DeviceListener {
        void deviceUnSafe();
    }
    //set方法将外部接口赋值
    public void setDeviceListener(DeviceListener deviceListener){
        this.deviceListener = deviceListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_unsafe_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mConfigLayout=findViewById(R.id.layout_config);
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
                // Returning true for every Back event keeps the dialog on screen; other keys pass
                // through as unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap, since it is called without a null
                // check; repeated taps are not throttled here, so each tap calls it again.
                deviceListener.deviceUnSafe();
            }
        });
    }
}
