/*
 * Guide-layer component that inflates the guide layout and widens its content area to the screen
 * width less 40dp. The anchor, fit-position and offset values it returns are passed to the
 * guideview library to place that layer.
 */
package com.melteto.ipuzzle.ui.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.melteto.ipuzzle.R;

public class GuideComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layer_guide, null);
        RelativeLayout layoutContent = ll.findViewById(R.id.layout_content);
        // For example, a 1080-pixel screen at density 3 gives 1080 - 120 = 960 pixels wide, while
        // -2 (WRAP_CONTENT) lets the height follow the content.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40), -2);
        layoutContent.setLayoutParams(params);
        return ll;
    }

    @Override
    public int getAnchor() {
        return 4;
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
        return -30;
    }
}
