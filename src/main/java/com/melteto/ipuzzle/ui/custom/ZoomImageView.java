/*
 * Keeps two matrices: baseMatrix fits the drawable into the view, and zoomMatrix holds the pinch
 * zoom in view coordinates. applyMatrix multiplies them into drawMatrix and hands the result to
 * the ImageView. Layout changes and new drawables refit the image and drop the zoom. Every touch
 * goes to the ScaleGestureDetector, whose onScale callbacks update zoomMatrix and currentScale
 * together.
 */
package com.melteto.ipuzzle.ui.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with pinch zoom between 1x and 4x around the fingers' focus. The image is shown
 * fitted to the view first; at 1x it snaps back to that fitted place.
 */
public class ZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * The product of all factors applied to zoomMatrix, kept within 1..MAX_SCALE.
     */
    private float currentScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Runs on every layout pass, so a relayout also drops any zoom.
        fitImage();
        return changed;
    }

    @Override
    public void setImageDrawable(android.graphics.drawable.Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /**
     * Centers the image inside the view at the largest size that fits, and forgets any zoom.
     */
    private void fitImage() {
        // Before layout, or without a drawable, there is nothing to fit; setFrame calls this again
        // once the size is known.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = getDrawable().getIntrinsicWidth();
        int dh = getDrawable().getIntrinsicHeight();
        baseMatrix.reset();
        // A drawable without an intrinsic size reports -1 and is drawn unscaled at the origin.
        if (dw > 0 && dh > 0) {
            // For example, a 200x100 image in a 400x400 view gives min(2, 4) = 2, so it becomes
            // 400x200 and moves down by (400-200)/2 = 100.
            float scale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        }
        zoomMatrix.reset();
        currentScale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so the zoom works in view pixels, as the
        // detector's focus point does.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the rest of each gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // For example, at 3.5 a factor of 1.5 is capped at 4, and the factor applied becomes
        // 4/3.5, about 1.14. At 1.2 a factor of 0.5 clamps to 1.
        float target = Math.max(1f, Math.min(MAX_SCALE, currentScale * factor));
        factor = target / currentScale;
        currentScale = target;
        if (currentScale == 1f) {
            // Resetting, rather than scaling back, also removes the offsets left by earlier focus
            // points, so the image returns exactly to its fitted place.
            zoomMatrix.reset();
        } else {
            zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        }
        applyMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
