/*
 * Drives the app's WeChat sign-in and binding flows in Robolectric against the test base's server.
 * A fixed WeChat account is put into system properties before each test and removed after it. Each
 * test launches the app and taps through the login screen, the "my" tab, settings or the cash
 * screen. It then checks the request bodies the server recorded, the latest toast, the shown
 * nickname and the persisted login flags. The helpers must run in screen order: myTab needs the
 * home, logOut needs the view myTab returned, and bindInDialog needs a bind dialog already on
 * screen.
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
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.GuessSettingActivity;
import com.melteto.ipuzzle.ui.activity.LoginWxActivity;
import com.melteto.ipuzzle.ui.activity.PrivacyActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

public class WeChatLoginTest extends AppTestBase {

    /**
     * The nickname the tests expect unchanged in the login request, on the "my" tab, in settings
     * and in the stored user info.
     */
    private static final String NAME = "微信小明";

    @Before
    public void weChatUser() {
        // The assertions below expect these same values in the login and bind requests, so they
        // stand for the WeChat account each test signs in with; change both together.
        System.setProperty("umeng.wx.openid", "open-xm");
        System.setProperty("umeng.wx.unionid", "union-xm");
        System.setProperty("umeng.wx.name", NAME);
        System.setProperty("umeng.wx.iconurl", "http://127.0.0.1/xm.png");
    }

    @After
    public void noWeChatUser() {
        // System properties are global to the JVM, so each key is cleared here, or later tests in
        // the same process would still find a WeChat account.
        for (String key : new String[]{"openid", "unionid", "name", "iconurl"}) {
            System.clearProperty("umeng.wx." + key);
        }
    }

    /** The launcher as it runs after a logout: the WeChat login screen. */
    private static Activity launchAfterLogout() throws Exception {
        // With the flag false the launcher ends on the login screen, as the first test asserts.
        MMKV.defaultMMKV().encode("wx_is_login", false);
        return launchToHome();
    }

    /** Opens "my" tab of the home and returns its root view. */
    private static View myTab(Activity home) throws Exception {
        tap(home.findViewById(R.id.rb_my_info));
        // Callers keep this view: after a logout the same view is read again to check the guest
        // label.
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("my_fragment").getView();
    }

    private static String name(View my) {
        return ((TextView) my.findViewById(R.id.tv_user_name)).getText().toString();
    }

    /** Opens the settings from "my" tab and logs out there. */
    private static void logOut(View my) throws Exception {
        tap(my.findViewById(R.id.layout_setting));
        // Settings is its own activity; the "my" view stays valid for the checks after the logout.
        Activity settings = start(nextStarted((Activity) my.getContext()));
        tap(settings.findViewById(R.id.layout_login_out));
    }

    /** Taps the bind button of the bind dialog on show; the WeChat sign-in then runs. */
    private static void bindInDialog() throws Exception {
        // Takes the most recent dialog, so it must run right after the tap that opens the bind
        // dialog; the assertion fails early if that dialog is gone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.layout_bind_wx));
    }

    private Activity homeLoggedIn() throws Exception {
        Activity home = launchToHome();
        // Tests read MyApp.userInitInfo for the user id and the agreement url right after this, so
        // it waits for both startup results instead of assuming the home's requests are done.
        waitFor(() -> MyApp.userInitInfo != null && MyApp.xieyi != null);
        return home;
    }

    @Test
    public void weChatLoginWithTheAgreementTickedReachesTheHomeWithTheNickname() throws Exception {
        Activity login = launchAfterLogout();
        assertTrue(login instanceof LoginWxActivity);

        tap(login.findViewById(R.id.layout_wx_login));
        Activity home = start(nextStarted(login));

        assertTrue(home instanceof GuessMainActivity);
        // The first recorded imeiLogin must carry the WeChat unionid and nickname, showing the tap
        // logged in with the account and not only with the device.
        JSONObject sent = server.received("v1.user/imeiLogin").get(0);
        assertEquals("union-xm", sent.getString("unionid"));
        assertEquals(NAME, sent.getString("nickname"));
        assertEquals(1, MyApp.userInitInfo.getUserInfo().getBindWechat());
        assertEquals(NAME, name(myTab(home)));
        // The unionid is also kept in SPUtils; the logout test checks that this key is removed
        // again.
        assertEquals("union-xm", SPUtils.getInstance().getString("wx_union_id"));
    }

    @Test
    public void withTheAgreementUntickedTheAppRefusesBindingAndLogin() throws Exception {
        Activity home = homeLoggedIn();
        View my = myTab(home);
        logOut(my);
        tap(my.findViewById(R.id.layout_user_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The agreement box starts ticked (the first test binds without touching it), so one tap
        // unticks it.
        tap(dialog.findViewById(R.id.layout_check));
        tap(dialog.findViewById(R.id.layout_bind_wx));
        settle();

        assertEquals("请先阅读并同意隐私政策与服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The refusal happens before any network call: no bindWx body may reach the server.
        assertTrue(server.received("v1.User/bindWx").isEmpty());

        Activity relaunch = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Activity login = start(nextStarted(relaunch));
        assertTrue(login instanceof LoginWxActivity);
        tap(login.findViewById(R.id.layout_check));
        tap(login.findViewById(R.id.layout_wx_login));
        settle();

        assertEquals("请先阅读并同意隐私协议及政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The single imeiLogin is the one from homeLoggedIn; neither the relaunch nor the refused
        // tap may add another.
        assertEquals(1, server.received("v1.user/imeiLogin").size());
    }

    @Test
    public void bindingOnMyTabShowsTheBoundNickname() throws Exception {
        Activity home = homeLoggedIn();
        String id = MyApp.userInitInfo.getUserInfo().getId();
        View my = myTab(home);
        logOut(my);

        tap(my.findViewById(R.id.layout_user_info));
        bindInDialog();
        waitFor(() -> name(my).equals(NAME));

        JSONObject sent = server.received("v1.User/bindWx").get(0);
        // The bind must name the user the device login created, so the logout kept the same server
        // user.
        assertEquals(id, sent.getString("user_id"));
        assertEquals("union-xm", sent.getString("unionid"));
        assertEquals("open-xm", sent.getString("openid"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().decodeBool("wx_is_login", false));
    }

    @Test
    public void aWeChatBoundToAnotherDeviceIsRefusedOnMyTab() throws Exception {
        NetworkLayerTest.RecordingView otherDevice = new NetworkLayerTest.RecordingView();
        // Signs union-xm in from other device ids first and waits for its success, so the WeChat
        // account already belongs to another user when this device binds it.
        new UserInfoPresenterImp(otherDevice, RuntimeEnvironment.getApplication())
                .wxLogin("imei-other", "oaid-other", "imitate-other", "open-xm", "union-xm", "1001", "1", "ipuzzle", NAME, "");
        waitFor(() -> otherDevice.success != null);

        Activity home = homeLoggedIn();
        String id = MyApp.userInitInfo.getUserInfo().getId();
        View my = myTab(home);
        logOut(my);
        tap(my.findViewById(R.id.layout_user_info));
        bindInDialog();
        waitFor(() -> !server.received("v1.User/bindWx").isEmpty());
        settle();

        assertEquals("该微信已绑定其他设备，请更换", ShadowToast.getTextOfLatestToast());
        assertEquals("游客：" + id, name(my));
        assertFalse(MMKV.defaultMMKV().decodeBool("wx_is_login", true));
    }

    @Test
    public void theSettingsShowTheProfileAndTheAgreementAndLogoutReturnsMyTabToTheGuest() throws Exception {
        Activity login = launchAfterLogout();
        tap(login.findViewById(R.id.layout_wx_login));
        Activity home = start(nextStarted(login));
        waitFor(() -> MyApp.xieyi != null);
        String id = MyApp.userInitInfo.getUserInfo().getId();
        View my = myTab(home);

        tap(my.findViewById(R.id.layout_setting));
        Activity settings = start(nextStarted(home));
        assertTrue(settings instanceof GuessSettingActivity);
        List<String> profile = texts(settings.getWindow().getDecorView());
        assertTrue(profile.contains(NAME));
        assertTrue(profile.contains("ID：" + id));

        tap(settings.findViewById(R.id.layout_xieyi));
        Activity page = start(nextStarted(settings));
        assertTrue(page instanceof PrivacyActivity);
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(MyApp.userInitInfo.getAppConfig().getAgreement(), ((ShadowWebView) shadowOf(web)).getLastLoadedUrl());
        assertFalse(web.getSettings().getJavaScriptEnabled());

        tap(settings.findViewById(R.id.layout_login_out));

        // Logging out finishes settings, and the "my" view read before it already shows the guest
        // label with the same id.
        assertTrue(settings.isFinishing());
        assertEquals("游客：" + id, name(my));
        assertFalse(MMKV.defaultMMKV().decodeBool("wx_is_login", true));
        assertFalse(SPUtils.getInstance().contains("wx_union_id"));
    }

    @Test
    public void theSettingsOpenAsAGuestWhenTheDeviceLoginFailsAfterAnEarlierSignIn() throws Exception {
        // The flag claims an earlier WeChat sign-in, so the launcher goes to the home while the
        // failing imeiLogin leaves no user data.
        MMKV.defaultMMKV().encode("wx_is_login", true);
        server.failPath("v1.user/imeiLogin");
        Activity home = launchToHome();
        waitFor(() -> !server.received("v1.user/imeiLogin").isEmpty());
        settle();
        tap(myTab(home).findViewById(R.id.layout_setting));
        // Without a user from the server the settings nickname is the guest prefix with no id
        // after it.
        assertEquals("游客：", text(start(nextStarted(home)), R.id.tv_nick_name));
    }

    private static boolean shown(Activity home, String tag) {
        androidx.fragment.app.Fragment fragment = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && !fragment.isHidden();
    }

    @Test
    public void afterTheLogoutTheHomeShowsAndATabAsksForTheWeChatLoginUntilBound() throws Exception {
        Activity home = homeLoggedIn();
        logOut(myTab(home));
        assertTrue(shown(home, "main_fragment"));
        assertFalse(shown(home, "my_fragment"));

        tap(home.findViewById(R.id.rb_guess));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindWxDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(home, "guess_fragment"));
        // The tab bar must fall back to the home button so the checked tab matches the fragment
        // still on show.
        assertEquals(R.id.rb_home, ((RadioGroup) home.findViewById(R.id.tabs_group)).getCheckedRadioButtonId());

        bindInDialog();
        waitFor(() -> MMKV.defaultMMKV().decodeBool("wx_is_login", false));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NAME, MyApp.userInitInfo.getUserInfo().getNickname());
        tap(home.findViewById(R.id.rb_guess));
        assertTrue(shown(home, "guess_fragment"));
    }

    @Test
    public void bindingFromTheCashDialogReachesItsBindResult() throws Exception {
        Activity home = homeLoggedIn();
        View my = myTab(home);
        logOut(my);
        tap(my.findViewById(R.id.layout_account));
        Activity cash = start(nextStarted(home));
        waitFor(() -> !server.received("v1.cash_out/cashOutPage").isEmpty());
        settle();

        // Withdrawing as a guest brings up the bind dialog; binding there must give the same
        // result as on the "my" tab.
        tap(cash.findViewById(R.id.layout_cash));
        bindInDialog();
        waitFor(() -> !server.received("v1.User/bindWx").isEmpty());
        settle();

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKV.defaultMMKV().decodeBool("wx_is_login", false));
        assertEquals(NAME, MyApp.userInitInfo.getUserInfo().getNickname());
    }
}
