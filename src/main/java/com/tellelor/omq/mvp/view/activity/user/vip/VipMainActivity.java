/*
 * Runs the VIP membership center: it shows the user's avatar, level and expiry, the plans on sale
 * with each plan's privileges, and a sample of courses for each of the three levels. initViews
 * needs a logged-in user. It creates the three presenters and starts the role, price-list,
 * online-service and per-level course queries. Their replies come back through the two
 * onRequestResult overloads, which fill the adapters and set the shared state the buy button
 * reads: the selected plan (mVip, mDiscountedPrice) and the role (mwRole). A purchase either
 * places a free order or goes through pay-way selection, order creation, a signing request and
 * VipPayActivity.paySigned. Payment success, card activation and a free order each post a
 * VipJoinEvent, and the role is then queried again.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWActivation;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWRole;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVip;
import com.cyririo.repository.entity.encapsulation.DataMWVipEntity;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.VipJoinEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.CallHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipCourseHAdapter;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipMainPriceAdapter;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipMainPrivilegeAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.RxActivationVipDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.RxVipHomeOnlineServiceDialog;
import com.tellelor.omq.mvp.view.wiget.pay.RxMWPayDialog;
import com.tellelor.omq.utils.DeviceUtils;
import com.tellelor.omq.utils.ToastUtils;
import com.xinhua.easypay.callback.IPayCallback;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.view.ObservableScrollView;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员中心
 */
public class VipMainActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener, BaseQuickAdapter.OnItemClickListener, RxActivationVipDialog.onActivationListener, RxMWPayDialog.PayWaySelectListener {

    /**
     * The presenters are created only when initViews finds a user. Without one the activity
     * finishes and they stay null.
     */
    private CoursePresenter mCoursePresenter;
    private UserPresenter mUserPresenter;
    private PayPresenter mPayPresenter;
    /**
     * Taken from UserHelper once in initViews. activationListener replaces it with a fresh read.
     */
    private MWUser mUser;

    @BindColor(R.color.color_2e364e)
    int colorToolBar;

    @BindColor(R.color.colorTransparenc)
    int colorTransparenc;

    @BindView(R.id.sv_content)
    ObservableScrollView mSvContent;

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    @BindView(R.id.rv_vip_open)
    RecyclerView mRvVipPrice;

    @BindView(R.id.rv_vip_privilege)
    RecyclerView mRvVipPrivilege;

    @BindView(R.id.rv_vip_video1)
    RecyclerView mRvVip1Video;

    @BindView(R.id.rv_vip_video2)
    RecyclerView mRvVip2Video;

    @BindView(R.id.rv_vip_video3)
    RecyclerView mRvVip3Video;

