package com.melteto.ipuzzle.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the home tabs: inflates the layout, binds the views, then runs the init hooks in the
 * order BaseActivity uses.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        // Binding comes before the hooks, so initVars, initViews and loadData can use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initVars();
        initViews();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound view references are released here.
        unbinder.unbind();
    }

    /**
     * 设置布局
     */
    protected abstract int getContentView();

    /**
     * 初始化参数
     */
    public abstract void initVars();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 加载数据
     */
    public abstract void loadData();
}
