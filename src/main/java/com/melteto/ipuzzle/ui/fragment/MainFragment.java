/*
 * Runs the home tab: a list of chat groups, a banner, a balance label and a piggy-bank icon, with
 * the login, version-check, device-risk, poster-sharing and interstitial-ad flows around them.
 * Presenters made in loadData report back through loadDataSuccess or loadDataError, which branch
 * on the result type and update the list, dialogs and MyApp globals. Worker threads, download
 * callbacks, the message timer and the guide view post numbered messages to mHandler, so UI work
 * runs on the thread that built the fragment. Start-up goes onResume, then NetWorkCheckTask, then
 * the version check, then homeLoadUserInfo, then loadUserInitInfo. Daily counters in MMKV are
 * reset in initVars when the date changes.
 */
package com.melteto.ipuzzle.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.binioter.guideview.g_2;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bytedance.applog.l;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.download.library.h_2;
import com.download.library.t;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AdBanInfo;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.CityMsgInfoRet;
import com.melteto.ipuzzle.bean.GroupInfo;
import com.melteto.ipuzzle.bean.InviteInfo;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.bean.PiggyInfoRet;
import com.melteto.ipuzzle.bean.RiskInfoRet;
import com.melteto.ipuzzle.bean.SwitchAdInfo;
import com.melteto.ipuzzle.bean.SystemInfo;
import com.melteto.ipuzzle.bean.SystemInfoRet;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.bean.VersionInfo;
import com.melteto.ipuzzle.bean.VersionInfoRet;
import com.melteto.ipuzzle.bean.sql.ChatDB;
import com.melteto.ipuzzle.bean.sql.ChatInfo;
import com.melteto.ipuzzle.bean.sql.CityMsgInfo;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.BindWxPresenterImp;
import com.melteto.ipuzzle.presenter.CityMsgInfoPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.presenter.PiggyInfoPresenterImp;
import com.melteto.ipuzzle.presenter.RiskInfoPresenterImp;
import com.melteto.ipuzzle.presenter.SystemInfoPresenterImp;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.presenter.VersionInfoPresenterImp;
import com.melteto.ipuzzle.ui.activity.CashActivity;
import com.melteto.ipuzzle.ui.activity.ChatInfoActivity;
import com.melteto.ipuzzle.ui.activity.CityChatActivity;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.MoreGameTaskActivity;
import com.melteto.ipuzzle.ui.activity.PopulationActivity;
import com.melteto.ipuzzle.ui.activity.SystemInfoActivity;
import com.melteto.ipuzzle.ui.adapter.GroupListAdapter;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.DeviceUnSafeDialog;
import com.melteto.ipuzzle.ui.custom.GlideImageLoader;
import com.melteto.ipuzzle.ui.custom.GuideComponent;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NetErrorDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.ui.custom.PiggyDialog;
import com.melteto.ipuzzle.ui.custom.ShareDialog;
import com.melteto.ipuzzle.ui.custom.VersionDialog;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.ChatDBUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import es.dmoral.toasty.Toasty;


