/*
 * Shows a full-screen dialog with a caller-supplied title and content and a single close button.
 * showDialog shows the dialog, then sets the texts and a success flag. The close tap reports that
 * flag to CommonListener.commonWinClose, so the caller knows which outcome it is closing. Back is
 * consumed, outside touches are ignored, and nothing in this class dismisses the dialog, so the
 * listener must close it.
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

public class CommonDialog extends Dialog {
    private Context mContext;
    private LinearLayout mCloseLayout;
    private TextView mTitleTv,mContentTv;
    /**
     * Set by showDialog or setSuccess and read only when the close button is tapped, so the last
     * value written before the tap is the one reported.
     */
    private boolean isSuccess;
    public CommonDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }
    //声明接口对象
    private CommonListener commonListener;
    //接口主要用途是定义抽象方法
    public interface CommonListener {
        void commonWinClose(boolean isSuccess);
    }
    //set方法将外部接口赋值
    public void setCommonListener(CommonListener commonListener){
        this.commonListener = commonListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        mCloseLayout=findViewById(R.id.layout_close);
        mTitleTv=findViewById(R.id.tv_title);
        mContentTv=findViewById(R.id.tv_common_content);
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
                // Consuming Back leaves the close button, through the listener, as the only way to
                // leave the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                else
                    return false;
            }
        });
        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The listener must be set before the first tap, since it is called without a
                    // null check; this handler does not dismiss the dialog.
                    commonListener.commonWinClose(isSuccess);
            }
        });
    }

    /**
     * Can change the reported outcome after showDialog; a later showDialog call overwrites it
     * again.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void showDialog(String title,String content,boolean isSuc){
        // show() runs first, because the first show triggers onCreate and initView, which look up
        // mTitleTv and mContentTv used just below.
        show();
        isSuccess=isSuc;
        mTitleTv.setText(title);
        mContentTv.setText(content);

    }
}
