/*
 * Full-screen loading dialog whose single text view shows a message supplied by the caller.
 * Outside touches do not close it, but with no key listener the back key follows Dialog's default
 * cancel behavior.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melteto.ipuzzle.R;

public class LoadDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    TextView mLoadTv;

    public LoadDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LoadDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;
        window.setAttributes(lp);
        // mLoadTv stays null until onCreate runs, which the first show triggers.
        mLoadTv = findViewById(R.id.tv_config);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.load_view);

        this.setCanceledOnTouchOutside(false);

        initView();
    }

    //弹窗上面显示的字段
    public void showDialog(String desItemtext) {
        // show runs first so that on the first call the layout is already inflated and mLoadTv
        // found; if the view is still missing, the text is skipped.
        this.show();
        if (mLoadTv != null) {
            mLoadTv.setText(desItemtext);
        }
    }
}
