/*
 * Glide bitmap transformation that first center-crops to the requested size and then paints the
 * result into a rounded-corner rectangle. The radius is converted from dp to pixels once, at
 * construction. It then drives drawing, equality and both cache keys, so transforms with the same
 * radius share cached output.
 */
package com.melteto.ipuzzle.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    /**
     * Corner radius in pixels; both constructors overwrite this starting value.
     */
    private float radius = 10f;

    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    public GlideRoundTransform(Context context, int dp) {
        super();
        // For example, 10dp on a screen with density 3 gives 30 pixels.
        radius = SizeUtils.dp2px(dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first so the corners are drawn at the final output size rather than the
        // source size.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
       return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The output matches the cropped size; a new bitmap is made only when the pool returns
        // none.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the cropped image onto whatever shape is drawn, so drawing one round
        // rect copies it with anti-aliased corners.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public String getId() {
        // The radius is rounded, so 30.0 gives the class name followed by 30; this string feeds
        // both the disk cache key and hashCode.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }
}
