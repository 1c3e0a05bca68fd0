/*
 * Shows the user's profile page with balance, population count, version, avatar and name, and runs
 * the flow that binds a WeChat account. initVars registers for EventBus, opens MMKV and sets up
 * the UMeng API; initViews builds the dialogs; loadData creates the bind presenter. A tap on the
 * user area while not logged in opens the bind dialog. Confirming it calls bindWxConfig, which
 * starts UMeng authorization; authListener checks the unionid and calls the presenter, and
 * loadDataSuccess saves the login state and refreshes the page. Each visit to tab 2 raises
 * MyApp.pageChangeNum, and isAllowShowAd may then schedule a switch ad.
 */
package com.melteto.ipuzzle.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.BindUserInfoRet;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.helper.LogReportUtil;
import com.melteto.ipuzzle.presenter.BindWxPresenterImp;
import com.melteto.ipuzzle.presenter.EventInfoPresenterImp;
import com.melteto.ipuzzle.ui.activity.CashActivity;
import com.melteto.ipuzzle.ui.activity.GuessMainActivity;
import com.melteto.ipuzzle.ui.activity.GuessSettingActivity;
import com.melteto.ipuzzle.ui.activity.PopulationActivity;
import com.melteto.ipuzzle.ui.custom.BindWxDialog;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.utils.AdManager;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.melteto.ipuzzle.utils.MyMatrixUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//我的界面fragment
public class MyInfoFragment extends BaseFragment implements
        BindWxDialog.BindWxListener, IBaseView {
    /**
     * MyInfoFragment_ViewBinding assigns these view fields from the layout and sets them to null
     * in unbind.
     */
    @BindView(R.id.iv_user_head)
    ImageView mUserHeadIv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;
    @BindView(R.id.tv_account_money)
    TextView mAccountMoneyTv;
    @BindView(R.id.tv_population_num)
    TextView mPopulationNumTv;
    @BindView(R.id.tv_version_name)
    TextView mVersionNameTv;

    private BindWxDialog bindWxDialog;
    private LoadDialog loadDialog;
    /**
     * Holds the "wx_is_login" flag, which loadUserInfo, userInfoClick and loadDataSuccess read or
     * write.
     */
    private MMKV kv;
    EventInfoPresenterImp eventInfoPresenterImp;
    LogReportUtil logReportUtil;

    //微信绑定
    private BindWxPresenterImp bindWxPresenterImp;

    /**
     * Delay in milliseconds before the ad runs. It starts at 3000, and isAllowShowAd replaces it
     * with the server's value in seconds times 1000, so 5 becomes 5000.
     */
    public int AD_DELAY_TIME = 3 * 1000;

    /**
     * Set in initVars. bindWxConfig calls it with no null check, so initVars must run first.
     */
    private UMShareAPI mShareAPI = null;

    public static MyInfoFragment newInstance() {
        return new MyInfoFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_info;
    }

    @Override
    public void initVars() {
        // Paired with the unregister in onDestroy, and lets Event receive MessageEvent posts.
        EventBus.getDefault().register(this);
        kv = MMKV.defaultMMKV();

        logReportUtil = new LogReportUtil(getActivity());

        UMShareConfig config = new UMShareConfig();
        // Makes the user-info request require authorization, so getPlatformInfo returns the
        // profile fields that onComplete reads.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get( getActivity() );
        mShareAPI.setShareConfig(config);
    }

    @Override
    public void initViews() {
        loadDialog = new LoadDialog(getActivity(), R.style.common_dialog);
        bindWxDialog = new BindWxDialog(getActivity(), R.style.common_dialog);
        bindWxDialog.setBindWxListener(this);

        eventInfoPresenterImp = new EventInfoPresenterImp(this, getActivity());
    }

    @Override
    public void loadData() {
        // The presenter is created only here, so authListener's bind call depends on loadData
        // having run.
        bindWxPresenterImp = new BindWxPresenterImp(this, getActivity());
    }



    @Override
    public void dismissProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void loadDataError(Throwable e) {
        // Only the loading dialog is closed; no message is shown for the error.
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
    }

    //绑定微信接口返回
    @Override
    public void loadDataSuccess(Object obj) {
        // The loading dialog is closed first, whatever the result type.
        if(loadDialog != null && loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        if (obj instanceof BindUserInfoRet){
            Logger.e("bind wx data--->" + JSON.toJSONString(obj));
            BindUserInfoRet bindUserInfoRet = (BindUserInfoRet) obj;
            // Code 1 means the request succeeded. Status 1 then means bound and status 2 means
            // this WeChat is bound to another device; any other status shows nothing. Any other
            // code shows the server's msg.
            if (bindUserInfoRet.getCode() == 1){
                int bindWxNum = bindUserInfoRet.getData().getStatus();
                if (bindWxNum == 1){
                    Toasty.normal(getActivity(),"绑定成功").show();

                    kv.encode("wx_is_login", true);//保存微信登陆状态为已登录
                    // wxOpenId and wxUnionId were set by authListener's onComplete. Empty values
                    // are not written, so ids saved earlier stay in place.
                    if (!StringUtils.isEmpty(wxOpenId)){
                        SPUtils.getInstance().put("wx_open_id", wxOpenId);//保存openId
                    }
                    if (!StringUtils.isEmpty(wxUnionId)){
                        SPUtils.getInstance().put("wx_union_id", wxUnionId);
                    }
                    if (kv.decodeBool("wx_is_login", false)){
                        if (MyApp.userInitInfo!=null
                                && MyApp.userInitInfo.getUserInfo()!=null){
                            // This updates the shared in-memory user, so loadUserInfo shows the
                            // new nickname and avatar without fetching again.
                            MyApp.userInitInfo.getUserInfo().setBindWechat(1);//1已绑定微信

                            MyApp.userInitInfo.getUserInfo()
                                    .setNickname(bindUserInfoRet.getData().getBindUserInfo().getNickName());//昵称
                            MyApp.userInitInfo.getUserInfo()
                                    .setFace(bindUserInfoRet.getData().getBindUserInfo().getFace());//头像
                        }
                    }
                    loadUserInfo();//刷新布局
                }
                if (bindWxNum == 2){
                    Toasty.normal(getActivity(),"该微信已绑定其他设备，请更换").show();
                }
            }else {
                Toasty.normal(getActivity(),bindUserInfoRet.getMsg()).show();
            }
        }
    }


    //确认绑定微信，发起微信授权
    @Override
    public void bindWxConfig() {
        // The loading dialog stays open until loadDataSuccess, loadDataError, onError, onCancel or
        // the unionid-mismatch branch closes it.
        if(bindWxDialog!=null && bindWxDialog.isShowing()){
            bindWxDialog.dismiss();
        }

        if(loadDialog!=null && !loadDialog.isShowing()){
            loadDialog.showDialog("正在绑定");
        }

        // The result arrives asynchronously in authListener.
        mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The host must be a GuessMainActivity, or this cast throws. Tab 2 is this page, and the
        // count raised here feeds isAllowShowAd's every-Nth-visit rule.
        int tabIndex = ((GuessMainActivity)getActivity()).getTabIndex();
        Logger.e("myInfo onResume--->" + tabIndex);
        if (tabIndex == 2){
            MyApp.pageChangeNum += 1;
        }
        isAllowShowAd();//是否允许插屏广告显示

        loadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*
     * 进入页面加载用户数据
     * */
    public void loadUserInfo(){
        // Nothing changes until MyApp.userInitInfo and its user info are loaded, so the earlier
        // texts stay on screen.
        if (MyApp.userInitInfo!=null){
            if (MyApp.userInitInfo.getUserInfo()!=null){
                boolean isLogin = kv.decodeBool("wx_is_login", false);
                //金币转换人民币
                double cash = MyMatrixUtils.divide(
                        MyApp.userInitInfo.getUserInfo().getNowGold(),
                        MyApp.userInitInfo.getExchangeRate(),3);
                // Cash is nowGold divided by exchangeRate, with 3 passed to divide; for example,
                // 1500 gold at a rate of 10000 is 0.15 before getTwoMoney formats it.
                mAccountMoneyTv.setText(MyMatrixUtils.getTwoMoney(cash)+"元");
                mPopulationNumTv.setText(""+MyApp.userInitInfo.getUserInfo().getPopulationNum());
                // The full profile shows only when stored user info exists and the WeChat flag is
                // set. Otherwise the default avatar and a guest label with the id are shown.
                if (AppInfoUtils.userInfoIsExist() && isLogin){
                    mVersionNameTv.setText("V" + AppUtils.getAppVersionName());
                    RequestOptions options = new RequestOptions();
                    options.error(R.mipmap.sys_def);
                    options.placeholder(R.mipmap.sys_def);
                    // GlideRoundTransform gets a 24dp radius converted to pixels, which rounds the
                    // avatar corners; sys_def shows while loading and if loading fails.
                    options.transform(new GlideRoundTransform(getActivity(), SizeUtils.dp2px(24.0F)));//圆角头像
                    com.bumptech.glide.Glide.with(this)
                            .load(MyApp.userInitInfo.getUserInfo().getFace())
                            .apply(options)
                            .into(mUserHeadIv);
                    // An empty nickname falls back to the same guest label used when the user is
                    // not logged in.
                    if (StringUtils.isEmpty(MyApp.userInitInfo.getUserInfo().getNickname())){
                        mUserNameTv.setText("游客：" + MyApp.userInitInfo.getUserInfo().getId());
                    }else {
                        mUserNameTv.setText(MyApp.userInitInfo.getUserInfo().getNickname());
                    }
                }else {
                    mUserHeadIv.setImageResource(R.mipmap.sys_def);
                    mUserNameTv.setText("游客：" +MyApp.userInitInfo.getUserInfo().getId());
                }
                mUserIdTv.setText("ID：" + MyApp.userInitInfo.getUserInfo().getId());

            }
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can update views directly. Arriving
     * on tab 2 repeats onResume's counting, and logout only refreshes the texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mEvent) {
        // A MessageEvent whose message is null throws here.
        if (mEvent.getMessage().equals("tab_change")){
            if (mEvent.getTabIndex() == 2){//我的界面
                loadUserInfo();
                MyApp.pageChangeNum += 1;
                isAllowShowAd();//是否允许插屏广告显示
            }
        }
        if (mEvent.getMessage().equals("logout")){//退出登录
            loadUserInfo();
        }
    }

    /**
     * Runs what-8 messages whose obj is an APK path, and also runs the delayed ad Runnables that
     * isAllowShowAd posts. Returning false still lets the Handler's own handleMessage run.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 8){//安装apk
                String apkPath = (String) msg.obj;
                if (FileUtils.isFileExists(apkPath)){
                    // When getApkInfo returns null the package cannot be read, so the file is
                    // deleted instead of installed.
                    if (AppUtils.getApkInfo(new File(apkPath))!=null){//apk有效
                        AppUtils.installApp(apkPath);
                    }else {
                        FileUtils.delete(apkPath);
                    }
                }

            }

            return false;
        }
    });


    /*
    * 获取用户ID
    * */
    public String getUserId(){
        // Returns an empty string, not null, when no user info is loaded.
        String userId = "";
        if (MyApp.userInitInfo!=null
                && MyApp.userInitInfo.getUserInfo()!=null){
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }

    /**
     * Written in onComplete and read back in loadDataSuccess, which carries the ids across the
     * asynchronous bind request.
     */
    private String wxOpenId, wxUnionId;
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key names are logged, not their values.
            Logger.e("auth data --->" + (data != null ? JSON.toJSONString(data.keySet()) : null));
            if (data != null){
                try {
                    Logger.e("wx openid--->" +
                            data.get("openid") +
                            "---unionid--->" +
                            data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");
                    String userId = getUserId();
                    // Binding goes on when no unionid is stored yet or the stored one matches. A
                    // different stored unionid closes the loading dialog, shows a toast and stops.
                    String unionId = SPUtils.getInstance().getString("wx_union_id","");

                    //是否同一设备绑定
                    if (StringUtils.isEmpty(unionId) || wxUnionId.equals(unionId)){

                    }else {//不是同一微信id登录，不给予登录，需查看是否同一设备绑定不同微信
                        if(loadDialog != null && loadDialog.isShowing()){
                            loadDialog.dismiss();
                        }
                        Toasty.normal(getActivity(),"同一个设备不能绑定多个微信，请更换").show();
                        return;
                    }

                    // Sends userId, unionid, openid, name and iconurl; the reply comes to
                    // loadDataSuccess or loadDataError.
                    bindWxPresenterImp.bindWx(
                            userId,
                            wxUnionId,
                            wxOpenId,
                            data.get("name"),
                            data.get("iconurl"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Shows the failure and closes the loading dialog so the page is not left blocked.
            AppCommonUtil.showCustomToast(getActivity(), "授权失败");
            if(loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            AppCommonUtil.showCustomToast(getActivity(), "授权取消");
            if(loadDialog != null && loadDialog.isShowing()) loadDialog.dismiss();
        }

    };


    /**
     * Opens the bind dialog only while the WeChat flag is false; a tap from a logged-in user does
     * nothing.
     */
    @OnClick(R.id.layout_user_info)
    public void userInfoClick(){
        //微信登录状态
        if (!kv.decodeBool("wx_is_login", false)){//没有登录
            if (bindWxDialog!=null && !bindWxDialog.isShowing()){
                bindWxDialog.show();
            }
        }
    }



    /**
     * Returns without scheduling when adIsOpen is 0. Otherwise it schedules the ad on the first
     * visit and on every visit where pageChangeNum is a multiple of pageShowNum; with pageShowNum
     * 3 that is visits 1, 3, 6, 9. A pageShowNum of 0 makes the modulo throw ArithmeticException.
     */
    public void isAllowShowAd(){
        if (MyApp.adInfo != null){
            if (MyApp.adInfo.getChangeAdInfo() != null){
                if (MyApp.adInfo.getChangeAdInfo().getAdIsOpen() == 0){//总开关关闭
                    return;
                }
                AD_DELAY_TIME = MyApp.adInfo.getChangeAdInfo().getAdDelayTime()*1000;
                if (MyApp.pageChangeNum == 1){//第一次切换到该页面
                    // The Runnable is posted on mHandler, and showSwitch runs once AD_DELAY_TIME
                    // has passed.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSwitch();
                        }
                    }, AD_DELAY_TIME);
                }else {
                    if (MyApp.pageChangeNum % MyApp.adInfo.getChangeAdInfo().getPageShowNum() == 0){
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
    }

    @OnClick(R.id.layout_population)
    void population(){
        // A tap is dropped when isNotFastClick returns false, so a quick double tap does not open
        // two activities.
        if (!AppCommonUtil.isNotFastClick()) return;
        startActivity(new Intent(getActivity(), PopulationActivity.class));
    }

    @OnClick(R.id.layout_account)
    public void account(){
        if (!AppCommonUtil.isNotFastClick()) return;
        startActivity(new Intent(getActivity(), CashActivity.class));
    }

    @OnClick(R.id.layout_setting)
    public void setting(){
        if (!AppCommonUtil.isNotFastClick()) return;
        startActivity(new Intent(getActivity(), GuessSettingActivity.class));
    }


    /**
     * Uses the shared AdManager instance with the host activity.
     */
    public void showSwitch(){
        AdManager.adManager.showSwitchAd(getActivity());
    }

}
