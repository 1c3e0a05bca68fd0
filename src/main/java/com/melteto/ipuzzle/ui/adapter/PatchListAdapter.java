/*
 * Shows puzzle pieces in a list where each data item is itself a PuzzlePiece view. On every bind
 * the piece is moved into the row's layout, replacing any piece already there.
 */
package com.melteto.ipuzzle.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melteto.ipuzzle.R;
import com.melteto.ipuzzle.ui.custom.PuzzlePiece;

import java.util.List;

/**
 * 碎片列表适配器
 */
public class PatchListAdapter extends BaseQuickAdapter<PuzzlePiece, BaseViewHolder> {

    private Context mContext;

    public PatchListAdapter(Context mContext, List<PuzzlePiece> data) {
        super(R.layout.patch_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzlePiece item) {

        RelativeLayout layoutPatchItem = helper.getView(R.id.layout_patch_item);

        // Walks backwards so removing a child does not shift the indexes still to be visited; this
        // drops a piece left behind in a recycled row.
        for (int i = layoutPatchItem.getChildCount() - 1; i >= 0; i--) {
            if (layoutPatchItem.getChildAt(i) instanceof PuzzlePiece) {
                layoutPatchItem.removeViewAt(i);
            }
        }
        // A View can have only one parent, and addView throws if the piece is still attached to an
        // earlier row.
        if (item.getParent() != null) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        layoutPatchItem.addView(item);

    }
}
