// Stand-in for NewbieGuide's GuidePage (obfuscated d.a.a.a.g.a): the library is not served by Maven
// Central. Keeps a page's layout, highlighted views and cancel behaviour.
package d.a.a.a.g;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a {
    public int layoutRes;
    public boolean everywhereCancelable = true;
    public final List<View> highlights = new ArrayList<>();
    public final List<View.OnClickListener> highlightClicks = new ArrayList<>();

    public static a D() {
        return new a();
    }

    public a I(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public a g(View view) {
        return s(view, null);
    }

    public a s(View view, c_2 options) {
        highlights.add(view);
        highlightClicks.add(options != null ? options.onClickListener : null);
        return this;
    }

    public a G(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }
}
