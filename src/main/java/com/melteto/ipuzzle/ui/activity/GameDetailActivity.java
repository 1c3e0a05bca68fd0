/*
 * Shows one download-and-play task, lets the user download, install and launch its game, and then
 * answer two questions before a cash dialog opens. Presenter results arrive through
 * loadDataSuccess, which fills the screen from the task detail and handles answer submissions;
 * gameTaskState then chooses between downloading, installing and launching. Aria download
 * callbacks drive the progress area and, on completion, hand the APK to the installer. Play time
 * is measured by saving a launch timestamp under the game's package name in showAppStart and
 * reading it back in onResume, where the summed seconds per task are saved in the "run_game_list"
 * preference and compared with the required minutes before answering is allowed. A correct first
 * answer moves to the second question, and a correct second answer opens the cash dialog.
 */
package com.melteto.ipuzzle.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.AnswerResultRet;
import com.melteto.ipuzzle.bean.CommonResultInfo;
import com.melteto.ipuzzle.bean.DownTaskInfo;
import com.melteto.ipuzzle.bean.GameDetail;
import com.melteto.ipuzzle.bean.GameDetailRet;
import com.melteto.ipuzzle.bean.QuestionInfo;
import com.melteto.ipuzzle.bean.QuestionOption;
import com.melteto.ipuzzle.presenter.AnswerResultPresenterImp;
import com.melteto.ipuzzle.presenter.GameDetailPresenterImp;
import com.melteto.ipuzzle.presenter.QuestionActionPresenterImp;
import com.melteto.ipuzzle.presenter.TaskStepInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.QuestionOptionAdapter;
import com.melteto.ipuzzle.ui.custom.CashSuccessDialog;
import com.melteto.ipuzzle.ui.custom.PermissionCardDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.tencent.mmkv.MMKV;

import d.a.a.a.d.b;
import d.a.a.a.g.a;
import com.orhanobut.logger.Logger;
import d.g.a.c_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description: 游戏详情及答题
 */
