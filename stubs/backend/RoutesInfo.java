/**
 * Paths of the information, star-chef and address jobs for the backend
 * replacement (see MWBackend): article types and lists, star course lists, teachers and their
 * courses, shipping addresses and the region tree. The life and star banners are rows of the
 * store's "banners" (seed-info.json), answered by Routes; the older user tabs' purchased lives and
 * notices are RoutesUser's.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers the information, star-chef and address paths from the Store: article, star-course and
 * teacher lists are paged through the local page helper, and addresses are read and changed in
 * place in the "addresses" table. Region names for an address come from walking the "areas" tree,
 * province, then city, then town, by their childUserArea arrays.
 */
final class RoutesInfo {

    private RoutesInfo() {
    }

    static void addTo(MWBackend b) {
        // information
        b.route("/app/article/typeList", RoutesInfo::articleTypes);
        b.route("/app/article/list", RoutesInfo::articles);
        // star chefs
        b.route("/app/star/new", (r, s) -> starCourses(r, s, "new"));
        b.route("/app/star/live", (r, s) -> starCourses(r, s, "live"));
        b.route("/app/star/list", RoutesInfo::allStarCourses);
        b.route("/app/teacher/list", RoutesInfo::teachers);
        b.route("/app/teacher/info", RoutesInfo::teacherInfo);
        b.route("/app/teacher/findCoursePageByTeacherId/{id}", RoutesInfo::teacherCoursesPath);
        // shipping addresses
        b.route("/app/user/addressList", RoutesInfo::addresses);
        b.route("/app/user/saveAddress", RoutesInfo::saveAddress);
        b.route("/app/user/delAddress", RoutesInfo::deleteAddress);
        b.route("/app/area", (r, s) -> s.table("areas"));
    }

