/*
 * Full-screen confirmation dialog with two choices, cancel and confirm, each forwarded to a
 * GuessOutListener. The back key and outside touches are both disabled, and the dialog never
 * dismisses itself, so the listener decides when it closes. setGuessOutListener must be called
 * before the user can tap either choice, because the click handlers call the listener directly.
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

public class GuessOutDialog extends Dialog {

    private Context mContext;
    private LinearLayout mCancelLayout;
    private LinearLayout mConfigLayout;

    private GuessOutListener guessOutListener;

    public GuessOutDialog(Context context) {
        super(context);
        mContext = context;
    }

    public GuessOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        lp.width = -1;
        lp.height = -1;

        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(lp);

        mCancelLayout = findViewById(R.id.layout_cancel);
        mConfigLayout = findViewById(R.id.layout_config);

        // Returning true for the back key consumes both its down and up events, so the dialog
        // cannot be dismissed that way.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });

        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the tap; hiding the dialog is left to the listener.
                GuessOutDialog.this.guessOutListener.cancelGuess();
            }
        });

        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuessOutDialog.this.guessOutListener.configGuess();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guess_out_dialog);

        this.setCanceledOnTouchOutside(false);

        // initView runs after setContentView because its view lookups need the inflated layout.
        initView();
    }

    public interface GuessOutListener{

        public void cancelGuess();

        public void configGuess();

    }

    public void setGuessOutListener(GuessOutListener guessOutListener) {
        this.guessOutListener = guessOutListener;
    }
}
