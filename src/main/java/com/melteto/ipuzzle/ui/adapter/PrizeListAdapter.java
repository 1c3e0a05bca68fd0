/*
 * Binds claim-record rows from ReceiveUserInfo: an avatar loaded by Glide, then nickname, claim
 * date and claimed gold as text. The request options are built once and reused for every row.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.ReceiveUserInfo;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;

import java.util.List;

/**
 * 领取记录列表适配器
 */
public class PrizeListAdapter extends BaseQuickAdapter<ReceiveUserInfo, BaseViewHolder> {

    private Context mContext;

    /**
     * Shared by every avatar load: sys_def as placeholder and error image, and GlideRoundTransform
     * given 5 dp converted to pixels, half the value the ranking adapters pass.
     */
    RequestOptions options;

    public PrizeListAdapter(Context mContext, List<ReceiveUserInfo> data) {
        super(R.layout.prize_item, data);
        this.mContext = mContext;
        options = new RequestOptions();
        options.error(R.mipmap.sys_def);
        options.placeholder(R.mipmap.sys_def);
        options.transform(new GlideRoundTransform(this.mContext, SizeUtils.dp2px(5f)));
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveUserInfo item) {

        Glide.with(mContext).load(item.getFace())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_prize_user_head));

        // The empty-string concatenation on the gold value makes it a CharSequence, so setText
        // shows it as text; the three calls chain because each returns the same holder.
        helper.setText(R.id.tv_prize_user_name, item.getNickName())
                .setText(R.id.tv_prize_date, item.getReceiveDate())
                .setText(R.id.tv_prize_gold, item.getReceiveGold() + "");
    }
}
