/*
 * Pages through a fixed array of fragments supplied in one call, with optional titles. Titles come
 * either from a matching titles array or from fragments that implement PageTitle.
 */
package com.tellelor.omq.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FixedFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Null until setFragmentList runs; getCount then reports 0, so the pager never asks for an
     * item.
     */
    private Fragment[] mFragments = null;
    private String[] mTitles = null;

    public FixedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 使用可变参数，编译器会自动组装为数组
     */
    public void setFragmentList(Fragment... fragmentList) {
        mFragments = fragmentList;
        // Tells the pager that the count and items changed.
        notifyDataSetChanged();
    }

    public void setTitles(String... titles) {
        // Does not notify the pager; the titles are consulted only on the next title request.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when their count equals the page count. For example, 3 fragments
        // with 2 titles fall back to PageTitle, or to "" when a fragment does not implement it.
        if (mTitles != null && (mTitles.length == getCount())) {
            return mTitles[position];
        }
        Fragment fragment = mFragments[position];
        if (fragment instanceof PageTitle) {
            return ((PageTitle) fragment).getPageTitle();
        }
        return "";
    }

    public interface PageTitle {
        CharSequence getPageTitle();
    }
}
