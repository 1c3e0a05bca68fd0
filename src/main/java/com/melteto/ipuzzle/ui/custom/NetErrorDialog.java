/*
 * Full-screen network-error dialog whose only action, a try-again button, is forwarded to a
 * NetErrorTryAgainListener. The back key is consumed and outside touches are disabled, so the
 * dialog stays until the listener dismisses it. The listener must be set before the button can be
 * tapped.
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

public class NetErrorDialog extends Dialog {

    private Context mContext;
    private LinearLayout mTryAgainLayout;

    private NetErrorTryAgainListener netErrorTryAgainListener;

    public NetErrorDialog(Context context) {
        super(context);
        mContext = context;
    }

    public NetErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        // The button lookup can come before the window setup, but both need setContentView to have
        // run first, which onCreate ensures.
        mTryAgainLayout = findViewById(R.id.layout_try_again);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, making the window fill the screen.
        lp.width = -1;
        lp.height = -1;

        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(lp);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes back-key events instead of letting Dialog cancel itself.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });

        mTryAgainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies; retrying and dismissing are left to the listener.
                NetErrorDialog.this.netErrorTryAgainListener.tryAgain();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_error_dialog);

        this.setCanceledOnTouchOutside(false);

        initView();
    }

    public interface NetErrorTryAgainListener{
        public void tryAgain();
    }

    public void setNetErrorTryAgainListener(NetErrorTryAgainListener netErrorTryAgainListener) {
        this.netErrorTryAgainListener = netErrorTryAgainListener;
    }
}
