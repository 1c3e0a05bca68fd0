/*
 * Contract for a risk check identified by a gid and a type string.
 */
package com.melteto.ipuzzle.presenter;

public interface RiskInfoPresenter {
    void riskCheckInfo(String gid,String type);
}
