/**
 * Paths of the VIP centre and the coupons for the backend replacement: VIP plans and their
 * privileges, the user's VIP role, VIP orders (a free plan opens at once, a priced one stays
 * unpaid until paid), VIP card activation, the VIP record, and the coupon channels and coupons.
 * Seed rows in seed-vip.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class RoutesVip {

    private static final String[] LEVELS = {"", "白银", "黄金", "钻石"};

    private RoutesVip() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/member/memberSaleList", RoutesVip::plans);
        b.route("/app/member/privilegeList", RoutesVip::privileges);
        b.route("/app/user/role", RoutesVip::role);
        b.route("/app/pay/buyVip", RoutesVip::buy);
        MWBackend.Route others = b.registered("/app/service/orderlist");
        b.route("/app/service/orderlist", (r, s) -> "MEMBER".equals(r.str("ordertype")) ? orders(r, s) : others.answer(r, s));
        b.route("/app/member/order/cancel", RoutesVip::cancel);
        b.route("/app/memberOrder/paysuccess", RoutesVip::paid);
        b.route("/app/course/activationcard", RoutesVip::activate);
        b.route("/app/mobile/uc/member", RoutesVip::record);
        b.route("/app/coupon/getCouponChannel", (r, s) -> {
            JsonObject data = new JsonObject();
            data.add("couponChannels", s.table("couponChannels"));
            return data;
        });
        b.route("/app/coupon/getCoupon", RoutesVip::coupons);
        b.route("/app/coupon/useCoupon", RoutesVip::useCoupon);
    }

    private static JsonElement plans(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("memberSaleList", s.table("memberSales"));
        return data;
    }

    private static JsonObject plan(Store s, int id) {
        JsonObject plan = s.find("memberSales", "id", id);
        if (plan == null) {
            throw new MWBackend.Fail(1, "会员套餐不存在");
        }
        return plan;
    }

    /** A plan with its privileges (the VIP centre reads memberSale, the pay screen the list). */
    private static JsonElement privileges(Request r, Store s) {
        JsonObject plan = plan(s, r.required("memberSaleId")).deepCopy();
        JsonArray list = Store.array(s.byIds("memberPrivileges", "id", plan.getAsJsonArray("_privileges")));
        plan.add("privilegeChapterList", list);
        JsonObject data = new JsonObject();
        data.add("memberSale", plan);
        data.add("memberPrivilegeChapters", list);
        return data;
    }

    /** The user's latest membership, or null. */
    private static JsonObject membership(Store s, int userId) {
        List<JsonObject> rows = s.where("vipMembers", "_userId", userId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static boolean pastDue(JsonObject member) {
        return member.get("endDate").getAsString().compareTo(Routes.now()) < 0;
    }

    /**
     * The user's VIP state from its membership (level, end date, past due); code 888 when the
     * account's device token is another device's (logged in elsewhere).
     */
    private static JsonElement role(Request r, Store s) {
        // A logged-out user (0) is asked about too (the course page): no member, no other device.
        int userId = r.required("userid");
        JsonObject user = userId == 0 ? new JsonObject() : Routes.user(s, userId);
        String token = r.str("device_token");
        boolean elsewhere = token != null && user.has("_device_token") && !token.equals(user.get("_device_token").getAsString());
        JsonObject member = membership(s, userId);
        JsonObject role = new JsonObject();
        role.addProperty("code", elsewhere ? 888 : 0);
        role.addProperty("message", elsewhere ? "您的账号已在其他设备登录，请重新登录" : "");
        role.addProperty("isVip", member != null);
        role.addProperty("isValueadded", false);
        role.addProperty("isVipPastDue", member != null && pastDue(member));
        role.addProperty("isPermanent", false);
        if (member != null) {
            role.add("memberRecord", member);
        }
        return role;
    }

    /**
     * Adds days of the plan's level to the user's membership: from its end while it still runs at
     * that level, else from now.
     */
    private static void join(Store s, JsonObject user, int memberType, int days) {
        JsonObject current = membership(s, user.get("id").getAsInt());
        LocalDateTime begin = LocalDateTime.now().withNano(0);
        if (current != null && !pastDue(current) && current.get("memberType").getAsInt() == memberType) {
            begin = LocalDateTime.parse(current.get("endDate").getAsString().replace(' ', 'T'));
        }
        String end = begin.plusDays(days).toString().replace('T', ' ');
        JsonObject row = new JsonObject();
        row.addProperty("_userId", user.get("id").getAsInt());
        row.addProperty("memberType", memberType);
        row.addProperty("beginDate", Routes.now());
        row.addProperty("endDate", end);
        s.table("vipMembers").add(row);
        user.addProperty("memberMessage", LEVELS[memberType] + "VIP " + end.substring(0, 10) + " 到期");
    }

    /**
     * A VIP order: refused below the user's running level; a free plan is paid and opens at once,
     * a priced one waits unpaid for its payment.
     */
    private static JsonElement buy(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userId"));
        JsonObject plan = plan(s, r.required("memberSaleId"));
        JsonObject member = membership(s, user.get("id").getAsInt());
        if (member != null && !pastDue(member) && member.get("memberType").getAsInt() > plan.get("type").getAsInt()) {
            throw new MWBackend.Fail(1, "你已经是高级别会员，无需购买低级别会员！");
        }
        boolean free = plan.get("price").getAsBigDecimal().signum() <= 0;
        JsonObject order = new JsonObject();
        order.addProperty("request_id", "M" + System.currentTimeMillis());
        order.addProperty("_userId", user.get("id").getAsInt());
        order.addProperty("status", free ? 1 : 0);
        order.addProperty("sell_type", "MEMBER");
        order.addProperty("goods_id", plan.get("id").getAsInt());
        order.addProperty("goods_name", plan.get("name").getAsString());
        order.add("amount", plan.get("price"));
        order.add("order_amount", plan.get("price"));
        order.addProperty("create_time", Routes.now());
        order.addProperty("pay_time", free ? Routes.now() : "");
        s.insert("vipOrders", "id", order);
        if (free) {
            join(s, user, plan.get("type").getAsInt(), plan.get("days").getAsInt());
        }
        return order;
    }

    /**
     * The user's VIP orders (ordertype MEMBER) of one status (none = all), newest first, one page.
     * Other order types go to the route an earlier area added for this path.
     */
    private static JsonElement orders(Request r, Store s) {
        int userId = Routes.user(s, r.required("userid")).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s.where("vipOrders", "_userId", userId)) {
            if (r.str("orderStatus") == null || order.get("status").getAsInt() == r.num("orderStatus", 0)) {
                rows.add(order);
            }
        }
        rows.sort((a, c) -> c.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        JsonObject data = new JsonObject();
        data.add("orderlist", Store.array(Store.page(rows, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** Cancels an unpaid VIP order of the user (status 2). */
    private static JsonElement cancel(Request r, Store s) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        JsonObject order = s.find("vipOrders", "id", r.required("orderId"));
        if (order == null || order.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        if (order.get("status").getAsInt() != 0) {
            throw new MWBackend.Fail(1, "该订单不能取消");
        }
        order.addProperty("status", 2);
        return new JsonPrimitive("取消成功");
    }

    /** Confirms that a VIP order of the user (by its request id) is paid; an unpaid one is refused. */
    private static JsonElement paid(Request r, Store s) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        JsonObject order = s.find("vipOrders", "request_id", r.str("outTradeNo", ""));
        if (order == null || order.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        if (order.get("status").getAsInt() != 1) {
            throw new MWBackend.Fail(1, "订单未支付");
        }
        return new JsonPrimitive("支付成功");
    }

    /**
     * Activates a VIP card of the type asked for: returnMsg passwordError (no such card or wrong
     * password), typeError, alreadyUse, close, overDue, or success, which adds the card's days.
     */
    private static JsonElement activate(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userId"));
        JsonObject card = s.find("vipCards", "cardCode", r.str("cardCode", "").trim());
        String msg;
        if (card == null || !card.get("_password").getAsString().equals(r.str("cardCodePassword", "").trim())) {
            msg = "passwordError";
        } else if (card.get("_type").getAsInt() != r.num("type", 0)) {
            msg = "typeError";
        } else if ("used".equals(card.get("_status").getAsString())) {
            msg = "alreadyUse";
        } else if ("close".equals(card.get("_status").getAsString())) {
            msg = "close";
        } else if (card.get("_validUntil").getAsString().compareTo(LocalDate.now().toString()) < 0) {
            msg = "overDue";
        } else {
            msg = "success";
            card.addProperty("_status", "used");
            card.addProperty("_usedBy", user.get("id").getAsInt());
            join(s, user, card.get("_memberType").getAsInt(), card.get("_days").getAsInt());
        }
        JsonObject data = new JsonObject();
        data.addProperty("returnMsg", msg);
        return data;
    }

    /** The user's memberships, newest first. */
    private static JsonElement record(Request r, Store s) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        List<JsonObject> rows = s.where("vipMembers", "_userId", userId);
        java.util.Collections.reverse(rows);
        return Store.array(rows);
    }

    /** A coupon's status as of now: an unused one whose end time has passed is expired (4). */
    private static int status(JsonObject coupon) {
        int status = coupon.get("status").getAsInt();
        String end = coupon.get("end_time").getAsString();
        return status == 1 && !end.isEmpty() && end.compareTo(Routes.now()) < 0 ? 4 : status;
    }

    /**
     * The user's coupons of a channel (0 = all) and status (0 = all, 1 unused, 3 used, 4 expired),
     * one page, with the channel's counts per status.
     */
    private static JsonElement coupons(Request r, Store s) {
        int userId = Routes.user(s, r.required("userid")).get("id").getAsInt();
        int channel = r.num("channel", 0);
        int status = r.num("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        int[] counts = new int[5];
        for (JsonObject coupon : s.where("coupons", "_userId", userId)) {
            if (channel != 0 && coupon.get("channel").getAsInt() != channel) {
                continue;
            }
            int now = status(coupon);
            counts[now]++;
            if (status == 0 || now == status) {
                JsonObject item = coupon.deepCopy();
                item.addProperty("status", now);
                rows.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("coupons", Store.array(Store.page(rows, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), rows.size()));
        data.addProperty("nouse", counts[1]);
        data.addProperty("inuse", counts[3]);
        data.addProperty("overdue", counts[4]);
        return data;
    }

    /** Books the use of an unused offline coupon of the user (not one of the online channel 1). */
    private static JsonElement useCoupon(Request r, Store s) {
        int userId = Routes.user(s, r.required("userid")).get("id").getAsInt();
        JsonObject coupon = s.find("coupons", "id", r.required("couponid"));
        if (coupon == null || coupon.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "优惠券不存在");
        }
        if (coupon.get("channel").getAsInt() == 1) {
            throw new MWBackend.Fail(1, "线上优惠券请在购买时使用");
        }
        if (status(coupon) != 1) {
            throw new MWBackend.Fail(1, status(coupon) == 3 ? "优惠券已使用" : "优惠券已过期");
        }
        coupon.addProperty("status", 3);
        coupon.addProperty("use_time", Routes.now());
        return new JsonPrimitive("预约成功");
    }
}
