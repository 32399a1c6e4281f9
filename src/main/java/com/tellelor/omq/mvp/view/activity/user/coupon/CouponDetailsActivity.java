/*
 * Shows one coupon handed over as a Parcelable extra under "coupon" by launch. The use button
 * shows only for status 1; tapping it on a coupon whose channel is not 1 sends goUseOfflineCoupon
 * with the current user's id. On a NET_COUPON_GO_USE success the screen shows a toast, posts
 * CouponEvent(true, 0) and finishes. MyCouponActivity reacts to that event by querying its list
 * again.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CouponEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠卷详情
 */
public class CouponDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.btn_to_use)
    SuperButton mTvToUse;

    /**
     * Read once in initViews; onUseClick sends its id.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    private MWCoupon mCoupon;

    public static void launch(Context context, MWCoupon coupon) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        // The key "coupon" must match the one read with getParcelableExtra in initViews.
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("优惠券详情");

        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());

        // When the extra is missing, no fields are filled and the views keep their layout
        // defaults.
        mCoupon = getIntent().getParcelableExtra("coupon");
        if (mCoupon != null) {
            int status = mCoupon.getStatus();
            // Status 1 is the only value that shows the use button.
            mTvToUse.setVisibility(status == 1 ? View.VISIBLE : View.GONE);

            // Builds one styled text: "¥ " at size 12, then the amount at size 22 in bold. For
            // example, an amount of 50 shows as "¥ 50".
            mTvValue.setText(Spans.builder()
                    .text("¥ ").size(12)
                    .text(mCoupon.getAmount() + "").size(22).style(TextStyle.BOLD)
                    .build());

            mTvType.setText(mCoupon.getName());
            mTvId.setText(mCoupon.getCoupon_code());
            mCoupon.getStart_time();
            // A null or empty end time shows as permanent validity. Otherwise the text is start
            // and end joined by "-".
            if (TextUtils.isEmpty(mCoupon.getEnd_time())) {
                mTvUseTime.setText("永久有效");
            } else {
                mTvUseTime.setText(mCoupon.getStart_time() + "-" + mCoupon.getEnd_time());
            }
            mTvRule.setText(mCoupon.getRule());

            mTvRange.setText(mCoupon.getRange());
            mTvLimit.setText(mCoupon.getLimit());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.btn_to_use)
    void onUseClick() {

        // Coupons on channel 1 do nothing on tap. Any other channel shows the loading dialog and
        // sends the request that comes back as NET_COUPON_GO_USE.
        if (mCoupon.getChannel() != 1) {
            showLoadingDialog("请稍后~");
            mUserPresenter.goUseOfflineCoupon(mUser.getId(), mCoupon.getId());
        }
    }

    @Override
    public <T> void onRequestResult(int requestId, int code, final Result<T> result) {
        // Only request id NET_COUPON_GO_USE is handled here. The dialog is hidden before the
        // result is checked, so it also closes on failure.
        if (requestId == RepositoryManager.NET_COUPON_GO_USE) {

            hideLoadingDialog();
            handleRequestResult(code, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    Toast.makeText(CouponDetailsActivity.this, "预约成功，24小时内客服会和您联系!", Toast.LENGTH_SHORT).show();

                    // isRefresh is true and the channel is 0, so MyCouponActivity's subscriber
                    // queries the list again for channel 0, the same channel as its "all coupons"
                    // menu entry.
                    EventBus.getDefault().post(new CouponEvent(true, 0));
                    finish();

                    return true;
                }
            });
        }
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }
}
