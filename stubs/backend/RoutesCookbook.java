/**
 * Paths of the cookbook jobs (part of the backend replacement, see MWBackend): the user's cookbooks
 * (list, create, update, delete, details, add and remove courses, favourite courses not yet in
 * one), favourites by type and their removal, the food basket (list, select all, mark bought,
 * remove, clear, the merged buy list and its clearing), creations (details, like, comments, comment
 * likes) and food cards (submit, by user, all).
 * Tables (seed-cookbook.json): cookbooks (userId, name, description, _courses: course ids),
 * favouriteWorks / favouriteArticles / favouriteMusics (the other favourite types beside the user
 * area's favourites), baskets (userId, courseId, foodList: ingredients with status 1 = ticked),
 * works, workLikes, workComments (worksId, parentId, _praisedBy) and foodCards.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RoutesCookbook {

    private RoutesCookbook() {
    }

    /** the favourite tables whose rows /app/collection/del removes by id */
    private static final String[] FAVOURITE_TABLES = {"favourites", "favouriteWorks", "favouriteArticles", "favouriteMusics"};

    static void addTo(MWBackend b) {
        // cookbooks
        b.route("/app/userMenu/menuList", RoutesCookbook::cookbooks);
        b.route("/app/userMenu/addMenu", RoutesCookbook::createCookbook);
        b.route("/app/userMenu/updateMenu", RoutesCookbook::updateCookbook);
        b.route("/app/userMenu/deleteMenu", RoutesCookbook::deleteCookbook);
        b.route("/app/userMenu/menuDetail", RoutesCookbook::cookbookDetails);
        b.route("/app/userMenu/addCourse", RoutesCookbook::addCourses);
        b.route("/app/userMenu/removeCourse", RoutesCookbook::removeCourses);
        b.route("/app/newCollection/list", RoutesCookbook::favouritesNotInCookbook);
        // favourites of the other types, and removal
        b.route("/app/collection/courseworkslist", (r, s) -> favouritesOfType(r, s, "favouriteWorks", "courseWorkss"));
        b.route("/app/collection/articlelist", (r, s) -> favouritesOfType(r, s, "favouriteArticles", "favouriteArticles"));
        b.route("/app/collection/musiclist", (r, s) -> favouritesOfType(r, s, "favouriteMusics", "musics"));
        b.route("/app/collection/del", RoutesCookbook::deleteFavourites);
        // food basket
        b.route("/app/courseBasket/list", RoutesCookbook::basket);
        b.route("/app/courseBasket/selectAll", RoutesCookbook::selectAll);
        b.route("/app/courseBasket/markIsBuy", RoutesCookbook::markIsBuy);
        b.route("/app/courseBasket/delete", RoutesCookbook::removeFromBasket);
        b.route("/app/courseBasket/clear", RoutesCookbook::clearBasket);
        b.route("/app/courseBasket/mergedList", RoutesCookbook::buyList);
        b.route("/app/courseBasket/clearSelect", RoutesCookbook::clearBuyList);
        // creations
        b.route("/app/course/works/info", RoutesCookbook::creation);
        b.route("/app/course/works/like/add", (r, s) -> likeCreation(r, s, true));
        b.route("/app/course/works/like/del", (r, s) -> likeCreation(r, s, false));
        b.route("/app/course/works/commentlist", RoutesCookbook::creationComments);
        b.route("/app/course/works/comment", RoutesCookbook::commentCreation);
        b.route("/app/course/works/commentpraise", RoutesCookbook::praiseComment);
        // food cards
        b.route("/app/delicacyCard/addDelicacyCard", RoutesCookbook::submitCard);
        b.route("/app/delicacyCard/list", RoutesCookbook::allCards);
        b.route("delicacyCard/queryDelicacyCardListByUserId/{id}", RoutesCookbook::cardsOfUser);
    }

    /** Course ids from "3,5," (the app's lists end with a comma); blank gives none. */
    private static List<Integer> ids(String list) {
        List<Integer> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    try {
                        ids.add(Integer.parseInt(id.trim()));
                    } catch (NumberFormatException e) {
                        throw new MWBackend.Fail(1, "参数错误：" + list);
                    }
                }
            }
        }
        return ids;
    }

    private static String text(Request r, String name, String message) {
        String value = r.str(name);
        if (value == null || value.trim().isEmpty()) {
            throw new MWBackend.Fail(1, message);
        }
        return value.trim();
    }

    private static JsonObject course(Store s, int id) {
        JsonObject course = s.find("courses", "id", id);
        if (course == null) {
            throw new MWBackend.Fail(1, "没有这门课程");
        }
        return course;
    }

    /** A course as a list shows it, with its thumbnail (the logo where it has none of its own). */
    private static JsonObject listedCourse(JsonObject course) {
        JsonObject item = course.deepCopy();
        if (!item.has("mobileThumbLogo") && item.has("mobileLogo")) {
            item.add("mobileThumbLogo", item.get("mobileLogo"));
        }
        return item;
    }

    // ---- cookbooks ----

    private static JsonObject cookbook(Store s, int id) {
        JsonObject cookbook = s.find("cookbooks", "id", id);
        if (cookbook == null) {
            throw new MWBackend.Fail(1, "没有这个菜谱");
        }
        return cookbook;
    }

    /** A cookbook with its courses (courseList). */
    private static JsonObject withCourses(Store s, JsonObject cookbook) {
        JsonObject item = new JsonObject();
        item.add("id", cookbook.get("id"));
        item.add("name", cookbook.get("name"));
        item.add("description", cookbook.get("description"));
        JsonArray courses = new JsonArray();
        for (JsonObject course : s.byIds("courses", "id", cookbook.getAsJsonArray("_courses"))) {
            courses.add(listedCourse(course));
        }
        item.add("courseList", courses);
        return item;
    }

    /** One page of the user's cookbooks, newest first. */
    private static JsonElement cookbooks(Request r, Store s) {
        int userId = r.required("user_id");
        List<JsonObject> rows = s.where("cookbooks", "userId", userId);
        rows.sort((a, c) -> c.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject cookbook : Store.page(rows, r.page(), r.size(10))) {
            list.add(withCourses(s, cookbook));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    private static JsonElement createCookbook(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("name", text(r, "name", "标题不能为空"));
        row.addProperty("description", text(r, "description", "描述不能为空"));
        JsonArray courses = new JsonArray();
        for (int courseId : ids(r.str("courseIds"))) {
            if (!courses.contains(new JsonPrimitive(courseId))) {
                courses.add(course(s, courseId).get("id"));
            }
        }
        row.add("_courses", courses);
        row.addProperty("time", Routes.now());
        s.insert("cookbooks", "id", row);
        return new JsonPrimitive("创建成功");
    }

    private static JsonElement updateCookbook(Request r, Store s) {
        JsonObject cookbook = cookbook(s, r.required("id"));
        cookbook.addProperty("name", text(r, "name", "标题不能为空"));
        cookbook.addProperty("description", text(r, "description", "描述不能为空"));
        return new JsonPrimitive("更新成功");
    }

    private static JsonElement deleteCookbook(Request r, Store s) {
        s.table("cookbooks").remove(cookbook(s, r.required("id")));
        return new JsonPrimitive("删除成功");
    }

    private static JsonElement cookbookDetails(Request r, Store s) {
        JsonObject data = new JsonObject();
        data.add("data", withCourses(s, cookbook(s, r.required("menu_id"))));
        return data;
    }

    private static JsonElement addCourses(Request r, Store s) {
        JsonObject cookbook = cookbook(s, r.required("menu_id"));
        if (cookbook.get("userId").getAsInt() != r.required("user_id")) {
            throw new MWBackend.Fail(1, "不是你的菜谱");
        }
        List<Integer> ids = ids(r.str("courseIds"));
        if (ids.isEmpty()) {
            throw new MWBackend.Fail(1, "请选择课程");
        }
        JsonArray courses = cookbook.getAsJsonArray("_courses");
        for (int courseId : ids) {
            JsonElement id = course(s, courseId).get("id");
            if (!courses.contains(id)) {
                courses.add(id);
            }
        }
        return new JsonPrimitive("添加成功");
    }

    private static JsonElement removeCourses(Request r, Store s) {
        JsonObject cookbook = cookbook(s, r.required("menu_id"));
        List<Integer> ids = ids(r.str("courseIds"));
        if (ids.isEmpty()) {
            throw new MWBackend.Fail(1, "请选择要删除的课程");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement id : cookbook.getAsJsonArray("_courses")) {
            if (!ids.contains(id.getAsInt())) {
                kept.add(id);
            }
        }
        cookbook.add("_courses", kept);
        return new JsonPrimitive("删除成功");
    }

    /** The user's favourite courses (the user area's favourites) that the cookbook doesn't hold yet. */
    private static JsonElement favouritesNotInCookbook(Request r, Store s) {
        int userId = r.required("userId");
        JsonArray inCookbook = cookbook(s, r.required("menuId")).getAsJsonArray("_courses");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : ofUser(s, "favourites", userId)) {
            if (!inCookbook.contains(f.get("courseId")) && s.find("courses", "id", f.get("courseId").getAsInt()) != null) {
                rows.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.page(rows, r.page(), r.size(10))) {
            JsonObject course = s.find("courses", "id", f.get("courseId").getAsInt());
            JsonObject item = new JsonObject();
            item.add("favouriteId", f.get("id"));
            item.add("courseId", course.get("id"));
            item.add("sellType", course.get("sellType"));
            item.add("name", course.get("name"));
            item.add("title", course.get("title"));
            item.add("mobileLogo", course.get("mobileLogo"));
            item.add("mobileThumbLogo", listedCourse(course).get("mobileThumbLogo"));
            item.add("addTime", f.get("time"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("favouriteCourses", list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    // ---- favourites ----

    /** The user's rows of a table, latest first. */
    private static List<JsonObject> ofUser(Store s, String table, int userId) {
        List<JsonObject> rows = s.where(table, "userId", userId);
        rows.sort((a, c) -> c.get("time").getAsString().compareTo(a.get("time").getAsString()));
        return rows;
    }

    /**
     * One page of the user's favourites of one type, under the list name the app reads. Creations
     * and articles are shown from their own tables; a music favourite carries its name and logo.
     */
    private static JsonElement favouritesOfType(Request r, Store s, String table, String listName) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        List<JsonObject> rows = ofUser(s, table, userId);
        JsonArray list = new JsonArray();
        for (JsonObject f : Store.page(rows, r.page(), r.size(10))) {
            JsonObject item = new JsonObject();
            item.add("favouriteId", f.get("id"));
            item.add("addTime", f.get("time"));
            if (f.has("worksId")) {
                JsonObject works = s.find("works", "id", f.get("worksId").getAsInt());
                if (works == null) {
                    continue;
                }
                item.add("coursename", works.get("coursename"));
                item.add("image", works.getAsJsonArray("_images").get(0));
            } else if (f.has("articleId")) {
                JsonObject article = s.find("articles", "id", f.get("articleId").getAsInt());
                if (article == null) {
                    continue;
                }
                item.add("articleId", article.get("id"));
                item.add("title", article.get("title"));
                item.add("description", article.get("description"));
                item.add("picture", article.get("picture"));
            } else {
                item.add("name", f.get("name"));
                item.add("mobileLogo", f.get("mobileLogo"));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(listName, list);
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** Removes the favourites (of any type) with these ids. */
    private static JsonElement deleteFavourites(Request r, Store s) {
        List<Integer> ids = ids(r.str("ids"));
        if (ids.isEmpty()) {
            throw new MWBackend.Fail(1, "请选择要删除的收藏");
        }
        int removed = 0;
        for (String table : FAVOURITE_TABLES) {
            for (int id : ids) {
                JsonObject f = s.find(table, "id", id);
                if (f != null) {
                    s.table(table).remove(f);
                    removed++;
                }
            }
        }
        if (removed == 0) {
            throw new MWBackend.Fail(1, "收藏不存在");
        }
        return new JsonPrimitive("删除成功");
    }

    // ---- food basket ----

    private static JsonObject basketRow(Store s, int userId, int courseId) {
        for (JsonObject row : s.where("baskets", "userId", userId)) {
            if (row.get("courseId").getAsInt() == courseId) {
                return row;
            }
        }
        throw new MWBackend.Fail(1, "采购篮中没有这门课程");
    }

    /** The courses in the user's basket with their ingredients, latest first. */
    private static JsonElement basket(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonObject row : ofUser(s, "baskets", userId)) {
            JsonObject course = s.find("courses", "id", row.get("courseId").getAsInt());
            if (course != null) {
                JsonObject item = new JsonObject();
                item.add("course", listedCourse(course));
                item.add("foodList", row.getAsJsonArray("foodList"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Ticks every ingredient of the course (status absent), or sets the status given (0 = untick). */
    private static JsonElement selectAll(Request r, Store s) {
        int status = r.num("status", 1);
        for (JsonElement food : basketRow(s, r.required("user_id"), r.required("course_id")).getAsJsonArray("foodList")) {
            food.getAsJsonObject().addProperty("status", status);
        }
        return new JsonPrimitive(status == 1 ? "已全选" : "已取消全选");
    }

    /** Ticks one ingredient as bought (status absent), or sets the status given. */
    private static JsonElement markIsBuy(Request r, Store s) {
        int id = r.required("id");
        int status = r.num("status", 1);
        for (JsonElement row : s.table("baskets")) {
            for (JsonElement food : row.getAsJsonObject().getAsJsonArray("foodList")) {
                if (food.getAsJsonObject().get("id").getAsInt() == id) {
                    food.getAsJsonObject().addProperty("status", status);
                    return new JsonPrimitive(status == 1 ? "已标记" : "已取消标记");
                }
            }
        }
        throw new MWBackend.Fail(1, "没有这个食材");
    }

    private static JsonElement removeFromBasket(Request r, Store s) {
        s.table("baskets").remove(basketRow(s, r.required("user_id"), r.required("course_id")));
        return new JsonPrimitive("已移除");
    }

    private static JsonElement clearBasket(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        for (JsonObject row : s.where("baskets", "userId", userId)) {
            s.table("baskets").remove(row);
        }
        return new JsonPrimitive("已清空");
    }

    /**
     * The buy list: the ticked ingredients of all the user's basket courses, one row per
     * ingredient and unit, with the amounts added up where they are numbers.
     */
    private static JsonElement buyList(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        Map<String, JsonObject> merged = new LinkedHashMap<>();
        for (JsonObject row : ofUser(s, "baskets", userId)) {
            for (JsonElement e : row.getAsJsonArray("foodList")) {
                JsonObject food = e.getAsJsonObject();
                if (food.get("status").getAsInt() != 1) {
                    continue;
                }
                String unit = food.has("unit") && !food.get("unit").isJsonNull() ? food.get("unit").getAsString() : null;
                String key = food.get("food_name").getAsString() + "|" + unit;
                JsonObject item = merged.get(key);
                if (item == null) {
                    merged.put(key, food.deepCopy());
                } else if (unit != null && isNumber(item.get("num")) && isNumber(food.get("num"))) {
                    BigDecimal sum = new BigDecimal(item.get("num").getAsString()).add(new BigDecimal(food.get("num").getAsString()));
                    item.addProperty("num", sum.stripTrailingZeros().toPlainString());
                    item.addProperty("weight", item.get("num").getAsString() + unit);
                } else {
                    item.addProperty("weight", item.get("weight").getAsString() + "+" + food.get("weight").getAsString());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", Store.array(new ArrayList<>(merged.values())));
        return data;
    }

    private static boolean isNumber(JsonElement e) {
        return e != null && !e.isJsonNull() && e.getAsString().matches("\\d+(\\.\\d+)?");
    }

    /** Empties the buy list: unticks every ingredient of the user's basket. */
    private static JsonElement clearBuyList(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        for (JsonObject row : s.where("baskets", "userId", userId)) {
            for (JsonElement food : row.getAsJsonArray("foodList")) {
                food.getAsJsonObject().addProperty("status", 0);
            }
        }
        return new JsonPrimitive("已清空");
    }

    // ---- creations ----

    private static JsonObject works(Store s, int id) {
        JsonObject works = s.find("works", "id", id);
        if (works == null) {
            throw new MWBackend.Fail(1, "作品不存在");
        }
        return works;
    }

    private static boolean liked(Store s, int userId, int worksId) {
        for (JsonObject like : s.where("workLikes", "userId", userId)) {
            if (like.get("workId").getAsInt() == worksId) {
                return true;
            }
        }
        return false;
    }

    /** A creation with its author, images, counts and what this user did to it; counts a view. */
    private static JsonElement creation(Request r, Store s) {
        JsonObject works = works(s, r.required("worksId"));
        int worksId = works.get("id").getAsInt();
        int userId = r.num("userId", 0);
        works.addProperty("browse_count", works.get("browse_count").getAsInt() + 1);
        JsonObject author = s.find("users", "id", works.get("userId").getAsInt());
        JsonObject item = new JsonObject();
        item.add("addTime", works.get("addTime"));
        item.add("title", works.get("title"));
        item.add("coursename", works.get("coursename"));
        item.add("avatar", author != null ? author.get("avatar") : null);
        item.add("nickname", author != null ? author.get("nickname") : null);
        item.add("browse_count", works.get("browse_count"));
        item.addProperty("comment_count", s.where("workComments", "worksId", worksId).size());
        item.addProperty("likeCount", s.where("workLikes", "workId", worksId).size());
        item.addProperty("like", liked(s, userId, worksId));
        int favourites = s.where("favouriteWorks", "worksId", worksId).size();
        item.addProperty("favorites_count", favourites);
        boolean favourite = false;
        for (JsonObject f : s.where("favouriteWorks", "worksId", worksId)) {
            favourite |= f.get("userId").getAsInt() == userId;
        }
        item.addProperty("favorites", favourite);
        JsonArray images = new JsonArray();
        for (JsonElement image : works.getAsJsonArray("_images")) {
            JsonObject img = new JsonObject();
            img.add("image", image);
            images.add(img);
        }
        item.add("courseWorksImagesList", images);
        JsonObject data = new JsonObject();
        data.add("CourseWorks", item);
        return data;
    }

    private static JsonElement likeCreation(Request r, Store s, boolean like) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        int worksId = works(s, r.required("workId")).get("id").getAsInt();
        if (like == liked(s, userId, worksId)) {
            throw new MWBackend.Fail(1, like ? "已经点过赞了" : "还没有点赞");
        }
        if (like) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("workId", worksId);
            s.insert("workLikes", "id", row);
            return new JsonPrimitive("点赞成功");
        }
        for (JsonObject row : s.where("workLikes", "userId", userId)) {
            if (row.get("workId").getAsInt() == worksId) {
                s.table("workLikes").remove(row);
            }
        }
        return new JsonPrimitive("已取消点赞");
    }

    /** A comment as the app shows it: writer, likes (and whether this user liked it), replies. */
    private static JsonObject comment(Store s, JsonObject row, int userId) {
        JsonObject item = new JsonObject();
        item.add("id", row.get("id"));
        item.add("parentId", row.get("parentId"));
        item.add("content", row.get("content"));
        item.add("addTime", row.get("addTime"));
        JsonObject writer = s.find("users", "id", row.get("userId").getAsInt());
        if (writer != null) {
            item.add("avatar", writer.get("avatar"));
            item.add("nickName", writer.get("nickname"));
            item.add("showName", writer.get("showname"));
        }
        JsonArray praisedBy = row.getAsJsonArray("_praisedBy");
        item.addProperty("praise_num", praisedBy.size());
        item.addProperty("praise", praisedBy.contains(new JsonPrimitive(userId)));
        return item;
    }

    /** One page of a creation's comments, newest first, each with its replies. */
    private static JsonElement creationComments(Request r, Store s) {
        int worksId = works(s, r.required("works_id")).get("id").getAsInt();
        int userId = r.num("userid", 0);
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject row : s.where("workComments", "worksId", worksId)) {
            if (row.get("parentId").getAsInt() == 0) {
                top.add(row);
            }
        }
        top.sort((a, c) -> c.get("id").getAsInt() - a.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.page(top, r.page(), r.size(10))) {
            JsonObject item = comment(s, row, userId);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : s.where("workComments", "parentId", row.get("id").getAsInt())) {
                replies.add(comment(s, reply, userId));
            }
            item.add("childAnswerQuestionList", replies);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("assessList", list);
        data.add("page", Routes.page(r.page(), top.size()));
        return data;
    }

    private static JsonElement commentCreation(Request r, Store s) {
        int userId = Routes.user(s, r.required("user_id")).get("id").getAsInt();
        int worksId = works(s, r.required("works_id")).get("id").getAsInt();
        int parentId = r.num("parent_id", 0);
        if (parentId != 0 && s.find("workComments", "id", parentId) == null) {
            throw new MWBackend.Fail(1, "评论不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("worksId", worksId);
        row.addProperty("userId", userId);
        row.addProperty("parentId", parentId);
        row.addProperty("content", text(r, "content", "评论内容不能为空"));
        row.addProperty("addTime", Routes.now());
        row.add("_praisedBy", new JsonArray());
        s.insert("workComments", "id", row);
        return new JsonPrimitive("评论成功");
    }

    private static JsonElement praiseComment(Request r, Store s) {
        int userId = Routes.user(s, r.required("userid")).get("id").getAsInt();
        JsonObject comment = s.find("workComments", "id", r.required("commentid"));
        if (comment == null) {
            throw new MWBackend.Fail(1, "评论不存在");
        }
        JsonArray praisedBy = comment.getAsJsonArray("_praisedBy");
        if (praisedBy.contains(new JsonPrimitive(userId))) {
            throw new MWBackend.Fail(1, "已经点过赞了");
        }
        praisedBy.add(userId);
        return new JsonPrimitive("点赞成功");
    }

    // ---- food cards ----

    private static JsonElement submitCard(Request r, Store s) {
        int userId = Routes.user(s, r.required("userId")).get("id").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("card", text(r, "card", "请先上传作品图片"));
        row.addProperty("leaveMessage", r.str("leaveMessage", ""));
        row.addProperty("addTime", Routes.now());
        return s.insert("foodCards", "id", row);
    }

    private static JsonElement cards(Request r, List<JsonObject> rows) {
        rows.sort((a, c) -> c.get("id").getAsInt() - a.get("id").getAsInt());
        JsonObject data = new JsonObject();
        data.add("list", Store.array(Store.page(rows, r.page(), r.size(10))));
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    /** Every food card, newest first. */
    private static JsonElement allCards(Request r, Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement card : s.table("foodCards")) {
            rows.add(card.getAsJsonObject());
        }
        return cards(r, rows);
    }

    /** The cards of the user the path names, newest first. */
    private static JsonElement cardsOfUser(Request r, Store s) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        return cards(r, s.where("foodCards", "userId", id));
    }
}
