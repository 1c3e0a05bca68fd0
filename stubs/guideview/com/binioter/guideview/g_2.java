// Stand-in for com.binioter.guideview GuideBuilder (obfuscated name g_2, as the app calls it): the library is not served by Maven Central.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class g_2 {

    public interface b {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int padding;
    boolean outsideTouchable;
    b listener;
    final List<Component> components = new ArrayList<>();

    public g_2 s(View view) {
        targetView = view;
        return this;
    }

    public g_2 c(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * The corner radius is ignored in this stub; GuideView rounds the highlight's corners with it.
     */
    public g_2 h(int corner) {
        return this;
    }

    public g_2 j(int padding) {
        this.padding = padding;
        return this;
    }

    public g_2 r(boolean overlayTarget) {
        return this;
    }

    public g_2 q(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public g_2 p(b listener) {
        this.listener = listener;
        return this;
    }

    public g_2 a(Component component) {
        components.add(component);
        return this;
    }

    public f_2 b() {
        return new f_2(this);
    }
}
