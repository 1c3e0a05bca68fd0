/*
 * Shows the signed-in user's avatar, nickname, population count and remark text, and feeds a paged
 * list into a PopulationDialog. initData asks the presenter for the first page. Each reply
 * reaching loadDataSuccess is cached in tempList and is pushed to the dialog only while the dialog
 * is showing. Tapping the population area opens the dialog once a page has been cached. The
 * dialog's next and previous callbacks move currentPage within 1 to 10 and request that page, so
 * the same counter drives both the requests and the page number handed to the dialog.
 */
package com.melteto.ipuzzle.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.PopulationInfo;
import com.melteto.ipuzzle.bean.PopulationInfoRet;
import com.melteto.ipuzzle.presenter.PopulationInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.ui.custom.PopulationDialog;
import com.melteto.ipuzzle.utils.AppInfoUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

public class PopulationActivity extends BaseActivity implements IBaseView, PopulationDialog.PopulationListener {
    @BindView(R.id.iv_user_head)
    ImageView mUserHeadIv;

    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;

    @BindView(R.id.tv_population_num)
    TextView mPopulationNumTv;
    @BindView(R.id.tv_low_some_person)
    TextView mLowPersonTv;

    @BindView(R.id.tv_population_remark)
    TextView mPopulationRemarkTv;

    PopulationInfoPresenterImp populationInfoPresenterImp;
    PopulationDialog populationDialog;
    /**
     * Page index sent to the presenter. It starts at 1, so the request in initData fetches page
     * one, and nextPageData and prePageData keep it between 1 and 10.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Last page list received with code 1. It stays null until the first successful reply, which
     * keeps showPopulation from opening the dialog with nothing to show.
     */
    private List<PopulationInfo> tempList;


    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Dialog callback that closes the dialog. The isShowing check means nothing is dismissed when
     * the dialog is not on screen.
     */
    @Override
    public void closePrePrize() {
        if (populationDialog != null && populationDialog.isShowing()) {
            populationDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_populartion;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        populationInfoPresenterImp = new PopulationInfoPresenterImp(this, this);
        // The first page is requested before the profile views are filled. The dialog is not
        // showing yet, so that reply is only cached.
        populationInfoPresenterImp.populationInfoList(currentPage);

        // Profile views are filled only when stored user info exists; otherwise they keep what the
        // layout gives them.
        if (AppInfoUtils.userInfoIsExist()) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.sys_def);
            options.placeholder(R.mipmap.sys_def);
            // The corner radius of 12dp is converted to pixels. The same default image is shown
            // while loading and when loading fails.
            options.transform(new GlideRoundTransform(PopulationActivity.this, SizeUtils.dp2px(12.0F)));
            Glide.with(PopulationActivity.this)
                    .load(MyApp.userInitInfo.getUserInfo().getFace())
                    .apply(options)
                    .into(mUserHeadIv);
            mUserNameTv.setText(MyApp.userInitInfo.getUserInfo().getNickname());
            // Appending "" turns the count into a String before it is set as text.
            mPopulationNumTv.setText(MyApp.userInitInfo.getUserInfo().getPopulationNum() + "");
            // The remark is parsed as HTML, so its markup shows as styled text.
            mPopulationRemarkTv.setText(Html.fromHtml(MyApp.userInitInfo.getPopulationRemark()));
        }
    }

    @Override
    protected void initVars() {

    }

    @Override
    protected void initViews() {
        // The dialog is built once here and reused; showPopulation and loadDataSuccess both rely
        // on it existing.
        populationDialog = new PopulationDialog(PopulationActivity.this, R.style.common_dialog);
        populationDialog.setPopulationListener(this);
    }

    @Override
    public void loadDataError(Throwable e) {

    }

    @Override
    public void loadDataSuccess(Object o) {
        // Only PopulationInfoRet replies are handled. A reply whose code is not 1 leaves tempList
        // and the dialog unchanged.
        if (o instanceof PopulationInfoRet) {
            Logger.e("population list--->" + JSON.toJSONString(o));
            PopulationInfoRet ret = (PopulationInfoRet) o;
            if (ret.getCode() == 1) {
                tempList = ret.getData();
                // When the dialog is closed the new page is only cached; showPopulation hands it
                // over on the next open.
                if (populationDialog != null && populationDialog.isShowing()) {
                    populationDialog.updatePopulationList(tempList, currentPage);
                }
            }
        }
    }

    @Override
    public void nextPageData() {
        // Example: on page 10 the counter goes to 11, is clamped back to 10, and page 10 is
        // requested again.
        currentPage++;
        if (currentPage > 10) {
            currentPage = 10;
        }
        populationInfoPresenterImp.populationInfoList(currentPage);
    }

    @Override
    public void prePageData() {
        // Example: on page 1 the counter drops to 0, is reset to 1, and page 1 is fetched again.
        currentPage--;
        if (currentPage < 1) {
            currentPage = 1;
        }
        populationInfoPresenterImp.populationInfoList(currentPage);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(PopulationActivity.this, 0, null);
        StatusBarUtil.setLightMode(PopulationActivity.this);
    }

    @OnClick(R.id.layout_population)
    public void showPopulation() {
        // Nothing happens until a page has arrived. The dialog is shown first, then given the
        // cached list and the current page.
        if (tempList != null) {
            if (populationDialog != null && !populationDialog.isShowing()) {
                populationDialog.show();
                populationDialog.updatePopulationList(tempList, currentPage);
            }
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
