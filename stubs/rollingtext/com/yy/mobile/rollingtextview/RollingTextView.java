// Stand-in for com.yy.mobile.rollingtextview (YvesCheung RollingText): the library is not served by Maven Central.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.mobile.rollingtextview.h.l;

/** Shows its text at once: the rolling animation is left out. */
public class RollingTextView extends TextView {

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ignored; the library animates with it.
     */
    public void setCharStrategy(l strategy) {
    }

    public void h(String orderList) {
    }
}
