package com.tellelor.omq.mvp.view.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cyririo.repository.net.Result;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.FragmentStack;

/**
 * A page of an MWFragmentActivity's fragment stack (so `activity` is one, and pages call its
 * back()). Its title comes from the stack's arguments and is put in the activity's toolbar
 * whenever the page shows.
 */
public abstract class MWPageFragment extends BaseFragment<MWFragmentActivity> {

    /**
     * This page's title; pages pushed from here pass it on as their sub-title.
     */
    protected String mCurrentTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCurrentTitle = args.getString(FragmentStack.EXTRA_TITLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden()) {
            showTitle();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showTitle();
        }
    }

    /**
     * BaseFragment's, taking a raw Result: the pages hand the Result&lt;T&gt; of their generic
     * onRequestResult to a handler of the concrete type.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void handleRequestResult(int state, Result result, OnHandleResult handler) {
        super.handleRequestResult(state, result, handler);
    }

    private void showTitle() {
        FragmentActivity host = getActivity();
        if (mCurrentTitle != null && host instanceof BaseActivity) {
            ((BaseActivity) host).setToolbarTitle(mCurrentTitle);
        }
    }
}
