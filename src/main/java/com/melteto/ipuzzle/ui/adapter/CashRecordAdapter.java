/*
 * Binds withdrawal history records into cash_record_item rows, showing the amount, the date, the
 * current user's WeChat nickname and a coloured status label.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.MyApp;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.CashRecordInfo;
import com.melteto.ipuzzle.utils.AppInfoUtils;

import java.util.List;

/**
 * 提现记录显示
 */
public class CashRecordAdapter extends BaseQuickAdapter<CashRecordInfo, BaseViewHolder> {
    private Context mContext;

    public CashRecordAdapter(Context context, List<CashRecordInfo> data) {
        super(R.layout.cash_record_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRecordInfo item) {
        // The amount gets both a ¥ prefix and a 元 suffix, so money 10 reads "¥10元".
        helper.setText(R.id.tv_money, "¥" + item.getMoney() + "元")
                .setText(R.id.tv_cash_date, item.getCashDate());
        // The nickname is read from MyApp.userInitInfo only after userInfoIsExist reports that
        // user info is present.
        if (AppInfoUtils.userInfoIsExist()) {
            helper.setText(R.id.tv_user_name, "微信（" + MyApp.userInitInfo.getUserInfo().getNickname() + "）");
        }
        // Status 1 is labelled completed, and statuses 2 and 3 share the under-review label and
        // colour; other values leave the label as it is.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_state, "已完成");
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.add_money_color));
                break;
            case 2:
            case 3:
                helper.setText(R.id.tv_state, "审核中");
                helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.share_txt_color));
                break;
        }

    }
}
