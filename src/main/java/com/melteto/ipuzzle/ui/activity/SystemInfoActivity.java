/*
 * Shows the system message list: it first fills the RecyclerView from a JSON list cached in MMKV
 * under "sys_message_list", shows a loading dialog, and 200 ms later asks the presenter for a page
 * of messages for the current user. The presenter answers through loadDataSuccess or
 * loadDataError, and both close the dialog. A response with code 1 replaces the adapter data,
 * overwrites the cache and scrolls to the last row. initData relies on kv and systemInfoAdapter,
 * which are set by initVars and initViews.
 */
package com.melteto.ipuzzle.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.SystemInfo;
import com.melteto.ipuzzle.bean.SystemInfoRet;
import com.melteto.ipuzzle.bean.UserInitInfo;
import com.melteto.ipuzzle.presenter.SystemInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.SystemInfoAdapter;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoActivity extends BaseActivity implements IBaseView {

    /**
     * Page number passed to the presenter; nothing in this class advances it, so every request
     * asks for page 1.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    @BindView(R.id.system_info_list_view)
    RecyclerView mSystemInfoListView;
    SystemInfoAdapter systemInfoAdapter;
    private LoadDialog loadDialog;
    private SystemInfoPresenterImp systemInfoPresenterImp;
    /**
     * Default MMKV store, holding the last successfully loaded message list as JSON.
     */
    private MMKV kv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_info;
    }

    @Override
    protected void initVars() {
        kv= MMKV.defaultMMKV();
    }

    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.common_dialog);

        // Created with no rows; rows arrive later through setNewData.
        systemInfoAdapter = new SystemInfoAdapter(this,null);
        mSystemInfoListView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a transparent 6 dp spacer between rows.
        mSystemInfoListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(6f)));
        mSystemInfoListView.setAdapter(systemInfoAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MyApp.pageChangeNum++;
        systemInfoPresenterImp = new SystemInfoPresenterImp(this,this);
        List<SystemInfo> list = new ArrayList<>();
        // The cache is parsed only when the stored string is non-empty, and the parsed list may
        // still be null, hence the null check below.
        if(!StringUtils.isEmpty(kv.decodeString("sys_message_list"))){
            list = JSON.parseObject(kv.decodeString("sys_message_list"), new TypeReference<List<SystemInfo>>() {});
        }
        // An empty or missing cache leaves the adapter empty until the network response arrives.
        if(null != list && list.size()>0){
            systemInfoAdapter.setNewData(list);
        }

        showDialog("正在加载");
        // The request is posted to run 200 ms later on the thread that created mHandler, after the
        // dialog has been shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                systemInfoPresenterImp.systemInfoList(getCurrentUserId(), currentPage);
            }
        },200);
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    public String getCurrentUserId(){
        // With no user info loaded this yields an empty string, and the request is still sent with
        // that empty id.
        return null != MyApp.userInitInfo && null != MyApp.userInitInfo.getUserInfo() ? MyApp.userInitInfo.getUserInfo().getId() :"";
    }

    /**
     * The callback returns false, so any message falls through to default handling; the handler is
     * used here only to post the delayed request.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });


    @Override
    public void loadDataError(Throwable throwable) {
        // On failure only the dialog closes; any rows already shown from the cache stay on screen.
        dismissLoad();
    }

    @Override
    public void loadDataSuccess(Object responseBody) {
        dismissLoad();
        if (responseBody instanceof SystemInfoRet) {
            SystemInfoRet toLoginRet = (SystemInfoRet)responseBody;
            // Only code 1 updates the list; any other code leaves both the display and the cache
            // unchanged.
            if (toLoginRet.getCode() == 1) {
                systemInfoAdapter.setNewData(toLoginRet.getData());
                // Stores the same list the adapter now shows, so the next opening can display it
                // at once.
                kv.encode("sys_message_list",JSON.toJSONString(toLoginRet.getData()));
                // Moves to the last row, e.g. 10 messages scroll to position 9.
                mSystemInfoListView.scrollToPosition(systemInfoAdapter.getData().size()-1);
            }
        }
    }

    /**
     * The loading indicator is handled by showDialog and dismissLoad instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }


    @Override
    public void setStatusBar() {
        // Makes the status bar fully transparent with alpha 0, and light mode switches it to dark
        // icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    public void showDialog(String msg) {
        // Does nothing when AppCommonUtil reports the activity context as invalid.
        if (AppCommonUtil.isValidContext(this)) {
            // The isShowing check stops the dialog being shown a second time while it is already
            // visible.
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog(msg);
            }
        }
    }

    public void dismissLoad() {
        if (AppCommonUtil.isValidContext(this)) {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

}
