/*
 * showDialog shows the dialog, stores the type and fills the title, text and button for it. The
 * button sends the stored type to the listener behind a fast-click guard. Outside taps and the
 * back key are blocked, and the class never calls dismiss itself, so closing the dialog is left to
 * whoever handles the listener.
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
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.MyMatrixUtils;

/**
 * Result of a quick cash-out trial task. Type 1: the app was not played long enough; type 2: the
 * in-app cash-out step is still missing; type 3: the task is done and the money paid. The button
 * passes the type back as the operate state (3 makes the page close). The back key is ignored.
 */
public class WellHintDialog extends Dialog {
    private Context mContext;
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mConfigTv;
    /**
     * Set on each showDialog call and read at tap time, so a tap reports the type of the latest
     * call.
     */
    private int type;

    public WellHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    //声明接口对象
    private WellHintListener wellHintListener;

    public interface WellHintListener {
        void configWellHint(int operateState);
    }

    public void setWellHintListener(WellHintListener wellHintListener) {
        this.wellHintListener = wellHintListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.well_hint_dialog);
        // Outside taps are ignored, so the hint stays up until the button is used.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mTitleTv = findViewById(R.id.well_hint_dialog_title);
        mContentTv = findViewById(R.id.well_hint_dialog_content);
        mConfigTv = findViewById(R.id.well_hint_dialog_config);
        mConfigTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                if (wellHintListener != null) {
                    // The dialog stays open here; the listener decides what follows from the type.
                    wellHintListener.configWellHint(type);
                }
            }
        });
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both its down and up events, so the
                // dialog is never cancelled by back. Other keys return false and get their normal
                // handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void showDialog(int type, double money) {
        // show() first: onCreate, which finds the views, runs on the first show.
        show();
        // The type is stored only after show(), and the click handler reads it later.
        this.type = type;
        // Any type other than 2 or 3, such as 0 or 5, falls to the playing-time text in the else
        // branch. The money is used only for type 3.
        if (type == 3) {
            mTitleTv.setText(R.string.new_well_hint_title_done);
            // The amount is formatted to at most two decimals with trailing zeros dropped, so 2.50
            // shows "2.5".
            mContentTv.setText(mContext.getString(R.string.new_well_hint_content_done, MyMatrixUtils.getPrecisionMoney(money)));
            mConfigTv.setText(R.string.new_well_hint_ok);
        } else if (type == 2) {
            mTitleTv.setText(R.string.new_well_hint_title_cash);
            mContentTv.setText(R.string.new_well_hint_content_cash);
            mConfigTv.setText(R.string.new_well_hint_continue);
        } else {
            mTitleTv.setText(R.string.new_well_hint_title_time);
            mContentTv.setText(R.string.new_well_hint_content_time);
            mConfigTv.setText(R.string.new_well_hint_continue);
        }
    }
}
