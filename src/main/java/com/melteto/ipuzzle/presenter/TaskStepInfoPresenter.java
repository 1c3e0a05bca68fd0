/*
 * Contract for sending a signed step record for a user's task.
 */
package com.melteto.ipuzzle.presenter;

public interface TaskStepInfoPresenter {
    void addStepSign(String userId, String taskId, String sign);
}
