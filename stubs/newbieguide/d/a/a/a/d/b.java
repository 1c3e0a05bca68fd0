// Stand-in for NewbieGuide's Controller (obfuscated d.a.a.a.d.b): the library is not served by Maven
// Central. Shows each page's layout in a full-screen overlay on the decor view, one page at a time.
// Without alwaysShow a label is shown only once (remembered in SharedPreferences).
package d.a.a.a.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import d.a.a.a.g.a;

public class b {
    private final d.a.a.a.d.a builder;
    private final SharedPreferences sp;
    private FrameLayout overlay;
    private int index;

    b(d.a.a.a.d.a builder) {
        this.builder = builder;
        sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void o() {
        if (overlay != null || builder.pages.isEmpty()) {
            return;
        }
        if (!builder.alwaysShow && sp.getBoolean(String.valueOf(builder.label), false)) {
            return;
        }
        index = 0;
        showPage();
        sp.edit().putBoolean(String.valueOf(builder.label), true).apply();
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    public void k() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    private void showPage() {
        a page = builder.pages.get(index);
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        FrameLayout layer = new FrameLayout(builder.activity);
        layer.setBackgroundColor(0xb2000000);
        layer.setClickable(true);
        if (page.layoutRes != 0) {
            LayoutInflater.from(builder.activity).inflate(page.layoutRes, layer, true);
        }
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);
        // Highlights are neither drawn nor cut out of the dim layer, unlike NewbieGuide. A
        // highlight only gets an invisible view laid over it, and only when it has a click
        // listener.
        for (int i = 0; i < page.highlights.size(); i++) {
            View.OnClickListener click = page.highlightClicks.get(i);
            if (click == null) {
                continue;
            }
            View target = page.highlights.get(i);
            int[] location = new int[2];
            target.getLocationInWindow(location);
            View hole = new View(builder.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            params.leftMargin = location[0] - origin[0];
            params.topMargin = location[1] - origin[1];
            hole.setOnClickListener(click);
            layer.addView(hole, params);
        }
        layer.setOnClickListener(v -> {
            if (page.everywhereCancelable) {
                next();
            }
        });
        if (overlay != null) {
            decor.removeView(overlay);
        }
        overlay = layer;
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        if (index + 1 < builder.pages.size()) {
            index++;
            showPage();
        } else {
            k();
        }
    }
}
