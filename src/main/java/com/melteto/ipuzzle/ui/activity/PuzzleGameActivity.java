/*
 * Runs one picture-puzzle level at a time. loadNextPuzzle resets the board, charges energy outside
 * the chat mode and asks the puzzle presenter for the next level. loadDataSuccess receives the
 * level, loads its picture with Glide, and showPuzzle cuts the picture into shuffled tiles. Taps
 * go through clickPiece, which pairs two taps into a swap and checks the board after each pair. A
 * won level either opens the success dialog at once (chat mode) or submits the score; that answer
 * returns to loadDataSuccess or loadDataError and drives the red-packet and success dialogs. The
 * pieces list, selectedPos and levelIsOver are the state these share, and loadNextPuzzle clears
 * them before each level.
 */
package com.melteto.ipuzzle.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PuzzleInfo;
import com.melteto.ipuzzle.bean.PuzzleInfoRet;
import com.melteto.ipuzzle.bean.ScoreInfoRet;
import com.melteto.ipuzzle.presenter.PuzzleInfoPresenterImp;
import com.melteto.ipuzzle.presenter.ScoreInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.AnimationsUtils;
import com.melteto.ipuzzle.ui.custom.PuzzleHBDialog;
import com.melteto.ipuzzle.ui.custom.PuzzlePiece;
import com.melteto.ipuzzle.ui.custom.PuzzleResultHBDialog;
import com.melteto.ipuzzle.ui.custom.PuzzleSuccessDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.orhanobut.logger.Logger;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picture puzzle. The picture is cut into GRID x GRID tiles laid out shuffled in layout_patch.
 * Tapping one tile and then another swaps them; a tile standing on its own place no longer moves,
 * and the level is won when every tile stands on its own place. game_type 1 (from the chat)
 * charges no energy and submits no score: the success dialog leads back to the chat. game_type 2
 * charges 5 energy when a level starts, as GuessActivity does for a round, and a won level
 * submits 1 point, then opens the red packet (+1) before the success dialog.
 */
