/*
 * Sets the layout, the full-width window and the close button's dismiss in onCreate, so the dialog
 * is ready on its first show.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melteto.ipuzzle.R;

/**
 * Explains how the daily accumulated reward works. The button or the back key closes it.
 */
public class TotalRewardDialog extends Dialog {
    public TotalRewardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_reward_dialog);
        // Outside taps are ignored, so a stray touch beside the card cannot close the explanation.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT widens the window past the theme's default width; the change only takes
        // effect through setAttributes.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        findViewById(R.id.total_reward_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
