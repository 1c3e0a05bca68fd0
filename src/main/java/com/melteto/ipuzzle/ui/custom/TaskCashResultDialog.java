package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.AppCommonUtil;
import com.melteto.ipuzzle.utils.MyMatrixUtils;

/**
 * Reward of a finished game task. The button hands the state given to showDialog back to the
 * listener, which claims the reward and closes the dialog. The back key closes it without a claim.
 */
public class TaskCashResultDialog extends Dialog {
    private Context mContext;
    private TextView mTitleTv;
    private TextView mMoneyTv;
    private TextView mContinueTv;
    private int state;

    public TaskCashResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    //声明接口对象
    private TaskCashResultListener taskCashResultListener;

    public interface TaskCashResultListener {
        void cashContinue(int state);
    }

    public void setTaskCashResultListener(TaskCashResultListener taskCashResultListener) {
        this.taskCashResultListener = taskCashResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_cash_result_dialog);
        // A tap outside does not close it; the back key does, without a claim.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mTitleTv = findViewById(R.id.task_cash_result_dialog_title);
        mMoneyTv = findViewById(R.id.task_cash_result_dialog_money);
        mContinueTv = findViewById(R.id.task_cash_result_dialog_continue);
        mContinueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap in quick succession is dropped, so the reward is not claimed twice.
                if (!AppCommonUtil.isNotFastClick()) {
                    return;
                }
                if (taskCashResultListener != null) {
                    // The dialog does not dismiss itself; the listener must.
                    taskCashResultListener.cashContinue(state);
                }
            }
        });
    }

    /**
     * State 1: the task is done and the money can be claimed. Any other state only shows the
     * money with a plain "continue" button.
     */
    public void showDialog(double money, int state) {
        // show() first: onCreate, which finds the views, runs on the first show.
        show();
        // Stored on every show, so the button always reports the latest state.
        this.state = state;
        mTitleTv.setText(state == 1 ? R.string.new_task_cash_title_done : R.string.new_task_cash_title_other);
        mMoneyTv.setText(mContext.getString(R.string.new_task_cash_money, MyMatrixUtils.getPrecisionMoney(money)));
        mContinueTv.setText(state == 1 ? R.string.new_task_cash_receive : R.string.new_task_cash_continue);
    }
}
