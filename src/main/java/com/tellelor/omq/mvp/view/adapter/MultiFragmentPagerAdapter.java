/*
 * Feeds a FragmentStatePagerAdapter from a list of data items and hands the creation of each
 * page's fragment and title to a FragmentCreator. setDataList swaps the list and notifies the
 * pager. Because getItemPosition reports every page as gone, the pager then rebuilds its pages
 * through getItem from the new list.
 */
package com.tellelor.omq.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 *  使用FragmentStatePagerAdapter的适配器
 * @param <E> 数据类型
 * @param <F> Fragment类型
 */
public class MultiFragmentPagerAdapter<E,F extends Fragment> extends FragmentStatePagerAdapter {

    public MultiFragmentPagerAdapter(FragmentManager fm,FragmentCreator<E,F> creator) {
        super(fm);
        mCreator = creator;
    }

    private final FragmentCreator<E,F> mCreator;
    /**
     * Stays null until setDataList is called, and getCount reports zero pages until then.
     */
    private List<E> mDataList = null;

    public List<E> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list appear only after another
     * notification.
     */
    public void setDataList(List<E> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager when a page must be created, and passes both the item and its
        // position to the creator.
        return mCreator.create(mDataList.get(position),position);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt from the current list after each notification.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCreator.getTitle(mDataList.get(position));
    }

    /**
     * Fragment及Title创建器
     * @param <E> 数据类型
     * @param <F> Fragment类型
     */
    public interface FragmentCreator<E,F> {

        F create(E data, int position);

        String getTitle(E data);
    }
}
