/*
 * Drives the app's buy, recharge, order and gift screens through Robolectric and checks both what
 * they show and the rows the backend holds afterwards. Each test logs a user in, starts a screen
 * and taps through to the pay dialog with payInDialog. It then checks the status dialogs with
 * shown and the backend tables with row and bought. Whether a payment succeeds is switched by
 * PaidPayments.install(), and the face check by the omq.rpverify.result system property; @After
 * undoes both. item lays a list out before it reads a row, so a row lookup only works through it.
 */
package com.tellelor.omq.mvp.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.user.order.OrderDetailsActivity;
import com.tellelor.omq.mvp.view.activity.user.order.OrderListActivity;
import com.tellelor.omq.mvp.view.activity.user.order.OrderSearchActivity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.PackageCourseCatalogHAdapter;
import com.xinhua.easypay.PaidPayments;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying and paying against the backend replacement and the pay stand-in. */
public class PayJobsTest extends AppTestCase {

    /**
     * Undoes what a test may have set, PaidPayments.install() and the face-check property, so a
     * later test that sets neither sees the unpaid, unset defaults.
     */
    @After
    public void unpaidAgain() {
        PaidPayments.reset();
        System.clearProperty("omq.rpverify.result");
    }

    /**
     * Intent for the video course screen, carrying the course id under the courseId extra.
     */
    private static Intent course(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseActivity.class);
        intent.putExtra("courseId", id);
        return intent;
    }

    /** Whether a dialog shown so far showed this text (status dialogs close themselves soon). */
    private static boolean shown(String text) {
        // Scans every dialog Robolectric has recorded as shown, not just the latest, so a message
        // is still found after its dialog closed or another dialog opened.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (holds(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        return withText(view, text) != null;
    }

    /** Pays in the pay dialog on screen with its first way (Alipay). */
    private static void payInDialog(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView pay = dialog.findViewById(R.id.btn_pay);
        assertNotNull("the pay dialog", pay);
        assertEquals(button, pay.getText().toString());
        click(pay);
    }

    /**
     * Returns the first row of the JSON array whose integer field key equals value, or null when
     * none does; every row must carry the key, since get returns null for a missing one and
     * getAsInt would then throw.
     */
    private static JsonObject row(JsonElement table, String key, int value) {
        for (JsonElement e : table.getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * True when coursePurchases holds a row pairing this user with this course; the tests use it
     * to tell whether a payment unlocked the course.
     */
    private boolean bought(int userId, int courseId) {
        for (JsonElement e : backend.rows("coursePurchases").getAsJsonArray()) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId && e.getAsJsonObject().get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list is measured 1080 px wide and up to 4000 px tall and then laid out, because a
     * RecyclerView only binds view holders during layout. findViewHolderForAdapterPosition returns
     * null for an unbound position, so a row beyond that height would throw here.
     */
    private static View item(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static RecyclerView list(View root) {
        return find(root, RecyclerView.class);
    }

    /** Recharges the tier at position (¥1, 6, 30, ...) on the QB screen and pays it with the pay dialog. */
    private static QBRechargeActivity recharge(int position, String button) {
        QBRechargeActivity a = start(QBRechargeActivity.class);
        click(item((RecyclerView) a.findViewById(R.id.rv_money), position, R.id.ll_root));
        click(a.findViewById(R.id.btn_qb_buy));
        payInDialog(button);
        return a;
    }

    /**
     * Without PaidPayments.install() the payment comes back unpaid: the failure dialog shows, the
     * order for goods 2 stays at status 0, no purchase row is added and the button still offers to
     * buy.
     */
    @Test
    public void notEnoughQbOpensThePayDialogAndAnUnpaidPaymentLeavesTheCourseLocked() {
        login(2);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(2));
        assertEquals("立即购买", text(a, R.id.tv_buy_course));
        click(a.findViewById(R.id.tv_buy_course));
        // With too little QB for the course, the pay dialog's balance line is hidden.
        TextView balance = ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance);
        assertEquals(View.GONE, balance.getVisibility());
        payInDialog("支付宝 支付：¥19.9");
        assertTrue(shown("订单支付失败，如购买成功请联系客服!"));
        JsonObject order = row(backend.rows("orders"), "goods_id", 2);
        assertEquals(0, order.get("status").getAsInt());
        assertFalse(bought(2, 2));
        assertEquals("立即购买", text(a, R.id.tv_buy_course));
    }

    /**
     * Same purchase as the test above, but with payments installed as paid: the success dialog, a
     * purchase row and the watch label follow.
     */
    @Test
    public void aPaidPaymentUnlocksTheCourse() {
        PaidPayments.install();
        login(2);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(2));
        click(a.findViewById(R.id.tv_buy_course));
        payInDialog("支付宝 支付：¥19.9");
        assertTrue(shown("订单支付成功!"));
        assertTrue(bought(2, 2));
        assertEquals("立即观看", text(a, R.id.tv_buy_course));
    }

    @Test
    public void aPaidPackageOpensItsLessons() {
        PaidPayments.install();
        login(1);
        PackageCourseActivity a = start(PackageCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PackageCourseActivity.class).putExtra("courseId", 13));
        // The catalog list is found among the activity's fragments by its adapter type; the last
        // match wins, and catalog stays null if none matches.
        RecyclerView catalog = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView() == null ? null : find(f.getView(), RecyclerView.class);
            if (list != null && list.getAdapter() instanceof PackageCourseCatalogHAdapter) {
                catalog = list;
            }
        }
        click(row(catalog, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button of the lesson's dialog leads on to the pay dialog; idle lets that
        // run before payInDialog reads the latest dialog.
        idle();
        payInDialog("支付宝 支付：¥99");
        assertTrue(shown("订单支付成功!"));
        assertTrue(bought(1, 13));
        // the package is reloaded as bought: a lesson now asks only about mobile data
        click(row(catalog, 0));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("您现在使用的是运营商网络"));
    }

    @Test
    public void qbFromAPaidRechargeBuyTheCourse() {
        PaidPayments.install();
        login(2);
        // Position 2 is the ¥30 tier. The course then costs 19.9 of those QB, so no pay dialog
        // appears and 30 - 19.9 = 10.1 is left, read back on a freshly started recharge screen.
        recharge(2, "支付宝 支付：¥30");
        VideoCourseActivity a = start(VideoCourseActivity.class, course(2));
        click(a.findViewById(R.id.tv_buy_course));
        assertTrue(shown("已使用奇币购买成功！"));
        assertTrue(bought(2, 2));
        assertEquals("10.1", text(start(QBRechargeActivity.class), R.id.tv_total_b));
    }

    @Test
    public void aPendingOrderIsListedAndPaid() {
        PaidPayments.install();
        login(1);
        OrderListActivity a = start(OrderListActivity.class);
        Fragment unpaid = null;
        // The order list keeps one fragment per state; the one with state 0 in its arguments is
        // the unpaid tab.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("state") == 0) {
                unpaid = f;
            }
        }
        RecyclerView list = list(unpaid.getView());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("戚风蛋糕", ((TextView) item(list, 0, R.id.tv_name)).getText().toString());
        assertEquals("待付款", ((TextView) item(list, 0, R.id.tv_status)).getText().toString());
        click(item(list, 0, R.id.btn_skip));
        payInDialog("支付宝 支付：¥6");
        assertTrue(shown("订单支付成功!"));
        // Paying the listed order moves order 9004 from status 0 to 1 and records user 1's
        // purchase of course 5.
        assertEquals(1, row(backend.rows("orders"), "id", 9004).get("status").getAsInt());
        assertTrue(bought(1, 5));
    }

    @Test
    public void aBlankKeywordAsksForACourseName() {
        login(1);
        OrderSearchActivity a = start(OrderSearchActivity.class);
        EditText search = a.findViewById(R.id.et_search);
        // A keyword of spaces only is refused with a toast, so the keyword is checked after
        // trimming; part of the course name then finds the one matching order.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals("请输入课程名称！", ShadowToast.getTextOfLatestToast());
        search.setText("戚风");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView list = a.findViewById(R.id.rv_data);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("戚风蛋糕", ((TextView) item(list, 0, R.id.tv_name)).getText().toString());
    }

    @Test
    public void cancelAnOrderAfterConfirming() {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("order_id", 9004);
        OrderDetailsActivity a = start(OrderDetailsActivity.class, intent);
        assertEquals("戚风蛋糕", text(a, R.id.tv_name));
        shadowOf(a).clickMenuItem(R.id.action_order);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(holds(confirm.getWindow().getDecorView(), "是否确认取消此订单？"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(shown("取消订单成功"));
        // Confirming the cancel dialog sets order 9004 to status 6 in the backend.
        assertEquals(6, row(backend.rows("orders"), "id", 9004).get("status").getAsInt());
    }

    @Test
    public void noAmountChosenAsksForOne() {
        login(2);
        QBRechargeActivity a = start(QBRechargeActivity.class);
        assertEquals("账户：王师傅", text(a, R.id.tv_user));
        click(a.findViewById(R.id.btn_qb_buy));
        assertTrue(shown("请选择要充值的金额!"));
        // Tapping buy with no tier chosen shows a prompt and creates no order; the test looks for
        // one by goods_id 0.
        assertNull("no recharge order", row(backend.rows("orders"), "goods_id", 0));
    }

    @Test
    public void aPaidRechargeRaisesTheBalance() {
        PaidPayments.install();
        login(2);
        QBRechargeActivity a = recharge(1, "支付宝 支付：¥6");
        assertTrue(shown("订单支付成功!"));
        // Position 1 is the ¥6 tier, so the balance reads 6 and the given-QB line stays at 0.
        assertEquals("6", text(a, R.id.tv_total_b));
        assertEquals("含赠送奇币 0", text(a, R.id.tv_give_b));
    }

    private static UserReciveQBActivity receiveScreen() {
        // Both storage permissions are granted before the receive screen starts, so the tests
        // never have to answer a runtime permission request there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return start(UserReciveQBActivity.class);
    }

    private static void fill(Activity a, String name, String idNo) {
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_idcard_id)).setText(idNo);
        // The validation toasts or the tip dialog follow from this activation tap.
        click(a.findViewById(R.id.btn_activation));
    }

    /** Answers the tip dialog on screen with its yes button. */
    private static void yes() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_yes));
    }

    @Test
    public void aGraduateReceivesTheGiftAfterTheFaceCheck() {
        // A pass result lets the face check succeed: after the yes answer, the 100 gift QB show on
        // the recharge screen.
        System.setProperty("omq.rpverify.result", "pass");
        login(2);
        UserReciveQBActivity a = receiveScreen();
        fill(a, "王大勺", "110101199001011234");
        assertTrue(shown("校验信息成功"));
        yes();
        idle();
        assertTrue(shown("实名认证成功"));
        assertTrue(shown("领取成功，继续畅游甜蜜之旅吧，祝您学习愉快!"));
        assertEquals("含赠送奇币 100", text(start(QBRechargeActivity.class), R.id.tv_give_b));
    }

    @Test
    public void anEmptyNameOrIdIsRefused() {
        login(2);
        UserReciveQBActivity a = receiveScreen();
        fill(a, "", "110101199001011234");
        assertEquals("领取人姓名不能为空！", ShadowToast.getTextOfLatestToast());
        // An id of a single space is refused like an empty one.
        fill(a, "王大勺", " ");
        assertEquals("领取人身份证号不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFaceCheckShowsItsMessage() {
        // With a fail result the failure message shows and no gift QB is added.
        System.setProperty("omq.rpverify.result", "fail");
        login(2);
        UserReciveQBActivity a = receiveScreen();
        fill(a, "王大勺", "110101199001011234");
        yes();
        idle();
        assertTrue(shown("实名认证失败"));
        assertEquals("含赠送奇币 0", text(start(QBRechargeActivity.class), R.id.tv_give_b));
    }
}
