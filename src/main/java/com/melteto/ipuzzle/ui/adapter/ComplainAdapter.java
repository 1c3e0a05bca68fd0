/*
 * Lists complaint reasons in complain_info_item rows, showing each reason's name and showing the
 * iv_right icon only when the reason has sub-info.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.ComplainInfo;

import java.util.List;

public class ComplainAdapter extends BaseQuickAdapter<ComplainInfo, BaseViewHolder> {
    private Context mContext;
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    public ComplainAdapter(Context context, List<ComplainInfo> data) {
        super(R.layout.complain_info_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplainInfo item) {
        helper.setText(R.id.tv_complain_info, item.getName());

        // setVisible keeps the icon's space in the layout when it is hidden, so rows without
        // sub-info stay aligned with rows that have it.
        helper.setVisible(R.id.iv_right,item.isHasSubInfo());
    }
}
