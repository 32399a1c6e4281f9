/**
 * Backend replacement paths of the home area's category tab, search and rankings
 * and the subject course list of CourseListActivity; the home feed's own paths are in Routes.
 * Answers are computed from the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Answers the home tab's category, search, ranking and subject-course paths straight from the
 * Store's courses, subjects, foods, articles and rankings tables on each request. Ranking, hot and
 * subject lists sort or filter a fresh list of the course rows and page it with Store.page and
 * Routes.page, while the category tab adds its parentId fields to deep copies. The subject path
 * takes its two ids from the last two segments of r.path.
 */
final class RoutesHome {

    private RoutesHome() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/index/course/1", RoutesHome::hotList);
        b.route("/app/newSearch/result", RoutesHome::search);
        b.route("/app/newSubjectandingredients/list", RoutesHome::assortments);
        b.route("/app/rankingList/best", (r, s) -> ranked(r, s, "favcount"));
        b.route("/app/rankingList/new", (r, s) -> ranked(r, s, "_addTime"));
        b.route("/app/rankingList/popularity", (r, s) -> ranked(r, s, "viewcount"));
        b.route("/app/rankingList/menu", RoutesHome::rankMenu);
        b.route("/app/rankingList/list", RoutesHome::rankList);
        b.route("/app/menu/findCourseByThirdSubject/{parentId}/{id}", RoutesHome::subjectCourses);
    }

    private static List<JsonObject> courses(Store s) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement e : s.table("courses")) {
            courses.add(e.getAsJsonObject());
        }
        return courses;
    }

    /**
     * The courses of the path's third-level subject, or (third-level id 0) of its parent subject
     * and the parent's children, one page.
     */
    private static JsonElement subjectCourses(Request r, Store s) {
        String[] path = r.path.split("/");
        int parentId = Integer.parseInt(path[path.length - 2]);
        int subjectId = Integer.parseInt(path[path.length - 1]);
        List<String> subjects = new ArrayList<>();
        if (subjectId != 0) {
            subjects.add(String.valueOf(subjectId));
        } else {
            subjects.add(String.valueOf(parentId));
            for (JsonObject child : s.where("subjects", "_parentId", parentId)) {
                subjects.add(child.get("subjectId").getAsString());
            }
        }
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject c : courses(s)) {
            if (c.has("_subjectId") && subjects.contains(c.get("_subjectId").getAsString())) {
                courses.add(c);
            }
        }
        JsonObject data = new JsonObject();
        data.add("courseList", Store.array(Store.page(courses, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), courses.size()));
        return data;
    }

    /** The ten most played courses. */
    private static JsonElement hotList(Request r, Store s) {
        List<JsonObject> courses = courses(s);
        courses.sort(Comparator.comparingInt((JsonObject c) -> c.get("viewcount").getAsInt()).reversed());
        return Store.array(courses.subList(0, Math.min(10, courses.size())));
    }

    private static boolean contains(JsonObject row, String field, String text) {
        return row.has(field) && row.get(field).getAsString().toLowerCase().contains(text.toLowerCase());
    }

    /**
     * Courses whose name or title holds the content, articles whose title holds it, and the food
     * the content names (the first whose name it holds), if any.
     */
    private static JsonElement search(Request r, Store s) {
        String content = r.str("content", "").trim();
        JsonArray courses = new JsonArray();
        JsonArray articles = new JsonArray();
        JsonObject data = new JsonObject();
        data.addProperty("content", content);
        if (!content.isEmpty()) {
            for (JsonObject c : courses(s)) {
                if (contains(c, "name", content) || contains(c, "title", content)) {
                    courses.add(c);
                }
            }
            for (JsonElement e : s.table("articles")) {
                if (contains(e.getAsJsonObject(), "title", content)) {
                    articles.add(e);
                }
            }
            for (JsonElement e : s.table("foods")) {
                String name = e.getAsJsonObject().get("name").getAsString();
                if (content.contains(name) || name.contains(content)) {
                    data.add("ingredients", e);
                    break;
                }
            }
        }
        data.add("courseList", courses);
        data.add("articleList", articles);
        return data;
    }

    /** The top-level subjects, each with its child subjects, and the foods. */
    private static JsonElement assortments(Request r, Store s) {
        JsonArray subjects = new JsonArray();
        for (JsonObject top : s.where("subjects", "_parentId", 0)) {
            JsonObject subject = top.deepCopy();
            subject.addProperty("parentId", 0);
            JsonArray children = new JsonArray();
            for (JsonObject child : s.where("subjects", "_parentId", top.get("subjectId").getAsInt())) {
                JsonObject c = child.deepCopy();
                c.addProperty("parentId", top.get("subjectId").getAsInt());
                c.addProperty("parentName", top.get("subjectName").getAsString());
                children.add(c);
            }
            subject.add("childSubjectList", children);
            subjects.add(subject);
        }
        JsonObject data = new JsonObject();
        data.add("subjects", subjects);
        data.add("ingredientsList", s.table("foods"));
        return data;
    }

    /** All courses ordered by field, highest first, one page. */
    private static JsonElement ranked(Request r, Store s, String field) {
        List<JsonObject> courses = courses(s);
        // Sort keys are read as strings. _addTime is compared as text, and any other field is
        // parsed as an int, so a viewcount of "12" ranks above "9", where text order would put "9"
        // first.
        courses.sort(Comparator.comparing((JsonObject c) -> c.get(field).getAsString(),
                "_addTime".equals(field) ? Comparator.naturalOrder() : Comparator.comparingInt(Integer::parseInt)).reversed());
        return page(r, courses);
    }

    private static JsonObject page(Request r, List<JsonObject> courses) {
        JsonObject data = new JsonObject();
        data.add("list", Store.array(Store.page(courses, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), courses.size()));
        return data;
    }

    /** The rankings, each with its first three courses of the day. */
    private static JsonElement rankMenu(Request r, Store s) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("rankings")) {
            JsonObject rank = e.getAsJsonObject().deepCopy();
            List<JsonObject> courses = s.byIds("courses", "id", rank.getAsJsonArray("_day"));
            rank.add("courseList", Store.array(courses.subList(0, Math.min(3, courses.size()))));
            list.add(rank);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One ranking's courses of the day (type 1), week (2) or month (3), one page. */
    private static JsonElement rankList(Request r, Store s) {
        JsonObject rank = s.find("rankings", "id", r.required("ranking_id"));
        if (rank == null) {
            throw new MWBackend.Fail(1, "榜单不存在");
        }
        String[] periods = {"_day", "_week", "_month"};
        int type = r.num("type", 1);
        if (type < 1 || type > 3) {
            throw new MWBackend.Fail(1, "榜单类型错误");
        }
        return page(r, s.byIds("courses", "id", rank.getAsJsonArray(periods[type - 1])));
    }
}
