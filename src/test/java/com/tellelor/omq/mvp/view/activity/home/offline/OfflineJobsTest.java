/*
 * Exercises the offline goods pages, shop pages, the offline mall list, the member and voucher
 * screens, and the reservation orders. Results are read from list adapters and from the backend
 * rows. Most lookups go through two helpers. adapter() reaches the BaseQuickAdapter whether the id
 * names a RefreshRecycleView or a bare RecyclerView. fragment() returns the first attached
 * fragment of a given type. Order tests invoke the adapter's child-click listener directly,
 * passing a new TextView that carries the button's id, so the row views never need to be laid out.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOfflineTimePoint;
import com.cyririo.repository.entity.MWOrder;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.user.order.UserOrderMainActivity;
import com.tellelor.omq.mvp.view.fragment.home.MHomeFragment;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsOfflineCourseFragment;
import com.tellelor.omq.mvp.view.fragment.user.order.OfflinePurchasedOrderListFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.widget.drop.pojo.DropdownItemObject;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Offline goods, shops, the offline mall and the reservation orders. */
public class OfflineJobsTest extends AppTestCase {

    /**
     * "gid" selects which goods the details page loads.
     */
    private static Intent goods(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineCourseDetailsActivity.class);
        return intent.putExtra("gid", id);
    }

    /**
     * The cast to T is unchecked: a wrong T only fails later, when an item is used as that type.
     */
    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View root, int id) {
        View view = root.findViewById(id);
        // A RefreshRecycleView wraps its list, so it is unwrapped. Any other view that is not a
        // RecyclerView throws ClassCastException.
        RecyclerView rv = view instanceof RefreshRecycleView ? ((RefreshRecycleView) view).getRecyclerView() : (RecyclerView) view;
        return (BaseQuickAdapter<T, ?>) rv.getAdapter();
    }

    /**
     * Searches only the activity's own fragment manager, not child fragments; the first instance
     * of the type wins. When none is attached it throws an AssertionError naming the type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void goodsShowsPricesShopAndTomorrowsTimes() {
        // The location is set before the page opens so the distance line has a position to measure
        // from.
        UserHelper.getInstance().setMWLocation(new MWLocation(116.4074, 39.9042));
        OfflineCourseDetailsActivity a = start(OfflineCourseDetailsActivity.class, goods(1));
        assertEquals("家常川菜体验课", text(a, R.id.tv_goods_name));
        assertEquals("¥ 199.00", text(a, R.id.tv_goods_money));
        assertEquals("VIP ¥159.00", text(a, R.id.tv_vip_money));
        assertEquals("12人预定", text(a, R.id.tv_num_reserve));
        assertEquals("悦厨烹饪学堂（朝阳店）", text(a, R.id.tv_shop));
        assertEquals("此地址距离您4.5km", text(a, R.id.tv_distance));
        // The day strip offers seven selectable days.
        assertEquals(7, adapter(a.getWindow().getDecorView(), R.id.rv_day).getItemCount());

        // Index 1 is tomorrow, which is why the times below carry LocalDate.now().plusDays(1).
        a.onSelectDay(1);
        idle();
        List<MWOfflineTimePoint> times = OfflineJobsTest.<MWOfflineTimePoint>adapter(a.getWindow().getDecorView(), R.id.rv_time).getData();
        assertEquals(2, times.size());
        // LocalDate prints as yyyy-MM-dd, so the expected text is tomorrow in that form followed
        // by " 09:00:00".
        assertEquals(LocalDate.now().plusDays(1) + " 09:00:00", times.get(0).getFormatTime());
        assertEquals("09:00-11:00", times.get(0).getTimeRange());
        assertEquals(10, times.get(0).getNum());
        assertTrue(times.get(1).isCanReserve());
        assertEquals(8, times.get(1).getNum());

        // the reviews page
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        com.tellelor.omq.mvp.view.fragment.home.offline.GoodsDetailsChildCommentFragment reviews =
                fragment(a, com.tellelor.omq.mvp.view.fragment.home.offline.GoodsDetailsChildCommentFragment.class);
        BaseQuickAdapter<?, ?> comments = adapter(reviews.getView(), R.id.rv_data_container);
        assertEquals(2, comments.getItemCount());

        // Tapping the shop row must start the shop details screen.
        click(a.findViewById(R.id.rl_shop));
        assertEquals(OfflineShopDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyingFromADisabledShopIsRefused() {
        login(1);
        // Goods 4 belongs to a shop that does not accept bookings, and the buy button answers with
        // a toast.
        OfflineCourseDetailsActivity a = start(OfflineCourseDetailsActivity.class, goods(4));
        assertEquals("立即购买", text(a, R.id.btn_buy));
        click(a.findViewById(R.id.btn_buy));
        assertEquals("店铺暂时不接受预约，请等待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopShowsItsFirstGoodsThenAll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineShopDetailsActivity.class).putExtra("shopid", 1);
        OfflineShopDetailsActivity a = start(OfflineShopDetailsActivity.class, intent);
        assertEquals("悦厨烹饪学堂（朝阳店）", text(a, R.id.tv_shop));
        assertEquals("4.0分", text(a, R.id.tv_level));
        assertEquals("北京市朝阳区建国路88号", text(a, R.id.tv_address));
        BaseQuickAdapter<MWOfflineCourse, ?> goods = adapter(a.getWindow().getDecorView(), R.id.rv_goods);
        assertEquals(2, goods.getItemCount());
        // "More" swaps the first two goods for all four inside the same adapter, so the same
        // reference sees the new count.
        click(a.findViewById(R.id.tv_more));
        assertEquals(4, goods.getItemCount());
        assertEquals("面点小吃课", goods.getItem(2).getName());
    }

    @Test
    public void sceneFilterChangesTheGoodsList() {
        UserHelper.getInstance().setMWLocation(new MWLocation(116.4074, 39.9042));
        OfflineCourseMainActivity a = start(OfflineCourseMainActivity.class);
        GoodsOfflineCourseFragment courses = fragment(a, GoodsOfflineCourseFragment.class);
        BaseQuickAdapter<MWOfflineCourse, ?> list = adapter(courses.getView(), R.id.rcl_container);
        // The unfiltered count is kept to show that the filter narrows the list; at least 3 goods
        // are expected.
        int all = list.getItemCount();
        assertTrue(all >= 3);

        // The dropdown callback is called directly, as a pick of the baking scene would. The
        // adapter is fetched again afterwards because the list may be rebound.
        courses.onSingleChanged(new DropdownItemObject(0, 2, "烘焙", "烘焙"));
        idle();
        list = adapter(courses.getView(), R.id.rcl_container);
        assertEquals(1, list.getItemCount());
        assertEquals("烘焙入门课", list.getItem(0).getName());
    }

    @Test
    public void withoutALocationTheMallSaysSo() {
        // With both location properties cleared the mall has no position, and attaching
        // MHomeFragment must show the location-failure toast.
        System.clearProperty("omq.location.lat");
        System.clearProperty("omq.location.lng");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MHomeFragment()).commitNow();
        idle();
        assertTrue(ShadowToast.showedToast("定位失败，请检查是否开启定位权限！"));
    }

    @Test
    public void cancelABookedOrder() {
        login(1);
        UserOrderMainActivity a = start(UserOrderMainActivity.class);
        OfflinePurchasedOrderListFragment orders = fragment(a, OfflinePurchasedOrderListFragment.class);
        BaseQuickAdapter<MWOrder, ?> list = adapter(orders.getView(), R.id.rv_data_container);
        // The first order starts in status 1. After cancelling, both the backend row and the
        // reloaded list item show 4.
        assertEquals(1, list.getItem(0).getStatus());

        // A new TextView with tv_cancel's id drives the listener's cancel branch without any
        // laid-out row.
        TextView cancel = new TextView(a);
        cancel.setId(R.id.tv_cancel);
        list.getOnItemChildClickListener().onItemChildClick(list, cancel, 0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // withText finds the dialog's confirm action by its label.
        click(withText(dialog.getWindow().getDecorView(), "继续"));
        idle();
        assertTrue(ShadowToast.showedToast("取消成功"));
        assertEquals(4, backend.rows("reservationOrders").getAsJsonArray().get(0).getAsJsonObject().get("status").getAsInt());
        list = adapter(orders.getView(), R.id.rv_data_container);
        assertEquals(4, list.getItem(0).getStatus());
    }
    @Test
    public void reviewADoneOrder() {
        login(1);
        UserOrderMainActivity a = start(UserOrderMainActivity.class);
        OfflinePurchasedOrderListFragment orders = fragment(a, OfflinePurchasedOrderListFragment.class);
        BaseQuickAdapter<MWOrder, ?> list = adapter(orders.getView(), R.id.rv_data_container);
        assertEquals(2, list.getItemCount());
        // The second order is in status 2, the one that can be reviewed.
        assertEquals(2, list.getItem(1).getStatus());

        TextView rate = new TextView(a);
        // On a done order, the tv_see_code id leads to the feedback screen.
        rate.setId(R.id.tv_see_code);
        list.getOnItemChildClickListener().onItemChildClick(list, rate, 1);
        OfflineFeedbackScoreActivity score = follow(OfflineFeedbackScoreActivity.class);
        ((TextView) score.findViewById(R.id.edit_content)).setText("蛋糕做得很成功");
        click(score.findViewById(R.id.comment_btn));
        idle();
        assertTrue(ShadowToast.showedToast("评价成功!"));
        // After the review, the order moves to status 3 and the appraisal is appended at index 2,
        // after the two already stored.
        assertEquals(3, backend.rows("reservationOrders").getAsJsonArray().get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals("蛋糕做得很成功", backend.rows("offlineAppraises").getAsJsonArray().get(2).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void withoutAUserNothingIsSubmitted() {
        login(1);
        UserOrderMainActivity a = start(UserOrderMainActivity.class);
        // The done order is read before logging out so it can be handed to the feedback screen as
        // "mOrderDetail".
        MWOrder done = OfflineJobsTest.<MWOrder>adapter(fragment(a, OfflinePurchasedOrderListFragment.class).getView(), R.id.rv_data_container).getItem(1);
        UserHelper.getInstance().loginOut();
        Intent intent = new Intent(a, OfflineFeedbackScoreActivity.class).putExtra("mOrderDetail", done);
        OfflineFeedbackScoreActivity score = start(OfflineFeedbackScoreActivity.class, intent);
        ((TextView) score.findViewById(R.id.edit_content)).setText("不错");
        click(score.findViewById(R.id.comment_btn));
        // No appraisal is added beyond the two already stored, and the order stays in status 2.
        assertEquals(0, backend.rows("offlineAppraises").getAsJsonArray().size() - 2);
        assertEquals(2, backend.rows("reservationOrders").getAsJsonArray().get(1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void memberInfoAndVouchers() {
        login(1);
        OfflineMemberInfoActivity member = start(OfflineMemberInfoActivity.class);
        assertEquals("¥.200.00", text(member, R.id.tv_balance));
        assertEquals("李小厨", text(member, R.id.tv_name));
        assertEquals("悦厨烹饪学堂（朝阳店）", text(member, R.id.tv_shop));

        OfflineVoucherListActivity vouchers = start(OfflineVoucherListActivity.class);
        BaseQuickAdapter<com.cyririo.repository.entity.MWShopVoucher, ?> list = adapter(vouchers.getWindow().getDecorView(), R.id.rcl_container);
        assertEquals(1, list.getItemCount());
        assertEquals("朝阳店储值券", list.getItem(0).getOrder().getGoods_name());
        assertEquals(2, list.getItem(0).getVoucherList().size());
        // Laid out at 480x2000 so that a view holder exists for position 0 before it is clicked.
        RecyclerView rows = ((RefreshRecycleView) vouchers.findViewById(R.id.rcl_container)).getRecyclerView();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        OfflineVoucherUsedDetailsActivity used = follow(OfflineVoucherUsedDetailsActivity.class);
        assertEquals("朝阳店储值券", text(used, R.id.tv_order_name));
        assertEquals("R20240210004", text(used, R.id.tv_order_id));
    }

    @Test
    public void notAMemberIsTold() {
        // User 2 has no shop membership, so the member screen only shows a toast.
        login(2);
        start(OfflineMemberInfoActivity.class);
        assertTrue(ShadowToast.showedToast("您还不是商家会员"));
    }
}
