/*
 * Runs the chat features through real activity controllers. launchHome keeps the home as a
 * controller, openGroup and follow move to the activity a tap started while pausing the one below,
 * and back tears the top one down and resumes the one beneath, so lifecycle callbacks run in the
 * same order as on a device. Signing in goes through the bind dialog, with account values set as
 * system properties before the tap. Red packets are opened by openRedPacket, which can click the
 * video's ad and waits for the claim to reach the server. Checks read adapter rows, on-screen
 * texts and the server's recorded requests.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.melteto.ipuzzle.bean.GroupInfo;
import com.melteto.ipuzzle.bean.sql.ChatInfo;
import com.melteto.ipuzzle.bean.sql.CityMsgInfo;
import com.melteto.ipuzzle.ui.activity.ChatInfoActivity;
import com.melteto.ipuzzle.ui.activity.CityChatActivity;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.HBResultActivity;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.ChatHBDialog;
import com.melteto.ipuzzle.ui.custom.DeviceUnSafeDialog;
import com.melteto.ipuzzle.ui.custom.PiggyDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home's group list, the family chat, the city chat, sending a message, red packets
 * and the piggy bank, driven through the screens against the stand-in server.
 */
public class ChatTest extends AppTestBase {

    /**
     * Kept as a controller so tests can pause and resume the home the way the back stack would.
     */
    private ActivityController<GuessMainActivity> home;