import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecuritySession;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class MainFragment extends BaseFragment implements IBaseView, BindWxDialog.BindWxListener,
        VersionDialog.VersionListener, NetErrorDialog.NetErrorTryAgainListener,
        PiggyDialog.PiggyReceiveListener, DeviceUnSafeDialog.DeviceListener,ShareDialog.ShareInfoListener{
    /**
     * Delay in milliseconds before the interstitial is shown. Both isAllowShowAd and
     * homeLoadUserInfo overwrite it with getAdDelayTime() * 1000, so a server value of 5 becomes
     * 5000.
     */
    public int AD_DELAY_TIME = 3000;
    /**
     * Handed to the messageTimer builder together with messageSpaceTime and TimeUnit.SECONDS.
     * 86400 seconds is one day.
     */
    public int totalTime = 86400;
    /**
     * Spacing between timer ticks, in the same seconds unit: 60 is one tick a minute, and each
     * tick posts message 1 to reload city messages.
     */
    public int messageSpaceTime = 60;
    @BindView(R.id.group_list_view)
    RecyclerView mGroupListView;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_account_money)
    TextView mAccountMoneyTv;
    @BindView(R.id.iv_home_piggy)
    GifImageView mHomePiggyView;
    @BindView(R.id.layout_add_piggy)
    LinearLayout mAddPiggyLayout;
    @BindView(R.id.tv_piggy_gold)
    TextView mPiggyGoldTv;
    @BindView(R.id.layout_piggy_wrapper)
    FrameLayout mPiggyWrapperLayout;
    /**
     * Row data is supplied by initGroupInfo through setNewData. Rows are looked up by position in
     * the item-click handler.
     */
    GroupListAdapter groupListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ChatDB chatDB;
    private CityMsgInfoPresenterImp cityMsgInfoPresenterImp;
    private LoadDialog loadDialog;
    private BindWxDialog bindWxDialog;
    private VersionDialog versionDialog;
    private NetErrorDialog netErrorDialog;
    private PiggyDialog piggyDialog;
    private DeviceUnSafeDialog deviceUnSafeDialog;
    private ShareDialog shareDialog;
    EventInfoPresenterImp eventInfoPresenterImp;
    LogReportUtil logReportUtil;
    private BindWxPresenterImp bindWxPresenterImp;
    private UserInfoPresenterImp userInfoPresenterImp;
    private VersionInfoPresenterImp versionInfoPresenterImp;
    private SystemInfoPresenterImp systemInfoPresenterImp;
    private PiggyInfoPresenterImp piggyInfoPresenterImp;
    /**
     * Filled by authListener.onComplete. They are persisted to SPUtils only after the server
     * confirms the bind (BindUserInfoRet status 1), and homeLoadUserInfo reads them back for later
     * logins.
     */
    private String wxOpenId, wxUnionId;
    private boolean isBindWx;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    /**
     * groups, groupMessages and heads are parallel arrays of four entries, so index i gives the
     * title, default preview and icon of row i. "xxx" in the second title is replaced by the
     * user's city name. Row order must match the positions used in the item-click handler.
     */
    private String[] groups = new String[]{"开心一家人", "xxx同城群", "系统消息", "更多游戏"};
    private String[] groupMessages = new String[]{"红包来了", "红包福利官:欢迎来到红包同城群", "恭喜您获得新人红包",
            "玩游戏领现金，提现秒到账"};
    private int[] heads = new int[]{R.mipmap.group_head1, R.mipmap.group_head2, R.mipmap.sys_head, R.mipmap.more_games};
    private String downApkUrl, downApkFilePath;
    /**
     * Stays false until loadUserInitInfo has finished once. Until then onResume skips its refresh
     * work, homeLoadUserInfo schedules no ad, and loadUserInitInfo chooses the other branch for
     * posting message 6.
     */
    private boolean isFirstLoad;
    /**
     * Size of getHbList(3), clamped to the range 1 to 99 in loadData. It is used as the unread
     * count of the city row once the guide has been dismissed.
     */
    private int hbTypeCount;
    /**
     * Newest entries from the last CityMsgInfoRet and SystemInfoRet. initGroupInfo uses them as
     * the previews for rows 1 and 2.
     */
    private CityMsgInfo lastCityMsgInfo;
    private SystemInfo lastSystemInfo;
    private c_2 messageTimer;
    private VersionInfo versionInfo;
    String todayDate;
    private UMShareAPI mShareAPI;
    /**
     * isOpenPiggy mirrors the server piggy switch set in loadUserInitInfo. isReceivePiggy is set
     * by receivePiggyGold so that the next PiggyInfoRet plays the claim animation.
     * receivePiggyGold holds the gold amount shown in that animation.
     */
    private boolean isOpenPiggy;
    private boolean isReceivePiggy;
    private int receivePiggyGold;
    /**
     * Finished invite poster from createPoster. shareWx and shareQQ refuse to share while it is
     * null.
     */
    private Bitmap resultPosterBitmap;
    /**
     * True between onPause and onResume. startPlayHbComeOn checks it so the red-packet sound never
     * starts while the fragment is in the background.
     */
    private boolean isLeave;
    private String downFileName = "";
    private TTAdNative mTTAdNative;
    /**
     * Callback for the WEIXIN platform info request made in bindWxConfig. On success it sends the
     * ids to bindWxPresenterImp, and the outcome comes back to loadDataSuccess as a
     * BindUserInfoRet. That path's dismissLoad closes the "binding" dialog; onError and onCancel
     * close it themselves.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Logs only the key set, not the values.
            Logger.e("auth data keys --->" + (data != null ? data.keySet() : null));
            try {
                // Set before the null check, so a completed callback counts as logged in even when
                // data is null.
                MyApp.isLogin = true;
                if (data != null) {
                    Logger.e("wx openid--->" + data.get("openid") + "---unionid--->" + data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");
                    // An empty uid is sent when user info has not been loaded yet.
                    String uid = "";
                    if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                        uid = MyApp.userInitInfo.getUserInfo().getId();
                    }
                    bindWxPresenterImp.bindWx(uid, wxUnionId, wxOpenId,
                            data.get("name"), data.get("iconurl"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure toast plus dismissal of the loading dialog that bindWxConfig opened.
            AppCommonUtil.showCustomToast(getActivity(), "授权失败");
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppCommonUtil.showCustomToast(getActivity(), "授权取消");
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };
    /**
     * Main-thread dispatcher keyed on msg.what. 1 reloads city messages. 2, 3 and 4 are
     * update-download progress, success and failure. 5 runs initTouTiao. 6 runs the device risk
     * check. 7 handles dismissal of the new-user guide. 8 installs an APK downloaded from the
     * banner. Returning false leaves the message unconsumed for any further handling.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // obj is the boxed percentage posted by downUpdateApk's onProgress.
                    int res = (int) msg.obj;
                    versionDialog.updateProgress(res);
                    break;
                case 3:
                    AppCommonUtil.showCustomToast(getActivity(), "下载完成");
                    // Forces the bar to 100, because the last progress tick may have been below
                    // 100.
                    versionDialog.updateProgress(100);
                    versionDialog.downFinish();
                    // Installs only when versionUpdate has set a target path.
                    if (!StringUtils.isEmpty(downApkFilePath)) {
                        AppUtils.installApp(downApkFilePath);
                    }
                    break;
                case 4:
                    AppCommonUtil.showCustomToast(getActivity(), "下载异常");
                    break;
                // Posted on every message-timer tick. It uses the same arguments as the initial
                // fetch in loadUserInitInfo, and the result refreshes the group list.
                case 1:
                    cityMsgInfoPresenterImp.cityMsgDataList(getUserId(), 0, 2);
                    break;
                case 5:
                    initTouTiao();
                    break;
                case 6:
                    // With no token yet, initAliYunInfo fetches one on a worker thread and posts 6
                    // again on success. The second pass then reaches riskCheckInfo. If the session
                    // fails, no message is posted and no check runs.
                    if (StringUtils.isEmpty(MyApp.aliYunToken)) {
                        initAliYunInfo();
                    } else {
                        riskInfoPresenterImp.riskCheckInfo(getUserId(), MyApp.aliYunToken);
                    }
                    break;
                case 7:
                    // Guide dismissed. Raising the stored step above 0 changes how initGroupInfo
                    // assigns unread counts from now on.
                    guideIsShow = false;
                    int guideStepNum = getGuideStepNum() + 1;
                    kv.encode("guide_step_num", guideStepNum);
                    // Calls initTouTiao only when the server's isReport flag is set; otherwise it
                    // only logs the agent id.
                    if (MyApp.userInitInfo != null && MyApp.userInitInfo.isReport()) {
                        initTouTiao();
                    } else {
                        Logger.e("不上报数据--->" + MyApp.agentId);
                    }
                    // Reports event type 2 and then opens the city chat screen. No city_title
                    // extra is passed here, unlike the list-click path.
                    AddEventInfoTask addEventInfoTask = new AddEventInfoTask(2);
                    addEventInfoTask.execute();
                    MobclickAgent.onEvent(getActivity(), "guide1_click");
                    Intent intent = new Intent(getActivity(), CityChatActivity.class);
                    startActivity(intent);
                    break;
                case 8:
                    // obj is the target path from actBannerDownApk. The file is installed only if
                    // it parses as an APK; otherwise it is deleted, so a broken download is not
                    // kept.
                    String path = (String) msg.obj;
                    if (FileUtils.isFileExists(path)) {
                        if (AppUtils.getApkInfo(new File(path)) != null) {
                            AppUtils.installApp(path);
                        } else {
                            FileUtils.delete(path);
                        }
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Default images are substituted in createPoster when these are null. loadBitmap and
     * loadUserInitInfo replace them asynchronously once Glide delivers.
     */
    private Bitmap userHeadBitmap;
    private Bitmap qrCodeBitmap;
    private String resultPosterPath, shareCodeImgUrl, shareLinkUrl;
    /**
     * True while the guide overlay is up. It stops showNewFirstGuide from stacking a second
     * overlay.
     */
    private boolean guideIsShow;
    private String inviteCode;
    private InviteInfo inviteInfo;
    private boolean isSpaMoreClick;
    private RiskInfoPresenterImp riskInfoPresenterImp;

    /**
     * Set by initGroupInfo when the newest city message is an unread red packet (type 3). It is
     * consumed once by startPlayHbComeOn.
     */
    boolean isPlayHbMusic;

    private MediaPlayer mResultPlayer;

    /**
     * Assigned in initVars. Every method that reads preferences relies on initVars having run
     * first.
     */
    private MMKV kv;

    public MainFragment() {
    }

    /**
     * 给Bitmap添加多行文字水印
     */
    public static Bitmap addTextDescWatermark(Bitmap src, String title, float textSize, @ColorInt int color, float x,
                                              float y, boolean recycle) {
        // Returns null rather than a bitmap when the source is null or zero-sized, or when title
        // is null. Drawing happens on a mutable copy.
        if (isEmptyBitmap(src) || title == null) {
            return null;
        }
        Bitmap ret = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(ret);
        TextPaint p = new TextPaint();
        p.setColor(color);
        p.setTextAlign(Paint.Align.LEFT);
        p.setTextSize(textSize);
        p.setAntiAlias(true);
        // Wraps the text at 390 px with a 1.1 line-spacing multiplier. In createPoster, the
        // 20-character wish text at size 39 is broken into several lines that start at (309,
        // 1700).
        StaticLayout layout = new StaticLayout(title, p, 390, Layout.Alignment.ALIGN_NORMAL,
                1.1f, 0.0f, false);
        // StaticLayout always draws from the canvas origin, so the canvas is shifted to (x, y)
        // first.
        canvas.translate(x, y);
        layout.draw(canvas);
        // copy() returns a new bitmap, so with recycle set the source is freed. Callers must not
        // reuse it afterwards.
        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 给Bitmap添加文字水印
     *
     * @param src     原Bitmap
     * @param title   水印文字
     * @param ascent  加到y坐标上的基线偏移
     * @param x       文字开始的x坐标
     * @param y       文字开始的y坐标
     * @param paint   绘制文字所用的画笔
     * @param recycle 是否回收原Bitmap
     * @return
     */
    public static Bitmap addTextWatermark(Bitmap src, String title, float ascent, @ColorInt int color, float x,
                                          float y, Paint paint, boolean recycle) {

        // Same guard as addTextDescWatermark: null is returned for an empty source or a null
        // title.
        if (isEmptyBitmap(src) || title == null) {
            return null;
        }

        Bitmap ret = src.copy(src.getConfig(), true);
        Canvas canvas = new Canvas(ret);
        // drawText treats y as the baseline. Adding ascent moves the baseline down so that y acts
        // roughly as the top of the text. In createPoster, 1534 + 48 gives a baseline of 1582.
        canvas.drawText(title, x, y + ascent, paint);

        if (recycle && !src.isRecycled() && ret != src) {
            src.recycle();
        }

        return ret;
    }

    /**
     * Puts content on the clipboard as plain text under the fixed label "Label". shareConfig type
     * 4 uses it for shareLinkUrl.
     */
    public static void copyTextToSystem(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * Writes the bitmap as a new MediaStore image under DCIM, or DCIM/subFolder, and returns its
     * content Uri. RELATIVE_PATH exists only from API 29, which is why both callers use this only
     * on Q and above.
     */
    @NonNull
    private Uri getUri(@NonNull Context context, @NonNull Bitmap bitmap,
                              @NonNull Bitmap.CompressFormat format, @NonNull String mimeType,
                              @NonNull String displayName, @Nullable String subFolder) throws IOException {
        String relativeLocation = Environment.DIRECTORY_DCIM;

        // For example, subFolder "caicai" gives DCIM/caicai; null or empty keeps plain DCIM.
        if (!TextUtils.isEmpty(subFolder)) {
            relativeLocation += File.separator + subFolder;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

        ContentResolver resolver = context.getContentResolver();

        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // The Uri is kept so that the entry can be deleted if a failure occurs.
        Uri uri = null;
        OutputStream fos = null;

        try {
            uri = resolver.insert(collection, contentValues);

            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            fos = resolver.openOutputStream(uri);

            if (fos == null) {
                throw new IOException("Failed to get output stream.");
            }

            // Quality 95 is passed through, but PNG output is lossless and ignores it.
            if (!bitmap.compress(format, 95, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
        } catch (IOException e) {
            // Any failure after the row was created removes the half-written entry before the
            // exception is rethrown. The caller then treats the Uri as unavailable.
            if (uri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            // Runs on both success and failure, so the stream is closed before the Uri is returned
            // or the exception propagates.
            if (fos != null) {
                fos.close();
            }
        }

        return uri;
    }

    /**
     * Null, or a width or height of zero, counts as empty.
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Releasing and then nulling lets playResultMusic create a fresh player next time.
     */
    private void stopMusic() {
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
    }

    /**
     * Needs the EventBus registration made in initVars. Each switch to tab 0 counts as one page
     * change, which isAllowShowAd uses to decide whether to show an interstitial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("tab_change")) {
            if (messageEvent.getTabIndex() == 0) {
                MyApp.pageChangeNum++;
                isAllowShowAd();
            }
        }
    }

    /**
     * Downloads the banner APK to filePath. onResult posts message 8 with filePath rather than the
     * returned Uri and does not look at throwable, so validation happens in the handler by parsing
     * the file.
     */
    public void actBannerDownApk(String apkUrl, String filePath) {
        com.download.library.f_2.q(getActivity()).E(apkUrl).k()
                .C(new File(filePath))
                .g(new h_2() {
                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        super.onProgress(url, downloaded, length, usedTime);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, t taskItem) {
                        Logger.e("down path--->" + path.getPath());
                        Message message = new Message();
                        message.what = 8;
                        message.obj = filePath;
                        mHandler.sendMessage(message);
                        return super.onResult(throwable, path, url, taskItem);
                    }

                    @Override
                    public void onStart(String url, String userAgent, String file, String type, long length, t tTask) {
                        // Shows a start toast and then defers to the base callback.
                        Toasty.normal(getActivity(), "开始下载").show();
                        super.onStart(url, userAgent, file, type, length, tTask);
                    }
                });
    }

    /**
     * 给图片添加图片水印
     *
     * @param src         原图
     * @param bmpBanner   画在第一个坐标上的水印图
     * @param bmpQrcode   画在其余坐标上的水印图
     * @param arrayPos    各水印的左上角坐标
     * @param alpha       透明度：不透明为255，完全透明为0
     * @param shouldRecyc 是否回收
     * @return
     */
    public Bitmap addImageWatermark(Bitmap src, Bitmap bmpBanner, Bitmap bmpQrcode, int[][] arrayPos, int alpha, boolean shouldRecyc) {
        // Always works on a copy. If bmpQrcode is empty nothing is drawn, and the plain copy is
        // returned.
        Bitmap ret = src.copy(src.getConfig(), true);
        if (!isEmptyBitmap(bmpQrcode)) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Canvas canvas = new Canvas(ret);

            paint.setAlpha(alpha);
            // Entry 0 receives bmpBanner and every later entry receives bmpQrcode, each at its
            // top-left corner. createPoster passes {107,1631} for the avatar and {703,1536} for
            // the QR code, with alpha 255 meaning fully opaque.
            for (int i = 0; i < arrayPos.length; i++) {
                if (i == 0) {
                    canvas.drawBitmap(bmpBanner, arrayPos[i][0], arrayPos[i][1], paint);
                } else {
                    canvas.drawBitmap(bmpQrcode, arrayPos[i][0], arrayPos[i][1], paint);
                }
            }

        }
        if (shouldRecyc && !src.isRecycled() && ret != src) {
            src.recycle();
        }
        return ret;
    }

    @Override
    public void bindWxConfig() {
        if (bindWxDialog != null && bindWxDialog.isShowing()) {
            bindWxDialog.dismiss();
        }
        MyApp.isToOtherPage = true;
        showDialog("正在绑定");
        mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    public void showBindWxDialog() {
        // Shows the bind prompt only if it exists and is not already on screen.
        if (bindWxDialog != null && !bindWxDialog.isShowing()) {
            bindWxDialog.show();
        }
    }

    @OnClick(R.id.iv_exchange)
    void cash() {
        //兑换
        if (!AppCommonUtil.isNotFastClick()) return;
        Intent intent = new Intent(getActivity(), CashActivity.class);
        startActivity(intent);
    }

    /**
     * Runs inside CreatePosterTask.doInBackground. Each step feeds the next: the background is
     * scaled to 1080x1920, the avatar to 170x170 and the QR code to 272x272, then the images are
     * stamped, followed by the invite code, the nickname and the wish text. Each stamping call
     * recycles its input.
     */
    public void createPoster() {
        int[][] arrayPos = new int[][]{{107, 1631}, {703, 1536}};
        Bitmap baseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.poster_bg, null);
        // All coordinates below assume this exact 1080x1920 size.
        baseBitmap = ImageUtils.scale(baseBitmap, 1080, 1920);
        if (userHeadBitmap == null) {
            userHeadBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_def_head, null);
        }
        userHeadBitmap = ImageUtils.scale(userHeadBitmap, 170, 170);
        if (qrCodeBitmap == null) {
            qrCodeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qr_invite_code, null);
        }
        qrCodeBitmap = ImageUtils.scale(qrCodeBitmap, 272, 272);
        Bitmap bitmapHead = addImageWatermark(baseBitmap, userHeadBitmap, qrCodeBitmap, arrayPos, 255, true);

        // Bold size 48 text drawn at (110, 1534 + 48).
        String title = "我的邀请码" + inviteCode;
        float fontSIze = 48;
        int color = ContextCompat.getColor(getActivity(), R.color.black1);
        Rect textBounds = new Rect();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setTextSize(fontSIze);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setStyle(Paint.Style.FILL);
        paint.getTextBounds(title, 0, title.length(), textBounds);
        Bitmap bitmapInviteCode = addTextWatermark(bitmapHead, title, fontSIze, color, 110, 1534, paint, true);

        // The same paint is reused for the nickname at size 41. The ascent argument is still
        // fontSIze (48), so the baseline is 1632 + 48 = 1680.
        paint.setColor(ContextCompat.getColor(getActivity(), R.color.black));
        paint.setTextSize(41);

        String nickName = "Hi,我是火星用户";
        // The real nickname is used only when the local login flag is set and user info exists. An
        // empty nickname falls back to the user id.
        if (kv.decodeBool("wx_is_login", false)) {
            if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                if (!StringUtils.isEmpty(MyApp.userInitInfo.getUserInfo().getNickname())) {

                    nickName = "Hi,我是" + MyApp.userInitInfo.getUserInfo().getNickname();
                } else {
                    nickName = "Hi,我是用户" + getUserId();
                }
            }
        }
        // Caps the text at 9 characters. "Hi,我是" already takes 5, so a nickname of ABCDEFG becomes
        // "Hi,我是ABCD...".
        if (nickName.length() > 9) {
            nickName = nickName.substring(0, 9) + "...";
        }
        Bitmap bitmapNickName = addTextWatermark(bitmapInviteCode, nickName, fontSIze, color, 310, 1632, paint, true);

        String wishContent = "跟我一起玩红包群吧，还有很多红包送给你哦!";
        resultPosterBitmap = addTextDescWatermark(bitmapNickName, wishContent, 39, ContextCompat.getColor(getActivity(), R.color.gray_888),
                309, 1700, true);
        // The path is named after the current millisecond and is assigned before saving. Only the
        // log line depends on whether the save succeeded.
        resultPosterPath = PathUtils.getExternalAppPicturesPath() + "/" + TimeUtils.getNowMills() + ".png";
        if (ImageUtils.save(resultPosterBitmap, resultPosterPath, Bitmap.CompressFormat.PNG)) {
            Logger.e("poster path--->" + resultPosterPath);
        }
    }

    @Override
    public void deviceUnSafe() {
        getActivity().finish();
    }

    /**
     * Closes the loading dialog only when it is showing.
     */
    public void dismissLoad() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void downShareCodeImg() {
        // Loads the invite image from shareCodeImgUrl, saves it as a JPEG named after the current
        // millisecond in the public Pictures folder, and then registers it with the gallery. A
        // failed save shows a retry toast.
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(shareCodeImgUrl)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        String filePath = PathUtils.getExternalPicturesPath() + File.separator + TimeUtils.getNowMills() + ".jpg";
                        Logger.e("save result path --->" + filePath);
                        if (ImageUtils.save(resource, filePath, Bitmap.CompressFormat.JPEG)) {
                            saveImageToGallery(filePath);
                        } else {
                            Toasty.normal(getActivity(), "保存失败,请稍后重试").show();
                        }
                    }
                });
    }

    public void downUpdateApk() {
        // Downloads downApkUrl to downApkFilePath. Both must already be set by versionUpdate.
        com.download.library.f_2.q(getActivity()).E(downApkUrl).k()
                .C(new File(downApkFilePath))
                .g(new h_2() {
                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        super.onProgress(url, downloaded, length, usedTime);
                        // Computed in double before truncation, so 3 MB of 12 MB gives 25.
                        int progress = (int) ((double) downloaded / length * 100);
                        Logger.e("new progress:" + downloaded + "--->length:" + length + "---progress--->" + progress);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = progress;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, t taskItem) {
                        Logger.e("new path--->" + path.getPath());
                        Message message = new Message();
                        // A null throwable means success (message 3, install); anything else posts
                        // 4.
                        message.what = throwable == null ? 3 : 4;
                        mHandler.sendMessage(message);
                        return super.onResult(throwable, path, url, taskItem);
                    }
                });
    }

    /**
     * 0 means the new-user guide has never been dismissed. Message 7 raises it.
     */
    public int getGuideStepNum() {
        return kv.decodeInt("guide_step_num", 0);
    }

    /**
     * Returns an empty string when user info has not been loaded.
     */
    public String getUserId() {
        String userId = "";
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }

    public void homeLoadUserInfo() {
        // With no user loaded, it logs in through wxLogin: with the stored ids, name and avatar
        // when the local flag says it was logged in before, or with blanks otherwise. The reply
        // arrives in loadDataSuccess as a UserInfoRet, which then calls loadUserInitInfo.
        if (MyApp.userInitInfo == null) {
            if (kv.decodeBool("wx_is_login", false)) {
                String wxOpenId = SPUtils.getInstance().getString("wx_open_id", "");
                String wxUnionId = SPUtils.getInstance().getString("wx_union_id", "");
                String wxName = kv.decodeString("wx_name", "");
                String wxHeadUrl = kv.decodeString("wx_head_url", "");
                userInfoPresenterImp.wxLogin(MyApp.imeiId, MyApp.OAID, MyApp.imitatePhoneId, wxOpenId, wxUnionId,
                        MyApp.agentId, MyApp.softId, MyApp.appName, wxName, wxHeadUrl);
            } else {
                userInfoPresenterImp.wxLogin(MyApp.imeiId, MyApp.OAID, MyApp.imitatePhoneId, "", "",
                        MyApp.agentId, MyApp.softId, MyApp.appName, "", "");
            }
        } else {
            // User already known: announce connectivity and go straight to loadUserInitInfo.
            org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("net_work_is_ok"));
            loadUserInitInfo();
        }
        // Schedules the interstitial only after the first full load, with a live activity, and not
        // when returning from a screen this fragment opened. adIsOpen 0 returns from the whole
        // method; this is safe because the login work above has already been started.
        if (isFirstLoad && AppCommonUtil.isValidContext(getActivity()) && !MyApp.isToOtherPage) {
            if (MyApp.adInfo != null && MyApp.adInfo.getChangeAdInfo() != null) {
                if (MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0) {
                    return;
                }
                Logger.e("MyApp.pageChangeNum--->" + MyApp.pageChangeNum);
                AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime() * 1000;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApp.isShowSwitchAd = true;
                        showSwitch();
                    }
                }, AD_DELAY_TIME);
            }
        } else {
            // Clears the flag set before leaving, so the next arrival counts normally again.
            if (MyApp.isToOtherPage) {
                MyApp.isToOtherPage = false;
            }
        }
    }

    @OnClick(R.id.iv_home_piggy)
    public void homePiggy() {
        // Shows a loading dialog and fetches piggy status. With isReceivePiggy false, the
        // PiggyInfoRet branch opens the piggy dialog.
        if (!AppCommonUtil.isNotFastClick()) return;
        showDialog("加载中");
        piggyInfoPresenterImp.loadPiggyInfo(getUserId());


    }

    public void initAliYunInfo() {
        // Fetches the SecurityDevice session on a new thread. Only result code 10000 stores the
        // token and posts message 6; any other code, or a null session, is just logged.
        Logger.e("AliyunDevice init--->");
        new Thread() {
            @Override
            public void run() {
                SecuritySession securitySession = SecurityDevice.getInstance().getSession();
                if (securitySession != null) {
                    if (10000 == securitySession.code) {
                        MyApp.aliYunToken = securitySession.session;
                        Message message = new Message();
                        message.what = 6;
                        mHandler.sendMessage(message);
                    } else {
                        Logger.e("AliyunDevice session--->getSession error, code: " + securitySession.code);
                    }
                } else {
                    Logger.e("AliyunDevice session--->getSession is null");
                }
            }
        }.start();
    }

    public void initGroupInfo() {
        // Rebuilds the rows from scratch and does nothing when user info is absent. Rows 0 to 2
        // are always added; row 3 is added only when moreGameInfo is open (isOpen 1).
        if (MyApp.userInitInfo == null) return;
        List<GroupInfo> groupInfoList = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < groups.length; i++) {
            GroupInfo groupInfo = new GroupInfo();
            String cityName = groups[i];
            if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                // Applies to every title, but only "xxx同城群" contains the placeholder.
                cityName = cityName.replace("xxx", MyApp.userInitInfo.getUserInfo().getCityName());
            }
            groupInfo.setTitle(cityName);
            groupInfo.setGroupHeadRes(heads[i]);
            String message = groupMessages[i];
            if (i == 0) {
                // Row 0's preview comes from the last chat saved as JSON under
                // happy_last_msg_info. When nothing is stored, a fixed highlighted red-packet line
                // is shown instead.
                if (!StringUtils.isEmpty(kv.decodeString("happy_last_msg_info", ""))) {
                    ChatInfo chatInfo = JSON.parseObject(kv.decodeString("happy_last_msg_info", ""), new TypeReference<ChatInfo>() {
                    });
                    if (chatInfo != null) {
                        String chatName = chatInfo.getUserName();
                        // Names longer than 3 characters are cut, so ABCDE becomes "ABC...".
                        if (!StringUtils.isEmpty(chatName) && chatName.length() > 3) {
                            chatName = chatName.substring(0, 3) + "...";
                        }
                        // Chat type 1 shows up to 10 characters of text. Type 2 shows a sticker
                        // tag, type 3 a red-packet tag with a red "@" prefix, and type 4 a level
                        // tag. Any other type keeps the default preview.
                        switch (chatInfo.getChatType()) {
                            case 1:
                                String conbineContent = chatInfo.getChatContent();
                                if (!StringUtils.isEmpty(conbineContent) && conbineContent.length() > 10) {
                                    conbineContent = conbineContent.substring(0, 10) + "...";
                                }
                                message = chatName + "：" + conbineContent;
                                break;
                            case 2:
                                message = chatName + "：[表情]";
                                break;
                            case 3:
                                chatName = "<font color='#ef2d1f'>有人@你</font>" + chatName;
                                message = chatName + "：<font color='#ef2d1f'> [红包]</font>";
                                break;
                            case 4:
                                message = chatName + "：[闯关]";
                                break;
                        }

                    }
                } else {
                    String chatName = "<font color='#ef2d1f'>有人@你</font>马小兰";
                    message = chatName + "：<font color='#ef2d1f'> [红包]</font>";
                }

            }
            if (i == 1) {
                // Row 1 previews the newest city message. Without one it keeps the default text.
                if (lastCityMsgInfo != null) {
                    String chatName = lastCityMsgInfo.getUserName();
                    if (!StringUtils.isEmpty(chatName) && chatName.length() > 3) {
                        chatName = chatName.substring(0, 3) + "...";
                    }
                    switch (lastCityMsgInfo.getChatType()) {
                        case 1:
                            String conbineContent = lastCityMsgInfo.getChatContent();
                            if (!StringUtils.isEmpty(conbineContent) && conbineContent.length() > 10) {
                                conbineContent = conbineContent.substring(0, 10) + "...";
                            }
                            message = chatName + "：" + conbineContent;
                            break;
                        case 2:
                            message = chatName + "：[表情]";
                            break;
                        case 3:
                            // For a red packet, lastMsgIsRead decides between the plain tag and
                            // the highlighted "@" form. It also sets isPlayHbMusic, which
                            // startPlayHbComeOn consumes.
                            if (MyApp.lastMsgIsRead) {
                                isPlayHbMusic = false;
                                message = chatName + "：[红包]";
                            } else {
                                isPlayHbMusic = true;
                                chatName = "<font color='#ef2d1f'>有人@你</font>" + chatName;
                                message = chatName + "：<font color='#ef2d1f'> [红包]</font>";
                            }

                            break;
                        case 4:
                            message = chatName + "：[闯关]";
                            break;
                    }
                }
            }
            // Before the guide is dismissed, every row gets a random count from 0 to 19, or 0 for
            // new users.
            if (getGuideStepNum() == 0) {
                //随即消息数设置
                int messageNum = random.nextInt(20);
                if (isNewUser()) {
                    //是新人
                    messageNum = 0;
                }
                groupInfo.setMessageNum(messageNum);
            } else {
                if (i == 0) {
                    // After the guide, row 0 gets 1 to 9: nextInt(10) gives 0 to 9 and 0 is raised
                    // to 1. Row 1 gets hbTypeCount, or 0 once read. Rows 2 and 3 keep the adapter
                    // default.
                    int randomNum = random.nextInt(10);
                    if (randomNum == 0) {
                        randomNum = 1;
                    }
                    groupInfo.setMessageNum(randomNum);
                }
                if (i == 1) {
                    groupInfo.setMessageNum(MyApp.lastMsgIsRead ? 0 : hbTypeCount);
                }
            }
            if (i == 2) {
                // Row 2 uses the title of the newest system notice when one has been loaded.
                if (lastSystemInfo != null) {
                    message = lastSystemInfo.getTitle();
                }
            }
            groupInfo.setGroupMessage(message);
            if (i == 3) {
                if (MyApp.userInitInfo.getMoreGameInfo() != null && MyApp.userInitInfo.getMoreGameInfo().
                        getIsOpen() == 1) {
                    groupInfoList.add(groupInfo);
                }
            } else {
                groupInfoList.add(groupInfo);
            }
        }
        // Replaces the whole list rather than merging it.
        groupListAdapter.setNewData(groupInfoList);
        // Reset after every build, so the city row shows as unread again unless onResume finds the
        // ids match before the next build.
        MyApp.lastMsgIsRead = false;
    }

    public boolean isNewUser() {
        // Treats a missing user, or a user with newUserGold of 0, as new. New users get the guide
        // and no unread counts, and they skip the piggy and ad logic in loadUserInitInfo.
        if (MyApp.userInitInfo == null || MyApp.userInitInfo.getUserInfo() == null
                || MyApp.userInitInfo.getUserInfo().getNewUserGold() == 0) {
            return true;
        }
        return false;
    }

    public void initMessageTimer() {
        // Returns early when a timer exists and messageTimer.j() is false, so repeated calls from
        // onResume do not start duplicates.
        if (messageTimer != null && !messageTimer.j()) {
            Logger.e("home timer is run--->");
            return;
        }
        messageTimer = c_2.h()
                .i(0)
                .m(messageSpaceTime)
                .n(totalTime)
                .o(TimeUnit.SECONDS)
                .k(count -> {
                    // Each tick only marks the city row unread and posts message 1. The fetch
                    // itself runs through mHandler.
                    Logger.e("home send count--->" + count);
                    MyApp.lastMsgIsRead = false;
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                })
                .l(Throwable::printStackTrace)
                .j(() -> {
                    // The lambda passed to j(...) calls o() and clears the field, so the next
                    // initMessageTimer builds a new timer.
                    if (messageTimer != null) {
                        messageTimer.o();
                        messageTimer = null;
                    }
                    Logger.e("city time done--->");
                })
                .h();
        if (messageTimer != null) {
            messageTimer.n();
        }
    }

    /**
     * 头条上报数据
     */
    public void initTouTiao() {
        // Reached through message 5, or from message 7 when userInitInfo.isReport() is true.
        // Configuration uses MyApp.agentId.
        Logger.e("toutiao send --->");
        l config = new l("YOUR_APPLOG_APP_ID", MyApp.agentId);
        config.J0(0);
        config.j0(true);
        config.X(true);
        config.e0(true);
        com.bytedance.applog.a.C(getActivity(), config);
        com.bytedance.applog.b.j("imei_code", true);
    }

    @Override
    public void initVars() {
        // Pairs with unregister in onDestroy. Without it, Event never receives tab_change.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        com.jaeger.library.StatusBarUtil.setLightMode(getActivity());
        kv = MMKV.defaultMMKV();
        chatDB = ChatDBUtils.getInstance(getActivity());
        //设置登录回调需要
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(getActivity());
        mShareAPI.setShareConfig(config);
        logReportUtil = new LogReportUtil(getActivity());
        // 日期变化后重置每日计数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        todayDate = TimeUtils.getNowString(sdf);
        String lastDate = kv.decodeString("into_home_page_date", "");
        if (!lastDate.equals(todayDate)) {
            kv.encode("today_is_show_piggy",false);
            kv.encode("every_day_video_count",0);
            kv.encode("into_hb_result_count",0);
            kv.encode("spa_show_count", 0);
            kv.encode("banner_show_count", 0);
            kv.encode("video_show_count", 0);
            kv.encode("switch_show_count", 0);
            kv.encode("spa_click_count", 0);
            kv.encode("banner_click_count", 0);
            kv.encode("video_click_count", 0);
            kv.encode("switch_click_count", 0);
            kv.encode("spa_today_is_ban", false);
            kv.encode("banner_today_is_ban", false);
            kv.encode("video_today_is_ban", false);
            kv.encode("switch_today_is_ban", false);
        }
        kv.encode("into_home_page_date", todayDate);

    }


    @Override
    public void initViews() {
        // Every dialog is built against the host activity and wired back to this fragment through
        // its listener interface.
        loadDialog = new LoadDialog(getActivity(), R.style.common_dialog);
        bindWxDialog = new BindWxDialog(getActivity(), R.style.common_dialog);
        bindWxDialog.setBindWxListener(this);
        versionDialog = new VersionDialog(getActivity(), R.style.common_dialog);
        versionDialog.setVersionListener(this);
        netErrorDialog = new NetErrorDialog(getActivity(), R.style.common_dialog);
        netErrorDialog.setNetErrorTryAgainListener(this);
        piggyDialog = new PiggyDialog(getActivity(), R.style.luck_money_dialog);
        piggyDialog.setPiggyReceiveListener(this);
        shareDialog = new ShareDialog(getActivity(), R.style.common_dialog);
        shareDialog.setShareInfoListener(this);
        deviceUnSafeDialog = new DeviceUnSafeDialog(getActivity(), R.style.common_dialog);
        deviceUnSafeDialog.setDeviceListener(this);
        // Consuming the back key leaves the unsafe-device dialog's own button as the only way out.
        deviceUnSafeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Starts with no data. initGroupInfo supplies the rows.
        groupListAdapter = new GroupListAdapter(getActivity(), null);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mGroupListView.setLayoutManager(linearLayoutManager);
        mGroupListView.addItemDecoration(
                new NormalNoBottomDecoration(ContextCompat.getColor(getActivity(), R.color.group_line_color), SizeUtils.dp2px(1.2f)));
        mGroupListView.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!AppCommonUtil.isNotFastClick()) return;
                // Any row needs both the server-side bind and the local login flag; otherwise the
                // bind prompt is shown instead.
                if (!userIsLogin()) {
                    if (bindWxDialog != null && !bindWxDialog.isShowing()) {
                        bindWxDialog.show();
                    }
                    return;
                }
                // Marks the departure so the next homeLoadUserInfo skips ad scheduling.
                MyApp.isToOtherPage = true;
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), ChatInfoActivity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    Intent intent = new Intent(getActivity(), CityChatActivity.class);
                    // The city screen receives the title after "xxx" has already been replaced by
                    // the city name.
                    intent.putExtra("city_title", groupListAdapter.getData().get(position).getTitle());
                    startActivity(intent);
                }
                if (position == 2) {
                    Intent intent = new Intent(getActivity(), SystemInfoActivity.class);
                    startActivity(intent);
                }
                if (position == 3) {
                    //更多游戏
                    Intent intent = new Intent(getActivity(), MoreGameTaskActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Two local banner images. Position 0 opens the level screen and position 1 the cash
        // screen.
        List<Integer> items = new ArrayList<>();
        items.add(R.mipmap.banner1);
        items.add(R.mipmap.banner2);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(items);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (!AppCommonUtil.isNotFastClick()) return;
                if (position == 0) {
                    //去闯关
                    Intent intent = new Intent(getActivity(), PopulationActivity.class);
                    startActivity(intent);
                }
                if (position == 1) {
                    //去提现
                    Intent intent = new Intent(getActivity(), CashActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Back is swallowed only for a forced update (forceUpdate 1). Optional updates can be
        // dismissed.
        versionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (versionInfo != null && versionInfo.getForceUpdate() == 1) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void isAllowShowAd() {
        // The interstitial is skipped when ad info is missing or adIsOpen is 0. The first page
        // change shows it after the delay. Later changes show it only on multiples of pageShowNum,
        // so with 3 the 3rd, 6th and 9th visits show it and the 2nd and 4th do not.
        if (MyApp.adInfo != null && MyApp.adInfo.getChangeAdInfo() != null) {
            if (MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0) {
                return;
            }
            Logger.e("MyApp.pageChangeNum--->" + MyApp.pageChangeNum);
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
    }

    /**
     * True only while the update dialog is on screen. loadUserInitInfo uses it to hold back the
     * piggy and the ad.
     */
    public boolean isVersionShow() {
        if (versionDialog != null && versionDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public void loadBitmap() {
        // The avatar URL is used only when the local login flag is set. Otherwise an empty model
        // is requested, and userHeadBitmap stays as it was (createPoster then uses the default
        // head).
        String imgRes = "";
        boolean isLogin = kv.decodeBool("wx_is_login", false);
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            imgRes = MyApp.userInitInfo.getUserInfo().getFace();
        }
        if (!isLogin) {
            imgRes = "";
        }
        com.bumptech.glide.Glide.with(this)
                .asBitmap()
                .load(imgRes)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        userHeadBitmap = resource;
                    }
                });
    }

    @Override
    public void loadData() {
        // Every presenter reports back to this fragment through IBaseView. They must exist before
        // loadUserInitInfo or the handler use them.
        cityMsgInfoPresenterImp = new CityMsgInfoPresenterImp(this, getActivity());
        eventInfoPresenterImp = new EventInfoPresenterImp(this, getActivity());
        bindWxPresenterImp = new BindWxPresenterImp(this, getActivity());
        userInfoPresenterImp = new UserInfoPresenterImp(this, getActivity());
        versionInfoPresenterImp = new VersionInfoPresenterImp(this, getActivity());
        systemInfoPresenterImp = new SystemInfoPresenterImp(this, getActivity());
        piggyInfoPresenterImp = new PiggyInfoPresenterImp(this, getActivity());
        riskInfoPresenterImp = new RiskInfoPresenterImp(this, getActivity());

        // Clamped so the city row always has at least 1 and at most 99 unread: 0 becomes 1 and 150
        // becomes 99.
        List<CityMsgInfo> hbList = chatDB.cityMsgInfoDao().getHbList(3);
        if (hbList != null) {
            hbTypeCount = hbList.size();
            if (hbTypeCount == 0) {
                hbTypeCount = 1;
            }
            if (hbTypeCount > 99) {
                hbTypeCount = 99;
            }
        }
        // Restores the saved energy, keeping the current value when nothing is stored.
        MyApp.currentEnergy = kv.decodeInt("energy_num", MyApp.currentEnergy);
        initMessageTimer();

        // Shows the network-error dialog when connectivity drops and hides it when it returns.
        // onDestroy unregisters it.
        onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (netErrorDialog != null && netErrorDialog.isShowing()) {
                    netErrorDialog.dismiss();
                }
            }

            @Override
            public void onDisconnected() {
                if (netErrorDialog != null && !netErrorDialog.isShowing()) {
                    netErrorDialog.show();
                }
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
        String model = DeviceUtils.getModel();
        Logger.e("phone model--->" + model);
    }

    @Override
    public void loadDataError(Throwable throwable) {
        dismissLoad();
        initGroupInfo();
    }

    @Override
    public void loadDataSuccess(Object obj) {
        dismissLoad();
        if (obj != null && obj instanceof UserInfoRet) {
            Logger.e("login data--->" + JSON.toJSONString(obj));
            UserInfoRet userInfoRet = (UserInfoRet) obj;
            if (userInfoRet.getCode() == 1) {

                // Stores the user and sets the local login flag even for a blank-id login.
                // loadUserInitInfo then runs the post-login setup.
                MyApp.userInitInfo = userInfoRet.getData();
                kv.encode("wx_is_login", true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("net_work_is_ok"));
                loadUserInitInfo();
            }
        }
        if (obj instanceof CityMsgInfoRet) {
            CityMsgInfoRet cityMsgInfoRet = (CityMsgInfoRet) obj;
            if (cityMsgInfoRet.getCode() == 1) {
                MyApp.lastMsgIsRead = false;
                if (cityMsgInfoRet.getCityMsgInfoList().getData() != null && cityMsgInfoRet.getCityMsgInfoList().getData().size() > 0) {
                    // The last element is taken as the newest message. Its id is later compared
                    // with the city page's in onResume.
                    lastCityMsgInfo = cityMsgInfoRet.getCityMsgInfoList().getData().get(cityMsgInfoRet.getCityMsgInfoList().getData().size() - 1);
                    MyApp.homeLastMsgId = lastCityMsgInfo.getId();
                    Logger.e("last city msg--->" + JSON.toJSONString(lastCityMsgInfo));
                }
                // Chain: refresh the rows, maybe play the red-packet sound, then request page 1 of
                // system notices. That reply redraws the rows again.
                initGroupInfo();
                startPlayHbComeOn();
                systemInfoPresenterImp.systemInfoList(getUserId(), 1);

            }
        }
        if (obj instanceof BindUserInfoRet) {
            Logger.e("bind wx data--->" + JSON.toJSONString(obj));
            BindUserInfoRet bindUserInfoRet = (BindUserInfoRet) obj;
            if (bindUserInfoRet.getCode() == 1) {
                // Status 1 is a successful bind and updates the cached nickname and avatar. Status
                // 2 means the account is already bound to another device. A code other than 1
                // shows the server message.
                int bindStatus = bindUserInfoRet.getData().getStatus();
                if (bindStatus == 1) {
                    isBindWx = true;
                    Toasty.normal(getActivity(), "绑定成功").show();
                    kv.encode("wx_is_login", true);
                    if (!StringUtils.isEmpty(wxOpenId)) {
                        SPUtils.getInstance().put("wx_open_id", wxOpenId);
                    }
                    if (!StringUtils.isEmpty(wxUnionId)) {
                        SPUtils.getInstance().put("wx_union_id", wxUnionId);
                    }
                    // True here, since it was written just above, so the cached profile is always
                    // updated on success.
                    boolean isLogin = kv.decodeBool("wx_is_login", false);
                    if (isLogin) {
                        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                            MyApp.userInitInfo.getUserInfo().setBindWechat(1);
                            MyApp.userInitInfo.getUserInfo().setNickname(bindUserInfoRet.getData().getBindUserInfo().getNickName());
                            MyApp.userInitInfo.getUserInfo().setFace(bindUserInfoRet.getData().getBindUserInfo().getFace());
                        }
                    }
                }
                if (bindStatus == 2) {
                    Toasty.normal(getActivity(), "该微信已绑定其他设备，请更换").show();
                }
            } else {
                Toasty.normal(getActivity(), bindUserInfoRet.getMsg()).show();
            }
        }
        if (obj instanceof SystemInfoRet) {
            SystemInfoRet systemInfoRet = (SystemInfoRet) obj;
            if (systemInfoRet.getCode() == 1) {
                if (systemInfoRet.getData() != null && systemInfoRet.getData().size() > 0) {
                    lastSystemInfo = systemInfoRet.getData().get(systemInfoRet.getData().size() - 1);
                    initGroupInfo();
                }
            }
        }
        if (obj instanceof PiggyInfoRet) {
            PiggyInfoRet piggyInfoRet = (PiggyInfoRet) obj;
            if (piggyInfoRet.getCode() == 1) {
                // Status 1 opens the piggy dialog with the gold and money values. For other
                // statuses, a pending claim (isReceivePiggy) shows the "+gold" slide animation,
                // plays the coin sound and shows the new balance; without a claim, the dialog is
                // opened with that status.
                int status = piggyInfoRet.getData().getStatus();
                if (status == 1) {
                    receivePiggyGold = piggyInfoRet.getData().getPiggyGold();
                    if (piggyDialog != null && !piggyDialog.isShowing()) {
                        piggyDialog.showDialog(status, piggyInfoRet.getData().getPiggyGold(), piggyInfoRet.getData().getPiggyMoney());
                    }
                } else {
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
                            piggyDialog.showDialog(status, piggyInfoRet.getData().getPiggyGold(), piggyInfoRet.getData().getPiggyMoney());
                        }
                    }
                }
            }
        }
        if (obj instanceof VersionInfoRet) {
            Logger.e("version--->" + JSON.toJSONString(obj));
            VersionInfoRet versionInfoRet = (VersionInfoRet) obj;
            if (versionInfoRet.getCode() == 1) {
                if (versionInfoRet.getData() != null) {
                    versionInfo = versionInfoRet.getData();
                    // The dialog appears only when the server versionCode is higher than the
                    // installed one. isShowAppUpdate is then set so later network checks skip the
                    // version request, and login proceeds. A failure code is only logged, so the
                    // check repeats on the next network check.
                    int currentVersionCode = AppUtils.getAppVersionCode();
                    if (versionInfo != null && versionInfo.getVersionCode() > currentVersionCode) {
                        if (versionDialog != null && !versionDialog.isShowing()) {
                            versionDialog.setVersionName(versionInfo.getVersionNum());
                            versionDialog.setVersionContent(versionInfo.getUpdateContent());
                            versionDialog.setIsForceUpdate(versionInfo.getForceUpdate());
                            versionDialog.show();
                        }
                    }
                    MyApp.isShowAppUpdate = true;
                    homeLoadUserInfo();
                }
            } else {
                Logger.e("版本检测失败--->");
            }
        }
        if (obj instanceof RiskInfoRet) {
            Logger.e("risk result--->" + JSON.toJSONString(obj));
            RiskInfoRet riskInfoRet = (RiskInfoRet) obj;
            if (riskInfoRet.getCode() == 1) {
                int status = riskInfoRet.getData().getStatus();
                // Status 0 shows the unsafe-device dialog, which blocks back and closes the
                // activity.
                if (status == 0) {
                    if (deviceUnSafeDialog != null && !deviceUnSafeDialog.isShowing()) {
                        deviceUnSafeDialog.show();
                    }
                }
            }
        }
    }


    public void loadUserInitInfo() {
        // On the first run (isFirstLoad still false), the risk check is posted only when the
        // SecurityDevice config is missing or aliYunIsOpen is not 1. On every later run it is
        // always posted.
        if (!isFirstLoad) {
            if (MyApp.userInitInfo == null || MyApp.userInitInfo.getAliYunConfig() == null
                    || MyApp.userInitInfo.getAliYunConfig().getAliYunIsOpen() != 1) {
                Message message = new Message();
                message.what = 6;
                mHandler.sendMessage(message);
            }
        } else {
            Message message = new Message();
            message.what = 6;
            mHandler.sendMessage(message);
        }
        cityMsgInfoPresenterImp.cityMsgDataList(getUserId(), 0, 2);
        if (AppInfoUtils.userInfoIsExist()) {
            // Balance is gold divided by the exchange rate at scale 3; 15000 gold at rate 10000 is
            // 1.5. getTwoMoney formats it for display. Skipped when the rate is 0 or less.
            if (MyApp.userInitInfo.getExchangeRate() > 0) {
                //计算抵制
                double currentMoney = MyMatrixUtils.divide(MyApp.userInitInfo.getUserInfo().getNowGold(),
                        MyApp.userInitInfo.getExchangeRate(), 3);
                mAccountMoneyTv.setText(MyMatrixUtils.getTwoMoney(currentMoney) + "元");
                if (MyApp.userInitInfo.getPiggyConfig() != null && MyApp.userInitInfo.getPiggyConfig().getIsOpenPiggy() == 1) {
                    mHomePiggyView.setVisibility(View.VISIBLE);
                    isOpenPiggy = true;
                } else {
                    mHomePiggyView.setVisibility(View.GONE);
                    isOpenPiggy = false;
                }
            }
        }
        // Reports a pending splash show and splash click once each. Flags are cleared before
        // reporting, so a later run does not send them again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(MyApp.spaIsShow){
                    MyApp.spaIsShow = false;
                    AppInfoUtils.addAdTotalCount(1,1);
                    logReportUtil.reportGroData(MyApp.csjSpaCode
                            , "spa_ad"
                            , "show"
                            , MyApp.spaAdPlat);
                }
                if(MyApp.spaIsClick){
                    MyApp.spaIsClick = false;
                    AppInfoUtils.addAdTotalCount(1,2);
                    logReportUtil.reportGroData(MyApp.csjSpaCode
                            , "spa_ad"
                            , "click"
                            , MyApp.spaAdPlat);
                }
            }
        }).start();
        // A local splash ban is uploaded to the server once. spa_error_is_upload is not in
        // initVars' daily reset list, so it stays set across days.
        int spaIsBan = AppInfoUtils.adIsBanByType(3);
        if (spaIsBan>0) {
            //log:数据本地封禁后上报服务器
            if (!kv.decodeBool("spa_error_is_upload", false)) {
                kv.encode("spa_error_is_upload", true);
                if (eventInfoPresenterImp == null) {
                    eventInfoPresenterImp = new EventInfoPresenterImp(this,getActivity());
                }
                int type = AppInfoUtils.adIsBanByType(3);
                eventInfoPresenterImp.errorAdUpload(getUserId(),"spa_ad",MyApp.csjSpaCode,type);
            }
            Logger.e("开屏触发了本地封禁--->");
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getAppConfig() != null) {
            MyApp.xieyi = MyApp.userInitInfo.getAppConfig().getAgreement();
            MyApp.privaty = MyApp.userInitInfo.getAppConfig().getPrivacy();
        }
        AdBanInfo adBanInfo = MyApp.adBanInfo;
        // The interstitial is banned by the server flag, by a local ban count, or by today's ban
        // flag. In the local case the type sent is the ban count, or 4 when today's flag is set,
        // and it is uploaded once.
        boolean isSwitchBan = false;
        if (adBanInfo != null && adBanInfo.getSwitchIsBan() == 1) {
            isSwitchBan = true;
        } else {
            if (AppInfoUtils.adIsBanByType(4)>0||kv.decodeBool("switch_today_is_ban",false)) {
                isSwitchBan = true;
                //log:数据本地封禁后上报服务器
                if (!kv.decodeBool("switch_error_is_upload", false)) {
                    kv.encode("switch_error_is_upload", true);
                    if (eventInfoPresenterImp == null) {
                        eventInfoPresenterImp = new EventInfoPresenterImp(this,getActivity());
                    }
                    int type = AppInfoUtils.adIsBanByType(4);
                    if(kv.decodeBool("switch_today_is_ban",false)){
                        type = 4;
                    }
                    eventInfoPresenterImp.errorAdUpload(getUserId(),"switch_ad",MyApp.switchAdCode,type);
                }
                Logger.e("插屏广告触发了本地封禁--->");
            }
        }

        // For non-new users with no update dialog open: on the first visit of the day with the
        // piggy enabled, the piggy is shown after 1200 ms instead of an ad. Otherwise an ad is
        // scheduled unless banned.
        if (!isNewUser()&&!isVersionShow()) {
            if (isOpenPiggy && !kv.decodeBool("today_is_show_piggy", false)) {
                kv.encode("today_is_show_piggy", true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        piggyInfoPresenterImp.loadPiggyInfo(getUserId());
                    }
                }, 1200);
            } else {
                //不是新用户显示插屏广告
                Logger.e("isSwitchBan--->" + isSwitchBan);
                if (!isSwitchBan) {
                    isAllowShowAd();
                }
            }
        }
        // Shown only to new users, and at most once at a time.
        showNewFirstGuide();


        // When the ad is active, the show rule is repeated loopNum times into MyApp.intAdArr, so
        // rule "101" with loopNum 2 gives the chars 101101. A loopNum of 0 or less, or an inactive
        // ad, sets it to null. With no ad info, the old value is left untouched.
        if (MyApp.adInfo == null || MyApp.adInfo.getSwitchAdInfo() == null) {
        } else {
            SwitchAdInfo switchAdInfo = MyApp.adInfo.getSwitchAdInfo();
            if (MyApp.adInfo.getSwitchAdInfo().getAdStatus() == 1) {
                String showRule = switchAdInfo.getAdShowRule();
                StringBuffer stringBuffer = new StringBuffer();
                if (switchAdInfo.getLoopNum() > 0) {
                    for (int i = 0; i < switchAdInfo.getLoopNum(); i++) {
                        stringBuffer.append(showRule);
                    }
                    MyApp.intAdArr = stringBuffer.toString().toCharArray();
                } else {
                    MyApp.intAdArr = null;
                }
            } else {
                MyApp.intAdArr = null;
            }
        }
        // Avatar and invite data are gathered now so the poster can be built later without
        // waiting. The invite code falls back to "10000" only when user info exists.
        loadBitmap();
        //获取邀请码
        if (AppInfoUtils.userInfoIsExist()) {
            inviteCode = "10000";
            if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                inviteCode = MyApp.userInitInfo.getUserInfo().getInvitationCode();
            }
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getInviteInfo() != null) {
            inviteInfo = MyApp.userInitInfo.getInviteInfo();
            shareCodeImgUrl = inviteInfo.getInviteImage();
            shareLinkUrl = inviteInfo.getInvitationLink();
            // Preloads the invite image as the poster's QR bitmap; createPoster uses a bundled
            // image until it arrives.
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(inviteInfo.getInviteImage())
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            qrCodeBitmap = resource;
                        }
                    });
        }

        // From here on, onResume refreshes and homeLoadUserInfo may schedule ads.
        isFirstLoad = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share API, which needs it for the auth callbacks in
        // authListener to fire.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases everything this fragment started: the sound, the message timer, the EventBus
        // and network registrations, the ad config callback and the shared interstitial.
        super.onDestroy();
        stopMusic();
        if (messageTimer != null) {
            messageTimer.o();
            messageTimer = null;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
        TTMediationAdSdk.unregisterConfigCallback(AdManager.adManager.mSwitchConfigCallback);
        if (AdManager.adManager.mInterstitialAd != null) {
            AdManager.adManager.mInterstitialAd.destroy();
            AdManager.adManager.mInterstitialAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by startPlayHbComeOn to keep the sound off while hidden.
        isLeave = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume--->home--->");
        isLeave = false;
        // After the first load: if the city page last saw the same message id, the city row is
        // marked read. Then the rows and balance are redrawn, and the timer is resumed when
        // messageTimer.j() is true or rebuilt otherwise.
        if (isFirstLoad) {
            if (MyApp.cityPageLastMsgId == MyApp.homeLastMsgId) {
                MyApp.lastMsgIsRead = true;
            }
            initGroupInfo();
            if (AppInfoUtils.userInfoIsExist()) {
                if (MyApp.userInitInfo.getExchangeRate() > 0) {
                    //计算抵制
                    double currentMoney = MyMatrixUtils.divide(MyApp.userInitInfo.getUserInfo().getNowGold(),
                            MyApp.userInitInfo.getExchangeRate(), 3);
                    mAccountMoneyTv.setText(MyMatrixUtils.getTwoMoney(currentMoney) + "元");
                }
            }
            if (messageTimer != null && messageTimer.j()) {
                messageTimer.l();
            } else {
                initMessageTimer();
            }
            // Assumes the host is GuessMainActivity. Being on tab 0 counts as one page change.
            int tabIndex = ((GuessMainActivity) getActivity()).getTabIndex();
            Logger.e("onResume--->home--->" + tabIndex);
            if (tabIndex == 0) {
                MyApp.pageChangeNum++;
            }
        }
        // Runs on every resume and starts the version, login and setup chain when online.
        NetWorkCheckTask netWorkCheckTask = new NetWorkCheckTask();
        netWorkCheckTask.execute();
    }

    public void playResultMusic(int musicId) {
        // Any sound already playing is stopped and released before the new one starts, so only one
        // player exists at a time.
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
        mResultPlayer = MediaPlayer.create(getActivity(), musicId);
        mResultPlayer.setLooping(false);
        mResultPlayer.start();
    }

    @Override
    public void receivePiggyGold(int status) {
        if (status == 1) {
            if (piggyDialog != null && piggyDialog.isShowing()) {
                piggyDialog.dismiss();
            }
            isReceivePiggy = true;
            piggyInfoPresenterImp.receivePiggyInfo(getUserId());
        }
    }

    /**
     * 申请存储
     */
    @SuppressLint("CheckResult")
    public void requestEachPermission() {
        // Asks for storage write permission. A granted result builds the poster in
        // CreatePosterTask; a denial shows a toast.
        com.tbruyelle.rxpermissions2.c_2 rxPermissions = new com.tbruyelle.rxpermissions2.c_2(this);
        rxPermissions
                .q("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        CreatePosterTask task = new CreatePosterTask();
                        task.execute();
                    } else {
                        AppCommonUtil.showCustomToast(getActivity(), "授权存储权限后，才可生成海报哦!");
                    }
                });
    }

    public boolean saveImageToGallery(String filePath) {
        // Registers an image file with the gallery. From API 29 it inserts a row carrying the file
        // path. Before that, insertImage copies the file under its own file name, so /dir/123.jpg
        // becomes 123.jpg. It returns true unless the path is empty or an exception is thrown.
        boolean result = false;
        try {
            if (!StringUtils.isEmpty(filePath)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), filePath, filePath.substring(filePath.lastIndexOf("/") + 1), null);
                }
                // Also broadcasts a media scan of the file Uri for the saved path.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                Toasty.normal(getActivity(), "已保存到相册").show();
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @OnClick(R.id.iv_share)
    void share() {
        //分享
        MobclickAgent.onEvent(getActivity(), "click_invite_btn");
        requestEachPermission();
    }

    @Override
    public void shareConfig(int type) {
        switch (type) {
            case 1:
                shareWx();
                break;
            case 2:
                shareQQ();
                break;
            case 3:
                downShareCodeImg();
                break;
            case 4:
                copyTextToSystem(getActivity(), shareLinkUrl);
                AppCommonUtil.showCustomToast(getActivity(), "已复制");
                break;
        }
    }

    public void shareQQ() {
        // Needs a finished poster. From API 29 it is written through getUri into DCIM; earlier
        // versions use insertImage. A null Uri ends in the failure toast.
        if (resultPosterBitmap == null) {
            AppCommonUtil.showCustomToast(getActivity(), "邀请信息生成失败");
            return;
        }
        Uri contentUri = null;
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                contentUri = getUri(getActivity(), resultPosterBitmap, Bitmap.CompressFormat.PNG, "image/png", "share_img.png", null);
            } else {
                String insertedPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), resultPosterBitmap, null, null);
                contentUri = insertedPath != null ? Uri.parse(insertedPath) : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (contentUri != null) {
            shareToQQ(getActivity(), contentUri);
        } else {
            AppCommonUtil.showCustomToast(getActivity(), "邀请信息生成失败");
        }
    }

    public void shareToQQ(Context context, Uri soundUri) {
        // Targets the app's share activity directly, wrapped in a chooser, and only when the
        // package is installed. A launch failure shows a retry toast.
        String componentName = "com.tencent.mobileqq";
        String componentClassName = "com.tencent.mobileqq.activity.JumpActivity";
        if (AppUtils.isAppInstalled(componentName)) {
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setComponent(new ComponentName(componentName, componentClassName));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, soundUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                AppCommonUtil.showCustomToast(getActivity(), "邀请失败，请稍后重试");
            }
        } else {
            AppCommonUtil.showCustomToast(getActivity(), "请您先安装QQ！");
        }

    }

    public void shareToWx(Context context, Uri soundUri) {
        // Same pattern as shareToQQ, but for the package checked here and its image share
        // activity.
        String componentName = "com.tencent.mm";
        String componentClassName = "com.tencent.mm.ui.tools.ShareImgUI";
        if (AppUtils.isAppInstalled(componentName)) {
            Intent intent = null;
            try {
                intent = new Intent();
                intent.setComponent(new ComponentName(componentName, componentClassName));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, soundUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, "Share"));
            } catch (Exception e) {
                AppCommonUtil.showCustomToast(getActivity(), "邀请失败，请稍后重试");
            }
        } else {
            AppCommonUtil.showCustomToast(getActivity(), "请您先安装微信！");
        }

    }

    public void shareWx() {
        // Same as shareQQ, except that on Q and above the image goes to DCIM/caicai.
        if (resultPosterBitmap == null) {
            AppCommonUtil.showCustomToast(getActivity(), "邀请信息生成失败");
            return;
        }
        Uri contentUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentUri = getUri(getActivity(), resultPosterBitmap, Bitmap.CompressFormat.PNG, "image/png", "share_img.png", "caicai");
            } else {
                String insertedPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), resultPosterBitmap, null, null);
                contentUri = insertedPath != null ? Uri.parse(insertedPath) : null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (contentUri != null) {
            shareToWx(getActivity(), contentUri);
        } else {
            AppCommonUtil.showCustomToast(getActivity(), "邀请信息生成失败");
        }
    }

    public void showDialog(String msg) {
        // Does nothing if the loading dialog is already on screen, so the first message shown
        // wins.
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog(msg);
        }
    }

    public void showGuideView(View view) {
        g_2 builder = new g_2();
        // guideIsShow is set before the overlay appears. The onDismiss of the anonymous g_2.b
        // posts message 7, which advances the guide step and opens the city chat.
        builder.s(view)//这个View是必须的，引导层将围绕这个View进行绘制
                .c(200)//目标View的圆角半径
                .h(20)//扩大边界
                .j(10)//缩小边界
                .r(false)
                .q(false);
        builder.p(new g_2.b() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                Message message = new Message();
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });
        guideIsShow = true;
        builder.a(new GuideComponent());
        com.binioter.guideview.f_2 controller = builder.b();
        controller.l(true);
        controller.m(getActivity());
    }

    public void showNewFirstGuide() {
        Logger.e("isNewUser--->" + isNewUser());
        if (isNewUser() && !guideIsShow) {
            // Waits 500 ms so the list has laid out row 1 (the city group), which becomes the
            // guide target. Event type 1 marks that the guide was shown.
            mGroupListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    View bindView = linearLayoutManager.findViewByPosition(1);
                    showGuideView(bindView);
                }
            }, 500);
            AddEventInfoTask task = new AddEventInfoTask(1);
            task.execute();
            MobclickAgent.onEvent(getActivity(), "guide1_show");
        }
    }

    /**
     * Showing and loading are handled by the shared AdManager with the host activity.
     */
    public void showSwitch() {
        //展示插屏广告
        AdManager.adManager.showSwitchAd(getActivity());
    }

    public void startPlayHbComeOn() {
        // One-shot: the flag is cleared, and the red-packet sound plays after 200 ms, only while
        // the fragment is visible.
        if (isPlayHbMusic && !isLeave) {
            isPlayHbMusic = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playResultMusic(R.raw.hb_music);
                }
            }, 200);
        }
    }

    @Override
    public void tryAgain() {
        // Retry from the network-error dialog runs the same connectivity check as onResume.
        Toasty.normal(getActivity(), "正在重试请稍后").show();
        NetWorkCheckTask netWorkCheckTask = new NetWorkCheckTask();
        netWorkCheckTask.execute();
    }

    public boolean userIsLogin() {
        // Both the server-side bind and the local login flag must be true.
        boolean isLogin = false;
        boolean isBindWx = AppInfoUtils.userIsBindWx();
        boolean wxIsLogin = kv.decodeBool("wx_is_login", false);
        if (isBindWx && wxIsLogin) {
            isLogin = true;
        }
        return isLogin;
    }

    @Override
    public void versionUpdate() {
        // The file name follows the version, so version 2.1 is stored as puzzle_red_2.1.apk in the
        // cache dir. An existing file that parses as an APK is installed at once; an unparseable
        // one is deleted and downloaded again.
        if (versionInfo == null || StringUtils.isEmpty(versionInfo.getDownUrl())) return;
        downFileName = "puzzle_red_" + versionInfo.getVersionNum() + ".apk";
        downApkUrl = versionInfo.getDownUrl();
        downApkFilePath = AppCommonUtil.getDiskCacheDir(getActivity()) + "/" + downFileName;
        if (FileUtils.isFileExists(downApkFilePath)) {
            if (AppUtils.getApkInfo(new File(downApkFilePath)) != null) {
                versionDialog.updateProgress(100);
                versionDialog.downFinish();
                AppUtils.installApp(downApkFilePath);
            } else {
                FileUtils.delete(downApkFilePath);
                downUpdateApk();
            }
        } else {
            downUpdateApk();
        }
    }

    @Override
    public void cancelUpdate() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    /**
     * Sends one event of the given type off the main thread: 1 when the guide is shown, 2 when it
     * is clicked. Errors are only printed.
     */
    private class AddEventInfoTask extends AsyncTask<String, Integer, String> {
        private int type;
        public AddEventInfoTask(int type) {
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... values) {
            try {
                eventInfoPresenterImp.eventUploadInfo(getUserId(), type, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * The loading dialog is shown on the main thread, the poster is built in the background, and
     * on success the ShareDialog opens with the poster path, invite image URL and link.
     */
    private class CreatePosterTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog("正在生成海报");
            }
        }

        @Override
        protected String doInBackground(String... values) {
            try {
                createPoster();
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "fail";
            }
        }

        @Override
        protected void onCancelled() {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            // A "fail" result just closes the loading dialog with no message.
            if (result.equals("success")) {
                if (StringUtils.isEmpty(resultPosterPath)) {
                    AppCommonUtil.showCustomToast(getActivity(), "邀请信息生成失败");
                } else {
                    if (shareDialog != null && !shareDialog.isShowing() && AppCommonUtil.isValidContext(getActivity())) {
                        shareDialog.show();
                        shareDialog.updateShareInfo(resultPosterPath,shareCodeImgUrl,shareLinkUrl);
                    }
                }
            }
        }
    }

    /**
     * Checks connectivity off the main thread. When online, it closes the error dialog, runs the
     * version check, or login once the check has passed, and preloads the interstitial. When
     * offline, it shows the error dialog.
     */
    private class NetWorkCheckTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                return NetworkUtils.isConnected();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (netErrorDialog != null && netErrorDialog.isShowing()) {
                    netErrorDialog.dismiss();
                }
                Logger.e("MyApp.isShowAppUpdate--->" + MyApp.isShowAppUpdate);
                if (MyApp.isShowAppUpdate) {
                    homeLoadUserInfo();
                } else {
                    versionInfoPresenterImp.updateVersion(MyApp.agentId);
                }
                AdManager.adManager.loadGroMoreSwitch(getActivity());
            } else {
                if (netErrorDialog != null && !netErrorDialog.isShowing()) {
                    netErrorDialog.show();
                }
            }
        }

        @Override
        protected void onCancelled() {
        }
    }
}
