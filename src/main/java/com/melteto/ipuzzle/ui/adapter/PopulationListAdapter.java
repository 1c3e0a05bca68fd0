/*
 * Binds popularity-ranking rows: a rank marker, the popularity value, the nickname and an avatar
 * loaded through shared Glide options. On page 1 the first three positions show the one/two/three
 * images instead of a number. Other rows show a numeric rank derived from position, currentPage
 * and type. Both fields are read at bind time, so changing them affects only rows bound
 * afterwards.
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
import com.melteto.ipuzzle.bean.PopulationInfo;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;

import java.util.List;

/**
 * 人气榜单列表适配器
 */
public class PopulationListAdapter extends BaseQuickAdapter<PopulationInfo, BaseViewHolder> {

    private Context mContext;

    /**
     * Built once in the constructor and applied to every avatar load: sys_def as placeholder and
     * error image, and GlideRoundTransform given 10 dp converted to pixels.
     */
    RequestOptions options;

    /**
     * Starts at 0 until setCurrentPage runs, and the image-rank branch requires it to equal 1.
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

    public PopulationListAdapter(Context mContext, List<PopulationInfo> data) {
        super(R.layout.popu_info_item, data);
        this.mContext = mContext;
        options = new RequestOptions();
        options.error(R.mipmap.sys_def);
        options.placeholder(R.mipmap.sys_def);
        options.transform(new GlideRoundTransform(this.mContext, SizeUtils.dp2px(10f)));
    }

    @Override
    protected void convert(BaseViewHolder helper, PopulationInfo item) {

        // type is not checked here, so with type 1 on page 1 positions 0 to 2 still get the
        // images.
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
            // The offset assumes ten rows per page: position 4 on page 3 gives 4 + 1 + 20 = 25,
            // while with type 1 it gives 5.
            helper.setText(R.id.tv_sort_num, "" + (type == 1 ? (helper.getAdapterPosition() + 1) : (helper.getAdapterPosition() + 1 + (currentPage - 1) * 10)));
        }

        helper.setText(R.id.tv_population_num, item.getRqz() + "");
        helper.setText(R.id.tv_prize_user_name, item.getNickname());
        Glide.with(mContext).load(item.getFace())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_prize_user_head));

    }
}
