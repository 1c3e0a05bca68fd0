/*
 * Guide-layer component that inflates layer_hb_result unchanged. It returns the same anchor,
 * fit-position and y offset as GuideComponent, but shifts the layer by 60 along x.
 */
package com.melteto.ipuzzle.ui.custom;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.melteto.ipuzzle.R;

public class HBResultComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_hb_result, null);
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
        return 60;
    }

    @Override
    public int getYOffset() {
        return -30;
    }
}
