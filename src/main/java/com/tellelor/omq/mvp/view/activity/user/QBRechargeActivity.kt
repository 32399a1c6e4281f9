/*
 * Shows the user's coin balance, lets them pick a recharge amount, and runs a paid order from
 * creation to server-side confirmation. initViews loads user info and wires the amount grid, whose
 * listener stores the chosen entity. A buy click creates an order. onRequestResult then routes
 * each presenter reply by request code: order created opens PayDialog, the chosen method fetches a
 * sign, and the payment SDK reports to mPayCallback. On success, that callback queries the order
 * by mCurrentPayOrderId. A paid status posts AuthQBEvent, which brings control back to
 * onAuthQBEvent to reload the balance.
 */
package com.tellelor.omq.mvp.view.activity.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.OnClick

import com.cyririo.repository.RepositoryManager
import com.cyririo.repository.entity.MWOrder
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity
import com.cyririo.repository.entity.encapsulation.DataUserInfoEntity
import com.cyririo.repository.net.Result
import com.tellelor.omq.R
import com.tellelor.omq.mvp.common.OnHandleResult
import com.tellelor.omq.mvp.event.AuthQBEvent
import com.tellelor.omq.mvp.helper.BigDecimalHelper
import com.tellelor.omq.mvp.manage.UserHelper
import com.tellelor.omq.mvp.model.UserModel
import com.tellelor.omq.mvp.presenter.UserPresenter
import com.tellelor.omq.mvp.view.activity.user.qb.QBRecordListActivity
import com.tellelor.omq.mvp.view.adapter.QBRechargeSelectAdapter
import com.tellelor.omq.mvp.view.adapter.entity.QBRechargeEntity
import com.tellelor.omq.mvp.view.base.BaseActivity
import com.tellelor.omq.mvp.view.wiget.pay.PayDialog
import com.tellelor.omq.utils.DeviceUtils
import com.tellelor.omq.utils.GridSpacingItemDecoration
import com.xinhua.easypay.EasyOwnPay
import com.xinhua.easypay.alipay.AliPayNewOwn
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli
import com.xinhua.easypay.base.WXSign
import com.xinhua.easypay.callback.IPayCallback
import com.xinhua.easypay.wxpay.WXPay
import com.xinhua.easypay.wxpay.WXPayInfoImpli

import kotlinx.android.synthetic.main.activity_qb_recharge.*

import org.greenrobot.eventbus.Subscribe

class QBRechargeActivity : BaseActivity() {

    /**
     * Created on first access, which is the getUserInfo call in initViews; every later request in
     * this screen goes through this same instance.
     */
    private val mUserPresenter by lazy {
        UserPresenter(this, UserModel())
    }

    /**
     * Stays 0 until initViews reads it from UserHelper; it is reused for user info, order creation
     * and as the prefix of both sign requests.
     */
    private var mUid: Int = 0

    /**
     * The order id queried after a successful SDK payment. It is set from the created order's id,
     * and the WeChat branch overwrites it with trxorderId when one is present; the Alipay branch
     * keeps the created id.
     */
    var mCurrentPayOrderId: Int = 0

    /**
     * Shared by the Alipay and WeChat paths. cancel and failed only show a message and never query
     * the server, so the balance is not refreshed on those outcomes.
     */
    val mPayCallback: IPayCallback = object : IPayCallback {
        override fun cancel() {
            showProgressError("订单支付取消!")
        }

        override fun failed() {
            showProgressError("订单支付失败，如购买成功请联系客服!")
        }

        override fun success(outTradeNo: String?) {
            this@QBRechargeActivity.showLoadingDialog("查询订单状态,请稍后!")
            // The client-side payment result is not trusted. The order is looked up on the server
            // by mCurrentPayOrderId, and only that reply (request NET_ORDER_INFO) decides success.
            mUserPresenter.queryAppOrderInfo(mCurrentPayOrderId)
        }
    }

    /**
     * The amount picked in the grid; null until the adapter listener fires, and the listener may
     * pass null again, which makes the buy button refuse to proceed.
     */
    private var mPayQBRechargeEntity: QBRechargeEntity? = null

    private lateinit var mQBRechargeAdapter: QBRechargeSelectAdapter

    override fun attachLayoutRes() = R.layout.activity_qb_recharge

