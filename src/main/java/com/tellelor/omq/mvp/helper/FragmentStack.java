package com.tellelor.omq.mvp.helper;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellelor.omq.mvp.view.base.BaseFragment;

/**
 * A stack of fragments in one container of an activity: a push hides the fragment on top and adds
 * the new one over it, a pop goes back to the one below. It is kept in the FragmentManager's back
 * stack, so it survives the activity being re-created.
 */
public class FragmentStack {

    /**
     * Argument keys of a pushed fragment: its title, and the title of the fragment below it.
     */
    public static final String EXTRA_TITLE = "fragment_stack_title";
    public static final String EXTRA_SUB_TITLE = "fragment_stack_sub_title";

    private final FragmentManager mFragmentManager;
    private final int mContainerId;

    public FragmentStack(FragmentManager fragmentManager, @IdRes int containerId) {
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    public void pushWithTitle(Class<? extends BaseFragment<? extends FragmentActivity>> clazz, String title,
                              String subTitle, boolean horizontal) {
        pushWithExtraAndTitle(clazz, null, title, subTitle, horizontal);
    }

    /**
     * Creates the fragment with `extra` plus the titles as its arguments and puts it on top.
     * `horizontal` slides it in sideways.
     */
    public void pushWithExtraAndTitle(Class<? extends BaseFragment<? extends FragmentActivity>> clazz, Bundle extra,
                                      String title, String subTitle, boolean horizontal) {
        Fragment fragment;
        try {
            fragment = clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
        Bundle args = extra == null ? new Bundle() : new Bundle(extra);
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_SUB_TITLE, subTitle);
        fragment.setArguments(args);

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (horizontal) {
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        Fragment current = getCurrentFragment();
        if (current != null) {
            transaction.hide(current);
        }
        transaction.add(mContainerId, fragment, clazz.getName())
                .addToBackStack(clazz.getName())
                .commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    /**
     * Removes the fragment on top and shows the one below it.
     */
    public void pop() {
        if (stackCount() > 0) {
            mFragmentManager.popBackStackImmediate();
        }
    }

    public int stackCount() {
        return mFragmentManager.getBackStackEntryCount();
    }

    /**
     * The fragment on top, or null when the stack is empty.
     */
    public Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentById(mContainerId);
    }
}
