/*
 * Drives the task list and a game's detail screen through real activities against the local
 * GameServer. It opens the task page after binding WeChat from the home, then claims a task and
 * cashes it out, downloads a task's APK through Aria, and checks that answers wait for an
 * installed game played long enough. Choice and typed answers are checked last. The @Before here
 * adds storage stats, the INTERNET permission, WeChat profile properties and a case-insensitive
 * HTTP header map on top of AppTestBase's fresh app and server, and the @After undoes Aria's
 * receivers and those properties. Play time is simulated by moving back the launch time the app
 * stores per game package in SPUtils, so no test waits in real time. The helpers share the task
 * page's controller, kept in a field so a test can refresh the list after a detail finishes.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.AriaManager;
import com.arialyy.aria.core.inf.AbsReceiver;
import com.blankj.utilcode.util.SPUtils;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.presenter.AnswerResultPresenterImp;
import com.melteto.ipuzzle.ui.activity.GameDetailActivity;
import com.melteto.ipuzzle.ui.activity.ImageLookActivity;
import com.melteto.ipuzzle.ui.activity.MoreGameTaskActivity;
import com.melteto.ipuzzle.ui.custom.CashFailDialog;
import com.melteto.ipuzzle.ui.custom.CashSuccessDialog;
import com.melteto.ipuzzle.ui.custom.ZoomImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * The task list (claim, task cash-out) and a game's detail (its download through Aria, the play check
 * and the questions), driven through the screens against the stand-in server.
 */
@Config(qualifiers = "w360dp-h780dp")
public class MoreGamesTest extends AppTestBase {
    /**
     * The exact toast the detail shows for a wrong choice or typed answer, line break included, as
     * toast() returns it.
     */
    private static final String WRONG = "回答错误了哦，请打开应用\n仔细寻找答案";

    private Application app;
    /**
     * Set by each openTasks call so a test can pause and resume the same page later to make it
     * reload.
     */
    private ActivityController<MoreGameTaskActivity> taskPage;

    @Before
    public void device() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Enabled before any Aria download in this test and disabled in clear(), so only these
        // tests get the wrapped connections.
        AndroidHttpHeaders.enable();
        // the device's storage has room (Robolectric reports no free blocks for a path it does not know)
        ShadowStatFs.registerStats(app.getExternalCacheDir(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 50000, 50000);
        // granted at install; Robolectric does not grant a manifest's normal permissions by itself
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // The WeChat profile given as system properties for the binding done in openTasks; the
        // icon URL points at the test server so the avatar can be fetched.
        System.setProperty("umeng.wx.openid", "wx-open-8");
        System.setProperty("umeng.wx.unionid", "wx-union-8");
        System.setProperty("umeng.wx.name", "小八");
        System.setProperty("umeng.wx.iconurl", server.baseUrl() + "files/face-8.png");
    }

    @After
    public void clear() {
        // Aria lives for the JVM, past this test's application and the activity-lifecycle hook it set on the
        // first one; its receivers go here, as they would with the activities when the app's process ends.
        for (AbsReceiver receiver : AriaManager.getInstance().getReceiver().values()) {
            receiver.destroy();
        }
        // Emptied so the next test's activities do not share a receiver map with activities that
        // no longer exist.
        AriaManager.getInstance().getReceiver().clear();
        AndroidHttpHeaders.disable();
        // Clears each umeng.wx property that device() set.
        for (String key : new String[]{"openid", "unionid", "name", "iconurl"}) {
            System.clearProperty("umeng.wx." + key);
        }
    }

