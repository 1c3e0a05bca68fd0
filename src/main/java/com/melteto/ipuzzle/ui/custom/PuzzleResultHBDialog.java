/*
 * Full-screen dialog with an open button and a close icon; the close icon is hidden for a short
 * countdown each time the dialog is shown. showDialog shows the window, hides the close icon and
 * starts a three-step RxTimeCountDown, and completion or error makes the icon visible again. Taps
 * on the open button go to a PuzzleResultListener after a fast-click check. Closing dismisses the
 * dialog without telling the listener.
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
import android.widget.ImageView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import rx.Subscriber;
import rx.functions.Action0;

public class PuzzleResultHBDialog extends Dialog {
    private Context mContext;
    private PuzzleResultListener puzzleResultListener;

    private ImageView mCloseIv;
    private ImageView mOpenIv;

    public PuzzleResultHBDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PuzzleResultHBDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mOpenIv = findViewById(R.id.iv_open_hb);
        Window window = getWindow();
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(Params);

        // Back is swallowed, so the dialog closes only through the close icon or through what the
        // listener does.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mOpenIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when AppCommonUtil.isNotFastClick() returns false. Opening does
                // not dismiss the dialog itself.
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                puzzleResultListener.openPuzzleHb();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_hb_result_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Must be set before the open button is tapped, since the handler calls it without a check.
     */
    public void setPuzzleResultListener(PuzzleResultListener puzzleHBListener) {
        this.puzzleResultListener = puzzleHBListener;
    }

    /**
     * show() runs first so that, on the first call, onCreate has looked up mCloseIv before it is
     * hidden. Each call starts its own countdown, and each countdown reveals the icon when it
     * ends.
     */
    public void showDialog() {
        show();
        mCloseIv.setVisibility(View.INVISIBLE);
        RxTimeCountDown.countdown(3).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer integer) {

            }
        });
    }

    public interface PuzzleResultListener {
        void openPuzzleHb();
    }
}
