/*
 * Shows the current user's cash records in a list, or a no-data layout in their place. The list
 * and adapter are set up first, then a presenter is created with this screen as its view and asked
 * for the records. The result comes back in loadDataSuccess, which picks which of the two layouts
 * is visible.
 */
package com.melteto.ipuzzle.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CashRecordInfoRet;
import com.melteto.ipuzzle.bean.UserInitInfo;
import com.melteto.ipuzzle.presenter.CashRecordInfoPresenterImp;
import com.melteto.ipuzzle.ui.adapter.CashRecordAdapter;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;

public class CashRecordActivity extends BaseActivity implements IBaseView{


    @BindView(R.id.cash_record_list_view)
    RecyclerView mCashRecordListView;
    @BindView(R.id.layout_no_data)
    LinearLayout mNoDataLayout;

    CashRecordAdapter cashRecordAdapter;
    CashRecordInfoPresenterImp cashRecordInfoPresenterImp;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initVars() {
    }

    @Override
    protected void initViews() {
        // The adapter starts with no data; rows arrive later through setNewData.
        cashRecordAdapter = new CashRecordAdapter(this, null);
        mCashRecordListView.setLayoutManager(new LinearLayoutManager(this));
        // Each row gets a gray divider 1 dp high.
        mCashRecordListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.gray), SizeUtils.dp2px(1.0F)));
        mCashRecordListView.setAdapter(cashRecordAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The activity serves as both the view that receives results and the context for the
        // model.
        cashRecordInfoPresenterImp = new CashRecordInfoPresenterImp(this,this);
        cashRecordInfoPresenterImp.cashRecordList(getCurrentUserId());
    }

    /**
     * Returns an empty string when there is no user info or no user in it, so the request still
     * gets a non-null id.
     */
    public String getCurrentUserId(){
        UserInitInfo userInitInfo = MyApp.userInitInfo;
        String userId = "";
        if(userInitInfo!=null && userInitInfo.getUserInfo()!=null) {
            userId = MyApp.userInitInfo.getUserInfo().getId();
        }
        return userId;
    }

    @OnClick({R.id.iv_back})
    void back(){
        finish();
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar translucent with no offset view, and uses dark status icons for a
        // light background.
        StatusBarUtil.setTranslucentForImageView(this,0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void loadDataSuccess(Object object) {
        // Only a CashRecordInfoRet is handled. Code 1 with a list of at least one item shows the
        // list. Code 1 with an empty list, or any other code, shows the no-data layout. For
        // example, code 1 with 0 items shows the no-data layout.
        if(object instanceof CashRecordInfoRet){
            CashRecordInfoRet ret  = (CashRecordInfoRet) object;
            if(ret.getCode() == 1){
                if (ret.getData().size() > 0) {
                    mCashRecordListView.setVisibility(View.VISIBLE);
                    mNoDataLayout.setVisibility(View.GONE);
                    cashRecordAdapter.setNewData(ret.getData());
                } else {
                    mCashRecordListView.setVisibility(View.GONE);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                }
            }else{
                mCashRecordListView.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Errors change nothing on screen, so the layouts stay in their initial state.
     */
    @Override
    public void loadDataError(Throwable throwable) {

    }

    /**
     * No message type is matched, and returning false lets Handler fall through to its own
     * handleMessage.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });
}