    @Test
    public void theTaskListShowsTheServersTasksAndAFinishedOneIsClaimedAndCashedOut() throws Exception {
        // openTasks returns only once the list has its two rows.
        ActivityController<MoreGameTaskActivity> page = openTasks();
        Activity tasks = page.get();
        RecyclerView list = tasks.findViewById(R.id.task_list_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // texts() walks a row in layout order: game name, description, top reward, button label.
        assertEquals(Arrays.asList("消消乐大冒险", "下载试玩2分钟，答对2题领奖励", "最高2元", "去完成"), texts(row(list, 0)));
        assertEquals(Arrays.asList("成语接龙", "下载试玩1分钟，答对2题领奖励", "最高3元", "去完成"), texts(row(list, 1)));

        // Row position 0 is the task with id 1: positions count from 0, task ids from 1.
        tap(row(list, 0).findViewById(R.id.layout_start));
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("task_info_id", 0));

        // Task 2 is finished on the server without opening its detail screen; the page learns of
        // it only when it reloads.
        finishTask2();
        // Pausing and resuming makes the page fetch its tasks again; the wait on the next line
        // sees the new label.
        page.pause().resume();
        waitFor(() -> texts(row(list, 1)).contains("领取"));
        tap(row(list, 1).findViewById(R.id.layout_start));
        Dialog claim = ShadowDialog.getLatestDialog();
        // The claim dialog shows task 2's reward, which the page's total shows next as 0.50.
        assertEquals("+0.5元", text(claim, R.id.task_cash_result_dialog_money));
        tap(claim.findViewById(R.id.task_cash_result_dialog_continue));
        waitFor(() -> texts(row(list, 1)).contains("已完成"));
        assertEquals("恭喜成功领取0.5元", toast());
        assertEquals("0.50", text(tasks, R.id.tv_task_total_money));

        // 0.50 is held, above the 0.3 minimum the next test hits, so the request goes to the
        // server.
        tap(tasks.findViewById(R.id.layout_task_cash));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CashSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("申请成功", text(done, R.id.tv_title));
        tap(done.findViewById(R.id.layout_config));
        // Closing the success dialog refreshes the page, which then shows nothing left to cash
        // out.
        waitFor(() -> "0.00".equals(text(tasks, R.id.tv_task_total_money)));
        assertEquals(1, server.received("v1.activity_cashout/doCashOut").size());
    }

