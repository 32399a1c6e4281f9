/**
 * Paths of the live, article and vote jobs (see MWBackend): the live course list and banner, a live
 * course's info for the user, live comments (list, post), the article page (plain HTML of the
 * articles table) and article comments (list, post, reply, like). The replay's play auth
 * (/app/check/kpoint) and the article counts (/app/statistics/statistics) are the course area's paths.
 *
 * Tables (seed-live.json): liveBanners (courseId of a live course, title, mobileLogo),
 * liveKpoints (courseId, kpointId: a live course's replay kpoint), liveComments (courseId,
 * _userId, content, addTime), articleComments (articleId, parentId, _userId, content, addTime,
 * praise_num, _praisers); coursePurchases (userId, courseId) is shared with the course area.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class RoutesLive {

    private RoutesLive() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/live/list", RoutesLive::liveList);
        b.route("/app/live/banner2", RoutesLive::liveBanners);
        b.route("/app/showliveinfo/{id}", RoutesLive::liveInfo);
        b.route("/app/course/assess/list", RoutesLive::liveComments);
        b.route("/app/course/assess/add", RoutesLive::addLiveComment);
        b.route("/app/article/commentlist", RoutesLive::articleComments);
        b.route("/app/article/comment", RoutesLive::addArticleComment);
        b.route("/app/article/commentpraise", RoutesLive::praiseArticleComment);
        b.rawRoute("/article/info/{id}", RoutesLive::articlePage);
    }

    private static List<JsonObject> liveCourses(Store s) {
        return s.where("courses", "sellType", "LIVE");
    }

    /**
     * The live courses, newest start first, one page of 10 (the app always asks status 3: all),
     * each with its learners (viewcount) as pageViewcount, which the live grid reads.
     */
    private static JsonElement liveList(Request r, Store s) {
        List<JsonObject> courses = new ArrayList<>(liveCourses(s));
        courses.sort((a, c) -> c.get("liveBeginTime").getAsString().compareTo(a.get("liveBeginTime").getAsString()));
        List<JsonObject> page = Store.page(courses, r.page(), r.size(10));
        if (page.isEmpty()) {
            throw new MWBackend.Fail(201, "没有更多数据");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject course : page) {
            JsonObject row = course.deepCopy();
            row.add("pageViewcount", course.get("viewcount"));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("courseList", rows);
        data.add("page", pageOf(courses.size(), r.page(), r.size(10)));
        return data;
    }

    private static JsonObject pageOf(int total, int page, int size) {
        JsonObject p = Routes.page(page, total);
        p.addProperty("totalPageSize", (total + size - 1) / size);
        return p;
    }

    /** The live banners, each with its course's state and start time. */
    private static JsonElement liveBanners(Request r, Store s) {
        JsonArray live = new JsonArray();
        for (JsonElement e : s.table("liveBanners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            JsonObject course = s.find("courses", "id", banner.get("courseId").getAsInt());
            if (course == null) {
                continue;
            }
            banner.add("livePlayStau", course.get("livePlayStau"));
            banner.add("liveBeginTime", course.get("liveBeginTime"));
            banner.add("live", course);
            live.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add("live", live);
        return data;
    }

    private static boolean bought(Store s, int userId, int courseId) {
        for (JsonObject row : s.where("coursePurchases", "userId", userId)) {
            if (row.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** A live course for the user: price to pay, bought state (alreadyBuy 1 no, 2 yes), replay kpoint. */
    private static JsonElement liveInfo(Request r, Store s) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject stored = id.matches("\\d+") ? s.find("courses", "id", Integer.parseInt(id)) : null;
        if (stored == null || !"LIVE".equals(stored.get("sellType").getAsString())) {
            throw new MWBackend.Fail(1, "直播不存在");
        }
        int courseId = stored.get("id").getAsInt();
        boolean bought = bought(s, r.num("userId", 0), courseId);
        JsonObject course = stored.deepCopy();
        course.add("needPayPrice", stored.get("currentprice"));
        course.addProperty("alreadyBuy", bought ? 2 : 1);
        JsonObject kpoint = s.find("liveKpoints", "courseId", courseId);
        JsonObject data = new JsonObject();
        data.add("course", course);
        data.addProperty("currentCourseId", courseId);
        data.addProperty("defaultKpointId", kpoint != null ? kpoint.get("kpointId").getAsInt() : 0);
        data.addProperty("isbuy", bought);
        data.addProperty("buyCount", s.where("coursePurchases", "courseId", courseId).size());
        return data;
    }

    /** A comment row as the app reads it: its author's names and avatar from the users table. */
    private static JsonObject shown(Store s, JsonObject row, int viewer) {
        JsonObject c = row.deepCopy();
        JsonObject user = s.find("users", "id", row.get("_userId").getAsInt());
        if (user != null) {
            c.add("nickName", user.get("nickname"));
            c.add("showName", user.get("showname"));
            c.add("avatar", user.get("avatar"));
            c.add("mobile", user.get("mobile"));
            c.add("queryCustomer", user);
        }
        if (row.has("_praisers")) {
            c.addProperty("praise", row.getAsJsonArray("_praisers").contains(new JsonPrimitive(viewer)));
        }
        return c;
    }

    private static JsonObject commentPage(Store s, List<JsonObject> rows, Request r, int viewer) {
        List<JsonObject> newest = new ArrayList<>(rows);
        Collections.reverse(newest);
        List<JsonObject> page = Store.page(newest, r.page(), r.size(10));
        if (page.isEmpty()) {
            throw new MWBackend.Fail(201, "暂无评论");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page) {
            list.add(shown(s, row, viewer));
        }
        JsonObject data = new JsonObject();
        data.add("assessList", list);
        data.add("page", pageOf(newest.size(), r.page(), r.size(10)));
        return data;
    }

    private static JsonObject user(Store s, int id) {
        JsonObject user = s.find("users", "id", id);
        if (user == null) {
            throw new MWBackend.Fail(-1, "请先登录");
        }
        return user;
    }

    private static JsonElement liveComments(Request r, Store s) {
        return commentPage(s, s.where("liveComments", "courseId", r.required("courseId")), r, 0);
    }

    /** A live comment: answerQuestion.parentId carries the live course's id. */
    private static JsonElement addLiveComment(Request r, Store s) {
        int userId = user(s, r.required("userId")).get("id").getAsInt();
        int courseId = r.required("answerQuestion.parentId");
        String content = r.str("answerQuestion.content", "").trim();
        if (s.find("courses", "id", courseId) == null) {
            throw new MWBackend.Fail(1, "课程不存在");
        }
        if (content.isEmpty()) {
            throw new MWBackend.Fail(1, "请输入内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("courseId", courseId);
        row.addProperty("_userId", userId);
        row.addProperty("content", content);
        row.addProperty("addTime", Routes.now());
        return new JsonPrimitive(String.valueOf(s.insert("liveComments", "id", row).get("id").getAsInt()));
    }

    /** The page the article screen loads (article/info/{id}): the article's title, picture and description. */
    private static MWBackend.Raw articlePage(Request r, Store s) {
        JsonObject article = s.find("articles", "id", r.path.substring(r.path.lastIndexOf('/') + 1));
        if (article == null) {
            throw new MWBackend.Fail(1, "文章不存在");
        }
        String title = article.get("title").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><img src=\"" + article.get("picture").getAsString() + "\"><p>"
                + article.get("description").getAsString() + "</p></body></html>";
        return new MWBackend.Raw("text/html; charset=UTF-8", html.replace(MWBackend.HOST, r.base).getBytes(StandardCharsets.UTF_8));
    }

    /** An article's top comments, newest first, each with its replies. */
    private static JsonElement articleComments(Request r, Store s) {
        int viewer = r.num("userid", 0);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : s.where("articleComments", "articleId", r.required("article_id"))) {
            if (c.get("parentId").getAsInt() == 0) {
                top.add(c);
            }
        }
        JsonObject data = commentPage(s, top, r, viewer);
        for (JsonElement e : data.getAsJsonArray("assessList")) {
            JsonArray replies = new JsonArray();
            for (JsonObject reply : s.where("articleComments", "parentId", e.getAsJsonObject().get("id").getAsInt())) {
                replies.add(shown(s, reply, viewer));
            }
            e.getAsJsonObject().add("childAnswerQuestionList", replies);
        }
        return data;
    }

    /** A comment on an article, or with parent_id a reply to one of its comments. */
    private static JsonElement addArticleComment(Request r, Store s) {
        int userId = user(s, r.required("user_id")).get("id").getAsInt();
        int parentId = r.num("parent_id", 0);
        String content = r.str("content", "").trim();
        if (content.isEmpty()) {
            throw new MWBackend.Fail(1, "请输入内容");
        }
        if (parentId != 0 && s.find("articleComments", "id", parentId) == null) {
            throw new MWBackend.Fail(1, "评论不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("articleId", r.required("article_id"));
        row.addProperty("parentId", parentId);
        row.addProperty("_userId", userId);
        row.addProperty("content", content);
        row.addProperty("addTime", Routes.now());
        row.addProperty("praise_num", 0);
        row.add("_praisers", new JsonArray());
        return new JsonPrimitive(String.valueOf(s.insert("articleComments", "id", row).get("id").getAsInt()));
    }

    /** A like of a comment, once per user. */
    private static JsonElement praiseArticleComment(Request r, Store s) {
        int userId = user(s, r.required("userid")).get("id").getAsInt();
        JsonObject comment = s.find("articleComments", "id", r.required("commentid"));
        if (comment == null) {
            throw new MWBackend.Fail(1, "评论不存在");
        }
        JsonArray praisers = comment.getAsJsonArray("_praisers");
        if (praisers.contains(new JsonPrimitive(userId))) {
            throw new MWBackend.Fail(1, "您已经点过赞了");
        }
        praisers.add(userId);
        comment.addProperty("praise_num", comment.get("praise_num").getAsInt() + 1);
        return new JsonPrimitive("点赞成功");
    }
}
