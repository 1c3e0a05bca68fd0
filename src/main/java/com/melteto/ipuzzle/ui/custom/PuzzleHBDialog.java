/*
 * Full-screen reward dialog that shows a "+N" amount and a receive button, and hides the close
 * icon for a short countdown after each show. showDialog shows the window, fills in the amount,
 * hides the close icon and starts a three-step RxTimeCountDown; when the countdown ends or fails,
 * the icon is shown again. Receive taps go to a PuzzleHBListener after a fast-click check. Closing
 * dismisses the dialog without notifying the listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import rx.Subscriber;
import rx.functions.Action0;

public class PuzzleHBDialog extends Dialog {
    private Context mContext;
    private PuzzleHBListener puzzleHBListener;
    private ImageView mCloseIv;
    private LinearLayout mReceiveLayout;
    private TextView mPuzzleNumTv;

    public PuzzleHBDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PuzzleHBDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        mCloseIv = findViewById(R.id.iv_close);
        mReceiveLayout = findViewById(R.id.layout_receive);
        mPuzzleNumTv = findViewById(R.id.tv_pz_hb_num);
        Window window = getWindow();
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(Params);

        // Swallows the back key, so the only ways out are the close icon and whatever the listener
        // does on receive.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mReceiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped whenever AppCommonUtil.isNotFastClick() returns false.
                // Receiving does not dismiss the dialog itself.
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                puzzleHBListener.receivePuzzleHb();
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
        setContentView(R.layout.puzzle_hb_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPuzzleHBListener(PuzzleHBListener puzzleHBListener) {
        this.puzzleHBListener = puzzleHBListener;
    }

    /**
     * show() runs first so that onCreate has found the views. For example, puzzleHBNum 5 shows
     * "+5". Every call starts a new countdown, so two quick calls start two subscriptions, and
     * each one makes the icon visible when it ends.
     */
    public void showDialog(int puzzleHBNum) {
        show();
        mPuzzleNumTv.setText("+" + puzzleHBNum);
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

    public interface PuzzleHBListener {
        void receivePuzzleHb();
    }
}
