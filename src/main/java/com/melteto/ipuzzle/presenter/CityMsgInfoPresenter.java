/*
 * Declares a paged request for city message data.
 */
package com.melteto.ipuzzle.presenter;

public interface CityMsgInfoPresenter
{

    void cityMsgDataList(String type, int cat, int page);


}
