/*
 * Tests the popularity screen, the guide steps that award popularity, and the complaint flow, all
 * against the test server that the base class holds in server. Each test logs in through
 * launchToHome and waits for MyApp.userInitInfo. It then drives activities and dialogs with
 * Robolectric, moving the main looper clock forward to play videos and to spend time away from the
 * app. It checks the request bodies the app sent, which server.received(path) returns as JSON.
 * otherUser and post add other players by posting straight to the same server. The default MMKV
 * key close_guide_time and the static MyApp.userInitInfo are shared between the app and the
 * assertions.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.melteto.ipuzzle.ui.activity.GuideStepActivity;
import com.melteto.ipuzzle.ui.activity.PopulationActivity;
import com.melteto.ipuzzle.ui.activity.SubmitComplainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Popularity and the guide steps that raise it, and complaints. */
public class PopularityAndComplaintTest extends AppTestBase {

    @Test
    public void thePopularityScreenShowsTheUsersValueAndTheServersRankingByPages() throws Exception {
        // The app's own user has to exist before any other player is added, because the ranking
        // checks compare against its id.
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        // Three rewards of 10 on top of the starting 10 give the 40 asserted for this player
        // below; the ten other new players stay at 10, like the app's user.
        otherUser("高手", 3);
        for (int i = 1; i <= 10; i++) {
            otherUser("新人" + i, 0);
        }
        // Opening the screen requests v1.user/rqList, so the test waits for that request and then
        // settles the response into the views.
        Activity population = start(new Intent(home, PopulationActivity.class));
        waitFor(() -> !server.received("v1.user/rqList").isEmpty());
        settle();

        assertEquals("10", ((TextView) population.findViewById(R.id.tv_population_num)).getText().toString());
        assertEquals("游客" + MyApp.userInitInfo.getUserInfo().getId(),
                ((TextView) population.findViewById(R.id.tv_user_name)).getText().toString());
        // Tapping the value opens the ranking dialog, which ShadowDialog reports as the latest
        // one.
        population.findViewById(R.id.layout_population).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        RecyclerView list = dialog.findViewById(R.id.popu_list_view);
        // Twelve players in all: the user, the player with rewards and ten new ones; the first
        // page holds 10 rows, so the second page must hold 12 − 10 = 2.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1/10", ((TextView) dialog.findViewById(R.id.tv_page_num)).getText().toString());
        // The top row shows only name and value, with its rank drawn by the iv_sort_num image
        // rather than as text.
        assertEquals(List.of("高手", "40"), texts(list.getChildAt(0)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_sort_num).getVisibility());
        // Tied at 10 with the ten new players, the app's user is still listed second.
        assertEquals(List.of("游客" + MyApp.userInitInfo.getUserInfo().getId(), "10"), texts(list.getChildAt(1)));

        dialog.findViewById(R.id.layout_next_page).performClick();
        waitFor(() -> server.received("v1.user/rqList").size() == 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The app sends the page number as a string field.
        assertEquals("2", server.received("v1.user/rqList").get(1).getString("page"));
        assertEquals("2/10", ((TextView) dialog.findViewById(R.id.tv_page_num)).getText().toString());
        // Rows past the image-ranked ones carry their rank as a text, so this row has three texts:
        // the rank 11, the name and the value.
        assertEquals(List.of("11", "新人9", "10"), texts(list.getChildAt(0)));
    }

    /**
     * Watching the ad with a click and then staying 10 seconds in another app completes all four
     * steps and adds 10 popularity.
     */
    @Test
    public void finishingTheGuideStepsAddsTheRewardWhichThenShows() throws Exception {
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        ActivityController<GuideStepActivity> guide = openGuide();
        GuideStepActivity activity = guide.get();
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_current_population)).getText().toString());

        // Clicking the ad during the video advances the progress line to 3 of 4.
        watchVideo(activity, true);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("完成以下4步，即可提高人气 (3/4)"));
        // Confirming the dialog starts the step in which the player stays away from the app.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        playOtherApp(guide, 10);
        waitFor(() -> !server.received("v1.task/getRqzReward").isEmpty());
        // The reward lifts the user's value from 10 to 20, and this wait only ends once the app
        // has stored the server's answer.
        waitFor(() -> MyApp.userInitInfo.getUserInfo().getPopulationNum() == 20);

        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), server.received("v1.task/getRqzReward").get(0).getString("user_id"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("完成以下4步，即可提高人气 (4/4)"));
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("获得10人气奖励，赶快去领取红包吧！", ((TextView) success.findViewById(R.id.tv_popu_reward_num)).getText().toString());
        // Confirming the success dialog closes the guide.
        success.findViewById(R.id.layout_config).performClick();
        assertTrue(activity.isFinishing());

        // A fresh popularity screen reads the new value, both in its header and in the first
        // ranking row.
        Activity population = start(new Intent(home, PopulationActivity.class));
        waitFor(() -> !server.received("v1.user/rqList").isEmpty());
        settle();
        assertEquals("20", ((TextView) population.findViewById(R.id.tv_population_num)).getText().toString());
        population.findViewById(R.id.layout_population).performClick();
        settle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.popu_list_view);
        assertEquals("20", texts(list.getChildAt(0)).get(1));
    }

    /**
     * Without a click on the ad, the guide marks step two as failed and never asks for the reward,
     * even after a full stay away.
     */
    @Test
    public void aVideoWatchedWithoutClickingTheAdStopsAtStepTwo() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        ActivityController<GuideStepActivity> guide = openGuide();
        GuideStepActivity activity = guide.get();

        watchVideo(activity, false);

        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.contains("完成以下4步，即可提高人气 (2/4)"));
        assertTrue(texts.contains("重新开始"));
        assertEquals("请下载并安装视频广告中的app，\n即可提高人气哦",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        RecyclerView steps = activity.findViewById(R.id.step_list_view);
        // The second step row sits at adapter position 1; its icon has to be the fail drawable.
        ImageView stepTwoIcon = steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_step_is_finish);
        assertEquals(R.mipmap.guide_step_fail, shadowOf(stepTwoIcon.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        // Ten seconds away is long enough in the passing test, so the missing request is caused
        // only by the missed click.
        playOtherApp(guide, 10);
        settle();
        assertTrue(server.received("v1.task/getRqzReward").isEmpty());
    }

    /**
     * Nine seconds is one second short of the ten that pass in the other test.
     */
    @Test
    public void comingBackBeforeTenSecondsInTheOtherAppClaimsNothing() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        ActivityController<GuideStepActivity> guide = openGuide();
        GuideStepActivity activity = guide.get();
        watchVideo(activity, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();

        playOtherApp(guide, 9);
        settle();

        assertTrue(toastShown("时长不足，体验15秒返回即可提高人气哦"));
        assertTrue(server.received("v1.task/getRqzReward").isEmpty());
        // The progress stays at 3 of 4, so the player can try the stay again.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("完成以下4步，即可提高人气 (3/4)"));
    }

    /**
     * A close_guide_time of a day ago makes the guide open as ended; a fresh opening restarts the
     * timer and closes the guide after 20 minutes.
     */
    @Test
    public void theGuideWindowEndsAfterTwentyMinutes() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        MMKV kv = MMKV.defaultMMKV();
        // The stored time is set 24 × 60 × 60 × 1000 ms in the past, far beyond the 20-minute
        // window.
        kv.encode("close_guide_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        GuideStepActivity over = openGuide().get();
        assertTrue(texts(over.getWindow().getDecorView()).contains("活动已结束"));
        tap(over.findViewById(R.id.layout_see_video));
        assertTrue(toastShown("活动已结束,请继续答题赚钱!"));
        // decodeLong falls back to −1 only when the key is missing, so 0 shows that tapping the
        // video button stored a reset value and did not remove the key.
        assertEquals(0, kv.decodeLong("close_guide_time", -1));

        GuideStepActivity fresh = openGuide().get();
        // Opening the guide again stores a new start time, which is greater than zero.
        assertTrue(kv.decodeLong("close_guide_time", 0) > 0);
        // The close timer runs on the main looper, so moving its clock forward 20 minutes is
        // enough to fire it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertTrue(fresh.isFinishing());
        assertEquals(0, kv.decodeLong("close_guide_time", -1));
    }

    /**
     * A complaint kind is chosen in two levels, its text is typed, and the request carries the
     * user id, the kind id and the text.
     */
    @Test
    public void aComplaintWithItsKindAndTextIsSentAndAcknowledged() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        GuideStepActivity guide = openGuide().get();
        guide.findViewById(R.id.layout_complaint).performClick();
        // The guide starts the kinds screen; it is captured from the shadow and launched here.
        Activity kinds = start(shadowOf(guide).getNextStartedActivity());
        // The ">" entries follow the kinds that open a second list, so position 2 leads to a
        // second level.
        assertEquals(List.of("返回", "虚假宣传", "红包无法提现", "广告内容违规", ">", "游戏体验问题", ">", "其他"),
                texts(kinds.getWindow().getDecorView()).subList(0, 8));
        RecyclerView first = kinds.findViewById(R.id.first_complain_list_view);
        RecyclerView second = kinds.findViewById(R.id.second_complain_list_view);
        first.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        // Back from the second level returns to the first list and does not finish the screen.
        kinds.onBackPressed();
        assertFalse(kinds.isFinishing());
        assertEquals(View.VISIBLE, first.getVisibility());
        first.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals(View.VISIBLE, second.getVisibility());
        second.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The submit screen is started for a result, which is why its intent is taken from the
        // for-result record.
        Intent submitIntent = shadowOf(kinds).getNextStartedActivityForResult().intent;
        Activity submit = start(submitIntent);
        assertEquals("欺诈信息", ((TextView) submit.findViewById(R.id.tv_complain_type)).getText().toString());
        // Nine characters typed give the counter 9 of a 200 limit.
        typeText(submit, "广告里的红包领不到");
        assertEquals("9/200", ((TextView) submit.findViewById(R.id.tv_max_num)).getText().toString());
        submit.findViewById(R.id.layout_submit).performClick();
        waitFor(submit::isFinishing);

        JSONObject sent = server.received("v1.complaint/doComplaint").get(0);
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), sent.getString("user_id"));
        // The second-level kind shown as 欺诈信息 is sent with type id 32.
        assertEquals("32", sent.getString("type_id"));
        assertEquals("广告里的红包领不到", sent.getString("content"));
        assertTrue(toastShown("提交成功"));
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
        // Handing the OK result back to the kinds screen is what finishes it; Robolectric does not
        // deliver it by itself.
        shadowOf(kinds).receiveResult(submitIntent, Activity.RESULT_OK, shadowOf(submit).getResultIntent());
        assertTrue(kinds.isFinishing());
    }

    /**
     * Empty input is refused on both the screen and the input dialog; text made only of spaces
     * reaches the server, but the screen stays open.
     */
    @Test
    public void aComplaintWithoutTextIsRefused() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        // The submit screen is started directly, with the kind passed in the type and name extras.
        Activity submit = start(new Intent(RuntimeEnvironment.getApplication(), SubmitComplainActivity.class)
                .putExtra("type", 1).putExtra("name", "虚假宣传"));

        submit.findViewById(R.id.layout_submit).performClick();
        assertTrue(toastShown("请输入信息"));

        Dialog input = openInput(submit);
        input.findViewById(R.id.layout_send).performClick();
        assertTrue(toastShown("请输入消息"));
        // A refused send leaves the input dialog open.
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.et_comment)).setText("   ");
        input.findViewById(R.id.layout_send).performClick();
        submit.findViewById(R.id.layout_submit).performClick();
        waitFor(() -> !server.received("v1.complaint/doComplaint").isEmpty());
        settle();

        // Exactly one request arrived, so the first tap on submit, made while the text was empty,
        // sent nothing.
        assertEquals(1, server.received("v1.complaint/doComplaint").size());
        assertFalse(submit.isFinishing());
        assertFalse(toastShown("提交成功"));
    }

    // ---- helpers

    private static ActivityController<GuideStepActivity> openGuide() {
        // setup() takes the activity through create, start and resume; the idle then runs whatever
        // those steps posted.
        ActivityController<GuideStepActivity> controller = Robolectric.buildActivity(GuideStepActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps the video button and lets the stand-in video play through, tapping the ad if asked. */
    private static void watchVideo(GuideStepActivity activity, boolean clickAd) throws Exception {
        // The video view is added as the last child of the decor view, and its text AD identifies
        // it.
        tap(activity.findViewById(R.id.layout_see_video));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView video = (TextView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("AD", video.getText().toString());
        if (clickAd) {
            // A click on that view counts as a click on the ad, which the guide requires for step
            // two.
            video.performClick();
        }
        // Moving the clock forward by TTRewardAd.PLAY_MILLIS lets playback finish and report its
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardAd.PLAY_MILLIS));
    }

    /** Leaves the guide for the given seconds of the main looper clock and comes back. */
    private static void playOtherApp(ActivityController<GuideStepActivity> guide, int seconds) {
        // Pending work runs before the pause, so the time away starts from a settled state.
        shadowOf(Looper.getMainLooper()).idle();
        guide.pause().stop();
        // The time away is measured on the main looper clock, so idleFor stands in for real
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // restart, start and resume take the same path as returning from another app; the idle
        // afterwards runs the checks the guide posts on return.
        guide.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void typeText(Activity submit, String text) throws Exception {
        // Text goes through the input dialog, as it does for a user; the send button copies it to
        // the screen.
        Dialog input = openInput(submit);
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        input.findViewById(R.id.layout_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog openInput(Activity submit) throws Exception {
        // A tap on the content area shows a platform DialogFragment tagged dialog, and its Dialog
        // is returned.
        tap(submit.findViewById(R.id.tv_content));
        return ((android.app.DialogFragment) submit.getFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /** Whether a toast, plain or the app's custom one, showed the text. */
    private static boolean toastShown(String text) {
        // The app's custom toasts carry their own view, so their texts are searched; plain toasts
        // are matched by ShadowToast.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && texts(toast.getView()).contains(text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Another player of the server: logs in from its own device and claims the guide reward n times. */
    private void otherUser(String nickname, int rewards) throws IOException {
        // Its own imei_imitate value makes the server create a separate user with this nickname.
        JSONObject login = post("v1.user/imeiLogin", new JSONObject().fluentPut("imei_imitate", "device-" + nickname)
                .fluentPut("nickname", nickname));
        // The new user's id comes from data.user_info.id in the login reply.
        String id = login.getJSONObject("data").getJSONObject("user_info").getString("id");
        for (int i = 0; i < rewards; i++) {
            // Each request adds one reward, so n requests add n times 10.
            post("v1.task/getRqzReward", new JSONObject().fluentPut("user_id", id));
        }
    }

    private JSONObject post(String path, JSONObject body) throws IOException {
        // The path is appended to baseUrl as it stands, so baseUrl must end with a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // setDoOutput makes HttpURLConnection send a POST with the body written below.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status, so a refused request fails the
        // test at this point.
        return JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
