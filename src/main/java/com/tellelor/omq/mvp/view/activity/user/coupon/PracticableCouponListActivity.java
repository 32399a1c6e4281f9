/*
 * Lists the current user's usable coupons for a keyword and sid from the launching intent, and
 * returns the chosen coupon to the caller. Loading takes two steps: the channel query picks a
 * channel id whose keyword contains the intent keyword, and its success requests page 1 of the
 * coupon list for that channel. Refresh and load-more send the list query again through the same
 * presenter. Both kinds of response arrive in onRequestResult, sorted by request tag. Tapping a
 * row or its use button finishes with RESULT_OK and puts the coupon under the extra key
 * "CouponResultKey".
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataCouponChannelPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.coupon.adapter.CouponAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

public class PracticableCouponListActivity extends BaseActivity {

    /**
     * Intent extra key for the keyword that is matched against channel keywords and passed to each
     * list query.
     */
    public static final String KEYWORD = "keyword";

    /**
     * Intent extra key for an int that is passed unchanged to every list query; it defaults to 0
     * when absent.
     */
    public static final String SID = "sid";
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWCoupon, BaseViewHolder, CouponAdapter> mRecycleManager;
    private String mKeyword;
    private int mSid;
    /**
     * Stays 0, the int default, until a channel response matches the keyword. Refresh and
     * load-more read it, so they use whatever the last channel response set.
     */
    private int mCurrentCouponChannelId;

    private UserPresenter mUserPresenter;

    private MWUser mUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_practicable_coupon_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("可用优惠券");
        // With no logged-in user or an empty keyword, initContentView never runs, so the presenter
        // and list manager stay null and the screen stays empty.
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            mKeyword = getIntent().getStringExtra(PracticableCouponListActivity.KEYWORD);
            mSid = getIntent().getIntExtra(PracticableCouponListActivity.SID, 0);

            if (!TextUtils.isEmpty(mKeyword)) {
                initContentView();
            }
        }
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Queries run in order: first the channel request (tag NET_COUPON_CHANNEL), whose success
     * starts the first coupon page request (tag NET_COUPON_LIST).
     */
    private void initContentView() {
        mUserPresenter = new UserPresenter(this, new UserModel());

        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycleManager.initRecyclerViewSpaceV(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCoupon, BaseViewHolder, CouponAdapter>() {
            @Override
            public CouponAdapter create(List<MWCoupon> data) {
                return new CouponAdapter(data);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh asks for page 1 again, and load-more asks for the page number that
                // increasePages() returns; every other argument is the same.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryCouponList(mUser.getId(), mCurrentCouponChannelId, 1, 1, mKeyword, mSid);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCouponList(mUser.getId(), mCurrentCouponChannelId, 1, mRecycleManager.increasePages(), mKeyword, mSid);
            }
        });

        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MWCoupon item = mRecycleManager.getData(position);
                switch (view.getId()) {
                    // The use button returns the coupon exactly as a whole-row tap does, while
                    // tv_use opens the coupon's details and leaves this screen open.
                    case R.id.btn_to_use:
                        Intent intent = new Intent();
                        intent.putExtra("CouponResultKey", item);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.tv_use:
                        CouponDetailsActivity.launch(PracticableCouponListActivity.this, item);
                        break;
                }
            }
        });

        // A tap anywhere on the row returns the coupon whatever its status, even though the
        // adapter only shows the use button for status 1.
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final MWCoupon item = mRecycleManager.getData(position);
                Intent intent = new Intent();
                intent.putExtra("CouponResultKey", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The dialog stays up across both requests: it is hidden on a channel failure or error, or
        // when any coupon-list response arrives.
        showLoadingDialog("查询中,请稍后~");
        // 获取优惠券分类id
        mUserPresenter.queryCouponChannel();
    }

    @Override
    public <T> void onRequestResult(int requestTag, int code, Result<T> result) {

        switch (requestTag) {
            case RepositoryManager.NET_COUPON_CHANNEL:
                handleRequestResult(code, result, new OnHandleResult<DataCouponChannelPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataCouponChannelPageEntity> result) {
                        List<MWCoupon.CouponChannel> data = result.getData().getCouponChannels();

                        // Every channel is checked, so if several keywords contain mKeyword the
                        // last one wins; for example, matches with ids 3 then 7 leave 7. Null
                        // entries are skipped.
                        for (MWCoupon.CouponChannel t : data) {
                            if (t != null) {
                                if (t.getKeyword().contains(mKeyword)) {
                                    mCurrentCouponChannelId = t.getId();
                                }
                            }
                        }
                        // The list query is sent even when no channel matched, and then it uses
                        // channel id 0.
                        mUserPresenter.queryCouponList(mUser.getId(), mCurrentCouponChannelId, 1, 1, mKeyword, mSid);
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        hideLoadingDialog();
                        return super.onFail(code, msg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        hideLoadingDialog();
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_COUPON_LIST:
                // Hidden before the result is handled, so success, failure and error all close the
                // dialog opened in initContentView.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataCouponPageEntity>() {

                    @Override
                    public boolean onSuccess(Result<DataCouponPageEntity> result) {
                        final List<MWCoupon> listRes = result.getData().getCoupons();

                        // A null or empty page is reported as no data rather than as data.
                        if (listRes != null && listRes.size() > 0) {
                            mRecycleManager.onDataLoadFinish(listRes, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }

                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 is treated as an empty result and returns true. Any other
                        // failure code marks the load as failed and returns false without calling
                        // the base handler.
                        if (code == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        }

                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // A thrown error marks the load as failed before the base handler
                        // processes it.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });

                break;
        }
    }
}
