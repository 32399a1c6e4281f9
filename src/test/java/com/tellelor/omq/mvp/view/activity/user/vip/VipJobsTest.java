/*
 * Drives the VIP screens under Robolectric and checks both what they show and what the test
 * backend's tables hold afterwards. Each test logs in as user 1 or user 2, starts a screen, clicks
 * through it with the inherited helpers, and then reads the latest toast, dialog or view text. The
 * private helpers do four jobs: they reach lists inside RefreshRecycleView wrappers, tap dialog
 * actions by label, force a layout so view holders exist, and fetch backend rows by an index
 * counted from either end. Table rows are read right after each action, so the assertions on them
 * depend on the order in which a test performs its steps.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWVip;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.user.coupon.CouponDetailsActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.MyCouponActivity;
import com.tellelor.omq.mvp.view.activity.user.coupon.PracticableCouponListActivity;
import com.tellelor.omq.mvp.view.fragment.user.coupon.CouponListFragment;
import com.tellelor.omq.mvp.view.fragment.user.vip.VipOrderListFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The VIP centre, buying VIP, VIP cards, VIP orders and my coupons. */
public class VipJobsTest extends AppTestCase {

    /**
     * Returns the inner RecyclerView when the id names a RefreshRecycleView wrapper and otherwise
     * casts the view itself, so callers can pass either kind of id. Any other view type makes the
     * cast throw ClassCastException.
     */
    private static RecyclerView list(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof RefreshRecycleView ? ((RefreshRecycleView) view).getRecyclerView() : (RecyclerView) view;
    }

