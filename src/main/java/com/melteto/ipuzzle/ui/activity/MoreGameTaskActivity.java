/*
 * Shows the game task list with the user's task money total, lets the user claim task rewards and
 * withdraw that money, and binds a WEIXIN account first when the user is not bound. Server replies
 * arrive at loadDataSuccess, which branches on the reply type: TaskInfoRet refreshes the total and
 * the filtered list, TaskReceiveInfoRet confirms a claim and reloads task info, CashMoneyRet picks
 * a withdrawal dialog and BindUserInfoRet records the binding. onResume reloads startTaskList from
 * preferences before it requests task info, so the list filter sees the latest stored entries.
 * Dialog callbacks start the follow-up requests for claiming, withdrawing and binding.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.CashMoneyRet;
import com.melteto.ipuzzle.bean.CommonResultInfo;
import com.melteto.ipuzzle.bean.DownTaskInfo;
import com.melteto.ipuzzle.bean.GameDetail;
import com.melteto.ipuzzle.bean.RecommendGameInfo;
import com.melteto.ipuzzle.bean.TaskConfig;
import com.melteto.ipuzzle.bean.TaskInfoRet;
import com.melteto.ipuzzle.bean.TaskReceiveInfoRet;
import com.melteto.ipuzzle.presenter.BindWxPresenterImp;
import com.melteto.ipuzzle.presenter.CashMoneyPresenterImp;
import com.melteto.ipuzzle.presenter.TaskInfoPresenterImp;
import com.melteto.ipuzzle.presenter.TaskReceiveInfoPresenterImp;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.DownTaskAdapter;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.CashFailDialog;
import com.melteto.ipuzzle.ui.custom.CashSuccessDialog;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.ui.custom.TaskCashResultDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 全部游戏任务
 * */
