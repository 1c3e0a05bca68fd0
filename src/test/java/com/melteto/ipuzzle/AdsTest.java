/*
 * Robolectric tests of ad behaviour against a test server: counting and reporting of the home
 * banner, page-change interstitials paced by the server, daily and click-ratio limits that ban an
 * ad position, and the new-user guide's funnel events. Each test launches to the home screen,
 * drives taps and the main looper's clock, then checks the MMKV counters and the requests the
 * server received.
 */
package com.melteto.ipuzzle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.melteto.ipuzzle.ui.activity.CityChatActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTestBase {

    private Activity home() throws Exception {
        Activity home = launchToHome();
        // Home counts as ready only after the user init data is loaded and the message list has
        // been requested, so the tests do not race start-up requests.
        waitFor(() -> MyApp.userInitInfo != null && !server.received("v1.message/getList").isEmpty());
        return home;
    }

    /** The v1.ad/addLog reports the server has received for an ad position and action. */
    private List<JSONObject> adLogs(String position, String type) {
        List<JSONObject> logs = new ArrayList<>();
        for (JSONObject log : server.received("v1.ad/addLog")) {
            if (position.equals(log.getString("position")) && type.equals(log.getString("type"))) {
                logs.add(log);
            }
        }
        return logs;
    }

    /** Taps a tab of the home and lets the server's interstitial delay (1 s) pass. */
    private int interstitialShowsAfter(Activity home, int tab) {
        home.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This is the cumulative show count kept in MMKV, so a list of these values shows which
        // page change added a show.
        return MMKV.defaultMMKV().getInt("switch_show_count", 0);
    }

    /** Lets the home banner show and be counted (the app counts a show 2 s after it). */
    private ViewGroup shownHomeBanner(Activity home) {
        ViewGroup ad = home.findViewById(R.id.layout_ad);
        // Waits until the banner view has been attached before letting the 2 s counting delay
        // pass.
        waitFor(() -> ad.getChildCount() > 0);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ad;
    }

    @Test
    public void theHomeBannerIsCountedAndItsShowAndClickReachTheServer() throws Exception {
        Activity home = home();
        ViewGroup ad = shownHomeBanner(home);

        assertEquals(Arrays.asList("AD"), texts(ad));
        assertEquals(1, MMKV.defaultMMKV().getInt("banner_show_count", 0));
        waitFor(() -> adLogs("common_bottom_ad", "show").size() == 1);
        JSONObject show = adLogs("common_bottom_ad", "show").get(0);
        assertEquals(MyApp.csjBannerCode, show.getString("ad_code"));
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), show.getString("user_id"));
        assertEquals("csj", show.getString("ad_id"));

        ad.getChildAt(0).performClick();
        assertEquals(1, MMKV.defaultMMKV().getInt("banner_click_count", 0));
        waitFor(() -> adLogs("common_bottom_ad", "click").size() == 1);
        assertEquals(MyApp.csjBannerCode, adLogs("common_bottom_ad", "click").get(0).getString("ad_code"));
    }

    @Test
    public void changingPagesShowsTheInterstitialAtThePageCountTheServerSet() throws Exception {
        server.setPageChangeAdNum(2);
        Activity home = home();

        List<Integer> shows = new ArrayList<>();
        // The tabs alternate, so each of the five taps is a page change.
        for (int tab : new int[]{R.id.rb_guess, R.id.rb_home, R.id.rb_guess, R.id.rb_home, R.id.rb_guess}) {
            shows.add(interstitialShowsAfter(home, tab));
        }

        // Page changes 1, 2 and 4 show it.
        assertEquals(Arrays.asList(1, 2, 2, 3, 3), shows);
        // Each counted show is also reported, so the server should see three switch_ad show logs.
        waitFor(() -> adLogs("switch_ad", "show").size() == 3);
        assertEquals(MyApp.switchAdCode, adLogs("switch_ad", "show").get(0).getString("ad_code"));
    }

    @Test
    public void pastTheDayLimitTheInterstitialIsBannedAndTheBanReportedOnce() throws Exception {
        server.setPageChangeAdNum(1);
        server.setAdDayLimit(4, 2);
        Activity home = home();

        List<Integer> shows = new ArrayList<>();
        for (int tab : new int[]{R.id.rb_guess, R.id.rb_home, R.id.rb_guess, R.id.rb_home}) {
            shows.add(interstitialShowsAfter(home, tab));
        }

        // The count stops at 2: the third and fourth page changes add no show and set the day's
        // ban flag instead.
        assertEquals(Arrays.asList(1, 2, 2, 2), shows);
        assertTrue(MMKV.defaultMMKV().decodeBool("switch_today_is_ban", false));
        waitFor(() -> !server.received("v1.ad_prohibit_user_log/addLog").isEmpty());
        // Lets pending work finish, so a second ban report would already be recorded before the
        // count below.
        settle();
        List<JSONObject> bans = server.received("v1.ad_prohibit_user_log/addLog");
        assertEquals(1, bans.size());
        assertEquals("switch_ad", bans.get(0).getString("ad_position"));
        assertEquals(MyApp.switchAdCode, bans.get(0).getString("ad_code"));
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), bans.get(0).getString("user_id"));
    }

    @Test
    public void clickingBannersTooOftenForTheirShowsBansThemOnTheNextScreen() throws Exception {
        server.setAdClickRatio(2, 1, 0.5);
        Activity home = home();
        // This single click on the counted banner is what the click-ratio check acts on when the
        // next screen opens.
        shownHomeBanner(home).getChildAt(0).performClick();

        Activity chat = start(new Intent(RuntimeEnvironment.getApplication(), CityChatActivity.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Because of the ban, the chat screen leaves its banner container empty.
        assertEquals(0, ((ViewGroup) chat.findViewById(R.id.layout_ad)).getChildCount());
        assertTrue(MMKV.defaultMMKV().decodeBool("banner_today_is_ban", false));
        waitFor(() -> !server.received("v1.ad_prohibit_user_log/addLog").isEmpty());
        JSONObject ban = server.received("v1.ad_prohibit_user_log/addLog").get(0);
        assertEquals("common_bottom_ad", ban.getString("ad_position"));
        assertEquals("3", ban.getString("client_type"));
    }

    @Test
    public void theNewUsersGuideReportsItsShowAndItsTapAsFunnelEvents() throws Exception {
        Activity home = home();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> server.received("v1.event_tracking_log/addLog").size() == 1);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The guide is taken as the last child added to the decor view; tapping it sends the
        // second event.
        decor.getChildAt(decor.getChildCount() - 1).performClick();

        waitFor(() -> server.received("v1.event_tracking_log/addLog").size() == 2);
        List<JSONObject> events = server.received("v1.event_tracking_log/addLog");
        // Events arrive in order: the guide's show first, then its tap.
        assertEquals("1", events.get(0).getString("type"));
        assertEquals("2", events.get(1).getString("type"));
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), events.get(1).getString("user_id"));
        assertEquals(MyApp.imitatePhoneId, events.get(1).getString("imei_imitate"));
    }
}
