/*
 * Shows a full-screen dialog that cannot be dismissed by the user, with HTML content above a
 * single download button. The first tap at progress 0 shows the bar and asks the listener to start
 * a download with state 1. The caller then reports progress through updateProgressState. At
 * exactly 100 the state becomes 2, and a tap then asks the listener to install. Views are bound in
 * onCreate, so showDialog and updateProgressState must run after the first show.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.melteto.ipuzzle.R;

public class StartDownDialog extends Dialog {
    private Context mContext;

    public interface StartDownListener {
        void startDown(int state);
    }

    private WebView mWebView;
    private FrameLayout mDownLayout;
    private ProgressBar downProgress;
    private TextView mDownNumTv;

    private StartDownListener startDownListener;

    private int state = 1;//1为下载中,2为立即安装

    /**
     * Starts at 0; only updateProgressState changes it, and the start tap is accepted only while
     * it is still 0.
     */
    private int progress;

    public void setStartDownListener(StartDownListener startDownListener) {
        this.startDownListener = startDownListener;
    }

    public StartDownDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public StartDownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initView() {
        // Stretches the window to full screen and applies the opening animation.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(layoutParams);
        mWebView = (WebView) findViewById(R.id.web_view);
        mDownLayout = (FrameLayout) findViewById(R.id.layout_down);
        downProgress = (ProgressBar) findViewById(R.id.start_progress_bar);
        mDownNumTv = (TextView) findViewById(R.id.tv_down_progress_num);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming the back key, together with disabling outside touches in onCreate,
                    // means only a dismiss from code closes the dialog.
                    return true;
                }
                return false;
            }
        });
        mDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while downloading, e.g. at progress 42 with state 1, do nothing; repeated
                // taps before the first progress report each call startDown again.
                if (progress == 0 && state == 1) {
                    downProgress.setVisibility(View.VISIBLE);
                    mDownNumTv.setText("下载中 0%");
                    startDownListener.startDown(state);
                }
                // State 2 is reached only through updateProgressState(100); the listener is not
                // null-checked.
                if (state == 2) {
                    //安装
                    startDownListener.startDown(state);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_down_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void showDialog(String htmlData) {
        // show() runs first because onCreate, which binds mWebView, runs during the first show.
        show();
        // When StringUtils.isEmpty(htmlData) is true, the web view keeps its previous content.
        if (!StringUtils.isEmpty(htmlData)) {
            mWebView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }
    }

    public void updateProgressState(int progress) {
        this.progress = progress;
        // E.g. 42 shows the bar at 42 with its percentage text and keeps state 1; only exactly 100
        // switches to the install label and state 2, so 101 is treated as still downloading.
        if (progress == 100) {
            downProgress.setVisibility(View.GONE);
            mDownNumTv.setText("立即安装");
            state = 2;
        } else {
            downProgress.setVisibility(View.VISIBLE);
            downProgress.setProgress(this.progress);
            mDownNumTv.setText("下载中" + this.progress + "%");
            state = 1;
        }
    }
}
