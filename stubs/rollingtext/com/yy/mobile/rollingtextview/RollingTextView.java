// Stand-in for com.yy.mobile.rollingtextview (YvesCheung RollingText): the library is not served by Maven Central.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.h.l;

import java.util.ArrayList;
import java.util.List;

public class RollingTextView extends TextView {

    private l charStrategy;
    private final List<String> charOrders = new ArrayList<>();

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCharStrategy(l strategy) {
        charStrategy = strategy;
    }

    public void h(String orderList) {
        charOrders.add(orderList);
    }
}
