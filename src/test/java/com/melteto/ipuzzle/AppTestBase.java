package com.melteto.ipuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.blankj.utilcode.util.SPUtils;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.ChatDBUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in game server on a free loopback port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The app's static state as the process starts; each test begins from it, as a new process would. */
    private static Map<Field, Object> processStart;

    protected GameServer server;

    @Before
    public void startServer() throws Exception {
        if (processStart == null) {
            processStart = new HashMap<>();
            for (Class<?> type : new Class<?>[]{MyApp.class, AppInfoUtils.class, ChatDBUtils.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        processStart.put(field, field.get(null));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> entry : processStart.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // The interstitial's manager and the event bus are statics of their own: a new process
        // starts with new ones, or the screens of earlier tests would still hear events.
        AdManager.adManager = null;
        AdManager.getInstance().initAdInfo();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // SPUtils keeps each preferences file it opened, with the values an earlier test stored.
        Field spFiles = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        spFiles.setAccessible(true);
        ((Map<?, ?>) spFiles.get(null)).clear();
        // The screens play sounds through MediaPlayer: on this host each source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = new GameServer(0);
        server.start();
        System.setProperty("ipuzzle.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, waiting for network threads in between. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Taps a view as a user who has not tapped for a while: the app drops a tap within a second of
     * the last one (AppCommonUtil.isNotFastClick), and ButterKnife's click listeners wake up again
     * only once the main looper has run.
     */
    static void tap(View view) throws Exception {
        Field last = AppCommonUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers already on their way arrive. */
    protected static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity the manifest marks as launcher, as a user's tap on the icon would, agrees
     * to the privacy dialog and follows the screens it opens until the home activity shows.
     */
    protected static Activity launchToHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(launch);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_config).performClick();
        return start(nextStarted(activity));
    }

    /** Waits for the next activity the given one starts. */
    static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the latest toast, the app's own toast view included. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView custom = view == null ? null : view.findViewById(R.id.tv_custom_hint);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the visible text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
