/*
 * Full-screen dialog that shows a paged prize list through a ScoreListAdapter and passes close,
 * previous-page and next-page taps to a PrePrizeListener instead of paging itself. initView runs
 * from onCreate when the dialog is first shown. It looks up the views, sizes the window and wires
 * up the list. After that, updatePrePrizeList pushes each page of data and restyles the pager. The
 * back key and outside touches cannot close the dialog, so the caller closes it from the listener
 * callback.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.bean.PrizeInfo;
import com.melteto.ipuzzle.ui.adapter.ScoreListAdapter;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

public class PrePrizeDialog extends Dialog {
    private Context mContext;
    /**
     * Every button handler calls this directly, so it must be set before the user can tap.
     */
    private PrePrizeListener prePrizeListener;
    private RecyclerView mPrizeListView;

    private ImageView mCloseHbIv;
    private LinearLayout mPrePageLayout;
    private LinearLayout mNextPageLayout;
    private TextView mPageNumTv;
    private TextView mPreTxtTv;
    private TextView mNextTv;
    ScoreListAdapter scoreListAdapter;

    public PrePrizeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PrePrizeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        mPrizeListView = findViewById(R.id.pre_prize_list_view);
        mCloseHbIv = findViewById(R.id.iv_close);
        mPrePageLayout = findViewById(R.id.layout_pre_page);
        mNextPageLayout = findViewById(R.id.layout_next_page);
        mPageNumTv = findViewById(R.id.tv_page_num);
        mPreTxtTv = findViewById(R.id.tv_pre_txt);
        mNextTv = findViewById(R.id.tv_next_txt);
        Window window = getWindow();
        // Setting width and height to MATCH_PARENT makes the dialog window cover the screen
        // instead of wrapping its content.
        WindowManager.LayoutParams Params = window.getAttributes();
        Params.width = WindowManager.LayoutParams.MATCH_PARENT;
        Params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(Params);
        scoreListAdapter = new ScoreListAdapter(mContext, null);
        mPrizeListView.setLayoutManager(new LinearLayoutManager(mContext));
        mPrizeListView.addItemDecoration(new NormalNoBottomDecoration(
                ContextCompat.getColor(mContext, R.color.line_color),
                SizeUtils.dp2px(0.6f)));
        mPrizeListView.setAdapter(scoreListAdapter);
        // The type value is passed to the adapter as is, before any data reaches it through
        // setNewData.
        scoreListAdapter.setType(2);
        // Consumes the back key for both down and up events, so back never cancels this dialog;
        // other keys fall through.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        mCloseHbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePrizeListener.closePrePrize();
            }
        });
        mPrePageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePrizeListener.prePageData();
            }
        });

        mNextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePrizeListener.nextPageData();
            }
        });
        // Starts only once per dialog instance, because initView runs from onCreate; showing the
        // dialog again does not restart it. onNext only logs each value. Both completion and error
        // make the close icon visible, so a failed countdown still ends with the icon shown.
        RxTimeCountDown.countdown(3).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                mCloseHbIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                mCloseHbIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer integer) {
                Logger.e("current time--->" + integer);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_prize_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPrePrizeListener(PrePrizeListener prePrizeListener) {
        this.prePrizeListener = prePrizeListener;
    }

    /**
     * Call this only after the dialog has been created, since the page label and text views are
     * found in initView. Data is pushed only when the list is non-null, but the label and colours
     * update either way. Page 1 gives "1/10" with the previous text in gray_666 and the next text
     * in share_txt_color. Page 10 swaps the two colours. Any other page, e.g. 4, colours both in
     * share_txt_color.
     */
    public void updatePrePrizeList(List<PrizeInfo> prizeInfoList, int currentPage){
        if (scoreListAdapter!=null&&prizeInfoList!=null) {
            scoreListAdapter.setCurrentPage(currentPage);
            scoreListAdapter.setNewData(prizeInfoList);
        }
        mPageNumTv.setText(currentPage+"/10");
        if (currentPage==1){
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666));
            mNextTv.setTextColor(ContextCompat.getColor(mContext, R.color.share_txt_color));
        }else if (currentPage == 10){
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext, R.color.share_txt_color));
            mNextTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray_666));
        }else{
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext, R.color.share_txt_color));
            mNextTv.setTextColor(ContextCompat.getColor(mContext, R.color.share_txt_color));
        }
    }

    public interface PrePrizeListener {
        void closePrePrize();

        void prePageData();

        void nextPageData();
    }
}
