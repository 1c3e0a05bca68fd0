/*
 * Full-screen result dialog that loads a result image from a URL, shows either a continue or a
 * talk-back button, and can show a video icon. showDialog decides all of this on each call, after
 * show() has created the views. Button taps go to a PuzzleSuccessListener, which also decides when
 * to dismiss, since no handler closes the dialog. No key listener is set here, so the back key
 * follows the default Dialog cancel behaviour.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.melteto.ipuzzle.R;

public class PuzzleSuccessDialog extends Dialog {
    private Context mContext;
    private PuzzleSuccessListener puzzleSuccessListener;

    private LinearLayout mContinueLayout;
    private LinearLayout mTalkBackLayout;
    private ImageView mGiveUpGameIv;
    private ImageView mResultIv;
    private ImageView mVideoIv;

    public PuzzleSuccessDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PuzzleSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        mContinueLayout = findViewById(R.id.layout_continue);
        mTalkBackLayout = findViewById(R.id.layout_back_talk);
        mGiveUpGameIv = findViewById(R.id.iv_give_up_game);
        mResultIv = findViewById(R.id.iv_result);
        mVideoIv = findViewById(R.id.iv_video);
        Window window = getWindow();
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(Params);

        // Each handler calls the listener with no check, so it must be set before the dialog is
        // shown.
        mGiveUpGameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puzzleSuccessListener.giveUpToGame();
            }
        });

        mContinueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puzzleSuccessListener.continueGame();
            }
        });

        mTalkBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                puzzleSuccessListener.gameToTalk();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_success_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPuzzleSuccessListener(PuzzleSuccessListener puzzleSuccessListener) {
        this.puzzleSuccessListener = puzzleSuccessListener;
    }

    public void showDialog(int isJcResult, String puzzleResultBackUrl, boolean isShowVideo) {
        show();
        // Only the value 1 selects the talk-back layout. Every other value shows continue, not
        // only 0 but also e.g. 2 or -1.
        if (isJcResult == 1) {
            //1-> 进冲结果 continue隐藏
            mContinueLayout.setVisibility(View.GONE);
            mTalkBackLayout.setVisibility(View.VISIBLE);
        } else {
            //0-> 非进冲结果 talk back隐藏
            mContinueLayout.setVisibility(View.VISIBLE);
            mTalkBackLayout.setVisibility(View.GONE);
        }
        // Glide loads the URL into mResultIv, with the request tied to mContext.
        Glide.with(mContext).load(puzzleResultBackUrl).into(mResultIv);
        // The video icon is set on every call, so the setting from an earlier show never carries
        // over.
        if (isShowVideo) {
            mVideoIv.setVisibility(View.VISIBLE);
        } else {
            mVideoIv.setVisibility(View.GONE);
        }
    }

    public interface PuzzleSuccessListener {
        void continueGame();

        void gameToTalk();

        void giveUpToGame();
    }
}
