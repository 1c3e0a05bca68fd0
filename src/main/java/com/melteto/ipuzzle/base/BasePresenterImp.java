/*
 * Base presenter that serves as its model's request callback and passes each step to the view:
 * beforeRequest shows progress, requestSuccess and requestError hand over the result or the error,
 * and requestComplete hides progress.
 */
package com.melteto.ipuzzle.base;

/**
 * Presenter 基类: hands each step of a request on to its view.
 */
public class BasePresenterImp<V extends IBaseView, T> implements IBaseRequestCallBack<T> {

    private V iBaseView;

    public BasePresenterImp(V view) {
        this.iBaseView = view;
    }

    @Override
    public void beforeRequest() {
        iBaseView.showProgress();
    }

    @Override
    public void requestError(Throwable e) {
        iBaseView.loadDataError(e);
    }

    @Override
    public void requestComplete() {
        iBaseView.dismissProgress();
    }

    @Override
    public void requestSuccess(T callBack) {
        iBaseView.loadDataSuccess(callBack);
    }
}
