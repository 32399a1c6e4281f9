/*
 * Sends a sign string to mMWService.payOrderWithSign and delivers the MWOrder through the caller's
 * OnResult.
 */
package com.tellelor.omq.mvp.model;

import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.net.Result;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.mvp.common.BasePresenter.OnResult;

public class PayModel extends BaseModel {

    /**
     * sign is forwarded as given; it is neither built nor checked here.
     */
    public void payOrderWithSign(String sign, OnResult<MWOrder> result, LifecycleTransformer<Result<MWOrder>> lifecycleTransformer) {
        mMWService.payOrderWithSign(sign)
                .compose(getCommonTransformer(lifecycleTransformer))
                .subscribe(getObserver(result));
    }
}
