/*
 * Runs the quick withdrawal of the cash screen end to end in Robolectric: choose the quick amount,
 * download and install an app through the shadow package manager, play it too briefly and then
 * long enough, and withdraw. The cash and task screens each have their own ActivityController, so
 * the test moves them through pause, stop, restart and resume as leaving and coming back would.
 * The server's required play time is cut to 2 seconds so both plays stay short.
 */
package com.melteto.ipuzzle;

import static com.melteto.ipuzzle.CashTest.adapter;
import static com.melteto.ipuzzle.CashTest.dialogTexts;
import static com.melteto.ipuzzle.CashTest.login;
import static com.melteto.ipuzzle.CashTest.tapAmount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.melteto.ipuzzle.ui.activity.CashActivity;
import com.melteto.ipuzzle.ui.activity.WellActivity;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** The download-quick amount, earned by downloading, installing and playing an app. */
public class WellTest extends AppTestBase {

    /**
     * The package the downloaded file is parsed as; play checks that the launch targets it.
     */
    private static final String PKG = "com.example.trygame";

    @Test
    public void aPlayTooShortIsToldSoAndALongEnoughOneEarnsTheQuickWithdrawal() throws Exception {
        server.setDlPlayTimes(2);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = login(false);
        tap(home.findViewById(R.id.layout_cash));
        // The cash screen gets its own controller so it can be stopped while the task screen runs
        // and restarted afterwards to reload its list.
        ActivityController<CashActivity> cashController = Robolectric.buildActivity(CashActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        CashActivity cash = cashController.get();
        waitFor(() -> adapter(cash).getItemCount() > 0);
        // Selects the 0.5 quick amount; the doCashOut body at the end must carry type 2 for it.
        tapAmount(cash, 2, 0.5);
        tap(cash.findViewById(R.id.layout_cash));
        Intent wellIntent = shadowOf(cash).getNextStartedActivity();
        cashController.pause().stop();
        ActivityController<WellActivity> controller = Robolectric.buildActivity(WellActivity.class, wellIntent).setup();
        WellActivity well = controller.get();
        assertTrue(texts(well.getWindow().getDecorView()).contains("快速提现0.5元"));

        // Download: what the device's package parser reads from the downloaded file.
        String apk = AppCommonUtil.getDiskCacheDir(well) + "/guess_red_quick_well_101.apk";
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.setPackageArchiveInfo(apk, info);
        tap(well.findViewById(R.id.layout_install_now));
        Intent install = waitForStarted(well);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows the download really wrote bytes before the install intent was
        // sent.
        assertTrue(new File(apk).length() > 0);

        // The installer installs it; the app's check, once a second, sees it.
        ComponentName main = new ComponentName(PKG, PKG + ".MainActivity");
        packages.installPackage(info);
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes the package launchable, which play needs when it taps
        // again and expects an intent for PKG.
        packages.addIntentFilterForActivity(main, launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> texts(well.getWindow().getDecorView()).contains("还差1步可提现0.5元"));

        // Back after 1 of the 2 seconds: too short, the server is not asked.
        play(controller, well, 1);
        waitFor(() -> dialogTexts().contains("试玩时间不足"));
        assertTrue(server.received("v1.cash_out/checkPlayCashOut").isEmpty());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.well_hint_dialog_config));

        // Played the 2 seconds: the server, which knows when the app was reported installed, agrees.
        play(controller, well, 2);
        waitFor(() -> dialogTexts().contains("恭喜完成任务"));
        assertTrue(dialogTexts().contains("0.5元奖励已到账，快去提现吧！"));
        // The check must name the download app by its id 101.
        assertEquals("101", server.received("v1.cash_out/checkPlayCashOut").get(0).getString("dl_app_id"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.well_hint_dialog_config));
        assertTrue(well.isFinishing());

        // Back on the cash screen the quick amount is paid out without touching the balance.
        cashController.restart().resume();
        // The second cashOutPage request is the one from the restart; the fifth list entry turning
        // payable (1) shows the play now counts.
        waitFor(() -> server.received("v1.cash_out/cashOutPage").size() >= 2 && adapter(cash).getData().get(4).getCanCash() == 1);
        tapAmount(cash, 2, 0.5);
        tap(cash.findViewById(R.id.layout_cash));
        waitFor(() -> dialogTexts().contains("申请成功"));
        List<com.alibaba.fastjson.JSONObject> cashOuts = server.received("v1.cash_out/doCashOut");
        assertEquals("2", cashOuts.get(0).getString("type"));
        assertEquals("101", cashOuts.get(0).getString("config_id"));
    }

    /**
     * Opens the app from the well screen, stays away for the seconds, and comes back. The app times
     * the play on the looper clock, the server on its own clock: both move on.
     */
    private static void play(ActivityController<WellActivity> controller, WellActivity well, int seconds) throws Exception {
        tap(well.findViewById(R.id.layout_install_now));
        Intent launch = waitForStarted(well);
        assertEquals(PKG, launch.getComponent().getPackageName());
        // Stopped as when the launched game covers the task screen, so the restart below is seen
        // as coming back.
        controller.pause().stop();
        // The sleep moves the wall clock and idleFor the looper clock by the same seconds; with
        // only one of them the play would look shorter to either the app or the server.
        Thread.sleep(seconds * 1000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first one found is kept in
        // the array, which the lambda can write to; both the activity and the application are
        // polled because the start may come from either.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
