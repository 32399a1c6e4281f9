package com.tellelor.omq.mvp.common;

import com.cyririo.repository.net.Result;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Contract a screen implements for presenters. It covers loading, empty and network-error states,
 * lifecycle binding, and the onRequestResult callbacks that BasePresenter calls with a request
 * code and a status.
 */
public interface IBaseView {

    <T> LifecycleTransformer<T> bindToLife();

    void showLoading();

    void showNoData();

    void showNetError();

    void hideLoading();

    void showLoadingDialog();

    void showLoadingDialog(String message);

    void hideLoadingDialog();

    void resetNoDataLoading(String noDataTips, int icon);

    <T> void onRequestResult(int requestCode, int status, Result<T> tResult);

    <T> void onRequestResult(int requestCode, int status, Result<T> tResult, Object... objs);

    <T> void handleRequestResult(int resultCode, Result<T> t, OnHandleResult<T> handleResult);
}
