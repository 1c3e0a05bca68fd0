/*
 * Presenter that routes each cash-out call to one CashMoneyModelImp built in its constructor.
 * Every method passes its arguments through in the order received and adds itself as the callback.
 * All replies therefore arrive as CashMoneyRet through BasePresenterImp, whichever request
 * produced them.
 */
package com.melteto.ipuzzle.presenter;

import android.content.Context;

import com.melteto.ipuzzle.base.BasePresenterImp;
import com.melteto.ipuzzle.base.IBaseView;
import com.melteto.ipuzzle.bean.CashMoneyRet;
import com.melteto.ipuzzle.model.CashMoneyModelImp;

public class CashMoneyPresenterImp extends BasePresenterImp<IBaseView, CashMoneyRet> implements CashMoneyPresenter
{

    private Context context = null;

    private CashMoneyModelImp cashMoneyModelImp = null;

    public CashMoneyPresenterImp(IBaseView baseView, Context context)
    {
        super(baseView);
        this.context = context;
        cashMoneyModelImp = new CashMoneyModelImp(context);
    }

    @Override
    public void bigSubmitCash(String user_id, String task_id) {
        // Forwards user id and task id unchanged, then this presenter as callback.
        cashMoneyModelImp.bigSubmitCash(user_id, task_id,this);
    }

    @Override
    public void smashCash(String type, String user_id) {
        cashMoneyModelImp.smashCash(type, user_id,this);
    }

    @Override
    public void taskCashMoney(String activity_id)
    {
        // The single string received is forwarded as is, with no lookup or conversion.
        cashMoneyModelImp.taskCashMoney(activity_id, this);

    }

    @Override
    public void rushCashMoney(String type, String user_id) {
        // Both strings go to the model in the order this method receives them.
        cashMoneyModelImp.rushCashMoney(type, user_id,this);
    }

    @Override
    public void downApkCashMoney(String type, String user_id) {
        // Positional pass-through: first argument first, second argument second, then the
        // callback.
        cashMoneyModelImp.downApkCashMoney(type, user_id,this);
    }

    @Override
    public void newTaskDoneCash(String type, String user_id) {
        cashMoneyModelImp.newTaskDoneCash(type, user_id,this);
    }

    @Override
    public void sevenCash(String user_id) {
        // Only the user id is needed for this request.
        cashMoneyModelImp.sevenCash(user_id,this);
    }

    @Override
    public void cashMoney(String activity_id, String user_id, String money, int read_time)
    {
        // read_time stays an int all the way to the model; the other three values are strings.
        cashMoneyModelImp.cashMoney(activity_id, user_id, money, read_time, this);
    }
}