public class MoreGameTaskActivity extends BaseActivity implements IBaseView,
        CashSuccessDialog.CommonSuccessListener, BindWxDialog.BindWxListener,
        TaskCashResultDialog.TaskCashResultListener{
    /**
     * Coin animation set up in initViews and played once after each successful claim.
     */
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.task_list_view)
    RecyclerView mTaskListView;
    @BindView(R.id.layout_task_cash)
    LinearLayout mTaskCashLayout;
    @BindView(R.id.tv_cash_state)
    TextView mCashStateTv;
    @BindView(R.id.layout_no_data)
    LinearLayout mNoDataLayout;
    @BindView(R.id.tv_task_total_money)
    TextView mTotalMoneyTv;

    /**
     * Shared by showLoading, closeLoading and the auth listener; every server reply closes it at
     * the top of loadDataSuccess or loadDataError.
     */
    LoadDialog loadDialog;
    CashSuccessDialog cashSuccessDialog;
    CashFailDialog cashFailDialog;

    CashMoneyPresenterImp cashMoneyPresenterImp;
    TaskInfoPresenterImp taskInfoPresenterImp;
    TaskReceiveInfoPresenterImp taskReceiveInfoPresenterImp;
    private UserInfoPresenterImp userInfoPresenterImp;

    DownTaskAdapter downTaskAdapter;

    private UMShareAPI mShareAPI = null;
    private BindWxDialog bindWxDialog;
    private BindWxPresenterImp bindWxPresenterImp;

    /**
     * Filled from the last completed authorization, and written to SPUtils only after the bind
     * reply reports status 1.
     */
    private String wxOpenId;
    private String wxUnionId;

    /**
     * Holds the "wx_is_login" flag, which requestCash reads to decide whether the bind dialog must
     * come first.
     */
    private MMKV kv;

    /**
     * Holds at most one player; playResultMusic and stopMusic stop and release the old one before
     * it is dropped.
     */
    private @Nullable
    MediaPlayer mResultPlayer;

    /**
     * Replaced by each successful TaskInfoRet, even with null; requestCash returns early while it
     * is null.
     */
    TaskConfig taskConfig;

    private TaskCashResultDialog taskCashResultDialog;

    /**
     * The item last tapped in the list; cashContinue reads its taskId later, so a claim only works
     * after a tap has set it.
     */
    private RecommendGameInfo gameInfo;

    /**
     * Reloaded from the stored "start_task_list" string on every onResume. It stays null until
     * that string first passes the StringUtils.isEmpty check, and the list filter skips it while it is null or
     * empty.
     */
    List<GameDetail> startTaskList = null;

    List<DownTaskInfo> clickApkList = null;

    /**
     * The share config is applied to the UMShareAPI instance here, before bindWxConfig uses that
     * instance for getPlatformInfo.
     */
    @Override
    protected void initVars() {
        MyApp.isToOtherPage = true;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);

        mShareAPI.setShareConfig(config);

        kv = MMKV.defaultMMKV();

        clickApkList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_game_day_task;
    }

    /**
     * The dialogs are built once here, and this activity is registered as their listener so their
     * buttons call back into commonConfig, bindWxConfig and cashContinue.
     */
    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.load_dialog);

        cashSuccessDialog = new CashSuccessDialog(this, R.style.common_dialog);
        cashSuccessDialog.setCommonSuccessListener(this);

        bindWxDialog = new BindWxDialog(this, R.style.common_dialog);
        bindWxDialog.setBindWxListener(this);

        cashFailDialog = new CashFailDialog(this, R.style.common_dialog);
        taskCashResultDialog = new TaskCashResultDialog(this, R.style.common_dialog);
        taskCashResultDialog.setTaskCashResultListener(this);

        //设置动画路径
        lottieAnimationView.setImageAssetsFolder("images_coin");
        //设置动画
        lottieAnimationView.setAnimation("coin.json");
        // Without looping, each playAnimation call after a claim runs the coin animation once.
        lottieAnimationView.loop(false);
    }


    /**
     * 设置状态栏透明
     */
    @Override
    public void setStatusBar() {
        // Alpha 0 makes the status bar fully transparent, and with a null view nothing is pushed
        // down below it.
        StatusBarUtil.setTranslucentForImageView(this,
                0,
                null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each presenter gets this activity as its view, so its replies come back through
        // loadDataSuccess or loadDataError.
        cashMoneyPresenterImp = new CashMoneyPresenterImp(this, this);
        taskInfoPresenterImp = new TaskInfoPresenterImp(this, this);
        userInfoPresenterImp = new UserInfoPresenterImp(this, this);
        bindWxPresenterImp = new BindWxPresenterImp(this, this);
        taskReceiveInfoPresenterImp = new TaskReceiveInfoPresenterImp(this, this);

        // The adapter starts with no items; the first TaskInfoRet with a non-empty play list fills
        // it.
        downTaskAdapter = new DownTaskAdapter(this, null);
        mTaskListView.setLayoutManager(new LinearLayoutManager(this));
        mTaskListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.line_color), 1));
        mTaskListView.setAdapter(downTaskAdapter);

        downTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // isNotFastClick returns false on rapid repeats, so a double tap opens nothing
                // twice.
                if(!AppCommonUtil.isNotFastClick()){
                    return;
                }
                // Kept in a field because the claim request is sent later from cashContinue, after
                // the result dialog is confirmed.
                gameInfo = downTaskAdapter.getData().get(position);
                if (gameInfo == null) {
                    return;
                }
                // State 1 opens the game detail page, state 2 offers the reward in the result
                // dialog, state 3 only shows a toast; any other state does nothing.
                if (gameInfo.getState() == 1) {
                    Intent intent = new Intent(MoreGameTaskActivity.this, GameDetailActivity.class);
                    intent.putExtra("task_info_id", gameInfo.getTaskId());
                    startActivity(intent);
                }
                if (gameInfo.getState() == 2) {
                    if(taskCashResultDialog != null && !taskCashResultDialog.isShowing()) {
                        taskCashResultDialog.showDialog(gameInfo.getTaskMoney(), 1);
                    }
                }
                if (gameInfo.getState() == 3) {
                    AppCommonUtil.showCustomToast(MoreGameTaskActivity.this, "任务已完成");
                }
            }
        });
    }

    /**
     * Checks run in order: binding, then loaded config, then the 0.3 minimum. For example, a total
     * of 0.25 shows the balance toast and sends no request. If no user info is loaded, the binding
     * check is skipped.
     */
    @OnClick({R.id.layout_task_cash})
    void requestCash() {
        if(!AppCommonUtil.isNotFastClick()){
            return;
        }
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            // Either a false "wx_is_login" flag or bindWechat equal to 0 sends the user to the
            // bind dialog instead of withdrawing.
            if (!kv.decodeBool("wx_is_login", false) || MyApp.userInitInfo.getUserInfo().getBindWechat() == 0) {
                if (bindWxDialog != null && !bindWxDialog.isShowing()) {
                    bindWxDialog.show();
                }
                return;
            }
        }
        if (taskConfig == null) {
            return;
        }
        if (taskConfig.getTaskTotalMoney() < 0.3d) {
            AppCommonUtil.showCustomToast(this, "余额不足，满0.3元可立即提现");
            return;
        }
        showLoading("正在提现");
        // The loading dialog shown here is closed when the reply reaches loadDataSuccess or
        // loadDataError.
        cashMoneyPresenterImp.taskCashMoney(getCurrentUserId());
    }

    /**
     * 跳转到提现记录
     * */
    @OnClick({R.id.tv_cash_record})
    public void cashRecord(){
        startActivity(new Intent(MoreGameTaskActivity.this, CashRecordActivity.class));
    }

    @OnClick({R.id.iv_back})
    void back() {
        stopMusic();
        finish();
    }

    /**
     * A call while the dialog is already showing does nothing, so the first text stays on screen.
     */
    public void showLoading(String loadContent) {
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog(loadContent);
        }
    }

    public void closeLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * The type checks are separate ifs; each reply matches at most one of them and is handled by
     * that branch only.
     */
    @Override
    public void loadDataSuccess(Object data) {
        closeLoading();
        if (data != null) {
            if (data instanceof BindUserInfoRet) {
                Logger.e("bind wx data--->" + JSON.toJSONString(data));
                int ret = 0;
                ret = ((BindUserInfoRet) data).getCode();
                // Code 1 with status 1 means bound, and status 2 means the account is bound to
                // another device; any other code shows the server message.
                if (ret == 1) {
                    int status = ((BindUserInfoRet) data).getData().getStatus();
                    if (status == 1) {
                        AppCommonUtil.showCustomToast(this, "绑定成功");
                        kv.encode("wx_is_login", true);
                        if (!StringUtils.isEmpty(wxOpenId)) {
                            SPUtils.getInstance().put("wx_open_id", wxOpenId);
                        }
                        if (!StringUtils.isEmpty(wxUnionId)) {
                            SPUtils.getInstance().put("wx_union_id", wxUnionId);
                        }

                        if (kv.decodeBool("wx_is_login", false)) {
                            if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                                // Updating the in-memory user info lets the next requestCash pass
                                // its bindWechat check without a reload.
                                MyApp.userInitInfo.getUserInfo().setBindWechat(1);
                                MyApp.userInitInfo.getUserInfo().setNickname(((BindUserInfoRet) data).getData().getBindUserInfo().getNickName());
                                MyApp.userInitInfo.getUserInfo().setFace(((BindUserInfoRet) data).getData().getBindUserInfo().getFace());
                            }
                        }
                    }
                    if (status == 2) {
                        AppCommonUtil.showCustomToast(this, "该微信已绑定其他设备，请更换");
                    }
                } else {
                    AppCommonUtil.showCustomToast(this, ((BindUserInfoRet) data).getMsg());
                }

            }
            if (data instanceof TaskInfoRet) {
                Logger.e("task info data--->" + JSON.toJSONString(data));
                int ret = 0;
                ret = ((TaskInfoRet) data).getCode();
                if (ret == 1) {
                    // Stored for requestCash, which compares its total against the 0.3 minimum.
                    taskConfig = ((TaskInfoRet) data).getData().getTaskConfig();
                    if (taskConfig != null) {
                        mTotalMoneyTv.setText(""+ MyMatrixUtils.getTwoMoney(taskConfig.getTaskTotalMoney()));
                    }
                    // With a null or empty play list, the list and the no-data views keep whatever
                    // state they had before.
                    if (((TaskInfoRet) data).getData().getPlayList() != null && ((TaskInfoRet) data).getData().getPlayList().size() > 0) {
                        List<RecommendGameInfo> dataList = ((TaskInfoRet) data).getData().getPlayList();

                        // Kept: every game not installed, installed games with getDatiLogNum above
                        // 0, and any game whose taskId is in startTaskList. For example, A not
                        // installed, B installed with 0, and C installed with 0 but listed in
                        // startTaskList give A and C. The contains checks rely on
                        // RecommendGameInfo's equals to avoid adding an item twice.
                        List<RecommendGameInfo> needDatas = new ArrayList<>();
                        for(int i=0;i<dataList.size();i++) {
                            RecommendGameInfo gameDetail = dataList.get(i);
                            boolean isInstall = AppCommonUtil.checkAppInstalled(MoreGameTaskActivity.this, gameDetail.getDownloadTaskPackageName());
                            if (isInstall) {
                                if(!needDatas.contains(gameDetail) && gameDetail.getDatiLogNum() > 0){
                                    needDatas.add(gameDetail);
                                }
                            }else{
                                if(!needDatas.contains(gameDetail)){
                                    needDatas.add(gameDetail);
                                }
                            }

                            if(startTaskList != null && startTaskList.size() > 0){
                                for(int j=0;j<startTaskList.size();j++){
                                    if(startTaskList.get(j).getTaskId() == gameDetail.getTaskId()){
                                        if(!needDatas.contains(gameDetail)){
                                            needDatas.add(gameDetail);
                                        }
                                    }
                                }
                            }
                        }

                        // An empty filtered result swaps the list for the no-data layout, and the
                        // adapter keeps its old items.
                        if (needDatas.size() <= 0) {
                            mTaskListView.setVisibility(View.GONE);
                            mNoDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            mTaskListView.setVisibility(View.VISIBLE);
                            mNoDataLayout.setVisibility(View.GONE);
                            downTaskAdapter.setNewData(needDatas);
                        }
                    }
                }
            }
            if (data instanceof CashMoneyRet) {
                // Code 1 shows the success dialog in mode 2, code 0 the failure dialog, and code 2
                // the server message; other codes show nothing.
                CommonResultInfo resultInfo = (CashMoneyRet)data;
                if(resultInfo.getCode() ==1 ){
                    if(cashSuccessDialog != null && !cashSuccessDialog.isShowing()){
                        cashSuccessDialog.showDialog(2);
                    }
                }
                if(resultInfo.getCode() == 0){
                    if(cashFailDialog != null && !cashFailDialog.isShowing()){
                        cashFailDialog.showDialog();
                    }
                }
                if(resultInfo.getCode() == 2){
                    AppCommonUtil.showCustomToast(this, resultInfo.getMsg());
                }
            }

            if (data instanceof TaskReceiveInfoRet) {
                Logger.e("receive result--->" + JSON.toJSONString(data));
                TaskReceiveInfoRet taskReceiveInfoRet = (TaskReceiveInfoRet) data;
                int ret = taskReceiveInfoRet.getCode();
                if (ret == 1) {
                    AppCommonUtil.showCustomToast(this, "恭喜成功领取"+taskReceiveInfoRet.getData().getReceiveMoney()+"元");
                    // Reloading task info refreshes the total and the item states after the claim.
                    taskInfoPresenterImp.taskInfo(getCurrentUserId());

                    // The 600 ms delay runs the sound and coin animation after the toast and the
                    // reload request.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playResultMusic(R.raw.coin_rounnd);
                            lottieAnimationView.playAnimation();
                        }
                    },600);
                } else {
                    AppCommonUtil.showCustomToast(this, taskReceiveInfoRet.getMsg());
                }
            }
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        closeLoading();
    }

    /**
     * The callback returns false, so it handles no messages itself; the handler is used for
     * postDelayed after a claim.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    /**
     * Receives the result of getPlatformInfo started in bindWxConfig. Completion sends the bind
     * request, while error and cancel close the loading dialog.
     */
    UMAuthListener authListener =new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // only the keys are logged, the values can carry access tokens
            Logger.e("auth data --->" + (data != null ? data.keySet() : null));
            try {
                // isLogin is set before the null check, so it becomes true even when no data
                // arrives.
                MyApp.isLogin = true;
                if (data != null) {
                    Logger.e("wx openid--->" + data.get("openid") + "---unionid--->" + data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");
                    // Stays an empty string when no user info is loaded, and the bind request is
                    // still sent.
                    String userId = "";
                    if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
                        userId = MyApp.userInitInfo.getUserInfo().getId();
                    }

                    // The reply comes back as BindUserInfoRet in loadDataSuccess, which also
                    // closes the loading dialog.
                    bindWxPresenterImp.bindWx(userId, wxUnionId, wxOpenId, data.get("name"), data.get("iconurl"));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            AppCommonUtil.showCustomToast(MoreGameTaskActivity.this, "授权失败");
            // The loading dialog shown in bindWxConfig is closed here on failure or cancel. On
            // success it is left for the bind response to close.
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppCommonUtil.showCustomToast(MoreGameTaskActivity.this, "授权取消");
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }

        }
    };

    /**
     * Called when the withdrawal success dialog is confirmed; the reload shows the new total after
     * the withdrawal.
     */
    @Override
    public void commonConfig(int type) {
        if (cashSuccessDialog != null && cashSuccessDialog.isShowing()) {
            cashSuccessDialog.dismiss();
        }
        taskInfoPresenterImp.taskInfo(getCurrentUserId());
    }

    /**
     * Returns an empty string when user info is not loaded; the callers still send their requests
     * with it.
     */
    public String getCurrentUserId() {
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        return "";
    }

    /**
     * Closes the bind dialog and shows "正在绑定" before authorization starts, because the result
     * comes back later through authListener.
     */
    @Override
    public void bindWxConfig() {
        if (bindWxDialog != null && bindWxDialog.isShowing()) {
            bindWxDialog.dismiss();
        }

        //绑定微信
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog("正在绑定");
        }
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player so no sound keeps playing after the screen is gone.
        stopMusic();

    }

    private void stopMusic() {
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, such as from GameDetailActivity, so the list is
        // rebuilt with fresh state.
        super.onResume();

        // When the stored string fails the StringUtils.isEmpty check, the previous startTaskList is kept instead
        // of cleared.
        String startListStr = SPUtils.getInstance().getString("start_task_list");
        if(!StringUtils.isEmpty(startListStr)){
            startTaskList = JSON.parseObject(SPUtils.getInstance().getString("start_task_list"),new TypeReference<List<GameDetail>>() { });
        }

        taskInfoPresenterImp.taskInfo(getCurrentUserId());

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish the authorization and call authListener.
        UMShareAPI.get(MoreGameTaskActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void cashContinue(int state) {
        if (taskCashResultDialog != null && taskCashResultDialog.isShowing()) {
            taskCashResultDialog.dismiss();
        }
        if (gameInfo == null) {
            return;
        }
        showLoading("正在领取");
        taskReceiveInfoPresenterImp.receiveTaskMoney(getCurrentUserId(), "" + gameInfo.getTaskId());
    }

    /**
     * Any player still held is stopped and released first, so repeated claims never leave an older
     * player running.
     */
    public void playResultMusic(int musicId) {
        if (mResultPlayer != null) {
            mResultPlayer.stop();
            mResultPlayer.release();
            mResultPlayer = null;
        }
        mResultPlayer = MediaPlayer.create(MoreGameTaskActivity.this, musicId);
        mResultPlayer.setLooping(false);
        mResultPlayer.start();
    }
}
