/*
 * Lists complaint sub-categories, one row per SubComplainInfo, writing its name into the row's
 * text view and hiding the iv_right view on every bind.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.SubComplainInfo;

import java.util.List;

public class SubComplainAdapter extends BaseQuickAdapter<SubComplainInfo, BaseViewHolder> {

    private Context mContext;

    public SubComplainAdapter(Context mContext, List<SubComplainInfo> data) {
        super(R.layout.complain_info_item, data);
        this.mContext = mContext;
    }

    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubComplainInfo item) {

        helper.setText(R.id.tv_complain_info, item.getName());

        // Hidden on every bind, so a recycled row never shows it whatever it held before.
        helper.setVisible(R.id.iv_right, false);

    }
}
