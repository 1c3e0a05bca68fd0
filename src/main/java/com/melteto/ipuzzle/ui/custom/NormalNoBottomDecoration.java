/*
 * Draws a solid divider of fixed height under RecyclerView rows. getItemOffsets reserves mHeight
 * pixels below every item, and onDraw fills that gap with mPaint for each attached child except
 * the last one.
 */
package com.melteto.ipuzzle.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NormalNoBottomDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int mHeight;

    public NormalNoBottomDecoration(int color, int height) {
        mHeight = height;
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adds to whatever offset the base class set, so the gap is reserved under every item,
        // including the last; only the painting skips it.
        outRect.bottom = outRect.bottom + mHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        Rect rect = new Rect();
        rect.left = parent.getPaddingLeft();
        rect.right = parent.getWidth() - parent.getPaddingRight();
        // With 5 attached children this gives 4 strips, and with 0 it stays 0, so nothing is
        // drawn.
        int length = childCount >= 1 ? childCount - 1 : childCount;
        for (int i = 0; i < length; i++) {
            rect.top = parent.getChildAt(i).getBottom();
            rect.bottom = rect.top + mHeight;
            c.drawRect(rect, mPaint);
        }
    }
}
