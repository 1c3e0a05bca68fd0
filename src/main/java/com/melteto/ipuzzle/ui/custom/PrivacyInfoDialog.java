/*
 * Full-screen consent dialog with two links and agree / not-agree buttons; one onClick switch on
 * the view id handles all four taps. updateInfo stores the agreement and privacy URLs and then
 * shows the dialog, so the links open the URLs stored last. Agreeing notifies the listener and
 * dismisses the dialog. Declining only notifies, leaving the listener to decide what happens next.
 * Back and outside touches never close it.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.activity.PrivacyActivity;

public class PrivacyInfoDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private LinearLayout mConfigLayout;
    private LinearLayout mNotAgreeLayout;
    TextView mXieYiTv, mPrivacyTv;
    private String xieyi;
    private String privacy;

    public PrivacyInfoDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PrivacyInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(Params);
        mConfigLayout = findViewById(R.id.layout_config);
        mNotAgreeLayout = findViewById(R.id.layout_not_agree);
        mXieYiTv = findViewById(R.id.tv_xieyi);
        mPrivacyTv = findViewById(R.id.tv_privacy);
        mXieYiTv.setOnClickListener(this);
        mPrivacyTv.setOnClickListener(this);
        mConfigLayout.setOnClickListener(this);
        mNotAgreeLayout.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        // Returning true for the back key swallows it, so the user has to pick agree or not agree.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * onClick uses this without a null check, so it must be set before the buttons are tapped.
     */
    public PrivacyListener privacyListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Not agreeing does not dismiss; the dialog stays up unless the listener closes it.
            case R.id.layout_not_agree:
                privacyListener.notAgree();
                break;
            case R.id.layout_config:
                // The listener is notified before dismiss, so it runs while the dialog is still
                // showing.
                privacyListener.agree();
                dismiss();
                break;
            case R.id.tv_xieyi:
                // Both links open PrivacyActivity, with a fixed title under "web_title" and the
                // stored URL under "web_url". The URL is null if updateInfo has never been called.
                Intent intentx = new Intent(mContext, PrivacyActivity.class);
                intentx.putExtra("web_title", "服务协议");
                intentx.putExtra("web_url", xieyi);
                mContext.startActivity(intentx);
                break;
            case R.id.tv_privacy:
                Intent intent = new Intent(mContext, PrivacyActivity.class);
                intent.putExtra("web_title", "隐私政策");
                intent.putExtra("web_url", privacy);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_dialog_info);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPrivacyListener(PrivacyInfoDialog.PrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    /**
     * agreementUrl is used for the service agreement and privacyUrl for the privacy policy. The URLs are stored
     * first, then the dialog is shown.
     */
    public void updateInfo(String agreementUrl, String privacyUrl) {
        this.xieyi = agreementUrl;
        this.privacy = privacyUrl;
        show();
    }

    public interface PrivacyListener {
        void agree();

        void notAgree();
    }
}
