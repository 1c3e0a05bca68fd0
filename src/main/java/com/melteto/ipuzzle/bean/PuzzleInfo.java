/*
 * Puzzle payload carried inside PuzzleInfoRet, holding the picture as an ImageFile from key pic
 * plus two ints from music_all_num and now_jf.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 拼图对象
 */

public class PuzzleInfo {

    @SerializedName("pic")
    private ImageFile imageFile;
    /**
     * The level is read from key music_all_num, not from a key named like the field, so keep the
     * annotation if the field is renamed.
     */
    @SerializedName("music_all_num")
    private int puzzleLevel;
    @SerializedName("now_jf")
    private int totalScore;

    public ImageFile getImageFile() {
        return imageFile;
    }

    public int getPuzzleLevel() {
        return puzzleLevel;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setImageFile(ImageFile imageFile) {
        this.imageFile = imageFile;
    }

    public void setPuzzleLevel(int puzzleLevel) {
        this.puzzleLevel = puzzleLevel;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }
}
