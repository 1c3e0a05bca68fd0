/*
 * Binds the withdrawal amount choices into cash_money_item tiles. Each tile's background comes
 * from its selected flag, and a remark badge and hint line are shown according to canCash, type
 * and showSign. A canCash of 0 marks a choice that cannot be taken now: type 1 gets the disabled
 * image, and other types still show the quick-withdrawal badge with a withdraw-tomorrow hint.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.CashMoneyInfo;

import com.orhanobut.logger.Logger;

import java.util.List;

public class CashMoneyItemAdapter extends BaseQuickAdapter<CashMoneyInfo, BaseViewHolder> {
    private Context mContext;

    public CashMoneyItemAdapter(Context context, List<CashMoneyInfo> data) {
        super(R.layout.cash_money_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashMoneyInfo item) {
        // The amount is printed as it is with the yuan suffix added, so an amount of 5 reads "5元".
        helper.setText(R.id.tv_cash_money, item.getAmount() + "元");
        FrameLayout frameLayout = helper.getView(R.id.layout_item);
        if (item.getCanCash() == 0) {
            if (item.getType() == 1) {
                frameLayout.setBackgroundResource(R.mipmap.cash_disable);
                helper.setVisible(R.id.layout_sign_remark, false);
            } else {
                Logger.e("temp.isSelected--->"+item.isSelected());
                // Non-type-1 tiles keep the selectable look even when canCash is 0, so the
                // selected image still follows the item's flag.
                frameLayout.setBackgroundResource(item.isSelected() ? R.mipmap.rec_selected : R.mipmap.rec);
                helper.setBackgroundRes(R.id.layout_sign_remark, R.drawable.down_remark_sign);
                helper.setText(R.id.tv_sign_remark, "快速提现");
                helper.setVisible(R.id.tv_down_task_hint, true);
                helper.setText(R.id.tv_down_task_hint, Html.fromHtml("<font color='#999999'>明日再提</font>"));
            }
        }else {
            frameLayout.setBackgroundResource(item.isSelected() ? R.mipmap.rec_selected : R.mipmap.rec);
            // When showSign is not 1, this branch only hides the badge.
            if (item.getShowSign() == 1) {
                if (item.getType() == 1) {
                    helper.setVisible(R.id.tv_down_task_hint, false);
                    // Type 1 puts the item's own sign remark in the badge, and hides the badge
                    // when that remark is empty.
                    if (!StringUtils.isEmpty(item.getSignRemark())) {
                        helper.setVisible(R.id.layout_sign_remark, true);
                        helper.setText(R.id.tv_sign_remark, item.getSignRemark());
                        helper.setBackgroundRes(R.id.layout_sign_remark, R.drawable.cash_remark_sign);
                    } else {
                        helper.setVisible(R.id.layout_sign_remark, false);
                    }
                } else {
                    helper.setVisible(R.id.tv_down_task_hint, true);
                    helper.setVisible(R.id.layout_sign_remark, true);
                    helper.setBackgroundRes(R.id.layout_sign_remark, R.drawable.down_remark_sign);
                    helper.setText(R.id.tv_sign_remark, "快速提现");

                    // For other types the hint text depends on canCash: 1 shows a withdrawable
                    // note, and 2 shows a note that no red-packet voucher is used up.
                    if(item.getCanCash() == 1){
                        helper.setText(R.id.tv_down_task_hint, Html.fromHtml("<font color='#09bb07'>可提现</font>"));
                    }

                    if(item.getCanCash() == 2){
                        helper.setText(R.id.tv_down_task_hint, Html.fromHtml("<font color='#fa760f'>不消耗红包券</font>"));
                    }
                }
            } else {
                helper.setVisible(R.id.layout_sign_remark, false);
            }
        }
    }
}
