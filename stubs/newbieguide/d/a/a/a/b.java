// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, obfuscated d.a.a.a.b): the library is
// not served by Maven Central. Entry point that returns the guide builder.
package d.a.a.a;

import android.app.Activity;

public class b {

    public static d.a.a.a.d.a b(Activity activity) {
        return new d.a.a.a.d.a(activity);
    }
}
