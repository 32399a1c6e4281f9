/**
 * Paths of buying and paying for the backend replacement: course orders
 * paid with QB or left unpaid, recharge orders, the Alipay and WeChat Pay signs of an order, the
 * pay services' payment notices, order info, unified order and cancel, and the gift of QB to a
 * graduate after a real-name check. The order list is RoutesUser's /app/service/orderlist.
 *
 * Tables: orders (RoutesUser's: _userId, _type ONLINE_COURSE or RECHARGE, status -1/0 unpaid,
 * 1 paid, 6 cancelled, goods_id, order_amount, request_id), coursePurchases (userId, courseId),
 * the users' QB: _balance (gift) and _balance_cz (recharged), qbRecords (the ledger), graduates
 * (seed-pay.json: who may receive how many gift QB) and realnameChecks (tokens and their results).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

final class RoutesPay {

    private RoutesPay() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/pay/onlineCourse", RoutesPay::courseOrder);
        b.route("/app/pay/recharge", RoutesPay::rechargeOrder);
        b.route("/app/service/unifiedOrder", RoutesPay::unifiedOrder);
        b.route("/alipay/unifiedOrder", RoutesPay::alipaySign);
        b.route("/wx/unifiedOrder", RoutesPay::wxSign);
        b.rawRoute("/alipay/notify", (r, s) -> notice(s, orderBy(s, "request_id", r.str("out_trade_no")),
                "TRADE_SUCCESS".equals(r.str("trade_status")), r.str("total_amount")));
        b.rawRoute("/wx/notify", (r, s) -> notice(s, orderBy(s, "id", r.str("out_trade_no")),
                "SUCCESS".equals(r.str("result_code")), null));
        b.route("/app/service/orderInfo", RoutesPay::orderInfo);
        b.route("/app/order/cancel", RoutesPay::cancel);
        b.route("/app/user/validateCheckGive", RoutesPay::validateGift);
        b.route("/app/user/getRealnameToken", RoutesPay::realnameToken);
        b.route("/stub/rpverify/result", RoutesPay::realnameChecked);
        b.route("/app/user/getRealnameResult", RoutesPay::realnameResult);
        b.route("/app/user/checkGive", RoutesPay::receiveGift);
    }

    private static BigDecimal money(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? BigDecimal.ZERO : v.getAsBigDecimal();
    }

    private static JsonObject newOrder(Store s, int userId, String type, int goodsId, BigDecimal amount) {
        JsonObject order = new JsonObject();
        order.addProperty("_userId", userId);
        order.addProperty("_type", type);
        order.addProperty("status", 0);
        order.addProperty("goods_id", goodsId);
        order.add("order_amount", new JsonPrimitive(amount));
        order.add("amount", new JsonPrimitive(amount));
        order.addProperty("create_time", Routes.now());
        order.addProperty("pay_time", "");
        s.insert("orders", "id", order);
        order.addProperty("request_id", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.get("id").getAsInt());
        return order;
    }

    /**
     * Orders a paid course, package or live course the user hasn't bought: paid at once with the
     * user's QB (gift QB first) when they cover the price, else left unpaid (status 0).
     */
    private static JsonElement courseOrder(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        JsonObject course = RoutesCourse.course(s, r.required("courseId"));
        BigDecimal price = money(course, "currentprice");
        if (price.signum() <= 0) {
            throw new MWBackend.Fail(1, "免费课程无需购买");
        }
        if (RoutesCourse.bought(s, userId, course.get("id").getAsInt())) {
            throw new MWBackend.Fail(1, "您已购买过该课程");
        }
        JsonObject order = newOrder(s, userId, "ONLINE_COURSE", course.get("id").getAsInt(), price);
        payWithQB(s, order);
        return order;
    }

    /** An unpaid order for amount QB (1 QB = ¥1). */
    private static JsonElement rechargeOrder(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.str("amount", "").trim());
        } catch (NumberFormatException e) {
            throw new MWBackend.Fail(1, "请选择要充值的金额!");
        }
        if (amount.signum() <= 0) {
            throw new MWBackend.Fail(1, "请选择要充值的金额!");
        }
        return newOrder(s, userId, "RECHARGE", 0, amount);
    }

    /** Pays an unpaid course order with the user's QB when they cover its amount. */
    private static void payWithQB(Store s, JsonObject order) {
        JsonObject user = Routes.user(s, order.get("_userId").getAsInt());
        BigDecimal amount = money(order, "order_amount");
        BigDecimal gift = money(user, "_balance");
        BigDecimal recharged = money(user, "_balance_cz");
        if (!"ONLINE_COURSE".equals(order.get("_type").getAsString()) || gift.add(recharged).compareTo(amount) < 0) {
            return;
        }
        BigDecimal fromGift = gift.min(amount);
        user.add("_balance", new JsonPrimitive(gift.subtract(fromGift)));
        user.add("_balance_cz", new JsonPrimitive(recharged.subtract(amount.subtract(fromGift))));
        ledger(s, user.get("id").getAsInt(), "购买课程：" + goodsName(s, order), amount.negate());
        paid(s, order);
    }

    private static void paid(Store s, JsonObject order) {
        order.addProperty("status", 1);
        order.addProperty("pay_time", Routes.now());
        int userId = order.get("_userId").getAsInt();
        if ("RECHARGE".equals(order.get("_type").getAsString())) {
            JsonObject user = Routes.user(s, userId);
            user.add("_balance_cz", new JsonPrimitive(money(user, "_balance_cz").add(money(order, "order_amount"))));
            ledger(s, userId, "奇币充值", money(order, "order_amount"));
        } else {
            JsonObject purchase = new JsonObject();
            purchase.addProperty("userId", userId);
            purchase.addProperty("courseId", order.get("goods_id").getAsInt());
            purchase.addProperty("addTime", Routes.now());
            s.table("coursePurchases").add(purchase);
        }
    }

    private static void ledger(Store s, int userId, String description, BigDecimal amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("createTime", Routes.now());
        row.addProperty("description", description);
        row.add("trxAmount", new JsonPrimitive(amount));
        s.table("qbRecords").add(row);
    }

    private static String goodsName(Store s, JsonObject order) {
        if (order.has("goods_name")) {
            return order.get("goods_name").getAsString();
        }
        JsonObject course = s.find("courses", "id", order.get("goods_id").getAsInt());
        return course != null ? course.get("name").getAsString() : "奇币充值";
    }

    /** The order (or VIP order) a pay request names as "userId-requestId", which must be that user's. */
    private static JsonObject orderOf(Request r, Store s) {
        String product = r.str("productId", "");
        int dash = product.indexOf('-');
        JsonObject order = dash > 0 ? s.find("orders", "request_id", product.substring(dash + 1)) : null;
        if (order == null && dash > 0) {
            order = s.find("vipOrders", "request_id", product.substring(dash + 1));
        }
        if (order == null || !order.get("_userId").getAsString().equals(product.substring(0, dash))) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        return order;
    }

    private static JsonObject unpaidOrderOf(Request r, Store s) {
        JsonObject order = orderOf(r, s);
        int status = order.get("status").getAsInt();
        if (status != 0 && status != -1) {
            throw new MWBackend.Fail(1, status == 1 ? "订单已支付" : "订单已失效");
        }
        return order;
    }

    /** A pending order as it stands now: paid with QB first when the user's QB cover it. */
    private static JsonElement unifiedOrder(Request r, Store s) {
        JsonObject order = orderOf(r, s);
        int status = order.get("status").getAsInt();
        if (status == 0 || status == -1) {
            payWithQB(s, order);
        }
        return order;
    }

    /** The order string the Alipay app pays: its trade number (the request id), amount and subject. */
    private static JsonElement alipaySign(Request r, Store s) {
        JsonObject order = unpaidOrderOf(r, s);
        try {
            return new JsonPrimitive("app_id=omq&out_trade_no=" + order.get("request_id").getAsString()
                    + "&total_amount=" + money(order, "order_amount").toPlainString()
                    + "&subject=" + java.net.URLEncoder.encode(goodsName(s, order), "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The WeChat Pay order: the app id and, as trade number, the order's id. */
    private static JsonElement wxSign(Request r, Store s) {
        JsonObject order = unpaidOrderOf(r, s);
        JsonObject sign = new JsonObject();
        sign.addProperty("appid", "wx-omq");
        sign.addProperty("trxorderId", order.get("id").getAsString());
        return sign;
    }

    private static JsonObject orderBy(Store s, String key, String value) {
        return value == null ? null : s.find("orders", key, value);
    }

    /**
     * A pay service's notice that an order was paid (Alipay names it by request id and amount,
     * WeChat Pay by order id): the order becomes paid, a recharge credits the user's QB, a course
     * order unlocks the course. Answers "success" as the services expect, "fail" for an unknown
     * order, a failed trade or a wrong amount.
     */
    private static MWBackend.Raw notice(Store s, JsonObject order, boolean success, String total) {
        boolean ok = order != null && success
                && (total == null || new BigDecimal(total).compareTo(money(order, "order_amount")) == 0);
        if (ok && order.get("status").getAsInt() != 1) {
            paid(s, order);
        }
        return new MWBackend.Raw("text/plain; charset=UTF-8", (ok ? "success" : "fail").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** An order with its goods, as the order screens show it. */
    private static JsonElement orderInfo(Request r, Store s) {
        JsonObject order = s.find("orders", "id", r.required("orderId"));
        if (order == null) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        JsonObject item = order.deepCopy();
        JsonObject course = s.find("courses", "id", order.get("goods_id").getAsInt());
        if (course != null) {
            JsonObject goods = course.deepCopy();
            goods.addProperty("courseId", course.get("id").getAsInt());
            goods.addProperty("sell_type", course.get("sellType").getAsString());
            item.addProperty("goods_name", course.get("name").getAsString());
            item.addProperty("sell_type", course.get("sellType").getAsString());
            item.add("goodsInfo", goods);
        }
        JsonObject data = new JsonObject();
        data.add("order", item);
        return data;
    }

    /** Cancels the user's unpaid order: it becomes cancelled (status 6, 已失效). */
    private static JsonElement cancel(Request r, Store s) {
        int userId = r.required("userId");
        JsonObject order = s.find("orders", "id", r.required("orderId"));
        if (order == null || order.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        int status = order.get("status").getAsInt();
        if (status != 0 && status != -1) {
            throw new MWBackend.Fail(1, "该订单不能取消");
        }
        order.addProperty("status", 6);
        return new JsonPrimitive("取消成功");
    }

    /** The graduate with this ID number and name whose gift is still to receive. */
    private static JsonObject graduate(Request r, Store s) {
        String idNo = r.str("idNo", "").trim();
        String name = r.str("graduate_name", r.str("realName", "")).trim();
        JsonObject graduate = s.find("graduates", "idNo", idNo);
        if (idNo.isEmpty() || graduate == null || !graduate.get("graduate_name").getAsString().equals(name)) {
            throw new MWBackend.Fail(1, "请联系班主任老师，确认与您在学校留存信息一致!");
        }
        if (graduate.has("_receivedBy")) {
            throw new MWBackend.Fail(1, "该赠送奇币已领取");
        }
        return graduate;
    }

    private static JsonElement validateGift(Request r, Store s) {
        Routes.user(s, r.required("userId"));
        return graduate(r, s);
    }

    /** Starts a real-name check of a graduate: its request number and token. */
    private static JsonElement realnameToken(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        JsonObject graduate = graduate(r, s);
        JsonObject check = new JsonObject();
        check.addProperty("requestNo", UUID.randomUUID().toString());
        check.addProperty("token", UUID.randomUUID().toString());
        check.addProperty("_userId", userId);
        check.addProperty("_idNo", graduate.get("idNo").getAsString());
        s.table("realnameChecks").add(check);
        return check;
    }

    /** The verification service's result for a token (reported by the RPVerify stand-in). */
    private static JsonElement realnameChecked(Request r, Store s) {
        JsonObject check = s.find("realnameChecks", "token", r.str("token", ""));
        if (check == null) {
            throw new MWBackend.Fail(1, "token 不存在");
        }
        check.addProperty("_passed", "pass".equals(r.str("result")));
        return new JsonPrimitive("ok");
    }

    /** Whether the user's check with this request number passed. */
    private static JsonElement realnameResult(Request r, Store s) {
        JsonObject check = s.find("realnameChecks", "requestNo", r.str("requestNo", ""));
        if (check == null || check.get("_userId").getAsInt() != r.required("userId")) {
            throw new MWBackend.Fail(1, "认证记录不存在");
        }
        return new JsonPrimitive(check.has("_passed") && check.get("_passed").getAsBoolean());
    }

    /** Gives a graduate that passed its real-name check its gift QB, once. */
    private static JsonElement receiveGift(Request r, Store s) {
        int userId = r.required("userId");
        JsonObject user = Routes.user(s, userId);
        JsonObject graduate = graduate(r, s);
        boolean passed = false;
        for (JsonObject check : s.where("realnameChecks", "_idNo", graduate.get("idNo").getAsString())) {
            passed |= check.get("_userId").getAsInt() == userId && check.has("_passed") && check.get("_passed").getAsBoolean();
        }
        if (!passed) {
            throw new MWBackend.Fail(1, "请先完成实名认证");
        }
        BigDecimal amount = money(graduate, "give_amount");
        graduate.addProperty("_receivedBy", userId);
        user.add("_balance", new JsonPrimitive(money(user, "_balance").add(amount)));
        ledger(s, userId, "校友赠送奇币", amount);
        return new JsonPrimitive("领取成功");
    }
}
