/*
 * Binds each answer option of a guessing list into a guess_answer_item row, styling it as plain,
 * wrong or right from the option's flags.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.AnswerOption;

import java.util.List;

public class AnswerOptionAdapter extends BaseQuickAdapter<AnswerOption, BaseViewHolder> {
    private Context mContext;

    public AnswerOptionAdapter(Context context, List<AnswerOption> data) {
        super(R.layout.guess_answer_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerOption item) {
        // Every row is first reset to the plain style (icon hidden, black text, normal
        // background), because recycled views may still show the previous option's error or right
        // styling.
        helper.setText(R.id.tv_answer_txt, item.getOptionDesc());
        helper.setVisible(R.id.iv_answer_icon, false);
        helper.setTextColor(R.id.tv_answer_txt, ContextCompat.getColor(mContext, R.color.black));
        helper.setBackgroundRes(R.id.layout_item, R.drawable.item_normal_bg);
        if (item.isError()) {
            helper.setBackgroundRes(R.id.layout_item, R.drawable.item_error_bg);
            helper.setVisible(R.id.iv_answer_icon, true);
            helper.setImageResource(R.id.iv_answer_icon, R.mipmap.item_error_icon);
            helper.setTextColor(R.id.tv_answer_txt, ContextCompat.getColor(mContext, R.color.white));
        }

        // This check runs after the error branch, so an option flagged both error and right ends
        // up with the right background, icon and white text.
        if(item.isRight()){
            helper.setBackgroundRes(R.id.layout_item, R.drawable.item_right_bg);
            helper.setVisible(R.id.iv_answer_icon, true);
            helper.setImageResource(R.id.iv_answer_icon, R.mipmap.item_right_icon);
            helper.setTextColor(R.id.tv_answer_txt, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
