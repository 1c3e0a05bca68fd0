/*
 * Shows a full-screen hint dialog whose message is picked by a type code, with one confirm button.
 * showDialog shows the dialog and then sets the text, and the confirm tap calls
 * CommonHintListener.configHint. No key listener is installed, so Back still cancels this dialog,
 * unlike its siblings. Outside touches are ignored, and the confirm handler does not dismiss.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;

public class CommonHintDialog extends Dialog {
    private Context mContext;
    private LinearLayout mConfigLayout;
    private TextView mContentTv;
    public CommonHintDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    public CommonHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
    }
    //声明接口对象
    private CommonHintListener commonHintListener;
    //接口主要用途是定义抽象方法
    public interface CommonHintListener {
        void configHint();
    }
    //set方法将外部接口赋值
    public void setCommonHintListener(CommonHintListener commonHintListener){
        this.commonHintListener = commonHintListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_hint_dialog);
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
        mContentTv=findViewById(R.id.tv_content);
        mConfigLayout=findViewById(R.id.layout_config);


        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set before the first tap, since it is called without a null
                // check; closing the dialog is left to it.
                commonHintListener.configHint();
            }
        });
    }

    public void showDialog(int type){
        // show() must come before setText, because the first show runs onCreate and initView,
        // which look up mContentTv.
        show();
        String content="";
        // Type 3 gives the task-failed text and type 2 the download-started text; every other
        // value, including 0 or 1, gives the download-and-install prompt.
        if (type==3){
            content="未在规定时间内体验产品，任务失败";
        }else if (type==2){
            content="您已开始下载app,\n安装并体验15秒即可提高人气哦";
        }else {
            content="请下载并安装视频广告中的app，\n即可提高人气哦";
        }
        mContentTv.setText(content);

    }


}