    /**
     * The cast is unchecked: T is whatever the caller declares, so a wrong element type only fails
     * later, when an item is read as T.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<T, ?>) list(root, id).getAdapter();
    }

    /**
     * Keeps the fragments currently added to the activity's manager that are instances of type, in
     * the manager's order. Subclasses match too, and the list comes back empty when none match.
     */
    private static List<Fragment> fragments(FragmentActivity activity, Class<? extends Fragment> type) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                list.add(f);
            }
        }
        return list;
    }
    /** Taps the action with this label in the dialog on screen. */
    private static void dialogAction(String label) {
        // Only the most recent dialog Robolectric recorded is searched, so an older dialog that is
        // still showing is never looked at.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View action = withText(dialog.getWindow().getDecorView(), label);
        assertNotNull("no action " + label, action);
        // The label is often a text inside a clickable row, so the loop climbs parents until one
        // takes clicks. The loop has no bound, so a label with no clickable ancestor ends in an
        // exception at the top of the view tree rather than in an assertion message.
        while (!action.isClickable()) {
            action = (View) action.getParent();
        }
        click(action);
    }

    /**
     * No key events are sent; text watchers on the field still see the change that setText makes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays out the rows of a list of the VIP centre's scrolling page that have arrived, all of them. */
    private static RecyclerView layOut(Activity activity, int id) {
        // The height spec is UNSPECIFIED so the list measures as tall as all its rows, which binds
        // every row and lets findViewHolderForAdapterPosition reach rows far down the page. The
        // width comes from an earlier layout pass, and it is zero if none has run.
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    /** The chosen plan's price in the bottom bar (the plan rows have a tv_price of their own). */
    private static String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ll_bottom).findViewById(R.id.tv_price)).getText().toString();
    }

    /**
     * A negative index counts from the end: with 3 rows, index -1 becomes 3 + -1 = 2, the last
     * row. An index out of range in either direction throws from JsonArray.get.
     */
    private JsonObject row(String table, int index) {
        JsonArray rows = backend.rows(table).getAsJsonArray();
        return rows.get(index < 0 ? rows.size() + index : index).getAsJsonObject();
    }

    /**
     * User 1's badge shows a level while the status line reports expiry. The counts fix how many
     * plans, privileges and course rows each of the three shelves get from the backend.
     */
    @Test
    public void memberSeesLevelExpiryPricesPrivilegesAndShelves() {
        login(1);
        VipMainActivity a = start(VipMainActivity.class);
        View screen = a.getWindow().getDecorView();
        assertEquals(View.VISIBLE, a.findViewById(R.id.stv_vip_level).getVisibility());
        assertNotNull(withText(a.findViewById(R.id.stv_vip_level), "黄金会员"));
        assertEquals("您的VIP已到期", text(a, R.id.tv_stauts_or_time));
        assertEquals("立即开通", text(a, R.id.tv_buy));
        // No plan has been tapped yet, so this price means the screen picks a plan on load.
        assertEquals("98", price(a));
        assertEquals(4, adapter(screen, R.id.rv_vip_open).getItemCount());
        assertEquals(2, adapter(screen, R.id.rv_vip_privilege).getItemCount());
        assertEquals(3, adapter(screen, R.id.rv_vip_video1).getItemCount());
        assertEquals(2, adapter(screen, R.id.rv_vip_video2).getItemCount());
        assertEquals(1, adapter(screen, R.id.rv_vip_video3).getItemCount());

        // scrolling a little way down the page fades the bar in, not straight to its solid colour
        ((ScrollView) a.findViewById(R.id.sv_content)).scrollTo(0, 10);
        // The cast assumes the toolbar background is a plain ColorDrawable. The open range accepts
        // any partial alpha rather than one exact value, so the fade curve can change without
        // breaking the check.
        int alpha = ((ColorDrawable) a.findViewById(R.id.toolbar).getBackground()).getAlpha();
        assertTrue(String.valueOf(alpha), alpha > 0 && alpha < 255);

        // clickMenuItem fires the options item by id without opening the menu. Only the dialog's
        // presence is checked, not its content.
        shadowOf(a).clickMenuItem(R.id.customer_service);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Without this layout pass findViewHolderForAdapterPosition returns null and the click
        // below would throw.
        RecyclerView privileges = layOut(a, R.id.rv_vip_privilege);
        click(privileges.findViewHolderForAdapterPosition(1).itemView);
        VipPrivilegeActivity privilege = follow(VipPrivilegeActivity.class);
        // The second of the two privileges was tapped, so the pager opens on its page, hence 2/2.
        assertEquals("2/2", text(privilege, R.id.tv_page));

        // The shelf screen reached from the second shelf's more link lists 2 courses, the same
        // count rv_vip_video2 showed above.
        click(a.findViewById(R.id.tv_vip_level2_more));
        VipCourseListActivity shelf = follow(VipCourseListActivity.class);
        assertEquals("黄金会员课程", text(shelf, R.id.tv_top_title));
        assertEquals(2, adapter(shelf.getWindow().getDecorView(), R.id.rcl_container).getItemCount());
    }

    /**
     * User 2 has no VIP, so the level badge is GONE, taking no space, rather than INVISIBLE.
     */
    @Test
    public void nonMemberIsAskedToJoin() {
        login(2);
        VipMainActivity a = start(VipMainActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.stv_vip_level).getVisibility());
        assertEquals("您还不是VIP会员", text(a, R.id.tv_vip_des));
        assertEquals("暂未开通VIP会员", text(a, R.id.tv_stauts_or_time));
        assertEquals("立即开通", text(a, R.id.tv_buy));
    }

    /**
     * Position 3 is the last of the four plans and costs 0. Tapping it updates the bottom bar
     * before buying.
     */
    @Test
    public void freePlanOpensTheVipAndTheCentreReadsItsLevel() {
        login(2);
        VipMainActivity a = start(VipMainActivity.class);
        RecyclerView plans = layOut(a, R.id.rv_vip_open);
        click(plans.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("0", price(a));
        // A zero price goes straight through without a payment dialog. The newest order is written
        // with status 1 and a membership row of type 1 appears, which the centre then reads back
        // as its level.
        click(a.findViewById(R.id.ll_buy));
        assertTrue(ShadowToast.showedToast("VIP开通成功!"));
        assertEquals(1, row("vipOrders", -1).get("status").getAsInt());
        assertEquals(1, row("vipMembers", -1).get("memberType").getAsInt());
        assertNotNull(withText(a.findViewById(R.id.stv_vip_level), "白银会员"));
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the screen must print its expiry
        // the same way, 7 days after today.
        assertEquals("VIP到期时间：" + LocalDate.now().plusDays(7), text(a, R.id.tv_stauts_or_time));
    }

    /**
     * With no plan tapped, the preselected 98 plan is bought. The dialog action is matched by a
     * label that includes the amount.
     */
    @Test
    public void paidPlanInTheCentreEndsUnpaid() {
        login(2);
        VipMainActivity a = start(VipMainActivity.class);
        click(a.findViewById(R.id.ll_buy));
        dialogAction("支付宝支付¥98");
        assertTrue(ShadowToast.showedToast("订单支付失败，如未开通请联系客服!"));
        // The failed payment leaves the newest order at status 0 and the status line unchanged.
        assertEquals(0, row("vipOrders", -1).get("status").getAsInt());
        assertEquals("暂未开通VIP会员", text(a, R.id.tv_stauts_or_time));
    }

    /**
     * Row 3 of memberSales is turned into an MWVip with Gson and passed under the VIP extra, so
     * the pay screen runs without the centre. Its free plan opens the VIP with a toast and
     * finishes the screen.
     */
    @Test
    public void freePlanOnThePayScreenOpensTheVipAndClosesIt() {
        login(2);
        MWVip free = new Gson().fromJson(row("memberSales", 3), MWVip.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class).putExtra("VIP", free);
        VipPayActivity pay = start(VipPayActivity.class, intent);
        click(pay.findViewById(R.id.btn_pay));
        assertTrue(ShadowToast.showedToast("VIP开通成功!"));
        assertTrue(pay.isFinishing());
        assertEquals(1, row("vipMembers", -1).get("memberType").getAsInt());
    }

    /**
     * User 1 already holds a higher level, so buying is refused by a toast and no order is
     * written: the orders table keeps its two seeded rows.
     */
    @Test
    public void higherLevelMemberCannotBuyALowerOne() {
        login(1);
        VipMainActivity a = start(VipMainActivity.class);
        click(a.findViewById(R.id.ll_buy));
        assertEquals("你已经是高级别会员，无需购买低级别会员！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.rows("vipOrders").getAsJsonArray().size());
    }

    /**
     * Row 2 of memberSales is the 698 plan. idle() after tv_see lets the reply arrive before the
     * privilege list is counted.
     */
    @Test
    public void couponLowersThePriceAndAPaidOrderStaysUnpaid() {
        login(1);
        MWVip diamond = new Gson().fromJson(row("memberSales", 2), MWVip.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipPayActivity.class).putExtra("VIP", diamond);
        VipPayActivity pay = start(VipPayActivity.class, intent);
        assertEquals("立即支付¥698", text(pay, R.id.btn_pay));
        click(pay.findViewById(R.id.tv_see));
        idle();
        assertTrue(((RecyclerView) pay.findViewById(R.id.rv_privilege)).getAdapter().getItemCount() > 0);

        click(pay.findViewById(R.id.tv_use_coupon));
        // The request intent is kept before follow() so that the picker's result can be delivered
        // back against that same request further down.
        Intent asked = shadowOf(pay).peekNextStartedActivityForResult().intent;
        PracticableCouponListActivity coupons = follow(PracticableCouponListActivity.class);
        RecyclerView list = list(coupons.getWindow().getDecorView(), R.id.rcl_container);
        assertEquals(3, list.getAdapter().getItemCount());
        // The third of three coupons is used. Using it finishes the picker with a result intent,
        // which is handed to the pay screen by hand through receiveResult.
        click(row(list, 2).findViewById(R.id.btn_to_use));
        assertTrue(coupons.isFinishing());
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // The coupon takes 50 off: 698 - 50 = 648, now printed with two decimals, unlike the whole
        // 698 shown before.
        assertEquals("立即支付¥648.00", text(pay, R.id.btn_pay));
        assertEquals("已使用优惠券优惠50元", text(pay, R.id.tv_use_coupon));

        click(pay.findViewById(R.id.btn_pay));
        dialogAction("支付宝支付¥648.00");
        idle();
        // goods_id 3 identifies the bought plan. Status 0 and the single membership row show that
        // the failed payment changed nothing else.
        JsonObject order = row("vipOrders", -1);
        assertEquals(3, order.get("goods_id").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(1, backend.rows("vipMembers").getAsJsonArray().size());
        assertTrue(ShadowToast.showedToast("订单支付失败，如未开通请联系客服!"));
    }

    /**
     * ll_vip_card opens a code and password dialog on the centre itself. A valid card closes it,
     * and the centre refreshes to the new level with an expiry 90 days from today.
     */
    @Test
    public void activateACardFromTheVipCentre() {
        login(2);
        VipMainActivity a = start(VipMainActivity.class);
        click(a.findViewById(R.id.ll_vip_card));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_code)).setText("VIP2024001");
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("123456");
        click(dialog.findViewById(R.id.btn_activation));
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(withText(a.findViewById(R.id.stv_vip_level), "白银会员"));
        assertEquals("VIP到期时间：" + LocalDate.now().plusDays(90), text(a, R.id.tv_stauts_or_time));
    }

    /**
     * Only the card number is typed. The empty check runs on tapping open, before any confirm
     * dialog appears.
     */
    @Test
    public void emptyFieldsAreRefused() {
        login(2);
        ActivationMemberActivity a = start(ActivationMemberActivity.class);
        type(a, R.id.et_number, "VIP2024001");
        click(a.findViewById(R.id.tv_open));
        assertEquals("卡号和密码不能为空!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A wrong password still goes through the confirm dialog to the result screen. That screen
     * shows its error block, and the membership table keeps its single seeded row.
     */
    @Test
    public void wrongPasswordShowsItsResultPage() {
        login(2);
        ActivationMemberActivity a = start(ActivationMemberActivity.class);
        type(a, R.id.et_number, "VIP2024001");
        type(a, R.id.et_password, "000000");
        click(a.findViewById(R.id.tv_open));
        dialogAction("激活");
        ActivationReslutActivity result = follow(ActivationReslutActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_error).getVisibility());
        assertEquals("对不起，您输入的卡号或者密码错误，请重新核对您输入的卡号和密码。", text(result, R.id.tv_error));
        assertEquals(1, backend.rows("vipMembers").getAsJsonArray().size());
    }

    /**
     * The date line is checked loosely: it must start with today plus a space and contain a line
     * break followed by the date 90 days later. The text in between is not fixed.
     */
    @Test
    public void cardActivatesAndShowsItsDates() {
        login(2);
        ActivationMemberActivity a = start(ActivationMemberActivity.class);
        type(a, R.id.et_number, "VIP2024001");
        type(a, R.id.et_password, "123456");
        click(a.findViewById(R.id.tv_open));
        dialogAction("激活");
        ActivationReslutActivity result = follow(ActivationReslutActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_success).getVisibility());
        assertEquals("VIP2024001", text(result, R.id.tv_card));
        assertTrue(text(result, R.id.tv_date).startsWith(LocalDate.now() + " "));
        assertTrue(text(result, R.id.tv_date).contains("至\n" + LocalDate.now().plusDays(90)));
        assertEquals(1, row("vipMembers", -1).get("memberType").getAsInt());
    }

    /**
     * The order screen holds one VipOrderListFragment per status tab, told apart by orderTypeKey,
     * and 0 picks the unpaid one. If no fragment matches, unpaid stays null and getView throws.
     */
    @Test
    public void anUnpaidVipOrderIsPaidInVainThenCancelledFromItsRow() {
        login(1);
        VipOrderListActivity a = start(VipOrderListActivity.class);
        VipOrderListFragment unpaid = null;
        for (Fragment f : fragments(a, VipOrderListFragment.class)) {
            if (f.getArguments().getInt("orderTypeKey") == 0) {
                unpaid = (VipOrderListFragment) f;
            }
        }
        RecyclerView list = list(unpaid.getView(), R.id.rcl_container);
        assertEquals(1, list.getAdapter().getItemCount());
        View order = row(list, 0);
        assertEquals("钻石会员", ((TextView) order.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("价格：¥698", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("待付款", ((TextView) order.findViewById(R.id.tv_status)).getText().toString());

        click(order.findViewById(R.id.btn_pay));
        dialogAction("支付宝支付¥698");
        assertTrue(ShadowToast.showedToast("订单支付失败，如未开通请联系客服!"));
        // Backend row 1 is checked here: the failed payment leaves its status at 0.
        assertEquals(0, row("vipOrders", 1).get("status").getAsInt());

        // Cancelling through the confirm dialog sets status 2 and removes the order from the
        // unpaid list, leaving it empty.
        click(order.findViewById(R.id.tv_cancel));
        dialogAction("继续取消");
        assertTrue(ShadowToast.showedToast("取消订单成功!"));
        assertEquals(2, row("vipOrders", 1).get("status").getAsInt());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * The first coupon fragment holds 5 coupons before filtering and is the one the channel filter
     * acts on. The next two fragments hold one coupon each.
     */
    @Test
    public void filterByChannelAndUseAnOfflineCoupon() {
        login(1);
        MyCouponActivity a = start(MyCouponActivity.class);
        idle();
        List<Fragment> lists = fragments(a, CouponListFragment.class);
        BaseQuickAdapter<MWCoupon, ?> unused = adapter(lists.get(0).getView(), R.id.rcl_container);
        assertEquals(5, unused.getItemCount());
        assertEquals(1, adapter(lists.get(1).getView(), R.id.rcl_container).getItemCount());
        assertEquals(1, adapter(lists.get(2).getView(), R.id.rcl_container).getItemCount());

        // the channel menu: 全部优惠券 and the three channels; pick 到店预约券
        click(((ViewGroup) a.findViewById(R.id.dropdown_menu)).getChildAt(0));
        // The channel menu opens as a popup window, reached through the application's latest
        // popup. Its grid lists four entries.
        GridView channels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ddm_custom_content_gv);
        assertEquals(4, channels.getAdapter().getCount());
        // performItemClick with a null view still runs the grid's item listener for position 3.
        // After idling, the same first adapter holds just the one coupon of that channel.
        channels.performItemClick(null, 3, 0);
        idle();
        assertEquals(1, unused.getItemCount());
        assertEquals("到店预约体验券", unused.getItem(0).getName());

        // The list is looked up again from the first fragment's view, and the tv_use of its only
        // row opens that coupon's details.
        click(row(list(lists.get(0).getView(), R.id.rcl_container), 0).findViewById(R.id.tv_use));
        CouponDetailsActivity details = follow(CouponDetailsActivity.class);
        assertEquals("到店预约体验券", text(details, R.id.tv_type));
        // Confirming books the offline coupon: the details screen finishes and coupon row 4 gets
        // status 3. The filtered list then empties.
        click(details.findViewById(R.id.btn_to_use));
        idle();
        assertEquals("预约成功，24小时内客服会和您联系!", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());
        assertEquals(3, row("coupons", 4).get("status").getAsInt());
        assertEquals(0, unused.getItemCount());
    }
}
