/*
 * Lets a signed-in user buy the VIP plan passed in through launch, optionally with a coupon,
 * paying by WeChat Pay or Alipay or placing a free order. Pressing pay creates an order through
 * UserPresenter, and the answer returns in the params overload of onRequestResult. That step
 * either confirms a free order or asks for a payment sign, and the sign, returned to the other
 * overload, goes to paySigned and the pay SDK. mOriginalPrice keeps the plan price, while
 * mDiscountedPrice is the amount to charge, recomputed by onActivityResult from the chosen coupon.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVip;
import com.cyririo.repository.entity.encapsulation.DataMWVipEntity;
import com.cyririo.repository.net.Result;
import com.tellelor.omq.R;
import com.tellelor.omq.app.Constants;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.VipJoinEvent;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.model.PayModel;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.presenter.PayPresenter;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.AgreementActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.PracticableCouponListActivity;
import com.tellelor.omq.mvp.view.activity.user.vip.adapter.VipMainPrivilegeAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.pay.RxMWPayDialog;
import com.tellelor.omq.utils.ToastUtils;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.RxTextUtils;
import com.tortenix.spanbuilder.Spans;
import com.tortenix.spanbuilder.TextStyle;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: VIP支付
 */
@Deprecated
public class VipPayActivity extends BaseActivity implements RxMWPayDialog.PayWaySelectListener {

