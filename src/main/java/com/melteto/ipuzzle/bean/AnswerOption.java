/*
 * One answer choice: a numeric key and its text, read from the title key, plus three flags for
 * selection, right and wrong. The flags have no @SerializedName, so they are read only from JSON
 * keys with the same names and otherwise start false. Callers set them through the setters, and
 * setting one flag leaves the other two unchanged.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

public class AnswerOption {

    private int key;

    @SerializedName("title")
    private String optionDesc;

    private boolean isSelected;

    private boolean isRight;

    private boolean isError;

    public int getKey() {
        return key;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
