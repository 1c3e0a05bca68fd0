/*
 * One question served for the question game, as Gson deserializes it. Most fields map from JSON
 * keys that share their names, while questionType, task_id and tipsPic come from snake_case keys.
 * The content field is a string array read from key content.
 */
package com.melteto.ipuzzle.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 玩问题游戏时问题对象
 */

public class QuestionInfo {

    private String answer;
    private int id;
    /**
     * Read from snake_case key question_type, and a missing key leaves it at 0.
     */
    @SerializedName("question_type")
    private int questionType;
    private int sort;
    /**
     * The annotation repeats the field name, so it does not change today's mapping and only pins
     * the key if the field is renamed.
     */
    @SerializedName("task_id")
    private int task_id;
    private String tips;
    /**
     * Read from tips_pic, and left null if the key is absent.
     */
    @SerializedName("tips_pic")
    private String tipsPic;
    private String title;
    /**
     * Null when the JSON has no content key, and the getter returns this same array, so callers
     * that modify it change this object.
     */
    private String[] content;

    public String getAnswer() {
        return answer;
    }

    public String[] getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public int getSort() {
        return sort;
    }

    public int getTask_id() {
        return task_id;
    }

    public String getTips() {
        return tips;
    }

    public String getTipsPic() {
        return tipsPic;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsPic(String tipsPic) {
        this.tipsPic = tipsPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
