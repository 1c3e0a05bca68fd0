/*
 * Draws a list of guide steps, colouring each title and picking its done, failed or spinning
 * indicator by comparing the row's 1-based position with currentStep. Rows before currentStep are
 * drawn as finished, the row at currentStep follows its own state, and later rows are greyed out.
 * setCurrentStep only stores the value, so the list must be refreshed before rows redraw.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.DownStepInfo;

import java.util.List;

/**
 * 步骤显示
 */
public class DownStepAdapter extends BaseQuickAdapter<DownStepInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * The 1-based index of the active step. It defaults to 0, which puts every row in the
     * later-steps branch.
     */
    private int currentStep;

    /**
     * One animation instance, loaded in the constructor, is reused for every in-progress row
     * instead of being created on each bind.
     */
    Animation rotateAnim;

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public DownStepAdapter(Context context, List<DownStepInfo> data) {
        super(R.layout.down_step_item, data);
        mContext = context;

        rotateAnim = AnimationUtils.
                loadAnimation(mContext, R.anim.step_rotate);

    }

    @Override
    protected void convert(BaseViewHolder helper, DownStepInfo item) {
        helper.setText(R.id.tv_step_title, item.getTitle());

        // Each row compares its 0-based position plus 1 with currentStep. With currentStep 3, for
        // example, positions 0 and 1 are finished, position 2 is current, and positions 3 and up
        // are later steps.
        ImageView iv_is_doing = helper.getView(R.id.iv_step_is_doing);

        //已完成的步骤
        if((helper.getAdapterPosition()+1) < currentStep){
            helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.step_finish_color));

            helper.setVisible(R.id.iv_step_is_finish,true).setVisible(R.id.iv_step_is_doing,false);
            helper.setImageResource(R.id.iv_step_is_finish,R.mipmap.guide_step_done);

            // Indicator views are recycled, so every branch that does not spin the icon clears its
            // animation, which stops any rotation left from an earlier bind.
            iv_is_doing.clearAnimation();
        }

        //当前步骤
        if(helper.getAdapterPosition()+1 == currentStep){
            // The current row's look comes only from its state. State 0 hides both icons and 1
            // shows the spinning icon. States 2 and 3 show the finish icon with the done or fail
            // image. Any other value leaves the row as it was.
            switch (item.getState()){
                case 0://未完成
                    helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.step_doing_color));
                    helper.setVisible(R.id.iv_step_is_finish,false).setVisible(R.id.iv_step_is_doing,false);

                    iv_is_doing.clearAnimation();
                    break;

                case 1://进行中
                    helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.step_doing_color));
                    helper.setVisible(R.id.iv_step_is_finish,false).setVisible(R.id.iv_step_is_doing,true);

                    iv_is_doing.setAnimation(rotateAnim);
                    rotateAnim.start();
                    break;

                case 2://完成
                    helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.step_finish_color));
                    helper.setVisible(R.id.iv_step_is_finish,true).setVisible(R.id.iv_step_is_doing,false);
                    helper.setImageResource(R.id.iv_step_is_finish,R.mipmap.guide_step_done);

                    iv_is_doing.clearAnimation();
                    break;

                case 3://失败
                    helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.step_fail_color));
                    helper.setVisible(R.id.iv_step_is_finish,true).setVisible(R.id.iv_step_is_doing,false);
                    helper.setImageResource(R.id.iv_step_is_finish,R.mipmap.guide_step_fail);

                    iv_is_doing.clearAnimation();
                    break;
            }
        }

        //后面的步骤
        if(helper.getAdapterPosition()+1 > currentStep){
            helper.setTextColor(R.id.tv_step_title, ContextCompat.getColor(mContext, R.color.gray_666));
            helper.setVisible(R.id.iv_step_is_finish,false).setVisible(R.id.iv_step_is_doing,false);

            iv_is_doing.clearAnimation();
        }
    }
}
