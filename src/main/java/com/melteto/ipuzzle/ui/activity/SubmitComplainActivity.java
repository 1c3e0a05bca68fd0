/*
 * Lets the user write and submit a complaint of the type passed in the "type" and "name" intent
 * extras. Tapping the content text opens a SendMessageDialog. Its updateContent callback stores
 * the text in sendContent, shows it, and updates a counter capped at 200. Submitting with empty
 * sendContent shows a toast. Otherwise a loading dialog appears and the presenter receives the
 * current user id, the type and the text. Both success and error replies close the loading dialog.
 * A ComplainInfoRet with code 1 shows a toast, returns RESULT_OK with the starting intent and
 * finishes.
 */
package com.melteto.ipuzzle.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.ComplainInfoRet;
import com.melteto.ipuzzle.presenter.ComplainInfoPresenterImp;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.ui.custom.LoadDialog;
import com.melteto.ipuzzle.ui.custom.SendMessageDialog;
import com.melteto.ipuzzle.utils.AppCommonUtil;

import com.orhanobut.logger.Logger;

public class SubmitComplainActivity extends BaseActivity implements IBaseView, SendMessageDialog.SendMessageListener {
    @BindView(R.id.iv_app_logo)
    ImageView mAppLogoIv;

    @BindView(R.id.tv_app_name)
    TextView mAppNameTv;

    /**
     * Taps on this view open the input dialog; in this class its text changes only through
     * updateContent.
     */
    @BindView(R.id.tv_content)
    TextView mContentEt;

    @BindView(R.id.tv_complain_type)
    TextView mComplainNameTv;

    @BindView(R.id.tv_max_num)
    TextView mContentNumTv;

    SendMessageDialog sendMessageDialog;

    ComplainInfoPresenterImp complainInfoPresenterImp;

    /**
     * Text last received from the dialog. submitInfo checks this for emptiness, not the label.
     */
    private String sendContent;
    /**
     * Complaint type from the "type" extra; it stays 0 when there are no extras.
     */
    private int type;
    private String typeName;
    private LoadDialog loadDialog;


    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_content)
    public void contentInput() {
        // The tap is ignored when AppCommonUtil.isNotFastClick returns false.
        if (!AppCommonUtil.isNotFastClick()) {
            return;
        }
        // The dialog is given the current text, so editing continues from what is already shown.
        sendMessageDialog.setSendContent(mContentEt.getText().toString());
        sendMessageDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Returns the signed-in user's id, or an empty string when either the app's init info or its
     * user info is null.
     */
    public String getCurrentUserId() {
        if (MyApp.userInitInfo != null && MyApp.userInitInfo.getUserInfo() != null) {
            return MyApp.userInitInfo.getUserInfo().getId();
        }
        else {
            return "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_complain;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        complainInfoPresenterImp = new ComplainInfoPresenterImp(this, this);
    }

    @Override
    protected void initVars() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            typeName = bundle.getString("name");
        }
        mComplainNameTv.setText(typeName);

        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.user_def_head);
        options.placeholder(R.mipmap.user_def_head);
        // A 20dp radius converted to pixels. The logo resource goes through Glide so the rounded
        // transform is applied.
        options.transform(new GlideRoundTransform(SubmitComplainActivity.this, SizeUtils.dp2px(20.0F)));
        Glide.with(SubmitComplainActivity.this)
                .load(R.drawable.logo)
                .apply(options)
                .into(mAppLogoIv);
        mAppNameTv.setText(com.blankj.utilcode.util.AppUtils.getAppName());
    }

    @Override
    protected void initViews() {
        loadDialog = new LoadDialog(this, R.style.common_dialog);

        sendMessageDialog = new SendMessageDialog(this);
        sendMessageDialog.setSendMessageListener(this);
        // The watcher only logs the length; the counter is updated in updateContent.
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("text--->" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadDataError(Throwable e) {
        // An error only closes the loading dialog; no message is shown and the screen stays open.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void loadDataSuccess(Object o) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }

        if (o instanceof ComplainInfoRet) {
            ComplainInfoRet complainInfoRet = (ComplainInfoRet) o;
            // Any other code leaves the screen open, with the loading dialog already closed above.
            if (complainInfoRet.getCode() == 1) {
                AppCommonUtil.showCustomToast(SubmitComplainActivity.this, "提交成功");
                // The starting intent is returned as the result, so the caller gets back the
                // extras it sent.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void sendContent(String msg) {
        if (sendMessageDialog != null) {
            sendMessageDialog.dismiss();
        }
    }

    @Override
    public void setStatusBar() {
        // Runs the base status bar setup first, then makes the bar translucent over the top views.
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageView(SubmitComplainActivity.this, 0, null);
    }

    @OnClick(R.id.layout_submit)
    public void submitInfo() {
        // StringUtils.isEmpty treats null or zero length as empty. The request sends the label's
        // text, which updateContent sets together with sendContent.
        if (StringUtils.isEmpty(sendContent)) {
            AppCommonUtil.showCustomToast(SubmitComplainActivity.this, "请输入信息");
        } else {
            // The loading dialog is shown only if it is not already up, so a repeated tap does not
            // open it again.
            if (loadDialog != null && !loadDialog.isShowing()) {
                loadDialog.showDialog("正在提交");
            }
            complainInfoPresenterImp.submitComplainInfo(getCurrentUserId(), type, mContentEt.getText().toString());
        }

    }

    @Override
    public void updateContent(String msg) {
        sendContent = msg;
        mContentEt.setText(sendContent);
        // The counter shows the length capped at 200: 150 characters give "150/200", and 250
        // characters give "200/200".
        mContentNumTv.setText((mContentEt.getText().length() <= 200 ? mContentEt.getText().length() : 200) + "/200");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {

    }
}
