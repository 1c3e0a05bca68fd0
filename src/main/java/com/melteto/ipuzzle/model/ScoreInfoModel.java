/*
 * One request sending user_id and an int jf, with its T result given to the callback.
 */
package com.melteto.ipuzzle.model;

import com.melteto.ipuzzle.base.IBaseRequestCallBack;

public interface ScoreInfoModel<T> {


    void addScore(String user_id,int jf, IBaseRequestCallBack<T> callBack);



}
