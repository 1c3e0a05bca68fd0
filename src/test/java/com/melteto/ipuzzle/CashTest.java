/*
 * Each test logs in through login, optionally taking the new-user packet that funds the account
 * with 3000 gold. It opens the cash screen with openCash, picks a tile with tapAmount and taps the
 * withdraw button, then reads the dialogs, toasts, balance labels and the requests the server
 * recorded. The static helpers serve other tests too, and Answer lets a test call a presenter
 * directly and wait for its reply. Balances are in gold at 10000 to the yuan, so 3000 shows as
 * ≈0.30元.
 */
package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CashMoneyInfo;
import com.melteto.ipuzzle.presenter.ReceiveHbInfoPresenterImp;
import com.melteto.ipuzzle.presenter.SubmitCashInfoPresenterImp;
import com.melteto.ipuzzle.ui.activity.CashRecordActivity;
import com.melteto.ipuzzle.ui.adapter.CashMoneyItemAdapter;
import com.melteto.ipuzzle.ui.custom.GuideDownDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Withdrawing cash and the cash records, against the stand-in server's balance. */
public class CashTest extends AppTestBase {

    /** Logs the device in through the launcher and, with packet, takes the new user's red packet (3000 gold = 0.30 yuan). */
    static Activity login(boolean packet) throws Exception {
        // Waiting for user info first means the user id exists before any request that needs it.
        Activity home = launchToHome();
        waitFor(() -> MyApp.userInitInfo != null);
        if (packet) {
            boolean[] done = new boolean[1];
            // Calls the presenter directly with Answer as its view; done is set on success and on
            // error alike, so the wait ends either way.
            new ReceiveHbInfoPresenterImp(new Answer(done), home).receiveHbInfo(MyApp.userInitInfo.getUserInfo().getId(), 1, 0, 0);
            waitFor(() -> done[0]);
        }
        return home;
    }

    /** Opens the cash screen through the home's cash button and waits for the server's amounts. */
    static Activity openCash(Activity home) throws Exception {
        tap(home.findViewById(R.id.layout_cash));
        // Builds the cash screen from the intent the home recorded, since nothing starts it on its
        // own.
        Activity cash = start(shadowOf(home).getNextStartedActivity());
        // The list has items only once the server's amounts have arrived.
        waitFor(() -> adapter(cash).getItemCount() > 0);
        return cash;
    }

    static CashMoneyItemAdapter adapter(Activity cash) {
        return (CashMoneyItemAdapter) ((RecyclerView) cash.findViewById(R.id.cash_list_view)).getAdapter();
    }

    /**
     * Taps the amount tile of the given value (type 1 normal, 2 download-quick). The screen asks for
     * its amounts twice (initData and onResume): the looper runs before the list is laid out, not
     * between the layout and the tap, so a late answer cannot rebind the list under the tap.
     */
    static void tapAmount(Activity cash, int type, double amount) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = cash.findViewById(R.id.cash_list_view);
        // Measuring and laying out the list at 1080x4000 gives every tile a view holder;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<CashMoneyInfo> data = adapter(cash).getData();
        for (int i = 0; i < data.size(); i++) {
            // Exact double equality, so callers pass the same literal the list holds, such as 0.3.
            if (data.get(i).getType() == type && data.get(i).getAmount() == amount) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists the texts on the list so a missing tile shows what was there instead.
        throw new AssertionError("no tile " + amount + " in " + texts(list));
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list while no dialog is showing, so contains() checks simply fail until
        // one appears.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    /** Withdraws 0.30 with the server asking for the guide, and watches the guide's video, clicking the ad or not. */
    GuideDownDialog watchGuideVideo(Activity cash, boolean clickAd) throws Exception {
        // Makes the server answer the withdrawal by asking for the guide.
        server.setCashGuide(true);
        tapAmount(cash, 1, 0.3);
        tap(cash.findViewById(R.id.layout_cash));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GuideDownDialog);
        GuideDownDialog guide = (GuideDownDialog) ShadowDialog.getLatestDialog();
        tap(guide.findViewById(R.id.layout_config));
        ViewGroup decor = (ViewGroup) cash.getWindow().getDecorView();
        // The video is the last child added to the cash screen's decor view, a TextView labelled
        // "AD".
        TextView video = (TextView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("AD", video.getText().toString());
        if (clickAd) {
            // A click on that view counts as clicking the ad.
            video.performClick();
        }
        // Idles past the video's play time plus 500 ms so the video finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardAd.PLAY_MILLIS + 500));
        return guide;
    }

    /**
     * A view that only flags that the presenter answered.
     */
    static class Answer implements IBaseView<Object> {
        final boolean[] done;

        Answer(boolean[] done) {
            this.done = done;
        }

        public void showProgress() {
        }

        public void dismissProgress() {
        }

        public void loadDataError(Throwable throwable) {
            done[0] = true;
        }

        public void loadDataSuccess(Object o) {
            done[0] = true;
        }
    }

    @Test
    public void aWithdrawalWithinTheBalanceSucceedsLowersItAndShowsInTheRecords() throws Exception {
        Activity cash = openCash(login(true));
        List<Double> amounts = new ArrayList<>();
        for (CashMoneyInfo info : adapter(cash).getData()) amounts.add(info.getAmount());
        // The tiles keep the server's order, with 0.5 last.
        assertEquals(Arrays.asList(0.3, 1.0, 5.0, 10.0, 0.5), amounts);
        List<String> screen = texts(cash.getWindow().getDecorView());
        // 3000 gold is 3000 / 10000 = 0.30 yuan; the 0.3 tile is marked for new users.
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("3000", "≈0.30元", "0.3元", "新人专享")));
        tap(cash.findViewById(R.id.tv_cash_rule));
        // The rule text is the dialog's second text view.
        assertTrue(dialogTexts().toString(), dialogTexts().get(1).startsWith("1. 10000红包券=1元"));
        ShadowDialog.getLatestDialog().dismiss();