    override fun initViews(savedInstanceState: Bundle?) {
        setToolbarAndTitle("我的奇币")
        mUid = UserHelper.getInstance().userId
        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this))
        // The listener is the only writer of mPayQBRechargeEntity, so the buy button always uses
        // the adapter's latest selection.
        mQBRechargeAdapter = QBRechargeSelectAdapter(QBRechargeEntity.queryQBRechargeList()).apply {
            moneyInputListener = object : QBRechargeSelectAdapter.MoneyInputListener {
                override fun onGetMoneyInput(entity: QBRechargeEntity?) {
                    mPayQBRechargeEntity = entity
                }
            }
        }
        rv_money.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        (rv_money.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The column count 2 here must match the span count of the GridLayoutManager above for the
        // spacing to line up.
        rv_money.addItemDecoration(GridSpacingItemDecoration(this, 2, 10))
        rv_money.adapter = mQBRechargeAdapter
    }

    override fun updateViews(isRefresh: Boolean) {
    }


    /**
     * Triggered by the post in the NET_ORDER_INFO branch after a confirmed payment; it only
     * re-fetches user info so the balance views refresh. Delivery depends on isRegisterEventBus
     * returning true.
     */
    @Subscribe
    fun onAuthQBEvent(event: AuthQBEvent) {
        mUserPresenter.getUserInfo(mUid, DeviceUtils.getDeviceId(this))
    }

    @OnClick(
            R.id.btn_qb_buy,
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_qb_buy -> {
                // Without a selection no order is created and no loading dialog is shown.
                if (mPayQBRechargeEntity != null) {
                    showLoadingDialog()
                    // The amount is sent as the string form of the entity's money, and the reply
                    // arrives under NET_ORDER_CCREATE_PAY.
                    mUserPresenter.createPayOrderWithQB(mUid, "${mPayQBRechargeEntity?.money}")
                } else {
                    showProgressError("请选择要充值的金额!")
                }
            }
            else -> {
            }
        }

    }

    /**
     * Each branch hides the loading dialog first, so any dialog shown before a request is closed
     * whatever the outcome. It then casts result to the type that its request returns.
     */
    override fun <T> onRequestResult(requestCode: Int, resultCode: Int, result: Result<T>?) {
        when (requestCode) {
            // user info
            RepositoryManager.NET_USER_INFO -> {
                hideLoadingDialog()
                handleRequestResult(resultCode, result as Result<DataUserInfoEntity>, object : OnHandleResult<DataUserInfoEntity>() {
                    override fun onSuccess(result: Result<DataUserInfoEntity>): Boolean {
                        val data = result.data
                        data.user?.let {
                            // nickname is preferred; showname is used only when nickname is null.
                            findViewById<TextView>(R.id.tv_user).text = String.format("账户：%s", it.nickname ?: it.showname)
                            // The total is the sum of balance_cz and balance, while the line below
                            // shows balance alone as the gifted part; for example, balance_cz 10
                            // and balance 2 give a total built from 12 and a gift line built from
                            // 2.
                            findViewById<TextView>(R.id.tv_total_b).text =
                                    BigDecimalHelper.formatBigDecimalWithEnd2(BigDecimalHelper.add(data.balance_cz, data.balance))
                            findViewById<TextView>(R.id.tv_give_b).text = String.format("含赠送奇币 %s", BigDecimalHelper.formatBigDecimalWithEnd2(data.balance))
                        }

                        return true
                    }
                })
            }
            // order status query
            RepositoryManager.NET_ORDER_INFO -> {
                hideLoadingDialog()
                handleRequestResult(resultCode, result as Result<DataMWOrderPageEntity>, object : OnHandleResult<DataMWOrderPageEntity>() {
                    override fun onSuccess(result: Result<DataMWOrderPageEntity>): Boolean {
                        val data = result.data
                        data.order?.also {
                            // Only status 1 counts as paid. Any other status, a missing order,
                            // onError and onFail all end in the same contact-support message.
                            if (it.status != 1) {
                                showProgressError("订单未完成支付,请联系客服处理!")
                            } else {
                                // Posting here runs onAuthQBEvent, which reloads the balance shown
                                // at the top.
                                AuthQBEvent().post()
                                showProgressSuccess("订单支付成功!")
                            }
                        } ?: kotlin.run {
                            showProgressError("订单未完成支付,请联系客服处理!")
                        }
                        return true
                    }

                    override fun onError(throwable: Throwable?): Boolean {
                        showProgressError("订单未完成支付,请联系客服处理!")
                        return true
                    }

                    override fun onFail(code: Int, msg: String?): Boolean {
                        showProgressError("订单未完成支付,请联系客服处理!")
                        return true
                    }
                })
            }
            // order created
            RepositoryManager.NET_ORDER_CCREATE_PAY -> {
                hideLoadingDialog()
                handleRequestResult(resultCode, result as Result<MWOrder>, object : OnHandleResult<MWOrder>() {
                    override fun onSuccess(result: Result<MWOrder>): Boolean {
                        val data = result.data
                        data?.also { mwOrder ->
                            if (mwOrder.status == -1 || mwOrder.status == 0) {
                                mCurrentPayOrderId = mwOrder.id
                                // With cancelable false, the dialog is not dismissed by touching
                                // outside it or pressing back.
                                PayDialog.with(this@QBRechargeActivity)
                                        .cancelable(false)
                                        .setPayMoney(mwOrder.order_amount)
                                        .listener(object : PayDialog.OnItemSelectedListener {
                                            override fun onSelect(tag: String?, position: Int) {
                                                // Position 0 requests an Alipay sign and 1 a WeChat
                                                // sign; any other position is ignored.
                                                when (position) {
                                                    0 -> {
                                                        this@QBRechargeActivity.showLoadingDialog("请稍后~")
                                                        // The sign request is keyed as uid-request_id, e.g.
                                                        // uid 42 and request_id "R7" give "42-R7"; the reply
                                                        // comes back as NET_ORDER_PAY_WITH_ALI.
                                                        mUserPresenter.payOrderWithAliSign("${mUid}-${mwOrder.request_id}")
                                                    }
                                                    1 -> {
                                                        this@QBRechargeActivity.showLoadingDialog("请稍后~")
                                                        mUserPresenter.payOrderWithWXSign("${mUid}-${mwOrder.request_id}")
                                                    }
                                                }
                                            }
                                        })
                                        .show()
                            }
                        }
                        return true
                    }

                })
            }
            // Alipay sign
            RepositoryManager.NET_ORDER_PAY_WITH_ALI -> {
                hideLoadingDialog()
                handleRequestResult(resultCode, result as Result<String>, object : OnHandleResult<String>() {
                    override fun onSuccess(result: Result<String>): Boolean {
                        val data = result.data
                        // With a null or empty sign the SDK is not started, so mPayCallback never
                        // fires and no order query follows.
                        if (!data.isNullOrEmpty()) {
                            EasyOwnPay.pay(AliPayNewOwn(), this@QBRechargeActivity, AlipayOwnInfoImpli().apply {
                                sign = data//服务端返回
                            }, mPayCallback)
                        }
                        return true
                    }
                })
            }
            // WeChat pay sign
            RepositoryManager.NET_ORDER_PAY_WITH_WX -> {
                hideLoadingDialog()
                handleRequestResult(resultCode, result as Result<WXSign>, object : OnHandleResult<WXSign>() {
                    override fun onSuccess(result: Result<WXSign>): Boolean {
                        result.data?.also { wx ->
                            wx.trxorderId?.also {
                                if (!it.isNullOrEmpty()) {
                                    mCurrentPayOrderId = it.toInt()
                                }
                            }

                            // The WXPay instance is built from the appid in the same reply, and
                            // the whole WXSign is handed to the SDK through setWXSign.
                            EasyOwnPay.pay(WXPay.getInstance(this@QBRechargeActivity, wx.appid), this@QBRechargeActivity, WXPayInfoImpli().apply {
                                setWXSign(wx)
                            }, mPayCallback)
                        }
                        return true
                    }

                })
            }
            else -> {

            }
        }
    }

    override fun getNavigationIconId() = R.drawable.icon_back_white

    override fun needChangeStatusBarColor() = true

    override fun getStatusBarColorResId() = R.drawable.bg_status_bar

    override fun getToolbarTextColor() = ContextCompat.getColor(this, R.color.colorWhite)

    override fun isRegisterEventBus() = true

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_qb_record, menu)
        // The non-null assertion relies on the menu being passed in, and on menu_qb_record
        // containing qb_record.
        val item = menu!!.findItem(R.id.qb_record)
        val s = SpannableString(item.title)
        // The span covers the whole title, from 0 to its length, so the menu text is drawn white.
        s.setSpan(ForegroundColorSpan(Color.WHITE), 0, s.length, 0)
        item.title = s
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.qb_record -> {
            // The record list opens only when doIfLogin returns true, but the item is reported as
            // handled either way.
            if (UserHelper.getInstance().doIfLogin(this)) {
                this.startActivity(Intent(this, QBRecordListActivity::class.java))
            }
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

}
