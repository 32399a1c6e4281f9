/**
 * Paths of the offline courses, shops and reservation orders for the backend
 * replacement (see MWBackend). Tables (seed-offline.json): offlineShops, offlineGoods (with
 * "_useTimes", the weekly schedule: weekday 0 = Sunday, the three periods' slots and seats),
 * offlineAppraises, reservationAreas, offlineScenes, reservationOrders, offlineMembers, userVouchers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RoutesOffline {

    /** how many days ahead the goods' bookable days are listed */
    private static final int DAYS_AHEAD = 7;

    private RoutesOffline() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/service/goods", RoutesOffline::goods);
        b.route("/app/service/goods/goodsUseTime", RoutesOffline::useTime);
        b.route("/app/service/order/appraise", RoutesOffline::appraises);
        b.route("/app/service/shop", RoutesOffline::shop);
        b.route("/app/service/area", RoutesOffline::areas);
        b.route("/app/service/scenelist", RoutesOffline::scenes);
        b.route("/app/service/goodslist2", RoutesOffline::goodsList);
        b.route("/app/service/membersInfo", RoutesOffline::memberInfo);
        b.route("/app/service/userVouchers", RoutesOffline::vouchers);
        MWBackend.Route online = b.registered("/app/service/orderlist");
        b.route("/app/service/orderlist", (r, s) -> RESERVATION_TYPES.contains(r.str("ordertype", ""))
                ? orders(r, s) : online.answer(r, s));
        b.route("/app/service/order/cancel", RoutesOffline::cancel);
        b.route("/app/service/order/appraise/create", RoutesOffline::appraise);
    }

    /** A goods item with its shop, both with the distance from the given position, and its bookable days. */
    private static JsonElement goods(Request r, Store s) {
        JsonObject goods = s.find("offlineGoods", "id", r.required("goodsid"));
        if (goods == null || goods.get("status").getAsInt() == 0) {
            throw new MWBackend.Fail(1, "商品不存在");
        }
        JsonObject shop = shopOf(s, goods, r);
        JsonObject data = new JsonObject();
        data.add("goods", withDistance(goods.deepCopy(), shop));
        data.add("shop", shop);
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < DAYS_AHEAD; i++) {
            JsonObject day = dayOf(s, goods, today.plusDays(i));
            if (day != null) {
                days.add(day);
            }
        }
        data.add("goodsUseTimeList", days);
        return data;
    }

    /** The goods' slots on the day of selectdate ("yyyy-MM-dd..."), with the seats booked per period. */
    private static JsonElement useTime(Request r, Store s) {
        JsonObject goods = s.find("offlineGoods", "id", r.required("goodsid"));
        if (goods == null) {
            throw new MWBackend.Fail(1, "商品不存在");
        }
        String date = r.str("selectdate", "");
        JsonArray list = new JsonArray();
        try {
            JsonObject day = dayOf(s, goods, LocalDate.parse(date.length() >= 10 ? date.substring(0, 10) : date));
            if (day != null) {
                list.add(day);
            }
        } catch (DateTimeParseException e) {
            throw new MWBackend.Fail(1, "参数错误：selectdate");
        }
        JsonObject data = new JsonObject();
        data.add("goodsUseTimeList", list);
        return data;
    }

    /** The schedule row of the date's weekday, with that date and its booked seats, or null. */
    private static JsonObject dayOf(Store s, JsonObject goods, LocalDate date) {
        int weekday = date.getDayOfWeek().getValue() % 7;
        JsonArray schedule = goods.getAsJsonArray("_useTimes");
        for (JsonElement e : schedule != null ? schedule : new JsonArray()) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("weekday").getAsInt() != weekday) {
                continue;
            }
            JsonObject day = row.deepCopy();
            day.addProperty("goods_id", goods.get("id").getAsInt());
            day.addProperty("use_time", date + " 00:00:00");
            String[][] periods = {{"time_slot_morning", "morning_appointment_num"},
                    {"time_slot_afternoon", "afternoon_appointment_num"}, {"time_slot_night", "night_appointment_num"}};
            for (String[] p : periods) {
                int booked = 0;
                String slot = row.has(p[0]) ? row.get(p[0]).getAsString() : "";
                for (JsonObject order : s.where("reservationOrders", "goods_id", goods.get("id").getAsInt())) {
                    String at = order.has("appointment_time") ? order.get("appointment_time").getAsString() : "";
                    if (!slot.isEmpty() && order.get("status").getAsInt() != 4
                            && at.startsWith(date + " " + slot.split("-")[0])) {
                        booked++;
                    }
                }
                day.addProperty(p[1], booked);
            }
            return day;
        }
        return null;
    }

    private static JsonObject shopOf(Store s, JsonObject goods, Request r) {
        JsonObject shop = s.find("offlineShops", "id", goods.get("shop_id").getAsInt());
        return shop == null ? null : withDistance(shop.deepCopy(), shop, r);
    }

    private static JsonObject withDistance(JsonObject goods, JsonObject shop) {
        goods.addProperty("shop_name", shop != null ? shop.get("name").getAsString() : "");
        goods.addProperty("distanceFormat", shop != null ? shop.get("distanceFormat").getAsString() : "");
        return goods;
    }

    /** The copy of a shop with distanceFormat from the request's position ("未知" without one). */
    private static JsonObject withDistance(JsonObject copy, JsonObject shop, Request r) {
        double km = distance(shop, r);
        copy.addProperty("distanceFormat", km < 0 ? "未知" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
        return copy;
    }

    /** Kilometres from the request's longitude/latitude to the shop (haversine), -1 without a position. */
    private static double distance(JsonObject shop, Request r) {
        if (r.str("longitude") == null || r.str("latitude") == null) {
            return -1;
        }
        double lat1 = Math.toRadians(r.decimal("latitude"));
        double lat2 = Math.toRadians(shop.get("_lat").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(shop.get("_lng").getAsDouble() - r.decimal("longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** A page of a goods' reviews, newest first. */
    private static JsonElement appraises(Request r, Store s) {
        List<JsonObject> list = s.where("offlineAppraises", "_goods_id", r.required("goodsid"));
        list.sort(Comparator.comparing((JsonObject a) -> a.get("create_time").getAsString()).reversed());
        JsonObject data = new JsonObject();
        data.add("orderAppraiseList", Store.array(Store.page(list, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), list.size()));
        return data;
    }

    /** A shop with its distance and its published goods. */
    private static JsonElement shop(Request r, Store s) {
        JsonObject shop = s.find("offlineShops", "id", r.required("shopid"));
        if (shop == null) {
            throw new MWBackend.Fail(1, "店铺不存在");
        }
        JsonObject copy = withDistance(shop.deepCopy(), shop, r);
        JsonArray goods = new JsonArray();
        for (JsonObject g : s.where("offlineGoods", "shop_id", shop.get("id").getAsInt())) {
            if (g.get("status").getAsInt() == 1) {
                goods.add(withDistance(g.deepCopy(), copy));
            }
        }
        JsonObject data = new JsonObject();
        data.add("shop", copy);
        data.add("goodsList", goods);
        return data;
    }

    private static JsonElement areas(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("areas", s.table("reservationAreas"));
        return data;
    }

    private static JsonElement scenes(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("scenelist", s.table("offlineScenes"));
        return data;
    }

    /**
     * Published goods of sell_type, filtered by scene, city area (cityid: an area id, or a city's id
     * for all its areas) and the weekday of selectdate ("yyyy-MM-dd"); sort 2 nearest first, 3 best
     * rated shop first, else the goods' own order; one page.
     */
    private static JsonElement goodsList(Request r, Store s) {
        int scene = r.num("sceneid", 0);
        int city = r.num("cityid", 0);
        LocalDate day = null;
        if (r.str("selectdate") != null && !r.str("selectdate").isEmpty()) {
            try {
                day = LocalDate.parse(r.str("selectdate"));
            } catch (DateTimeParseException e) {
                throw new MWBackend.Fail(1, "参数错误：selectdate");
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("offlineGoods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject shop = s.find("offlineShops", "id", g.get("shop_id").getAsInt());
            if (g.get("status").getAsInt() != 1 || shop == null
                    || (r.str("sell_type") != null && !r.str("sell_type").equals(g.get("sell_type").getAsString()))
                    || (scene != 0 && g.get("scene_id").getAsInt() != scene)
                    || (city != 0 && shop.get("_area").getAsInt() != city && shop.get("_city").getAsInt() != city)
                    || (day != null && "COURSE".equals(g.get("sell_type").getAsString()) && dayOf(s, g, day) == null)) {
                continue;
            }
            JsonObject item = withDistance(g.deepCopy(), withDistance(shop.deepCopy(), shop, r));
            item.addProperty("_km", distance(shop, r));
            item.addProperty("_score", shop.get("total_score").getAsInt());
            list.add(item);
        }
        int sort = r.num("sort", 1);
        if (sort == 2) {
            list.sort(Comparator.comparingDouble(g -> g.get("_km").getAsDouble()));
        } else if (sort == 3) {
            list.sort(Comparator.comparingInt((JsonObject g) -> g.get("_score").getAsInt()).reversed());
        } else {
            list.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        }
        JsonObject data = new JsonObject();
        data.add("goodsList", Store.array(Store.page(list, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), list.size()));
        return data;
    }

    private static JsonElement memberInfo(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userid"));
        JsonObject member = s.find("offlineMembers", "_userId", user.get("id").getAsInt());
        if (member == null) {
            throw new MWBackend.Fail(1, "您还不是商家会员");
        }
        return member;
    }

    /** The user's bought voucher orders, each with the vouchers it holds. */
    private static JsonElement vouchers(Request r, Store s) {
        int uid = Routes.user(s, r.required("userid")).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject v : s.where("userVouchers", "_userId", uid)) {
            JsonObject item = v.deepCopy();
            item.add("order", s.find("reservationOrders", "id", v.get("_orderId").getAsInt()));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("userVouchers", list);
        return data;
    }

    private static final List<String> RESERVATION_TYPES = java.util.Arrays.asList("COURSE", "PACKAGE", "VOUCHER");


    /**
     * The user's reservation orders of ordertype COURSE, PACKAGE or VOUCHER (and orderStatus,
     * course_name), newest first, one page; code 201 when the page is empty. Other order types
     * go to the route registered before for this path (the online orders).
     */
    private static JsonElement orders(Request r, Store s) {
        int uid = Routes.user(s, r.required("userid")).get("id").getAsInt();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.where("reservationOrders", "_userId", uid)) {
            if ((r.str("ordertype") == null || r.str("ordertype").equals(o.get("sell_type").getAsString()))
                    && (r.str("orderStatus") == null || r.num("orderStatus", 0) == o.get("status").getAsInt())
                    && (r.str("course_name") == null || o.get("goods_name").getAsString().contains(r.str("course_name")))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
        JsonArray page = Store.array(Store.page(list, r.page(), r.size(10)));
        if (page.size() == 0) {
            throw new MWBackend.Fail(201, "暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("orderlist", page);
        data.add("orderList", page);
        data.add("page", Routes.page(r.page(), list.size()));
        return data;
    }

    private static JsonObject ownOrder(Store s, int userId, int orderId) {
        Routes.user(s, userId);
        JsonObject order = s.find("reservationOrders", "id", orderId);
        if (order == null || order.get("_userId").getAsInt() != userId) {
            throw new MWBackend.Fail(1, "订单不存在");
        }
        return order;
    }

    /** Cancels an unpaid or booked order (status 0 or 1) of the user: status 4. */
    private static JsonElement cancel(Request r, Store s) {
        JsonObject order = ownOrder(s, r.required("userId"), r.required("orderId"));
        int status = order.get("status").getAsInt();
        if (status != 0 && status != 1) {
            throw new MWBackend.Fail(1, "该订单不能取消");
        }
        order.addProperty("status", 4);
        return new JsonPrimitive("取消成功");
    }

    /**
     * Reviews an order whose service is done (status 2): the review joins the goods' reviews with
     * the mean of the four scores, the order becomes status 3, and the shop's scores become the
     * means over its reviews.
     */
    private static JsonElement appraise(Request r, Store s) {
        int uid = r.required("user_id");
        JsonObject order = ownOrder(s, uid, r.required("order_id"));
        if (order.get("status").getAsInt() != 2) {
            throw new MWBackend.Fail(1, "该订单不能评价");
        }
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new MWBackend.Fail(1, "评价内容不能为空");
        }
        int[] scores = {score(r, "env_score"), score(r, "serv_score"), score(r, "level_score"), score(r, "teacher_score")};
        JsonObject user = Routes.user(s, uid);
        JsonObject review = new JsonObject();
        review.addProperty("_goods_id", order.get("goods_id").getAsInt());
        review.addProperty("_orderId", order.get("id").getAsInt());
        review.addProperty("_env_score", scores[0]);
        review.addProperty("_serv_score", scores[1]);
        review.addProperty("_level_score", scores[2]);
        review.addProperty("user_name", user.get("nickname").getAsString());
        review.add("avatar", user.get("avatar"));
        review.addProperty("content", content);
        review.addProperty("create_time", Routes.now());
        review.addProperty("total_score", Math.round((scores[0] + scores[1] + scores[2] + scores[3]) / 4f));
        s.insert("offlineAppraises", "id", review);
        order.addProperty("status", 3);
        JsonObject goods = s.find("offlineGoods", "id", order.get("goods_id").getAsInt());
        JsonObject shop = goods == null ? null : s.find("offlineShops", "id", goods.get("shop_id").getAsInt());
        if (shop != null) {
            int n = 0;
            int[] sums = new int[4];
            for (JsonObject g : s.where("offlineGoods", "shop_id", shop.get("id").getAsInt())) {
                for (JsonObject a : s.where("offlineAppraises", "_goods_id", g.get("id").getAsInt())) {
                    if (a.has("_env_score")) {
                        n++;
                        sums[0] += a.get("_env_score").getAsInt();
                        sums[1] += a.get("_serv_score").getAsInt();
                        sums[2] += a.get("_level_score").getAsInt();
                        sums[3] += a.get("total_score").getAsInt();
                    }
                }
            }
            shop.addProperty("env_score", Math.round(sums[0] / (float) n));
            shop.addProperty("serv_score", Math.round(sums[1] / (float) n));
            shop.addProperty("level_score", Math.round(sums[2] / (float) n));
            shop.addProperty("total_score", Math.round(sums[3] / (float) n));
        }
        return new JsonPrimitive("评价成功");
    }

    private static int score(Request r, String name) {
        int v = r.num(name, 0);
        if (v < 0 || v > 5) {
            throw new MWBackend.Fail(1, "参数错误：" + name);
        }
        return v;
    }
}
