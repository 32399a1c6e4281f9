/*
 * Displays the profile of the user whose id arrives in the launch intent, and lets the viewer
 * follow or unfollow that user. initViews sets up a two-tab pager of profile and works fragments,
 * then asks UserPresenter for the user's info. The answer comes back through onRequestResult under
 * NET_USER_INFO_BY_UID and fills the header. The follow button's label text is the only record of
 * follow state: the info response and both follow responses write it, and onClick reads it to
 * choose between following and unfollowing.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataShortVideoEntity;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.UserInfoFragment;
import com.tellelor.omq.mvp.view.fragment.user.UserVideoFragment;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserCenterActivity extends BaseActivity {
    @BindView(R.id.stl_taste) SlidingTabLayout mTabLayout;
    @BindView(R.id.vp) ViewPager mViewPager;
    @BindView(R.id.iv_user) CircleImageView mIvHead;
    @BindView(R.id.tv_nike_name) TextView mTvNickName;
    @BindView(R.id.tv_sex) TextView mTvSex;
    @BindView(R.id.tv_class) TextView mTvClass;
    @BindView(R.id.tv_focus) TextView mTvFocus;
    @BindView(R.id.tv_focus_num) TextView mTvFocusNum;
    @BindView(R.id.tv_prise_num) TextView mTvPriseNum;
    @BindView(R.id.tv_fans_num) TextView mTvFansNum;

    private int mUid;
    private int mOwnId;
    private UserPresenter mUserPresenter;

    /**
     * Time in milliseconds of the last accepted follow tap; taps within 1000 ms of it are ignored,
     * so repeated taps cannot send a second request before the label changes.
     */
    private long mLastClickPubTS = 0;

    /**
     * Paired by index with the fragments list built in initViews: the profile tab first, then the
     * works tab.
     */
    private String[] mTitles = {"个人资料", "作品"};

    /**
     * The uid is stored under the "uid" key; initViews reads it back with a default of 0 when the
     * extra is absent.
     */
    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mOwnId = UserHelper.getInstance().getUserId();
        mUid = getIntent().getIntExtra("uid", 0);
        // Viewing your own profile hides the follow button, because following yourself makes no
        // sense.
        if (mOwnId == mUid) {
            mTvFocus.setVisibility(View.GONE);
        }
        mUserPresenter = new UserPresenter(this, new UserModel());
        setToolbarAndTitle("");

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(UserInfoFragment.newInstance(mUid));
        fragments.add(UserVideoFragment.newInstance(mUid));
        // With the limit equal to the page count (2), both fragments stay alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setViewPager(mViewPager, mTitles, UserCenterActivity.this, fragments);
        // The viewer's own id is sent along so the response can report whether the viewer already
        // follows this user (is_user_focus).
        mUserPresenter.getUserInfoByUid(mUid, DeviceUtils.getDeviceId(UserCenterActivity.this), mOwnId);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.tv_focus})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_focus:
                // The login check runs before the debounce check, so a tap that is refused for not
                // being logged in does not update the timestamp. Example: accepted taps at 0 ms
                // and 600 ms leave the second one ignored; a tap at 1200 ms goes through.
                if (UserHelper.getInstance().doIfLogin(this)) {
                    if (System.currentTimeMillis() - mLastClickPubTS > 1000) {
                        mLastClickPubTS = System.currentTimeMillis();
                        // Until the info response sets the label, it holds whatever text the
                        // layout gives it, so a tap in that window always takes the focusUser
                        // branch.
                        if ("已关注".equals(mTvFocus.getText())) {
                            mUserPresenter.cancelFocusUser(mOwnId, mUid);
                        } else {
                            mUserPresenter.focusUser(mOwnId, mUid);
                        }
                    }
                }
                break;
            default:
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // Only the info request hides the loading dialog; the follow and unfollow cases leave the
        // dialog alone.
        switch (requestCode) {
            case RepositoryManager.NET_USER_INFO_BY_UID://获取用户信息
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {
                        final MWUser user = result.getData().getUser();
                        if (user != null) {
                            ImageLoader.loadHead(UserCenterActivity.this, user.getAvatar(), mIvHead);
                            mTvNickName.setText(user.getNickname());
                            // A gender of 0 shows the male label, and any other value shows the
                            // female label.
                            mTvSex.setText(user.getGender() == 0 ? "男" : "女");
                            mTvFocusNum.setText(user.getFocus_count_format());
                            mTvPriseNum.setText(user.getPraise_count_format());
                            mTvFansNum.setText(user.getFans_count_format());
                            // An is_user_focus of 0 shows the follow label; any other value shows
                            // the exact followed string that onClick compares against.
                            mTvFocus.setText(user.getIs_user_focus() == 0 ? "+ 关注" : "已关注");
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_FOCUS_USER://关注
                handleRequestResult(status, result, new OnHandleResult<DataShortVideoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataShortVideoEntity> result) {
                        ToastUtils.showToast("关注成功");
                        mTvFocus.setText("已关注");
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_CANCEL_FOCUS_USER://取消关注
                handleRequestResult(status, result, new OnHandleResult<DataShortVideoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataShortVideoEntity> result) {
                        ToastUtils.showToast("已取消关注");
                        mTvFocus.setText("+ 关注");
                        return true;
                    }
                });
                break;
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

}
