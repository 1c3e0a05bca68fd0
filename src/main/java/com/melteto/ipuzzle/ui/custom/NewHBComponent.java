package com.melteto.ipuzzle.ui.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melteto.ipuzzle.R;

/**
 * Implements Component, supplying an inflated view plus the anchor, fit-position and offset values that
 * the Component methods below return.
 */
public class NewHBComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root, the XML root's own layout attributes have no parent to build
        // LayoutParams from, so only the content size set below applies.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layer_new_hb,null);
        RelativeLayout layoutContent = linearLayout.findViewById(R.id.layout_content);
        // Width is ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(40); the height of -2 equals LayoutParams.WRAP_CONTENT, so
        // the content is as tall as its children.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40),-2);
        paramsContent.setMargins(0,0,0,SizeUtils.dp2px(100));
        layoutContent.setLayoutParams(paramsContent);
        return linearLayout;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 170;
    }
}