public class PuzzleGameActivity extends BaseActivity implements IBaseView, PuzzleSuccessDialog.PuzzleSuccessListener,
        PuzzleResultHBDialog.PuzzleResultListener, PuzzleHBDialog.PuzzleHBListener {

    /**
     * Side of the square grid: 3 gives 9 tiles, and every place-to-row/column step (pos / GRID,
     * pos % GRID) and every crop offset depends on it.
     */
    private static final int GRID = 3;
    /**
     * Points a won level submits to v1.cai_ge/getJf; the red packet shows them.
     */
    private static final int LEVEL_SCORE = 1;

    FrameLayout mAdLayout;
    ImageView mPuzzleResIv;
    RelativeLayout mPatchLayout;
    TextView mGameLevelTv;
    TextView mGameEnergyTv;
    TextView mScoreTv;

    /**
     * True only for game_type 1. It decides whether energy is charged and shown, whether a win
     * submits a score, and which mode the success dialog gets.
     */
    private boolean isFromChat;
    private MMKV kv;
    private PuzzleInfoPresenterImp puzzleInfoPresenterImp;
    private ScoreInfoPresenterImp scoreInfoPresenterImp;
    private PuzzleSuccessDialog puzzleSuccessDialog;
    private PuzzleResultHBDialog puzzleResultHBDialog;
    private PuzzleHBDialog puzzleHBDialog;
    private AnimationsUtils animationsUtils = new AnimationsUtils();
    private String puzzleUrl = "";
    /**
     * Score shown in mScoreTv. It is taken from each loaded level and raised locally by
     * LEVEL_SCORE when a submission is counted, without asking the server again.
     */
    private int totalScore;
    /**
     * Set by levelWin and cleared by loadNextPuzzle. While true, taps are ignored, and
     * loadDataError uses it to tell a failed score submission from a failed level load.
     */
    private boolean levelIsOver;
    /**
     * pieces.get(pos) is the tile standing on grid place pos (row pos / GRID, column pos % GRID).
     */
    private List<PuzzlePiece> pieces = new ArrayList<>();
    /**
     * Place of the first tapped tile, -1 when none is picked.
     */
    private int selectedPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_puzzle_game;
    }

    @Override
    protected void initVars() {
        // Any other or missing game_type (default 0) counts as the charged mode.
        isFromChat = getIntent().getIntExtra("game_type", 0) == 1;
        kv = MMKV.defaultMMKV();
    }

    @Override
    protected void initViews() {
        mGameEnergyTv.setVisibility(isFromChat ? View.GONE : View.VISIBLE);
        puzzleSuccessDialog = new PuzzleSuccessDialog(this, R.style.common_dialog);
        puzzleSuccessDialog.setPuzzleSuccessListener(this);
        puzzleResultHBDialog = new PuzzleResultHBDialog(this, R.style.common_dialog);
        puzzleResultHBDialog.setPuzzleResultListener(this);
        puzzleHBDialog = new PuzzleHBDialog(this, R.style.common_dialog);
        puzzleHBDialog.setPuzzleHBListener(this);
        puzzleInfoPresenterImp = new PuzzleInfoPresenterImp(this, this);
        scoreInfoPresenterImp = new ScoreInfoPresenterImp(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadNextPuzzle();
    }

    public void loadNextPuzzle() {
        // Clears the shared board state before the request goes out, so a stale selection or taps
        // on old tiles cannot reach the next level while its picture loads.
        levelIsOver = false;
        selectedPos = -1;
        pieces.clear();
        mPatchLayout.removeAllViews();
        if (!isFromChat) {
            // Same rule as GuessActivity.reloadGuessLevel: the stored "energy_num" wins over the
            // in-memory value, and only the stored value is capped at 30.
            int storedEnergy = MyApp.currentEnergy;
            storedEnergy = kv.decodeInt("energy_num", storedEnergy);
            // Worked example: with 20 in memory and 12 stored, the level starts from 12 and leaves
            // 7 in both places. With 40 stored, memory holds 35 while the store gets 30.
            MyApp.currentEnergy = storedEnergy - 5;
            kv.encode("energy_num", Math.min(MyApp.currentEnergy, 30));
            kv.encode("energy_start_time", TimeUtils.getNowMills());
        }
        // Shows the stored value, so the label can read 30 while MyApp.currentEnergy is higher.
        mGameEnergyTv.setText("体力：" + kv.decodeInt("energy_num", MyApp.currentEnergy));
        // The answer arrives in loadDataSuccess as a PuzzleInfoRet, or in loadDataError.
        puzzleInfoPresenterImp.loadNextPuzzleInfo(getCurrentUserId());
    }

    private void showPuzzle(Bitmap bitmap) {
        mPuzzleResIv.setImageBitmap(bitmap);
        // Falls back to the screen width while the layout has not been measured yet and reports
        // width 0.
        int side = mPatchLayout.getWidth() > 0 ? mPatchLayout.getWidth() : ScreenUtils.getScreenWidth();
        // Integer division: a 1000-pixel-wide picture gives 333-pixel source tiles, and its last
        // pixel column is never shown.
        int realW = bitmap.getWidth() / GRID;
        int realH = bitmap.getHeight() / GRID;
        int pieceWidth = side / GRID;
        // Keeps each tile's aspect ratio on screen. For example, a 900x1200 picture on a 1080-wide
        // board gives 300x400 source tiles and 360x480 on-screen tiles. Math.max keeps the
        // division away from zero for a picture narrower than GRID pixels.
        int pieceHeight = pieceWidth * realH / Math.max(realW, 1);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < GRID * GRID; i++) {
            order.add(i);
        }
        // Shuffled again until at least one tile is out of place.
        do {
            Collections.shuffle(order);
        } while (isSorted(order));
        pieces.clear();
        mPatchLayout.removeAllViews();
        for (int pos = 0; pos < order.size(); pos++) {
            // block is the tile's own place in the picture; pos is where it starts on the board.
            int block = order.get(pos);
            final PuzzlePiece piece = new PuzzlePiece(this);
            piece.setBlockIndex(block);
            piece.setRealW(realW);
            piece.setRealH(realH);
            piece.pieceWidth = pieceWidth;
            piece.pieceHeight = pieceHeight;
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            // Crops the block's cell from the picture. Block 5 is column 5 % 3 = 2 and row 5 / 3 =
            // 1, so its crop starts at (2 * realW, realH).
            piece.setImageBitmap(Bitmap.createBitmap(bitmap, (block % GRID) * realW, (block / GRID) * realH, realW, realH));
            piece.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickPiece(piece);
                }
            });
            pieces.add(piece);
            // addView gives the piece its RelativeLayout.LayoutParams, which placePiece casts and
            // edits, so it must come before placePiece.
            mPatchLayout.addView(piece, new RelativeLayout.LayoutParams(pieceWidth, pieceHeight));
            // A tile the shuffle already put on its own place starts fixed.
            placePiece(piece, pos);
        }
    }

    private boolean isSorted(List<Integer> order) {
        for (int i = 0; i < order.size(); i++) {
            if (order.get(i) != i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Puts the tile on place pos; a tile on its own place is fixed there.
     */
    private void placePiece(PuzzlePiece piece, int pos) {
        // Column and row come from the place, and canMove is recomputed on every call. A tile
        // swapped onto its home is fixed from then on.
        piece.xCoord = pos % GRID;
        piece.yCoord = pos / GRID;
        piece.canMove = piece.getBlockIndex() != pos;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // Tiles are positioned by margins from the layout's top-left corner, one tile size per
        // column or row.
        params.leftMargin = piece.xCoord * piece.pieceWidth;
        params.topMargin = piece.yCoord * piece.pieceHeight;
        piece.setLayoutParams(params);
    }

    private void clickPiece(PuzzlePiece piece) {
        // Fixed tiles can be neither the first nor the second tap, so no swap ever moves a
        // finished tile.
        if (!piece.canMove || levelIsOver) {
            return;
        }
        // The place is read back from the coordinates placePiece stored on the piece.
        int pos = piece.yCoord * GRID + piece.xCoord;
        if (selectedPos == -1) {
            selectedPos = pos;
            // Half alpha marks the picked tile until the second tap.
            piece.setAlpha(0.5f);
            return;
        }
        // The picked tile has not moved yet, so pieces.get(selectedPos) is still that tile; its
        // alpha is restored before any swap.
        pieces.get(selectedPos).setAlpha(1f);
        // Tapping the picked tile again only cancels the pick.
        if (selectedPos != pos) {
            swap(selectedPos, pos);
        }
        selectedPos = -1;
        if (isAllRight()) {
            levelWin();
        }
    }

    /**
     * Swaps the tiles standing on places a and b; each slides from its old place to the new one.
     */
    void swap(int a, int b) {
        PuzzlePiece pieceA = pieces.get(a);
        PuzzlePiece pieceB = pieces.get(b);
        // The list is updated first so that pieces.get(pos) matches the board again before the
        // layouts move.
        pieces.set(a, pieceB);
        pieces.set(b, pieceA);
        // Both tiles jump to their new places at once. The animations then draw them offset back
        // at their old places and slide them home over 300 ms. For example, swapping places 0 and
        // 2 gives dx = 2 * pieceWidth, so pieceA, now at column 2, starts two widths to the left.
        placePiece(pieceA, b);
        placePiece(pieceB, a);
        // All tiles share one size, so pieceA's width and height serve for both offsets.
        float dx = (pieceA.xCoord - pieceB.xCoord) * pieceA.pieceWidth;
        float dy = (pieceA.yCoord - pieceB.yCoord) * pieceA.pieceHeight;
        pieceA.startAnimation(animationsUtils.fromAtoB(-dx, -dy, 0, 0, null, 300));
        pieceB.startAnimation(animationsUtils.fromAtoB(dx, dy, 0, 0, null, 300));
    }

    /**
     * True when a puzzle is laid out and every tile stands on the place of its block index.
     */
    boolean isAllRight() {
        // An empty board, before a picture arrives or after a failed load, never counts as won.
        if (pieces.isEmpty()) {
            return false;
        }
        for (int pos = 0; pos < pieces.size(); pos++) {
            if (pieces.get(pos).getBlockIndex() != pos) {
                return false;
            }
        }
        return true;
    }

    private void levelWin() {
        // Stops further taps until the next loadNextPuzzle.
        levelIsOver = true;
        if (isFromChat) {
            showSuccess();
            return;
        }
        // The answer returns to loadDataSuccess as a ScoreInfoRet or to loadDataError, and both
        // paths end in showSuccess.
        scoreInfoPresenterImp.addScore(getCurrentUserId(), LEVEL_SCORE);
    }

    private void showSuccess() {
        // The isShowing check keeps one level from opening the dialog twice; if the context is no
        // longer valid, nothing is shown.
        if (AppCommonUtil.isValidContext(this) && !puzzleSuccessDialog.isShowing()) {
            // Mode 1 is the chat mode and 0 the charged one.
            puzzleSuccessDialog.showDialog(isFromChat ? 1 : 0, puzzleUrl, false);
        }
    }

    @Override
    public void openPuzzleHb() {
        // Closes the result dialog before the packet dialog, which receives LEVEL_SCORE as the
        // amount to show.
        puzzleResultHBDialog.dismiss();
        if (AppCommonUtil.isValidContext(this)) {
            puzzleHBDialog.showDialog(LEVEL_SCORE);
        }
    }

    @Override
    public void receivePuzzleHb() {
        puzzleHBDialog.dismiss();
        showSuccess();
    }

    @Override
    public void continueGame() {
        puzzleSuccessDialog.dismiss();
        // A new level needs 5 energy; without it the player goes back to the home screen, which
        // offers the video.
        if (!isFromChat && kv.decodeInt("energy_num", MyApp.currentEnergy) < 5) {
            es.dmoral.toasty.Toasty.normal(this, "体力不足").show();
            finish();
            return;
        }
        loadNextPuzzle();
    }

    @Override
    public void gameToTalk() {
        puzzleSuccessDialog.dismiss();
        finish();
    }

    @Override
    public void giveUpToGame() {
        puzzleSuccessDialog.dismiss();
        finish();
    }

    void back() {
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void loadDataSuccess(Object data) {
        if (data instanceof PuzzleInfoRet) {
            Logger.e("puzzle info--->" + JSON.toJSONString(data));
            PuzzleInfo info = ((PuzzleInfoRet) data).getData();
            // Without an image there is nothing to cut: the board stays empty and no win is
            // possible until another load.
            if (info == null || info.getImageFile() == null) {
                es.dmoral.toasty.Toasty.normal(this, "数据异常，请稍后重试").show();
                return;
            }
            totalScore = info.getTotalScore();
            mGameLevelTv.setText("第" + info.getPuzzleLevel() + "关");
            mScoreTv.setText("积分：" + totalScore);
            puzzleUrl = info.getImageFile().getUrl();
            // The bitmap arrives after the request finishes, and showPuzzle then rebuilds the
            // whole board from it.
            Glide.with(this).asBitmap().load(puzzleUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    showPuzzle(resource);
                }
            });
        }
        if (data instanceof ScoreInfoRet) {
            // A counted score opens the red packet first; otherwise the level ends at once.
            if (((ScoreInfoRet) data).getCode() == 1) {
                // Added locally without reloading, so 12 becomes 13.
                totalScore += LEVEL_SCORE;
                mScoreTv.setText("积分：" + totalScore);
                if (AppCommonUtil.isValidContext(this)) {
                    puzzleResultHBDialog.showDialog();
                }
                return;
            }
            // Any other code still ends the level, but without the red packet.
            showSuccess();
        }
    }

    @Override
    public void loadDataError(Throwable e) {
        // The toast is shown both for a failed level load and for a failed score submission.
        es.dmoral.toasty.Toasty.normal(this, "数据异常，请稍后重试").show();
        // A failed score submission still ends the level.
        if (levelIsOver) {
            showSuccess();
        }
    }

    public String getCurrentUserId() {
        // Returns an empty id until user info has loaded, and the presenters receive it as is.
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog still showing is dismissed, so none outlives the activity's window.
        if (puzzleSuccessDialog != null && puzzleSuccessDialog.isShowing()) {
            puzzleSuccessDialog.dismiss();
        }
        if (puzzleResultHBDialog != null && puzzleResultHBDialog.isShowing()) {
            puzzleResultHBDialog.dismiss();
        }
        if (puzzleHBDialog != null && puzzleHBDialog.isShowing()) {
            puzzleHBDialog.dismiss();
        }
    }
}
