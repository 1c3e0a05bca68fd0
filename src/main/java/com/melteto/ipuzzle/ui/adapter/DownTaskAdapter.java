/*
 * Binds download-task rows. Each RecommendGameInfo fills a title, a subtitle, a maximum-money
 * label and a Glide-loaded logo. Its state picks the action button's label and background, and
 * whether the button pulses. One scale animation, loaded in the constructor, is shared by every
 * row in state 2. Taps on the button and on the whole item go to the adapter's item-child-click
 * listener.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.RecommendGameInfo;

import java.util.List;

/**
 * 下载任务列表适配器
 */
public class DownTaskAdapter extends BaseQuickAdapter<RecommendGameInfo, BaseViewHolder> {

    private Context mContext;

    public DownTaskAdapter(Context mContext, List<RecommendGameInfo> data) {
        super(R.layout.down_task_item, data);
        this.mContext = mContext;
        // Loaded once here so every convert call reuses the same Animation instead of inflating
        // one per row.
        scaleAnim = AnimationUtils.loadAnimation(this.mContext, R.anim.scale_gold);
    }

    Animation scaleAnim;

    @Override
    protected void convert(BaseViewHolder helper, RecommendGameInfo item) {
        helper.addOnClickListener(R.id.layout_start).addOnClickListener(R.id.task_item_layout);
        // The int cast drops the fraction, so a money value of 2.8 shows as "最高2元".
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getFtitle())
                .setText(R.id.tv_max_money, "最高" + (int) item.getMoney() + "元");
        LinearLayout layoutStart = helper.getView(R.id.layout_start);
        switch (item.getState()) {
            case 1:
                helper.setText(R.id.tv_state, "去完成");
                helper.setBackgroundRes(R.id.layout_start, R.mipmap.task_to_done);
                // A recycled view may still carry the shared animation from a state-2 row, so
                // states 1 and 3 clear it.
                layoutStart.clearAnimation();
                break;
            case 2:
                helper.setText(R.id.tv_state, "领取");
                helper.setBackgroundRes(R.id.layout_start, R.mipmap.task_is_get);
                layoutStart.setAnimation(scaleAnim);
                scaleAnim.start();
                break;
            case 3:
                helper.setText(R.id.tv_state, "已完成");
                helper.setBackgroundRes(R.id.layout_start, R.mipmap.task_is_done);
                layoutStart.clearAnimation();
                break;
        }
        // White text is applied in every state; only the label and background vary.
        helper.setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, R.color.white));
        Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_game_logo));
    }
}
