/*
 * Runs the WeChat login screen. Tapping the login button while the agreement box is ticked shows a
 * loading dialog and asks the UMeng share API for WeChat user info. authListener receives the
 * openid, unionid, name and icon URL and passes them, together with device and app fields from
 * MyApp, to the presenter's wxLogin. The presenter answers through this activity's IBaseView
 * methods. A response with code 1 stores the user data, a login flag and the ids, then opens
 * GuessMainActivity and closes this screen. onActivityResult must be forwarded to UMShareAPI so
 * the SDK can receive the results of activities it starts.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.UserInfoRet;
import com.melteto.ipuzzle.presenter.UserInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.util.Map;

public class LoginWxActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.layout_check)
    FrameLayout mCheckLayout;
    @BindView(R.id.iv_check)
    ImageView mCheckIv;

    /**
     * Created in initData with this activity as its view, so its results arrive in loadDataSuccess
     * and loadDataError.
     */
    private UserInfoPresenterImp userInfoPresenterImp;

    private UMShareAPI mShareAPI = null;
    private LoadDialog loadDialog;
    private MMKV kv;
    /**
     * Filled from the auth data in onComplete; they are persisted only after the server reports
     * success.
     */
    private String wxOpenId;
    private String wxUnionId;
    /**
     * Starts true, so login is allowed until the user unticks the agreement box.
     */
    private boolean isAgree = true;

    @OnClick(R.id.layout_check)
    public void checkXieYi() {
        isAgree = !isAgree;
        // The tick icon's visibility always mirrors isAgree.
        mCheckIv.setVisibility(isAgree ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_wx_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userInfoPresenterImp = new UserInfoPresenterImp(this, this);
    }

    @Override
    protected void initVars() {
        mShareAPI = UMShareAPI.get(this);
        kv = MMKV.defaultMMKV();
    }

    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.load_dialog);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void loadDataError(Throwable e) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(Object res) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        // Results of any other type are ignored, although the dialog has already been dismissed
        // above.
        if (res != null && res instanceof UserInfoRet) {
            UserInfoRet userInfoRet = (UserInfoRet) res;
            // Code 1 means success; any other code shows the server's message and keeps the user
            // on this screen.
            if (userInfoRet.getCode() == 1) {
                MyApp.userInitInfo = userInfoRet.getData();
                kv.encode("wx_is_login", true);
                // Empty ids are skipped, so any previously stored value under these keys is kept.
                if (!StringUtils.isEmpty(wxOpenId)) SPUtils.getInstance().put("wx_open_id", wxOpenId);

                if (!StringUtils.isEmpty(wxUnionId))
                    SPUtils.getInstance().put("wx_union_id", wxUnionId);
                // finish() removes the login screen, so pressing back from the main screen does
                // not return here.
                startActivity(new Intent(LoginWxActivity.this, GuessMainActivity.class));
                finish();
            } else {
                Toasty.error(this, userInfoRet.getMsg()).show();
            }
        }
    }

    @Override
    public void showProgress() {

    }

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
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key set is logged, not the values.
            Logger.e("auth data --->" + JSON.toJSONString(data != null ? data.keySet() : null));

            try {
                // The flag is set as soon as authorization completes, before the server answers
                // and even when data is null.
                MyApp.isLogin = true;
                if (data != null) {
                    Logger.e("wx openid--->" + data.get("openid") + "---unionid--->" + data.get("unionid"));
                    wxOpenId = data.get("openid");
                    wxUnionId = data.get("unionid");
                    // Name and icon URL are cached in MMKV right away, before the server confirms
                    // the login.
                    kv.encode("wx_name", data.get("name"));
                    kv.encode("wx_head_url", data.get("iconurl"));
                    // Arguments are positional, so their order must match the presenter's wxLogin
                    // parameters.
                    userInfoPresenterImp.wxLogin(MyApp.imeiId
                            , MyApp.OAID
                            , MyApp.imitatePhoneId
                            , wxOpenId
                            , wxUnionId
                            , MyApp.agentId
                            , MyApp.softId
                            , MyApp.appName
                            , data.get("name")
                            , data.get("iconurl"));
                }
            } catch (Exception e) {
                // Any exception here is only printed; nothing is shown to the user.
                e.printStackTrace();
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toasty.error(LoginWxActivity.this, "授权失败").show();
            // Error and cancel both close the loading dialog, so the login button can be tried
            // again.
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toasty.error(LoginWxActivity.this, "授权取消").show();
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng SDK; without this call, authListener may not be called
        // after returning from WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar fully transparent (alpha 0) with no view offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @OnClick(R.id.layout_wx_login)
    public void wxLogin() {
        // Login is refused while the agreement box is unticked.
        if (!isAgree) {
            Toasty.error(this, "请先阅读并同意隐私协议及政策").show();
            return;
        }
        // The isShowing check avoids showing the dialog twice when the button is tapped
        // repeatedly.
        if (loadDialog != null && !loadDialog.isShowing()) {
            loadDialog.showDialog("正在绑定");
        }
        // Asynchronous; the outcome arrives later in one of authListener's callbacks.
        mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    @OnClick(R.id.tv_xieyi)
    public void xieyi() {
        // xieyi and yinsi both open PrivacyActivity and differ only in the title and the MyApp URL
        // passed as extras.
        Intent it = new Intent(LoginWxActivity.this, PrivacyActivity.class);
        it.putExtra("web_title", "服务协议");
        it.putExtra("web_url", MyApp.xieyi);
        startActivity(it);
    }

    @OnClick(R.id.tv_yinsi)
    public void yinsi() {
        Intent it = new Intent(LoginWxActivity.this, PrivacyActivity.class);
        it.putExtra("web_title", "隐私政策");
        it.putExtra("web_url", MyApp.privaty);
        startActivity(it);
    }
}