        tapAmount(cash, 1, 0.3);
        tap(cash.findViewById(R.id.layout_cash));
        waitFor(() -> dialogTexts().contains("申请成功"));
        // The 0.30 tile sends config_id 1 and type 1.
        assertEquals("1", server.received("v1.cash_out/doCashOut").get(0).getString("config_id"));
        assertEquals("1", server.received("v1.cash_out/doCashOut").get(0).getString("type"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_close));
        // The whole 3000 gold goes on the 0.30 withdrawal, leaving 0.
        waitFor(() -> texts(cash.getWindow().getDecorView()).contains("≈0.00元"));
        assertEquals(0, MyApp.userInitInfo.getUserInfo().getNowGold());

        tap(cash.findViewById(R.id.layout_cash_record));
        Activity records = start(shadowOf(cash).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.cash_record_list_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Lays out the records list so its row text can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> row = texts(list);
        assertTrue(row.toString(), row.contains("¥0.30元") && row.contains("审核中"));
        assertEquals(View.GONE, records.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void amountsPastTheBalanceAreRefusedByTheAppAndThenByTheServer() throws Exception {
        Activity cash = openCash(login(true));
        // 1.0 yuan is more than the 0.30 balance, so the app refuses before sending anything.
        tapAmount(cash, 1, 1.0);
        tap(cash.findViewById(R.id.layout_cash));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("v1.cash_out/doCashOut").isEmpty());

        // The same account withdraws the 0.30 elsewhere: this screen still shows the old balance.
        boolean[] done = new boolean[1];
        // Submits through the presenter directly, emptying the server balance while this screen
        // still shows 3000.
        new SubmitCashInfoPresenterImp(new Answer(done), cash).submitCash(MyApp.userInitInfo.getUserInfo().getId(), 1, 0, 1);
        waitFor(() -> done[0]);
        tapAmount(cash, 1, 0.3);
        tap(cash.findViewById(R.id.layout_cash));
        // The screen's stale balance lets the second request through; the server refuses it and a
        // dialog titled 提示 shows.
        waitFor(() -> server.received("v1.cash_out/doCashOut").size() == 2 && dialogTexts().contains("提示"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("余额不足，快去抢红包吧"));
    }

    @Test
    public void theRecordsOfAUserWhoNeverWithdrewShowTheEmptyView() throws Exception {
        // Without the packet, the account has no withdrawals at all.
        Activity cash = openCash(login(false));
        tap(cash.findViewById(R.id.layout_cash_record));
        Activity records = start(shadowOf(cash).getNextStartedActivity());
        waitFor(() -> records.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, records.findViewById(R.id.cash_record_list_view).getVisibility());
        // The records request carries the logged-in user's id.
        assertEquals(MyApp.userInitInfo.getUserInfo().getId(), server.received("v1.cash_out/getLog").get(0).getString("user_id"));
    }

    @Test
    public void whenTheServerAsksForTheGuideAVideoWithTheAdClickedAndTenSecondsSendTheWithdrawalAgain() throws Exception {
        Activity cash = openCash(login(true));
        GuideDownDialog guide = watchGuideVideo(cash, true);
        // Watching with the ad clicked reaches step 3 of 4, and no second withdrawal has been sent
        // yet.
        assertTrue(texts(guide.getWindow().getDecorView()).contains("完成以下4步，可立即提现(3/4)"));
        assertEquals(1, server.received("v1.cash_out/doCashOut").size());

        // Ten more seconds resend the withdrawal on their own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> dialogTexts().contains("申请成功"));
        assertFalse(guide.isShowing());
        List<JSONObject> sent = server.received("v1.cash_out/doCashOut");
        // The first request goes with yd_down 0, the resent one with yd_down 1.
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(sent.get(0).getString("yd_down"), sent.get(1).getString("yd_down")));
        assertEquals("1", sent.get(1).getString("config_id"));
        assertEquals("1", sent.get(1).getString("type"));
        waitFor(() -> texts(cash.getWindow().getDecorView()).contains("≈0.00元"));
    }

    @Test
    public void aGuideVideoWatchedWithoutClickingTheAdFailsStepTwoAndSendsNothing() throws Exception {
        Activity cash = openCash(login(true));
        GuideDownDialog guide = watchGuideVideo(cash, false);
        List<String> texts = texts(guide.getWindow().getDecorView());
        // Without the ad click, the guide stays at step 2 of 4 and offers a restart.
        assertTrue(texts.toString(), texts.contains("完成以下4步，可立即提现(2/4)") && texts.contains("重新开始"));
        RecyclerView steps = guide.findViewById(R.id.guide_step_list_view);
        ImageView stepTwoIcon = steps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_step_is_finish);
        // The second step's icon is the failure mark.
        assertEquals(R.mipmap.guide_step_fail, shadowOf(stepTwoIcon.getDrawable()).getCreatedFromResId());

        // Ten seconds later nothing has been resent and the balance is untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertTrue(guide.isShowing());
        assertEquals(1, server.received("v1.cash_out/doCashOut").size());
        assertEquals("≈0.30元", ((TextView) cash.findViewById(R.id.tv_account_money)).getText().toString());
    }
}
