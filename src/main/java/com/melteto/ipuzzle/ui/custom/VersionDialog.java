/*
 * Keeps the update text, the force flag and the download state in fields, and refreshView copies
 * all of them onto the views whenever one changes. initView wires the buttons and then calls
 * refreshView, so values set before the first show appear once onCreate has run. The update button
 * calls versionUpdate behind a fast-click guard and never closes the dialog. The cancel button
 * closes it and then reports cancelUpdate. The caller drives the button text with updateProgress
 * and downFinish.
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
import com.melteto.ipuzzle.utils.AppCommonUtil;

/**
 * App update notice. The setters may be called before the first show: values are kept and put on
 * the views once they exist. While a download runs the update button shows the progress (a tap
 * asks the listener again, so a failed download can be tried again); after downFinish it reads
 * "install".
 */
public class VersionDialog extends Dialog {
    private Context mContext;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mUpdateTv;
    private TextView mCancelTv;

    /**
     * Empty strings rather than null, and the setters keep it so, so the formatted title and the
     * content never show "null".
     */
    private String versionName = "";
    private String versionContent = "";
    private int isForceUpdate;
    /**
     * -1 while no download runs.
     */
    private int progress = -1;
    /**
     * Nothing resets this flag, and refreshView checks it before progress, so after downFinish the
     * button reads "install" even if more progress arrives.
     */
    private boolean isDownFinish;

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    //声明接口对象
    private VersionListener versionListener;

    public interface VersionListener {
        void versionUpdate();

        void cancelUpdate();
    }

    public void setVersionListener(VersionListener versionListener) {
        this.versionListener = versionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mTitleTv = findViewById(R.id.version_dialog_title);
        mContentTv = findViewById(R.id.version_dialog_content);
        mUpdateTv = findViewById(R.id.version_dialog_update);
        mCancelTv = findViewById(R.id.version_dialog_cancel);

        mUpdateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                if (versionListener != null) {
                    versionListener.versionUpdate();
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener hears of the cancel.
                dismiss();
                if (versionListener != null) {
                    versionListener.cancelUpdate();
                }
            }
        });
        // Puts values that were set before onCreate onto the views found just above.
        refreshView();
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName == null ? "" : versionName;
        refreshView();
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent == null ? "" : versionContent;
        refreshView();
    }

    /**
     * 1 hides the cancel button, so the update cannot be put off.
     */
    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
        refreshView();
    }

    public void updateProgress(int progress) {
        // Clamped to 0..100: 150 shows 100 and -5 shows 0. A clamped value is never -1 again, so
        // once progress arrives the plain update text does not come back.
        this.progress = Math.max(0, Math.min(100, progress));
        refreshView();
    }

    public void downFinish() {
        isDownFinish = true;
        refreshView();
    }

    private void refreshView() {
        // Before onCreate the views are still null; the values wait in the fields until initView
        // calls this.
        if (mTitleTv == null) {
            return;
        }
        mTitleTv.setText(mContext.getString(R.string.new_version_title, versionName));
        mContentTv.setText(versionContent);
        mCancelTv.setVisibility(isForceUpdate == 1 ? View.GONE : View.VISIBLE);
        // The order is finished, then downloading, then idle. For example, progress 40 with
        // isDownFinish set shows "install", and progress -1 without it shows the update text.
        if (isDownFinish) {
            mUpdateTv.setText(R.string.new_version_install);
        } else if (progress >= 0) {
            mUpdateTv.setText(mContext.getString(R.string.new_version_downloading, progress));
        } else {
            mUpdateTv.setText(R.string.new_version_update);
        }
    }
}