    @BindView(R.id.tv_agreement)
    TextView mTvAbout;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_use_coupon)
    TextView mTvUseCoupon;
    @BindView(R.id.btn_pay)
    SuperButton mBtnPay;
    @BindView(R.id.rv_privilege)
    RecyclerView mRvPrivilege;

    @BindColor(R.color.colorCouponUse)
    int mTextColorCouponUse;
    @BindDrawable(R.drawable.icon_vip_coupon_used)
    Drawable mDrawCouponUsed;

    private PayPresenter mPayPresenter;
    private UserPresenter mUserPresenter;
    private CoursePresenter mCoursePresenter;
    private MWVip mVip;
    private MWOrder mSystemOrder;
    private RxMWPayDialog mPayWayDialog;
    /**
     * Plan price from the VIP entity; every coupon calculation starts from this value.
     */
    private BigDecimal mOriginalPrice;
    /**
     * Amount shown on the pay button and in the pay dialog. It equals mOriginalPrice until a
     * coupon is applied and is clamped to zero when a coupon exceeds the price.
     */
    private BigDecimal mDiscountedPrice;
    private MWUser mUser;
    private MWCoupon mCoupon;
    private VipMainPrivilegeAdapter mPrivilegeAdapter;
    /**
     * Reference value for the sign checks after a coupon is applied.
     */
    private BigDecimal zero = new BigDecimal(0);

    /**
     * Starts the screen for one plan. The extra key "VIP" is the key initContentView reads back,
     * so the two must change together.
     */
    public static void launch(Context context, MWVip vip) {
        Intent intent = new Intent(context, VipPayActivity.class);
        intent.putExtra("VIP", vip);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("支付方式");
        // Without a logged-in user the presenters stay null and no plan is shown; only the
        // agreement line below is set up.
        mUser = UserHelper.getInstance().getUser();
        if (mUser != null) {
            mCoursePresenter = new CoursePresenter(this, new CourseModel());
            mUserPresenter = new UserPresenter(this, new UserModel());
            mPayPresenter = new PayPresenter(this, new PayModel());
            initContentView();
        }
        // LinkMovementMethod lets the ClickableSpan in the agreement text receive taps.
        mTvAbout.setMovementMethod(LinkMovementMethod.getInstance());
        RxTextUtils.getBuilder("")
                .append("点击支付后,即代表同意《")
                .setForegroundColor(Color.parseColor("#777777"))
                .append("欧米奇VIP服务协议")
                .setClickSpan(clickableSpan)
                .append("》")
                .setForegroundColor(Color.parseColor("#777777"))
                .into(mTvAbout);
    }

    private void initContentView() {
        mVip = getIntent().getParcelableExtra("VIP");
        if (mVip != null) {
            mOriginalPrice = mVip.getPrice();
            mDiscountedPrice = mVip.getPrice();
            mTvTime.setText(mVip.getDaysFomat());
            // The price is built as one spanned string: the currency sign and unit at size 16,
            // around the bold amount at size 25.
            mTvMoney.setText(Spans.builder()
                    .text("¥ ").size(16)
                    .text("" + mOriginalPrice).size(25).style(TextStyle.BOLD)
                    .text("元").size(16)
                    .build());
            mBtnPay.setText("立即支付¥" + mOriginalPrice);
            int promotionType = mVip.getPromotionType();
            // Type 1 hides the badge, and types 2, 3 and 4 each set their own icon. Any other
            // value leaves the badge visible with whatever image the layout gave it.
            mIvStatus.setVisibility(promotionType == 1 ? View.GONE : View.VISIBLE);
            if (promotionType == 2) {
                mIvStatus.setImageResource(R.drawable.icon_vip_hot);
            } else if (promotionType == 3) {
                mIvStatus.setImageResource(R.drawable.icon_vip_overflow);
            } else if (promotionType == 4) {
                mIvStatus.setImageResource(R.drawable.icon_vip_recommend);
            }
            mPrivilegeAdapter = new VipMainPrivilegeAdapter();
            mRvPrivilege.setNestedScrollingEnabled(false);
            mRvPrivilege.setFocusableInTouchMode(false);
            // Privileges go into a three-column grid with equal spacing of 10, filled later by the
            // request in onSeeClick. Nested scrolling is off so the grid scrolls with its parent.
            RecyclerViewHelper.initRecyclerViewEqualGridSpace(this, mRvPrivilege, mPrivilegeAdapter, 3, 10);
        }

    }

    /**
     * Opens the VIP agreement page when the link part of the agreement text is tapped.
     * updateDrawState gives the link its own color and removes the default underline.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            AgreementActivity.launch(VipPayActivity.this,
                    Constants.VIP_AGREEMENT, "欧米奇VIP服务协议");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#de0041"));
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.tv_see)
    void onSeeClick() {
        // Loads the privilege chapters of the current plan. The answer arrives as
        // NET_VIP_MAIN_PRIVILEGE_CHILD, which hides the loading dialog.
        if (mVip != null) {
            showLoadingDialog();
            mCoursePresenter.queryMWVipPrivilegeChildList(mVip.getId(), mVip);
        }
    }

    @OnClick(R.id.tv_use_coupon)
    void onCouponClick() {
        Intent intent = new Intent(VipPayActivity.this, PracticableCouponListActivity.class);
        //指定查询VIP相关的优惠券
        intent.putExtra("keyword", "VIP");
        // This request code must match the check in onActivityResult, which reads the chosen
        // coupon from the result.
        startActivityForResult(intent, 65284);
    }

    @OnClick(R.id.btn_pay)
    void onPayClick() {
        // mVip is only set when a user was found, so past this check mUser and the presenters are
        // non-null.
        if (mVip == null) {
            return;
        }

        //需付款时选择支付方式,免费订单直接以FREE方式下单
        if (BigDecimalHelper.compareToZeroBigDecimal(mDiscountedPrice)) {
            // The dialog is built once and reused. Only its amount is refreshed on each click, so
            // a coupon picked in between is reflected.
            if (mPayWayDialog == null) {
                mPayWayDialog = new RxMWPayDialog(this);
                mPayWayDialog.setPayListener(this);
                mPayWayDialog.setScreen();
            }
            mPayWayDialog.setMoney(mDiscountedPrice);
            mPayWayDialog.show();
        } else {
            showLoadingDialog("创建订单,请稍后~");
            mUserPresenter.createVipOrderPlace(mUser.getId(), mVip.getId(),
                    "FREE");
        }
    }

    @Override
    public void payWaySelectListener(String payWay) {
        showLoadingDialog("创建订单,请稍后~");
        mUserPresenter.createVipOrderPlace(mUser.getId(), mVip.getId(), payWay);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65284
                && resultCode == RESULT_OK) {
            // Each case derives the price from mOriginalPrice, so choosing another coupon replaces
            // the earlier one instead of stacking on it.
            mCoupon = data.getParcelableExtra("CouponResultKey");
            int couponType = mCoupon.getType();
            BigDecimal couponAmount = mCoupon.getAmount();
            BigDecimal reductionAmount = null;
            switch (couponType) {
                //立减优惠券
                case 0:
                    // Fixed reduction: a price of 99 with amount 20 gives 79.00.
                    reductionAmount = couponAmount;
                    mDiscountedPrice = (mOriginalPrice.subtract(reductionAmount)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    break;
                //折扣优惠券
                case 1:
                    BigDecimal ten = new BigDecimal(10);
                    // The amount is a discount out of ten. Division by ten always terminates, so
                    // divide without a scale does not throw here.
                    BigDecimal coupon = couponAmount.divide(ten);//折扣
                    // Example: price 99 and amount 8 give a factor of 0.8 and a new price of
                    // 79.20, and reductionAmount becomes 99 × 0.2 = 19.80.
                    mDiscountedPrice = (mOriginalPrice.multiply(coupon)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    reductionAmount = mOriginalPrice.multiply(ten.subtract(couponAmount).divide(ten))
                            .setScale(2, BigDecimal.ROUND_HALF_UP);
                    break;
                //满减优惠券
                case 2:
                    BigDecimal limit_amount = mCoupon.getLimit_amount();
                    // The price must reach the threshold. With limit 100, a price of 120 and
                    // amount 30 gives 90.00, while a price of 99 stays 99, shows a toast and
                    // reports a zero reduction.
                    if (mOriginalPrice.compareTo(limit_amount) == 0 || mOriginalPrice.compareTo(limit_amount) == 1) {
                        reductionAmount = couponAmount;
                        mDiscountedPrice = (mOriginalPrice.subtract(reductionAmount)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    } else {
                        Toast.makeText(this, "优惠券无法使用", Toast.LENGTH_SHORT).show();
                        reductionAmount = new BigDecimal(0);
                        mDiscountedPrice = mOriginalPrice;
                    }
                    break;
            }
            // A positive result updates the button and the coupon label with the reduction.
            if (mDiscountedPrice.compareTo(zero) == 1) {
                mBtnPay.setText("立即支付¥" + mDiscountedPrice);
                mTvUseCoupon.setText("已使用优惠券优惠" + reductionAmount + "元");
                mTvUseCoupon.setTextColor(mTextColorCouponUse);
                mTvUseCoupon.setCompoundDrawablesWithIntrinsicBounds(mDrawCouponUsed, null, null, null);
            } else if (mDiscountedPrice.compareTo(zero) == 0 || mDiscountedPrice.compareTo(zero) == -1) {
                // A coupon at or above the price clamps the charge to zero. For example, price 15
                // with a 20 reduction gives -5.00, which shows as ¥0 with the whole 15 reported as
                // saved.
                mDiscountedPrice = new BigDecimal(0);
                mBtnPay.setText("¥" + mDiscountedPrice);
                mTvUseCoupon.setText("已使用优惠券优惠" + mOriginalPrice + "元");
                mTvUseCoupon.setTextColor(mTextColorCouponUse);
                mTvUseCoupon.setCompoundDrawablesWithIntrinsicBounds(mDrawCouponUsed, null, null, null);
            }
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Last step of a free order: the status change confirms the VIP, so other screens are told
        // through VipJoinEvent and this screen closes.
        if (requestCode == RepositoryManager.NET_VIP_ORDER_STATUS_CHANGE) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    EventBus.getDefault().post(new VipJoinEvent(true));
                    Toast.makeText(VipPayActivity.this, "VIP开通成功!", Toast.LENGTH_SHORT).show();
                    finish();
                    return true;
                }
            });
        } else if (requestCode == RepositoryManager.NET_ORDER_PAY_WITH_ALI || requestCode == RepositoryManager.NET_ORDER_PAY_WITH_WX) {
            //支付宝 / 微信支付签名串
            hideLoadingDialog();
            // The data type depends on the pay way, so the result is passed on untyped and
            // paySigned picks the SDK by its class.
            handleRequestResult(resultCode, result, new OnHandleResult<T>() {
                @Override
                public boolean onSuccess(Result<T> result) {
                    paySigned(VipPayActivity.this, result.getData(), mPayCallback);
                    return true;
                }
            });
        }
    }

    /** Hands the sign answer of an order to the pay SDK: Alipay's sign string or WeChat Pay's WXSign. */
    public static void paySigned(Context context, Object sign, IPayCallback callback) {
        // WeChat Pay needs the app id inside the sign to obtain its WXPay instance, while an
        // Alipay sign must be a non-empty string. Any other value, null included, starts no
        // payment and never calls the callback.
        if (sign instanceof WXSign) {
            WXPayInfoImpli wxInfo = new WXPayInfoImpli();
            wxInfo.setWXSign((WXSign) sign);
            EasyOwnPay.pay(WXPay.getInstance(context, ((WXSign) sign).getAppid()), context, wxInfo, callback);
        } else if (sign instanceof String && !TextUtils.isEmpty((String) sign)) {
            AlipayOwnInfoImpli aliPayInfoImpli = new AlipayOwnInfoImpli();
            aliPayInfoImpli.setSign((String) sign);
            EasyOwnPay.pay(new AliPayNewOwn(), context, aliPayInfoImpli, callback);
        }
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, final Object... params) {
        if (requestCode == RepositoryManager.NET_VIP_MAIN_PRIVILEGE_CHILD) {
            hideLoadingDialog();
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWVipEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWVipEntity> result) {
                    mRvPrivilege.setVisibility(View.VISIBLE);
                    List<MWVip.Privilege> list = result.getData().getMemberSale().getPrivilegeChapterList();
                    // An empty or missing list leaves the adapter's earlier data in place, but the
                    // grid is made visible either way.
                    if (list != null && list.size() > 0) {
                        mPrivilegeAdapter.setNewData(list);
                    }
                    return true;
                }
            });
        } else if (requestCode == RepositoryManager.NET_VIP_CREATE_ORDER_PLACE) {
            // The pay way is read from the first extra param of the order answer.
            final String payWay = (String) params[0];
            // On success the loading dialog from the pay click stays open, because a follow-up
            // request starts at once and its answer hides the dialog. Only the failure and error
            // paths hide it here.
            handleRequestResult(resultCode, result, new OnHandleResult<MWOrder>() {
                @Override
                public boolean onSuccess(Result<MWOrder> result) {
                    mSystemOrder = result.getData();
                    // A pay way other than FREE, WEIXIN or ALIPAY only stores the order.
                    if (payWay.equals("FREE")) {
                        //免费订单不调用支付SDK
                        showLoadingDialog("查询订单，请稍后~");
                        mUserPresenter.updatePayVipOrderStatus(mUser.getId(), mSystemOrder.getRequest_id(), null, payWay);
                    } else if (payWay.equals("WEIXIN")) {
                        // The sign request identifies the order as the user id and the request id
                        // joined by a dash.
                        mUserPresenter.payOrderWithWXSign(mUser.getId() + "-" + mSystemOrder.getRequest_id());
                    } else if (payWay.equals("ALIPAY")) {
                        mUserPresenter.payOrderWithAliSign(mUser.getId() + "-" + mSystemOrder.getRequest_id());
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errMessage) {
                    hideLoadingDialog();
                    return super.onFail(errCode, errMessage);
                }

                @Override
                public boolean onError(Throwable throwable) {
                    hideLoadingDialog();
                    return super.onError(throwable);
                }
            });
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


    /**
     * Receives the outcome from the pay SDK. On success it broadcasts VipJoinEvent as the free
     * path does, but this screen stays open and only shows a toast.
     */
    final IPayCallback mPayCallback = new IPayCallback() {

        @Override
        public void success(String response) {
            EventBus.getDefault().post(new VipJoinEvent(true));
            ToastUtils.showToast("订单支付成功");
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
