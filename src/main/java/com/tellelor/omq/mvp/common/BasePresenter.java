/*
 * Base presenter for MVP screens that turns repository results into view callbacks. It holds the
 * view weakly and the model directly. Each onResult factory builds an OnResult that looks the view
 * up again on every event and drops the event if the view is gone. Successful results map to
 * RESULT_SUCCESS, and a thrown error is wrapped in a new Result and reported as RESULT_ERROR. The
 * variadic form also hands its extra objects back to the view unchanged.
 */
package com.tellelor.omq.mvp.common;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.tellelor.omq.mvp.model.BaseModel;

import java.lang.ref.WeakReference;

public class BasePresenter<M extends BaseModel> {
    /**
     * Held weakly so a pending request does not keep a closed screen in memory; every callback
     * must check get() for null.
     */
    protected WeakReference<IBaseView> mView;
    protected M mModel;
    public BasePresenter(IBaseView view, M t) {
        mView = new WeakReference<>(view);
        mModel = t;
    }

    // Result codes: 0 = success, 1 = expected error, 2 = unexpected error or re-login
    protected <T> OnResult<T> onResult(final int requestCode) {
        return new OnResult<T>() {
            @Override public void onNext(Result<T> tResult) {
                final IBaseView view = mView.get();
                if (view == null) {
                    return;
                }

                if (tResult.isSuccessful()) {
                    view.onRequestResult(requestCode, RepositoryManager.RESULT_SUCCESS, tResult);
                } else {
                    // Only code -1 counts as a re-login case. It is reported as RESULT_ERROR, the
                    // same status as a thrown error, while any other failure code becomes
                    // RESULT_FAIL.
                    boolean isReLogin = tResult.getCode() == -1;
                    if (isReLogin) {
                        view.onRequestResult(requestCode, RepositoryManager.RESULT_ERROR, tResult);
                    } else {
                        view.onRequestResult(requestCode, RepositoryManager.RESULT_FAIL, tResult);
                    }
                }
            }

            @Override public void onError(Throwable e) {
                final IBaseView view = mView.get();
                if (view == null) {
                    return;
                }
                view.onRequestResult(requestCode, RepositoryManager.RESULT_ERROR, new Result<T>(e));
            }

            @Override public void onCompleted() {

            }
        };
    }

    /**
     * Unlike the single-argument form, this one has no -1 check: every unsuccessful result is
     * reported as RESULT_FAIL. The objs are passed back as given, so the view can tell which call
     * the result belongs to.
     */
    protected <T> OnResult<T> onResult(final int requestCode, final Object... objs) {
        return new OnResult<T>() {
            @Override public void onNext(Result<T> tResult) {
                final IBaseView view = mView.get();
                if (view == null) {
                    return;
                }

                if (tResult.isSuccessful()) {
                    view.onRequestResult(requestCode, RepositoryManager.RESULT_SUCCESS, tResult, objs);
                } else {
                    view.onRequestResult(requestCode, RepositoryManager.RESULT_FAIL, tResult, objs);
                }
            }

            @Override public void onError(Throwable e) {
                final IBaseView view = mView.get();
                if (view == null) {
                    return;
                }
                view.onRequestResult(requestCode, RepositoryManager.RESULT_ERROR, new Result<T>(e), objs);
            }

            @Override public void onCompleted() {

            }
        };
    }

    /**
     * Delegates lifecycle binding to the view so requests can follow the screen's lifecycle.
     */
    public <T> LifecycleTransformer<T> bindToLife() {
        return mView.get().bindToLife();
    }

    /**
     * Observer shape used by both onResult factories; their onCompleted does nothing.
     */
    public interface OnResult<T> {

        void onNext(Result<T> tResult);

        void onError(Throwable e);

        void onCompleted();
    }
}
