/*
 * Shows a city chat feed whose messages come from a presenter page by page, are saved to a local
 * database, and are revealed one row at a time by a timer that reads the next row by an index kept
 * in MMKV. Tapping an unreceived red-packet message opens a dialog. Its open action checks the
 * network, then plays a reward video. When the video closes with a verified reward, the dialog is
 * told to turn its result, and onResume marks the message received. Banner and reward-video ads
 * load through the mediation SDK once its config is ready, and local click counting can stop
 * further loads. Every presenter result returns through loadDataSuccess and is dispatched by type,
 * while guide overlays, a low-population prompt with a 20-minute countdown, piggy-bank gold and a
 * device risk check hang off the same callbacks.
 */
package com.melteto.ipuzzle.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.binioter.guideview.g_2;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanConfig;
import com.melteto.ipuzzle.bean.CityMsgInfoRet;
import com.melteto.ipuzzle.bean.GuideConfig;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.bean.MessageInfoRet;
import com.melteto.ipuzzle.bean.PiggyInfoRet;
import com.melteto.ipuzzle.bean.ReceiveHbInfoRet;
import com.melteto.ipuzzle.bean.RiskInfoRet;
import com.melteto.ipuzzle.bean.sql.ChatDB;
import com.melteto.ipuzzle.bean.sql.CityMsgInfo;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.CityMsgInfoPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.MessageInfoPresenterImp;
import com.melteto.ipuzzle.presenter.PiggyInfoPresenterImp;
import com.melteto.ipuzzle.presenter.RiskInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.CityMsgInfoAdapter;
import com.melteto.ipuzzle.ui.custom.CashComponent;
import com.melteto.ipuzzle.ui.custom.ChatHBDialog;
import com.melteto.ipuzzle.ui.custom.DeviceUnSafeDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.LowPopulationDialog;
import com.melteto.ipuzzle.ui.custom.NewHBComponent;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.ui.custom.PiggyDialog;
import com.melteto.ipuzzle.ui.custom.SendMessageDialog;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.ChatDBUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.melteto.ipuzzle.utils.TimeCommonUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * Activity for one city's chat room. It is the view for five presenters and the listener for five
 * dialogs, so every dialog button and every network reply comes back into this class.
 */
