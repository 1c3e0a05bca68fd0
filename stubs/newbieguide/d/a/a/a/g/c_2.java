// Stand-in for NewbieGuide's HighlightOptions (obfuscated d.a.a.a.g.c_2, builder c_2.a): the library
// is not served by Maven Central. Holds the click listener of a highlighted area.
package d.a.a.a.g;

import android.view.View;

public class c_2 {
    public View.OnClickListener onClickListener;

    public static class a {
        private final c_2 options = new c_2();

        public a b(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public c_2 a() {
            return options;
        }
    }
}
