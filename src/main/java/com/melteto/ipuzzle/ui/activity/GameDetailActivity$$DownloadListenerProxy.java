/*
 * Forwards Aria download-task lifecycle events to a GameDetailActivity, calling one activity
 * method per event.
 */
package com.melteto.ipuzzle.ui.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class GameDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  /**
   * Set only through setListener, and every callback dereferences it, so setListener must run
   * before any event arrives.
   */
  private GameDetailActivity obj;

  @Override
  public void setListener(Object proxy) {
    obj = (GameDetailActivity) proxy;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
        // Only the task reaches the activity; the exception is not passed on.
        obj.taskFail(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
        obj.taskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
        obj.running(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
        obj.apkStart(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
        obj.taskStop(task);
  }
}
