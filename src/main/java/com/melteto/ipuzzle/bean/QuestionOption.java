/*
 * Pairs an option's description text with a selected flag that the setter toggles, and has no
 * serialization annotations.
 */
package com.melteto.ipuzzle.bean;

/**
 * 问题选项对象
 */

public class QuestionOption {

    private String optionDesc;  //选项描述
    private boolean isSelected;  //是否被选中

    public String getOptionDesc() {
        return optionDesc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    /**
     * The boolean field is named isSelected, so the accessor pair is isSelected and setSelected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
