package com.melteto.ipuzzle;

import static com.melteto.ipuzzle.PuzzleGameTest.solve;
import static com.melteto.ipuzzle.PuzzleGameTest.storedEnergy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PrizeInfo;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.presenter.ScoreInfoPresenterImp;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.PuzzleGameActivity;
import com.melteto.ipuzzle.ui.adapter.ScoreListAdapter;
import com.melteto.ipuzzle.ui.custom.PrePrizeDialog;
import com.melteto.ipuzzle.ui.custom.PrizeRuleDialog;
import com.melteto.ipuzzle.ui.custom.TotalRewardDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts from a fresh app state and server, as set up by AppTestBase.
 */
public class GuessTabTest extends AppTestBase {

    /**
     * Set by openGuessTab; pause() and resume() on it stand in for leaving the tab for a game and
     * coming back.
     */
    private ActivityController<GuessMainActivity> home;

    /** Keeps what a presenter hands to its view. */
    static class Answer implements IBaseView<Object> {
        /**
         * Either callback fills this, so a waitFor on it being non-null ends on success and on
         * error alike.
         */
        Object data;

        public void showProgress() {
        }

        public void dismissProgress() {
        }

        public void loadDataError(Throwable throwable) {
            data = throwable;
        }

        public void loadDataSuccess(Object o) {
            data = o;
        }
    }

    /** Sends a game's score for a user through the app's presenter. */
    static void addScore(String userId, int jf) {
        // Blocks until the presenter has answered, so the score is stored before the caller goes
        // on.
        Answer answer = new Answer();
        new ScoreInfoPresenterImp(answer, RuntimeEnvironment.getApplication()).addScore(userId, jf);
        waitFor(() -> answer.data != null);
    }

    /** Another device's player who has already scored in this round. */
    static String otherPlayer(String imei, int jf) {
        Answer answer = new Answer();
        // A login with an IMEI the server has not seen creates a new user for that device.
        new UserInfoPresenterImp(answer, RuntimeEnvironment.getApplication())
                .wxLogin(imei, "", "", "", "", "1001", "1", "ipuzzle", "", "");
        waitFor(() -> answer.data != null);
        // The new user's id is read from the login answer and is what the score is recorded
        // against.
        String id = ((UserInfoRet) answer.data).getData().getUserInfo().getId();
        addScore(id, jf);
        return id;
    }

    /** launchToHome, keeping the home's controller so that it can be paused and resumed; then the guess tab. */
    private Activity openGuessTab() throws Exception {
        // Same steps as launchToHome, except the home is built here through Robolectric so its
        // controller can be kept.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = start(launch);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        home = Robolectric.buildActivity(GuessMainActivity.class, next[0]).setup();
        Activity activity = home.get();
        // The user's init info arrives over the network after the home is set up.
        waitFor(() -> MyApp.userInitInfo != null);
        // Switching to the guess tab starts its ranking request.
        activity.findViewById(R.id.rb_guess).performClick();
        // The ranking's answer names the user above it.
        waitFor(() -> activity.findViewById(R.id.tv_current_user_name) != null
                && text(activity, R.id.tv_current_user_name).length() > 0);
        return activity;
    }

    /**
     * The ranking list on the guess tab.
     */
    private static RecyclerView ranking(Activity activity) {
        return activity.findViewById(R.id.score_list_view);
    }

    /** The nicknames in the ranking, in its order. */
    private static List<String> players(Activity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the shown views, so rows not yet laid out are
        // counted too.
        for (PrizeInfo info : ((ScoreListAdapter) ranking(activity).getAdapter()).getData()) {
            names.add(info.getNickname());
        }
        return names;
    }