    @BindView(R.id.tv_buy)
    TextView mTvBuy;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_top_title)
    TextView mTvTitle;

    @BindView(R.id.tv_stauts_or_time)
    TextView mTvStautsOrTime;

    @BindView(R.id.stv_vip_level)
    SuperTextView mStvVipLevel;

    @BindView(R.id.tv_vip_des)
    TextView mTvVipDes;

    /**
     * Header height in pixels that the toolbar fade divides by. It stays 0 until the posted
     * measurement runs.
     */
    private int mChangeColorHeight;
    /**
     * The plan the buy button acts on. The price-list reply sets it to the first plan, and a tap
     * in the price list replaces it. While it is null, tapping ll_buy does nothing.
     */
    private MWVip mVip;
    private BigDecimal mOriginalPrice;
    /**
     * The amount shown in mTvPrice, handed to the pay dialog and tested by bugVip to choose
     * between a paid and a free order.
     */
    private BigDecimal mDiscountedPrice;

    /**
     * The order returned by a paid order creation. Its request id, joined to the user id, is what
     * the signing request sends.
     */
    private MWOrder mSystemOrder;

    /**
     * Created lazily on the first paid purchase and reused afterwards.
     */
    private RxMWPayDialog mPayWayDialog;

    private VipMainPriceAdapter mPriceAdapter;
    private VipMainPrivilegeAdapter mPrivilegeAdapter;
    private VipCourseHAdapter mVip1CourseAdapter;
    private VipCourseHAdapter mVip2CourseAdapter;
    private VipCourseHAdapter mVip3CourseAdapter;

    private RxVipHomeOnlineServiceDialog mOnlineServiceDialog;
    private RxActivationVipDialog mActivationVipDialog;

    /**
     * Set by the NET_OFFLINE_SERVICES_INFO reply and null until then. The customer-service menu
     * and the activation dialog read it.
     */
    private MWOnlineService mOnlineService;
    /**
     * Holds the first ten characters of the membership end date, or an empty string for a non-VIP
     * user.
     */
    private String mVipEndTime;

    private RxVipPrivilegeDialog mVipPrivilegeDialog;
    /**
     * The last non-empty privilege list received. An empty reply leaves it unchanged.
     */
    private List<MWVip.Privilege> mPrivileges;
    /**
     * Service phone number from the online-service reply. showNeedVipDialog puts it into its
     * message.
     */
    private String mMobile;

    /**
     * The latest role reply, null until the first one arrives. The buy-label logic and the ll_buy
     * purchase check both need it.
     */
    private MWRole mwRole;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vip_main;
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.color.color_2e364e;
    }

    /**
     * Returning true asks the base activity to register with EventBus, which onLoginEvent depends
     * on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private BigDecimal zero = new BigDecimal(0);
    /**
     * Everything after the user check relies on mUser being non-null. When no user is logged in,
     * the activity closes before any presenter or request is made.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("会员中心");
        // The header height is what the scroll fade divides by. It is read once the first layout
        // pass has measured the header; before that it is 0.
        mRlTop.post(() -> mChangeColorHeight = mRlTop.getHeight());
        //ScrollView的滚动监听
        mSvContent.setOnObservableScrollViewListener(this);

        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mUserPresenter = new UserPresenter(this, new UserModel());
            mPayPresenter = new PayPresenter(this, new PayModel());
            initContentView();
        } else {
            finish();
        }
    }

    private void initContentView() {
        // Records an analytics event each time the content is set up.
        UM.monitor().onEvent(this,UAppConfig.U_EVENT66);
        ImageLoader.loadHead(this, mUser.getAvatar(), mIvHead);
        mTvName.setText(mUser.getNickname());
        mPriceAdapter = new VipMainPriceAdapter();
        // Nested scrolling is turned off so these lists scroll with the outer
        // ObservableScrollView, whose offset drives the toolbar fade.
        mRvVipPrice.setNestedScrollingEnabled(false);
        mRvVipPrice.setFocusableInTouchMode(false);
        mRvVipPrivilege.setHasFixedSize(true);
        RecyclerViewHelper.initRecyclerViewSpaceVNoFirst(this, mRvVipPrice, mPriceAdapter, 10);
        mPrivilegeAdapter = new VipMainPrivilegeAdapter();
        mRvVipPrivilege.setNestedScrollingEnabled(false);
        mRvVipPrivilege.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewEqualGridSpace(this, mRvVipPrivilege, mPrivilegeAdapter, 4, 0);
        // The course adapters start with no data. The NET_VIP_COURSE_LIST replies fill them.
        mVip1CourseAdapter = new VipCourseHAdapter(null);
        mRvVip1Video.setNestedScrollingEnabled(false);
        mRvVip1Video.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewEqualGridSpaceNoFirst(this, mRvVip1Video, mVip1CourseAdapter, 2, 10);
        mVip2CourseAdapter = new VipCourseHAdapter(null);
        mRvVip2Video.setNestedScrollingEnabled(false);
        mRvVip2Video.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewEqualGridSpaceNoFirst(this, mRvVip2Video, mVip2CourseAdapter, 2, 10);
        mVip3CourseAdapter = new VipCourseHAdapter(null);
        mRvVip3Video.setNestedScrollingEnabled(false);
        mRvVip3Video.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewEqualGridSpaceNoFirst(this, mRvVip3Video, mVip3CourseAdapter, 2, 10);

        // A privilege tap opens the privilege screen at the tapped position. The cast needs the
        // adapter's data list to be an ArrayList.
        mPrivilegeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipPrivilegeActivity.launch(VipMainActivity.this, (ArrayList<MWVip.Privilege>) adapter.getData(), position);
            }
        });

        // A plan tap marks it as checked and makes it the selected plan with its prices. It then
        // asks for that plan's privileges and relabels the buy button against the current role.
        mPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPriceAdapter.setCheckPosition(position);
                MWVip mwVip = (MWVip) adapter.getItem(position);
                if (mwVip != null) {
                    // The loading dialog opened here is closed by the privilege-list response
                    // (NET_VIP_MAIN_PRIVILEGE) that the query below triggers.
                    showLoadingDialog("正在加载中");
                    mVip = mwVip;
                    mOriginalPrice = mwVip.getOriginalPrice();
                    mDiscountedPrice= mwVip.getPrice();
                    mTvPrice.setText(""+mwVip.getPrice());
                    mCoursePresenter.queryMWVipPrivilegeList(mwVip.getId());
                    // The label compares the user's member type with the plan's type. A user of
                    // type 1 tapping a type-3 plan gets "立即升级", the same type gets "立即续费", and a
                    // lower plan gets "立即开通". Non-VIP users always see "立即开通". If no role has
                    // arrived yet, the label is left as it was.
                    if (mwRole != null) {
                        if (mwRole.isVip()) {
                            if (mwRole.getMemberRecord().getMemberType() < mVip.getType()) {
                                mTvBuy.setText("立即升级");
                            } else if (mwRole.getMemberRecord().getMemberType()==mVip.getType()) {
                                mTvBuy.setText("立即续费");
                            } else {
                                mTvBuy.setText("立即开通");
                            }
                        } else {
                            mTvBuy.setText("立即开通");
                        }

                    }
                }
            }
        });
        // All three course lists route taps to this activity's onItemClick, which picks the screen
        // by course type.
        mVip1CourseAdapter.setOnItemClickListener(this);
        mVip2CourseAdapter.setOnItemClickListener(this);
        mVip3CourseAdapter.setOnItemClickListener(this);

        mVipPrivilegeDialog = new RxVipPrivilegeDialog(this);

        // These requests run independently and may answer in any order. ll_buy stays inert until
        // both the role reply and the price-list reply have arrived.
        mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(this));
        mCoursePresenter.queryMWVipPriceList();
        mUserPresenter.queryOnlineService();
        // One course request is made per level (1, 2, 3). The NET_VIP_COURSE_LIST handler sends
        // each result to the matching adapter by the level passed back in args[0].
        mCoursePresenter.queryVipCourseList(1, 1, 4);
        mCoursePresenter.queryVipCourseList(2, 1, 4);
        mCoursePresenter.queryVipCourseList(3, 1, 4);
    }

    /**
     * Any successful VipJoinEvent queries the role again, so the header and buy label refresh.
     * This activity posts such events after a free order, a card activation and a successful
     * payment.
     */
    @Subscribe
    public void onLoginEvent(VipJoinEvent event) {
        if (event.isSuccess) {
            if (mUser != null)
            mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(this));
        }
    }

    /**
     * The three "more" links open the course list for level 1, 2 or 3 with its title.
     */
    @OnClick({R.id.tv_vip_level1_more, R.id.tv_vip_level2_more, R.id.tv_vip_level3_more, R.id.ll_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_level1_more:
                VipCourseListActivity.launch(this, 1, "白银会员课程");
                break;
            case R.id.tv_vip_level2_more:
                VipCourseListActivity.launch(this, 2, "黄金会员课程");
                break;
            case R.id.tv_vip_level3_more:
                VipCourseListActivity.launch(this, 3, "钻石会员课程");
                break;
            case R.id.ll_buy:
                // A purchase needs both the role and a selected plan. A VIP may buy a plan of the
                // same or a higher type than their own. For example, a type-3 member who selects a
                // type-2 plan gets the toast instead. Non-VIP users always go on to bugVip.
                if (mwRole != null && mVip != null) {
                    if (mwRole.isVip()) {
                        if (mwRole.getMemberRecord().getMemberType() <= mVip.getType()) {
                            bugVip();
                        } else {
                            ToastUtils.showToast("你已经是高级别会员，无需购买低级别会员！");
                        }
                    } else {
                        bugVip();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * When BigDecimalHelper.compareToZeroBigDecimal accepts mDiscountedPrice, the user picks a pay
     * way in the dialog. Otherwise an order is placed at once with the pay way "FREE".
     */
    private void bugVip() {
        if (BigDecimalHelper.compareToZeroBigDecimal(mDiscountedPrice)) {
            // The dialog is built and wired once. Its amount is reset on every show, so it always
            // matches the plan selected at that moment.
            if (mPayWayDialog == null) {
                mPayWayDialog = new RxMWPayDialog(this);
                mPayWayDialog.setPayListener(this);
                mPayWayDialog.setScreen();
            }
            mPayWayDialog.setMoney(mDiscountedPrice);
            mPayWayDialog.show();
        }else {
            showLoadingDialog("创建订单,请稍后~");
            // "FREE" comes back as args[0] of the order reply, and the args overload uses it to
            // route that reply to the free-order case.
            mUserPresenter.createVipOrderPlace(mUser.getId(),mVip.getId(),"FREE");
        }
    }

    /**
     * Handles replies that carry no request arguments. Each case passes its work to
     * handleRequestResult inside an OnHandleResult.
     */
    @Override
    public <T> void onRequestResult(int requestId, int code, Result<T> result) {
        switch (requestId) {
            // 会员价格列表
            case RepositoryManager.NET_VIP_MAIN_PRICES:
                handleRequestResult(code, result, new OnHandleResult<DataMWVipEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWVipEntity> result) {
                        // The first plan is preselected: its price is shown and stored, and its
                        // privileges are requested. An empty or null list leaves mVip null, so the
                        // buy button stays inert.
                        List<MWVip> memberSaleList = result.getData().getMemberSaleList();
                        if (memberSaleList != null && memberSaleList.size() > 0) {
                            mPriceAdapter.setNewData(memberSaleList);
                            mVip = memberSaleList.get(0);
                            mTvPrice.setText(""+memberSaleList.get(0).getPrice());
                            mOriginalPrice = memberSaleList.get(0).getOriginalPrice();
                            mDiscountedPrice= memberSaleList.get(0).getPrice();
                            mCoursePresenter.queryMWVipPrivilegeList(memberSaleList.get(0).getId());
                        }
                        return true;
                    }
                });
                break;
            // 在线客服
            case RepositoryManager.NET_OFFLINE_SERVICES_INFO:
                handleRequestResult(code, result, new OnHandleResult<MWOnlineService>() {
                    @Override
                    public boolean onSuccess(Result<MWOnlineService> result) {
                        // The phone number is copied out as well, for the need-VIP dialog text.
                        mOnlineService = result.getData();
                        mMobile=mOnlineService.getShouji();
                        return true;
                    }
                });
                break;
            // 用户角色
            case RepositoryManager.NET_USER_ROLE:
                handleRequestResult(code, result, new OnHandleResult<MWRole>() {
                    @Override
                    public boolean onSuccess(Result<MWRole> result) {
                        // A role reply with code 888 shows the server's message, logs the user out
                        // locally, posts LoginSessionEvent(false) and closes the screen without
                        // storing the role.
                        if (result.getData().getCode() == 888) {
                            //顶号
                            ToastUtils.showToast(result.getData().getMessage());
                            UserHelper.getInstance().loginOut();
                            LoginSessionEvent event = new LoginSessionEvent(false);
                            EventBus.getDefault().post(event);
                            finish();
                            return true;
                        }
                        // The role is stored before the views are updated, so the buy checks see
                        // the new membership.
                        mwRole = result.getData();
                        if (mwRole.isVip()) {
                            mStvVipLevel.setVisibility(View.VISIBLE);
                            mTvVipDes.setVisibility(View.GONE);
                            // Member types 1, 2 and 3 each set their own label, colour and icon.
                            // Any other type leaves the level view as it was.
                            if (mwRole.getMemberRecord().getMemberType() == 1) {
                                mStvVipLevel.setCenterString("白银会员");
                                mStvVipLevel.setCenterTextColor(Color.parseColor("#f5b861"));
                                mStvVipLevel.setCenterTvDrawableLeft(getDrawable(R.drawable.icon_vip_level1));
                            }
                            if (mwRole.getMemberRecord().getMemberType() == 2) {
                                mStvVipLevel.setCenterString("黄金会员");
                                mStvVipLevel.setCenterTextColor(Color.parseColor("#f18d00"));
                                mStvVipLevel.setCenterTvDrawableLeft(getDrawable(R.drawable.icon_vip_level2));
                            }
                            if (mwRole.getMemberRecord().getMemberType() == 3) {
                                mStvVipLevel.setCenterString("钻石会员");
                                mStvVipLevel.setCenterTextColor(Color.parseColor("#f44270"));
                                mStvVipLevel.setCenterTvDrawableLeft(getDrawable(R.drawable.icon_vip_level3));
                            }
                            // A membership that has passed its date shows the expired text.
                            // Otherwise the first ten characters of the end date are shown, which
                            // requires getEndDate() to be at least that long.
                            if (mwRole.isIsVipPastDue()) {
                                mTvStautsOrTime.setText(String.format("您的VIP已到期"));
                                mTvBuy.setText("立即开通");
                            } else {
                                mVipEndTime = mwRole.getMemberRecord().getEndDate().substring(0, 10);
                                mTvStautsOrTime.setText(String.format("VIP到期时间：%s", mVipEndTime));
                                // Here only types 1 and below get the renew label, while types 2
                                // and 3 get "立即开通". The next plan tap recomputes the label by
                                // comparing types.
                                if (mwRole.getMemberRecord().getMemberType() <= 1) {
                                    mTvBuy.setText("立即续费");
                                } else {
                                    mTvBuy.setText("立即开通");
                                }
                            }
                        } else {
                            mStvVipLevel.setVisibility(View.GONE);
                            mTvVipDes.setVisibility(View.VISIBLE);
                            mTvVipDes.setText("您还不是VIP会员");
                            mTvStautsOrTime.setText("暂未开通VIP会员");
                            mVipEndTime = "";
                            mTvBuy.setText("立即开通");
                        }
                        return true;
                    }
                });
                break;
            // 会员特权列表
            case RepositoryManager.NET_VIP_MAIN_PRIVILEGE:
                // The loading dialog is hidden before the result is checked, so it closes on
                // failure too.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<DataMWVipEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWVipEntity> result) {
                        // The privileges are read from getMemberSale(). An empty or null list
                        // keeps the previously shown privileges.
                        List<MWVip.Privilege> privilegeChapterList = result.getData().getMemberSale().getPrivilegeChapterList();
                        if (privilegeChapterList != null && privilegeChapterList.size() > 0) {
                            mPrivileges =privilegeChapterList;
                            mPrivilegeAdapter.setNewData(privilegeChapterList);
                        }
                        return true;
                    }
                });
                break;
            // 开通会员 (the free order's reply, passed on from the handler below)
            case RepositoryManager.NET_VIP_CREATE_ORDER_PLACE:
                // Closes the dialog bugVip opened. On success it posts VipJoinEvent, which leads
                // onLoginEvent to refresh the role.
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(VipMainActivity.this, "VIP开通成功!", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new VipJoinEvent(true));
                        return true;
                    }
                });
                break;
            //支付宝 / 微信支付签名串
            case RepositoryManager.NET_ORDER_PAY_WITH_ALI:
            // Both pay types share one path: the signed data of whatever type the reply holds goes
            // to VipPayActivity.paySigned, and mPayCallback receives the outcome. This also closes
            // the dialog opened after order creation.
            case RepositoryManager.NET_ORDER_PAY_WITH_WX:
                hideLoadingDialog();
                handleRequestResult(code, result, new OnHandleResult<T>() {
                    @Override
                    public boolean onSuccess(Result<T> result) {
                        VipPayActivity.paySigned(VipMainActivity.this, result.getData(), mPayCallback);
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Handles replies whose request arguments come back in args. Each case casts args[0] to the
     * type its request supplied.
     */
    @Override
    public <T> void onRequestResult(int requestId, int code, Result<T> result, Object... args) {
        switch (requestId) {
            // 激活会员卡
            case RepositoryManager.NET_VIP_ACTIVATION:
                hideLoadingDialog();
                String vipCardDays = (String) args[0];
                handleRequestResult(code, result, new OnHandleResult<MWActivation>() {
                    @Override
                    public boolean onSuccess(Result<MWActivation> result) {
                        MWActivation data = result.getData();
                        if (data != null) {
                            String returnMsg = data.getReturnMsg();
                            // Only a return message of exactly "success" closes the card dialog,
                            // posts VipJoinEvent and refreshes the role. Any other message is
                            // shown as a toast and the dialog stays open.
                            if (returnMsg.equals("success")) {
                                if (mActivationVipDialog != null) {
                                    mActivationVipDialog.cancel();
                                }
                                EventBus.getDefault().post(new VipJoinEvent(true));
                                mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(VipMainActivity.this));
                            } else {
                                ToastUtils.showToast(returnMsg);
                            }
                        }
                        return true;
                    }
                });
                break;
            // 创建会员订单: a free order has opened the VIP (handled above); a paid one goes to the
            // pay SDK
            case RepositoryManager.NET_VIP_CREATE_ORDER_PLACE:
                // The free path calls the no-args overload with the same request id, and that case
                // hides the loading dialog. The paid path hides it here instead.
                if ("FREE".equals(args[0])) {
                    onRequestResult(requestId, code, result);
                } else {
                    hideLoadingDialog();
                    handleRequestResult(code, result, new OnHandleResult<MWOrder>() {
                        @Override
                        public boolean onSuccess(Result<MWOrder> result) {
                            // The signing key is the user id, a hyphen and the order's request id.
                            // For example, user 42 with request id "R1" gives "42-R1". The new
                            // loading dialog is closed by the signing reply.
                            mSystemOrder = result.getData();
                            showLoadingDialog("请稍后~");
                            if ("WEIXIN".equals(args[0])) {
                                mUserPresenter.payOrderWithWXSign(mUser.getId() + "-" + mSystemOrder.getRequest_id());
                            } else if ("ALIPAY".equals(args[0])) {
                                mUserPresenter.payOrderWithAliSign(mUser.getId() + "-" + mSystemOrder.getRequest_id());
                            }
                            return true;
                        }
                    });
                }
                break;
            // 各等级会员课程
            case RepositoryManager.NET_VIP_COURSE_LIST:
                // args[0] is the level given to queryVipCourseList, unboxed to int. A result for
                // any other level, or an empty list, leaves all three adapters unchanged.
                int level = (int) args[0];
                handleRequestResult(code, result, new OnHandleResult<HomeRecommend>() {
                    @Override
                    public boolean onSuccess(Result<HomeRecommend> result) {
                        List<MWCourse> mwCourses = result.getData().getAppRecommendList();
                        if (mwCourses != null && mwCourses.size() > 0) {
                            if (level == 1) {
                                mVip1CourseAdapter.setNewData(mwCourses);
                            }
                            if (level == 2) {
                                mVip2CourseAdapter.setNewData(mwCourses);
                            }
                            if (level == 3) {
                                mVip3CourseAdapter.setNewData(mwCourses);
                            }
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Logged-out users go to fast login. The dialog is built once, and it gets the online service
     * only then, so it keeps whatever mOnlineService held at that moment.
     */
    @OnClick(R.id.ll_vip_card)
    void onVipCardClick() {
        boolean b = UserHelper.getInstance().isLogin();
        if (b && mUser != null) {
            if (mActivationVipDialog == null) {
                mActivationVipDialog = new RxActivationVipDialog(this);
                mActivationVipDialog.setScreen();
                mActivationVipDialog.setOnlineService(mOnlineService);
                mActivationVipDialog.setSelectListener(this);
            }
            mActivationVipDialog.show();
        } else {
            startActivity(new Intent(this, FastLoginActivity.class));
        }
    }

    /**
     * Below the top, alpha is 255 times t over the header height. For example, a height of 400 and
     * t = 100 give a scale of 0.25 and an alpha of 63. At or past the height the toolbar uses the
     * solid colour. While the height is still 0, any positive scroll falls into that solid branch.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) { //滑到顶部
            mToolbar.setBackgroundColor(colorTransparenc);
        } else {
            if (t > 0 && t < mChangeColorHeight) {
                float scale = (float) t / mChangeColorHeight;//算出滑动距离比例
                float alpha = (255 * scale);
                mToolbar.setBackgroundColor(Color.argb((int) alpha, 21, 21, 21));//设置toolbar背景色
            } else { //超过一定距离不在改变
                mToolbar.setBackgroundColor(colorToolBar);
            }
        }
    }

    /**
     * Course types 1 and 2 open the video and package screens by recommend id. Type 5 opens the
     * link as a web page titled with the course name, and types 7 and 8 open the article view. Any
     * other type does nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof VipCourseHAdapter) {
            MWCourse mwCourse = (MWCourse) adapter.getItem(position);
            int type = mwCourse.getType();
            switch (type) {
                case 1:
                    VideoCourseActivity.launch(this, mwCourse.getRecommend_id());
                    break;
                case 2:
                    PackageCourseActivity.launch(this, mwCourse.getRecommend_id());
                    break;
                case 5:
                    WebAdActivity.launch(this, mwCourse.getLink_url(), mwCourse.getName(), false);
                    break;
                case 7:
                case 8:
                    ArticleWebActivity.launch(this, mwCourse);
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载toolbar右侧菜单
        getMenuInflater().inflate(R.menu.menu_vip_main, menu);
        return true;
    }

    /**
     * Only the customer-service item is handled here, and any other item goes to the base class.
     * Without service data the user sees a "no data" toast.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.customer_service) {
            //点击右侧菜单显示客服信息
            if (mOnlineService != null) {
                // The service dialog is reused. Its data is set again on every show, so it
                // reflects the latest NET_OFFLINE_SERVICES_INFO response.
                if (mOnlineServiceDialog == null) {
                    mOnlineServiceDialog = new RxVipHomeOnlineServiceDialog(this);
                    mOnlineServiceDialog.setScreen();
                }
                mOnlineServiceDialog.setOnlineService(mOnlineService);
                mOnlineServiceDialog.show();
            } else {
                Toast.makeText(this, "暂无数据！", Toast.LENGTH_SHORT).show();
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The user is read again and stored in mUser before the card request. The NET_VIP_ACTIVATION
     * reply closes this loading dialog.
     */
    @Override
    public void activationListener(String cardNo, String password) {
        showLoadingDialog("正在激活,请稍后...");
        MWUser user = UserHelper.getInstance().getUser();
        mUser = user;
        if (user != null)
            mUserPresenter.activationCard(user.getId(), cardNo, password, 4);
    }

    /**
     * Builds a prompt with the service phone number. "立即咨询" dials that number only when the online
     * service has a non-empty phone, and "取消" just closes the prompt.
     */
    private void showNeedVipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示").setMessage("获取VIP请咨询客服电话"+mMobile)
                .setPositiveButton("取消", null)
                .setNegativeButton("立即咨询", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打电话
                        if (mOnlineService != null && !TextUtils.isEmpty(mOnlineService.getShouji())) {
                            CallHelper.callPhone(VipMainActivity.this, mOnlineService.getShouji());
                        }
                    }
                })
                .show();
    }

    /**
     * payWay comes back as args[0] of the order reply. Only "WEIXIN" or "ALIPAY" lead on to a
     * signing request.
     */
    @Override
    public void payWaySelectListener(String payWay) {
        showLoadingDialog("创建订单,请稍后~");
        mUserPresenter.createVipOrderPlace(mUser.getId(),mVip.getId(),payWay);
    }

    /**
     * On success it posts VipJoinEvent, shows a toast and queries the role directly, so the header
     * shows the new level. Failure and cancel only show a toast.
     */
    final IPayCallback mPayCallback = new IPayCallback() {
        @Override
        public void success(String msg) {
            EventBus.getDefault().post(new VipJoinEvent(true));
            ToastUtils.showToast("订单支付成功");
            mUserPresenter.queryRoleWithUser(mUser.getId(), DeviceUtils.getDeviceId(VipMainActivity.this));

        }

        @Override
        public void failed() {
            ToastUtils.showToast("订单支付失败，如未开通请联系客服!");
        }

        @Override
        public void cancel() {
            ToastUtils.showToast("订单支付取消!");
        }
    };
}
