// Stand-in for NewbieGuide's Builder (obfuscated d.a.a.a.d.a): the library is not served by Maven
// Central. Collects the label, the pages and the listener for a guide.
package d.a.a.a.d;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a {
    final Activity activity;
    String label;
    boolean alwaysShow;
    d.a.a.a.f.b listener;
    final List<d.a.a.a.g.a> pages = new ArrayList<>();

    public a(Activity activity) {
        this.activity = activity;
    }

    public a f(String label) {
        this.label = label;
        return this;
    }

    public a b(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public a g(d.a.a.a.f.b listener) {
        this.listener = listener;
        return this;
    }

    public a a(d.a.a.a.g.a page) {
        pages.add(page);
        return this;
    }

    public b d() {
        return new b(this);
    }

    public b j() {
        b controller = d();
        controller.o();
        return controller;
    }
}
