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

import com.blankj.utilcode.util.b1;
import com.blankj.utilcode.util.g1;
import com.blankj.utilcode.util.i1;
import com.bumptech.glide.d_2;
import com.bumptech.glide.u.g_2;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.MessageEvent;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.AppInfoUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import es.dmoral.toasty.b;

import org.greenrobot.eventbus.c_2;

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
        boolean isLogin = kv.decodeBool("wx_is_login", false);
        mLoginOutLayout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (AppInfoUtils.userInfoIsExist() && isLogin) {
            g_2 ro = new g_2();
            ro.y(R.mipmap.sys_def);
            ro.H0(R.mipmap.sys_def);
            ro.a1(new GlideRoundTransform(this, g1.b(24f)));
            d_2.F(this).j(MyApp.userInitInfo.getUserInfo().getFace()).l(ro).A(mUserHeadIv);
            if (i1.g(MyApp.userInitInfo.getUserInfo().getNickname())) {
                mNickNameTv.setText("游客：" + MyApp.userInitInfo.getUserInfo().getId());
            } else {
                mNickNameTv.setText(MyApp.userInitInfo.getUserInfo().getNickname());
            }
            mUserIdTv.setText("ID：" + MyApp.userInitInfo.getUserInfo().getId());
        } else {
            g_2 ro = new g_2();
            ro.a1(new GlideRoundTransform(this, g1.b(24f)));
            d_2.F(this).i(R.mipmap.sys_def).l(ro).A(mUserHeadIv);
            mNickNameTv.setText("游客：" + MyApp.userInitInfo.getUserInfo().getId());
        }
    }

    @Override
    public void setStatusBar() {
        com.jaeger.library.b.F(this, 0, null);
        com.jaeger.library.b.u(this);
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @OnClick(R.id.tv_logout)
    public void loginOut() {
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        kv.encode("wx_is_login", false);
        b.G(this, "你已退出登录").show();
        //退出登录
        mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        mShareAPI.release();
        b1.i().H("wx_open_id");
        b1.i().H("wx_union_id");
        finish();
        c_2.f().q(new MessageEvent("logout"));
        c_2.f().q(new MessageEvent("to_main"));
    }

    @OnClick(R.id.tv_edit_info)
    public void back() {
        finish();
    }


    @OnClick(R.id.tv_xie_yi)
    public void xieyi() {
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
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
