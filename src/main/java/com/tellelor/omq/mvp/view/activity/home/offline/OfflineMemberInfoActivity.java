/*
 * Shows the stored user's merchant membership: name, avatar, shop and balance. initViews creates
 * the presenter, shows the loading view, prepares the empty-state message and image, then queries
 * member info for the user id. onRequestResult handles the NET_OFFLINE_MEMBER_INFO reply. On
 * success it hides loading and fills the four views. On failure or error it switches to the
 * prepared no-data view, which tells the user they are not yet a member, and then passes on to the
 * default handling.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWReservationMemberInfo;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tortenix.spanbuilder.Spans;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人会员信息页，商家信息页
 */
public class OfflineMemberInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_shop)
    TextView mTvShop;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    private UserPresenter mUserPresenter;
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_member_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("个人商家信息");
        mUserPresenter = new UserPresenter(this, new UserModel());
        MWUser user = UserHelper.getInstance().getUser();
        // 0 is used when no user is stored, and the query is still sent with it.
        mUid = user != null ? user.getId() : 0;
        // The loading view covers the empty fields until the reply arrives.
        showLoading();
        // Set up before the query, so showNoData in onFail or onError already has this two-part
        // message (a grey notice, then a red tip) and its image.
        resetNoDataLoading(Spans.builder()
                .text("对不起，您还不是商家会员！\n\n")
                .color(ContextCompat.getColor(MWApplication.getAppInstance(), R.color.color_666))
                .text("*温馨提示！购买商家课程可立即成为该商家会员")
                .color(ContextCompat.getColor(MWApplication.getAppInstance(), R.color.color_red_de0041))
                .build()
                .toString(), R.drawable.bg_empty_reservation_memberinfo);
        mUserPresenter.queryGoodsMemberInfoWithUid(mUid);
    }

    @Override
    public <T> void onRequestResult(int requestType, int resultCode, Result<T> result) {
        switch (requestType) {
            case RepositoryManager.NET_OFFLINE_MEMBER_INFO:
                handleRequestResult(resultCode, result, new OnHandleResult<MWReservationMemberInfo>(){
                    @Override
                    public boolean onSuccess(Result<MWReservationMemberInfo> result) {
                        hideLoading();
                        // Only the success path fills the views, so the fields stay hidden behind
                        // loading or no-data otherwise.
                        MWReservationMemberInfo reservationMemberInfo = result.getData();
                        ImageLoader.loadHead(OfflineMemberInfoActivity.this, reservationMemberInfo.getAvatar(), mIvHead);
                        // Prefixes the balance's string form with "¥."; for example, a balance of
                        // 12.5 shows as "¥.12.5".
                        mTvBalance.setText("¥." + reservationMemberInfo.getBalance());
                        mTvName.setText(reservationMemberInfo.getUser_name());
                        mTvShop.setText(reservationMemberInfo.getShop_name());
                        return true;
                    }

                    @Override
                    public boolean onFail(int resultCode, String resultMsg) {
                        // The no-data view is shown first, then the default failure handling runs
                        // and its return value is passed on.
                        showNoData();
                        return super.onFail(resultCode, resultMsg);
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        showNoData();
                        return super.onError(e);
                    }
                });
                break;
            // Replies to any other request are ignored.
            default:
                break;
        }
    }

    /**
     * The data is loaded once in initViews, so there is nothing to do here.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