@SuppressLint("NonConstantResourceId")
public class CityChatActivity extends BaseActivity implements IBaseView, ChatHBDialog.ChatHBListener,
        SendMessageDialog.SendMessageListener, LowPopulationDialog.AddPopulationListener,
        PiggyDialog.PiggyReceiveListener, DeviceUnSafeDialog.DeviceListener {

    public static final String TAG = "CityChatActivity";
    /**
     * Default delay in milliseconds before the switch ad. isAllowShowAd overwrites it with the
     * configured seconds times 1000, so a config value of 5 gives 5000 ms.
     */
    public int AD_DELAY_TIME = 3000;

    @BindView(R.id.load_view)
    LottieAnimationView loadView;
    @BindView(R.id.layout_piggy_wrapper)
    FrameLayout mPiggyWrapperLayout;
    @BindView(R.id.layout_cash)
    FrameLayout mCashLayout;
    @BindView(R.id.layout_ad)
    FrameLayout mAdLayout;
    @BindView(R.id.city_chat_list_view)
    RecyclerView mChatInfoListView;
    @BindView(R.id.layout_add_piggy)
    LinearLayout mAddPiggyLayout;
    @BindView(R.id.iv_home_piggy)
    GifImageView mHomePiggyView;
    @BindView(R.id.tv_piggy_gold)
    TextView mPiggyGoldTv;
    @BindView(R.id.layout_count_down)
    LinearLayout mCountDownLayout;
    @BindView(R.id.tv_count_down_time)
    TextView mCountDownTimeTv;
    @BindView(R.id.tv_city_title)
    TextView mTitleTv;
    @BindView(R.id.tv_account_money)
    TextView mAccountMoneyTv;
    @BindView(R.id.tv_user_send)
    TextView mUserSendTv;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Adapter position of the tapped message, with -1 meaning nothing is chosen. onResume only
     * acts when it is above -1, and then looks the position up again by indexOf because older
     * pages may have been inserted at the top since the tap.
     */
    private int currentIndex = -1;
    /**
     * Number of the next stored row the timer reveals, starting at 1. It is mirrored in the MMKV
     * key city_message_index so it survives a restart, and several methods raise it past the rows
     * already on screen.
     */
    int messageIndex = 1;

    private String sendContent;
    private MessageInfoPresenterImp messageInfoPresenterImp;
    private SendMessageDialog sendMessageDialog;
    private ChatHBDialog chatHBDialog;
    private LoadDialog loadDialog;
    private c_2 messageTimer;
    c_2 guideTimer;
    private MMKV kv;
    private CityMsgInfoAdapter cityMsgInfoAdapter;
    private ChatDB chatDB;
    private LowPopulationDialog lowPopulationDialog;
    private MediaPlayer mResultPlayer;
    private String nickName, userHeadUrl;
    /**
     * Set when a polled page adds a message of chat type 3. Together with isFromTimer it gates
     * playHbMusic, which clears both, so the sound plays once per such page.
     */
    private boolean newMsgHasHb;

    /**
     * False until the first newest-page reply arrives. That first reply sets or merges the list,
     * schedules the new-user guide and starts the message timer, while later newest-page replies
     * only append.
     */
    private boolean isFirstLoadDone;
    /**
     * Anchor id sent with each page request. With 0 and pageType 2 the newest page is asked for;
     * with the first item's id and pageType 1 an older page is asked for; with the last item's id
     * and pageType 2 newer messages are polled.
     */
    private int lastMsgId;

    /**
     * Set on the timer's refresh message and when a polled page holds a red packet; read and
     * cleared by playHbMusic.
     */
    private boolean isFromTimer;

    private boolean mIsExpress = false;
    private boolean mIsLoaded = false;

    /**
     * 24 * 60 * 60 = 86400, passed to the message timer. The timer lambda also uses totalTime -
     * aLong to decide when to poll for new messages.
     */
    public int totalTime = 24 * 60 * 60;
    /**
     * Passed to the message timer together with totalTime.
     */
    public int messageSpaceTime = 1;

    /**
     * 1 means an older page to insert at the top, 2 means the newest page to append.
     * loadDataSuccess reads this field when the reply arrives, not the value sent, so the field
     * has to still hold the request being answered.
     */
    private int pageType = 2;

    EventInfoPresenterImp eventInfoPresenterImp;
    LogReportUtil logReportUtil;
    private CityMsgInfo currentCityMsgInfo;
    private CityMsgInfoPresenterImp cityMsgInfoPresenterImp;
    private PiggyInfoPresenterImp piggyInfoPresenterImp;
    private PiggyDialog piggyDialog;
    private boolean isReceivePiggy; //是否在领取小猪金币
    /**
     * Gold from the last piggy reply with status 1, kept so it can be shown as "+N" once the
     * receive call returns.
     */
    private int receivePiggyGold;
    private DeviceUnSafeDialog deviceUnSafeDialog;
    private RiskInfoPresenterImp riskInfoPresenterImp;
    private boolean isOpenPiggy;
    private int hbResultPiggyGold; //开完红包奖励的同屏的金币数量
    /**
     * Keeps onResume from stacking a second cash guide while one is up; it is cleared when that
     * guide is dismissed.
     */
    private boolean cashGuideViewIsShow;

    /**
     * Retry count after reward-video load failures. onRewardVideoLoadFail stops retrying at 3, and
     * onRewardedAdShow sets it back to 0.
     */
    private int reloadVideoCount;
    /**
     * Set after the server accepts a sent message. The next newest-page reply clears it and posts
     * a what=1 message, so one stored row is revealed at once instead of waiting for the timer.
     */
    private boolean sendMsgIsVerify;
    /**
     * Time in milliseconds of an open tap that is still waiting for a video, with 0 meaning none
     * is waiting. onRewardVideoCached plays the video only if caching finishes within 5000 ms of
     * this time.
     */
    private long clickTime = 0;
    /**
     * True after a reward-video load or cache callback succeeds, false after a load failure.
     * playGroMoreVideo needs it together with a ready ad.
     */
    private boolean loadVideoSuccess;

    private TTNativeExpressAd mBannerTTAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_chat;
    }

    /**
     * Main-thread handler for work sent by the message timer and by loadDataSuccess. what 1
     * reveals the next stored row, what 2 polls for newer messages, and what 3 runs the device
     * risk check.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Re-reads the index from MMKV rather than trusting the field, because
                    // initData and loadDataSuccess rewrite the stored value.
                    messageIndex = kv.decodeInt("city_message_index", 1);
                    // A null row means the index has run past the stored rows. The index is then
                    // not advanced, so later ticks try the same number again until new rows are
                    // inserted.
                    CityMsgInfo cityMsgInfo = chatDB.cityMsgInfoDao().queryCityMsgInfo(messageIndex);
                    if (cityMsgInfo != null) {
                        Logger.e("add cityMsgInfo--->" + JSON.toJSONString(cityMsgInfo));
                        // State 1 is saved back to the database so that initData's
                        // getAllByState(1) counts this row on the next start.
                        cityMsgInfo.setState(1);
                        chatDB.cityMsgInfoDao().updateCityMsgInfo(cityMsgInfo);
                        cityMsgInfoAdapter.addData(cityMsgInfo);
                        lastMsgId = cityMsgInfo.getId();
                        // For example, row 7 is found and shown, then 8 is stored as the next
                        // index.
                        messageIndex++;
                        kv.encode("city_message_index", messageIndex);
                        Logger.e("lastMsgId--->" + lastMsgId + "--->messageIndex--->" + messageIndex + "--->isFromTimer--->" + isFromTimer);
                        // Remembers the sender of the last revealed row under CITY_last_user_name.
                        kv.encode("CITY_last_user_name", cityMsgInfo.getUserName());
                    }
                    break;
                case 2:
                    // Marks the coming poll as timer-driven so a red packet in its reply can play
                    // the sound.
                    isFromTimer = true;
                    loadNewDataList();
                    break;
                case 3:
                    // Sends the user id and MyApp.aliYunToken. The reply comes back as RiskInfoRet
                    // in loadDataSuccess.
                    riskInfoPresenterImp.riskCheckInfo(getCurrentUserId(), MyApp.aliYunToken);
                    break;
            }
            return false;
        }
    });

    /**
     * Once scrolling stops with the list pinned at the top, it asks for the page older than the
     * first shown item.
     */
    RecyclerView.OnScrollListener messageListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Logger.e("CityChatActivityscroll--->SCROLL_STATE_IDLE=" + (newState == RecyclerView.SCROLL_STATE_IDLE));
                if (!mChatInfoListView.canScrollVertically(-1)) //-1 检测是否还能向顶部滚动
                {
                    if (cityMsgInfoAdapter.getData() != null && cityMsgInfoAdapter.getData().size() > 0) {
                        long chatId = cityMsgInfoAdapter.getData().get(0).getChatId();
                        // The id of the first item becomes the anchor for the older page. If the
                        // list is empty, the previous lastMsgId is kept.
                        lastMsgId = cityMsgInfoAdapter.getData().get(0).getId();
                        Logger.e("lastMsgId--->scroll--->" + lastMsgId);
                    }
                    // pageType stays 1 until a later newest-page request sets 2. The reply is
                    // inserted at position 0.
                    pageType = 1;
                    Logger.e("CityChatActivityscroll--->" + "到顶了--->" + lastMsgId + "---->" + pageType);
                    cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
                }
            }
        }
    };

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    /**
     * Builds the presenters and reads the optional city title. New users fetch the newest page at
     * once. Returning users first rebuild the list from the database, then fetch after 100 ms. kv,
     * chatDB, cityMsgInfoAdapter and linearLayoutManager are used here; they are assigned in
     * initVars and initViews.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
        messageInfoPresenterImp = new MessageInfoPresenterImp(this, this);
        piggyInfoPresenterImp = new PiggyInfoPresenterImp(this, this);
        cityMsgInfoPresenterImp = new CityMsgInfoPresenterImp(this, this);
        riskInfoPresenterImp = new RiskInfoPresenterImp(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (!StringUtils.isEmpty(bundle.getString("city_title"))) {
                mTitleTv.setText(bundle.getString("city_title"));
            }
        }

        // New users skip the local cache entirely and start from the server's newest page,
        // anchored at 0.
        if (isNewUser()) {
            lastMsgId = 0;
            pageType = 2;
            cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
        } else {
            messageIndex = kv.decodeInt("city_message_index", 1);
            List<CityMsgInfo> cityMsgInfoList = chatDB.cityMsgInfoDao().getAllByState(1);
            // When more rows are already marked shown than the stored index, the index jumps past
            // them. For example, 40 shown rows and index 12 give an index of 41, which is stored.
            if (cityMsgInfoList != null && cityMsgInfoList.size() > messageIndex) {
                messageIndex = cityMsgInfoList.size();
                messageIndex = messageIndex + 1;
                kv.encode("city_message_index", messageIndex);
                // Past 1000 shown rows, deleteMoreData is called on the table.
                if (cityMsgInfoList.size() > 1000) {
                    chatDB.cityMsgInfoDao().deleteMoreData();
                }
            }

            // getNewHbList supplies the list shown before any network reply, and the view scrolls
            // to its last item.
            List<CityMsgInfo> cityMsgInfoListData = chatDB.cityMsgInfoDao().getNewHbList();
            if (cityMsgInfoListData != null && cityMsgInfoListData.size() > 0) {
                Logger.e("add data to list pre--->" + JSON.toJSONString(cityMsgInfoListData));
                cityMsgInfoAdapter.setNewData(cityMsgInfoListData);
                linearLayoutManager.scrollToPositionWithOffset(cityMsgInfoAdapter.getData().size() - 1, 0);
            }
            // On a fresh activity isFirstLoadDone is false, so the delayed request is the newest
            // page anchored at 0.
            if (!isFirstLoadDone) {
                pageType = 2;
                lastMsgId = 0;
            }
            // The request is delayed 100 ms; the posted Runnable is dropped if onDestroy clears
            // the handler first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
                }
            }, 100);
            isAllowShowAd();
            // The piggy icon is shown only when piggyConfig exists and its isOpenPiggy flag equals
            // 1.
            if (MyApp.userInitInfo.getPiggyConfig() != null && MyApp.userInitInfo.getPiggyConfig().getIsOpenPiggy() == 1) {
                mHomePiggyView.setVisibility(View.VISIBLE);
                isOpenPiggy = true;
            } else {
                mHomePiggyView.setVisibility(View.GONE);
                isOpenPiggy = false;
            }
        }
        // nickName and userHeadUrl are used in loadDataSuccess to fill the "xxx" placeholder and
        // the faces of the user's own messages. They stay null when no user info exists.
        if (AppInfoUtils.userInfoIsExist()) {
            nickName = MyApp.userInitInfo.getUserInfo().getNickname();
            userHeadUrl = MyApp.userInitInfo.getUserInfo().getFace();
        }
    }

    @Override
    protected void initVars() {
        // Registers for EventBus. The matching unregister is in onDestroy, and Event receives the
        // hb_result message.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        kv = MMKV.defaultMMKV();
        chatDB = ChatDBUtils.getInstance(this);
        messageIndex = kv.decodeInt("city_message_index", 1);

        // Counts page opens app-wide. isAllowShowAd uses this count for its every-N-pages rule.
        MyApp.pageChangeNum++;
        logReportUtil = new LogReportUtil(this);

        // Both ad loads start here so a banner and a reward video are already loading before the
        // user taps a packet.
        loadBannerAdWithCallback();
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
    }

    @Override
    protected void initViews() {
        // Each dialog is created once and reused. Listeners are set so dialog buttons call back
        // into this activity.
        sendMessageDialog = new SendMessageDialog(this);
        sendMessageDialog.setSendMessageListener(this);
        loadDialog = new LoadDialog(this, R.style.common_dialog);
        chatHBDialog = new ChatHBDialog(this, R.style.common_dialog);
        chatHBDialog.setChatHBListener(this);

        lowPopulationDialog = new LowPopulationDialog(this, R.style.common_dialog);
        lowPopulationDialog.setAddPopulationListener(this);
        piggyDialog = new PiggyDialog(this, R.style.luck_money_dialog);
        piggyDialog.setPiggyReceiveListener(this);

        deviceUnSafeDialog = new DeviceUnSafeDialog(this, R.style.common_dialog);
        deviceUnSafeDialog.setDeviceListener(this);
        // Returning true for the back key consumes it, so the device-unsafe dialog cannot be
        // dismissed with back; only its own button can act.
        deviceUnSafeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data. setNewData and addData fill it from the database and
        // from presenter replies.
        cityMsgInfoAdapter = new CityMsgInfoAdapter(this, null);
        mChatInfoListView.setLayoutManager(linearLayoutManager);
        // Adds a 12 dp transparent gap between items.
        mChatInfoListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.transparent_color),
                SizeUtils.dp2px(12)));
        mChatInfoListView.setAdapter(cityMsgInfoAdapter);

        cityMsgInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps that come too fast after the last one, so one message cannot open
                // the dialog twice.
                if (!AppCommonUtil.isNotFastClick()) return;
                currentIndex = position;
                currentCityMsgInfo = cityMsgInfoAdapter.getData().get(position);
                if (currentCityMsgInfo.getChatType() == 3 && currentCityMsgInfo.getHbIsReceive() == 0) { //点击发现红包,并且是未领取过的红包
                    // Clears any reward verification from an earlier video so it cannot count for
                    // this packet.
                    adIsVerify = false;
                    int guideStep = getGuideStepNum();
                    if (AppCommonUtil.isValidContext(CityChatActivity.this) && chatHBDialog != null && !chatHBDialog.isShowing()) {
                        // The third argument is true while guide step 1 is active, so the dialog
                        // can show its guided form.
                        chatHBDialog.showDialog(currentCityMsgInfo.getFace(), currentCityMsgInfo.getUserName(), guideStep == 1);
                    }
                }
            }
        });
        mChatInfoListView.addOnScrollListener(messageListener);
    }

    @OnClick(R.id.layout_input)
    public void inputClick() {
        if (AppCommonUtil.isValidContext(this)) {
            // Sending happens in the sendContent callback that this dialog invokes.
            sendMessageDialog.show(getFragmentManager(), "dialog");
        }
    }

    @OnClick(R.id.tv_user_send)
    public void send() {

        // Warns when no text has been kept. Messages are sent through sendContent from the dialog,
        // not from here.
        if (StringUtils.isEmpty(sendContent)) {
            Toasty.normal(this, "请输入消息").show();
        }
    }

    /**
     * Dismisses the input dialog, keeps the text and posts it to the server. The reply arrives as
     * MessageInfoRet in loadDataSuccess.
     */
    @Override
    public void sendContent(String sendContent) {
        if (!AppCommonUtil.isValidContext(this)) return;
        if (sendMessageDialog != null) {
            sendMessageDialog.dismiss();
        }
        this.sendContent = sendContent;
        messageInfoPresenterImp.sendMessage(getCurrentUserId(), this.sendContent);
    }

    /**
     * Guide step stored in MMKV under guide_step_num, 0 when unset. Step 1 gives the red packet
     * dialog its guided form and becomes 2 on opening. Step 3 with at least 0.3 in the account
     * shows the cash guide, and dismissing that guide writes 4.
     */
    public int getGuideStepNum() {
        return kv.decodeInt("guide_step_num", 0);
    }

    /**
     * Shows the low-population prompt only when all of these hold: area shown, guide enabled,
     * guide_space_is_ok set by updateEveryDayCount, countdown expired, guideCashCount below
     * dayMaxNum, and the countdown bar hidden. It then clears the flag and stamps close_guide_time
     * with the current time.
     */
    public void alertGuideWindow() {
        boolean isMatch = kv.decodeBool("guide_space_is_ok", false);
        int guideCashCount = kv.decodeInt("every_day_guide_count", 0);
        Logger.e("isMatch--->" + isMatch + "--->guideCashCount--->" + guideCashCount);
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getGuideConfig() != null) {
            GuideConfig guideConfig = MyApp.userInitInfo.getGuideConfig();
            if (MyApp.userInitInfo.getAreaIsShow() == 1) {
                if (guideConfig.getIsGuideShow() == 1) {
                    if (isMatch) {
                        if (getGuideCountDown() <= 0) {
                            if (guideCashCount < guideConfig.getDayMaxNum()) {
                                if (mCountDownLayout.getVisibility() == View.GONE) {
                                    kv.encode("guide_space_is_ok", false);
                                    // Writing 0 first makes the following check pass, so
                                    // close_guide_time becomes the current time. The 20-minute
                                    // countdown therefore starts when the prompt appears.
                                    kv.encode("close_guide_time", 0);
                                    if (kv.decodeLong("close_guide_time", 0) == 0) {
                                        kv.encode("close_guide_time", TimeUtils.getNowMills());
                                    }
                                    if (AppCommonUtil.isValidContext(this)) {
                                        if (lowPopulationDialog != null && !lowPopulationDialog.isShowing()) {
                                            lowPopulationDialog.showDialog();
                                        }
                                    }
                                    // Reports event type 15 in the background.
                                    new AddEventInfoTask(15).execute();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepting the prompt closes it, reports event type 10 and opens GuideStepActivity.
     */
    @Override
    public void addPopulation() {
        if (lowPopulationDialog != null && lowPopulationDialog.isShowing()) {
            lowPopulationDialog.dismiss();
        }
        new AddEventInfoTask(10).execute();
        Intent intent = new Intent(this, GuideStepActivity.class);
        startActivity(intent);
    }

    /**
     * Closing the prompt stamps close_guide_time only if it is still 0. Since alertGuideWindow
     * already stamped it, the countdown runs from when the prompt appeared. For example, closing 2
     * minutes later leaves about 1080 seconds.
     */
    @Override
    public void closeAddPopulation() {
        if (lowPopulationDialog != null && lowPopulationDialog.isShowing()) {
            lowPopulationDialog.dismiss();
        }
        if (kv.decodeLong("close_guide_time", 0) == 0) {
            kv.encode("close_guide_time", TimeUtils.getNowMills());
        }
        if (getGuideCountDown() > 0) {
            initGuideTimer((int) getGuideCountDown());
            mCountDownLayout.setVisibility(View.VISIBLE);
        } else {
            mCountDownLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called on each reward-video show. It adds one to every_day_video_count only when no guide
     * countdown is running, then sets guide_space_is_ok when the count hits the configured
     * schedule, so alertGuideWindow can show the prompt on the next resume.
     */
    public void updateEveryDayCount() {
        boolean isMatch = false;
        int todayVideoCount = kv.decodeInt("every_day_video_count", 0);
        if (getGuideCountDown() <= 0) {
            ++todayVideoCount;
            kv.encode("every_day_video_count", todayVideoCount);
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getGuideConfig() != null) {
            GuideConfig guideConfig = MyApp.userInitInfo.getGuideConfig();
            Logger.e("todayVideoCount--->" + todayVideoCount);
            boolean isFirstShow = todayVideoCount == guideConfig.getFirstShowNum();
            // A match happens at firstShowNum and then every spaceVideoNum videos. With first 3
            // and space 5 it matches at 3, 8, 13 and so on. spaceVideoNum must not be 0, or %
            // throws ArithmeticException once todayVideoCount reaches first + 0.
            boolean isSpaceShow = (todayVideoCount >= (guideConfig.getFirstShowNum() + guideConfig.getSpaceVideoNum())) &&
                    (todayVideoCount - guideConfig.getFirstShowNum()) % guideConfig.getSpaceVideoNum() == 0;
            if (isFirstShow || isSpaceShow) {
                isMatch = true;
            }
            if (isMatch) {
                kv.encode("guide_space_is_ok", true);
            }
        }
    }

    /**
     * Called by the red packet dialog's open action. It checks the network in the background
     * before any video is tried.
     */
    @Override
    public void openChatHb() {
        new NetWorkCheckTask().execute();
    }

    /**
     * Seconds left until 1,200,000 ms (20 minutes) after close_guide_time. For example, a close 5
     * minutes ago gives about 900. When close_guide_time is 0, the target lies long past, so the
     * result is negative and callers treat it as no countdown.
     */
    public long getGuideCountDown() {
        return TimeUtils.getTimeSpanByNow(kv.decodeLong("close_guide_time", 0) + 1200000, 1000);
    }

    /**
     * Returns early while an existing guideTimer exists and its j() is false. The lambda passed to
     * k writes aLong as minutes and seconds into the countdown text. The lambda passed to j clears
     * the field, hides the bar and zeroes close_guide_time, so getGuideCountDown turns negative
     * again.
     */
    public void initGuideTimer(int countDown) {
        if (guideTimer != null && !guideTimer.j()) {
            Logger.e("guide timer is run--->");
            return;
        }
        guideTimer = c_2.h().i(0).m(1).n(countDown).o(TimeUnit.SECONDS).k(aLong -> {
            Logger.e("guide down count--->" + aLong);
            mCountDownTimeTv.setText(TimeCommonUtils.secToMinSec(aLong.intValue()));
        }).l(throwable -> throwable.printStackTrace()).j(() -> {
            if (guideTimer != null) {
                guideTimer.o();
                guideTimer = null;
            }
            mCountDownLayout.setVisibility(View.GONE);
            kv.encode("close_guide_time", 0);
            Logger.e("guide time done--->");
        }).h();
        if (guideTimer != null) {
            guideTimer.n();
        }
    }

    /**
     * Tapping the countdown bar opens GuideStepActivity directly.
     */
    @OnClick(R.id.layout_to_guide)
    public void goToGuideDown() {
        Intent intent = new Intent(this, GuideStepActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the loading dialog and asks for piggy info. loadDataSuccess dismisses it and handles
     * the PiggyInfoRet reply.
     */
    @OnClick(R.id.iv_home_piggy)
    public void homePiggy() {
        if (!AppCommonUtil.isNotFastClick()) return;
        showDialog("加载中");
        piggyInfoPresenterImp.loadPiggyInfo(getCurrentUserId());
    }

    /**
     * Builds a new banner for MyApp.csjBannerCode and loads it into mAdLayout. The width is turned
     * from pixels to dp, for example 1080 / 3.0 = 360, and the image size asked for is that width
     * by 50. A successful load replaces whatever the layout held.
     */
    private void loadBannerAd() {

        float expressViewAcceptedWidth = ScreenUtils.getScreenWidth() / ScreenUtils.getScreenDensity();
        mTTBannerViewAd = new TTBannerViewAd(this, MyApp.csjBannerCode);
        mTTBannerViewAd.setRefreshTime(30);
        // 设置是否开启关闭按钮
        mTTBannerViewAd.setAllowShowCloseBtn(true);
        //设置广告联盟广告加载状态监听器
        mTTBannerViewAd.setTTAdBannerListener(ttAdBannerListener);

        // banner加载广告
        AdSlot adSlot = new AdSlot.Builder()
                //设置广告类型，为banner广告
                .setAdStyleType(1)
                //设置banner广告的大小
                .setBannerSize(6)
                //设置图片支持的期望大小，单位为dp,（为movie时有效）
                .setImageAdSize((int) expressViewAcceptedWidth, 50)
                .build();
        // 加载banner广告
        mTTBannerViewAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdLoaded() {
                mAdLayout.removeAllViews();
                // Click bookkeeping starts over for each loaded banner, so the consecutive-click
                // limit counts clicks on the current banner.
                bannerIsUp = false;
                bannerContinueClick = 0;
                if (mTTBannerViewAd != null) {
                    View bannerView = mTTBannerViewAd.getBannerView();
                    if (bannerView != null) {
                        //展示广告
                        mAdLayout.addView(bannerView);
                        Logger.e("gro more banner adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId()
                                + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                        // The platform label is kept for the show and click reports sent by
                        // ttAdBannerListener.
                        bannerAdPlat = AppCommonUtil.getAdPlatById(mTTBannerViewAd.getAdNetworkPlatformId());
                    }
                }
                Logger.e("gro more banner banner load success ");
                if (mTTBannerViewAd != null) {
                    //获取Banner广告的各项信息
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Logger.e("gro more banner ad error : " + adError.code + ", " + adError.message);
                // A failed load clears the layout, so a stale banner does not stay on screen.
                mAdLayout.removeAllViews();
                if (mTTBannerViewAd != null) {
                    //获取Banner广告的各项信息
                    Logger.e("gro more banner banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());
                }
            }
        });

    }

    /**
     * No banner loads when the server ban flag is 1, when a local ban type for slot 2 is above 0,
     * or when too many clicks were counted here. The first blocked attempt reports once, guarded
     * by banner_error_is_upload, with error type 4 for the click case. Otherwise the banner loads
     * now, or from mBannerConfigCallback once the SDK config arrives.
     */
    private void loadBannerAdWithCallback() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getBannerIsBan() == 1) {
            return;
        }
        int adBanType = AppInfoUtils.adIsBanByType(2);
        if (adBanType > 0 || isBannerMoreClick) {
            if (!kv.decodeBool("banner_error_is_upload", false)) {
                kv.encode("banner_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                }
                int errorType = AppInfoUtils.adIsBanByType(2);
                if (isBannerMoreClick) {
                    errorType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "common_bottom_ad", MyApp.csjBannerCode, errorType);
            }
            Logger.e("激励视频触发了本地封禁--->");
            return;
        }

        if (TTMediationAdSdk.configLoadSuccess()) {
            Logger.e("gro more banner load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Logger.e("gro more banner load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            TTMediationAdSdk.registerConfigCallback(mBannerConfigCallback);
        }
    }

    private TTBannerViewAd mTTBannerViewAd;
    /**
     * True once a click on the current banner has been counted and reported, so repeated clicks
     * report only once per load.
     */
    private boolean bannerIsUp;
    /**
     * Set when consecutive banner clicks reach the configured maximum. It blocks further
     * loadBannerAdWithCallback calls in this activity, and the MMKV flag banner_today_is_ban is
     * written as well.
     */
    private boolean isBannerMoreClick;
    /**
     * Consecutive clicks on the current banner, set back to 0 in onAdLoaded.
     */
    private int bannerContinueClick;
    private String bannerAdPlat = "";

    TTAdBannerListener ttAdBannerListener = new TTAdBannerListener() {
        @Override
        public void onAdShow() {
            Logger.e("gro more banner onAdShow");
            // The show is counted and reported after 2000 ms. onDestroy removes handler callbacks,
            // so leaving within 2 s drops this report.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //广告展示
                    AppInfoUtils.addAdTotalCount(2, 1);
                    logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "show", bannerAdPlat);
                }
            }, 2000);

        }

        @Override
        public void onAdShowFail(AdError adError) {
        }

        @Override
        public void onAdClicked() {
            //广告点击
            Logger.e("gro more banner onAdClicked");
            if (!bannerIsUp) {
                bannerIsUp = true;
                AppInfoUtils.addAdTotalCount(2, 2);
                logReportUtil.reportGroData(MyApp.csjBannerCode, "common_bottom_ad", "click", bannerAdPlat);
            }

            bannerContinueClick++;
            // Entry 1 of adBanConfigList holds the banner limit (entry 0 is used for video), so
            // the list needs at least two entries. With a maximum of 3, the third click sets the
            // ban.
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 1) {
                AdBanConfig adBanConfig = MyApp.adBanConfigList.get(1);
                if (adBanConfig != null) {
                    int maxCount = adBanConfig.getSameMaxClickCount();
                    if (bannerContinueClick >= maxCount) {
                        isBannerMoreClick = true;
                        kv.encode("banner_today_is_ban", true);
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {
            Logger.e("gro more banner onAdClosed");
        }

        @Override
        public void onAdLeftApplication() {
            //点击时，用户即将离开应用程序，调用本代码
            Logger.e("gro more banner onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            //点击时，应用程序将全屏显示位于应用程序上方的覆盖视图时，调用本代码
            Logger.e("gro more banner onAdOpened");
        }
    };

    /**
     * Used when the SDK config was not ready at load time. It is unregistered in onDestroy.
     */
    private TTSettingConfigCallback mBannerConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Logger.e("gro more banner 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    /**
     * Video option passed with each reward request: sound not muted and the AdMob app volume set
     * to 0.0.
     */
    TTVideoOption videoOption = new TTVideoOption.Builder()
            .setMuted(false)
            .setAdmobAppVolume(0.0f)
            .build();

    /**
     * Pass-through data for the reward request. The same two keys are put on every load, so the
     * map keeps two entries.
     */
    Map<String, String> customMap = new HashMap<>();

    /**
     * 加载激励视频广告
     */
    private void loadGroVideoAd(String csjCodeId, int orientation) {
        customMap.put("gdt", "zdh_gdt");//接入广点通参数透传
        customMap.put("pangle", "zdh_csj");//接入穿山甲参数透传

        mttRewardAd = new TTRewardAd(this, csjCodeId);
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption) //根据广告平台适配情况, 配置是否透传广告相关参数
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(getUserVideoId())//用户id,必传参数
                .setOrientation(orientation)//视频播放方向
                .setCustomData(customMap)//额外参数设置
                .build();
        mttRewardAd.loadRewardAd(adSlot, mttRewardedAdLoadCallback);
    }

    private TTRewardAd mttRewardAd;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True once a click on the showing video has been counted and reported; commonVideoClose
     * clears it.
     */
    private boolean videoIsUp;
    /**
     * Whether the user clicked during the current video. It is passed to turnHbResult as 1 or 0.
     */
    private boolean videoAdIsClick;
    /**
     * Set when consecutive video clicks reach the configured maximum. It blocks loadAdWithCallback
     * in this activity, and video_today_is_ban also blocks playGroMoreVideo.
     */
    private boolean isVideoMoreClick;
    private int videoContinueClick;
    private String videoAdPlat = "";
    /**
     * Reward verification from the SDK for the last video. It is cleared when a new packet is
     * tapped and read by commonVideoClose and onResume.
     */
    private boolean adIsVerify;

    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Logger.e("rewardVerify --->" + rewardItem.rewardVerify());
            // This verification decides both whether the dialog turns its result and whether
            // onResume marks the packet received.
            adIsVerify = rewardItem.rewardVerify();
            Map customData = rewardItem.getCustomData();
            Logger.e("rewardVerify custom data--->" + JSON.toJSONString(customData));
            // When the reward came from the gdt network, its transId is logged.
            if (customData != null) {
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "gdt":
                        Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                }
            }
        }

        @Override
        public void onRewardedAdShow() {
            //广告展示
            dismissLoad();
            Logger.e("gromore video onRewardedAdShow");
            Toasty.normal(CityChatActivity.this, "观看完整视频即可获取红包").show();
            updateEveryDayCount();
            AppInfoUtils.addAdTotalCount(3, 1);
            videoContinueClick = 0;
            videoAdIsClick = false;
            // Clearing reloadVideoCount and clickTime stops a late cache callback from playing
            // another video on top of this one.
            reloadVideoCount = 0;
            clickTime = 0;
            // The show report is sent 2000 ms later, through the same handler that onDestroy
            // clears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "show", videoAdPlat);
                }
            }, 2000);
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            //广告展示失败
        }

        @Override
        public void onRewardClick() {
            Logger.e("gromore video onRewardClick--->");
            //广告被点击
            videoAdIsClick = true;
            // The first click of a show is counted and reported once.
            if (!videoIsUp) {
                videoIsUp = true;
                AppInfoUtils.addAdTotalCount(3, 2);
                logReportUtil.reportGroData(MyApp.hbVideoAdCode, "hb_video_ad", "click", videoAdPlat);
            }

            videoContinueClick++;
            if (MyApp.adBanConfigList != null && MyApp.adBanConfigList.size() > 0) {
                AdBanConfig adBanConfig = MyApp.adBanConfigList.get(0);
                if (adBanConfig != null) {
                    int maxCount = adBanConfig.getSameMaxClickCount();
                    if (videoContinueClick >= maxCount) {
                        isVideoMoreClick = true;
                        kv.encode("video_today_is_ban", true);
                    }
                }
            }
        }

        @Override
        public void onVideoComplete() {
            Logger.e("gromore video onVideoComplete");
            //视频播放完毕
        }

        @Override
        public void onVideoError() {
            Logger.e("gromore video onVideoError");
            //视频播放失败,重新加载
            loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        }

        @Override
        public void onRewardedAdClosed() {
            Logger.e("gromore video onRewardedAdClosed");
            commonVideoClose();
        }

        @Override
        public void onSkippedVideo() {
        }
    };

    /**
     * Preloads the next video, then checks the reward. A verified reward with the dialog still
     * showing asks the dialog to turn its result: open state 1 for new users, 3 otherwise, with
     * the click flag. An unverified reward shows a toast instead. adIsVerify stays set, so
     * onResume then marks the packet received.
     */
    public void commonVideoClose() {
        videoIsUp = false;
        loadAdWithCallback(MyApp.hbVideoAdCode, 1);
        if (adIsVerify && AppCommonUtil.isValidContext(this)) {
            if (chatHBDialog != null && chatHBDialog.isShowing() && currentCityMsgInfo != null) {
                int openState = 1;
                if (!isNewUser()) {
                    openState = 3;
                }
                chatHBDialog.turnHbResult(openState, currentCityMsgInfo.getId(), videoAdIsClick ? 1 : 0);
            }
        } else {
            Toasty.normal(CityChatActivity.this, "广告观看无效").show();
        }
    }

    /**
     * Runs when the SDK config becomes ready after loadAdWithCallback found it missing. It loads
     * hbVideoAdCode in orientation 1.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadGroVideoAd(MyApp.hbVideoAdCode, 1);
        }
    };

    private TTRewardedAdLoadCallback mttRewardedAdLoadCallback = new TTRewardedAdLoadCallback() {
        // Drops the failed ad and retries while reloadVideoCount is below 3. Counts 0, 1 and 2
        // give three retries, so the fourth failure in a row stops retrying until a show resets
        // the count.
        @Override
        public void onRewardVideoLoadFail(AdError adError) {
//回调失败
            Logger.e("gromore video--->" + "fail--->" + adError.code + "---" + adError.message);
            loadVideoSuccess = false;
            if (mttRewardAd != null) {
                mttRewardAd = null;
            }

            if (reloadVideoCount < 3) {
                reloadVideoCount++;
                loadAdWithCallback(MyApp.hbVideoAdCode, 1);
            }
        }

        @Override
        public void onRewardVideoAdLoad() {
//回调成功
            loadVideoSuccess = true;
            if (mttRewardAd != null) {
                Logger.e("gromore video--->" + "success !" + mttRewardAd.isReady() +
                        "--getAdNetworkPlatformId--->" + mttRewardAd.getAdNetworkPlatformId());
                Logger.e("gromore video videoAdPlat--->" + "reward ad loadinfos: " + videoAdPlat);
            }
        }

        @Override
        public void onRewardVideoCached() {
//缓存成功
            loadVideoSuccess = true;
            if (clickTime > 0) {
                if (System.currentTimeMillis() - clickTime < 5000) {
                    playGroMoreVideo();
                }
            }
        }
    };

    /**
     * 加载广告
     */
    private void loadAdWithCallback(String adCode, int orientation) {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            return;
        }
        int adBanType = AppInfoUtils.adIsBanByType(1);
        if (adBanType > 0 || isVideoMoreClick) {
            if (!kv.decodeBool("video_error_is_upload", false)) {
                kv.encode("video_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this, this);
                }
                int errorType = AppInfoUtils.adIsBanByType(1);
                if (isVideoMoreClick) {
                    errorType = 4;
                }
                eventInfoPresenterImp.errorAdUpload(getCurrentUserId(), "hb_video_ad", MyApp.hbVideoAdCode, errorType);
            }
            Logger.e("激励视频触发了本地封禁--->");

            return;
        }

        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadGroVideoAd(adCode, orientation);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册配置加载回调
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Opens CashActivity from the balance area.
     */
    @OnClick(R.id.layout_cash)
    public void cash() {
        Intent intent = new Intent(this, CashActivity.class);
        startActivity(intent);
    }

    /**
     * Schedules the switch ad when the config exists and adIsOpen is not 0. It fires on the first
     * page open, then whenever pageChangeNum is a multiple of pageShowNum: with 3 that is the 3rd,
     * 6th and 9th opens. pageShowNum must be nonzero for the modulo.
     */
    public void isAllowShowAd() {
        if (MyApp.adInfo == null || MyApp.adInfo.getChangeAdInfo() == null) {
            return;
        }
        if (MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0) {
            return;
        }
        AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime() * 1000;
        if (MyApp.pageChangeNum == 1) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSwitch();
                }
            }, AD_DELAY_TIME);
        } else {
            if (MyApp.pageChangeNum % MyApp.adInfo.getChangeAdInfo().getPageShowNum() == 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSwitch();
                    }
                }, AD_DELAY_TIME);
            }
        }
    }

    /**
     * 开始展示切屏广告
     */
    public void showSwitch() {
        AdManager.adManager.showSwitchAd(this);
    }

    /**
     * Polls for messages newer than the last shown item, with pageType 2. The reply is appended
     * after dedup by id. It is called from handler message 2.
     */
    public void loadNewDataList() {
        if (cityMsgInfoAdapter.getData() != null && cityMsgInfoAdapter.getData().size() > 0) {
            lastMsgId = cityMsgInfoAdapter.getData().get(cityMsgInfoAdapter.getData().size() - 1).getId();
            Logger.e("lastMsgId--->refresh--->" + lastMsgId);
        }
        pageType = 2;
        cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
    }

    /**
     * Points a guide overlay at the anchor view. On dismiss it reports event type 4 and opens the
     * red packet dialog for currentCityMsgInfo, so the caller must set that message first, as
     * loadDataSuccess does.
     */
    public void showGuideView(View anchor) {
        g_2 builder = new g_2();
        builder.s(anchor)
                .c(200)
                .h(20)
                .j(10)
                .r(false)
                .q(false);
        builder.p(new g_2.b() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                int guideStep = getGuideStepNum();
                new AddEventInfoTask(4).execute();
                MobclickAgent.onEvent(CityChatActivity.this, "guide2_click");
                if (AppCommonUtil.isValidContext(CityChatActivity.this) && chatHBDialog != null && !chatHBDialog.isShowing()) {
                    chatHBDialog.showDialog(currentCityMsgInfo.getFace(), currentCityMsgInfo.getUserName(), guideStep == 1);
                }
            }
        });
        builder.a(new NewHBComponent());
        com.binioter.guideview.f_2 guide = builder.b();
        guide.l(true);
        guide.m(this);
    }

    /**
     * Guide overlay on the cash button. Dismissing it writes guide step 4, so onResume stops
     * offering it, reports event type 8 and opens CashActivity.
     */
    public void showCashGuideView(View anchor) {
        g_2 builder = new g_2();
        builder.s(anchor)
                .c(200)
                .h(20)
                .j(10)
                .r(false)
                .q(false);
        builder.p(new g_2.b() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                cashGuideViewIsShow = false;
                kv.encode("guide_step_num", 4); //这个步骤结束后，不再生效这个引导
                new AddEventInfoTask(8).execute();
                MobclickAgent.onEvent(CityChatActivity.this, "guide_cash_click");
                Intent intent = new Intent(CityChatActivity.this, CashActivity.class);
                startActivity(intent);
            }
        });
        builder.a(new CashComponent());
        com.binioter.guideview.f_2 guide = builder.b();
        guide.l(true);
        guide.m(this);
    }

    @Override
    public void updateContent(String str) {
    }

    /**
     * Lets onResume skip refreshing the list while the red packet dialog is open.
     */
    public boolean hbWindowIsShow() {
        return chatHBDialog != null && chatHBDialog.isShowing();
    }

    /**
     * After the first load, this restarts or resumes the message timer. Returning users with the
     * dialog closed get the newest page again, and 1 s later the guide prompt and any hb_result
     * piggy animation. It then marks a verified packet received, refreshes the balance, may show
     * the cash guide and restores the guide countdown.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onResume() {
        super.onResume();

        Logger.e("pageType--->" + pageType + "---isnewuser--->" + isNewUser() + "---isFirstLoadDone--->" + isFirstLoadDone + "---lastMsgId--->" + lastMsgId);
        if (isFirstLoadDone) {
            if (messageTimer != null) {
                if (messageTimer.j()) {
                    messageTimer.l();
                }
            } else {
                initMessageTimer();
            }
            if (pageType == 2 && !isNewUser() && !hbWindowIsShow()) {
                if (cityMsgInfoPresenterImp != null) {
                    // Anchor 0 asks for the newest page. Because isFirstLoadDone is already true,
                    // the reply is merged by id and appended.
                    lastMsgId = 0;
                    pageType = 2;
                    cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppCommonUtil.isValidContext(CityChatActivity.this)) {
                                alertGuideWindow();
                            }
                            // hbResultPiggyGold comes from the hb_result event. It is shown once
                            // as "+N" and then zeroed so it cannot animate again.
                            if (hbResultPiggyGold > 0) {
                                mPiggyGoldTv.setText("+" + hbResultPiggyGold);
                                mPiggyWrapperLayout.setVisibility(View.VISIBLE);
                                YoYo.with(Techniques.SlideOutUp)
                                        .duration(1200)
                                        .playOn(mAddPiggyLayout);
                                playResultMusic(R.raw.coin_rounnd);
                                hbResultPiggyGold = 0;
                            }
                        }
                    }, 1000);
                }
            }
        }

        // Marks the picked red packet as received in the adapter, the held object and the
        // database. It runs on resume once the reward video for the picked packet was verified.
        if (currentIndex > -1 && currentCityMsgInfo != null && currentCityMsgInfo.getChatType() > 2 && adIsVerify) {
            // If the message is no longer in the adapter, indexOf gives -1 and only the object and
            // the database are updated. The block runs again on each resume until adIsVerify is
            // cleared by tapping another packet.
            currentIndex = cityMsgInfoAdapter.getData().indexOf(currentCityMsgInfo);
            currentCityMsgInfo.setHbIsReceive(1);
            if (currentIndex > -1) {
                cityMsgInfoAdapter.getData().get(currentIndex).setHbIsReceive(1);
                cityMsgInfoAdapter.notifyItemChanged(currentIndex);
            }
            Logger.e("update receive state--->id--->" + currentCityMsgInfo.getId() + "--->" + currentCityMsgInfo.getUserName());
            chatDB.cityMsgInfoDao().updateCityMsgInfoById(currentCityMsgInfo.getId());
        }
        if (AppInfoUtils.userInfoIsExist()) {
            // Balance is gold divided by the exchange rate, to 3 decimals. For example, 3000 gold
            // at a rate of 10000 is 0.3, which is enough to show the cash guide at step 3.
            double accountMoney = MyMatrixUtils.divide(MyApp.userInitInfo.getUserInfo().getNowGold(),
                    MyApp.userInitInfo.getExchangeRate(), 3);
            mAccountMoneyTv.setText(MyMatrixUtils.getTwoMoney(accountMoney) + "元");
            if (getGuideStepNum() == 3 && accountMoney >= 0.3 && !cashGuideViewIsShow) { //引导提现按钮显示
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new AddEventInfoTask(7).execute();
                        MobclickAgent.onEvent(CityChatActivity.this, "guide_cash_show");
                        cashGuideViewIsShow = true;
                        showCashGuideView(mCashLayout);
                    }
                }, 600);
            }
        }
        // Reopening the page resumes a running countdown from the stored close time, or hides the
        // bar once it has expired.
        if (getGuideCountDown() > 0) {
            initGuideTimer((int) getGuideCountDown());
            mCountDownLayout.setVisibility(View.VISIBLE);
        } else {
            mCountDownLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which calls l on a timer whose j() returns true.
        if (messageTimer != null && !messageTimer.j()) {
            messageTimer.k();
        }
    }

    /**
     * True when there is no init info, no user info, or newUserGold equals 0. This decides the
     * new-user path in initData, the polling in the timer and onResume, and the open state passed
     * to turnHbResult.
     */
    public boolean isNewUser() {
        return MyApp.userInitInfo == null || MyApp.userInitInfo.getUserInfo() == null
                || MyApp.userInitInfo.getUserInfo().getNewUserGold() == 0;
    }

    /**
     * Skips showing when the activity is no longer valid or the loading dialog is already up.
     */
    public void showDialog(String msg) {
        if (!AppCommonUtil.isValidContext(this)) return;
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog(msg);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    public void dismissLoad() {
        if (!AppCommonUtil.isValidContext(this)) return;
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void loadDataError(Throwable error) {
        dismissLoad();
    }

    /**
     * Dispatches each presenter reply by its type. A chat page is rewritten, stored and merged
     * into the list. A send reply triggers a refresh, a piggy reply drives the dialog or the
     * animation, and a risk reply may block the user.
     */
    @Override
    public void loadDataSuccess(Object dataObj) {
        if (dataObj instanceof CityMsgInfoRet) {
            Logger.e("chat list data pageType--->" + pageType);
            Logger.e("chat list data--->" + JSON.toJSONString(dataObj));
            List<CityMsgInfo> cityMsgInfoList = ((CityMsgInfoRet) dataObj).getCityMsgInfoList().getData();
            // The loading animation is hidden on the first chat reply and stays hidden.
            loadView.setVisibility(View.GONE);
            for (int j = 0; j < cityMsgInfoList.size(); j++) {
                CityMsgInfo cityMsgInfo = cityMsgInfoList.get(j);
                // Chat type 1 text has "xxx" replaced with the user's nickname. Chat type 3 text,
                // which is an amount, is wrapped in a sentence saying the sender has withdrawn
                // that many yuan in total and inviting the reader to try.
                if (cityMsgInfo.getChatType() == 1 && cityMsgInfo.getChatContent().contains("xxx")) {
                    cityMsgInfo.setChatContent(cityMsgInfo.getChatContent().replace("xxx", nickName));
                }
                if (cityMsgInfo.getChatType() == 3) {
                    cityMsgInfo.setChatContent("我已累计提现" + cityMsgInfo.getChatContent() + "元\n你也快来试试吧");
                }
                // The user's own messages show the user's avatar instead of the one sent.
                if (cityMsgInfo.getIsSelf() == 1) {
                    cityMsgInfo.setFace(userHeadUrl);
                }

                Logger.e("replace chat content--->" + cityMsgInfo.getChatContent());

                if (j == cityMsgInfoList.size() - 1) { //存储当前页最后一条的id
                    MyApp.cityPageLastMsgId = cityMsgInfoList.get(j).getId();
                }

                // Inserts a message only when its id is not already in the database, and marks it
                // state 1 so it counts as shown.
                CityMsgInfo cityMsgInfoItem = chatDB.cityMsgInfoDao().queryCityMsgInfoById(cityMsgInfo.getId());
                Logger.e("query cityMsgInfo--->" + cityMsgInfoItem);
                if (cityMsgInfoItem == null) {
                    cityMsgInfo.setState(1);
                    chatDB.cityMsgInfoDao().insert(cityMsgInfo);
                }
            }

            if (pageType == 2) { //加载最新数据
                // After an accepted send, one stored row is revealed right away through handler
                // message 1.
                if (sendMsgIsVerify) {
                    sendMsgIsVerify = false;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }

                Logger.e("tempList--->" + JSON.toJSONString(cityMsgInfoList));
                if (!isFirstLoadDone) {
                    isFirstLoadDone = true;
                    if (cityMsgInfoAdapter.getData() != null && cityMsgInfoAdapter.getData().size() > 0) { //如果当前已经有真实数据,就拼接临时数据,不然临时数据直接顶替
                        // Each incoming id is compared against every shown id, so duplicates from
                        // the local cache are skipped and new ones are appended in server order.
                        for (int j = 0; j < cityMsgInfoList.size(); j++) {
                            boolean isHave = false;
                            for (int k = 0; k < cityMsgInfoAdapter.getData().size(); k++) {
                                if (cityMsgInfoAdapter.getData().get(k).getId() == cityMsgInfoList.get(j).getId()) {
                                    Logger.e("add to data--->" + cityMsgInfoList.get(j).getId());
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                Logger.e("add data to list--->" + JSON.toJSONString(cityMsgInfoList.get(j)));
                                cityMsgInfoAdapter.addData(cityMsgInfoList.get(j));
                            }
                        }
                        Logger.e("result --->" + JSON.toJSONString(cityMsgInfoAdapter.getData()));
                    } else {
                        Logger.e("is first load set new data--->");
                        cityMsgInfoAdapter.setNewData(cityMsgInfoList);
                    }
                    // Scrolls to the last item after the first load so the newest message is
                    // visible.
                    linearLayoutManager.scrollToPositionWithOffset(cityMsgInfoAdapter.getData().size() - 1, 0);
                    // The index becomes at least the shown count plus one. For example, a stored 5
                    // with 20 shown items becomes 21, so the timer does not reveal rows already on
                    // screen.
                    messageIndex = kv.decodeInt("city_message_index", 1);
                    if (cityMsgInfoAdapter.getData().size() > messageIndex) {
                        messageIndex = cityMsgInfoAdapter.getData().size();
                    }

                    messageIndex = messageIndex + 1;
                    kv.encode("city_message_index", messageIndex);

                    // 500 ms later, for new users with messages, the last message is chosen and
                    // the red packet guide points at its view. The guide is skipped when a message
                    // was already chosen.
                    mChatInfoListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cityMsgInfoAdapter == null || cityMsgInfoAdapter.getData().size() <= 0 || !isNewUser()) return; //新用户有引导
                            if (currentCityMsgInfo == null) {
                                currentIndex = cityMsgInfoAdapter.getData().size() - 1;
                                currentCityMsgInfo = cityMsgInfoAdapter.getData().get(currentIndex);
                                View lastView = linearLayoutManager.findViewByPosition(currentIndex);
                                showGuideView(lastView);
                            }
                            new AddEventInfoTask(3).execute();
                            MobclickAgent.onEvent(CityChatActivity.this, "guide2_show");
                        }
                    }, 500);

                    //首次加载完成2s后启动定时器
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initMessageTimer();
                        }
                    }, 2000);
                } else { //已有数据时,新数据追加到后边
                    // Appends only ids not yet shown. A new chat type 3 message sets both sound
                    // flags, so playHbMusic plays once for the page.
                    for (int j = 0; j < cityMsgInfoList.size(); j++) {
                        boolean isHave = false;
                        for (int k = 0; k < cityMsgInfoAdapter.getData().size(); k++) {
                            if (cityMsgInfoAdapter.getData().get(k).getId() == cityMsgInfoList.get(j).getId()) {
                                Logger.e("add to data--->" + cityMsgInfoList.get(j).getId());
                                isHave = true;
                                break;
                            }
                        }
                        if (!isHave) {
//                            这句话是轮询中发现红包,就播一次声音
                            if (cityMsgInfoList.get(j).getChatType() == 3) {
                                isFromTimer = true;
                                newMsgHasHb = true;
                            }
                            cityMsgInfoAdapter.addData(cityMsgInfoList.get(j));
                        }
                    }
                    if (newMsgHasHb) {
                        playHbMusic();
                    }

                    linearLayoutManager.scrollToPositionWithOffset(cityMsgInfoAdapter.getData().size() - 1, 0);

                    // Same index rule as the first load. For example, 30 shown items and a stored
                    // 12 give 31.
                    messageIndex = kv.decodeInt("city_message_index", 1);
                    if (cityMsgInfoAdapter.getData().size() > messageIndex) {
                        messageIndex = cityMsgInfoAdapter.getData().size();
                    }
                    messageIndex = messageIndex + 1;
                    kv.encode("city_message_index", messageIndex);

                    // Resumes the timer when it reports j() as true, or starts it when none
                    // exists.
                    if (messageTimer != null) {
                        if (messageTimer.j()) {
                            messageTimer.l();
                        }
                    } else {
                        initMessageTimer();
                    }
                }


            } else { //加载更早的一页,插入到顶部
                // Collects the ids not yet shown and inserts them at position 0 as one block, so
                // the older page keeps its order above the current list.
                List<CityMsgInfo> tempList = new ArrayList<>();
                for (int j = 0; j < cityMsgInfoList.size(); j++) {
                    boolean isHave = false;
                    for (int k = 0; k < cityMsgInfoAdapter.getData().size(); k++) {
                        if (cityMsgInfoAdapter.getData().get(k).getId() == cityMsgInfoList.get(j).getId()) {
                            isHave = true;
                            Logger.e("add to data pre--->" + cityMsgInfoList.get(j).getId());
                            break;
                        }
                    }
                    if (!isHave) {
                        tempList.add(cityMsgInfoList.get(j));
                    }
                }
                if (tempList.size() > 0) {
                    cityMsgInfoAdapter.addData(0, tempList);
                }
            }

            // Every chat page reply is followed by a device risk check through handler message 3.
            Message msg3 = new Message();
            msg3.what = 3;
            mHandler.sendMessage(msg3);

        }

        // Only dismisses the loading dialog; the red packet result itself is not read here.
        if (dataObj instanceof ReceiveHbInfoRet) {
            dismissLoad();
            Logger.e("receive  hb data--->" + JSON.toJSONString(dataObj));
        }

        if (dataObj instanceof MessageInfoRet) {
            Logger.e("send result--->" + JSON.toJSONString(dataObj));
            MessageInfoRet messageInfoRet = (MessageInfoRet) dataObj;
            // Code 1 with status 2 means the text was rejected as sensitive. Any other status
            // refreshes the newest page and sets sendMsgIsVerify, so one stored row is revealed
            // after the reply. Other codes show the server message.
            if (messageInfoRet.getCode() == 1) {
                if (messageInfoRet.getData().getStatus() == 2) {
                    Toasty.normal(CityChatActivity.this, "内容含有敏感词汇，请重新输入").show();
                } else {
                    sendMsgIsVerify = true;
                    lastMsgId = 0;
                    pageType = 2;
                    cityMsgInfoPresenterImp.cityMsgDataList(getCurrentUserId(), lastMsgId, pageType);
                }
            } else {
                Toasty.normal(this, messageInfoRet.getMsg()).show();
            }
        }

        // Status 1 opens the piggy dialog with its gold and money. For other statuses, a pending
        // receive plays the "+gold" animation and sound and updates the balance. Without a pending
        // receive, the dialog opens with that status.
        if (dataObj instanceof PiggyInfoRet) {
            dismissLoad();
            PiggyInfoRet piggyInfoRet = (PiggyInfoRet) dataObj;
            if (piggyInfoRet.getCode() == 1) {
                int piggyStatus = piggyInfoRet.getData().getStatus();
                if (piggyStatus == 1) {
                    receivePiggyGold = piggyInfoRet.getData().getPiggyGold();
                    if (piggyDialog != null && !piggyDialog.isShowing()) {
                        piggyDialog.showDialog(piggyStatus, piggyInfoRet.getData().getPiggyGold(),
                                piggyInfoRet.getData().getPiggyMoney());
                    }
                } else {
                    // isReceivePiggy was set by receivePiggyGold, so this reply answers the
                    // receive call rather than a plain info request.
                    if (isReceivePiggy) {
                        isReceivePiggy = false;
                        mPiggyGoldTv.setText("+" + receivePiggyGold);
                        mPiggyWrapperLayout.setVisibility(View.VISIBLE);
                        YoYo.with(Techniques.SlideOutUp)
                                .duration(1200)
                                .playOn(mAddPiggyLayout);
                        playResultMusic(R.raw.coin_rounnd);
                        mAccountMoneyTv.setText(MyMatrixUtils.getTwoMoney(piggyInfoRet.getData().getUserMoney()) + "元");
                    } else {
                        if (piggyDialog != null && !piggyDialog.isShowing()) {
                            piggyDialog.showDialog(piggyStatus, piggyInfoRet.getData().getPiggyGold(),
                                    piggyInfoRet.getData().getPiggyMoney());
                        }
                    }

                }
            }
        }

        if (dataObj instanceof RiskInfoRet) {
            Logger.e("risk result--->" + JSON.toJSONString(dataObj));
            RiskInfoRet riskInfoRet = (RiskInfoRet) dataObj;
            if (riskInfoRet.getCode() == 1) {
                // Status 0 opens the device-unsafe dialog. Back cannot close it, and its button
                // calls deviceUnSafe.
                if (riskInfoRet.getData().getStatus() == 0) {
                    if (deviceUnSafeDialog != null && !deviceUnSafeDialog.isShowing()) {
                        deviceUnSafeDialog.show();
                    }
                }
            }
        }

    }

    /**
     * 开启定时器
     */
    public void initMessageTimer() {
        if (messageTimer != null && !messageTimer.j()) {
            Logger.e("city timer is run--->");
            return;
        }
        messageTimer = c_2.h().i(0).m(messageSpaceTime).n(totalTime).o(TimeUnit.SECONDS).k(aLong -> {
            Logger.e("city send count--->" + aLong);
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
            if (totalTime - aLong > 0) {
                if ((totalTime - aLong) % 30 == 0 && !isNewUser()) { //30秒拉取一次
                    Message msg2 = new Message();
                    msg2.what = 2;
                    mHandler.sendMessage(msg2);
                }
            }
        }).l(throwable -> throwable.printStackTrace()).j(() -> {
            // The j lambda drops the finished timer, so the next onResume or reply builds a new
            // one.
            if (messageTimer != null) {
                messageTimer.o();
                messageTimer = null;
            }
            Logger.e("city time done--->");
        }).h();
        if (messageTimer != null) {
            messageTimer.n();
        }
    }

    /**
     * Clearing handler callbacks stops delayed reports, guide prompts and timer starts from
     * running after destroy. The player, EventBus registration, message timer, both SDK config
     * callbacks and both ads are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        stopMusic();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (messageTimer != null) {
            messageTimer.o();
            messageTimer = null;
        }

        TTMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
        }

        TTMediationAdSdk.unregisterConfigCallback(mBannerConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    /**
     * Receives hb_result events and keeps their piggy gold. The next onResume shows it about 1 s
     * after returning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        Logger.e("messageEvent--->" + messageEvent.getMessage());
        if (messageEvent.getMessage().equals("hb_result")) {
            Logger.e("receive piggy gold--->" + messageEvent.getPiggyGold());
            hbResultPiggyGold = messageEvent.getPiggyGold();
        }
    }

    /**
     * Status 1 closes the dialog and sets isReceivePiggy before calling the server, so the
     * PiggyInfoRet reply goes to the animation branch.
     */
    @Override
    public void receivePiggyGold(int status) {

        if (status == 1) {
            if (piggyDialog != null && piggyDialog.isShowing()) {
                piggyDialog.dismiss();
            }
            isReceivePiggy = true;
            piggyInfoPresenterImp.receivePiggyInfo(getCurrentUserId());
        }
    }

    /**
     * Sets MyApp.isFinishMain and closes this page.
     */
    @Override
    public void deviceUnSafe() {
        MyApp.isFinishMain = true;
        finish();
    }

    /**
     * Plays the red packet sound only when both isFromTimer and newMsgHasHb are set and the list
     * has a last item. Both flags are then cleared, so one poll plays it at most once.
     */
    public void playHbMusic() {
        if (cityMsgInfoAdapter.getData() != null && cityMsgInfoAdapter.getData().size() > 0) {
            int index = cityMsgInfoAdapter.getData().size() - 1;
            CityMsgInfo lastMsg = cityMsgInfoAdapter.getData().get(index);
            if (lastMsg != null) {
                if (isFromTimer && newMsgHasHb) {
                    Logger.e("timer play music--->");
                    isFromTimer = false;
                    newMsgHasHb = false;
                    playResultMusic(R.raw.hb_music);
                }
            }
        }
    }

    /**
     * Stops and releases any earlier player before creating a new one, so one sound plays at a
     * time.
     */
    public void playResultMusic(int musicName) {
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
        mResultPlayer = MediaPlayer.create(this, musicName);
        mResultPlayer.setLooping(false);
        mResultPlayer.start();
    }

    private void stopMusic() {
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
    }

    /**
     * 检测当前网络情况
     */
    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {
        public NetWorkCheckTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return NetworkUtils.isConnected();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // Only new users with isReport set send this report.
                if (isNewUser() && MyApp.userInitInfo != null && MyApp.userInitInfo.isReport()) {
                    com.bytedance.applog.b.h("get_money", "new_money",
                            "10066", 1, "wechat", "¥", true, 16);
                }
                int guideStep = getGuideStepNum();
                if (guideStep == 1) {
                    kv.encode("guide_step_num", 2); //这个步骤结束后，不再生效这个引导
                }
                MobclickAgent.onEvent(CityChatActivity.this, "click_open_hb");
                showDialog("正在加载");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playGroMoreVideo();
                    }
                }, 600);

            } else {
                Toasty.normal(CityChatActivity.this, "网络异常，请检查后重试").show();
            }
        }
    }

    /**
     * Returns an empty string when no user info is loaded, and that value is then sent with
     * presenter requests.
     */
    public String getCurrentUserId() {
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    /**
     * The Android ID serves as the user id in the reward request.
     */
    public String getUserVideoId() {
        return DeviceUtils.getAndroidID();
    }

    /**
     * Refuses with a toast when the server or the local daily flag bans video. Otherwise it shows
     * a ready ad at once, or keeps the tap time and waits, so onRewardVideoCached can play the
     * video if caching ends within 5 s.
     */
    public void playGroMoreVideo() {
        if (MyApp.adBanInfo != null && MyApp.adBanInfo.getVideoIsBan() == 1) {
            dismissLoad();
            Toasty.normal(CityChatActivity.this, "当前广告数据异常，请稍后再试").show();
            return;
        }
        if (kv.decodeBool("video_today_is_ban", false)) {
            dismissLoad();
            Toasty.normal(CityChatActivity.this, "当天广告已达上限，请明天再来").show();
            Logger.e("播放激励视频触发了本地封禁--->");
            return;
        }
        // Keeps the first tap's time while waiting, so repeated taps do not keep extending the 5 s
        // window.
        if (clickTime == 0) {
            clickTime = System.currentTimeMillis();
        }

        if (loadVideoSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            clickTime = 0;
            mttRewardAd.showRewardAd(this, mTTRewardedAdListener);
            videoAdPlat = AppCommonUtil.getAdPlatById(mttRewardAd.getAdNetworkPlatformId());
            Logger.e("gromore video getAdNetworkPlatformId--->" + videoAdPlat);
            Logger.e("gromore video adNetworkPlatformId: " + mttRewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mttRewardAd.getAdNetworkRitId()
                    + "   preEcpm: " + mttRewardAd.getPreEcpm());
            // The shown ad is released here, and commonVideoClose loads the next one after this
            // video closes.
            mttRewardAd = null;
        } else {
            Logger.e("gromore video mttRewardAd.isReady--->" + (mttRewardAd != null && mttRewardAd.isReady()));
            dismissLoad();
            AppCommonUtil.showCustomToast(CityChatActivity.this, "广告加载中，请稍后");
            // The current ad is kept while it exists, since its load is still in flight.
            // Otherwise a new load starts, restarting the 5 s window.
            if (mttRewardAd != null) {
            } else {
                mttRewardAd = null;
                clickTime = System.currentTimeMillis();
                loadAdWithCallback(MyApp.hbVideoAdCode, 1);
            }
        }
    }

    /**
     * Sends one event of the given type with an empty extra value from a background thread. Any
     * exception is printed, and onPostExecute does nothing.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {

        private int type;

        public AddEventInfoTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getCurrentUserId(), type, "");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
}
