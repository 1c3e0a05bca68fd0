/*
 * Shows a web page in a WebView under a title bar, taking the title and address from the
 * "web_title" and "web_url" intent extras. onCreate sets the layout and status bar. initViews then
 * looks up the views and reads the extras, and initData configures the WebView and loads the
 * address. initData reads both view fields and both string fields set in initViews, so initViews
 * must run first. The back icon closes the screen.
 */
package com.melteto.ipuzzle.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.R;

import com.orhanobut.logger.Logger;


public class PrivacyActivity extends AppCompatActivity {
    private String title;
    private String webUrl;
    TextView mTitleTv;

    WebView mWebView;

    ImageView mBackIv;

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.activity_privacy);
        // Order matters here: the views and the URL fields must be set by initViews before
        // initData uses them.
        setStatusBar();
        initVars();
        initViews();
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, file access and script-opened windows are turned off. Caching is disabled,
        // so each visit fetches the page again.
        webSettings.setJavaScriptEnabled(false);
        // The wide viewport together with overview mode scales the page to fit the screen width
        // when it first loads.
        webSettings.setUseWideViewPort(true);// 设置webview推荐使用的窗口。
        webSettings.setLoadWithOverviewMode(true);// 设置webview加载的页面的模式
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存
        webSettings.setAllowFileAccess(false);//禁止访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);//不允许通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        mTitleTv.setText(title);

        mWebView.loadUrl(webUrl);
    }

    protected void initVars() {
        StatusBarUtil.setLightMode(this);
        // White status bar with alpha 0, used together with light mode so the status bar icons are
        // drawn dark.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white), 0);
    }

    protected void initViews() {
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mWebView = (WebView) findViewById(R.id.web_view);
        mBackIv = (ImageView) findViewById(R.id.iv_back);

        Bundle bundle = getIntent().getExtras();
        // Without extras, title and webUrl stay null.
        if (bundle != null) {
            title = bundle.getString("web_title");
            webUrl = bundle.getString("web_url");
        }
        Logger.e("web_url--->" + webUrl);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void setStatusBar() {
        // onCreate calls this before initVars, so the white colour set in initVars is applied
        // after this translucent setting.
        StatusBarUtil.setTranslucentForImageView(PrivacyActivity.this, 0, null);
        StatusBarUtil.setLightMode(PrivacyActivity.this);
    }

}
