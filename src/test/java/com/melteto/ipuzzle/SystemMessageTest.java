/*
 * Robolectric tests check the home's group list and the system-message screen against the messages
 * the test GameServer holds for the user. ask() posts JSON straight to the server, and the answer
 * gives the expected titles, which are then compared with the home row, the list screen and the
 * copy stored in MMKV. Before launching, a test sets umeng.wx.* system properties as the WeChat
 * user, and an @After hook clears them. The group row is tapped twice: first to bind WeChat, then
 * to open SystemInfoActivity.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melteto.ipuzzle.ui.activity.SystemInfoActivity;
import com.melteto.ipuzzle.ui.adapter.GroupListAdapter;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.tencent.mmkv.MMKV;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class SystemMessageTest extends AppTestBase {

    /**
     * Casts group_list_view's adapter; a different adapter type fails here with
     * ClassCastException.
     */
    static GroupListAdapter groups(Activity home) {
        return (GroupListAdapter) ((RecyclerView) home.findViewById(R.id.group_list_view)).getAdapter();
    }

    /** The row of the home's group list at a position, scrolled into view. */
    static View groupItem(Activity home, int position) {
        RecyclerView list = home.findViewById(R.id.group_list_view);
        list.scrollToPosition(position);
        // Measuring and laying out by hand at the list's current size makes RecyclerView bind the
        // row it scrolled to, so findViewHolderForAdapterPosition returns a holder instead of
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @After
    public void forgetTheWeChatUser() {
        // Runs after each test so the WeChat user set in one test does not carry into the next.
        for (String key : new String[]{"openid", "unionid", "name", "iconurl"}) {
            System.clearProperty("umeng.wx." + key);
        }
    }

    @Test
    public void theSystemMessagesGroupListsTheServersMessagesAndTheHomeShowsTheLatest() throws Exception {
        System.setProperty("umeng.wx.openid", "open-6");
        System.setProperty("umeng.wx.unionid", "union-6");
        System.setProperty("umeng.wx.name", "小六");
        System.setProperty("umeng.wx.iconurl", server.baseUrl() + "files/face-6.png");
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null && !server.received("v1.message/getList").isEmpty());
        // Asking the server directly for page 1 gives the expected data from the same source the
        // app reads.
        JSONArray held = ask(server, "v1.message/getList",
                new JSONObject().fluentPut("user_id", MyApp.userInitInfo.getUserInfo().getId()).fluentPut("page", "1"));
        // The last held message's title is what row 2 of the home list must show as the latest.
        String latest = held.getJSONObject(held.size() - 1).getString("title");
        waitFor(() -> latest.equals(groups(home).getData().get(2).getGroupMessage()));

        // The group is for WeChat users: the first tap asks to bind, the second opens the list.
        tap(groupItem(home, 2));
        View bind = ShadowDialog.getLatestDialog().findViewById(R.id.layout_bind_wx);
        tap(bind);
        // Binding is done once wx_is_login is stored as true and AppInfoUtils reports the user as
        // bound.
        waitFor(() -> MMKV.defaultMMKV().decodeBool("wx_is_login", false) && AppInfoUtils.userIsBindWx());
        tap(groupItem(home, 2));
        // Robolectric only records the started intent; start(next) is what actually opens the
        // screen.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SystemInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity list = start(next);
        // Runs main-looper tasks due within 200 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView view = list.findViewById(R.id.system_info_list_view);
        // Waits until every held message is in the adapter and the last dialog shown has been
        // closed.
        waitFor(() -> view.getAdapter().getItemCount() == held.size() && !ShadowDialog.getLatestDialog().isShowing());

        for (JSONObject request : server.received("v1.message/getList")) {
            assertEquals("1", request.getString("page"));  // the home's request as the list screen's
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < held.size(); i++) {
            titles.add(held.getJSONObject(i).getString("title"));
        }
        List<String> shown = texts(view);
        // texts(view) also returns labels that are not titles. retainAll keeps only titles, in
        // screen order, so the equality checks order as well as content.
        shown.retainAll(titles);
        assertEquals(titles, shown);
        // The list screen also stores the messages in MMKV under sys_message_list, in the same
        // order.
        assertEquals(titles, titlesOf(JSON.parseArray(MMKV.defaultMMKV().decodeString("sys_message_list"))));
    }

    /** The data the server answers on a path, asked of it directly. */
    static <T> T ask(GameServer server, String path, JSONObject request) throws Exception {
        // setDoOutput(true) with a written body makes HttpURLConnection send a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // Only the response's data member is returned, cast to T without a check, so a wrong T
            // fails with ClassCastException at the caller.
            return (T) JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
        }
    }

    /**
     * Takes the title of each element in order; every element must be a JSONObject.
     */
    private static List<String> titlesOf(JSONArray array) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            titles.add(((JSONObject) array.get(i)).getString("title"));
        }
        return titles;
    }
}
