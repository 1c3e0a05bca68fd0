/*
 * Starts the app from its launcher intent against the local GameServer and checks the home screen
 * in three cases. In the first, login succeeds and the home shows the server's user data. In the
 * second, the server fails the login and the home is left without user info or groups. In the
 * third, the device is flagged and the home shows the unsafe-device dialog, whose button finishes
 * the home. Each test gets a fresh server and app statics from AppTestBase, so the three cases
 * share nothing.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.custom.DeviceUnSafeDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

    @Test
    public void theLauncherReachesTheHomeLoggedInWithTheServersData() throws Exception {
        Activity home = launchToHome();
        // Waits until login has stored the user's info and the home has asked for its message
        // list, so every later assert sees loaded data.
        waitFor(() -> MyApp.userInitInfo != null && !server.received("v1.message/getList").isEmpty());
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.group_list_view)).getAdapter().getItemCount() > 0);

        assertTrue(home instanceof GuessMainActivity);
        // The screens draw their own top rows from the window's top: no action bar covers them.
        assertNull(((AppCompatActivity) home).getSupportActionBar());
        // Login identifies the device by the emulated phone id in MyApp, sent under imei_imitate.
        assertEquals(MyApp.imitatePhoneId, server.received("v1.user/imeiLogin").get(0).getString("imei_imitate"));
        String city = MyApp.userInitInfo.getUserInfo().getCityName();
        // The city group row is titled with the user's city name followed by a fixed suffix.
        assertTrue(texts(home.getWindow().getDecorView()).contains(city + "同城群"));
        // The balance shown is nowGold divided by exchangeRate, with two decimals, so 1234 gold at
        // a rate of 1000 shows "1.23元".
        double balance = MyApp.userInitInfo.getUserInfo().getNowGold() / (double) MyApp.userInitInfo.getExchangeRate();
        assertEquals(String.format("%.2f元", balance), ((TextView) home.findViewById(R.id.tv_account_money)).getText().toString());
    }

    @Test
    public void aLoginTheServerFailsLeavesTheHomeWithoutUserOrGroups() throws Exception {
        server.failPath("v1.user/imeiLogin");
        Activity home = launchToHome();
        waitFor(() -> !server.received("v1.user/imeiLogin").isEmpty());
        // settle gives any late answer time to arrive, so the nulls checked next are not just
        // early.
        settle();

        assertNull(MyApp.userInitInfo);
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.group_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void theHomeChecksTheDeviceWithItsSessionTokenAndAFlaggedOneGetsTheUnsafeDialog() throws Exception {
        // The server flags the id the app computes with getPesudoUniqueID.
        server.flagDevice(AppCommonUtil.getPesudoUniqueID());
        Activity home = launchToHome();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DeviceUnSafeDialog);

        // The safety check sends MyApp.aliYunToken as device_token; the next line rules out a
        // match on an empty token.
        assertEquals(MyApp.aliYunToken, server.received("v1.User/getUserSaf").get(0).getString("device_token"));
        assertTrue(MyApp.aliYunToken.length() > 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_config));
        assertTrue(home.isFinishing());
    }
}
