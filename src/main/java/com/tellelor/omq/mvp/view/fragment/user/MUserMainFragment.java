/*
 * Runs the account tab: it shows the signed-in user's profile, coin balances, sign-in state and a
 * set of navigation entries, and swaps to a logged-out layout when there is no session. Most
 * entries require login and otherwise open FastLoginActivity. Requests go out through
 * UserPresenter, and every reply comes back through one of the two onRequestResult overloads,
 * keyed by a RepositoryManager type constant. EventBus events for login, profile edits, coin
 * authorisation and VIP purchase trigger fresh requests. The cached mUser and mOnlineService
 * fields are shared by the click handler, the result handlers and the event handlers.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWActivation;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.entity.MWRole;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.SignResult;
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity;
import com.cyririo.repository.net.Result;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.mmkv.MMKV;
import com.tellelor.omq.R;
import com.tellelor.omq.app.AsynTranscationQueueTask;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.AuthQBEvent;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.UserInfoUpdateEvent;
import com.tellelor.omq.mvp.event.VipJoinEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.AboutUsActivity;
import com.tellelor.omq.mvp.view.activity.common.FeedbackActivity;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.activity.home.course.download.PolyvDownloadListActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.AppShareActivity;
import com.tellelor.omq.mvp.view.activity.user.EditUserInfoActivity;
import com.tellelor.omq.mvp.view.activity.user.QBRechargeActivity;
import com.tellelor.omq.mvp.view.activity.user.QRCodeActivity;
import com.tellelor.omq.mvp.view.activity.user.SetPasswordActivity;
import com.tellelor.omq.mvp.view.activity.user.SettingActivity;
import com.tellelor.omq.mvp.view.activity.user.UserReciveQBActivity;
import com.tellelor.omq.mvp.view.activity.user.course.MyCourseManageActivity;
import com.tellelor.omq.mvp.view.activity.user.fav.FavCourseActivity;
import com.tellelor.omq.mvp.view.activity.user.messege.MessegeMainActivity;
import com.tellelor.omq.mvp.view.activity.user.order.OrderListActivity;
import com.tellelor.omq.mvp.view.activity.user.qb.QBRecordListActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.dialog.CenterSignDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.RxActivationVipDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.RxVipHomeOnlineServiceDialog;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.system.AppUtil;
import com.zc.common.widget.jdaddress.bean.City;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MUserMainFragment extends BaseFragment implements RxActivationVipDialog.onActivationListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Request code passed to startActivityForResult when the profile editor opens.
     * onActivityResult refreshes only when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_USER_INFO = 0xff01;

    /**
     * Used both by requestPermissions in checkPermission and by the check in onPermissionsDenied.
     * The two must stay equal or the denial toast and settings dialog never appear.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 0x6e;//权限请求码
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;

    @BindView(R.id.rl_mine_info)
    RelativeLayout mRlUserInfo;

    /**
     * Coin balance block, made visible or hidden both by changeUserStatus and by the NET_USER_INFO
     * result handler.
     */
    @BindView(R.id.rl_qb)
    RelativeLayout mRlQb;

    @BindView(R.id.iv_user)
    CircleImageView mIvHead;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_des)
    TextView mTvDes;

    @BindView(R.id.tv_login_register)
    TextView mTvLoginOrRegister;

    @BindView(R.id.stv_vip_level)
    SuperTextView mStvVipLevel;

    @BindView(R.id.tv_sign)
    TextView mTvSign;

    /**
     * Filled only from the user's member message in the NET_USER_INFO handler.
     */
    @BindView(R.id.tv_mine_vip_days)
    TextView mTvVipDaysMsg;

    /**
     * Shows getBalance_cz from the user-info reply, while mTvGiveB below shows getBalance. Both go
     * through the same BigDecimalHelper formatting.
     */
    @BindView(R.id.tv_recharge_b)
    TextView mTvRechargeB;

    @BindView(R.id.tv_give_b)
    TextView mTvGiveB;

    @BindView(R.id.btn_exit)
    SuperButton mBtnExit;

    /**
     * Created first in initView, because changeUserStatus and the initial queries send requests
     * through it. Its replies arrive in onRequestResult.
     */
    private UserPresenter mUserPresenter;

    /**
     * Kept so the close and "see more" buttons inside the dialog can dismiss it. It is replaced
     * each time showSingDialog runs.
     */
    private CenterSignDialog mCenterSignDialog;

    /**
     * Cancelled in the activation result handler only when it is non-null.
     */
    private RxActivationVipDialog mActivationVipDialog;

    /**
     * Built lazily on the first contact-service click and reused afterwards. It is handed the
     * latest mOnlineService before every show.
     */
    private RxVipHomeOnlineServiceDialog mOnlineServiceDialog;

    /**
     * Local copy of UserHelper's user. It is re-read on login events, profile-update events, the
     * edit-profile result and card activation. Several click branches test it together with
     * isLogin before using its id.
     */
    private MWUser mUser;

    /**
     * Null until the NET_OFFLINE_SERVICES_INFO reply arrives. Until then the contact-service entry
     * only shows a toast.
     */
    private MWOnlineService mOnlineService;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_m_user_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        mTvTopTitle.setText("我的");

        //初始化用户信息
        mUser = UserHelper.getInstance().getUser();
        changeUserStatus(UserHelper.getInstance().isLogin());

        // Sent whether or not a user is logged in, so the contact-service entry can work for
        // guests too.
        mUserPresenter.queryOnlineService();

        mTvAppVersion.setText("欧米奇Android版V " + AppUtil.getVersionName(mContext));

        // The profile and balance reply is handled in the NET_USER_INFO case. The sign-in label
        // reply is handled in the NET_USER_IS_SIGN case.
        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
            // Also called on login events, so the sign label follows the current user. Otherwise it
            // changes only through the sign result handlers.
            mUserPresenter.queryIsSign(mUser.getId());
        }
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (UserHelper.getInstance().isLogin()) {
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    @OnClick({R.id.iv_head_setting, R.id.tv_login_register, R.id.tv_persion_center, R.id.tv_mine_order, R.id.iv_head_scan, R.id.tv_study_record,
            R.id.tv_my_collect, R.id.tv_my_message, R.id.tv_my_work,
            R.id.tv_invitation, R.id.tv_download, R.id.tv_feed_back, R.id.tv_about_us, R.id.tv_contact_service, R.id.rl_my_qb, R.id.tv_receive_b,
            R.id.tv_sign, R.id.ll_recharge_b, R.id.ll_give_b, R.id.stv_vip_level, R.id.rl_mine_vip_card1, R.id.rl_mine_vip_card2, R.id.rl_mine_info, R.id.btn_exit, R.id.iv_search,
            R.id.iv_user})
    void onClick(View view) {
        // Dispatches by clicked view id. Login-gated entries open their screen when logged in and
        // otherwise open FastLoginActivity. Most of them also require mUser to be non-null, but
        // the coin, sign and received-coin entries check only isLogin.
        switch (view.getId()) {
            //设置
            case R.id.iv_head_setting:
                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    intent.putExtra("uid", mUser.getId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }
                break;

            case R.id.iv_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;

            //扫一扫
            case R.id.iv_head_scan:
                // The QR screen opens directly only if the camera permission is already held.
                // Otherwise a permission request is made, and the screen does not open on its own
                // after a later grant.
                checkPermission();
                break;

            //个人中心
            case R.id.iv_user:
            case R.id.tv_login_register:
            case R.id.tv_persion_center:
            case R.id.rl_mine_info:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    Intent intent = new Intent(mContext, EditUserInfoActivity.class);
                    intent.putExtra("uid", mUser.getId());
                    // Started for a result so that onActivityResult can reload the user once the
                    // editor returns RESULT_OK.
                    startActivityForResult(intent, REQUEST_USER_INFO);
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            //我的订单
            case R.id.tv_mine_order:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    OrderListActivity.start(mContext, mUser.getId());
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            // 学习记录
            case R.id.tv_study_record:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, MyCourseManageActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }
                break;

            //我的收藏
            case R.id.tv_my_collect:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, FavCourseActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            //我的消息
            case R.id.tv_my_message:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, MessegeMainActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            //奇币记录
            case R.id.tv_my_work:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, QBRecordListActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            case R.id.tv_invitation:

                // 邀请码
                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, AppShareActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }
                break;

            //我的下载
            case R.id.tv_download:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                    startActivity(new Intent(mContext, PolyvDownloadListActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;
            case R.id.tv_feed_back:
                startActivity(new Intent(mContext, FeedbackActivity.class));
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;

            //联系客服
            case R.id.tv_contact_service:
                // Works without login, but needs the service data fetched in initView. A missing
                // reply leads to the "no data" toast instead of the dialog.
                if (mOnlineService != null) {
                    if (mOnlineServiceDialog == null) {
                        mOnlineServiceDialog = new RxVipHomeOnlineServiceDialog(mContext);
                        mOnlineServiceDialog.setScreen();
                    }

                    mOnlineServiceDialog.setOnlineService(mOnlineService);
                    mOnlineServiceDialog.show();
                } else {
                    Toast.makeText(mContext, "暂无数据！", Toast.LENGTH_SHORT).show();
                }
                break;

            //充值奇币
            case R.id.rl_my_qb:
            case R.id.ll_recharge_b:
            case R.id.ll_give_b:

                if (UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, QBRechargeActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            case R.id.rl_mine_vip_card1:
            case R.id.rl_mine_vip_card2:
            case R.id.stv_vip_level:

                if (UserHelper.getInstance().isLogin() && mUser != null) {
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }

                break;

            //签到
            case R.id.tv_sign:
                if (UserHelper.getInstance().isLogin()) {
                    // The loading dialog shown here is hidden in the NET_USER_SIGN result case.
                    showLoadingDialog();
                    mUserPresenter.signWithUser(mUser.getId());
                }
                break;

            case R.id.tv_receive_b:
                // 我收到的欧币
                if (UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, UserReciveQBActivity.class));
                } else {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                }
                break;

            case R.id.btn_exit:

                showExitDialog();

                break;

            default:
                break;
        }
    }


    //购买vip成功后刷新会员信息
    @Subscribe
    public void onVipJoinEvent(VipJoinEvent vipJoinEvent) {
        // Also triggered by this fragment itself after a successful card activation, so activation
        // leads to a role refresh through the bus.
        if (vipJoinEvent.isSuccess && mUser != null) {
            mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    //授权完成后的事件
    @Subscribe
    public void onAuthQBEvent(AuthQBEvent authQBEvent) {
        // Refreshes balances and profile after coin authorisation, as long as a user is cached.
        if (mUser != null) {
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // Runs for both login and logout, since the logout paths in this class post
        // LoginSessionEvent(false). With EventBus's default synchronous delivery, those paths
        // apply the logged-out layout here before their own changeUserStatus call.
        mUser = UserHelper.getInstance().getUser();
        changeUserStatus(UserHelper.getInstance().isLogin());
        if (UserHelper.getInstance().isLogin()) {
            // Re-queries the sign state so the label reflects the newly logged-in user rather than
            // the previous one.
            mUserPresenter.queryIsSign(mUser.getId());
        }
    }

    @Subscribe
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // The user is re-read from UserHelper before the request, so the id sent is the currently
        // stored user's.
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    /**
     * 设置密码
     */
    private void showSetPwdDialog() {
        // Confirmation dialog. Only the "是" action opens SetPasswordActivity, and both actions
        // dismiss the dialog first.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("修改密码需要手机号码验证，是否继续")
                .addAction("否", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("是", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        startActivity(new Intent(mContext, SetPasswordActivity.class));
                    }
                }).show();
    }

    /**
     * 退出登录
     */
    private void showExitDialog() {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("确认退出")
                .setMessage("是否退出本账号")
                .addAction("退出", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Every step runs synchronously on the click, so the loading dialog is
                        // shown and hidden within the same call. loginOut clears the session
                        // before the event is posted, so subscribers see the logged-out state.
                        showLoadingDialog("正在登出，请稍后~");
                        UserHelper.getInstance().loginOut();
                        EventBus.getDefault().post(new LoginSessionEvent(false));
                        changeUserStatus(UserHelper.getInstance().isLogin());
                        hideLoadingDialog();
                        dialog.dismiss();
                    }
                })
                .addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so cancelling the editor triggers no
        // refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_INFO) {
            // This loading dialog is hidden when the NET_USER_INFO reply is handled.
            showLoadingDialog();
            //刷新数据
            mUser = UserHelper.getInstance().getUser();
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
        }
    }

    /**
     * 根据用户登陆状态来改变用户信息界面的显示
     */
    private void changeUserStatus(boolean isLogin) {
        if (isLogin) {
            mRlQb.setVisibility(View.VISIBLE);
            mTvSign.setVisibility(View.VISIBLE);
            mRlUserInfo.setVisibility(View.VISIBLE);
            mTvLoginOrRegister.setVisibility(View.GONE);

            String userName = mUser.getNickname();
            String userDes = mUser.getUserInfo();
            // An empty or null nickname hides the name view instead of showing blank text.
            if (!TextUtils.isEmpty(userName)) {
                mTvName.setText(userName);
                mTvName.setVisibility(View.VISIBLE);
            } else {
                mTvName.setVisibility(View.GONE);
            }

            // An empty signature shows a prompt to set one in the profile.
            if (!TextUtils.isEmpty(userDes))
                mTvDes.setText(userDes);
            else
                mTvDes.setText("您还没有个性签名，可在个人资料中进行设置");

            ImageLoader.loadHead(mContext, mUser.getAvatar(), mIvHead);
            // The role reply is handled in the NET_USER_ROLE case, where a forced-logout code ends
            // the session.
            mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(mContext));

            //获取用户的余额信息
            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));

        } else {
            mRlQb.setVisibility(View.GONE);
            mTvSign.setVisibility(View.GONE);
            mRlUserInfo.setVisibility(View.GONE);
            mTvLoginOrRegister.setVisibility(View.VISIBLE);

            // The VIP level label is hidden on logout together with the rest of the member UI.
            mStvVipLevel.setVisibility(View.GONE);
            mTvName.setText("");
            mTvDes.setText("");

            mIvHead.setImageResource(R.drawable.placeholder_head);
        }
    }

    @Override
    public void onRequestResult(int type, int statusCode, Result result) {
        switch (type) {
            case RepositoryManager.NET_CITY_LIST: {
                handleRequestResult(statusCode, result, new OnHandleResult<List<City>>() {
                    @Override
                    public boolean onSuccess(Result<List<City>> result) {
                        List<City> response = result.getData();
                        if (response != null) {
                            // Nothing is displayed. The raw reply text is cached in the default
                            // MMKV store under "storage_city", and only when the parsed list is
                            // non-null.
                            MMKV.defaultMMKV().encode("storage_city", result.getRaw());
                        }
                        return true;
                    }
                });
                break;
            }

            //查询用户是否是vip
            case RepositoryManager.NET_USER_ROLE:

                handleRequestResult(statusCode, result, new OnHandleResult<MWRole>() {
                    @Override
                    public boolean onSuccess(Result<MWRole> result) {
                        MWRole role = result.getData();

                        // A code of 888 is treated as a forced logout. The server's message is
                        // shown, the session is cleared, logout is broadcast and the logged-out
                        // layout is applied. The NET_USER_INFO handler does the same.
                        if (result.getData().getCode() == 888) {
                            ToastUtils.showToast(result.getData().getMessage());
                            UserHelper.getInstance().loginOut();
                            EventBus.getDefault().post(new LoginSessionEvent(false));
                            changeUserStatus(UserHelper.getInstance().isLogin());
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_IS_SIGN:
                handleRequestResult(statusCode, result, new OnHandleResult<Integer>() {
                    @Override
                    public boolean onSuccess(Result<Integer> result) {

                        Integer i = result.getData();

                        // Only a value of 1 counts as signed. For example, 1 shows "已签到", while 0
                        // or any other number shows the sign-up prompt.
                        mTvSign.setText(i == 1 ? "已签到" : "签到领奇币");
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_SIGN_DAY:

                // Reached after a successful sign, because the NET_USER_SIGN handler requests the
                // sign-day data. The result opens the streak dialog.
                hideLoadingDialog();
                handleRequestResult(statusCode, result, new OnHandleResult<SignResult>() {
                    @Override
                    public boolean onSuccess(Result<SignResult> result) {

                        SignResult signResult = result.getData();

                        if (signResult != null) {
                            Integer coin = signResult.getMoney();
                            Integer day = signResult.getDay();
                            // The Integer day and coin values are unboxed into showSingDialog's
                            // int parameters.
                            showSingDialog(day, coin);
                        }
                        return true;
                    }
                });


                break;

            case RepositoryManager.NET_USER_INFO:

                // Hides the loading dialog shown by the edit-profile result path. The same reply
                // type also answers the background refreshes from initView, onResume and the event
                // handlers.
                hideLoadingDialog();
                handleRequestResult(statusCode, result, new OnHandleResult<DataUserInfoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataUserInfoEntity> result) {

                        if (result.getData().getCode() == 888) {
                            ToastUtils.showToast(result.getData().getMessage());
                            UserHelper.getInstance().loginOut();
                            EventBus.getDefault().post(new LoginSessionEvent(false));
                            changeUserStatus(UserHelper.getInstance().isLogin());
                        } else {
                            MWUser user = result.getData().getUser();
                            if (user != null) {
                                mRlQb.setVisibility(View.VISIBLE);

                                // The empty-string prefix turns the formatted value into a String
                                // for setText.
                                mTvRechargeB.setText("" + BigDecimalHelper.formatBigDecimalWithEnd2(result.getData().getBalance_cz()));
                                mTvGiveB.setText("" + BigDecimalHelper.formatBigDecimalWithEnd2(result.getData().getBalance()));


                                // The refreshed user object is queued on AsynTranscationQueueTask
                                // under a fixed type code.
                                AsynTranscationQueueTask.addTranscation(65280, user);

                                ImageLoader.loadHead(mContext, user.getAvatar(), mIvHead);
                                mTvName.setText(user.getNickname());
                                mTvDes.setText(user.getUserInfo());
                                mTvVipDaysMsg.setText(user.getMemberMessage());

                                // Stores the refreshed user in UserHelper so later getUser calls
                                // return it. mUser itself is not reassigned here.
                                UserHelper.getInstance().login(user);
                            } else {
                                // A reply without a user switches to the logged-out layout, but
                                // unlike the 888 path it does not clear the session or post an
                                // event.
                                mRlQb.setVisibility(View.GONE);
                                changeUserStatus(false);
                            }
                        }
                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_USER_SIGN:
                //签到成功
                hideLoadingDialog();
                handleRequestResult(statusCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // Only a successful reply changes anything. It sets the label, then fires
                        // two independent requests: the sign-day query, which opens the streak
                        // dialog, and a user-info refresh to show the new balance. Their replies
                        // may arrive in either order.
                        if (result.isSuccessful()) {
                            mTvSign.setText("已签到");

                            mUserPresenter.querySignDayWithUser(mUser.getId());

                            mUserPresenter.getUserInfo(mUser.getId(), DeviceUtils.getDeviceId(mContext));
                        }
                        return true;
                    }
                });

                break;

            case RepositoryManager.NET_OFFLINE_SERVICES_INFO:

                handleRequestResult(statusCode, result, new OnHandleResult<MWOnlineService>() {
                    @Override
                    public boolean onSuccess(Result<MWOnlineService> result) {
                        // Stored as-is, even if null. The contact-service click checks for null
                        // before using it.
                        mOnlineService = result.getData();
                        return true;
                    }
                });

                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestResult(int type, int statusCode, Result result, Object... args) {
        switch (type) {
            case RepositoryManager.NET_VIP_ACTIVATION: {
                //vip激活卡激活

                hideLoadingDialog();

                String cardNumber = (String) args[0];

                handleRequestResult(statusCode, result, new OnHandleResult<MWActivation>() {
                    @Override
                    public boolean onSuccess(Result<MWActivation> result) {

                        MWActivation mwActivation = result.getData();

                        if (mwActivation != null) {

                            String activationState = mwActivation.getReturnMsg();

                            // A return message of "success" closes the dialog and posts
                            // VipJoinEvent(true), which onVipJoinEvent turns into a role refresh.
                            // Any other message is shown to the user unchanged.
                            if (activationState.equals("success")) {
                                if (mActivationVipDialog != null)
                                    mActivationVipDialog.cancel();
                                EventBus.getDefault().post(new VipJoinEvent(true));
                            } else {

                                ToastUtils.showToast(activationState);
                            }
                        }

                        return true;
                    }
                });
                break;
            }

            default: {
                break;
            }
        }
    }

    @Override
    public void activationListener(String cardNumber, String cardPwd) {
        showLoadingDialog("正在激活,请稍后...");
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            // The loading dialog is shown before this check, so when no user is stored it is never
            // hidden by a reply.
            mUserPresenter.activationCard(mUser.getId(), cardNumber, cardPwd, 4);
        }
    }

    private void showSingDialog(int day, int money) {

        // The dialog uses the sign layout, dims the background to 0.8, does not close on an
        // outside touch and carries the tag "sign". bindView fills its contents through
        // initSignView.
        mCenterSignDialog = CenterSignDialog.create(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_mine_sign_view)
                .setViewListener(new CenterSignDialog.ViewListener() {
                    @Override
                    public void bindView(View view) {
                        initSignView(view, day, money);
                    }
                })
                .setDimAmount(0.8f)
                .setCancelOutside(false)
                .setTag("sign")
                .show();
    }

    /**
     * Marks the first day icons as signed. For example, day 3 marks icons 1 to 3. Day 7 marks six
     * icons as signed and gives the seventh a gift image. Any value outside 1 to 7 leaves every
     * icon unchanged.
     */
    private void initSignView(View view, int day, int money) {

        TextView tvDay = view.findViewById(R.id.tv_day);
        TextView tvBNum = view.findViewById(R.id.tv_b_num);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvSeeMore = view.findViewById(R.id.tv_see_more);

        ImageView ivSignDay1 = view.findViewById(R.id.iv_sign_day1);
        ImageView ivSignDay2 = view.findViewById(R.id.iv_sign_day2);
        ImageView ivSignDay3 = view.findViewById(R.id.iv_sign_day3);
        ImageView ivSignDay4 = view.findViewById(R.id.iv_sign_day4);
        ImageView ivSignDay5 = view.findViewById(R.id.iv_sign_day5);
        ImageView ivSignDay6 = view.findViewById(R.id.iv_sign_day6);
        ImageView ivSignDay7 = view.findViewById(R.id.iv_sign_day7);

        // The value is concatenated into a String because TextView.setText(int) would treat a bare
        // int as a string resource id.
        tvDay.setText(day + "");
        // For example, a money value of 5 is shown as "+ 5".
        tvBNum.setText("+ " + money);

        if (day == 1) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 2) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 3) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
            ivSignDay3.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 4) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
            ivSignDay3.setImageResource(R.drawable.icon_sign_success);
            ivSignDay4.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 5) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
            ivSignDay3.setImageResource(R.drawable.icon_sign_success);
            ivSignDay4.setImageResource(R.drawable.icon_sign_success);
            ivSignDay5.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 6) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
            ivSignDay3.setImageResource(R.drawable.icon_sign_success);
            ivSignDay4.setImageResource(R.drawable.icon_sign_success);
            ivSignDay5.setImageResource(R.drawable.icon_sign_success);
            ivSignDay6.setImageResource(R.drawable.icon_sign_success);
        }

        if (day == 7) {
            ivSignDay1.setImageResource(R.drawable.icon_sign_success);
            ivSignDay2.setImageResource(R.drawable.icon_sign_success);
            ivSignDay3.setImageResource(R.drawable.icon_sign_success);
            ivSignDay4.setImageResource(R.drawable.icon_sign_success);
            ivSignDay5.setImageResource(R.drawable.icon_sign_success);
            ivSignDay6.setImageResource(R.drawable.icon_sign_success);
            ivSignDay7.setImageResource(R.drawable.icon_sign_gift);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which showSingDialog assigned when it created this
                // dialog.
                mCenterSignDialog.dismiss();
            }
        });

        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCenterSignDialog.dismiss();
                // Dismisses the dialog, then opens the same share screen as the invitation entry.
                startActivity(new Intent(mContext, AppShareActivity.class));
            }
        });


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only denials for the scan request code are handled. Other codes are ignored.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            ToastUtils.showToast("您拒绝了「打开相机」所需要的相关权限!");

            // 权限被永久拒绝时引导用户去应用设置页面
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this)
                        .setRationale("没有该权限，扫码签到功能将无法使用。打开应用设置页面以修改应用权限")
                        .setTitle("「更新App」必需权限")
                        .build()
                        .show();
            }
        }

    }

    /**
     * Returns true after launching the QR screen when the camera permission is held. Otherwise it
     * asks for the permission with a rationale and returns false. The click handler ignores the
     * return value.
     */
    private boolean checkPermission() {
        String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(mContext, mPermissionList)) {
            QRCodeActivity.launch(mContext);
            return true;
        } else {
            EasyPermissions.requestPermissions(this, "扫一扫需要用到相机权限", PERMISSIONS_REQUEST_CODE, mPermissionList);
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }


}