public class GameDetailActivity extends BaseActivity implements IBaseView,
        CashSuccessDialog.CommonSuccessListener, PermissionCardDialog.PermissionListener {
    /**
     * Multiplier that turns the task's minute count from getNum() into seconds, e.g. 3 minutes
     * gives 180.
     */
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int PERMISSION_CODE = 1000;
    /**
     * Seconds of play needed before answering. It starts at 60 and is replaced by getNum() * 60 on
     * each detail load; being static, the value is shared by every instance of this activity until
     * the next load overwrites it.
     */
    private static int RUN_SPACE = 60;
    /**
     * 任务id
     */
    private int taskInfoId;
    private boolean isFirstLoaded;
    AnswerResultPresenterImp answerResultPresenterImp;
    GameDetailPresenterImp gameDetailPresenterImp;
    TaskStepInfoPresenterImp taskStepInfoPresenterImp;
    QuestionActionPresenterImp questionActionPresenterImp;
    private String todayDate;
    List<GameDetail> downIdList = null;
    QuestionOptionAdapter questionOptionAdapter;
    /**
     * Task detail from the last successful GameDetailRet. It stays null until then, and most
     * handlers below return early or skip their work while it is null.
     */
    GameDetail gameDetailInfo;
    /**
     * Second entry of the question list, kept so that loadNextQuestion can switch to it after the
     * first answer is accepted.
     */
    private QuestionInfo nextQuestion;
    /**
     * Question that chooseQuestionItem and configInputAnswer check against: the first list entry
     * while currentQuestion is 0, and the second entry afterwards.
     */
    private QuestionInfo currentQuestionInfo;
    /**
     * 下载任务id
     */
    private long downTaskId;
    /**
     * Target path of the APK: the cache dir plus "/" plus the task id plus ".apk", e.g. task 42
     * gives ".../42.apk". It is set in gameTaskState and used by every install call here.
     */
    private String gameDownPath;
    /**
     * Download link from the detail; running compares task keys with it, so only this task's
     * progress is drawn.
     */
    private String gameDownUrl;
    /**
     * 标识是否正在下载
     */
    private boolean isDowning;
    /**
     * 标识下载是否完成
     */
    private boolean isDownFinish;
    /**
     * 标识跳转到安装
     */
    private boolean isGotoInstall;
    CashSuccessDialog cashSuccessDialog;
    /**
     * 当前题目位置
     * 0 为第一道
     * 1 为第二道
     */
    private int currentQuestion;
    private Intent serverIntent;
    PermissionCardDialog permissionCardDialog;
    /**
     * 2 until the game is started from this screen, 4 while its play time is too short, 0 once it
     * is long enough; a typed answer goes out only at 0.
     */
    private int taskRunErrType = 2;
    /**
     * 是否答题完成
     */
    private boolean isQuestionFinished;
    /**
     * 安装任务
     */
    private Map<Integer, String> taskInstallMap = new HashMap<>();
    /**
     * 下载文件路径
     */
    private String downFileRealPath;
    /**
     * Captured once in initData; typed answers are submitted with it, while the other requests
     * read the id again through getCurrentUserId.
     */
    private String userId = "";
    /**
     * 当前选中选项位置
     */
    private int chooseOptionIndex = -1;
    /**
     * Default MMKV instance opened in initVars; it holds the started-download list under
     * "new_task_click_apk".
     */
    private MMKV kv;
    private boolean isOpenHB;
    /**
     * Kept in a field so that the click listener, which is built before the controller exists, can
     * still reach it when clicked.
     */
    private b controller;
    private b startController;

    @BindView(R.id.iv_game_logo)
    ImageView mGameLogoIv;
    @BindView(R.id.tv_game_title)
    TextView mGameTitleTv;
    @BindView(R.id.tv_game_desc)
    TextView mGameDescTv;
    @BindView(R.id.tv_game_step)
    TextView mGameStepTv;
    @BindView(R.id.tv_game_remark)
    TextView mGameRemarkTv;
    @BindView(R.id.iv_game_one_hit)
    ImageView mGameOneHitIv;
    @BindView(R.id.et_question_input)
    EditText mQuestionInputEt;
    @BindView(R.id.layout_question_one)
    LinearLayout mQuestionOneLayout;
    @BindView(R.id.tv_one_title)
    TextView mQuestionOneTitleTv;
    @BindView(R.id.iv_game_two_hit)
    ImageView mGameTwoHitIv;
    @BindView(R.id.iv_config_input)
    ImageView mConfigInputIv;
    @BindView(R.id.layout_question_two)
    LinearLayout mQuestionTwoLayout;
    @BindView(R.id.tv_two_title)
    TextView mQuestionTwoTitleTv;
    @BindView(R.id.question_option_list_view)
    RecyclerView mQuestionOptionListView;
    @BindView(R.id.layout_progress)
    FrameLayout mProgressLayout;
    @BindView(R.id.layout_task_info)
    FrameLayout mTaskInfoLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_down_progress)
    TextView mDownProgressTv;
    @BindView(R.id.layout_common_start)
    LinearLayout mCommonStartLayout;
    @BindView(R.id.tv_common_txt)
    TextView mCommonTxtTv;
    @BindView(R.id.tv_sign_money)
    TextView mGameSignMoneyTv;
    /**
     * Per-task play time in seconds, loaded from the "run_game_list" preference in onResume and
     * written back there after each update.
     */
    private List<GameDetail> runTaskList = null;
    /**
     * Tasks whose APK was handed to the installer from this screen, stored as JSON under
     * "start_task_list" and restored in initVars.
     */
    List<GameDetail> startTaskList = null;
    /**
     * Tasks whose download started, stored as JSON in MMKV under "new_task_click_apk"; reloaded in
     * onResume and extended in apkStart.
     */
    List<DownTaskInfo> clickApkList = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setDarkMode(this);
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Single entry point for presenter results, which branches on the result's type. A
     * GameDetailRet fills the screen and sets up the questions; an AnswerResultRet handles a
     * submitted answer. Detail results whose code is not 1 are ignored, while answer results whose
     * code is not 1 show their message as a toast.
     */
    @Override
    @RequiresApi(api = 21)
    public void loadDataSuccess(Object data) {
        if (data != null) {
            Logger.e("detail data--->" + JSON.toJSONString(data));
            if (data instanceof GameDetailRet) {
                GameDetailRet ret = (GameDetailRet) data;
                if (ret.getCode() == 1) {
                    gameDetailInfo = ret.getData();
                    // App-wide countdown in seconds, e.g. getNum() 2 gives 120.
                    MyApp.lastCountDown = gameDetailInfo.getNum() * SECONDS_PER_MINUTE;
                    // Runs before the views are filled and starts or resumes the APK download at
                    // once when the game is neither installed nor already on disk.
                    gameTaskState();
                    RUN_SPACE = gameDetailInfo.getNum() * SECONDS_PER_MINUTE;
                    com.bumptech.glide.Glide.with(this)
                            .load(gameDetailInfo.getPic())
                            .into(mGameLogoIv);
                    mGameTitleTv.setText(gameDetailInfo.getTitle());
                    mGameDescTv.setText(gameDetailInfo.getFtitle());
                    mGameStepTv.setText(gameDetailInfo.getStep());
                    if (!StringUtils.isEmpty(gameDetailInfo.getCzsm())) {
                        // Paragraph tags are swapped for spans plus a line break, e.g.
                        // "<p>abc</p>" becomes "<span>abc</span><br>", so each paragraph ends with
                        // one break when rendered.
                        String czStr = gameDetailInfo.getCzsm()
                                .replace("<p", "<span").replace("/p>", "/span><br>");
                        mGameRemarkTv.setText(Html.fromHtml(czStr));
                    }
                    // Count of answers the server has already logged. A value of 0 shows question
                    // one; any other value jumps straight to question two.
                    currentQuestion = ret.getData().getDatiLogNum();
                    if (currentQuestion == 0) {
                        mQuestionOneLayout.setVisibility(View.VISIBLE);
                        mQuestionTwoLayout.setVisibility(View.GONE);
                        if (ret.getData().getQuestionInfoList() != null) {
                            if (ret.getData().getQuestionInfoList().size() > 0) {
                                currentQuestionInfo = ret.getData().getQuestionInfoList().get(0);
                                // Options are built only for type 1 questions that have content.
                                // Each content string becomes one QuestionOption in order, so an
                                // option's list position is the index its answer is compared
                                // against.
                                if (currentQuestionInfo != null &&
                                        currentQuestionInfo.getQuestionType() == 1 &&
                                        currentQuestionInfo.getContent() != null) {
                                    List<QuestionOption> viewBeanList = new ArrayList<>();
                                    for (int i = 0; i < currentQuestionInfo.getContent().length; i++) {
                                        QuestionOption questionOption = new QuestionOption();
                                        questionOption.setOptionDesc(currentQuestionInfo.getContent()[i]);
                                        viewBeanList.add(questionOption);
                                    }
                                    questionOptionAdapter.setNewData(viewBeanList);
                                }
                                mQuestionOneTitleTv.setText(currentQuestionInfo.getTitle());
                                com.bumptech.glide.Glide.with(this)
                                        .load(currentQuestionInfo.getTipsPic())
                                        .into(mGameOneHitIv);
                            }
                            // Kept even for a first question without options, so that
                            // loadNextQuestion has a target once the first answer is accepted.
                            if (ret.getData().getQuestionInfoList().size() > 1) {
                                nextQuestion = ret.getData().getQuestionInfoList().get(1);
                            }
                        }
                    } else {
                        // Resumed past the first answer: question two is taken from list index 1
                        // and becomes the current question, so both answer paths check against it.
                        mQuestionOneLayout.setVisibility(View.GONE);
                        mQuestionTwoLayout.setVisibility(View.VISIBLE);
                        if (ret.getData().getQuestionInfoList().size() > 1) {
                            nextQuestion = ret.getData().getQuestionInfoList().get(1);
                            currentQuestionInfo = nextQuestion;
                            mQuestionTwoTitleTv.setText(nextQuestion.getTitle());
                            com.bumptech.glide.Glide.with(this)
                                    .load(currentQuestionInfo.getTipsPic())
                                    .into(mGameTwoHitIv);
                        }
                    }
                }
            }
            // An AnswerResultRet is a CommonResultInfo, so only its code and message are read
            // here.
            if (data instanceof AnswerResultRet) {
                CommonResultInfo resultInfo = (AnswerResultRet) data;
                if (resultInfo.getCode() == 1) {
                    // The toast text follows which question was answered: 0 announces the next
                    // question, any other value the reward.
                    AppCommonUtil.showAnswerToast(this, R.mipmap.answer_ok_icon,
                            currentQuestion == 0 ? "回答正确，下一题" : "回答正确，获得奖励~", 0);
                    // Second correct answer: state 2 is stored on the detail, the input field and
                    // confirm button stop taking taps, and the button area switches to the reward
                    // label (state 5).
                    if (currentQuestion > 0) {
                        gameDetailInfo.setState(2);
                        mQuestionInputEt.setFocusable(false);
                        mQuestionInputEt.setClickable(false);
                        mConfigInputIv.setClickable(false);
                        mDownProgressTv.setText("获得奖励");
                        KeyboardUtils.hideSoftInput(this);
                        setDownBtnState(5);
                    }
                    // The one-second delay lets the toast show first. When it fires,
                    // currentQuestion still tells which answer this was, so 0 moves to question
                    // two and any other value opens cash dialog type 1 unless it is already
                    // showing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentQuestion == 0) {
                                loadNextQuestion();
                            } else {
                                if (cashSuccessDialog != null && !cashSuccessDialog.isShowing()) {
                                    cashSuccessDialog.showDialog(1);
                                }
                            }
                        }
                    }, 1000L);
                } else {
                    AppCommonUtil.showCustomToast(this, resultInfo.getMsg());
                }
            }
        }
    }

    /**
     * Moves to question two by setting currentQuestion to 1, so later correct answers count as the
     * second one. It points currentQuestionInfo at nextQuestion, which is set only when the detail
     * held a second entry, and swaps the visible layout.
     */
    public void loadNextQuestion() {
        currentQuestion = 1;
        currentQuestionInfo = nextQuestion;
        mQuestionOneLayout.setVisibility(View.GONE);
        mQuestionTwoLayout.setVisibility(View.VISIBLE);
        mQuestionTwoTitleTv.setText(currentQuestionInfo.getTitle());
        com.bumptech.glide.Glide.with(this)
                .load(currentQuestionInfo.getTipsPic())
                .into(mGameTwoHitIv);
    }

    /**
     * 设置按钮显示状态
     *
     * @param btnOp 1 显示：下载进度
     *              2 显示：继续下载
     *              3、4 显示：开始任务
     *              5 显示：获得奖励
     */
    public void setDownBtnState(int btnOp) {
        // Values outside 1 to 5 change nothing. Case 1 leaves the progress label as it is, so the
        // running callback fills in the percent.
        switch (btnOp) {
            case 1:
                mProgressLayout.setVisibility(View.VISIBLE);
                mCommonStartLayout.setVisibility(View.GONE);
                break;
            case 2:
                mProgressLayout.setVisibility(View.VISIBLE);
                mCommonStartLayout.setVisibility(View.GONE);
                mDownProgressTv.setText("继续下载");
                break;
            case 3:
            case 4:
                mProgressLayout.setVisibility(View.GONE);
                mCommonStartLayout.setVisibility(View.VISIBLE);
                mCommonTxtTv.setText("开始任务");
                break;
            case 5:
                mProgressLayout.setVisibility(View.GONE);
                mCommonStartLayout.setVisibility(View.VISIBLE);
                mCommonTxtTv.setText("获得奖励");
                break;
        }
    }

    /**
     * 答题任务及游戏状态处理
     */
    public void gameTaskState() {
        if (gameDetailInfo == null) {
            return;
        }
        // Each outcome sets exactly one button state: no installed game and no APK on disk starts
        // or resumes a download (state 1) and reports action 1; an APK on disk but not installed
        // gives state 3; an installed game gives state 4.
        gameDownPath = AppCommonUtil.getDiskCacheDir(this) + "/" + gameDetailInfo.getTaskId() + ".apk";
        if (!AppCommonUtil.checkAppInstalled(this, gameDetailInfo.getDownloadTaskPackageName())) {
            if (!FileUtils.isFileExists(gameDownPath)) {
                gameDownUrl = gameDetailInfo.getDownloadTaskLink();
                // A positive id means Aria already holds a task for this link, so that task is
                // resumed rather than a second one created. A value of 0 means there is none, so a
                // new task writing to gameDownPath is created and its id is kept for pause and
                // resume.
                downTaskId = getTaskIdByUrl(gameDownUrl);
                if (downTaskId > 0) {
                    Aria.download(this)
                            .load(getTaskIdByUrl(gameDownUrl))
                            .resume();
                    setDownBtnState(1);
                } else {
                    downTaskId = Aria.download(this)
                            .load(gameDownUrl)
                            .setFilePath(gameDownPath)
                            .create();
                    setDownBtnState(1);
                }
                // Action code 1 is reported only when a download is started or resumed here, not
                // when the APK is already on disk.
                questionActionPresenterImp.questionAction(getCurrentUserId(), taskInfoId + "", 1);
            } else {
                setDownBtnState(3);
            }
        } else {
            setDownBtnState(4);
        }
    }

    /**
     * On each return to the screen it reloads the saved lists. When the game is installed and
     * answering is not finished, it adds the seconds since the last launch to the task's stored
     * play time and decides whether answering is unlocked.
     */
    @RequiresApi(api = 21)
    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("game detail on onResume--->");
        // The MMKV list is replaced only when the stored string is non-empty, so a missing key
        // keeps the list already in memory.
        if (!StringUtils.isEmpty(kv.decodeString("new_task_click_apk", ""))) {
            clickApkList = JSON.parseObject(kv.decodeString("new_task_click_apk", ""),
                    new TypeReference<List<DownTaskInfo>>() {
                    });
        }
        // Play times from earlier visits; an empty preference resets the list to empty.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("run_game_list"))) {
            this.runTaskList = JSON.parseObject(SPUtils.getInstance().getString("run_game_list"),
                    new TypeReference<List<GameDetail>>() {
                    });
        } else {
            this.runTaskList = new ArrayList<>();
        }
        if (gameDetailInfo != null && !isQuestionFinished &&
                AppCommonUtil.checkAppInstalled(this, gameDetailInfo.getDownloadTaskPackageName())) {
            // Launch timestamp written by showAppStart under the package name. It reads 0 when the
            // game has not been launched from here since the last read.
            long startTime = SPUtils.getInstance().getLong(gameDetailInfo.getDownloadTaskPackageName(),
                    0L);
            // 距上次启动应用经过的秒数
            int spanTime = 0;
            if (startTime != 0) {
                // The span from now to a past time is negative, so it is negated: a launch 90
                // seconds ago gives -90 and then 90. The key is removed at once, so a second
                // resume without a new launch adds no time.
                spanTime = -(int) TimeUtils.getTimeSpanByNow(startTime, 1000);
                SPUtils.getInstance().remove(gameDetailInfo.getDownloadTaskPackageName());
            }
            Logger.e("spanTime--->" + spanTime);
            // Adds the time already saved for this task, so play is summed across launches, e.g.
            // 90 new seconds plus 40 saved gives 130.
            spanTime += getCurrentGameRunTime();
            if (this.runTaskList == null || gameDetailInfo == null) {
                this.runTaskList = new ArrayList<>();
                gameDetailInfo.setGameRunTime(spanTime);
                runTaskList.add(gameDetailInfo);
            } else {
                if (this.runTaskList.size() > 0) {
                    boolean isFound = false;
                    // Every entry with a matching task id gets the new total; if none matches, the
                    // current detail is appended carrying it.
                    for (int i = 0; i < runTaskList.size(); i++) {
                        if ((gameDetailInfo.getTaskId() == this.runTaskList.get(i).getTaskId())) {
                            this.runTaskList.get(i).setGameRunTime(spanTime);
                            isFound = true;
                        }
                    }
                    if (!isFound) {
                        gameDetailInfo.setGameRunTime(spanTime);
                        runTaskList.add(gameDetailInfo);
                    }
                } else {
                    this.runTaskList = new ArrayList<>();
                    gameDetailInfo.setGameRunTime(spanTime);
                    runTaskList.add(gameDetailInfo);
                }
            }
            // Saved before the check below so that the total survives leaving the screen.
            SPUtils.getInstance().put("run_game_list",
                    JSON.toJSONString(this.runTaskList));
            // Action 2 is reported each time the installed game's time is counted here.
            questionActionPresenterImp.questionAction(getCurrentUserId(), taskInfoId + "", 2);
            // isFromBtnStart is set only after showAppStart launched the game. In that case the
            // total is compared with RUN_SPACE: 130 against 120 sets runOver and type 0, while 100
            // sets type 4. Without such a launch, the launch prompt is shown instead.
            if (isFromBtnStart) {
                if (spanTime < RUN_SPACE) {
                    gameDetailInfo.setRunOver(false);
                    taskRunErrType = 4;
                    AppCommonUtil.showCustomToast(
                            this, "时长不够，继续体验一下噢");
                } else {
                    gameDetailInfo.setRunOver(true);
                    taskRunErrType = 0;
                    AppCommonUtil.showCustomToast(
                            this, "感谢体验，可以答题赚钱啦");
                }
            } else {
                showAppStart();
            }
        }
    }

    /**
     * 获取当前游戏执行时间
     */
    public int getCurrentGameRunTime() {
        // Returns the saved seconds of the first entry whose task id matches the loaded detail, or
        // 0 when there is no list, no match or no detail.
        if (runTaskList != null && runTaskList.size() > 0 && gameDetailInfo != null) {
            for (int i = 0; i < runTaskList.size(); i++) {
                if (gameDetailInfo.getTaskId() == runTaskList.get(i).getTaskId()) {
                    return runTaskList.get(i).getGameRunTime();
                }
            }
        }
        return 0;
    }

    @Override
    protected void initVars() {
        // EventBus is unregistered in onDestroy. The Aria registration is what routes the
        // annotated download methods below to this activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Aria.download(this)
                .register();
        // App-wide flag, cleared again by back, onBackPressed and onDestroy.
        MyApp.isInGameDetail = true;
        kv = MMKV.defaultMMKV();
        todayDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        // Tasks already sent to install are restored here, so the contains checks below do not add
        // them a second time.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("start_task_list"))) {
            startTaskList = JSON.parseObject(SPUtils.getInstance().getString("start_task_list"),
                    new TypeReference<List<GameDetail>>() {
                    });
        } else {
            startTaskList = new ArrayList<>();
        }
    }

    /**
     * Creates the presenters and requests the detail only when storage write permission is held.
     * Otherwise the permission card is shown, and the request waits for requestEachPermission. It
     * relies on taskInfoId and the dialogs set in initViews; if the card is null, no card is shown
     * and no request is made.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getCurrentUserId();
        gameDetailPresenterImp = new GameDetailPresenterImp(this, this);
        answerResultPresenterImp = new AnswerResultPresenterImp(this, this);
        taskStepInfoPresenterImp = new TaskStepInfoPresenterImp(this, this);
        questionActionPresenterImp = new QuestionActionPresenterImp(this, this);
        if (!PermissionUtils.isGranted(
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            if (permissionCardDialog != null && !permissionCardDialog.isShowing()) {
                permissionCardDialog.show();
            }
        } else {
            gameDetailPresenterImp.gameDetail(getCurrentUserId(), taskInfoId + "");
        }
    }

    @Override
    protected void initViews() {
        // Task id from the launching intent's "task_info_id" extra. It stays 0 when no extras are
        // passed and is sent as a string in every request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taskInfoId = bundle.getInt("task_info_id", 0);
        }
        Logger.e("task id--->" + taskInfoId);
        permissionCardDialog = new PermissionCardDialog(this,
                R.style.common_dialog);
        permissionCardDialog.setPermissionListener(this);
        cashSuccessDialog = new CashSuccessDialog(this, R.style.common_dialog);
        cashSuccessDialog.setCommonSuccessListener(this);
        questionOptionAdapter = new QuestionOptionAdapter(this, null);
        mQuestionOptionListView.setLayoutManager(new LinearLayoutManager(this));
        mQuestionOptionListView.setAdapter(questionOptionAdapter);
        // Option taps are ignored once isQuestionFinished is set; otherwise chooseQuestionItem
        // decides what each tap does.
        questionOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isQuestionFinished) {
                    return;
                }
                chooseQuestionItem(position);
            }
        });
    }

    /**
     * Both hint images open the current question's tips picture full screen, with no transition
     * animation.
     */
    @OnClick({R.id.iv_game_one_hit, R.id.iv_game_two_hit})
    public void oneQuestionImg() {
        if (currentQuestionInfo != null) {
            Intent intent = new Intent(this, ImageLookActivity.class);
            intent.putExtra("image_show", currentQuestionInfo.getTipsPic());
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Toggles the download. While isDowning, the known task is stopped and the label offers to
     * continue; otherwise the task is resumed and the bar is filled at once from its stored
     * percent, before running callbacks update it. With no task id, only the label changes in the
     * first branch and nothing happens in the second.
     */
    @OnClick({R.id.layout_progress})
    public void progressClick() {
        Logger.e("progress click--->" + isDowning);
        if (isDowning) {
            if (downTaskId > 0) {
                // Cleared here because the stop callback only logs; running sets it back to true
                // once progress arrives.
                isDowning = false;
                Aria.download(this)
                        .load(downTaskId)
                        .stop();
                AppCommonUtil.showCustomToast(this, "已暂停下载");
            }
            mDownProgressTv.setText("继续下载");
        } else {
            if (downTaskId > 0) {
                Aria.download(this)
                        .load(downTaskId)
                        .resume();
                int progress = Aria.download(this)
                        .load(downTaskId)
                        .getEntity()
                        .getPercent();
                mProgressLayout.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(progress);
                mDownProgressTv.setText(progress + "%");
                mCommonStartLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles a tap on a choice option in three stages. If the game is not installed, the
     * guide_answer view is shown. If it is installed but not yet played long enough, the launch
     * prompt is shown. Otherwise the tap becomes the single selection and is checked against the
     * answer index. A non-numeric answer throws NumberFormatException, which is caught and only
     * printed, leaving the selection on screen.
     */
    public void chooseQuestionItem(int chooseIndex) {
        try {
            if (gameDetailInfo == null) {
                return;
            }
            if (!AppCommonUtil.checkAppInstalled(this,
                    gameDetailInfo.getDownloadTaskPackageName())) {
                d.a.a.a.g.c_2 options = new d.a.a.a.g.c_2.a().
                        b(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                controller.k();
                            }
                        })
                        .a();
                // Built from the guide_answer layout and mTaskInfoLayout under key "guide_first".
                // When its onRemoved callback fires while the task state is 1 and the APK is on
                // disk, the task is recorded in start_task_list and the installer is started.
                a option = a.D().I(R.layout.guide_answer)
                        .s(mTaskInfoLayout, options)
                        .G(true);
                controller = d.a.a.a.b
                        .b(this)
                        .f("guide_first")
                        .b(true)
                        .g(new d.a.a.a.f.b() {
                            @Override
                            public void onShowed(b controller) {

                            }

                            @Override
                            public void onRemoved(b controller) {
                                if (gameDetailInfo.getState() == 1 &&
                                        FileUtils.isFileExists(
                                                gameDownPath)) {
                                    if (startTaskList != null) {
                                        if (gameDetailInfo != null && !startTaskList.contains(gameDetailInfo)) {
                                            startTaskList.add(gameDetailInfo);
                                            SPUtils.getInstance().put("start_task_list",
                                                    JSON.toJSONString(startTaskList));
                                        }
                                    } else if (gameDetailInfo != null) {
                                        startTaskList = new ArrayList<>();
                                        startTaskList.add(gameDetailInfo);
                                        SPUtils.getInstance().put("start_task_list",
                                                JSON.toJSONString(startTaskList));
                                    }
                                    AppUtils.installApp(gameDownPath);
                                }
                            }
                        })
                        .a(option)
                        .d();
                controller.o();
            } else {
                // runOver is set only in onResume, after a session launched from here has reached
                // RUN_SPACE.
                if (!gameDetailInfo.isRunOver()) {
                    showAppStart();
                } else {
                    //单选
                    if (chooseOptionIndex > -1 && chooseOptionIndex != chooseIndex) {
                        questionOptionAdapter.getData().get(chooseOptionIndex).setSelected(false);
                    }
                    questionOptionAdapter.getData().get(chooseIndex).setSelected(true);
                    questionOptionAdapter.notifyDataSetChanged();
                    chooseOptionIndex = chooseIndex;
                    if (currentQuestionInfo != null && currentQuestionInfo.getQuestionType() == 1
                            && currentQuestionInfo.getAnswer() != null) {
                        // The answer is a zero-based option index held as text, e.g. "2" matches
                        // the third option. The value submitted is that option's text, not the
                        // index.
                        if (Integer.parseInt(currentQuestionInfo.getAnswer()) == chooseOptionIndex) {
                            //答案正确
                            String chooseTxt = questionOptionAdapter.getData()
                                    .get(Integer.parseInt(currentQuestionInfo.getAnswer()))
                                    .getOptionDesc();
                            answerResultPresenterImp.answerSubmit(getCurrentUserId(), gameDetailInfo.getTaskId() + "",
                                    currentQuestionInfo.getId() + "", chooseTxt);
                        } else {
                            AppCommonUtil.showAnswerToast(this, R.mipmap.answer_err_icon,
                                    "回答错误了哦，请打开应用\n仔细寻找答案", 1);
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks a typed answer in a fixed order: empty input, answering locked by taskRunErrType 2 or
     * 4, game not installed, then the answer itself. Only type 0 with the game installed reaches
     * the comparison.
     */
    @OnClick({R.id.iv_config_input})
    public void configInputAnswer() {
        if (StringUtils.isEmpty(mQuestionInputEt.getText().toString())) {
            AppCommonUtil.showCustomToast(this, "请输入答案");
            return;
        }
        if (taskRunErrType == 2) {
            AppCommonUtil.showCustomToast(this, "别急着答题，先去寻找\n答案吧！");
            return;
        }
        if (taskRunErrType == 4) {
            AppCommonUtil.showCustomToast(this, "时长不够，继续体验一下噢");
            return;
        }
        if (!AppCommonUtil.checkAppInstalled(this,
                gameDetailInfo.getDownloadTaskPackageName())) {
            // Not installed: the guide_answer view is shown under key "guide_first", with no
            // action when it is removed.
            d.a.a.a.b
                    .b(this)
                    .f("guide_first")
                    .b(true)
                    .g(new d.a.a.a.f.b() {
                        @Override
                        public void onShowed(b controller) {

                        }

                        @Override
                        public void onRemoved(b controller) {

                        }
                    })
                    .a(a.D().I(R.layout.guide_answer)
                            .g(mTaskInfoLayout)
                            .G(true))
                    .j();
        } else {
            if (!StringUtils.isEmpty(mQuestionInputEt.getText().toString())) {
                // An answer that contains "-" is read as an exclusive range "low-high". For
                // "10-20", input 15 is submitted, while 10, 20 and non-numbers show the error
                // toast. An answer that splits into anything other than two parts leads to neither
                // a toast nor a submit.
                if (currentQuestionInfo.getAnswer().indexOf("-") > -1) {
                    String[] analyData = currentQuestionInfo.getAnswer().split("-");
                    if (analyData.length == 2) {
                        try {
                            int inputNum = Integer.parseInt(mQuestionInputEt.getText().toString());
                            if (inputNum > Integer.parseInt(analyData[0]) &&
                                    inputNum < Integer.parseInt(analyData[1])) {
                                answerResultPresenterImp.answerSubmit(userId, gameDetailInfo.getTaskId() + "",
                                        currentQuestionInfo.getId() + "", mQuestionInputEt.getText().toString());
                            } else {
                                AppCommonUtil.showAnswerToast(this, R.mipmap.answer_err_icon,
                                        "回答错误了哦，请打开应用\n仔细寻找答案", 1);
                            }
                        } catch (NumberFormatException e) {
                            AppCommonUtil.showAnswerToast(this, R.mipmap.answer_err_icon,
                                    "回答错误了哦，请打开应用\n仔细寻找答案", 1);
                        }
                    }
                } else {
                    // Otherwise the input must equal the answer exactly, with the same case and no
                    // trimming.
                    if (mQuestionInputEt.getText().toString().equals(currentQuestionInfo.getAnswer())) {
                        answerResultPresenterImp.answerSubmit(userId, gameDetailInfo.getTaskId() + "",
                                currentQuestionInfo.getId() + "", mQuestionInputEt.getText().toString());
                    } else {
                        AppCommonUtil.showAnswerToast(this, R.mipmap.answer_err_icon,
                                "回答错误了哦，请打开应用\n仔细寻找答案", 1);
                    }
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void requestCard() {
        requestEachPermission();
    }

    /**
     * Requests storage write permission. When the returned result's flag is set, the card is
     * dismissed and the detail requested; otherwise the screen finishes.
     */
    @SuppressLint("CheckResult")
    public void requestEachPermission() {
        com.tbruyelle.rxpermissions2.c_2 rxPermissions = new com.tbruyelle.rxpermissions2.c_2(this);
        rxPermissions.r("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(permission -> {
            if (permission.b) {
                if (permissionCardDialog != null && permissionCardDialog.isShowing()) {
                    permissionCardDialog.dismiss();
                }
                gameDetailPresenterImp.gameDetail(getCurrentUserId(), taskInfoId + "");
            } else {
                finish();
            }
        });
    }

    /**
     * Closing the card ends the screen, because the detail is requested only once the permission
     * is held.
     */
    @Override
    public void closePermission() {
        if (permissionCardDialog != null && permissionCardDialog.isShowing()) {
            permissionCardDialog.dismiss();
        }
        finish();
    }

    /**
     * Type 1 from the cash dialog closes both the dialog and the screen, but only while the dialog
     * is showing; other types are ignored.
     */
    @Override
    public void commonConfig(int type) {
        switch (type) {
            case 1:
                if (cashSuccessDialog != null && cashSuccessDialog.isShowing()) {
                    cashSuccessDialog.dismiss();
                    finish();
                }
                break;
        }
    }

    /**
     * Id of the signed-in user from the app-wide init info, or "" when none is loaded.
     */
    public String getCurrentUserId() {
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    /**
     * Clears the in-detail flag and isDowning; the download task itself is stopped in onPause.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApp.isInGameDetail = false;
        isDowning = false;
        finish();
    }

    @OnClick({R.id.iv_back})
    void back() {
        MyApp.isInGameDetail = false;
        isDowning = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        MyApp.isInGameDetail = false;
    }

    /**
     * Debounced by isNotFastClick. An installed game opens the launch prompt. Otherwise, task
     * state 1 with a known APK path records the task in start_task_list and starts installing
     * gameDownPath; that path is known only after gameTaskState has run.
     */
    @OnClick({R.id.tv_sign_money})
    void startSign() {
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        if (gameDetailInfo != null) {
            if (AppCommonUtil.checkAppInstalled(this, gameDetailInfo.getDownloadTaskPackageName())) {
                showAppStart();
            } else if (gameDetailInfo.getState() == 1 && !StringUtils.isEmpty(gameDownPath)) {
                if (startTaskList != null) {
                    if (gameDetailInfo != null && !startTaskList.contains(gameDetailInfo)) {
                        startTaskList.add(gameDetailInfo);
                        SPUtils.getInstance().put("start_task_list", JSON.toJSONString(startTaskList));
                    }
                } else if (gameDetailInfo != null) {
                    startTaskList = new ArrayList<>();
                    startTaskList.add(gameDetailInfo);
                    SPUtils.getInstance().put("start_task_list", JSON.toJSONString(startTaskList));
                }
                AppUtils.installApp(gameDownPath);
            }
        }
    }

    /**
     * Builds the guide_start_app view on mTaskInfoLayout under key "guide_start_app". Its
     * onRemoved callback, for state 1 tasks, sets isFromBtnStart, launches the game by package
     * name and stores the current time under that name, which onResume turns into elapsed play
     * seconds. It then reports action 3.
     */
    public void showAppStart() {
        d.a.a.a.g.c_2 options = new d.a.a.a.g.c_2.a().
                b(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startController.k();
                    }
                })
                .a();
        a option = a.D().I(R.layout.guide_start_app)
                .s(mTaskInfoLayout, options)
                .G(true);
        startController = d.a.a.a.b
                .b(this)
                .f("guide_start_app")
                .b(true)
                .g(new d.a.a.a.f.b() {
                    @Override
                    public void onShowed(b controller) {

                    }

                    @Override
                    public void onRemoved(b controller) {
                        if (gameDetailInfo != null && gameDetailInfo.getState() == 1) {
                            isFromBtnStart = true;
                            AppUtils.launchApp(gameDetailInfo.getDownloadTaskPackageName());
                            SPUtils.getInstance().put(
                                    gameDetailInfo.getDownloadTaskPackageName(),
                                    TimeUtils.getNowMills());
                            questionActionPresenterImp.questionAction(getCurrentUserId(), taskInfoId + "", 3);
                        }
                    }
                })
                .a(option)
                .d();
        startController.o();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(GameDetail gameDetail) {
    }

    /**
     * Only a task whose key equals gameDownUrl updates the screen. It marks the download as
     * running, draws its percent on the bar and label, and hides the start button.
     */
    @com.arialyy.annotations.Download.onTaskRunning
    void running(DownloadTask task) {
        if (!StringUtils.isEmpty(gameDownUrl)
                &&
                task.getKey().equals(gameDownUrl)) {
            isDowning = true;
            Logger.e("task percent --->" + task.getDownloadEntity().getPercent());
            mProgressLayout.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(task.getDownloadEntity().getPercent());
            mDownProgressTv.setText(task.getDownloadEntity().getPercent() + "%");
            mCommonStartLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A resumed task is shown the same way as a running one.
     */
    @com.arialyy.annotations.Download.onTaskResume
    void taskResume(DownloadTask task) {
        running(task);
    }

    /**
     * Runs for every completed task. It clears isDowning and restores the start button; when
     * gameDownPath is set, it records the task in start_task_list once, guarded by contains, and
     * starts installing the APK.
     */
    @com.arialyy.annotations.Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Logger.e("task finish --->" + gameDownPath);
        isDowning = false;
        AppCommonUtil.showCustomToast(
                GameDetailActivity.this, "下载完成");
        mProgressLayout.setVisibility(View.GONE);
        mCommonStartLayout.setVisibility(View.VISIBLE);
        mCommonTxtTv.setText("开始任务");
        if (!StringUtils.isEmpty(gameDownPath)) {
            if (startTaskList != null) {
                if (gameDetailInfo != null && !startTaskList.contains(gameDetailInfo)) {
                    startTaskList.add(gameDetailInfo);
                    SPUtils.getInstance().put("start_task_list", JSON.toJSONString(startTaskList));
                }
            } else if (gameDetailInfo != null) {
                startTaskList = new ArrayList<>();
                startTaskList.add(gameDetailInfo);
                SPUtils.getInstance().put("start_task_list", JSON.toJSONString(startTaskList));
            }
            AppUtils.installApp(gameDownPath);
        }
    }

    @com.arialyy.annotations.Download.onTaskFail
    void taskFail(DownloadTask task) {
        Logger.e("task fail --->");
    }

    @com.arialyy.annotations.Download.onTaskStop
    void taskStop(DownloadTask task) {
        Logger.e("task stop --->");
    }

    /**
     * When a download starts and the detail is loaded, it adds one DownTaskInfo for this task id
     * unless an entry already has it, then saves the whole list to MMKV under
     * "new_task_click_apk".
     */
    @com.arialyy.annotations.Download.onTaskStart
    void apkStart(DownloadTask task) {
        if (gameDetailInfo != null) {
            if (clickApkList == null) {
                clickApkList = new ArrayList<>();
            }
            if (clickApkList != null && clickApkList.size() > 0) {
                boolean isAdded = false;
                for (int i = 0; i < clickApkList.size(); i++) {
                    if (gameDetailInfo.getTaskId() == clickApkList.get(i).getTaskId()) {
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    DownTaskInfo downItem = new DownTaskInfo();
                    downItem.setTaskId(gameDetailInfo.getTaskId());
                    downItem.setDownPackageName(gameDetailInfo.getDownloadTaskPackageName());
                    downItem.setDownApkUrl(gameDetailInfo.getDownloadTaskLink());
                    clickApkList.add(downItem);
                }
            } else {
                DownTaskInfo downItem = new DownTaskInfo();
                downItem.setTaskId(gameDetailInfo.getTaskId());
                downItem.setDownPackageName(gameDetailInfo.getDownloadTaskPackageName());
                downItem.setDownApkUrl(gameDetailInfo.getDownloadTaskLink());
                clickApkList.add(downItem);
            }
            kv.encode("new_task_click_apk",
                    JSON.toJSONString(clickApkList));
        }
    }

    /**
     * Finds an existing Aria task whose key equals the link, the same key running compares
     * against. It returns that task's id, or 0 for an empty link or when nothing matches; callers
     * treat 0 as no task.
     */
    public long getTaskIdByUrl(String taskDownUrl) {
        if (StringUtils.isEmpty(taskDownUrl)) {
            return 0;
        }
        List<AbsEntity> entityList = Aria.download(this)
                .getTotalTaskList();
        for (AbsEntity entity : entityList) {
            String entityUrl = entity.getKey();
            if (entityUrl.equals(taskDownUrl)) {
                return entity.getId();
            }
        }
        return 0;
    }

    private class AddStepUploadTask extends AsyncTask<String, Integer, String> {
        private String stepSign;

        public AddStepUploadTask(String stepSign) {
            this.stepSign = stepSign;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                taskStepInfoPresenterImp.addStepSign(userId,
                        gameDetailInfo != null ? gameDetailInfo.getTaskId() + "" : "", stepSign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    /**
     * Created with the looper of the thread that builds the activity; loadDataSuccess posts its
     * one-second step through it. A message with what 5 carries an int percent shown on the bar,
     * the label and a toast. A message with what 6 installs downFileRealPath and sets
     * isGotoInstall when the game is missing, or hides the progress area when it is installed.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    int sumBytes = (int) msg.obj;
                    Logger.e("game down progress--->" + sumBytes + "---progress tv--->" + mDownProgressTv.hashCode());
                    mProgressBar.setProgress(sumBytes);
                    mDownProgressTv.setText(sumBytes + "%");
                    AppCommonUtil.showCustomToast(GameDetailActivity.this, sumBytes + "%");
                    break;
                case 6:
                    Logger.e("game down finish--->");
                    if (!AppCommonUtil.checkAppInstalled(GameDetailActivity.this, gameDetailInfo.getDownloadTaskPackageName())) {
                        AppUtils.installApp(downFileRealPath);
                        isGotoInstall = true;
                    } else {
                        mProgressLayout.setVisibility(View.GONE);
                        if (gameDetailInfo != null &&
                                (gameDetailInfo.getState() == 1 || gameDetailInfo.getState() == 2)) {
                        }
                    }
                    break;
                default:
            }
        }
    };

    c_2 rxTimer;

    public void initTimer(int num) {
        Logger.e("game start--->" + num);
        if(num > 0) {
            rxTimer = c_2
                    .h()
                    .i(0)
                    .m(1)
                    .n(num)
                    .o(TimeUnit.SECONDS)
                    .k(integer -> {
                        Logger.e("Rx2Timer home cash count--->" + integer);
                    })
                    .l(e -> e.printStackTrace())
                    .j(() -> {
                        if (rxTimer != null) {
                            rxTimer.o();
                            rxTimer = null;
                        }
                        Logger.e("Rx2Timer home done--->");
                    })
                    .h();
        }
        if(rxTimer != null){
            rxTimer.n();
        }
    }

    /**
     * Leaving the screen stops a known download and clears isDowning. onResume does not restart
     * it, so it continues only through progressClick or a new detail load.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("game detail on onPause--->");
        isPause = true;
        if (downTaskId > 0) {
            isDowning = false;
            Aria.download(this)
                    .load(downTaskId)
                    .stop();
        }
    }
    private boolean isPause;
    /**
     * Set by the launch prompt's onRemoved callback; onResume uses it to choose between measuring
     * play time and showing the launch prompt.
     */
    private boolean isFromBtnStart;
}
