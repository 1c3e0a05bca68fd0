/*
 * Renders a chat history into chat_info_item rows, where each row holds both a sent bubble and a
 * received bubble and only one is shown. Rows with isSelf 1 use the sent side, which handles text
 * (chatType 1) and images (chatType 2). All other rows use the received side, which also handles
 * red-packet messages (3) and game help requests (4). Images and avatars are loaded with Glide
 * through the adapter's context.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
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
import com.melteto.ipuzzle.bean.sql.ChatInfo;
import com.melteto.ipuzzle.utils.FilePathUtils;

import com.orhanobut.logger.Logger;

import java.util.List;

public class ChatInfoAdapter extends BaseQuickAdapter<ChatInfo, BaseViewHolder> {
    private Context mContext;
    private String basePath;
    RequestOptions options;

    public ChatInfoAdapter(Context context, List<ChatInfo> data) {
        super(R.layout.chat_info_item, data);
        mContext = context;
        basePath = FilePathUtils.SDCardConstants.getCacheDir(mContext);
        // These shared request options use the sys_def image as both the placeholder and the
        // load-failure image; only the sent-side avatar applies them.
        options = new RequestOptions();
        options.error(R.mipmap.sys_def);
        options.placeholder(R.mipmap.sys_def);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfo item) {
        // Both bubbles live in one layout, so each bind sets the visibility of both containers;
        // otherwise a recycled row could show the previous message's side.
        final LinearLayout receiveLayout = helper.getView(R.id.layout_receive);
        LinearLayout sendLayout = helper.getView(R.id.layout_send);
        if (item.getIsSelf() == 1) {
            receiveLayout.setVisibility(View.GONE);
            sendLayout.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(item.getFace()).apply(options).into((ImageView) helper.getView(R.id.iv_send_head));

            TextView sendContent = helper.getView(R.id.tv_send_content);
            LinearLayout layoutSendImg = helper.getView(R.id.layout_send_img);
            // Types 1 and 2 each set both the text view and the image container, so a row that
            // switches between text and image hides the stale view.
            if (item.getChatType() == 1) {
                helper.setText(R.id.tv_send_content, item.getChatContent());
                sendContent.setVisibility(View.VISIBLE);
                layoutSendImg.setVisibility(View.GONE);
            }

            if (item.getChatType() == 2) {
                sendContent.setVisibility(View.GONE);
                layoutSendImg.setVisibility(View.VISIBLE);

                // For picture messages, chatContent holds the image source, not text.
                Glide.with(mContext).load(item.getChatContent()).into((ImageView) helper.getView(R.id.iv_send_img));
            }

        } else {
            receiveLayout.setVisibility(View.VISIBLE);
            sendLayout.setVisibility(View.GONE);

            helper.setText(R.id.tv_receive_nick_name, item.getUserName());
            // A positive localDefHead is loaded as a local resource id and takes priority over the
            // face URL for the avatar.
            if (item.getLocalDefHead() > 0) {
                Glide.with(mContext).load(item.getLocalDefHead()).into((ImageView) helper.getView(R.id.iv_receive_head));
            } else {
                Glide.with(mContext).load(item.getFace()).into((ImageView) helper.getView(R.id.iv_receive_head));
            }

            int msgType = item.getChatType();
            Logger.e("msgType--->" + msgType);
            TextView receiveContent = helper.getView(R.id.tv_receive_content);
            LinearLayout layoutReceiveImg = helper.getView(R.id.layout_receive_img);
            ImageView iv_receive_hb = helper.getView(R.id.iv_receive_hb);

            TextView tv_receive_hb = helper.getView(R.id.tv_receive_hb);
            FrameLayout layout_receive_hb = helper.getView(R.id.layout_receive_hb);

            LinearLayout layout_receive_game = helper.getView(R.id.layout_receive_game);
            ImageView iv_game_user_head = helper.getView(R.id.iv_game_user_head);
            TextView tv_game_user_name = helper.getView(R.id.tv_game_user_name);

            // Each case sets the visibility of all four receive panels, so only the panel for this
            // message type is shown.
            switch (msgType) {
                case 1:
                    receiveContent.setVisibility(View.VISIBLE);
                    layoutReceiveImg.setVisibility(View.GONE);
                    layout_receive_hb.setVisibility(View.GONE);
                    layout_receive_game.setVisibility(View.GONE);

                    helper.setText(R.id.tv_receive_content, item.getChatContent());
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

                    // With hbIsReceive 0 the unopened red packet is shown with its greeting; any
                    // other value shows the received icon and clears the text.
                    tv_receive_hb.setText(item.getHbIsReceive() == 0 ? "恭喜发财，大吉大利" : "");
                    iv_receive_hb.setImageResource(item.getHbIsReceive() == 0 ? R.mipmap.chat_type_hb : R.mipmap.receive_hb_is_get);
                    break;

                case 4:
                    receiveContent.setVisibility(View.GONE);
                    layoutReceiveImg.setVisibility(View.GONE);
                    layout_receive_hb.setVisibility(View.GONE);
                    layout_receive_game.setVisibility(View.VISIBLE);

                    // The game request card uses the same avatar rule (local resource first, then
                    // face) and names the requesting player in its caption.
                    if (item.getLocalDefHead() > 0) {
                        Glide.with(mContext).load(item.getLocalDefHead()).into(iv_game_user_head);
                    } else {
                        Glide.with(mContext).load(item.getFace()).into(iv_game_user_head);
                    }
                    tv_game_user_name.setText("来自玩家" + item.getUserName() + "的求助");
                    break;
            }
        }
    }
}
