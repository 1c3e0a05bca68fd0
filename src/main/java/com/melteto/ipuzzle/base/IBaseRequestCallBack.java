/*
 * Callback hooks around one request whose successful result has type T.
 */
package com.melteto.ipuzzle.base;

public interface IBaseRequestCallBack<T> {
    void beforeRequest();
    void requestError(Throwable e);
    void requestSuccess(T t);
    void requestComplete();
}
