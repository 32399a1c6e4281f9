/*
 * Hands a payment-order request string from the view to PayModel.payOrderWithSign with a handler
 * keyed by a RepositoryManager code. The class keeps no state, and its RxBus methods do nothing.
 */
package com.tellelor.omq.mvp.presenter;

import com.cyririo.repository.RepositoryManager;
import com.tellelor.omq.mvp.common.BasePresenter;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.IRxBusPresenter;
import com.tellelor.omq.mvp.model.PayModel;

import io.reactivex.functions.Consumer;

public class PayPresenter extends BasePresenter<PayModel> implements IRxBusPresenter {
    public PayPresenter(IBaseView iBaseView, PayModel payModel) {
        super(iBaseView, payModel);
    }

    public void requestUnifiedOrder(String req) {
        // req is handed to payOrderWithSign as it stands. The reply comes back under code
        // NET_PAY_UNIFIED_ORDER.
        mModel.payOrderWithSign(req, onResult(RepositoryManager.NET_PAY_UNIFIED_ORDER), bindToLife());
    }


    /**
     * Empty body, so the action is never stored or run.
     */
    @Override
    public <T> void registerRxBus(Class<T> eventType, Consumer<T> action) {
    }

    @Override
    public void unregisterRxBus() {

    }

}
