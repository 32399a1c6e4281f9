/*
 * Shows a list of VIP privileges as a horizontal tab strip above a swipeable pager of detail
 * cards, with an "n/total" page counter kept in step with both. Callers start it through launch,
 * which puts a parcelable privilege list and a starting index into the intent. initViews reads
 * both back and builds the two adapters over that same list. A page change in the pager scrolls
 * and highlights the matching tab and updates the counter, while a tab tap comes back through
 * onSelectVipPrivilege and moves the pager, so the highlight always follows the pager's current
 * page.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.entity.MWVip;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.PrivilegePagerAdapter;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.PrivilegeRvAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.ScaleTransformer;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权页
 */

public class VipPrivilegeActivity extends BaseActivity implements PrivilegeRvAdapter.VipPrivilegeSelectListener {

    @BindView(R.id.rv_privilege)
    RecyclerView mRvPrivilege;

    @BindView(R.id.vp_privilege)
    ViewPager mVpPrivilege;

    @BindView(R.id.tv_page)
    TextView mTvPage;

    /**
     * Intent extra keys written by launch and read back in initViews; the two sides must use the
     * same constants.
     */
    private static String PRIVILEGES = "privileges";

    private static String PRIVILEGES_POSTION = "privileges_position";

    private List<MWVip.Privilege> mPrivilegeLists;

    private PrivilegeRvAdapter mPrivilegeRvAdapter;

    private PrivilegePagerAdapter mPrivilegeVpAdapter;

    private int selectPosition;

    /**
     * position is the zero-based index of the page shown first, e.g. 2 with five privileges opens
     * on the third card and the counter reads "3/5".
     */
    public static void launch(Context context,ArrayList<MWVip.Privilege> privileges,int position){
        Intent intent = new Intent(context, VipPrivilegeActivity.class);
        intent.putParcelableArrayListExtra(PRIVILEGES, privileges);
        intent.putExtra(PRIVILEGES_POSTION,position);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vip_privilege;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("会员特权");
        // The same list instance backs the tab adapter, the pager adapter and the counter's total,
        // so their indexes line up one to one.
        mPrivilegeLists = getIntent().getParcelableArrayListExtra(PRIVILEGES);
        selectPosition = getIntent().getIntExtra(PRIVILEGES_POSTION, 0);
        mTvPage.setText((selectPosition+1)+"/"+mPrivilegeLists.size());
        mPrivilegeRvAdapter = new PrivilegeRvAdapter(this);
        mPrivilegeVpAdapter = new PrivilegePagerAdapter(this, mPrivilegeLists);
        mVpPrivilege.setAdapter(mPrivilegeVpAdapter);
        // The offscreen limit equals the list size, so each page stays alive once created instead
        // of being destroyed and re-inflated when it scrolls away.
        mVpPrivilege.setOffscreenPageLimit(mPrivilegeLists.size());
        mVpPrivilege.setPageMargin(ScreenUtil.dp2px(this, 10));
        mVpPrivilege.setPageTransformer(false, new ScaleTransformer());
        RecyclerViewHelper.initRecyclerViewSpaceH(this, mRvPrivilege, mPrivilegeRvAdapter, 0);
        mPrivilegeRvAdapter.setNewData(mPrivilegeLists);

        // The listener is registered before setCurrentItem below so that the initial jump to a
        // non-zero page already runs onPageSelected.
        mVpPrivilege.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change scrolls the tab strip and moves its highlight to the same index.
                mRvPrivilege.smoothScrollToPosition(position);
                mPrivilegeRvAdapter.setClickPosition(position);
                mTvPage.setText((position+1)+"/"+mPrivilegeLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not call onPageSelected when setCurrentItem targets the page it is
        // already on, so index 0 never reaches the listener and its tab is highlighted by hand
        // here.
        if(selectPosition ==0){
            mPrivilegeRvAdapter.setClickPosition(0);
        }
        mVpPrivilege.setCurrentItem(selectPosition);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onSelectVipPrivilege(int position) {
        // A tab tap moves the pager, which fires onPageSelected; that call sets the same click
        // position again and refreshes the counter.
        mVpPrivilege.setCurrentItem(position);
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_white;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.color_2b1912;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
