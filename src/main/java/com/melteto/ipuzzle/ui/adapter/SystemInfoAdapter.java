/*
 * Lists system messages, binding each SystemInfo's date, title and message text into one row; no
 * click handling or image loading is set up here.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.SystemInfo;

import java.util.List;

public class SystemInfoAdapter extends BaseQuickAdapter<SystemInfo, BaseViewHolder> {

    private Context mContext;

    public SystemInfoAdapter(Context mContext, List<SystemInfo> data) {
        super(R.layout.system_info_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInfo item) {
        // The three setText calls chain because each returns the same holder.
        helper.setText(R.id.tv_msg_date, item.getMsgDate())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_message, item.getMessage());
    }
}
