/*
 * Image view that holds a puzzle piece's state: its block index, whether it can move, its view
 * size, its x and y coordinates and its image size.
 */
package com.melteto.ipuzzle.ui.custom;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * All fields are public and unchecked; the accessors below only read and write blockIndex, realW
 * and realH.
 */
public class PuzzlePiece extends AppCompatImageView {
    //    可以移动
    public boolean canMove = true;
    //    第几块
    public int blockIndex;
    //    自定义控件的宽
    public int pieceWidth;
    //自定义控件的高
    public int pieceHeight;
    //    x坐标
    public int xCoord;
    //y坐标
    public int yCoord;
    //    图片宽
    public int realW;
    //    图片高
    public int realH;

    public PuzzlePiece(Context context) {
        super(context);
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public int getRealH() {
        return realH;
    }

    public int getRealW() {
        return realW;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setRealH(int realH) {
        this.realH = realH;
    }

    public void setRealW(int realW) {
        this.realW = realW;
    }
}
