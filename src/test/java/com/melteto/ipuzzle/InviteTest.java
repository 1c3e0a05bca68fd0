/*
 * Checks the invite button on the home screen. With storage mounted and the write permission
 * granted, the test waits until the home's first fragment has loaded the QR image and the user's
 * head, taps invite, and checks that one PNG poster was written and that both server pictures are
 * drawn on it. It then opens the share link, copies it, and checks the clipboard holds the
 * invitation link from the server. Without the permission no share dialog appears and the app's
 * own toast view shows the hint.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PathUtils;
import com.melteto.ipuzzle.ui.custom.ShareDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

public class InviteTest extends AppTestBase {

    /**
     * Returns the first showing ShareDialog among those Robolectric saw shown, or null when none
     * is showing.
     */
    private static ShareDialog shownShareDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShareDialog && dialog.isShowing()) {
                return (ShareDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Reads a field declared on the object's own class by reflection, private ones included; a
     * field declared only on a superclass is not found and fails the test.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fetches the picture from the server and takes its top-left pixel; the poster checks compare
     * it with the pixel at the centre of where the picture was drawn, so they hold only while
     * those two colours match.
     */
    private static int firstPixel(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    @Test
    public void inviteBuildsThePosterAndCopyingTheLinkPutsTheServersLinkOnTheClipboard() throws Exception {
        // The poster is written to external storage, which needs both the mounted state and the
        // write permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null && !server.received("v1.message/getList").isEmpty());
        String link = MyApp.userInitInfo.getInviteInfo().getInvitationLink();
        // The home fetches the head and the QR image as it loads; the user taps once they are in.
        Fragment main = ((FragmentActivity) home).getSupportFragmentManager().getFragments().get(0);
        // The poster is drawn from these two bitmaps, so the tap waits until both are loaded.
        waitFor(() -> field(main, "qrCodeBitmap") != null && field(main, "userHeadBitmap") != null);

        tap(home.findViewById(R.id.iv_invite));
        waitFor(() -> shownShareDialog() != null);
        ShareDialog dialog = shownShareDialog();
        // Only PNG files in the app's external pictures folder count; exactly one means a single
        // poster was written.
        File[] posters = new File(PathUtils.getExternalAppPicturesPath()).listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, posters.length);
        Bitmap poster = BitmapFactory.decodeFile(posters[0].getPath());
        assertEquals(1080, poster.getWidth());
        assertEquals(1920, poster.getHeight());
        // The QR image (272 px at 703,1536) and the head (170 px at 107,1631) are the server's pictures.
        assertEquals(firstPixel(MyApp.userInitInfo.getInviteInfo().getInviteImage()), poster.getPixel(703 + 136, 1536 + 136));
        assertEquals(firstPixel(MyApp.userInitInfo.getUserInfo().getFace()), poster.getPixel(107 + 85, 1631 + 85));

        // The link button shows the link panel with the invitation link from the user's init info.
        dialog.findViewById(R.id.iv_share_link).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_link).getVisibility());
        assertEquals(link, ((TextView) dialog.findViewById(R.id.tv_share_link)).getText().toString());
        dialog.findViewById(R.id.layout_copy_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(link.startsWith(server.baseUrl()));
    }

    @Test
    public void withoutStoragePermissionNoPosterIsMade() throws Exception {
        // No storage state or permission is set here, unlike the test above.
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);

        tap(home.findViewById(R.id.iv_invite));
        settle();

        assertNull(shownShareDialog());
        // The hint is shown in the app's own toast view, so the text is read from that view's text
        // field.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_custom_hint);
        assertEquals("授权存储权限后，才可生成海报哦!", toast.getText().toString());
    }
}
