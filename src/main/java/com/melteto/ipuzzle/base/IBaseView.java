/*
 * View-side hooks to show or hide progress and to report a failed or successful load of T.
 */
package com.melteto.ipuzzle.base;

public interface IBaseView<T> {

    void showProgress();

    void dismissProgress();

    void loadDataError(Throwable throwable);

    void loadDataSuccess(T t);
}
