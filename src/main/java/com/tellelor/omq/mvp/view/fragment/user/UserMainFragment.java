/*
 * Runs the "mine" tab: a header with the signed-in user's avatar, name and signature, plus a
 * two-page ViewPager with tabs. The header is drawn first from the user cached in UserHelper. It
 * is then refreshed from the network on pull-to-refresh, after the edit screen returns OK, and on
 * UserInfoUpdateEvent. Every NET_USER_INFO reply ends the refresh animation, hides the dialog and
 * redraws the header. mUser is the shared state: it is read from UserHelper on setup, on login
 * events and on update events. Clicks open other screens, or the login screen when no user is
 * signed in. Several paths post UserMainTabEvent with a 1-based page index.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.app.AsynTranscationQueueTask;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.UserInfoUpdateEvent;
import com.tellelor.omq.mvp.event.UserMainTabEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.EditUserInfoActivity;
import com.tellelor.omq.mvp.view.activity.user.SettingActivity;
import com.tellelor.omq.mvp.view.activity.user.cookbook.CreateCookbookActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.MyCouponActivity;
import com.tellelor.omq.mvp.view.activity.user.online.OnlineCoursePurchasedActivity;
import com.tellelor.omq.mvp.view.activity.user.order.UserOrderMainActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.fragment.card.UserCardFragment;
import com.tellelor.omq.mvp.view.fragment.user.cookbook.CookBookFragment;
import com.tellelor.omq.utils.DeviceUtils;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMainFragment extends BaseFragment {
    /**
     * These codes are matched in onActivityResult, so the two must stay distinct.
     */
    private static final int REQUEST_USER_INFO = 0xff01;//请求用户详细信息
    private static final int REQUEST_USER_CREATE_COOKBOOK = 0xff02;//创建菜谱


    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_edit_user)
    TextView mTvEditUser;

    @BindView(R.id.rl_mine_info)
    RelativeLayout mRlMineInfo;

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginOrRegister;

    @BindView(R.id.swipe)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.stl_mine)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.iv_cookbook)
    ImageView mIvCookbook;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private UserPresenter mUserPresenter;

    /**
     * Page 0 is the cookbook list and page 1 is the card list. Pages are counted from 1 in
     * UserMainTabEvent.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MWUser mUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mUserPresenter = new UserPresenter(this, new UserModel());

        //先初始化本地缓存数据用户数据
        mUser = UserHelper.getInstance().getUser();
        mTvTopTitle.setText("我的");
        changeUserStatus(UserHelper.getInstance().isLogin());

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (UserHelper.getInstance().isLogin()) {
                    showLoadingDialog("刷新中，请稍后~");
                    // This refresh ends in onRequestResult once the NET_USER_INFO reply arrives.
                    mUserPresenter.getUserInfo(mUser.getId(),
                            DeviceUtils.getDeviceId(mContext));

                    if (fragments != null && fragments.size() > 0) {
                        // The page index is shifted to 1-based before posting. For example, page 0
                        // posts 1, so the visible page can reload itself along with the header.
                        final int currentIndex = mViewPager.getCurrentItem() + 1;
                        EventBus.getDefault().post(new UserMainTabEvent(currentIndex));
                    }

                } else {
                    // When signed out, no request is sent, and the spinner is stopped here with a
                    // 100 ms delay.
                    if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
                        mRefreshLayout.finishRefresh(100, true);
                    }
                }
            }
        });

        CookBookFragment cookBookFragment = new CookBookFragment();
        fragments.add(cookBookFragment);
        UserCardFragment userCardFragment = new UserCardFragment();
        fragments.add(userCardFragment);
        // A limit equal to the page count keeps both pages alive while the other one is shown, so
        // they can still receive tab events.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragments));

        String[] titles = new String[]{"我的菜单", "美食卡片"};
        // The titles must follow the same order as the fragments list.
        mTabLayout.setViewPager(mViewPager, titles);
    }

    @OnClick({2131362635, 2131362540, 2131363750, 2131363691, 2131362816, 2131362763, 2131362785, 2131362762})
    void onClick(final View view) {
        // Any click, the login button included, goes to the login screen while signed out or while
        // no user is cached. Ids with no case below do nothing.
        if (!UserHelper.getInstance().isLogin() || mUser == null) {
            startActivity(new Intent(mContext, FastLoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.tv_edit_user:
                    Intent intent1 = new Intent(mContext, EditUserInfoActivity.class);
                    intent1.putExtra("uid", mUser.getId());
                    // When the edit screen returns RESULT_OK, onActivityResult requests the
                    // profile again.
                    startActivityForResult(intent1, REQUEST_USER_INFO);

                    break;
                case R.id.iv_setting:
                    Intent intent2 = new Intent(mContext, SettingActivity.class);
                    intent2.putExtra("uid", mUser.getId());
                    startActivity(intent2);
                    break;

                case R.id.iv_cookbook:
                    // A successful result switches to the cookbook page in onActivityResult.
                    startActivityForResult(new Intent(mContext, CreateCookbookActivity.class), REQUEST_USER_CREATE_COOKBOOK);
                    break;
                case R.id.ll_order:
                    startActivity(new Intent(mContext, UserOrderMainActivity.class));
                    break;
                case R.id.ll_course:
                    startActivity(new Intent(mContext, OnlineCoursePurchasedActivity.class));
                    break;
                case R.id.ll_coupon:
                    startActivity(new Intent(mContext, MyCouponActivity.class));
                    break;
                case R.id.tv_login_register:
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                    break;
            }
        }
    }


    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // A real sign-in, meaning online with a nonzero uid, asks the visible page to reload.
        // mUser is re-read in every case before the header is redrawn, because changeUserStatus
        // reads it.
        if (event.isOnLine() && event.getUid() != 0) {
            if (fragments != null && fragments.size() > 0) {
                final int currentIndex = mViewPager.getCurrentItem() + 1;
                EventBus.getDefault().post(new UserMainTabEvent(currentIndex));
            }
        }
        mUser = UserHelper.getInstance().getUser();
        changeUserStatus(UserHelper.getInstance().isLogin());
    }

    @Subscribe
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {//更新用户信息
        // A null cached user means no request is sent. No dialog is shown here, so the
        // hideLoadingDialog call in the reply handler has nothing to close.
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    /**
     * true shows the profile header from mUser and hides the login button. false clears the header
     * and puts back the placeholder avatar.
     */
    private void changeUserStatus(boolean isLogin) {
        if (isLogin) {
            mRlMineInfo.setVisibility(View.VISIBLE);
            mTvEditUser.setVisibility(View.VISIBLE);
            mTvLoginOrRegister.setVisibility(View.GONE);
            //赋值
            mTvName.setText(mUser.getNickname());
            mTvSign.setText(mUser.getUserInfo());
            ImageLoader.loadHead(mContext, mUser.getAvatar(), mIvHead);
        } else {
            mRlMineInfo.setVisibility(View.GONE);
            mTvEditUser.setVisibility(View.GONE);
            mTvLoginOrRegister.setVisibility(View.VISIBLE);
            //清空
            mTvName.setText("");
            mTvSign.setText("");
            mIvHead.setImageResource(R.drawable.placeholder_head);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_CREATE_COOKBOOK:
                    //创建菜谱成功之后，默认跳转到个人菜谱页面
                    EventBus.getDefault().post(new UserMainTabEvent(1));
                    break;
                case REQUEST_USER_INFO:
                    showLoadingDialog();
                    // This is reached only after a click on tv_edit_user, which required a
                    // non-null mUser.
                    mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
                    break;
            }
        }
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // super is not called, so any request code other than NET_USER_INFO is ignored here.
        if (requestCode == RepositoryManager.NET_USER_INFO) {
            // The refresh animation is stopped only when a pull-to-refresh is running. Replies to
            // other requests leave it alone.
            if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh(100, true);
            }
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataUserInfoEntity>() {
                @Override
                public boolean onSuccess(Result<DataUserInfoEntity> result) {
                    MWUser user = result.getData().getUser();
                    // A reply with no user changes nothing but still counts as handled. The header
                    // is drawn from this reply, while mUser keeps the cached copy until the next
                    // login or update event.
                    if (user != null) {
                        AsynTranscationQueueTask.addTranscation(65280, user);
                        ImageLoader.loadHead(mContext, user.getAvatar(), mIvHead);
                        mTvName.setText(user.getNickname());
                        mTvSign.setText(user.getUserInfo());
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // An analytics event is recorded each time the views are updated.
        UM.monitor().onEvent(mContext, UAppConfig.U_EVENT8);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering with EventBus is what delivers LoginSessionEvent and UserInfoUpdateEvent to
        // the @Subscribe methods above.
        return true;
    }
}
