/*
 * Shows a full-screen, paged list of PopulationInfo rows in a RecyclerView, with previous and next
 * controls and a page label. The dialog does not load pages itself. Previous, next and close taps
 * go to PopulationListener, and the caller pushes the page back through updatePopulationList,
 * which swaps the adapter data and recolours the controls. The back key and outside touches are
 * blocked. The close icon is made visible when a three-step countdown, started during creation,
 * ends.
 */
package com.melteto.ipuzzle.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.melteto.ipuzzle.bean.PopulationInfo;
import com.melteto.ipuzzle.ui.adapter.PopulationListAdapter;
import com.melteto.ipuzzle.utils.RxTimeCountDown;

import com.orhanobut.logger.Logger;

import java.util.List;

import rx.Subscriber;
import rx.functions.Action0;

public class PopulationDialog extends Dialog {

    private Context mContext;
    private RecyclerView mPopuListView;
    private ImageView mCloseHbIv;
    private LinearLayout mPrePageLayout;
    private LinearLayout mNextPageLayout;
    private PopulationListener populationListener;
    private TextView mPageNumTv;
    private TextView mPreTxtTv;
    /**
     * Created in initView without data; each updatePopulationList call with a non-null list
     * replaces its contents.
     */
    PopulationListAdapter popuListAdapter;
    private TextView mNextTv;

    public PopulationDialog(Context context) {
        super(context);
        mContext = context;
    }

    public PopulationDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private void initView() {
        mPopuListView = findViewById(R.id.popu_list_view);
        mCloseHbIv = findViewById(R.id.iv_close);
        mPrePageLayout = findViewById(R.id.layout_pre_page);
        mNextPageLayout = findViewById(R.id.layout_next_page);
        mPageNumTv = findViewById(R.id.tv_page_num);
        mPreTxtTv = findViewById(R.id.tv_pre_txt);
        mNextTv = findViewById(R.id.tv_next_txt);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.openAnim);
        window.setAttributes(params);

        popuListAdapter = new PopulationListAdapter(mContext,null);
        mPopuListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Divider thickness is SizeUtils.dp2px(0.6f) in line_color, with no line drawn under the last row.
        mPopuListView.addItemDecoration(new NormalNoBottomDecoration(ContextCompat.getColor(mContext, R.color.line_color),SizeUtils.dp2px((float) 0.6)));
        mPopuListView.setAdapter(popuListAdapter);
        popuListAdapter.setType(2);

        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 拦截返回键，防止对话框被关闭
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        mCloseHbIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog does not dismiss itself on close; the listener decides. The listener
               // must be set before any tap, since all three handlers use it without a check.
               populationListener.closePrePrize();
            }
        });

        mPrePageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bounds check happens here. A previous tap on page 1 or a next tap on page 10
                // still reaches the listener, so keeping the page within 1..10 is the listener's
                // job.
                populationListener.prePageData();
            }
        });

        mNextPageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                populationListener.nextPageData();
            }
        });

        // Started in initView, which runs from onCreate, so the countdown begins when the dialog
        // is first created; later shows of the same instance do not restart it.
        RxTimeCountDown.countdown(3)
                .doOnSubscribe(new Action0() {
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
        setContentView(R.layout.population_dialog);
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setPopulationListener(PopulationListener populationListener){
        this.populationListener = populationListener;
    }

    /**
     * Must be called after the dialog has been shown once, because the text views are found in
     * onCreate. A null list keeps the current rows but still updates the page label and colours.
     */
    public void updatePopulationList(List<PopulationInfo> populationInfos,int currentPage){
        if (popuListAdapter != null && populationInfos != null){
            popuListAdapter.setCurrentPage(currentPage);
            popuListAdapter.setNewData(populationInfos);
        }
        // The total of 10 pages is fixed here; for example, currentPage 3 shows "3/10".
        mPageNumTv.setText(currentPage + "/10");

        // Page 1 gives the previous label gray_666, page 10 gives the next label gray_666, and any
        // other page, such as 4, gives both labels share_txt_color. Values outside 1..10 also fall
        // into that last case.
        if (currentPage == 1){
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666));
            mNextTv.setTextColor(ContextCompat.getColor(mContext,R.color.share_txt_color));
        }else if (currentPage == 10){
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext,R.color.share_txt_color));
            mNextTv.setTextColor(ContextCompat.getColor(mContext,R.color.gray_666));
        }else{
            mPreTxtTv.setTextColor(ContextCompat.getColor(mContext,R.color.share_txt_color));
            mNextTv.setTextColor(ContextCompat.getColor(mContext,R.color.share_txt_color));
        }
    }
    public interface  PopulationListener{
        void closePrePrize();
        void prePageData();
        void nextPageData();
    }
}
