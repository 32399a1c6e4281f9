/**
 * Paths of the user centre (the Me tab and its screens) for the backend replacement (the role is
 * RoutesCourse's): daily sign-in, online service, feedback, avatar, learning records, favourites, notices and replies,
 * answers to those replies' comments, the QB ledger and the purchased orders. Seed rows in
 * seed-user.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoutesUser {

    private RoutesUser() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/integral/issignin", (r, s) -> new JsonPrimitive(signedOn(s, r.required("userId"), today()) ? 1 : 0));
        b.route("/app/integral/signin", RoutesUser::signIn);
        b.route("/app/integral/signinview", RoutesUser::signView);
        b.route("/app/service/onlinecustomerservice", (r, s) -> s.object("onlineService"));
        b.route("/app/feedback/add", RoutesUser::feedback);
        b.route("/app/user/avatar", RoutesUser::avatar);
        b.route("/app/study/records", RoutesUser::studyRecords);
        b.route("/app/collection/list", RoutesUser::favourites);
        b.route("/app/user/letter", (r, s) -> messages(r, s, "letters"));
        b.route("/app/user/reply", (r, s) -> messages(r, s, "replies"));
        b.route("/app/user/readMessage", RoutesUser::readMessage);
        MWBackend.Route courseComment = b.registered("/app/valueadded/coursecomment");
        b.route("/app/valueadded/coursecomment", (r, s) -> s.find("comments", "id", r.num("parent_id", 0)) != null
                ? answer(r, s) : courseComment.answer(r, s));
        MWBackend.Route coursePraise = b.registered("/app/valueadded/coursecommentpraise");
        b.route("/app/valueadded/coursecommentpraise", (r, s) -> s.find("comments", "id", r.num("commentid", 0)) != null
                ? praise(r, s) : coursePraise.answer(r, s));
        b.route("/app/accout/detailed_list", RoutesUser::qbRecords);
        b.route("/app/service/orderlist", RoutesUser::orders);
        b.route("/app/buy/courses", RoutesUser::boughtLives);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    private static boolean signedOn(Store s, int userId, LocalDate day) {
        for (JsonObject row : s.where("signins", "userId", userId)) {
            if (row.get("date").getAsString().equals(day.toString())) {
                return true;
            }
        }
        return false;
    }

    /** Days signed in a row up to day, counted in weeks of seven (1 to 7). */
    private static int streak(Store s, int userId, LocalDate day) {
        int n = 0;
        while (signedOn(s, userId, day.minusDays(n))) {
            n++;
        }
        return n == 0 ? 0 : (n - 1) % 7 + 1;
    }

    /** Signs in once a day; the day of the week of signing in gives as many gift QB (day 7: 10). */
    private static JsonElement signIn(Request r, Store s) {
        int userId = r.required("userId");
        JsonObject user = Routes.user(s, userId);
        if (signedOn(s, userId, today())) {
            throw new MWBackend.Fail(1, "今天已经签到过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("date", today().toString());
        s.insert("signins", null, row);
        int money = coins(streak(s, userId, today()));
        user.addProperty("_balance", user.get("_balance").getAsBigDecimal().add(new java.math.BigDecimal(money)));
        ledger(s, userId, "签到奖励", money);
        return new JsonPrimitive("签到成功");
    }

    private static int coins(int day) {
        return day == 7 ? 10 : day;
    }

    private static JsonElement signView(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        int day = streak(s, userId, today());
        JsonObject view = new JsonObject();
        view.addProperty("day", day);
        view.addProperty("money", day == 0 ? 0 : coins(day));
        return view;
    }

    private static void ledger(Store s, int userId, String description, int amount) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("createTime", Routes.now());
        row.addProperty("description", description);
        row.addProperty("trxAmount", amount);
        s.table("qbRecords").add(row);
    }

    private static JsonElement feedback(Request r, Store s) {
        String content = r.str("userFeedback.content", "").trim();
        String contact = r.str("contact", "").trim();
        if (content.isEmpty() || contact.isEmpty()) {
            throw new MWBackend.Fail(1, "请填写反馈内容和联系方式");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.num("userFeedback.userId", 0));
        row.addProperty("content", content);
        row.addProperty("contact", contact);
        s.insert("feedbacks", "id", row);
        return new JsonPrimitive("提交成功");
    }

    /** Sets the user's avatar to a picture address (one /goswf gave). */
    private static JsonElement avatar(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("userId"));
        String avatar = r.str("avatar", "").trim();
        if (avatar.isEmpty()) {
            throw new MWBackend.Fail(1, "缺少参数：avatar");
        }
        user.addProperty("avatar", avatar);
        return new JsonPrimitive("修改成功");
    }

    private static List<JsonObject> ofUser(Store s, String table, int userId) {
        List<JsonObject> rows = s.where(table, "userId", userId);
        rows.sort((a, c) -> c.get("time").getAsString().compareTo(a.get("time").getAsString()));
        return rows;
    }

    /**
     * The courses the user learned, latest first, each once, with their listing state
     * (isavaliable): its study records and what the app reported, the courses it visited and those
     * of its learning logs.
     */
    private static JsonElement studyRecords(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        List<JsonObject> learned = new ArrayList<>(s.where("studyRecords", "userId", userId));
        for (JsonObject visit : s.where("visitRecords", "userId", userId)) {
            learned.add(record(visit.get("courseId").getAsInt(), visit));
        }
        for (JsonObject log : s.where("learnLogs", "userId", userId)) {
            learned.add(record(courseOf(s, log.get("kpointId").getAsInt()), log));
        }
        learned.sort((a, c) -> c.get("time").getAsString().compareTo(a.get("time").getAsString()));
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject row : learned) {
            latest.putIfAbsent(row.get("courseId").getAsInt(), row);
        }
        List<JsonObject> rows = new ArrayList<>(latest.values());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(rows, r.page(), r.size(10))) {
            JsonObject course = s.find("courses", "id", row.get("courseId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("courseId", row.get("courseId").getAsInt());
            item.addProperty("courseName", course != null ? course.get("name").getAsString() : row.get("courseName").getAsString());
            item.addProperty("title", course != null ? course.get("title").getAsString() : "");
            item.addProperty("mobileLogo", course != null ? course.get("mobileLogo").getAsString() : "");
            item.addProperty("isavaliable", course == null ? 2 : row.has("_unlisted") ? 1 : 0);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("studyList", list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    private static JsonObject record(int courseId, JsonObject reported) {
        JsonObject row = new JsonObject();
        row.addProperty("courseId", courseId);
        row.add("time", reported.get("addTime"));
        return row;
    }

    /** The course of a kpoint, or of a download lesson (its chapter's). */
    private static int courseOf(Store s, int kpointId) {
        JsonObject kpoint = s.find("kpoints", "id", kpointId);
        if (kpoint != null) {
            return kpoint.get("courseId").getAsInt();
        }
        JsonObject lesson = s.find("videoLessons", "id", kpointId);
        return s.find("videoChapters", "id", lesson.get("_chapterId").getAsInt()).get("_courseId").getAsInt();
    }

    private static JsonElement favourites(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        List<JsonObject> rows = ofUser(s, "favourites", userId);
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(rows, r.page(), r.size(10))) {
            JsonObject course = s.find("courses", "id", row.get("courseId").getAsInt());
            if (course == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("favouriteId", row.get("id").getAsInt());
            item.addProperty("courseId", course.get("id").getAsInt());
            item.addProperty("sellType", course.get("sellType").getAsString());
            item.addProperty("name", course.get("name").getAsString());
            item.addProperty("title", course.get("title").getAsString());
            item.addProperty("mobileLogo", course.get("mobileLogo").getAsString());
            item.addProperty("addTime", row.get("time").getAsString());
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("favouriteCourses", list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** The user's notices or replies to its comments, latest first, one page. */
    private static JsonElement messages(Request r, Store s, String table) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : s.where(table, "_userId", userId)) {
            rows.add(row);
        }
        rows.sort((a, c) -> c.get("addTime").getAsString().compareTo(a.get("addTime").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(rows, r.page(), r.size(10))) {
            JsonObject item = row.deepCopy();
            if (row.has("_fromUserId")) {
                item.add("userExpandDto", s.find("users", "id", row.get("_fromUserId").getAsInt()));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("letterList", list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** Marks a reply read and answers the comment it belongs to with that comment's replies. */
    private static JsonElement readMessage(Request r, Store s) {
        JsonObject reply = s.find("replies", "id", r.required("receiveId"));
        if (reply == null) {
            throw new MWBackend.Fail(1, "消息不存在");
        }
        reply.addProperty("read", 1);
        JsonObject comment = s.find("comments", "id", reply.get("_commentId").getAsInt());
        if (comment == null) {
            throw new MWBackend.Fail(1, "评论已删除");
        }
        JsonArray sons = new JsonArray();
        for (JsonObject son : s.where("comments", "parentId", comment.get("id").getAsInt())) {
            sons.add(withAuthor(s, son));
        }
        JsonObject data = new JsonObject();
        JsonObject father = withAuthor(s, comment);
        // the app answers under the father's parentId, which names the course here
        father.add("parentId", comment.get("_courseId"));
        data.add("fatherQuestion", father);
        data.add("sonReplyList", sons);
        data.addProperty("type", comment.get("type").getAsString());
        data.add("course", s.find("courses", "id", comment.get("_courseId").getAsInt()));
        return data;
    }

    /** An answer (course_id, user_id, content) to a comment that a reply notice is about. */
    private static JsonElement answer(Request r, Store s) {
        JsonObject user = Routes.user(s, r.required("user_id"));
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new MWBackend.Fail(1, "评论内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("parentId", r.num("parent_id", 0));
        row.addProperty("_courseId", r.required("course_id"));
        row.add("_userId", user.get("id"));
        row.addProperty("type", "COURSE");
        row.addProperty("content", content);
        row.addProperty("addTime", Routes.now());
        row.add("showName", user.get("nickname"));
        row.add("nickName", user.get("nickname"));
        row.add("images", new JsonArray());
        row.addProperty("praise_num", 0);
        row.addProperty("praise", false);
        s.insert("comments", "id", row);
        return new JsonPrimitive("评论成功");
    }

    /** Likes one of the user area's comments (the one a reply notice shows): once. */
    private static JsonElement praise(Request r, Store s) {
        Routes.user(s, r.required("userid"));
        JsonObject comment = s.find("comments", "id", r.required("commentid"));
        if (comment.get("praise").getAsBoolean()) {
            throw new MWBackend.Fail(1, "您已经点过赞了");
        }
        comment.addProperty("praise", true);
        comment.addProperty("praise_num", comment.get("praise_num").getAsInt() + 1);
        return new JsonPrimitive("点赞成功");
    }

    private static JsonObject withAuthor(Store s, JsonObject comment) {
        JsonObject item = comment.deepCopy();
        item.add("queryCustomer", s.find("users", "id", comment.get("_userId").getAsInt()));
        return item;
    }

    private static JsonElement qbRecords(Request r, Store s) {
        int userId = r.required("userId");
        Routes.user(s, userId);
        List<JsonObject> rows = s.where("qbRecords", "userId", userId);
        rows.sort((a, c) -> c.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        JsonObject data = new JsonObject();
        data.add("userAccounthistoryList", Store.array(Store.page(rows, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /**
     * The user's orders of a type, by status (-2 or none = all) and course name, latest first,
     * each with its goods; a page with none has no orderlist. No user (0, logged out) has none.
     */
    private static JsonElement orders(Request r, Store s) {
        int userId = r.required("userid");
        if (userId != 0) {
            Routes.user(s, userId);
        }
        String type = r.str("ordertype", "ONLINE_COURSE");
        int status = r.num("orderStatus", -2);
        String name = r.str("course_name", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s.where("orders", "_userId", userId)) {
            JsonObject course = s.find("courses", "id", order.get("goods_id").getAsInt());
            if (type.equals(order.get("_type").getAsString()) && course != null
                    && (status == -2 || order.get("status").getAsInt() == status)
                    && course.get("name").getAsString().contains(name)) {
                JsonObject item = order.deepCopy();
                JsonObject goods = course.deepCopy();
                goods.addProperty("courseId", course.get("id").getAsInt());
                goods.addProperty("sell_type", course.get("sellType").getAsString());
                item.addProperty("goods_name", course.get("name").getAsString());
                item.add("goods_image", course.get("image"));
                item.addProperty("sell_type", course.get("sellType").getAsString());
                item.add("goodsInfo", goods);
                rows.add(item);
            }
        }
        rows.sort((a, c) -> c.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        List<JsonObject> page = Store.page(rows, r.page(), r.size(10));
        JsonObject data = new JsonObject();
        if (!page.isEmpty()) {
            data.add("orderlist", Store.array(page));
        }
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** The live courses among the user's paid orders. */
    private static JsonElement boughtLives(Request r, Store s) {
        int userId = r.required("userId");
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject order : s.where("orders", "_userId", userId)) {
            JsonObject course = s.find("courses", "id", order.get("goods_id").getAsInt());
            if (order.get("status").getAsInt() == 1 && course != null && "LIVE".equals(course.get("sellType").getAsString())) {
                lives.add(course);
            }
        }
        return Store.array(lives);
    }
}