    /** Answers /app/teacher/findCoursePageByTeacherId/{id}, whose id is part of the path. */
    private static JsonElement teacherCoursesPath(Request r, Store s) {
        return teacherCourses(r, s, Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1)));
    }

    /**
     * An empty page throws code 201 instead of giving an empty list. That covers both an empty
     * table and a page number past the end.
     */
    private static JsonObject page(List<JsonObject> rows, String listName, int page, int size) {
        List<JsonObject> shown = Store.page(rows, page, size);
        if (shown.isEmpty()) {
            throw new MWBackend.Fail(201, "没有更多数据");
        }
        JsonObject data = new JsonObject();
        data.add(listName, Store.array(shown));
        data.add("page", Routes.page(page, rows.size()));
        return data;
    }

    private static JsonElement articleTypes(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("articleTypeList", s.table("articleTypes"));
        return data;
    }

    /** One page of ten articles of a type, each named with its type. */
    private static JsonElement articles(Request r, Store s) {
        JsonObject type = s.find("articleTypes", "id", r.required("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject article : s.where("articles", "_type", r.required("type"))) {
            JsonObject row = article.deepCopy();
            row.addProperty("typeName", type != null ? type.get("name").getAsString() : "");
            rows.add(row);
        }
        return page(rows, "articleList", r.page(), r.size(10));
    }

    /** A star list (new or live) of the store's "starCourses", as the app's recommend rows. */
    private static JsonElement starCourses(Request r, Store s, String list) {
        List<JsonObject> rows = s.byIds("courses", "id", s.object("starCourses").getAsJsonArray(list));
        return page(rows, "appRecommendList", r.page(), r.size(10));
    }

    /**
     * All star courses, newest first (sort 2) or most viewed first (any other sort), each with
     * the teachers who give it.
     */
    private static JsonElement allStarCourses(Request r, Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject course : s.byIds("courses", "id", s.object("starCourses").getAsJsonArray("all"))) {
            rows.add(course.deepCopy());
        }
        if (r.num("sort", 2) == 2) {
            rows.sort(Comparator.comparing((JsonObject c) -> c.get("_addTime").getAsString()).reversed());
        } else {
            rows.sort(Comparator.comparing((JsonObject c) -> -c.get("viewcount").getAsInt()));
        }
        JsonObject data = page(rows, "appRecommendList", r.page(), r.size(10));
        for (JsonElement course : data.getAsJsonArray("appRecommendList")) {
            JsonArray teachers = new JsonArray();
            for (JsonObject teacher : asRows(s.table("teachers"))) {
                if (teacher.getAsJsonArray("_courses").contains(course.getAsJsonObject().get("id"))) {
                    teachers.add(teacher);
                }
            }
            course.getAsJsonObject().add("teacherList", teachers);
        }
        return data;
    }

    private static JsonElement teachers(Request r, Store s) {
        return page(new ArrayList<>(asRows(s.table("teachers"))), "teacherList", r.page(), r.size(10));
    }

    private static JsonObject teacher(Store s, int id) {
        JsonObject teacher = s.find("teachers", "id", id);
        if (teacher == null) {
            throw new MWBackend.Fail(1, "没有这位讲师");
        }
        return teacher;
    }

    private static JsonElement teacherInfo(Request r, Store s) {
        JsonObject teacher = teacher(s, r.required("teacherId"));
        JsonObject data = new JsonObject();
        data.add("teacher", teacher);
        data.addProperty("fansCount", teacher.get("_fans").getAsInt());
        return data;
    }

    private static JsonElement teacherCourses(Request r, Store s, int id) {
        JsonObject teacher = teacher(s, id);
        JsonObject data = page(s.byIds("courses", "id", teacher.getAsJsonArray("_courses")), "courseList", r.page(), r.size(10));
        data.add("teacher", teacher);
        data.addProperty("fansCount", teacher.get("_fans").getAsInt());
        return data;
    }

    /** The user's addresses, the default one first; 201 when there are none. */
    private static JsonElement addresses(Request r, Store s) {
        List<JsonObject> rows = s.where("addresses", "_userId", r.required("userId"));
        if (rows.isEmpty()) {
            throw new MWBackend.Fail(201, "暂无收货地址");
        }
        rows.sort(Comparator.comparing((JsonObject a) -> -a.get("isFirst").getAsInt()));
        return Store.array(rows);
    }

    /**
     * Adds an address, or changes the one with the given id. isFirst 1 makes it the user's default
     * (the others lose it). The region names are looked up in the region tree.
     */
    private static JsonElement saveAddress(Request r, Store s) {
        int userId = r.required("userId");
        String receiver = r.str("receiver", "").trim();
        String mobile = r.str("mobile", "").trim();
        String address = r.str("address", "").trim();
        if (receiver.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            throw new MWBackend.Fail(1, "收货人、号码和地址不能为空");
        }
        JsonObject province = area(s.table("areas"), r.required("provinceId"));
        JsonObject city = province == null ? null : area(province.getAsJsonArray("childUserArea"), r.required("cityId"));
        JsonObject town = city == null ? null : area(city.getAsJsonArray("childUserArea"), r.num("townId", 0));
        if (province == null || city == null) {
            throw new MWBackend.Fail(1, "收货地区不存在");
        }
        JsonObject row;
        if (r.str("id") != null) {
            row = s.find("addresses", "id", r.required("id"));
            if (row == null || row.get("_userId").getAsInt() != userId) {
                throw new MWBackend.Fail(1, "地址不存在");
            }
        } else {
            row = new JsonObject();
            row.addProperty("_userId", userId);
            row.addProperty("isFirst", 0);
            s.insert("addresses", "id", row);
        }
        // This runs after a new row has been inserted, so the new row is cleared along with the
        // user's other addresses. The next line then sets its own isFirst.
        if (r.num("isFirst", 0) == 1) {
            for (JsonObject other : s.where("addresses", "_userId", userId)) {
                other.addProperty("isFirst", 0);
            }
        }
        row.addProperty("isFirst", r.num("isFirst", 0) == 1 ? 1 : 0);
        row.addProperty("receiver", receiver);
        row.addProperty("mobile", mobile);
        row.addProperty("provinceId", province.get("id").getAsInt());
        row.addProperty("provinceStr", province.get("areaName").getAsString());
        row.addProperty("cityId", city.get("id").getAsInt());
        row.addProperty("cityStr", city.get("areaName").getAsString());
        row.addProperty("townId", town == null ? 0 : town.get("id").getAsInt());
        row.addProperty("townStr", town == null ? "" : town.get("areaName").getAsString());
        row.addProperty("address", address);
        return row;
    }

    private static JsonObject area(JsonArray areas, int id) {
        for (JsonElement a : areas == null ? new JsonArray() : areas) {
            if (a.getAsJsonObject().get("id").getAsInt() == id) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement deleteAddress(Request r, Store s) {
        JsonObject row = s.find("addresses", "id", r.required("id"));
        if (row == null) {
            throw new MWBackend.Fail(1, "地址不存在");
        }
        s.table("addresses").remove(row);
        return new JsonPrimitive("删除成功");
    }

    private static List<JsonObject> asRows(JsonArray table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }
}
