// Stand-in for com.binioter.guideview (binioter GuideView): the library is not served by Maven Central.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
