/**
 * The route table of the backend replacement (see MWBackend): each path the app's IMWApi calls,
 * with its answer computed from the Store. Paths of the start and home jobs, and the user info.
 * Adding a path is one line in addTo and a method here (or in a class of its own).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Routes {

    private Routes() {
    }

    static void addTo(MWBackend b) {
        // start
        b.route("api/install/addinstall", (r, s) -> log(r, s, "installs", "websiteInstall."));
        b.route("api/use/addUse", (r, s) -> log(r, s, "uses", "websiteUse."));
        b.route("api/appWebsite/addlogin", (r, s) -> log(r, s, "logins", "websiteLogin."));
        b.route("/app/update/info", Routes::updates);
        // home
        b.route("/app/index/banner", Routes::banners);
        b.route("/app/logo2", Routes::menus);
        b.route("/app/index/recommend", Routes::recommend);
        b.route("/app/index/subjectList2", Routes::homeTabs);
        b.route("/app/index/sonSubjectList", Routes::sonSubjects);
        b.route("/app/index/subjectCourse", Routes::subjectCourses);
        b.route("/app/index/topicInfo", Routes::topic);
        // user
        b.route("/app/user/info", Routes::userInfo);
        b.route("/app/user/update/info", Routes::updateUser);
    }

    /** The install, use and login reports: stores the parameters under prefix as a row. */
    private static JsonElement log(Request r, Store s, String table, String prefix) {
        JsonObject row = new JsonObject();
        for (String name : new String[]{"userId", "ip", "brand", "modelNumber", "size", "state", "type"}) {
            if (r.str(prefix + name) != null) {
                row.addProperty(name, r.str(prefix + name));
            }
        }
        return new JsonPrimitive(String.valueOf(s.insert(table, "id", row).get("id").getAsInt()));
    }

    /** Versions newer than the one the app sends as type, newest first. */
    private static JsonElement updates(Request r, Store s) {
        String current = r.str("type", "");
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement e : s.table("appUpdates")) {
            if (compareVersions(e.getAsJsonObject().get("versionNo").getAsString(), current) > 0) {
                newer.add(e.getAsJsonObject());
            }
        }
        newer.sort((a, c) -> compareVersions(c.get("versionNo").getAsString(), a.get("versionNo").getAsString()));
        return Store.array(newer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(i < x.length ? x[i] : "0") - number(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The banners of one position: KeyWord names it (countdownBanner = the splash ad), none is the
     * home's indexCenterBanner. A LIVE banner carries its live course.
     */
    private static JsonElement banners(Request r, Store s) {
        String position = r.str("KeyWord", "indexCenterBanner");
        JsonArray banners = new JsonArray();
        JsonElement stored = s.object("banners").get(position);
        for (JsonElement b : stored != null ? stored.getAsJsonArray() : new JsonArray()) {
            JsonObject banner = b.getAsJsonObject().deepCopy();
            if ("LIVE".equals(banner.get("skipType").getAsString())) {
                banner.add("live", s.find("courses", "id", banner.get("courseId").getAsInt()));
            }
            banners.add(banner);
        }
        JsonObject data = new JsonObject();
        data.add(position, banners);
        return data;
    }

    /** The menu icons of one type. */
    private static JsonElement menus(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("appLogo", Store.array(s.where("menus", "_type", r.required("type"))));
        return data;
    }

    /** A recommend classify (home section) with one page of its courses. */
    private static JsonElement recommend(Request r, Store s) {
        JsonObject classify = s.find("recommendClassifies", "id", r.required("classifyId"));
        if (classify == null) {
            throw new MWBackend.Fail(1, "没有这个推荐分类");
        }
        return section(s, classify, r.page(), r.size(10));
    }

    /**
     * A HomeRecommend: the classify's top courses (its carousel) and page of its other courses,
     * each marked with the classify it was listed under.
     */
    private static JsonObject section(Store s, JsonObject classify, int page, int size) {
        JsonObject data = classify.deepCopy();
        data.addProperty("classifyId", classify.get("id").getAsInt());
        data.add("topAppRecommendList", listed(s.byIds("courses", "id", classify.getAsJsonArray("_top")), classify));
        data.add("bottomAppRecommendList", listed(Store.page(s.byIds("courses", "id", classify.getAsJsonArray("_courses")), page, size), classify));
        return data;
    }

    private static JsonArray listed(List<JsonObject> courses, JsonObject classify) {
        JsonArray list = new JsonArray();
        for (JsonObject course : courses) {
            JsonObject item = course.deepCopy();
            item.addProperty("classify_id", classify.get("id").getAsInt());
            item.addProperty("classify_name", classify.get("name").getAsString());
            list.add(item);
        }
        return list;
    }

    /** The home's subject-tab sections, each with its first page of six courses. */
    private static JsonElement homeTabs(Request r, Store s) {
        JsonArray list = new JsonArray();
        for (JsonObject classify : s.where("recommendClassifies", "_tab", true)) {
            list.add(section(s, classify, 1, 6));
        }
        JsonObject data = new JsonObject();
        data.add("appRecommendClassifyList", list);
        return data;
    }

    /** The child subjects of a subject. */
    private static JsonElement sonSubjects(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("subjects", Store.array(s.where("subjects", "_parentId", r.required("subjectId"))));
        return data;
    }

    /**
     * The courses of a subject (and of its children; no subjectId: of every subject, as the VIP
     * shelves ask), filtered by membertype (-1 = all, 0 = free, 1-3 = the VIP level that gets
     * them), ordered by order (0 as listed, 2 newest, 6 most played), one page.
     */
    private static JsonElement subjectCourses(Request r, Store s) {
        int subjectId = r.num("subjectId", 0);
        int memberType = r.num("membertype", -1);
        int order = r.num("order", 0);
        List<String> subjects = new ArrayList<>();
        subjects.add(String.valueOf(subjectId));
        for (JsonObject child : s.where("subjects", "_parentId", subjectId)) {
            subjects.add(child.get("subjectId").getAsString());
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : s.table("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("_subjectId") && (subjectId == 0 || subjects.contains(c.get("_subjectId").getAsString()))
                    && (memberType < 0 || c.get("_memberType").getAsInt() == memberType)) {
                courses.add(c);
            }
        }
        if (order == 2) {
            courses.sort(Comparator.comparing((JsonObject c) -> c.get("_addTime").getAsString()).reversed());
        } else if (order == 6) {
            courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("viewcount").getAsInt()).reversed());
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", subjectId);
        data.add("appRecommendList", Store.array(Store.page(courses, r.page(), r.size(10))));
        return data;
    }

    /** A topic's courses, one page. */
    private static JsonElement topic(Request r, Store s) {
        JsonObject topic = s.find("topics", "id", r.required("topicId"));
        if (topic == null) {
            throw new MWBackend.Fail(1, "专题不存在");
        }
        List<JsonObject> courses = s.byIds("courses", "id", topic.getAsJsonArray("_courses"));
        JsonObject data = new JsonObject();
        data.add("courseList", Store.array(Store.page(courses, r.page(), r.size(10))));
        data.add("page", page(r.page(), courses.size()));
        return data;
    }

    /** The time now as the app's dates read ("yyyy-MM-dd HH:mm:ss"). */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    static JsonObject page(int page, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", page);
        p.addProperty("totalResultSize", total);
        return p;
    }

    /** A user that must exist, else code -1: the app sends the user to log in again. */
    static JsonObject user(Store s, int id) {
        JsonObject user = s.find("users", "id", id);
        if (user == null) {
            throw new MWBackend.Fail(-1, "用户不存在，请重新登录");
        }
        return user;
    }

    /**
     * A user's info (userId) with both QB balances. Asked by another user (now_user_id, the user
     * centre), is_user_focus says whether that user follows this one. The device it is asked from
     * is not kept: the app asks it just before each role check.
     */
    private static JsonElement userInfo(Request r, Store s) {
        JsonObject viewer = user(s, r.required("userId"));
        JsonObject user = viewer;
        if (r.str("now_user_id") != null) {
            int nowUserId = r.num("now_user_id", 0);
            user = viewer.deepCopy();
            user.addProperty("is_user_focus", s.where("userFocus", "user_id", nowUserId).stream()
                    .anyMatch(f -> f.get("focus_user_id").getAsInt() == viewer.get("id").getAsInt()) ? 1 : 0);
        }
        JsonObject data = new JsonObject();
        data.add("userExpandDto", user);
        data.add("balance", user.get("_balance"));
        data.add("balance_cz", user.get("_balance_cz"));
        if (user.has("_student")) {
            data.add("student", user.get("_student"));
        }
        return data;
    }

    /** Changes the user's profile fields that the request carries, or its device token. */
    private static JsonElement updateUser(Request r, Store s) {
        JsonObject user = user(s, r.required("user.id"));
        if (r.str("user.nickname") != null && r.str("user.nickname").trim().isEmpty()) {
            throw new MWBackend.Fail(1, "昵称不能为空");
        }
        String[][] fields = {
                {"user.realname", "realname"}, {"user.nickname", "nickname"}, {"user.gender", "gender"},
                {"birthday", "birthday"}, {"height", "height"}, {"weight", "weight"},
                {"target_title", "target_title"}, {"target_weight", "target_weight"},
                {"target_complete_time", "target_complete_time"}, {"target_calorie", "target_calorie"},
                {"user.userInfo", "userInfo"}, {"device_token", "_device_token"}, {"device_type", "_device_type"}};
        for (String[] f : fields) {
            String v = r.str(f[0]);
            if (v != null) {
                boolean number = user.has(f[1]) && user.get(f[1]).isJsonPrimitive() && user.get(f[1]).getAsJsonPrimitive().isNumber();
                user.add(f[1], number ? new JsonPrimitive(Math.round(r.decimal(f[0]))) : new JsonPrimitive(v));
            }
        }
        return new JsonPrimitive("修改成功");
    }
}
