/*
 * Shows a permission card and hands its two taps to a PermissionListener: the config area calls
 * requestCard and the close icon calls closePermission. The dialog never dismisses itself, and
 * because outside touches are disabled and the back key is consumed, closing is left to the
 * listener.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melteto.ipuzzle.R;

public class PermissionCardDialog extends Dialog {

    private Context mContext;
    private ImageView mCloseIv;
    private LinearLayout mConfigLayout;
    private PermissionListener permissionListener;

    public PermissionCardDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PermissionCardDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Runs from onCreate after setContentView, because findViewById only finds these views once
     * the layout is set.
     */
    private void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mConfigLayout = findViewById(R.id.layout_config);
        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPermissionListener must be called before the user can tap, because both
                // handlers use the field without a null check.
                permissionListener.requestCard();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionListener.closePermission();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes both its down and up events, so the
                // back key cannot cancel the dialog; all other keys pass on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_card_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPermissionListener(PermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }


    public interface PermissionListener{
        void closePermission();
        void requestCard();
    }
}
