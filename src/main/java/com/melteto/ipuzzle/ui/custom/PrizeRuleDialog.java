/*
 * Full-screen dialog that shows a title and an HTML-formatted rule text, and closes only through
 * its close area. showDialog shows the window first and then fills the text views, which initView
 * finds during the first show.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.melteto.ipuzzle.R;

public class PrizeRuleDialog extends Dialog {
    private Context mContext;

    private LinearLayout mCloseLayout;
    private TextView mTitleTv;
    private TextView mContentTv;

    public PrizeRuleDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public PrizeRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private void initView() {
        mCloseLayout = findViewById(R.id.layout_close);
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        Window window = getWindow();
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(Params);

        // Consuming the back key, together with setCanceledOnTouchOutside(false) in onCreate,
        // leaves the close area as the only way out.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss only hides the dialog. The same instance can be shown again with
                // showDialog, and since onCreate does not rerun, the views stay bound.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prize_rule_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * show() must come first. On the first call it triggers onCreate, which finds mTitleTv and
     * mContentTv; setting text before that would use views that have not been looked up yet.
     */
    public void showDialog(String title, String content) {
        show();
        mTitleTv.setText(title);
        // When StringUtils.isEmpty(content) is true, the content view keeps whatever text it already had.
        // Otherwise content is parsed as HTML.
        if (!StringUtils.isEmpty(content))
            mContentTv.setText(Html.fromHtml(content));
    }
}
