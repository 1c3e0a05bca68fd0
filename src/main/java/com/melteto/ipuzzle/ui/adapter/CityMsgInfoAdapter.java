/*
 * Renders city chat messages into the same two-sided chat_info_item layout as the private chat
 * list. isSelf 1 shows the sent bubble with text or an image; all other rows show the received
 * bubble with text, an image, a red packet or a game help request. Unlike the private chat list,
 * avatars are drawn through a GlideRoundTransform, received text is parsed as HTML, and the
 * red-packet caption comes from the message content.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.sql.CityMsgInfo;
import com.melteto.ipuzzle.ui.custom.GlideRoundTransform;
import com.melteto.ipuzzle.utils.FilePathUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

public class CityMsgInfoAdapter extends BaseQuickAdapter<CityMsgInfo, BaseViewHolder> {
    private Context mContext;
    private String basePath;
    RequestOptions options;

    public CityMsgInfoAdapter(Context context, List<CityMsgInfo> data) {
        super(R.layout.chat_info_item, data);
        mContext = context;
        basePath = FilePathUtils.SDCardConstants.getCacheDir(mContext);
        // The shared options combine the round transform, built with argument 5, with sys_def as
        // placeholder and error image; both the sent and the received avatar loads apply them.
        options = new RequestOptions();
        options.transform(new GlideRoundTransform(mContext,5));
        options.error(R.mipmap.sys_def);
        options.placeholder(R.mipmap.sys_def);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityMsgInfo item) {
        LinearLayout receiveLayout = helper.getView(R.id.layout_receive);
        LinearLayout sendLayout = helper.getView(R.id.layout_send);

        if (item.getIsSelf() == 1) {
            receiveLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getFace()).apply(options).into((ImageView) helper.getView(R.id.iv_send_head));

            TextView sendContent = helper.getView(R.id.tv_send_content);
            LinearLayout layoutSendImg = helper.getView(R.id.layout_send_img);

            // chatType 1 and 2 each toggle both the text view and the image container, so a
            // recycled row never keeps both visible; the image path loads chatContent as the
            // picture source without the shared options.
            if (item.getChatType() == 1) {
                helper.setText(R.id.tv_send_content, item.getChatContent());
                sendContent.setVisibility(View.VISIBLE);
                layoutSendImg.setVisibility(View.GONE);
            }

            if (item.getChatType() == 2) {
                sendContent.setVisibility(View.GONE);
                layoutSendImg.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getChatContent()).into((ImageView) helper.getView(R.id.iv_send_img));
            }

        } else {
            receiveLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);

            helper.setText(R.id.tv_receive_nick_name, item.getUserName());

            // A positive localDefHead is loaded as a local resource id in place of the face URL,
            // and both paths use the rounded options.
            if(item.getLocalDefHead() > 0){
                Glide.with(mContext).load(item.getLocalDefHead()).apply(options).into((ImageView) helper.getView(R.id.iv_receive_head));
            }else {
                Glide.with(mContext).load(item.getFace()).apply(options).into((ImageView) helper.getView(R.id.iv_receive_head));
            }

            int msgType = item.getChatType();
            Logger.e("msgType--->" + msgType);

            TextView receiveContent = helper.getView(R.id.tv_receive_content);
            LinearLayout layoutReceiveImg = helper.getView(R.id.layout_receive_img);
            ImageView iv_receive_hb = helper.getView(R.id.iv_receive_hb);
            TextView tv_receive_hb = helper.getView(R.id.tv_receive_hb);
            FrameLayout layout_receive_hb = helper.getView(R.id.layout_receive_hb);
            LinearLayout layout_receive_game = helper.getView(R.id.layout_receive_game);

            // Every case sets the visibility of all four receive panels, so only the panel for
            // this message type stays on screen.
            switch (msgType) {
                case 1:
                    receiveContent.setVisibility(View.VISIBLE);
                    layoutReceiveImg.setVisibility(View.GONE);
                    layout_receive_hb.setVisibility(View.GONE);
                    layout_receive_game.setVisibility(View.GONE);
                    // Received text goes through Html.fromHtml, so markup in chatContent is
                    // rendered as styled text rather than shown literally.
                    helper.setText(R.id.tv_receive_content, Html.fromHtml(item.getChatContent()));
                    break;
                case 2:
                    receiveContent.setVisibility(View.GONE);
                    layoutReceiveImg.setVisibility(View.VISIBLE);
                    layout_receive_hb.setVisibility(View.GONE);
                    layout_receive_game.setVisibility(View.GONE);

                    Glide.with(mContext).load(item.getChatContent()).into((ImageView) helper.getView(R.id.iv_receive_img));
                    break;

                case 3:
                    receiveContent.setVisibility(View.GONE);
                    layoutReceiveImg.setVisibility(View.GONE);
                    layout_receive_hb.setVisibility(View.VISIBLE);
                    layout_receive_game.setVisibility(View.GONE);

                    // With hbIsReceive 0 the packet caption is the message content itself;
                    // otherwise the caption is cleared and the opened-packet icon is shown.
                    tv_receive_hb.setText(item.getHbIsReceive() == 0 ? item.getChatContent() : "");
                    iv_receive_hb.setImageResource(item.getHbIsReceive() == 0 ? R.mipmap.chat_type_hb : R.mipmap.receive_hb_is_get);
                    break;

                case 4:
                    receiveContent.setVisibility(View.GONE);
                    layoutReceiveImg.setVisibility(View.GONE);
                    layout_receive_hb.setVisibility(View.GONE);
                    layout_receive_game.setVisibility(View.VISIBLE);

                    // The game request caption goes into tv_current_user_name, and the avatar
                    // always uses the face URL whatever localDefHead holds.
                    helper.setText(R.id.tv_current_user_name,"来自玩家"+item.getUserName()+"的求助");
                    // This replaces the shared options field with a new set whose transform uses
                    // argument 4, so avatars bound after this row load with that set instead of
                    // the one from the constructor.
                    options = new RequestOptions();
                    options.error(R.mipmap.sys_def);
                    options.placeholder(R.mipmap.sys_def);
                    options.transform(new GlideRoundTransform(mContext,4));
                    Glide.with(mContext).load(item.getFace()).apply(options).into((ImageView) helper.getView(R.id.iv_game_user_head));
                    break;
            }
        }
    }
}
