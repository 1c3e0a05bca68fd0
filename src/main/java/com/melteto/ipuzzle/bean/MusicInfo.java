/*
 * One question of a music quiz. Gson maps question to name, option to options, right_key to
 * rightKey, and jl_pop_show and zd_pop_show to int flags, while id, file and sort use their own
 * names. rightKey is an int position within options, so callers should keep it inside the list's
 * size before indexing.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 音乐信息列表
 */

public class MusicInfo {

    private int id;

    private String file; //音乐地址

    @SerializedName(value = "jl_pop_show")
    private int jlPopShow; //是否显示激励广告

    @SerializedName(value = "right_key")
    private int rightKey; //正确答案的位置

    /**
     * The field is called name, but the key is question and it carries the question text.
     */
    @SerializedName(value = "question")
    private String name; //题目的内容

    @SerializedName(value = "option")
    private List<AnswerOption> options; //可选答案集合

    /**
     * Read from key zd_pop_show as an int; an absent key leaves 0.
     */
    @SerializedName(value = "zd_pop_show")
    private int smashIsShow;

    /**
     * Read from key sort; nothing here reorders entries by it.
     */
    private int sort;

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public int getJlPopShow() {
        return jlPopShow;
    }

    public String getName() {
        return name;
    }

    public List<AnswerOption> getOptions() {
        return options;
    }

    public int getRightKey() {
        return rightKey;
    }

    public int getSmashIsShow() {
        return smashIsShow;
    }

    public int getSort() {
        return sort;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJlPopShow(int jlPopShow) {
        this.jlPopShow = jlPopShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptions(List<AnswerOption> options) {
        this.options = options;
    }

    public void setRightKey(int rightKey) {
        this.rightKey = rightKey;
    }

    public void setSmashIsShow(int smashIsShow) {
        this.smashIsShow = smashIsShow;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
