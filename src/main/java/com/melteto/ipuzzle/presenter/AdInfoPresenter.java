/*
 * Declares the request that loads ad info for one ad position.
 */
package com.melteto.ipuzzle.presenter;

public interface AdInfoPresenter
{

    void initAdInfo(String user_id, String position_id, String code, String adkey, String type, String ad_from);


}
