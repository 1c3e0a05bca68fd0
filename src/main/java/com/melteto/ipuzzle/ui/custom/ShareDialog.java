/*
 * Shows a full-screen dialog where the user picks one of four share modes and then confirms.
 * changeImageState is the single switch for mode changes: it highlights one icon, shows the
 * matching preview section and relabels the confirm button. updateShareInfo loads the main image
 * at once and keeps the QR code and link URLs for when those modes are picked. The confirm and
 * copy-link areas both hand the current mode to ShareInfoListener. View fields are bound in
 * onCreate, so the public methods are usable only after the dialog has first been shown.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.melteto.ipuzzle.R;

public class ShareDialog extends Dialog {

    private Context mContext;

    ImageView mShareIv;//分享的图片

    LinearLayout mShareCodeLayout;

    LinearLayout mShareLinkLayout;

    ImageView mShareWxIv;

    ImageView mShareQQIv;

    ImageView mShareCodeIv;

    ImageView mShareLinkIv;

    ImageView mShareCodeImgIv;

    LinearLayout mConfigLayout;
    TextView mConfigTv;

    LinearLayout mCopyLinkLayout;
    TextView mShareLinkTv;

    LinearLayout mCancelLayout;

    private int shareType;//1为微信，2为QQ，3为分享码，4为链接

    public interface ShareInfoListener {
        void shareConfig(int shareType);
    }

    public ShareInfoListener shareInfoListener;

    public ShareDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Runs from onCreate after setContentView; until then every view field is null.
     */
    private void initView() {
        // Tints the window with the dialog colour and stretches it to fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.full_dialog_color)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mShareIv = findViewById(R.id.iv_share_img);

        mShareCodeLayout = findViewById(R.id.layout_share_code);
        mShareLinkLayout = findViewById(R.id.layout_link);

        mShareWxIv = findViewById(R.id.iv_share_wx);
        mShareQQIv = findViewById(R.id.iv_share_qq);
        mShareCodeIv = findViewById(R.id.iv_share_code);
        mShareLinkIv = findViewById(R.id.iv_share_link);

        mShareCodeImgIv = findViewById(R.id.iv_share_code_img);

        mConfigLayout = findViewById(R.id.layout_config);
        mConfigTv = findViewById(R.id.tv_dialog_config);

        mCopyLinkLayout =  findViewById(R.id.layout_copy_link);
        mShareLinkTv = findViewById(R.id.tv_share_link);

        mCancelLayout = findViewById(R.id.layout_cancel);

        mShareWxIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImageState(1);
            }
        });
        mShareQQIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImageState(2);
            }
        });
        mShareCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImageState(3);
            }
        });
        mShareLinkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeImageState(4);
            }
        });
        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and copy-link report the same mode, leaving the action to the listener;
                // before any pick shareType is 0, and the listener is not null-checked.
                shareInfoListener.shareConfig(shareType);
            }
        });
        mCopyLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareInfoListener.shareConfig(shareType);
            }
        });
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * E.g. changeImageState(3) selects only the code icon, hides the main image and link section,
     * shows the code layout, loads the stored code URL and sets the save-QR label. A value outside
     * 1 to 4 resets all four icons to normal but leaves visibility and the label unchanged.
     */
    public void changeImageState(int shareType) {
        this.shareType = shareType;
        mShareWxIv.setImageResource(shareType == 1 ? R.mipmap.share_wx_selected : R.mipmap.share_wx_normal);
        mShareQQIv.setImageResource(shareType == 2 ? R.mipmap.share_qq_selected : R.mipmap.share_qq_normal);
        mShareCodeIv.setImageResource(shareType == 3 ? R.mipmap.share_code_selected : R.mipmap.share_code_normal);
        mShareLinkIv.setImageResource(shareType == 4 ? R.mipmap.share_link_selected : R.mipmap.share_link_normal);
        // WeChat and QQ share the same preview: the main image with the label for sharing to
        // friends.
        if (shareType == 1 || shareType == 2) {
            mShareIv.setVisibility(View.VISIBLE);
            mShareCodeLayout.setVisibility(View.GONE);
            mShareLinkLayout.setVisibility(View.GONE);
            mConfigTv.setText("分享好友");
        }
        if (shareType == 3) {
            mShareIv.setVisibility(View.GONE);
            mShareCodeLayout.setVisibility(View.VISIBLE);
            mShareLinkLayout.setVisibility(View.GONE);
            // Loads the URL stored by the latest updateShareInfo each time mode 3 is picked.
            Glide.with(mContext).load(shareCodeImgUrl).into(mShareCodeImgIv);
            mConfigTv.setText("保存二维码");
        }
        if (shareType == 4) {
            mShareIv.setVisibility(View.GONE);
            mShareCodeLayout.setVisibility(View.GONE);
            mShareLinkLayout.setVisibility(View.VISIBLE);
            mConfigTv.setText("复制链接");
            // The link text is read only here, so a later updateShareInfo shows a new link only
            // once mode 4 is picked again.
            mShareLinkTv.setText(shareLinkUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_view);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public void setShareInfoListener(ShareInfoListener shareInfoListener) {
        this.shareInfoListener = shareInfoListener;
    }


    private String shareCodeImgUrl;

    private String shareLinkUrl;

    /**
     * mShareIv must already be bound, so call this after show; the code and link URLs are only
     * stored, and appear when their mode is next selected.
     */
    public void updateShareInfo(String shareImgUrl, String shareCodeImgUrl, String shareLinkUrl) {
        Glide.with(mContext).load(shareImgUrl).into(mShareIv);
        this.shareCodeImgUrl = shareCodeImgUrl;
        this.shareLinkUrl = shareLinkUrl;
    }
}
