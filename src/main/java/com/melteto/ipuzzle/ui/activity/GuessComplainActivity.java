/*
 * Shows complaint categories in two stacked lists, loaded from an assets JSON file, and opens
 * SubmitComplainActivity for the chosen entry. Tapping a category with sub-entries hides the first
 * list and fills the second. Tapping a leaf entry stores its number and name and starts the submit
 * screen with request code 1, and a RESULT_OK reply finishes this screen too. The back button and
 * the system back key share one rule: from the second list they return to the first, otherwise
 * they finish.
 */
package com.melteto.ipuzzle.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.ComplainInfo;
import com.melteto.ipuzzle.bean.SubComplainInfo;
import com.melteto.ipuzzle.ui.adapter.ComplainAdapter;
import com.melteto.ipuzzle.ui.adapter.SubComplainAdapter;
import com.melteto.ipuzzle.ui.custom.NormalNoBottomDecoration;

import com.orhanobut.logger.Logger;


import java.util.List;

public class GuessComplainActivity extends BaseActivity {

    @BindView(R.id.first_complain_list_view)
    RecyclerView mFirstComplainListView;
    @BindView(R.id.second_complain_list_view)
    RecyclerView mSecondComplainListView;
    /**
     * firstAdapter is filled by initData, so initViews must run before initData or the call to
     * setNewData has no adapter.
     */
    ComplainAdapter firstAdapter;
    SubComplainAdapter subComplainAdapter;

    public String selectTypeValue ;
    public int selectType ;
    /**
     * True while the second list is the one shown because a category with sub-entries was opened;
     * back uses it to decide between returning to the first list and finishing.
     */
    public boolean isInfoSubList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complain;
    }

    @Override
    protected void initVars() {
        // Sets the shared MyApp.isToOtherPage flag on start; nothing in this class resets it.
        MyApp.isToOtherPage = true;
    }

    @Override
    protected void initViews() {
        // Created with no data; the list stays empty until initData supplies the parsed
        // categories.
        firstAdapter = new ComplainAdapter(this,null);
        mFirstComplainListView.setLayoutManager(new LinearLayoutManager(this));
        mFirstComplainListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(0.8f)));
        firstAdapter.setType(1);
        mFirstComplainListView.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // subComplainAdapter is created later in this method, but this listener runs only
                // on a tap after initViews returns, so it is set by then.
                if(firstAdapter.getData().get(position).isHasSubInfo()){
                    mFirstComplainListView.setVisibility(View.GONE);
                    mSecondComplainListView.setVisibility(View.VISIBLE);
                    subComplainAdapter.setNewData(firstAdapter.getData().get(position).getSubList());
                    isInfoSubList = true;
                }else{
                    isInfoSubList = false;
                    mFirstComplainListView.setVisibility(View.VISIBLE);
                    mSecondComplainListView.setVisibility(View.GONE);
                    selectType = firstAdapter.getData().get(position).getNum();
                    selectTypeValue = firstAdapter.getData().get(position).getName();
                    // The chosen number and name go to the submit screen as the "type" and "name"
                    // extras.
                    Intent intent = new Intent(GuessComplainActivity.this,SubmitComplainActivity.class);
                    intent.putExtra("type",selectType);
                    intent.putExtra("name",selectTypeValue);
                    // Request code 1 is the only code that onActivityResult acts on.
                    startActivityForResult(intent,1);
                }
            }
        });



        subComplainAdapter = new SubComplainAdapter(this,null);
        mSecondComplainListView.setLayoutManager(new LinearLayoutManager(this));
        mSecondComplainListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(this, R.color.transparent_color), SizeUtils.dp2px(0.8f)));
        subComplainAdapter.setType(2);
        mSecondComplainListView.setAdapter(subComplainAdapter);
        subComplainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the flag here means that if the user returns from the submit screen
                // without RESULT_OK, back from the still-shown second list finishes this screen
                // instead of showing the first list.
                isInfoSubList = false;
                selectType = subComplainAdapter.getData().get(position).getNum();
                selectTypeValue = subComplainAdapter.getData().get(position).getName();
                Intent intent = new Intent(GuessComplainActivity.this,SubmitComplainActivity.class);
                intent.putExtra("type",selectType);
                intent.putExtra("name",selectTypeValue);
                startActivityForResult(intent,1);
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String json = ResourceUtils.readAssets2String("complain_data.json");
        // Each top-level JSON element becomes a ComplainInfo, and the whole result is logged
        // before it reaches the first adapter.
        List<ComplainInfo> result = JSON.parseArray(json,ComplainInfo.class);
        Logger.e("result--->"+com.alibaba.fastjson.JSON.toJSONString(result));
        firstAdapter.setNewData(result);
    }

    @OnClick(R.id.iv_back)
    public void back(){
        // A visible first list forces the flag off, so back from the first list always finishes.
        if(mFirstComplainListView.getVisibility() == View.VISIBLE){
            isInfoSubList = false;
        }
        if(isInfoSubList){
            mFirstComplainListView.setVisibility(View.VISIBLE);
            mSecondComplainListView.setVisibility(View.GONE);
        }else{
            finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            // Any other result code keeps this screen open on whichever list was shown.
            if(resultCode == Activity.RESULT_OK){
                finish();
            }
        }

    }

    @Override
    public void onBackPressed() {
        if(mFirstComplainListView.getVisibility() == View.VISIBLE){
            isInfoSubList = false;
        }

        if(isInfoSubList){
            mFirstComplainListView.setVisibility(View.VISIBLE);
            mSecondComplainListView.setVisibility(View.GONE);
        }else{
            finish();
        }
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Sets a fully transparent status bar with no view offset, after the base class's own
        // setup.
        StatusBarUtil.setTranslucentForImageView(this,0,null);
    }
}
