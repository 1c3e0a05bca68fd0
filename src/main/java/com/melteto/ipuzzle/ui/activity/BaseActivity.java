/*
 * Base screen that applies one fixed setup order to every subclass. It first checks that the app
 * status is not -1, then sets the layout, the status bar and view injection, and only then calls
 * the three init hooks. Subclasses supply the layout id and the hooks.
 */
package com.melteto.ipuzzle.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bytedance.applog.a;
import com.melteto.ipuzzle.utils.AppStatusManager;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1: the app process was killed, restart from the launch screen
        if (AppStatusManager.getInstance().getAppStatus() == -1){
            startActivity(new Intent(this,StartActivity.class));
            finish();
            // Returning here skips the layout and the init hooks, so no subclass setup runs on a
            // screen that is already finishing.
            return;
        }
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found. bind
        // must run before initVars and initViews so the injected fields are not null there.
        setContentView(getLayoutId());
        setStatusBar();
        ButterKnife.bind(this);
        initVars();
        initViews();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 设置getLayoutId
     */
    protected abstract int getLayoutId();

    /**
     * 初始化初始化参数
     */
    protected abstract void initVars();


    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);
    /**
     * 设置头部
     */
    public void setStatusBar(){
    }

    @Override
    protected void onPause() {
        super.onPause();
        a.S(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        a.T(this);
    }
}
