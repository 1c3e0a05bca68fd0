package com.melteto.ipuzzle.ui.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.binioter.guideview.d_2;
import com.blankj.utilcode.util.c1;
import com.blankj.utilcode.util.g1;
import com.melteto.ipuzzle.R;

/**
 * Implements d_2, supplying an inflated view plus the anchor, fit-position and offset values that
 * the d_2 methods below return.
 */
public class NewHBComponent implements d_2 {
    @Override
    public View getView(LayoutInflater inflater) {
        // With a null root, the XML root's own layout attributes have no parent to build
        // LayoutParams from, so only the content size set below applies.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layer_new_hb,null);
        RelativeLayout layoutContent = linearLayout.findViewById(R.id.layout_content);
        // Width is c1.g() minus g1.b(40); the height of -2 equals LayoutParams.WRAP_CONTENT, so
        // the content is as tall as its children.
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(c1.g() - g1.b(40),-2);
        paramsContent.setMargins(0,0,0,g1.b(100));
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
