/*
 * Binds score-ranking rows from PrizeInfo: a rank marker, nickname, the getJf value in tv_score,
 * the prize count and an avatar loaded through shared Glide options. On page 1 the first three
 * positions swap the number for the one/two/three images. Every other row shows a numeric rank
 * computed from position, currentPage and type. Both fields are read at bind time, so a change
 * reaches only rows bound afterwards.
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
import com.melteto.ipuzzle.bean.PrizeInfo;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;

import java.util.List;

/**
 * 积分榜列表适配器
 */
public class ScoreListAdapter extends BaseQuickAdapter<PrizeInfo, BaseViewHolder> {

    private Context mContext;

    /**
     * Built once and applied to every avatar load: sys_def as placeholder and error image, and
     * GlideRoundTransform given 10 dp converted to pixels.
     */
    RequestOptions options;

    /**
     * Starts at 0 until setCurrentPage runs; the image-rank branch requires it to be 1.
     */
    public int currentPage;


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    // 为 1 时序号不计入分页偏移
    public int type;

    public void setType(int type) {
        this.type = type;
    }

    public ScoreListAdapter(Context mContext, List<PrizeInfo> data) {
        super(R.layout.guess_score_item, data);
        this.mContext = mContext;
        options = new RequestOptions();
        options.error(R.mipmap.sys_def);
        options.placeholder(R.mipmap.sys_def);
        options.transform(new GlideRoundTransform(this.mContext, SizeUtils.dp2px(10f)));
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeInfo item) {

        // type is not checked in this condition, so even with type 1, page 1 positions 0 to 2 show
        // the images.
        if (helper.getAdapterPosition() < 3 && currentPage == 1) {
            helper.setVisible(R.id.tv_sort_num, false);
            helper.setVisible(R.id.iv_sort_num, true);
            switch (helper.getAdapterPosition()) {
                case 0:
                    helper.setImageResource(R.id.iv_sort_num, R.mipmap.one);
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_sort_num, R.mipmap.two);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_sort_num, R.mipmap.three);
                    break;
            }
        } else {
            helper.setVisible(R.id.tv_sort_num, true);
            helper.setVisible(R.id.iv_sort_num, false);
            // The offset assumes ten rows per page: position 7 on page 2 gives 7 + 1 + 10 = 18,
            // while with type 1 it gives 8.
            helper.setText(R.id.tv_sort_num, "" + (type == 1 ? (helper.getAdapterPosition() + 1) : (helper.getAdapterPosition() + 1 + (currentPage - 1) * 10)));
        }

        helper.setText(R.id.tv_prize_user_name, item.getNickname())
                .setText(R.id.tv_score, item.getJf() + "")
                .setText(R.id.tv_prize_num, item.getPrizeNum() + "");

        Glide.with(mContext).load(item.getFace())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_prize_user_head));
    }
}
