/*
 * Holds three String fields, id, stepSign and userId, mapped from JSON keys of the same names
 * because none carries an annotation, and each is null if its key is absent.
 */
package com.melteto.ipuzzle.bean;

/**
 * 做任务对象
 */

public class TaskStepInfo {

    private String id;
    private String stepSign;
    private String userId;

    public String getId() {
        return id;
    }

    public String getStepSign() {
        return stepSign;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStepSign(String stepSign) {
        this.stepSign = stepSign;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
