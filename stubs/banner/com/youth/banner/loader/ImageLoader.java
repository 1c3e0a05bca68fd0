// Stand-in for com.youth.banner (youth5201314 Banner): the library is not served by Maven Central.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
