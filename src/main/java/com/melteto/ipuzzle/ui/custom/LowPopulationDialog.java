/*
 * Full-screen prompt with a confirm button and a close icon, both forwarded to an
 * AddPopulationListener. showDialog hides the close icon and brings it back only after a countdown
 * of 3 ends, so at first the confirm button is the only choice. Either tap hides the icon again
 * before notifying the listener, which decides when the dialog closes. The listener must be set
 * before either control can be tapped. Outside touches are disabled, while the back key is left to
 * Dialog's default.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import rx.Subscriber;
import rx.functions.Action0;

public class LowPopulationDialog extends Dialog {

    private Context mContext;
    private TextView mUpShowTxtTv;
    private LinearLayout mConfigLayout;
    private ImageView mCloseIv;

    private AddPopulationListener addPopulationListener;

    public LowPopulationDialog(Context context) {
        super(context);
        mContext = context;
    }

    public LowPopulationDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;

        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(lp);

        mUpShowTxtTv = findViewById(R.id.tv_up_show_txt);
        mConfigLayout = findViewById(R.id.layout_config);
        mCloseIv = findViewById(R.id.iv_close);

        // Html.fromHtml turns <br/> into a line break and colors the final phrase #ff5555.
        mUpShowTxtTv.setText(Html.fromHtml("你目前获得红包金额较小<br/>提升人气可快速<font color='#ff5555'>提升红包金额</font>"));

        mConfigLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseIv.setVisibility(View.INVISIBLE);
                addPopulationListener.addPopulation();
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An invisible view receives no clicks, so hiding the icon first blocks a repeat
                // close tap.
                mCloseIv.setVisibility(View.INVISIBLE);
                addPopulationListener.closeAddPopulation();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.low_population_dialog);

        this.setCanceledOnTouchOutside(false);

        initView();
    }

    public void showDialog() {
        this.show();
        // The icon is hidden after show because it is found only once onCreate, run by the first
        // show, has executed.
        mCloseIv.setVisibility(View.INVISIBLE);
        RxTimeCountDown.countdown(3).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed countdown still reveals the icon so the dialog can be closed.
                mCloseIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer integer) {

            }
        });

    }

    public interface AddPopulationListener{

        public void addPopulation();

        public void closeAddPopulation();
    }

    public void setAddPopulationListener(AddPopulationListener addPopulationListener) {
        this.addPopulationListener = addPopulationListener;
    }
}