    /**
     * Unlike tap, this leaves the last click time as it is; it is used here for the dialog buttons
     * and the game's home button.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTabShowsTheRankingAndAfterAGameTheUsersOwnScore() throws Exception {
        // The other player scores 3 before the tab opens, so the first ranking holds only that
        // player.
        String other = otherPlayer("other-device", 3);
        Activity tab = openGuessTab();
        String me = MyApp.userInitInfo.getUserInfo().getId();
        assertEquals(List.of("游客" + other), players(tab));
        assertTrue(texts(ranking(tab)).containsAll(List.of("游客" + other, "3")));
        // A new user starts at score 0 with full energy (30); the refill countdown is hidden while
        // full.
        assertEquals("0", text(tab, R.id.tv_user_score));
        assertEquals("30", text(tab, R.id.tv_energy));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_energy_count).getVisibility());

        click(tab.findViewById(R.id.layout_rule));
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule instanceof PrizeRuleDialog && rule.isShowing());
        assertTrue(texts(rule.getWindow().getDecorView()).contains("活动规则"));
        click(rule.findViewById(R.id.layout_close));
        click(tab.findViewById(R.id.layout_total));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TotalRewardDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.total_reward_dialog_close));

        // tap rather than click, since the begin button drops a tap that comes too soon after the
        // last one.
        tap(tab.findViewById(R.id.layout_begin));
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(PuzzleGameActivity.class.getName(), intent.getComponent().getClassName());
        // Game type 2 is what the begin button puts in the intent.
        assertEquals(2, intent.getIntExtra("game_type", 0));
        // Pausing here and resuming after the game is what makes the tab ask for the score and
        // ranking again.
        home.pause();
        Activity game = start(intent);
        // Nine pieces means the 3x3 board is laid out and ready to solve.
        waitFor(() -> PuzzleGameTest.pieces(game).size() == 9);
        solve(game);
        // The score request has to reach the server before leaving the game, or the refreshed tab
        // would still show 0.
        waitFor(() -> !server.received("v1.cai_ge/getJf").isEmpty());
        click(game.findViewById(R.id.iv_home));
        assertTrue(game.isFinishing());
        home.resume();

        waitFor(() -> "1".equals(text(tab, R.id.tv_user_score)));
        // The user's 1 point ranks below the other player's 3.
        waitFor(() -> players(tab).equals(List.of("游客" + other, "游客" + me)));
        // The game spent 5 of the full 30: the refill starts again.
        assertEquals("25", text(tab, R.id.tv_energy));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_energy_count).getVisibility());
        // After 61 seconds one point of energy is back: 25 becomes 26.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("26", text(tab, R.id.tv_energy));
    }

    @Test
    public void withTooLittleEnergyBeginPlaysTheVideoWhichGivesFiveEnergy() throws Exception {
        // Three energy is less than the 5 a game costs.
        MMKV.defaultMMKV().encode("energy_num", 3);
        MMKV.defaultMMKV().encode("energy_start_time", TimeUtils.getNowMills());
        Activity tab = openGuessTab();

        tap(tab.findViewById(R.id.layout_begin));
        // Runs the looper past the reward video's play time, with a margin, so the reward callback
        // has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardAd.PLAY_MILLIS + 600));

        // No game starts; instead the video's reward is applied and a toast says so.
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertEquals("体力+5,继续闯关吧", ShadowToast.getTextOfLatestToast());
        // 3 + 5 = 8, stored in MMKV.
        assertEquals(8, storedEnergy());
    }

    @Test
    public void energyComesBackOnePointAMinuteUpToThirty() throws Exception {
        // Starts three points short of the cap.
        MMKV.defaultMMKV().encode("energy_num", 27);
        // The last point came 130 s ago: one more minute has passed since.
        MMKV.defaultMMKV().encode("energy_start_time", TimeUtils.getNowMills() - 130 * 1000);
        Activity tab = openGuessTab();
        assertEquals("28", text(tab, R.id.tv_energy));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_energy_count).getVisibility());

        // One minute on gives 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("29", text(tab, R.id.tv_energy));
        // Another minute gives 30; at the cap the countdown is hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(64));
        assertEquals("30", text(tab, R.id.tv_energy));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_energy_count).getVisibility());
        // Three further minutes add nothing: the count stays at 30 on screen and in storage.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals("30", text(tab, R.id.tv_energy));
        assertEquals(30, storedEnergy());
    }

    @Test
    public void theRankingPagesOnAndEachVisitStartsAgainFromItsFirstPageWhileTheLastRoundPagesInItsDialog() throws Exception {
        // Eleven players with scores 20 down to 10, one more than a page of 10.
        for (int i = 0; i < 11; i++) {
            otherPlayer("other-device-" + i, 20 - i);
        }
        Activity tab = openGuessTab();
        assertEquals(10, ranking(tab).getAdapter().getItemCount());
        // Scrolling to the last row of the first page asks for page 2, which adds the eleventh
        // player.
        ranking(tab).scrollToPosition(9);
        waitFor(() -> ranking(tab).getAdapter().getItemCount() == 11);

        // A game's score, then the tab comes back into view: it starts again from the first page.
        addScore(MyApp.userInitInfo.getUserInfo().getId(), 4);
        home.pause();
        home.resume();
        // After the reload the list holds 11 others plus the user.
        waitFor(() -> ranking(tab).getAdapter().getItemCount() >= 12);
        settle();
        // Requests 0 and 1 were the first visit's pages 1 and 2; requests 2 and 3 show the reload
        // started again at page 1 before going on to page 2.
        assertEquals("1", server.received("v1.cai_ge/cgWinList").get(2).getString("page"));
        assertEquals("2", server.received("v1.cai_ge/cgWinList").get(3).getString("page"));
        assertEquals(12, ranking(tab).getAdapter().getItemCount());
        assertEquals("4", text(tab, R.id.tv_user_score));

        // The server opens a new round, so the round just played becomes the last round.
        server.nextRound();
        click(tab.findViewById(R.id.layout_pre_prize));
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last instanceof PrePrizeDialog && last.isShowing());
        RecyclerView lastList = last.findViewById(R.id.pre_prize_list_view);
        // The dialog's first page of the last round holds 10 of its 12 players.
        waitFor(() -> lastList.getAdapter().getItemCount() == 10);
        click(last.findViewById(R.id.layout_next_page));
        // The next page holds the other 2.
        waitFor(() -> lastList.getAdapter().getItemCount() == 2);
        assertEquals("2/10", ((TextView) last.findViewById(R.id.tv_page_num)).getText().toString());
        // Request 5 is the dialog's second page; it asks for type 2, the last round.
        assertEquals("2", server.received("v1.cai_ge/cgWinList").get(5).getString("type"));
    }
}
