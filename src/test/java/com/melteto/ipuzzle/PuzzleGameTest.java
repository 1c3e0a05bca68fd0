/*
 * Robolectric tests play the 3x3 puzzle in PuzzleGameActivity by tapping PuzzlePiece views and
 * then check what follows on screen, in MMKV and at the test server. The helpers read the nine
 * pieces from layout_patch and number each grid cell row by row. A piece's block index uses the
 * same numbering, so solve() brings every piece home by swapping pairs with two taps. Game type 2
 * is shown to take 5 energy from "energy_num" when a level starts, send one point to
 * "v1.cai_ge/getJf" when the board is solved, and open the result, red-packet and success dialogs
 * in turn. Game type 1 takes no energy, sends no score and leads back to the chat.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.ui.activity.PuzzleGameActivity;
import com.melteto.ipuzzle.ui.custom.PuzzleHBDialog;
import com.melteto.ipuzzle.ui.custom.PuzzleResultHBDialog;
import com.melteto.ipuzzle.ui.custom.PuzzlePiece;
import com.melteto.ipuzzle.ui.custom.PuzzleSuccessDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PuzzleGameTest extends AppTestBase {

    /** The puzzle's tiles as laid out in layout_patch. */
    static List<PuzzlePiece> pieces(Activity game) {
        RelativeLayout patch = game.findViewById(R.id.layout_patch);
        List<PuzzlePiece> pieces = new ArrayList<>();
        // The list follows the layout's child order, not the board order, so callers find pieces
        // by place or by block instead of by index.
        for (int i = 0; i < patch.getChildCount(); i++) {
            pieces.add((PuzzlePiece) patch.getChildAt(i));
        }
        return pieces;
    }

    /**
     * Row-major index on a grid three wide: a piece at xCoord 2, yCoord 1 is on place 5. A piece
     * is home when getBlockIndex() equals this value.
     */
    static int place(PuzzlePiece piece) {
        return piece.yCoord * 3 + piece.xCoord;
    }

    /**
     * Linear search over all nine pieces. It throws instead of returning null, so a board with an
     * empty cell fails at this call.
     */
    static PuzzlePiece onPlace(Activity game, int place) {
        for (PuzzlePiece piece : pieces(game)) {
            if (place(piece) == place) {
                return piece;
            }
        }
        throw new AssertionError("no piece on place " + place);
    }

    /**
     * Finds the piece that belongs on the given place, wherever it stands now.
     */
    static PuzzlePiece ofBlock(Activity game, int block) {
        for (PuzzlePiece piece : pieces(game)) {
            if (piece.getBlockIndex() == block) {
                return piece;
            }
        }
        throw new AssertionError("no piece of block " + block);
    }

    /** Puts every piece on its place: taps the piece standing there, then the one that belongs there. */
    static void solve(Activity game) {
        // Places are filled in order from 0. Every place below the current one already holds its
        // own piece, so the piece of block place must stand on a later place, and the swap leaves
        // the finished places alone.
        for (int place = 0; place < pieces(game).size(); place++) {
            PuzzlePiece standing = onPlace(game, place);
            if (standing.getBlockIndex() != place) {
                // Tapping the piece on the place first and then the one that belongs there swaps
                // the two.
                standing.performClick();
                ofBlock(game, place).performClick();
            }
        }
    }

    /**
     * -1 is the default when "energy_num" was never written, which the chat puzzle test relies on.
     */
    static int storedEnergy() {
        return MMKV.defaultMMKV().decodeInt("energy_num", -1);
    }

    private Activity startPuzzle(int gameType) throws Exception {
        launchToHome();
        // MyApp.userInitInfo must be set before the game opens, because the score request's
        // user_id is checked against it.
        waitFor(() -> MyApp.userInitInfo != null);
        Activity game = start(new Intent(RuntimeEnvironment.getApplication(), PuzzleGameActivity.class)
                .putExtra("game_type", gameType));
        // No tap may happen until layout_patch holds all nine pieces.
        waitFor(() -> pieces(game).size() == 9);
        return game;
    }

    @Test
    public void theTabsPuzzleIsSolvedByMovingItsPiecesAndTheWinSendsTheScoreAndShowsTheDialogs() throws Exception {
        Activity game = startPuzzle(2);
        // 25 is what is left after the level's cost of 5; the last test checks that cost directly
        // with 9 going to 4.
        assertEquals(25, storedEnergy());
        assertTrue(texts(game.getWindow().getDecorView()).containsAll(List.of("第1关", "体力：25", "积分：0")));

        solve(game);
        waitFor(() -> !server.received("v1.cai_ge/getJf").isEmpty());
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), server.received("v1.cai_ge/getJf").get(0).getString("user_id"));
        // A solved level is worth one point, which the score label then shows as 积分：1.
        assertEquals(1, server.received("v1.cai_ge/getJf").get(0).getIntValue("jf"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PuzzleResultHBDialog);
        assertEquals("积分：1", ((TextView) game.findViewById(R.id.tv_score)).getText().toString());

        // The dialogs come one after another: iv_open_hb on the result dialog opens PuzzleHBDialog
        // showing +1, and its layout_receive opens PuzzleSuccessDialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_open_hb));
        Dialog hb = ShadowDialog.getLatestDialog();
        assertTrue(hb instanceof PuzzleHBDialog && hb.isShowing());
        assertEquals("+1", ((TextView) hb.findViewById(R.id.tv_pz_hb_num)).getText().toString());
        tap(hb.findViewById(R.id.layout_receive));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof PuzzleSuccessDialog && success.isShowing());
        assertEquals(View.VISIBLE, success.findViewById(R.id.layout_continue).getVisibility());

        success.findViewById(R.id.layout_continue).performClick();
        // Continuing starts level 2. It sends a second getMusicTaskData request, rebuilds the nine
        // pieces and takes another 5 energy, from 25 to 20.
        waitFor(() -> server.received("v1.cai_ge/getMusicTaskData").size() == 2 && pieces(game).size() == 9);
        assertEquals(20, storedEnergy());
        assertTrue(texts(game.getWindow().getDecorView()).containsAll(List.of("第2关", "积分：1")));
    }

    @Test
    public void aPieceOnAWrongPlaceStillMovesAndLeavesTheLevelOpenWhileOneOnItsOwnPlaceIsFixed() throws Exception {
        Activity game = startPuzzle(2);
        PuzzlePiece moved = misplaced(game);
        // target is the place where moved belongs.
        int target = moved.getBlockIndex();
        // Put on another piece's place first: it stands wrong and can still move.
        for (PuzzlePiece other : pieces(game)) {
            // other must still be movable and must not stand on target, so the swap leaves moved
            // on a wrong place.
            if (other != moved && other.canMove && place(other) != target) {
                moved.performClick();
                other.performClick();
                assertNotEquals(target, place(moved));
                assertTrue(moved.canMove);
                // Pending work runs first, so a score request or result dialog sent too early
                // would show up before these checks.
                settle();
                assertTrue(server.received("v1.cai_ge/getJf").isEmpty());
                assertFalse(ShadowDialog.getLatestDialog() instanceof PuzzleResultHBDialog);
                break;
            }
        }
        // Whatever piece stands on target now is swapped out, which brings moved home.
        PuzzlePiece standing = onPlace(game, target);
        moved.performClick();
        standing.performClick();
        assertEquals(target, place(moved));
        // A piece that reaches its own place stops being movable.
        assertFalse(moved.canMove);
        // A fixed piece cannot be picked up again: tapping it and then another piece moves nothing.
        moved.performClick();
        standing.performClick();
        assertEquals(target, place(moved));
    }

    /**
     * Returns the first piece, in layout order, whose block index differs from its place. A board
     * that starts solved fails the test here.
     */
    private static PuzzlePiece misplaced(Activity game) {
        for (PuzzlePiece piece : pieces(game)) {
            if (piece.getBlockIndex() != place(piece)) {
                return piece;
            }
        }
        throw new AssertionError("already solved");
    }

    @Test
    public void theChatsPuzzleCostsNoEnergySendsNoScoreAndLeadsBackToTheChat() throws Exception {
        Activity game = startPuzzle(1);
        // energy_num was never written, so this game type took no energy.
        assertEquals(-1, storedEnergy());
        assertEquals(View.GONE, game.findViewById(R.id.tv_game_energy).getVisibility());

        solve(game);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PuzzleSuccessDialog);
        Dialog success = ShadowDialog.getLatestDialog();
        // This game type has no continue button; layout_back_talk finishes the activity instead.
        assertEquals(View.GONE, success.findViewById(R.id.layout_continue).getVisibility());
        success.findViewById(R.id.layout_back_talk).performClick();
        assertTrue(game.isFinishing());
        assertTrue(server.received("v1.cai_ge/getJf").isEmpty());
    }

    @Test
    public void aLevelCostsFiveEnergyWhenItStartsAndContinuingWithLessGoesBack() throws Exception {
        // 9 pays for one level (9 - 5 = 4) but not for a second, because 4 is less than 5.
        MMKV.defaultMMKV().encode("energy_num", 9);
        Activity game = startPuzzle(2);
        assertEquals(4, storedEnergy());

        solve(game);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PuzzleResultHBDialog);
        // This is the same dialog chain as in the first test, up to the continue button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_open_hb));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_receive));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_continue).performClick();

        // With 4 energy left, continuing finishes the game with a 体力不足 toast. No second
        // getMusicTaskData request is sent, and the 4 energy stays.
        assertTrue(game.isFinishing());
        assertEquals("体力不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("v1.cai_ge/getMusicTaskData").size());
        assertEquals(4, storedEnergy());
    }
}
