/*
 * Full-screen dialog that lists four download steps and tracks progress through them. initView
 * builds one DownStepInfo per title and binds them to a DownStepAdapter. Callers then advance
 * progress through updateStep and can switch the button to its restart look with resetBtnState.
 * showDialog reveals the close icon only after a countdown of 3 ends. The back key and outside
 * touches are disabled, so the listener's guideConfig and guideDownClose are the only ways out,
 * and the listener must be set before either button can be tapped.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.DownStepInfo;
import com.melteto.ipuzzle.ui.adapter.DownStepAdapter;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

public class GuideDownDialog extends Dialog {

    private Context mContext;

    private ImageView mCloseIv;
    private TextView mConfigTv;
    private TextView mStepTitleTv;
    private LinearLayout mConfigLayout;
    private RecyclerView mDownStepListView;
    DownStepAdapter downStepAdapter;

    private GuideDownListener guideDownListener;
    /**
     * Step titles in display order; the list gets one row per entry, so these four entries match
     * the fixed total of 4 shown by updateStep.
     */
    String[] downTitles = new String[]{
            "第一步：点击下方按钮，观看视频",
            "第二步：下载视频中的产品",
            "第三步：安装并打开产品体验15秒",
            "第四步：返回本游戏，即可提现"
    };

    public GuideDownDialog(Context context) {
        super(context);
        mContext = context;
    }

    public GuideDownDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;

        window.setWindowAnimations(R.style.guideAnim);
        window.setAttributes(lp);
        mConfigTv = findViewById(R.id.tv_config);
        mStepTitleTv = findViewById(R.id.tv_step_title);
        mDownStepListView = findViewById(R.id.guide_step_list_view);
        mConfigLayout = findViewById(R.id.layout_config);
        mCloseIv = findViewById(R.id.iv_close);

        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDownListener.guideConfig();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDownListener.guideDownClose();
            }
        });

        List<DownStepInfo> downStepInfoList = new ArrayList<>();
        // Only the title is set here; each step's state is filled in later by updateStep.
        for (int i = 0; i < downTitles.length; i++){
            DownStepInfo info = new DownStepInfo();
            info.setTitle(downTitles[i]);
            downStepInfoList.add(info);
        }

        downStepAdapter = new DownStepAdapter(mContext, downStepInfoList);
        mDownStepListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by a decoration given a transparent color and a 12dp size.
        mDownStepListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(mContext, R.color.transparent_color), SizeUtils.dp2px(12)));
        mDownStepListView.setAdapter(downStepAdapter);

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Consuming the back key keeps the dialog open until the listener closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_down_dialog);

        this.setCanceledOnTouchOutside(false);

        // initView must follow setContentView because it looks up views from that layout.
        initView();
    }

    /**
     * Changes only the label and background; a tap still calls guideConfig.
     */
    public void resetBtnState(){
        mConfigTv.setText("重新开始");
        mConfigLayout.setBackgroundResource(R.mipmap.tc_restart);
    }

    //更新弹窗的步骤UI
    public void updateStep(int currentStep, int updateIndex, int state){
        // The adapter and title view exist only after onCreate, so the first show must come before
        // this. For example, updateStep(2, 1, s) sets the current step to 2, marks the second row
        // with state s and makes the title end in (2/4). updateIndex must stay within 0..3 or
        // List.get throws IndexOutOfBoundsException.
        if (downStepAdapter != null) {
            downStepAdapter.setCurrentStep(currentStep);
            downStepAdapter.getData().get(updateIndex).setState(state);
            // The whole list is redrawn because both the current step and one row's state may have
            // changed.
            downStepAdapter.notifyDataSetChanged();
        }

        mStepTitleTv.setText("完成以下4步，可立即提现" + "(" + currentStep + "/4" + ")");
    }

    public void showDialog() {
        // show comes first so that onCreate has run and mCloseIv exists before the subscriber
        // touches it.
        this.show();
        RxTimeCountDown.countdown(3).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed countdown still reveals the close icon, leaving the user a way to close
                // the dialog.
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer integer) {

            }
        });

    }

    public interface GuideDownListener{

        public void guideConfig();

        public void guideDownClose();

    }

    public void setGuideDownListener(GuideDownListener guideDownListener) {
        this.guideDownListener = guideDownListener;
    }
}
