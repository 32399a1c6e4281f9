/*
 * Shows the signed-in user's header (name, info line, avatar) or a login prompt above a three-tab
 * pager of course lists, and sends header taps to either the login screen or the profile editor.
 * initView fills the header from UserHelper and attaches the pager once. The header is redrawn
 * through changeUserStatus after a login event, a user-info update event, or an OK result from the
 * profile editor, and each path re-reads mUser from UserHelper first. mUser is the state these
 * methods share: changeUserStatus reads its fields and onClick passes its id to the editor.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.entity.MWUser;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.UserInfoUpdateEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.EditUserInfoActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class StudyMainFragment extends BaseFragment {

    /**
     * Request code given to startActivityForResult in onClick and matched in onActivityResult;
     * only its identity matters, so it just has to stay distinct from other request codes this
     * fragment uses.
     */
    private static final int REQUEST_USER_INFO = 0xff01;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.iv_user)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginOrRegister;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.stl)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * Child pages in tab order; each index must line up with the title at the same index in
     * tabTitles below.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MWUser mUser;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loaded before changeUserStatus because the logged-in branch reads mUser's fields.
        mUser = UserHelper.getInstance().getUser();
        mTvTopTitle.setText("我的");
        changeUserStatus(UserHelper.getInstance().isLogin());
        fragments.add(new PurchasedCourseListFragment());
        fragments.add(new LearnedCourseListFragment());
        fragments.add(new CollectCourseListFragment());
        // Setting the offscreen limit to the page count (3) keeps all three child fragments alive
        // while swiping, so none is destroyed and rebuilt when it leaves the screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragments));
        String[] tabTitles = new String[]{"已购买", "学习记录", "收藏"};
        // Titles pair with pages by position: 0 purchased, 1 learning record, 2 favorites.
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent loginSessionEvent) {
        // The event means the session changed, so the cached user is replaced before the header is
        // redrawn.
        mUser = UserHelper.getInstance().getUser();
        changeUserStatus(UserHelper.getInstance().isLogin());
    }

    @Subscribe
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent userInfoUpdateEvent) {
        mUser = UserHelper.getInstance().getUser();
        changeUserStatus(UserHelper.getInstance().isLogin());
    }

    @OnClick({R.id.iv_user, R.id.rl_user_info, R.id.tv_login_register})
    void onClick(View view) {
        int id = view.getId();
        // All three bound views act the same; only the login state decides where the tap goes.
        if (id == R.id.iv_user || id == R.id.rl_user_info || id == R.id.tv_login_register) {
            // A null mUser also goes to login, so the editor is never started without a user id to
            // pass.
            if (!UserHelper.getInstance().isLogin()||mUser==null) {
                startActivity(new Intent(mContext, FastLoginActivity.class));
            } else {
                Intent intent = new Intent(mContext, EditUserInfoActivity.class);
                // The editor receives the id of the cached user under the key "uid".
                intent.putExtra("uid", mUser.getId());
                startActivityForResult(intent, REQUEST_USER_INFO);
            }
        }

    }

    /**
     * 初始化界面 替换用户信息
     *
     * @param isLogin
     */
    private void changeUserStatus(boolean isLogin) {
        // In the logged-in branch mUser must be non-null; every caller reloads it from UserHelper
        // just before calling.
        if (isLogin) {
            mRlUserInfo.setVisibility(View.VISIBLE);
            mTvLoginOrRegister.setVisibility(View.GONE);
            String nickname = mUser.getNickname();
            String userInfo = mUser.getUserInfo();
            // An empty nickname hides the name line rather than showing a blank row; the info line
            // below follows the same rule.
            if (!TextUtils.isEmpty(nickname)) {
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText(nickname);
            } else {
                mTvName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userInfo)) {
                mTvPhone.setVisibility(View.VISIBLE);
                mTvPhone.setText(userInfo);
            } else {
                mTvPhone.setVisibility(View.GONE);
            }
            ImageLoader.loadHead(mContext,mUser.getAvatar(),mIvHead);
        } else {
            mRlUserInfo.setVisibility(View.GONE);
            mTvLoginOrRegister.setVisibility(View.VISIBLE);
            // Text is cleared so that old user data does not show again if the header is made
            // visible before the next redraw.
            mTvName.setText("");
            mTvPhone.setText("");
            mIvHead.setImageResource(R.drawable.placeholder_head);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from the editor are ignored; only RESULT_OK with
        // REQUEST_USER_INFO reloads the user and redraws the header.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_INFO:
                    mUser = UserHelper.getInstance().getUser();
                    changeUserStatus(UserHelper.getInstance().isLogin());
                    break;
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        // The layout must contain every id bound by the annotated fields above, or binding fails.
        return R.layout.fragment_study_main;
    }
}