    static void idleSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Advances the main looper one second per step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Launcher, privacy agreement, home: kept as a controller so it can be paused and resumed. */
    private GuessMainActivity launchHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = start(launch);
        // Confirms the launcher's first dialog so the start goes on to the home.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        Intent[] next = new Intent[1];
        // Polls until the start activity records its next intent; the one-element array lets the
        // lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        // Builds the home from that intent directly, rather than with start, so it stays a
        // controller.
        home = Robolectric.buildActivity(GuessMainActivity.class, next[0]).setup();
        RecyclerView groups = home.get().findViewById(R.id.group_list_view);
        // Waits for both groups and a first getMsg, so the city preview is being filled, then
        // settles.
        waitFor(() -> groups.getAdapter().getItemCount() > 1 && !server.received("v1.chat/getMsg").isEmpty());
        settle();
        return home.get();
    }

    /** The home signed in with WeChat through the bind dialog a group tap offers (the login gate). */
    private GuessMainActivity homeSignedIn() throws Exception {
        // The bind flow is given these account values, which later show up in greetings and faces.
        System.setProperty("umeng.wx.openid", "open-5");
        System.setProperty("umeng.wx.unionid", "union-5");
        System.setProperty("umeng.wx.name", "小明");
        System.setProperty("umeng.wx.iconurl", server.baseUrl() + "files/face-5.png");
        GuessMainActivity activity = launchHome();
        // An unbound user's tap on a group opens the bind dialog.
        tap(group(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_bind_wx));
        waitFor(() -> MyApp.userInitInfo.getUserInfo().getBindWechat() == 1);
        settle();
        return activity;
    }

    private View group(int position) {
        RecyclerView groups = home.get().findViewById(R.id.group_list_view);
        // Returns null for a row that is not laid out.
        return groups.getLayoutManager().findViewByPosition(position);
    }

    /** Follows the activity another one started, pausing the starter as Android would. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, ActivityController<?> fromController,
                                                                     Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the tap started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (fromController != null) {
            // The starter is paused before the new screen is set up, as on a device.
            fromController.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private <T extends Activity> ActivityController<T> openGroup(int position, Class<T> type) throws Exception {
        tap(group(position));
        return follow(home.get(), home, type);
    }

    /** The screen on top finished or was left: it goes and the one below comes back. */
    private static void back(ActivityController<?> top, ActivityController<?> below) {
        // The top screen goes through pause, stop and destroy before the one below resumes, then
        // the looper drains.
        top.pause().stop().destroy();
        below.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the red packet of a list row: the dialog, its open button, the stand-in video reported
     * watched, then the result screen and its claim.
     */
    private ActivityController<HBResultActivity> openRedPacket(ActivityController<?> chat, RecyclerView list, int position,
                                                               boolean clickAd) throws Exception {
        // Scrolls and idles first so the row has a view holder to tap.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChatHBDialog && dialog.isShowing());
        // Counts claims before the tap so the wait below is for a new claim.
        int claims = server.received("v1.chat/collectHb").size();
        tap(dialog.findViewById(R.id.iv_open_hb));
        if (clickAd) {
            ViewGroup decor = (ViewGroup) chat.get().getWindow().getDecorView();
            // Idles in 100 ms steps until the video view is the decor's last child, then clicks it
            // as the ad.
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return decor.getChildAt(decor.getChildCount() - 1) instanceof TextView;
            });
            decor.getChildAt(decor.getChildCount() - 1).performClick();
        }
        // Idles in 500 ms steps until the chat records a started activity, which is the result
        // screen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(chat.get()).peekNextStartedActivity() != null;
        });
        ActivityController<HBResultActivity> result = follow(chat.get(), chat, HBResultActivity.class);
        // The claim must reach the server and the result text must be filled before the result is
        // used.
        waitFor(() -> server.received("v1.chat/collectHb").size() > claims
                && !((TextView) result.get().findViewById(R.id.tv_hb_result)).getText().toString().isEmpty());
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        // Unchecked cast; the caller picks the row type that matches the list.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static List<String> familyTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (ChatInfo row : ChatTest.<ChatInfo>rows(list)) {
            texts.add(row.getChatContent());
        }
        return texts;
    }

    private static List<Integer> cityIds(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (CityMsgInfo row : ChatTest.<CityMsgInfo>rows(list)) {
            ids.add(row.getId());
        }
        return ids;
    }

    private String groupMessage(int position) {
        RecyclerView groups = home.get().findViewById(R.id.group_list_view);
        // The group preview is HTML, so it is converted to plain text before comparing.
        return Html.fromHtml(ChatTest.<GroupInfo>rows(groups).get(position).getGroupMessage()).toString();
    }

    // ---- home

    @Test
    public void theHomeShowsTheLatestCityMessageAndOpensAGroupOnlyAfterWeChatSignIn() throws Exception {
        launchHome();
        String city = MyApp.userInitInfo.getUserInfo().getCityName();
        RecyclerView groups = home.get().findViewById(R.id.group_list_view);
        assertEquals(Arrays.asList("开心一家人", city + "同城群"), Arrays.asList(
                ChatTest.<GroupInfo>rows(groups).get(0).getTitle(), ChatTest.<GroupInfo>rows(groups).get(1).getTitle()));
        // The server's newest city message is a red packet from 大海, not yet read.
        waitFor(() -> groupMessage(1).contains("大海"));
        // The preview is the @ notice, the sender's name and a red-packet marker.
        assertEquals("有人@你大海： [红包]", groupMessage(1));

        tap(group(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindWxDialog && ShadowDialog.getLatestDialog().isShowing());
        // No screen starts before sign-in.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        System.setProperty("umeng.wx.openid", "open-5");
        System.setProperty("umeng.wx.unionid", "union-5");
        System.setProperty("umeng.wx.name", "小明");
        System.setProperty("umeng.wx.iconurl", server.baseUrl() + "files/face-5.png");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_bind_wx));
        waitFor(() -> MyApp.userInitInfo.getUserInfo().getBindWechat() == 1);
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        assertEquals(city + "同城群", text(chat.get(), R.id.tv_city_title));
    }

    // ---- family chat

    @Test
    public void theFamilyChatRevealsItsMessagesInOrderAndStopsAtTheRedPacket() throws Exception {
        homeSignedIn();
        ActivityController<ChatInfoActivity> chat = openGroup(0, ChatInfoActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.chat_info_list_view);
        // Only the first family message is shown at open.
        waitFor(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("小明，今天吃饭了吗？"), familyTexts(list));
        // Leaving the screen and coming back does not stop the reveal.
        chat.pause().stop().restart().resume();
        idleSeconds(4);
        assertEquals(Arrays.asList("小明，今天吃饭了吗？", "吃过啦，妈妈你们呢？", "家里一切都好，给你发个红包"), familyTexts(list));

        // Back home, the family preview is the last message, cut at ten characters.
        back(chat, home);
        // The preview keeps the first 10 characters of the 13-character last message and adds
        // "...".
        assertEquals("爸爸：家里一切都好，给你发...", groupMessage(0));

        // Reopened, the revealed messages come from the database and the reveal goes on at once to
        // the red packet, where it stops.
        chat = openGroup(0, ChatInfoActivity.class);
        RecyclerView again = chat.get().findViewById(R.id.chat_info_list_view);
        // Twelve seconds are enough to reach the packet, and the reveal does not go past it.
        idleSeconds(12);
        assertEquals(Arrays.asList("小明，今天吃饭了吗？", "吃过啦，妈妈你们呢？", "家里一切都好，给你发个红包", "恭喜发财，大吉大利"),
                familyTexts(again));
        // Chat type 3 marks the red-packet row.
        assertEquals(3, ChatTest.<ChatInfo>rows(again).get(3).getChatType());
        // Reopening asked the server for the family chat no second time.
        assertEquals(1, server.received("v1.chat/familyChat").size());
    }

    // ---- red packet (family)

    @Test
    public void openingTheFamilyRedPacketPaysTheServersGoldIntoTheHomeBalanceAndTheChatGoesOn() throws Exception {
        homeSignedIn();
        ActivityController<ChatInfoActivity> chat = openGroup(0, ChatInfoActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.chat_info_list_view);
        waitFor(() -> rows(list).size() == 1);
        idleSeconds(6);
        // Six seconds after the first message, four rows including the packet are shown.
        assertEquals(4, rows(list).size());

        ActivityController<HBResultActivity> result = openRedPacket(chat, list, 3, true);
        JSONObject claim = server.received("v1.chat/collectHb").get(0);
        // A family packet is claimed with type 2 and hb_id 0, with the ad click reported.
        assertEquals("2", claim.getString("type"));
        assertEquals("0", claim.getString("hb_id"));
        assertEquals("1", claim.getString("click_ad"));
        int gold = Integer.parseInt(text(result.get(), R.id.tv_hb_result));
        assertTrue(gold > 0);
        // The account held no gold before, so the balance equals the packet.
        assertEquals(gold, MyApp.userInitInfo.getUserInfo().getNowGold());
        assertEquals("爸爸的红包", text(result.get(), R.id.tv_hb_user_name));

        // The packet counts as opened, and the chat reveals the next message.
        tap(result.get().findViewById(R.id.layout_close_result));
        back(result, chat);
        // The packet row is marked received when the chat comes back.
        assertEquals(1, ChatTest.<ChatInfo>rows(list).get(3).getHbIsReceive());
        idleSeconds(2);
        assertEquals("小明，帮我拼个图吧，我卡关了", familyTexts(list).get(4));

        back(chat, home);
        // Gold divided by 10000 with two decimals; for example, 4500 reads "0.45元".
        assertEquals(String.format("%.2f元", gold / 10000.0), text(home.get(), R.id.tv_account_money));
    }

    // ---- city chat

    @Test
    public void theCityChatShowsTheLatestMessagesAndLoadsOlderOnesAtTheTop() throws Exception {
        homeSignedIn();
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.city_chat_list_view);
        waitFor(() -> rows(list).size() > 0);
        // Opening shows the ten newest messages, ids 3 to 12.
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12), cityIds(list));
        List<CityMsgInfo> rows = rows(list);
        assertEquals("我已累计提现58.60元\n你也快来试试吧", rows.get(0).getChatContent());
        assertEquals("小明快来抢红包", rows.get(8).getChatContent());

        // Scrolling to the top asks for the page before the oldest shown id.
        list.smoothScrollToPosition(0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rows(list).size() > 10;
        });
        JSONObject older = server.received("v1.chat/getMsg").get(server.received("v1.chat/getMsg").size() - 1);
        assertEquals("1", older.getString("type"));
        // last_id is 3, the oldest id on screen.
        assertEquals("3", older.getString("last_id"));
        // Ids 1 and 2 are put above the rows already shown.
        assertEquals(Arrays.asList(1, 2, 3, 4), cityIds(list).subList(0, 4));
        assertEquals("欢迎小明加入同城群", ChatTest.<CityMsgInfo>rows(list).get(1).getChatContent());

        // A message that arrives later comes with the chat's poll for new ones, at the bottom.
        SystemMessageTest.ask(server, "v1.chat/sendMsg", new JSONObject()
                .fluentPut("user_id", MyApp.userInitInfo.getUserInfo().getId()).fluentPut("msg", "我也来了"));
        // Calls the poll directly instead of waiting for it; 12 rows plus the new one make 13.
        chat.get().loadNewDataList();
        waitFor(() -> rows(list).size() == 13);
        List<CityMsgInfo> now = rows(list);
        assertEquals("我也来了", now.get(now.size() - 1).getChatContent());
    }

    @Test
    public void aNewUsersFirstCityRedPacketPaysTheNewUserGoldAndStaysOpenedWhenTheChatIsReopened() throws Exception {
        homeSignedIn();
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.city_chat_list_view);
        waitFor(() -> rows(list).size() > 0);
        settle();

        ActivityController<HBResultActivity> result = openRedPacket(chat, list, 9, true);
        JSONObject claim = server.received("v1.chat/collectHb").get(0);
        assertEquals("1", claim.getString("type"));
        // Row 9 holds id 12, the last of ids 3 to 12.
        assertEquals("12", claim.getString("hb_id"));
        assertEquals("1", claim.getString("click_ad"));
        // 3000 and half as much again for the ad tapped during the video.
        assertEquals("4500", text(result.get(), R.id.tv_hb_result));
        // The new-user gold flag is set once the first city packet is claimed.
        assertEquals(1, MyApp.userInitInfo.getUserInfo().getNewUserGold());

        tap(result.get().findViewById(R.id.layout_close_result));
        back(result, chat);
        idleSeconds(1);
        // 4500 gold at 10000 to the yuan reads 0.45元.
        assertEquals("0.45元", text(chat.get(), R.id.tv_account_money));
        // Half the packet went into the piggy bank, shown as it comes back.
        assertEquals("+2250", text(chat.get(), R.id.tv_piggy_gold));
        assertEquals(1, ChatTest.<CityMsgInfo>rows(list).get(9).getHbIsReceive());

        // Reopened by a user who is no longer new, the chat first shows its stored messages, with
        // the packet opened.
        back(chat, home);
        // Failing getMsg leaves the reopened chat with only its stored messages.
        server.failPath("v1.chat/getMsg");
        chat = openGroup(1, CityChatActivity.class);
        RecyclerView again = chat.get().findViewById(R.id.city_chat_list_view);
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 11, 12), cityIds(again));
        assertEquals(1, ChatTest.<CityMsgInfo>rows(again).get(9).getHbIsReceive());
    }

    @Test
    public void aDeviceTheServerFlagsGetsTheUnsafeDialogWhichClosesTheChat() throws Exception {
        homeSignedIn();
        // The server flags this device's id, so the next chat open gets the unsafe dialog.
        server.flagDevice(MyApp.imitatePhoneId);
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceUnSafeDialog);

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_config));
        assertTrue(chat.get().isFinishing());
        // Confirming also marks the main screen to finish.
        assertTrue(MyApp.isFinishMain);
    }

    // ---- sending

    @Test
    public void aSentMessageAppearsAtTheBottomAsTheUsersOwn() throws Exception {
        homeSignedIn();
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.city_chat_list_view);
        waitFor(() -> rows(list).size() > 0);

        send(chat.get(), "今晚一起猜歌吗");
        // Ten rows plus the user's own message make 11.
        waitFor(() -> rows(list).size() == 11);
        assertEquals("今晚一起猜歌吗", server.received("v1.chat/sendMsg").get(0).getString("msg"));
        CityMsgInfo mine = ChatTest.<CityMsgInfo>rows(list).get(10);
        assertEquals("今晚一起猜歌吗", mine.getChatContent());
        // The sent row is marked as the user's own and carries the user's face.
        assertEquals(1, mine.getIsSelf());
        assertEquals(MyApp.userInitInfo.getUserInfo().getFace(), mine.getFace());
    }

    @Test
    public void aMessageTheServerRefusesIsNotSentAndItsReasonIsShown() throws Exception {
        homeSignedIn();
        ActivityController<CityChatActivity> chat = openGroup(1, CityChatActivity.class);
        RecyclerView list = chat.get().findViewById(R.id.city_chat_list_view);
        waitFor(() -> rows(list).size() > 0);
        int pages = server.received("v1.chat/getMsg").size();

        // The server refuses this message with the toast below.
        send(chat.get(), "加微信带你赚钱");
        waitFor(() -> "内容含有敏感词汇，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        // A message of spaces only is refused as empty.
        send(chat.get(), "   ");
        waitFor(() -> "消息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Both refused messages reached the server, yet neither led to a reload or a new row.
        assertEquals(2, server.received("v1.chat/sendMsg").size());
        assertEquals(pages, server.received("v1.chat/getMsg").size());
        assertEquals(10, rows(list).size());
    }

    private static void send(Activity chat, String message) throws Exception {
        // The send button opens the input dialog, which holds the text field and its own send
        // button.
        tap(chat.findViewById(R.id.tv_user_send));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText(message);
        tap(input.findViewById(R.id.layout_send));
    }

    // ---- piggy bank

    @Test
    public void thePiggyBankShowsItsGoldClaimsItOnceAndThenWaitsForTomorrow() throws Exception {
        launchHome();
        View piggy = home.get().findViewById(R.id.iv_home_piggy);
        assertEquals(View.VISIBLE, piggy.getVisibility());
        tap(piggy);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PiggyDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The piggy bank holds 300 gold and can be claimed.
        assertEquals("300", ((TextView) dialog.findViewById(R.id.tv_piggy_gold)).getText().toString());
        assertEquals("立即领取", ((TextView) dialog.findViewById(R.id.tv_receive)).getText().toString());

        tap(dialog.findViewById(R.id.layout_receive));
        // Claiming closes the dialog at once.
        assertFalse(dialog.isShowing());
        waitFor(() -> "+300".equals(text(home.get(), R.id.tv_piggy_gold)));
        // 300 / 10000 = 0.03 yuan, since the account held nothing before.
        assertEquals("0.03元", text(home.get(), R.id.tv_account_money));

        tap(piggy);
        // The second open fetches the piggy data again, and the button now reads that the next
        // claim is tomorrow.
        waitFor(() -> server.received("v1.user/getCqgData").size() == 2 && dialog.isShowing());
        assertEquals("明日可领取", ((TextView) dialog.findViewById(R.id.tv_receive)).getText().toString());
        tap(dialog.findViewById(R.id.layout_receive));
        settle();
        // The second tap claims nothing: only one gold claim reached the server.
        assertEquals(1, server.received("v1.user/getCqgGold").size());
    }

    // ---- the switch-ad pattern on the result screen

    @Test
    public void theLastEntryOfTheSwitchAdPatternShowsTheAdOnTheResultScreen() throws Exception {
        launchHome();
        idleSeconds(5);
        // The count is taken after five seconds so shows from the home's start are not counted as
        // the result screen's.
        int shows = switchAdShows();
        // ad_tc_config "ABAA" five times: visit 20 reads the last 'A'.
        MMKV.defaultMMKV().encode("into_hb_result_count", 19);
        MMKV.defaultMMKV().encode("guide_step_num", 3);
        Intent intent = new Intent(home.get(), HBResultActivity.class).putExtra("type", 2);
        // The home is paused before the result screen is set up, as if that screen had been
        // started over it.
        home.pause();
        Robolectric.buildActivity(HBResultActivity.class, intent).setup();
        // A type 2 result screen sends a claim on its own.
        waitFor(() -> !server.received("v1.chat/collectHb").isEmpty());
        idleSeconds(2);
        waitFor(() -> switchAdShows() == shows + 1);
    }

    /**
     * Counts the ad logs with position switch_ad and type show.
     */
    private int switchAdShows() {
        int shows = 0;
        for (JSONObject log : server.received("v1.ad/addLog")) {
            if ("switch_ad".equals(log.getString("position")) && "show".equals(log.getString("type"))) {
                shows++;
            }
        }
        return shows;
    }
}
