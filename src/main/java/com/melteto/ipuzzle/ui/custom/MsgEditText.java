package com.melteto.ipuzzle.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input box that tells its owner when BACK is pressed while the keyboard is up, so the owner can
 * close the input dialog together with the keyboard.
 */
public class MsgEditText extends AppCompatEditText {

    private BackListener backListener;

    public interface BackListener {
        void back();
    }

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP is passed on, so each press of BACK calls back once, not for both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
            backListener.back();
        }
        // super still runs, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
