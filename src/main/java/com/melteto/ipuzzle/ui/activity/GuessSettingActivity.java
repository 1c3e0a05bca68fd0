/*
 * Shows the account screen: the avatar, nickname and ID when the MMKV wx_is_login flag is set and
 * user info exists, and a guest label otherwise. Logging out clears that flag, deletes the Umeng
 * Weixin authorization, removes the stored open and union ids, closes the screen, and posts logout
 * and to_main events. The to_main event sends the main activity back to its home tab. Two links
 * open PrivacyActivity with a title and a URL taken from MyApp.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class GuessSettingActivity extends BaseActivity {

    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;

    @BindView(R.id.tv_nick_name)
    TextView mNickNameTv;

    @BindView(R.id.tv_logout)
    TextView mLogoutTv;

    @BindView(R.id.iv_user_head)
    ImageView mUserHeadIv;

    @BindView(R.id.layout_login_out)
    FrameLayout mLoginOutLayout;
    private UMShareAPI mShareAPI = null;
    private MMKV kv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_setting;
    }

    @Override
    protected void initVars() {
        MyApp.isToOtherPage = true;
        mShareAPI = UMShareAPI.get(this);
        kv = MMKV.defaultMMKV();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The logout row is visible only while the login flag is true.
        boolean isLogin = kv.decodeBool("wx_is_login", false);
        mLoginOutLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        // The full profile needs both the flag and loaded user info. An empty nickname falls back
        // to 游客： plus the user id; for example, id 1024 gives 游客：1024.
        if (AppInfoUtils.userInfoIsExist() && isLogin) {
            RequestOptions ro = new RequestOptions();
            ro.error(R.mipmap.sys_def);
            ro.placeholder(R.mipmap.sys_def);
            // Passes 24 dp, converted to pixels for the current density, to GlideRoundTransform
            // for the avatar.
            ro.transform(new GlideRoundTransform(this, SizeUtils.dp2px(24f)));
            Glide.with(this).load(MyApp.userInitInfo.getUserInfo().getFace()).apply(ro).into(mUserHeadIv);
            if (StringUtils.isEmpty(MyApp.userInitInfo.getUserInfo().getNickname())) {
                mNickNameTv.setText("游客：" + MyApp.userInitInfo.getUserInfo().getId());
            } else {
                mNickNameTv.setText(MyApp.userInitInfo.getUserInfo().getNickname());
            }
            mUserIdTv.setText("ID：" + MyApp.userInitInfo.getUserInfo().getId());
        } else {
            RequestOptions ro = new RequestOptions();
            ro.transform(new GlideRoundTransform(this, SizeUtils.dp2px(24f)));
            Glide.with(this).load(R.mipmap.sys_def).apply(ro).into(mUserHeadIv);
            // With no user info, the label is just 游客： with nothing after it.
            mNickNameTv.setText("游客：" + (AppInfoUtils.userInfoIsExist() ? MyApp.userInitInfo.getUserInfo().getId() : ""));
        }
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, 0, null);
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @OnClick(R.id.tv_logout)
    public void loginOut() {
        // A tap is dropped when isNotFastClick returns false, so rapid repeated taps do not run
        // the logout twice.
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        // Cleared first: GuessMainActivity reads this flag on every tab change and, once it is
        // false, refuses to switch tabs.
        kv.encode("wx_is_login", false);
        Toasty.normal(this, "你已退出登录").show();
        //退出登录
        mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        mShareAPI.release();
        SPUtils.getInstance().remove("wx_open_id");
        SPUtils.getInstance().remove("wx_union_id");
        // finish() does not end this method, so both events are still posted. to_main makes
        // GuessMainActivity show the home tab and check its home button.
        finish();
        EventBus.getDefault().post(new MessageEvent("logout"));
        EventBus.getDefault().post(new MessageEvent("to_main"));
    }

    @OnClick(R.id.tv_edit_info)
    public void back() {
        finish();
    }


    @OnClick(R.id.tv_xie_yi)
    public void xieyi() {
        // Same fast-click guard as logout, so one tap opens one page.
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        // PrivacyActivity receives the page title and address in the web_title and web_url extras.
        Intent intent = new Intent(this, PrivacyActivity.class);
        intent.putExtra("web_title", "服务协议");
        intent.putExtra("web_url", MyApp.xieyi);
        startActivity(intent);
    }

    @OnClick(R.id.tv_yinsi)
    public void yinsi() {
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        Intent intent = new Intent(this, PrivacyActivity.class);
        intent.putExtra("web_title", "隐私政策");
        intent.putExtra("web_url", MyApp.privaty);
        startActivity(intent);
    }
}
