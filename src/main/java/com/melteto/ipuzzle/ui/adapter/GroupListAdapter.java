package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.GroupInfo;

import java.util.List;

/**
 * Only the first two rows can show an unread badge, and only row 0 can show the hb sign.
 */
public class GroupListAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    private Context mContext;

    public GroupListAdapter(Context mContext, List<GroupInfo> data) {
        super(R.layout.group_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {

        // The message is parsed as HTML, so tags in it are rendered instead of shown as text.
        helper.setText(R.id.tv_group_title, item.getTitle())
              .setText(R.id.tv_group_message, Html.fromHtml(item.getGroupMessage()));

        ((ImageView) helper.getView(R.id.iv_group_head)).setImageResource(item.getGroupHeadRes());

        // When the count is zero the badge is hidden and the method returns before tv_hb_sign is
        // set.
        if (helper.getAdapterPosition() < 2) {
            if (item.getMessageNum() == 0) {
                helper.setVisible(R.id.tv_point_num, false);
                helper.setVisible(R.id.iv_point, false);
                return;
            }
            helper.setVisible(R.id.tv_point_num, true);
            helper.setVisible(R.id.iv_point, true);
            helper.setText(R.id.tv_point_num, item.getMessageNum() + "");
            helper.setVisible(R.id.tv_hb_sign, helper.getAdapterPosition() == 0);
        } else {
            helper.setVisible(R.id.tv_point_num, false);
            helper.setVisible(R.id.iv_point, false);
            helper.setVisible(R.id.tv_hb_sign, false);
        }
    }

}
