/*
 * Drives the update flows end to end. The tests cover the home's version check opening
 * VersionDialog, downloading the listed apk into the external cache and starting the package
 * installer, a failed download, a forced update, a closed service that stops the start at
 * StartDownDialog, and a current version that shows nothing. Each test sets the server's answer
 * first and launches through launchToHome or start. It then polls with waitFor for the dialog or
 * label the app produces and compares saved files byte for byte with what the server serves.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.melteto.ipuzzle.ui.custom.StartDownDialog;
import com.melteto.ipuzzle.ui.custom.VersionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

public class AppUpdateTest extends AppTestBase {

    /**
     * Scans every dialog recorded as shown and returns the first VersionDialog still showing, or
     * null. waitFor polls on that null.
     */
    private static VersionDialog shownVersionDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VersionDialog && dialog.isShowing()) {
                return (VersionDialog) dialog;
            }
        }
        return null;
    }

    /**
     * The id must name a TextView inside the dialog's window.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionOnTheServerIsShownDownloadedAndHandedToTheInstaller() throws Exception {
        // The third argument is the forced flag; aForcedUpdateCannotBePutOff passes true.
        server.setLatestVersion(2, "1.1.0", false);
        launchToHome();
        waitFor(() -> shownVersionDialog() != null);
        VersionDialog dialog = shownVersionDialog();
        // Asks the version endpoint directly, so the expected title and content come from the same
        // answer the app received.
        JSONObject version = SystemMessageTest.ask(server, "v1.common/version", new JSONObject());

        assertEquals("发现新版本 " + version.getString("version_num"), text(dialog, R.id.version_dialog_title));
        assertEquals(version.getString("update_content"), text(dialog, R.id.version_dialog_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.version_dialog_cancel).getVisibility());

        tap(dialog.findViewById(R.id.version_dialog_update));
        // The update button's own label turns to "立即安装" once the download has finished, so this
        // wait ends only after the file is written.
        waitFor(() -> text(dialog, R.id.version_dialog_update).equals("立即安装"));

        // The saved file is named after the listed version string.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "puzzle_red_1.1.0.apk");
        byte[] served;
        // Reads the served bytes back over HTTP so the saved apk can be compared byte for byte.
        try (InputStream in = new URL(version.getString("download_url")).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // The installer intent is started from the application, not from the home activity.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("puzzle_red_1.1.0.apk"));
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndInstallsNothing() throws Exception {
        server.setLatestVersion(2, "1.1.0", false);
        // Makes the apk download fail while the version answer still lists it.
        server.failPath("files/app-2.apk");
        launchToHome();
        waitFor(() -> shownVersionDialog() != null);
        VersionDialog dialog = shownVersionDialog();

        tap(dialog.findViewById(R.id.version_dialog_update));
        waitFor(() -> "下载异常".equals(toast()));

        // The button never reaches the install label, and no installer is started.
        assertNotEquals("立即安装", text(dialog, R.id.version_dialog_update));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aClosedServiceStopsTheStartAtTheDownloadOfTheListedAppAndInstallsIt() throws Exception {
        // The service notice is HTML that the dialog must show unchanged.
        server.closeService("<p>服务已停止，请下载新版</p>");
        Activity start = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Confirms the launcher's first dialog, which is what lets the start go on to the service
        // check.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_config));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StartDownDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.web_view);
        // The notice reaches the dialog's WebView through loadDataWithBaseURL.
        assertEquals("<p>服务已停止，请下载新版</p>", ((ShadowWebView) shadowOf(page)).getLastLoadDataWithBaseURL().data);

        tap(dialog.findViewById(R.id.layout_down));
        waitFor(() -> text(dialog, R.id.tv_down_progress_num).equals("立即安装"));

        // The number in the saved name matches the one in the served path, files/start-201.apk.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "start_down_201.apk");
        byte[] served;
        try (InputStream in = new URL(server.baseUrl() + "files/start-201.apk").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // The start opened no screen: the installer is the only thing it started.
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The start activity stays open behind the download dialog.
        assertFalse(start.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        server.setLatestVersion(3, "2.0.0", true);
        launchToHome();
        waitFor(() -> shownVersionDialog() != null);
        VersionDialog dialog = shownVersionDialog();

        // A forced update hides the cancel button.
        assertEquals(View.GONE, dialog.findViewById(R.id.version_dialog_cancel).getVisibility());
        // A full back press, down then up, is dispatched to the dialog itself.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theAppsOwnVersionOnTheServerShowsNoDialog() throws Exception {
        launchToHome();
        // Waits for both the version request and the user info, then settles, so the version
        // answer has been handled before the check.
        waitFor(() -> !server.received("v1.common/version").isEmpty() && MyApp.userInitInfo != null);
        settle();

        assertNull(shownVersionDialog());
    }
}