    @Test
    public void theTaskPageRefusesCashOutBelowTheMinimumAndShowsTheFailDialogPastTheMoneyHeld() throws Exception {
        ActivityController<MoreGameTaskActivity> page = openTasks();
        Activity tasks = page.get();
        // With 0.00 held the page refuses on its own: a toast, and the check below shows no
        // request was sent.
        tap(tasks.findViewById(R.id.layout_task_cash));
        settle();
        assertEquals("余额不足，满0.3元可立即提现", toast());
        assertTrue(server.received("v1.activity_cashout/doCashOut").isEmpty());

        finishTask2();
        page.pause().resume();
        RecyclerView list = tasks.findViewById(R.id.task_list_view);
        waitFor(() -> texts(row(list, 1)).contains("领取"));
        tap(row(list, 1).findViewById(R.id.layout_start));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.task_cash_result_dialog_continue));
        waitFor(() -> texts(row(list, 1)).contains("已完成"));
        // Tapping a completed task again only toasts and opens no dialog.
        tap(row(list, 1).findViewById(R.id.layout_start));
        assertEquals("任务已完成", toast());

        tap(tasks.findViewById(R.id.layout_task_cash));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CashSuccessDialog);
        // the page's refresh after the payout fails, so it still shows the money just paid out
        server.failPath("v1.activity_cashout/taskPage");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_config));
        settle();
        assertEquals("0.50", text(tasks, R.id.tv_task_total_money));
        // The page still shows 0.50 from before the failed refresh, so it sends a second
        // doCashOut; the money has already been paid out and the fail dialog opens.
        tap(tasks.findViewById(R.id.layout_task_cash));
        waitFor(() -> server.received("v1.activity_cashout/doCashOut").size() == 2);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CashFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现失败"));
    }

    @Test
    public void aGamesDetailDownloadsItsApkThroughAriaAndRightAnswersFinishTheTask() throws Exception {
        // The server asks for one minute of play here, so the single 60 s play below is enough.
        server.setTaskPlayTimes(1);
        // Storage is granted before the detail opens; without it the detail asks and closes, as
        // the last test shows.
        grantStorage();
        ActivityController<GameDetailActivity> controller = openDetail(1);
        GameDetailActivity detail = controller.get();
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("消消乐大冒险", "游戏首页的主色调是什么？", "A、红色", "B、蓝色", "C、绿色")));
        assertEquals("", text(detail, R.id.tv_sign_money));

        // Aria stores the download in the external cache under the task id, here 1.apk.
        File apk = new File(detail.getExternalCacheDir(), "1.apk");
        waitFor(() -> "下载完成".equals(toast()));
        // The file must match byte for byte what the server sends for the same URL.
        assertArrayEquals(fetch(server.baseUrl() + "files/task-1.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals("开始任务", text(detail, R.id.tv_common_txt));
        // The first action report, type 1, follows the finished download.
        waitFor(() -> actionTypes().equals(Arrays.asList("1")));
        // After the download the app opens the package installer for the APK.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // The first question's hint image opens the image viewer with the server's image URL.
        tap(detail.findViewById(R.id.iv_game_one_hit));
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(server.baseUrl() + "files/tips-11.png", look.getStringExtra("image_show"));
        ImageLookActivity lookActivity = Robolectric.buildActivity(ImageLookActivity.class, look).setup().get();
        ZoomImageView zoom = lookActivity.findViewById(R.id.iv_zoom);
        waitFor(() -> zoom.getDrawable() instanceof BitmapDrawable);

        // Stopping and restarting the detail around the install acts like the user coming back
        // from the installer; that return is reported as type 2.
        controller.pause().stop();
        installGame("com.example.xiaoxiaole");
        controller.restart().resume();
        waitFor(() -> actionTypes().equals(Arrays.asList("1", "2")));
        playFromGuide(controller, 60_000);
        assertEquals("感谢体验，可以答题赚钱啦", toast());
        // the game launched (3) and the user back from it (2), sent one after the other
        waitFor(() -> actionTypes().size() == 4);
        // Sorted because the two reports may reach the server in either order.
        assertEquals(Arrays.asList("2", "3"), actionTypes().subList(2, 4).stream().sorted().collect(Collectors.toList()));

        RecyclerView options = detail.findViewById(R.id.question_option_list_view);
        // Option position 1 is the right answer, sent with question id 11 and the option's text.
        tap(row(options, 1));
        waitFor(() -> "回答正确，下一题".equals(toast()));
        JSONObject first = server.received("v1.Dati/answerSubmit").get(0);
        assertEquals("11", first.getString("question_id"));
        assertEquals("蓝色", first.getString("answer"));
        // The detail waits a second before showing the second question, a typed one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_question_two).getVisibility());
        assertEquals("第一关有几颗星星？（填数字）", text(detail, R.id.tv_two_title));

        ((EditText) detail.findViewById(R.id.et_question_input)).setText("3");
        tap(detail.findViewById(R.id.iv_config_input));
        waitFor(() -> "回答正确，获得奖励~".equals(toast()));
        // The completion dialog shows a second after the last right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("任务完成", text(done, R.id.tv_title));
        tap(done.findViewById(R.id.layout_config));
        // Closing the dialog finishes the detail, after exactly two submits, one for each
        // question.
        assertTrue(detail.isFinishing());
        assertEquals(2, server.received("v1.Dati/answerSubmit").size());
        // The task page opened by openDetail reloads and now offers task 1 for claiming.
        taskPage.pause().resume();
        RecyclerView list = taskPage.get().findViewById(R.id.task_list_view);
        waitFor(() -> texts(row(list, 0)).contains("领取"));
    }

    @Test
    public void aChoiceCountsOnlyOnceTheGameIsInstalledAndPlayedAndOnlyTheRightOne() throws Exception {
        // Two minutes are needed here: 0 s, then 70 s, is too little, and adding 50 s more reaches
        // 120 s.
        server.setTaskPlayTimes(2);
        grantStorage();
        ActivityController<GameDetailActivity> controller = openDetail(2);
        GameDetailActivity detail = controller.get();
        RecyclerView options = detail.findViewById(R.id.question_option_list_view);
        waitFor(() -> "下载完成".equals(toast()));
        // Consumes the installer intent the download opened, so the guide's own intent below is
        // read next.
        shadowOf(app).getNextStartedActivity();

        // A choice made before the game is installed and played is ignored; the check at the end
        // of this block shows nothing was sent.
        tap(row(options, 2));
        // With the game not yet installed, the guide's highlight opens the installer again instead
        // of the game.
        guide(detail).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        controller.pause().stop();
        installGame("com.example.chengyu");
        controller.restart().resume();
        // Coming back after 0 ms of play counts no time.
        playFromGuide(controller, 0);
        assertEquals("时长不够，继续体验一下噢", toast());
        tap(row(options, 2));
        playFromGuide(controller, 70_000);
        assertEquals("时长不够，继续体验一下噢", toast());
        // coming back again without playing adds no time
        ShadowToast.reset();
        controller.pause().stop().restart().resume();
        assertEquals("时长不够，继续体验一下噢", toast());
        tap(row(options, 2));
        // 70 s plus 50 s gives the 120 s set above, and the screen now lets answers through.
        playFromGuide(controller, 50_000);
        assertEquals("感谢体验，可以答题赚钱啦", toast());
        assertTrue(server.received("v1.Dati/answerSubmit").isEmpty());

        tap(row(options, 1));
        // A wrong choice is refused on the device; after settle, still no submit has reached the
        // server.
        assertEquals(WRONG, toast());
        settle();
        assertTrue(server.received("v1.Dati/answerSubmit").isEmpty());
        tap(row(options, 2));
        waitFor(() -> "回答正确，下一题".equals(toast()));
        // The right choice sends the option's text as the answer.
        assertEquals("小狗", server.received("v1.Dati/answerSubmit").get(0).getString("answer"));
    }

    @Test
    public void aTypedAnswerMustEqualTheTextOrLieStrictlyInsideTheRange() throws Exception {
        grantStorage();
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        // The first question of each task is answered through the presenter, so each detail opens
        // directly on its typed second question.
        answer(1, 11, "蓝色");
        answer(2, 21, "小狗");
        // Both games are installed so the guide launches them instead of the installer.
        installGame("com.example.xiaoxiaole");
        installGame("com.example.chengyu");

        ActivityController<GameDetailActivity> rangeDetail = openDetailDirectly(1);
        GameDetailActivity range = rangeDetail.get();
        assertEquals(View.GONE, range.findViewById(R.id.layout_question_one).getVisibility());
        assertEquals("第一关有几颗星星？（填数字）", text(range, R.id.tv_two_title));
        tap(range.findViewById(R.id.iv_config_input));
        // An empty input is refused before any play check.
        assertEquals("请输入答案", toast());
        // a typed answer waits until the game has been played long enough (2 minutes)
        ((EditText) range.findViewById(R.id.et_question_input)).setText("5");
        tap(range.findViewById(R.id.iv_config_input));
        // Before any play the screen refuses with its own toast, different from the too-short one.
        assertEquals("别急着答题，先去寻找\n答案吧！", toast());
        tap(range.findViewById(R.id.layout_common_start));
        // 60 s is half of the two minutes; the next tap gets the too-short toast.
        playFromGuide(rangeDetail, 60_000);
        tap(range.findViewById(R.id.iv_config_input));
        assertEquals("时长不够，继续体验一下噢", toast());
        tap(range.findViewById(R.id.layout_common_start));
        playFromGuide(rangeDetail, 60_000);
        assertEquals("感谢体验，可以答题赚钱啦", toast());
        settle();
        // Still only the two submits made by answer(): reaching the play time sends no answer.
        assertEquals(2, server.received("v1.Dati/answerSubmit").size());
        // Each of these is refused with the wrong-answer toast and sends nothing; the count of 4
        // at the end confirms it.
        for (String wrong : new String[]{"2", "6", "7", "五"}) {
            ((EditText) range.findViewById(R.id.et_question_input)).setText(wrong);
            tap(range.findViewById(R.id.iv_config_input));
            // The first argument is the failure message, so a failing run names the value that was
            // accepted.
            assertEquals(wrong, WRONG, toast());
        }
        ((EditText) range.findViewById(R.id.et_question_input)).setText("5");
        tap(range.findViewById(R.id.iv_config_input));
        waitFor(() -> "回答正确，获得奖励~".equals(toast()));

        ActivityController<GameDetailActivity> textDetail = openDetailDirectly(2);
        GameDetailActivity text = textDetail.get();
        tap(text.findViewById(R.id.layout_common_start));
        playFromGuide(textDetail, 60_000);
        ((EditText) text.findViewById(R.id.et_question_input)).setText("豆");
        tap(text.findViewById(R.id.iv_config_input));
        assertEquals(WRONG, toast());
        ((EditText) text.findViewById(R.id.et_question_input)).setText("豆豆");
        tap(text.findViewById(R.id.iv_config_input));
        waitFor(() -> "回答正确，获得奖励~".equals(toast()));

        List<JSONObject> sent = server.received("v1.Dati/answerSubmit");
        // Four submits: the two made through answer(), then the two typed answers, in that order.
        assertEquals(4, sent.size());
        assertEquals("5", sent.get(2).getString("answer"));
        assertEquals("豆豆", sent.get(3).getString("answer"));
    }

    @Test
    public void withoutTheStoragePermissionTheDetailAsksAndClosesWhenItIsRefused() throws Exception {
        launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        // No storage permission was granted in this test, so the detail opens its permission card
        // at once.
        GameDetailActivity detail = (GameDetailActivity) start(new Intent(app, GameDetailActivity.class).putExtra("task_info_id", 1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // The card's button leads to a permission request that stays denied here; the detail then
        // finishes without asking the server for the game's info.
        tap(card.findViewById(R.id.layout_config));
        settle();
        assertTrue(detail.isFinishing());
        assertTrue(server.received("v1.Dati/getInfo").isEmpty());
    }

    // ---- helpers

    /** Home, WeChat bound from the home screen's dialog (the page's entry asks for it), then the task page. */
    private ActivityController<MoreGameTaskActivity> openTasks() throws Exception {
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        RecyclerView groups = home.findViewById(R.id.group_list_view);
        // The home lists four groups, and the fourth row is the entry to the task page.
        waitFor(() -> groups.getAdapter().getItemCount() == 4);
        // The first tap opens the bind dialog because the user is not yet bound to WeChat; the
        // second tap below opens the page.
        tap(row(groups, 3));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_bind_wx));
        waitFor(() -> MyApp.userInitInfo.getUserInfo().getBindWechat() == 1);
        tap(row(groups, 3));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreGameTaskActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the home started and kept in taskPage, so tests can pause and
        // resume this same page later.
        taskPage = Robolectric.buildActivity(MoreGameTaskActivity.class, intent).setup();
        waitFor(() -> ((RecyclerView) taskPage.get().findViewById(R.id.task_list_view)).getAdapter().getItemCount() == 2);
        return taskPage;
    }

    private ActivityController<GameDetailActivity> openDetail(int row) throws Exception {
        Activity tasks = openTasks().get();
        // row is the task's 1-based number, turned into the list's 0-based position.
        tap(row((RecyclerView) tasks.findViewById(R.id.task_list_view), row - 1).findViewById(R.id.layout_start));
        ActivityController<GameDetailActivity> controller =
                Robolectric.buildActivity(GameDetailActivity.class, shadowOf(tasks).getNextStartedActivity()).setup();
        // Returns only once the title holds more than two characters.
        waitFor(() -> ((TextView) controller.get().findViewById(R.id.tv_game_title)).getText().length() > 2);
        return controller;
    }

    private ActivityController<GameDetailActivity> openDetailDirectly(int taskId) throws Exception {
        // The count taken before building the detail lets the wait see this detail's own request,
        // even after earlier details made theirs.
        int before = server.received("v1.Dati/getInfo").size();
        ActivityController<GameDetailActivity> detail = Robolectric.buildActivity(GameDetailActivity.class,
                new Intent(app, GameDetailActivity.class).putExtra("task_info_id", taskId)).setup();
        waitFor(() -> server.received("v1.Dati/getInfo").size() > before
                && ((TextView) detail.get().findViewById(R.id.tv_game_title)).getText().length() > 2);
        return detail;
    }

    /** Taps the start guide's highlighted area, which launches the game, plays it for a while (its stored launch time moved back) and comes back. */
    private void playFromGuide(ActivityController<GameDetailActivity> controller, long millis) throws Exception {
        // The highlight launches the game's launcher activity, as the two asserts below check.
        guide(controller.get()).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(Intent.CATEGORY_LAUNCHER, launch.getCategories().iterator().next());
        // The detail is stopped while the game runs, as when the user leaves the app.
        controller.pause().stop();
        String game = launch.getComponent().getPackageName();
        // The launch time stored under the package name moves back by millis, so on resume the
        // detail counts that much play; with 60000 a stored t becomes t − 60000, one minute.
        SPUtils.getInstance().put(game, SPUtils.getInstance().getLong(game) - millis);
        // Reset so toast() after this call returns only what the resume shows.
        ShadowToast.reset();
        controller.restart().resume();
    }

    /** The highlighted area of the guide overlay shown over the activity, or null. */
    private static View guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay is added last to the decor view; a top child that holds android.R.id.content
        // is the activity's own content, so no guide is shown.
        View top = decor.getChildAt(decor.getChildCount() - 1);
        if (!(top instanceof ViewGroup) || top.findViewById(android.R.id.content) != null) {
            return null;
        }
        ViewGroup overlay = (ViewGroup) top;
        // The highlighted area is the overlay's last child.
        return overlay.getChildAt(overlay.getChildCount() - 1);
    }

    private List<String> actionTypes() {
        // The type of each actionReport in the order the server received them.
        return server.received("v1.Dati/actionReport").stream().map(r -> r.getString("type")).collect(Collectors.toList());
    }

    /** The user grants storage; the platform counts READ as granted with WRITE (Aria checks both). */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The system installs a package (with its launcher activity), as the installer does for a downloaded APK. */
    private void installGame(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The package is installed with a launcher activity and a MAIN/LAUNCHER filter, so the
        // launch intent for the package resolves.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Answers task 2's questions as its detail screen sends them, through the screen's presenter. */
    private void finishTask2() throws Exception {
        answer(2, 21, "小狗");
        answer(2, 22, "豆豆");
    }

    private void answer(int taskId, int questionId, String answer) throws Exception {
        // Counts the submits first and then waits for one more, so only this call's request is
        // waited for.
        int before = server.received("v1.Dati/answerSubmit").size();
        // The presenter needs a view; this one ignores every callback.
        IBaseView<Object> view = new IBaseView<Object>() {
            public void showProgress() { }
            public void dismissProgress() { }
            public void loadDataError(Throwable throwable) { }
            public void loadDataSuccess(Object o) { }
        };
        // Needs MyApp.userInitInfo, so login must have finished before any answer() call.
        new AnswerResultPresenterImp(view, app).answerSubmit(MyApp.userInitInfo.getUserInfo().getId(),
                "" + taskId, "" + questionId, answer);
        waitFor(() -> server.received("v1.Dati/answerSubmit").size() > before);
        settle();
    }

    /** A row of a list, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measured and laid out at the list's own size so the holder for the scrolled-to position
        // exists; row() returns null if it still does not.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** A user's tap, with the toasts of earlier taps forgotten. */
    static void tap(View view) throws Exception {
        // Hides AppTestBase.tap inside this class; with the toasts cleared, toast() returns null
        // unless this tap showed one.
        ShadowToast.reset();
        AppTestBase.tap(view);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The latest toast's text, also for the app's toasts with their own view. */

    private static byte[] fetch(String url) throws IOException {
        // Goes through the same URL handler as Aria, wrapped while enabled, and reads until read
        // returns no more bytes.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Android's HttpURLConnection gives its header map with names in any case ("Content-Length" finds the
     * JDK server's "Content-length"); the JVM's does not, and Aria reads the file length from that map. While
     * enabled (per test), http connections get Android's header map; the JVM's handler does the rest.
     */
    static final class AndroidHttpHeaders {
        /**
         * URL.setURLStreamHandlerFactory may be called only once per JVM, so the factory is set
         * once, guarded by installed, and this system property switches the wrapping on and off
         * per test.
         */
        private static final String SWITCH = "ipuzzle.test.androidHttpHeaders";
        private static boolean installed;

        static synchronized void enable() throws IOException {
            if (!installed) {
                // Built before the factory is set, so base keeps the JVM's own http handler. A URL
                // made against it with the same protocol reuses that handler, and the connection
                // opens without coming back into this factory.
                URL base = new URL("http://127.0.0.1/");
                // Returning null for any other protocol leaves it to the JVM's default handler.
                URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL u) throws IOException {
                        return wrap(new URL(base, u.toExternalForm()).openConnection());
                    }

                    @Override
                    protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
                        return wrap(new URL(base, u.toExternalForm()).openConnection(proxy));
                    }

                    @Override
                    protected int getDefaultPort() {
                        // Used for http URLs that name no port.
                        return 80;
                    }
                });
                installed = true;
            }
            System.setProperty(SWITCH, "true");
        }

        static void disable() {
            System.clearProperty(SWITCH);
        }

        private static URLConnection wrap(URLConnection connection) {
            // With the switch off, the JVM's connection is returned unwrapped.
            return Boolean.getBoolean(SWITCH) ? new Connection((HttpURLConnection) connection) : connection;
        }

        /**
         * Passes every call to the JVM's connection c, except getHeaderFields.
         */
        private static final class Connection extends HttpURLConnection {
            private final HttpURLConnection c;

            Connection(HttpURLConnection c) {
                super(c.getURL());
                this.c = c;
            }

            @Override public Map<String, List<String>> getHeaderFields() {
                // The case-insensitive order makes "Content-Length" find "Content-length".
                // nullsFirst keeps the status line, which the JDK's map stores under a null key.
                // Names that differ only in case collapse to one entry, keeping the later value.
                Map<String, List<String>> map = new TreeMap<>(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
                map.putAll(c.getHeaderFields());
                // Unmodifiable, like the map the JDK's connection returns.
                return Collections.unmodifiableMap(map);
            }
            @Override public void connect() throws IOException { c.connect(); }
            @Override public void disconnect() { c.disconnect(); }
            @Override public boolean usingProxy() { return c.usingProxy(); }
            @Override public void setConnectTimeout(int timeout) { c.setConnectTimeout(timeout); }
            @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
            @Override public void setReadTimeout(int timeout) { c.setReadTimeout(timeout); }
            @Override public int getReadTimeout() { return c.getReadTimeout(); }
            @Override public URL getURL() { return c.getURL(); }
            @Override public int getContentLength() { return c.getContentLength(); }
            @Override public long getContentLengthLong() { return c.getContentLengthLong(); }
            @Override public String getContentType() { return c.getContentType(); }
            @Override public String getContentEncoding() { return c.getContentEncoding(); }
            @Override public long getExpiration() { return c.getExpiration(); }
            @Override public long getDate() { return c.getDate(); }
            @Override public long getLastModified() { return c.getLastModified(); }
            @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
            @Override public int getHeaderFieldInt(String name, int def) { return c.getHeaderFieldInt(name, def); }
            @Override public long getHeaderFieldLong(String name, long def) { return c.getHeaderFieldLong(name, def); }
            @Override public long getHeaderFieldDate(String name, long def) { return c.getHeaderFieldDate(name, def); }
            @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
            @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
            @Override public Object getContent() throws IOException { return c.getContent(); }
            @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
            @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
            @Override public InputStream getErrorStream() { return c.getErrorStream(); }
            @Override public void setDoInput(boolean doInput) { c.setDoInput(doInput); }
            @Override public boolean getDoInput() { return c.getDoInput(); }
            @Override public void setDoOutput(boolean doOutput) { c.setDoOutput(doOutput); }
            @Override public boolean getDoOutput() { return c.getDoOutput(); }
            @Override public void setAllowUserInteraction(boolean allow) { c.setAllowUserInteraction(allow); }
            @Override public boolean getAllowUserInteraction() { return c.getAllowUserInteraction(); }
            @Override public void setUseCaches(boolean useCaches) { c.setUseCaches(useCaches); }
            @Override public boolean getUseCaches() { return c.getUseCaches(); }
            @Override public void setIfModifiedSince(long since) { c.setIfModifiedSince(since); }
            @Override public long getIfModifiedSince() { return c.getIfModifiedSince(); }
            @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
            @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
            @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
            @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
            @Override public void setFixedLengthStreamingMode(int length) { c.setFixedLengthStreamingMode(length); }
            @Override public void setFixedLengthStreamingMode(long length) { c.setFixedLengthStreamingMode(length); }
            @Override public void setChunkedStreamingMode(int chunk) { c.setChunkedStreamingMode(chunk); }
            @Override public void setInstanceFollowRedirects(boolean follow) { c.setInstanceFollowRedirects(follow); }
            @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
            @Override public void setRequestMethod(String method) throws java.net.ProtocolException { c.setRequestMethod(method); }
            @Override public String getRequestMethod() { return c.getRequestMethod(); }
            @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
            @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
            @Override public java.security.Permission getPermission() throws IOException { return c.getPermission(); }
            @Override public String toString() { return c.toString(); }
        }
    }
}
