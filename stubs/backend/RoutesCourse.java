/**
 * Paths of the course jobs (see MWBackend): course and package info with the user's bought state,
 * a package's catalogue, statistics, visit records, play auth and watch counts per kpoint,
 * learning-time logs, favourites, course comments (paged list, create, reply, like), the online
 * customer service and the user's role; and the Polyv stand-in's video data and files
 * (/stub/polyv/video, /stub/polyv/file), which are bare bodies, not the app's envelope.
 *
 * Tables (seed-course.json): courseDetails (a course's avgStar, cookTime, context, _foods,
 * _steps), kpoints (a course's videos: courseId, videourl, videourl_sk), packages (_courses of a
 * package), coursePurchases (userId, courseId: bought), favourites (the user area's), courseComments, visitRecords,
 * learnLogs, onlineService; the videos of its lessons are videoLessons rows, which RoutesDownload serves.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class RoutesCourse {

    private RoutesCourse() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/valueadded/courseinfo", RoutesCourse::courseInfo);
        b.route("/app/valueadded/packageCourse", RoutesCourse::packageCatalog);
        b.route("/app/statistics/statistics", RoutesCourse::statistics);
        b.route("/app/website/addVisiteRecord", RoutesCourse::visit);
        b.route("/app/check/kpoint", RoutesCourse::kpoint);
        b.route("/app/valueadded/addloglearn", RoutesCourse::learnLog);
        b.route("/app/collection/add", RoutesCourse::addFavorite);
        b.route("/app/collection/cleanFavorites", RoutesCourse::removeFavorite);
        b.route("/app/valueadded/coursecommentlist2", RoutesCourse::comments);
        b.route("/app/valueadded/coursecomment", RoutesCourse::comment);
        b.route("/app/valueadded/coursecommentpraise", RoutesCourse::praise);
        b.route("/app/service/onlinecustomerservice", (r, s) -> s.object("onlineService"));
        b.route("/app/user/role", RoutesCourse::role);
    }

    static JsonObject course(Store s, int id) {
        JsonObject course = s.find("courses", "id", id);
        if (course == null) {
            throw new MWBackend.Fail(1, "课程不存在");
        }
        return course;
    }

    private static BigDecimal price(JsonObject course) {
        JsonElement p = course.get("currentprice");
        return p == null || p.isJsonNull() ? BigDecimal.ZERO : p.getAsBigDecimal();
    }

    static boolean bought(Store s, int userId, int courseId) {
        for (JsonObject row : s.where("coursePurchases", "userId", userId)) {
            if (row.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** Free, or paid and bought by the user (a paid package covers its courses). */
    private static boolean open(Store s, int userId, JsonObject course) {
        int id = course.get("id").getAsInt();
        if (price(course).signum() <= 0 || bought(s, userId, id)) {
            return true;
        }
        for (JsonObject pack : allPackages(s)) {
            for (JsonElement c : pack.getAsJsonArray("_courses")) {
                if (c.getAsInt() == id && bought(s, userId, pack.get("id").getAsInt())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<JsonObject> allPackages(Store s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("packages")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /**
     * A course or package as the details screen shows it: its price to pay, alreadyBuy (2 bought,
     * 1 not), its first kpoint, foods and steps, rating and cook time.
     */
    private static JsonElement courseInfo(Request r, Store s) {
        int userId = r.num("userid", 0);
        JsonObject course = course(s, r.required("courseid"));
        JsonObject info = course.deepCopy();
        int id = course.get("id").getAsInt();
        info.add("needPayPrice", new JsonPrimitive(price(course)));
        info.addProperty("alreadyBuy", userId != 0 && price(course).signum() > 0 && open(s, userId, course) ? 2 : 1);
        JsonObject details = s.find("courseDetails", "courseId", id);
        if (details != null) {
            for (String key : new String[]{"avgStar", "cookTime", "context"}) {
                if (details.has(key)) {
                    info.add(key, details.get(key));
                }
            }
            info.add("foods", details.has("_foods") ? details.get("_foods") : new JsonArray());
            info.add("steps", details.has("_steps") ? details.get("_steps") : new JsonArray());
        }
        List<JsonObject> kpoints = s.where("kpoints", "courseId", id);
        if (!kpoints.isEmpty()) {
            info.add("courseKpoint", kpoints.get(0));
        }
        return info;
    }

    /** The courses of a package, in the package's order. */
    private static JsonElement packageCatalog(Request r, Store s) {
        JsonObject pack = s.find("packages", "id", r.required("courseid"));
        if (pack == null) {
            throw new MWBackend.Fail(201, "课程包没有课程");
        }
        JsonObject data = new JsonObject();
        data.add("courseList", Store.array(s.byIds("courses", "id", pack.getAsJsonArray("_courses"))));
        return data;
    }

    private static JsonElement statistics(Request r, Store s) {
        int userId = r.num("userid", 0);
        int courseId = r.required("recommend_id");
        List<JsonObject> comments = topComments(s, courseId);
        boolean commented = false;
        for (JsonObject c : comments) {
            commented |= c.get("_userId").getAsInt() == userId;
        }
        JsonObject data = new JsonObject();
        data.addProperty("iscollection", favorite(s, userId, courseId) != null);
        data.addProperty("commentcount", comments.size());
        data.addProperty("iscomment", commented);
        data.addProperty("collectioncount", s.where("favourites", "courseId", courseId).size());
        return data;
    }

    private static JsonElement visit(Request r, Store s) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.num("userId", 0));
        row.addProperty("courseId", course(s, r.required("courseId")).get("id").getAsInt());
        row.addProperty("source", r.num("source", 1));
        row.addProperty("addTime", Routes.now());
        return s.insert("visitRecords", "id", row);
    }

    /**
     * The play address of a kpoint for the user: counts a watch (the kpoint's and its course's
     * viewcount). A paid course the user hasn't bought is refused.
     */
    private static JsonElement kpoint(Request r, Store s) {
        int userId = r.required("userId");
        JsonObject kpoint = s.find("kpoints", "id", r.required("kpointId"));
        if (kpoint == null) {
            return RoutesDownload.playAuth(r, s);
        }
        JsonObject course = course(s, kpoint.get("courseId").getAsInt());
        if (!open(s, userId, course)) {
            throw new MWBackend.Fail(1, "对不起，此视频为付费视频，请购买后观看!");
        }
        kpoint.addProperty("_watchCount", (kpoint.has("_watchCount") ? kpoint.get("_watchCount").getAsInt() : 0) + 1);
        course.addProperty("viewcount", (course.has("viewcount") ? course.get("viewcount").getAsInt() : 0) + 1);
        JsonObject data = new JsonObject();
        data.add("videoUrl", kpoint.get("videourl"));
        data.addProperty("fileType", kpoint.has("fileType") ? kpoint.get("fileType").getAsString() : "VIDEO");
        return data;
    }

    /** A stretch of watched time (seconds) of a kpoint or, as /app/check/kpoint takes them, a download lesson. */
    private static JsonElement learnLog(Request r, Store s) {
        RoutesCourse.user(s, r.required("userid"));
        if (s.find("kpoints", "id", r.required("chapterid")) == null
                && s.find("videoLessons", "id", r.required("chapterid")) == null) {
            throw new MWBackend.Fail(1, "视频不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", r.num("userid", 0));
        row.addProperty("kpointId", r.num("chapterid", 0));
        row.addProperty("duration", r.num("duration", 0));
        row.addProperty("addTime", Routes.now());
        s.insert("learnLogs", "id", row);
        return new JsonPrimitive("记录成功");
    }

    private static JsonObject user(Store s, int id) {
        return Routes.user(s, id);
    }

    private static JsonObject favorite(Store s, int userId, int courseId) {
        for (JsonObject f : s.where("favourites", "userId", userId)) {
            if (f.get("courseId").getAsInt() == courseId) {
                return f;
            }
        }
        return null;
    }

    private static JsonElement addFavorite(Request r, Store s) {
        int userId = user(s, r.required("userId")).get("id").getAsInt();
        int courseId = course(s, r.required("courseId")).get("id").getAsInt();
        if (favorite(s, userId, courseId) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("courseId", courseId);
            row.addProperty("time", Routes.now());
            s.insert("favourites", "id", row);
        }
        return new JsonPrimitive("收藏成功");
    }

    private static JsonElement removeFavorite(Request r, Store s) {
        int userId = user(s, r.required("userId")).get("id").getAsInt();
        JsonObject f = favorite(s, userId, r.required("courseId"));
        if (f == null) {
            throw new MWBackend.Fail(1, "没有收藏这门课程");
        }
        s.table("favourites").remove(f);
        return new JsonPrimitive("取消收藏成功");
    }

    private static List<JsonObject> topComments(Store s, int courseId) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.where("courseComments", "_courseId", courseId)) {
            if (c.get("parentId").getAsInt() == 0) {
                top.add(c);
            }
        }
        return top;
    }

    /** A comment as the list shows it: its writer, likes (praise: by the viewer) and replies. */
    private static JsonObject shown(Store s, JsonObject c, int viewer) {
        JsonObject item = c.deepCopy();
        JsonObject writer = s.find("users", "id", c.get("_userId").getAsInt());
        if (writer != null) {
            item.add("avatar", writer.get("avatar"));
            item.add("nickName", writer.get("nickname"));
            item.add("showName", writer.get("showname"));
        }
        JsonArray praisedBy = c.getAsJsonArray("_praisedBy");
        item.addProperty("praise_num", praisedBy.size());
        item.addProperty("praise", praisedBy.contains(new JsonPrimitive(viewer)));
        JsonArray replies = new JsonArray();
        for (JsonObject child : s.where("courseComments", "parentId", c.get("id").getAsInt())) {
            replies.add(shown(s, child, viewer));
        }
        item.add("childAnswerQuestionList", replies);
        return item;
    }

    /** A course's comments, newest first, one page. */
    private static JsonElement comments(Request r, Store s) {
        int viewer = r.num("userid", 0);
        List<JsonObject> top = topComments(s, r.required("courseid"));
        List<JsonObject> newest = new ArrayList<>();
        for (int i = top.size() - 1; i >= 0; i--) {
            newest.add(top.get(i));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Store.page(newest, r.page(), r.size(10))) {
            list.add(shown(s, c, viewer));
        }
        JsonObject data = new JsonObject();
        data.add("assessList", list);
        data.add("page", Routes.page(r.page(), top.size()));
        return data;
    }

    /** A comment with stars and images ("url1;url2"), or a reply to parent_id. */
    private static JsonElement comment(Request r, Store s) {
        int userId = user(s, r.required("user_id")).get("id").getAsInt();
        int courseId = course(s, r.required("course_id")).get("id").getAsInt();
        int parentId = r.num("parent_id", 0);
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new MWBackend.Fail(1, "评论内容不能为空");
        }
        if (parentId != 0 && s.find("courseComments", "id", parentId) == null) {
            throw new MWBackend.Fail(1, "回复的评论不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("parentId", parentId);
        row.addProperty("content", content);
        row.addProperty("addTime", Routes.now());
        row.addProperty("type", "COURSE");
        row.addProperty("stars", r.num("stars", 0));
        JsonArray images = new JsonArray();
        for (String url : r.str("images", "").split(";")) {
            if (!url.trim().isEmpty()) {
                images.add(url.trim());
            }
        }
        row.add("images", images);
        row.addProperty("_userId", userId);
        row.addProperty("_courseId", courseId);
        row.add("_praisedBy", new JsonArray());
        s.insert("courseComments", "id", row);
        return new JsonPrimitive("评论成功");
    }

    /** One like per user and comment. */
    private static JsonElement praise(Request r, Store s) {
        int userId = user(s, r.required("userid")).get("id").getAsInt();
        JsonObject c = s.find("courseComments", "id", r.required("commentid"));
        if (c == null) {
            throw new MWBackend.Fail(1, "评论不存在");
        }
        JsonArray praisedBy = c.getAsJsonArray("_praisedBy");
        if (praisedBy.contains(new JsonPrimitive(userId))) {
            throw new MWBackend.Fail(1, "您已经点过赞了");
        }
        praisedBy.add(userId);
        return new JsonPrimitive("点赞成功");
    }

    /**
     * The user's role: code 888 with a message when the account's device token (kept at login and
     * by /app/user/update/info) is another device's, else 0.
     */
    private static JsonElement role(Request r, Store s) {
        JsonObject user = user(s, r.required("userid"));
        String token = r.str("device_token");
        JsonObject data = new JsonObject();
        boolean elsewhere = token != null && user.has("_device_token")
                && !token.equals(user.get("_device_token").getAsString());
        data.addProperty("code", elsewhere ? 888 : 0);
        data.addProperty("message", elsewhere ? "您的账号已在其他设备登录，请重新登录" : "");
        data.addProperty("isVip", user.has("memberMessage") && !user.get("memberMessage").isJsonNull());
        return data;
    }
}
