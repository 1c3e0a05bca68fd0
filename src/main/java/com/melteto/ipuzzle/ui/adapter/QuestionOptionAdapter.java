/*
 * Renders answer options. Each row shows a letter prefix plus the option text. Its isSelected flag
 * switches both the background drawable and the text color between selected and normal styles.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.QuestionOption;

import java.util.List;

/**
 * 问答选项列表适配器
 */
public class QuestionOptionAdapter extends BaseQuickAdapter<QuestionOption, BaseViewHolder> {


    private Context mContext;

    public QuestionOptionAdapter(Context mContext, List<QuestionOption> data) {
        super(R.layout.option_item, data);
        this.mContext = mContext;
    }

    /**
     * Indexed by adapter position, so position 0 shows "A、" and position 3 shows "D、"; the seven
     * entries cover positions 0 to 6.
     */
    private String[] optionItemsCode = {"A、", "B、", "C、", "D、", "E、", "F、", "G、"};


    @Override
    protected void convert(BaseViewHolder helper, QuestionOption item) {

        helper.setText(R.id.tv_option_desc, optionItemsCode[helper.getAdapterPosition()] + item.getOptionDesc());

        // Background and text color both follow isSelected: selected rows get white text on
        // option_selected_bg, others black text on option_normal_bg.
        helper.setBackgroundRes(R.id.layout_question_option, item.isSelected() ? R.drawable.option_selected_bg : R.drawable.option_normal_bg);

        helper.setTextColor(R.id.tv_option_desc, ContextCompat.getColor(mContext, item.isSelected() ? R.color.white : R.color.black));
    }
}
