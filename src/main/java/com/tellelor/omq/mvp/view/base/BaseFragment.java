/*
 * Base fragment that inflates its layout once, binds views with ButterKnife, and gives subclasses
 * shared loading, empty and error displays plus request result handling. The view lifecycle drives
 * it in order: onCreateView inflates or reuses mRootView and binds it, and onViewCreated calls
 * initView and registers with EventBus if the subclass asks. Either onActivityCreated or the first
 * visible setUserVisibleHint triggers updateViews, and onDestroyView tears everything down.
 * Network results reach onRequestResult, which subclasses override and usually route through
 * handleRequestResult.
 */
package com.tellelor.omq.mvp.view.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.net.Result;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.IBaseView;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.view.wiget.EmptyLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<K extends Activity> extends RxFragment implements IBaseView, EmptyLayout.OnRetryListener {

    protected View mRootView;

    /**
     * view的上下文
     */
    protected Context mContext;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    private Unbinder mUnbinder;

    private MStatusDialog mStatusDialog;
    /**
     * loading对话框
     */
    protected Dialog mLoadingDialog = null;

    /**
     * Guards the first load: whichever of onActivityCreated or setUserVisibleHint runs the load
     * first sets it, so the initial updateViews happens only once.
     */
    private boolean mIsMulti = false;

    /**
     * True only between onCreateView and onDestroyView, while the bound view fields are valid.
     */
    protected boolean isBinded = false;

    /**
     * True when the view was created from a saved state bundle.
     */
    protected boolean isRestored = false;

    protected K activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unchecked cast: K must match the hosting activity's real type, or a ClassCastException
        // appears later where activity is used as K.
        activity = (K) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        activity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * fragment对应的布局layout id
     *
     * @return layoutId
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化view
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView survives onDestroyView, so a fragment coming back from the back stack reuses
        // it instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
        } else {
            // A reused view may still sit in its old container, and a view can have only one
            // parent, so adding it again would throw without this removal.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Binding runs on every view creation because onDestroyView unbinds the fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        isBinded = true;
        isRestored = savedInstanceState != null;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when created; setting mIsMulti stops
        // setUserVisibleHint from starting the same load again.
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            updateViews(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before the view exists or after it is unbound are ignored. Once mIsMulti is
        // set, every later call, visible or not, goes to onUserInvisible.
        if (mRootView != null && isBinded) {
            if (isVisibleToUser && !mIsMulti) {
                onUserVisible();
                mIsMulti = true;
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 页面不可见的时候调用
     */
    protected void onUserInvisible() {
    }

    /**
     * 用户可见的时候的调用
     */
    protected void onUserVisible() {
        updateViews(false);
    }

    @Override
    public void onDestroyView() {
        // Dialogs and the empty layout are hidden before the views are unbound, while mEmptyLayout
        // is still set.
        hideLoadingDialog();
        hideLoading();
        super.onDestroyView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        isBinded = false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected abstract void updateViews(boolean isRefresh);

    /**
     * 显示加载
     */
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    /**
     * 重设 无数据异常图标
     */
    public void resetNoDataLoading(String msg, int resId) {
        if (mEmptyLayout != null) {
            Drawable noDataDrawable = ContextCompat.getDrawable(mContext, resId);
            noDataDrawable.setBounds(0, 0, noDataDrawable.getIntrinsicWidth(), noDataDrawable.getIntrinsicHeight());
            mEmptyLayout.setNoDataIcon(noDataDrawable);
            mEmptyLayout.setNoDataMessage(msg);
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    /**
     * 显示无数据
     */
    public void showNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(3);
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 显示网络错误
     */
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each call makes a new dialog and replaces mStatusDialog, so hideLoadingDialog dismisses
        // only the latest one.
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show("加载中", getResources().getDrawable(R.drawable.loading_xz), 1000);
    }

    @Override
    public void showLoadingDialog(String msg) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(msg, getResources().getDrawable(R.drawable.loading_xz), 1000);
    }

    @Override
    public void hideLoadingDialog() {
        // Dismisses both the global MProgressDialog and this fragment's status dialog, whichever
        // is showing.
        MProgressDialog.dismissProgress();
        if (mStatusDialog != null) {
            mStatusDialog.dismiss();
        }
    }

    @Override
    public void onRetry() {
        // Retry from the no data or network error view reruns the first load path.
        updateViews(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Ties a stream to this fragment through RxFragment, so it ends at the matching lifecycle
        // event.
        return bindToLifecycle();
    }

    @Override
    public <T> void onRequestResult(int requestId, int what, Result<T> response) {

    }

    @Override
    public <T> void onRequestResult(int requestId, int what, Result<T> response, Object... args) {

    }


    @Override
    public void handleRequestResult(int state, Result result, OnHandleResult handler) {
        // Dispatches on the RepositoryManager state. Each handler callback returns true when it
        // has fully handled the case; false lets this method show a default Toast.
        switch (state) {
            case RepositoryManager.RESULT_SUCCESS:
                handler.onSuccess(result);
                break;
            case RepositoryManager.RESULT_FAIL:
                // Example: a handler returning false for code 404 leads to a Toast with
                // result.getMsg(), while for code 201 nothing is shown.
                if (!handler.onFail(result.getCode(), result.getMsg())) {
                    // 201 is handled silently
                    if (result.getCode() == 201) {
                        return;
                    }
                    Toast.makeText(getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case RepositoryManager.RESULT_ERROR:
                if (!handler.onError(result.getThrowable())) {
                    Toast.makeText(getContext(), "网络异常~", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    public void dismissLoadingDialog() {
        MProgressDialog.dismissProgress();
        if (mStatusDialog != null) {
            mStatusDialog.dismiss();
        }
    }

    public void showProgressSuccess(String msg) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(msg, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), 1000);
    }

    public void showProgressError(String msg) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(msg, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), 1000);
    }
}
