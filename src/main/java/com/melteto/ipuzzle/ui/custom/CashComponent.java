/*
 * Supplies the guide-view library with the layer_cash layout, inflated without a parent, and fixed
 * placement values: anchor 4, fit position 32, x offset 30 and y offset -30.
 */
package com.melteto.ipuzzle.ui.custom;

import android.view.LayoutInflater;
import android.view.View;

import com.binioter.guideview.Component;
import com.melteto.ipuzzle.R;

public class CashComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layer_cash, null);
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
        return 30;
    }

    @Override
    public int getYOffset() {
        return -30;
    }
}
