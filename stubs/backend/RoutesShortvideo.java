/**
 * Paths of the short-video jobs (see MWBackend): the home list of published videos, one user's
 * works, following and unfollowing a user (the two users' counts change), and the title and
 * description of an uploaded video (publishing it) or its removal. A video uploaded through the
 * vendor's service stand-in (/stub/ugc/upload) is a row of shortVideos with _published false until
 * its title is set.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class RoutesShortvideo {

    private static final int PAGE_SIZE = 10;

    private RoutesShortvideo() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/tencentCloud/media/mediaList", RoutesShortvideo::mediaList);
        b.route("/app/tencentCloud/media/userMediaList", RoutesShortvideo::userMediaList);
        b.route("/app/tencentCloud/media/focusUser", (r, s) -> focus(r, s, true));
        b.route("/app/tencentCloud/media/cancleFocusUser", (r, s) -> focus(r, s, false));
        b.route("/app/tencentCloud/media/editDescription", RoutesShortvideo::editDescription);
        b.route("/app/tencentCloud/media/cancleMedia", RoutesShortvideo::cancelMedia);
        b.rawRoute("/stub/ugc/upload", RoutesShortvideo::upload);
    }

    /** Published, passed videos of everyone, newest first. */
    private static JsonElement mediaList(Request r, Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("_published").getAsBoolean() && v.get("review_status").getAsInt() == 1) {
                rows.add(v);
            }
        }
        return list(r, s, rows);
    }

    /** A user's published videos; the owner also sees the ones not (or not yet) passed. */
    private static JsonElement userMediaList(Request r, Store s) {
        int viewer = r.num("user_id", 0);
        int owner = r.required("media_user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : s.where("shortVideos", "user_id", owner)) {
            if (v.get("_published").getAsBoolean() && (viewer == owner || v.get("review_status").getAsInt() == 1)) {
                rows.add(v);
            }
        }
        return list(r, s, rows);
    }

    /** A page of the videos, newest first, each with its author and whether the viewer follows them. */
    private static JsonElement list(Request r, Store s, List<JsonObject> rows) {
        int viewer = r.num("user_id", 0);
        rows.sort((a, c) -> c.get("create_time").getAsString().compareTo(a.get("create_time").getAsString()));
        List<JsonObject> page = Store.page(rows, r.page(), PAGE_SIZE);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : page) {
            JsonObject item = v.deepCopy();
            JsonObject author = s.find("users", "id", v.get("user_id").getAsInt());
            if (author != null) {
                item.add("nickName", author.get("nickname"));
                item.add("avatar", author.get("avatar"));
                item.add("user_mobile", author.get("mobile"));
            }
            item.addProperty("is_user_focus", follows(s, viewer, v.get("user_id").getAsInt()) ? 1 : 0);
            items.add(item);
        }
        if (items.isEmpty()) {
            // the app reads code 201 as "no (more) videos"
            throw new MWBackend.Fail(201, "暂无数据");
        }
        JsonObject data = new JsonObject();
        data.add("tencentCloudMediaList", Store.array(items));
        data.add("page", Routes.page(r.page(), rows.size()));
        return data;
    }

    static boolean follows(Store s, int userId, int focusUserId) {
        for (JsonObject f : s.where("userFocus", "user_id", userId)) {
            if (f.get("focus_user_id").getAsInt() == focusUserId) {
                return true;
            }
        }
        return false;
    }

    /** Follows (or stops following) a user: the follower's follow count and the user's fan count change. */
    private static JsonElement focus(Request r, Store s, boolean follow) {
        int userId = r.required("user_id");
        int focusUserId = r.required("focus_user_id");
        JsonObject user = Routes.user(s, userId);
        JsonObject target = s.find("users", "id", focusUserId);
        if (target == null) {
            throw new MWBackend.Fail(1, "用户不存在");
        }
        if (userId == focusUserId) {
            throw new MWBackend.Fail(1, "不能关注自己");
        }
        if (follows(s, userId, focusUserId) == follow) {
            throw new MWBackend.Fail(1, follow ? "已关注" : "未关注");
        }
        int step = follow ? 1 : -1;
        if (follow) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("focus_user_id", focusUserId);
            s.insert("userFocus", null, row);
        } else {
            s.table("userFocus").remove(s.where("userFocus", "user_id", userId).stream()
                    .filter(f -> f.get("focus_user_id").getAsInt() == focusUserId).findFirst().get());
        }
        user.addProperty("focus_count_format", format(count(user, "focus_count_format") + step));
        target.addProperty("fans_count_format", format(count(target, "fans_count_format") + step));
        return new JsonObject();
    }

    /** A count as the user row shows it: "35" or "1.2万". */
    private static long count(JsonObject user, String key) {
        String text = user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsString() : "0";
        if (text.endsWith("万")) {
            return Math.round(Double.parseDouble(text.substring(0, text.length() - 1)) * 10000);
        }
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    private static String format(long count) {
        return count >= 10000 ? String.format("%.1f万", count / 10000.0) : String.valueOf(Math.max(0, count));
    }

    /** An uploaded video by its file id, or code 1. */
    private static JsonObject media(Request r, Store s) {
        String fileId = r.str("media_file_id");
        JsonObject v = fileId == null ? null : s.find("shortVideos", "media_file_id", fileId);
        if (v == null) {
            throw new MWBackend.Fail(1, "视频不存在");
        }
        return v;
    }

    /** Sets the title and description of an uploaded video and publishes it (to be reviewed). */
    private static JsonElement editDescription(Request r, Store s) {
        JsonObject v = media(r, s);
        String title = r.str("media_title", "").trim();
        if (title.isEmpty()) {
            throw new MWBackend.Fail(1, "请输入标题");
        }
        v.addProperty("media_title", title);
        v.addProperty("media_description", r.str("media_description", ""));
        v.addProperty("_published", true);
        JsonObject data = new JsonObject();
        data.add("tencentCloudMedia", v);
        return data;
    }

    /** Removes an uploaded video. */
    private static JsonElement cancelMedia(Request r, Store s) {
        s.table("shortVideos").remove(media(r, s));
        return new JsonObject();
    }

    /**
     * The upload service stand-in's path (TXUGCPublish): keeps the posted "video" part as a new,
     * not yet published and not yet reviewed video of the user "userId", with a placeholder cover,
     * and answers {"fileId": ..., "coverURL": ...}, as the vendor's cloud would after telling the
     * app's server.
     */
    private static MWBackend.Raw upload(Request r, Store s) {
        byte[] video = r.parts.get("video");
        String userId = r.text("userId");
        if (video == null || video.length == 0 || userId == null || !userId.trim().matches("\\d+")) {
            throw new MWBackend.Fail(1, "no video or user");
        }
        JsonObject user = Routes.user(s, Integer.parseInt(userId.trim()));
        long last = 0;
        for (JsonElement e : s.table("shortVideos")) {
            last = Math.max(last, Long.parseLong(e.getAsJsonObject().get("media_file_id").getAsString()));
        }
        String fileId = String.valueOf(last + 1);
        String name = r.fileNames.get("video");
        String now = Routes.now();
        String path = "/videos/ugc/" + fileId + ".mp4";
        s.files.put(path, video);
        JsonObject v = new JsonObject();
        v.add("user_id", user.get("id"));
        v.addProperty("media_name", name != null ? name : fileId + ".mp4");
        v.addProperty("media_title", "");
        v.addProperty("media_description", "");
        v.addProperty("media_audio_duration", "");
        v.addProperty("media_file_id", fileId);
        v.addProperty("media_vid", "");
        v.addProperty("media_url", MWBackend.HOST + path);
        v.addProperty("media_cover_url", MWBackend.HOST + "/images/seed/ugc" + fileId + ".png");
        v.addProperty("media_width", "");
        v.addProperty("media_height", "");
        v.addProperty("media_type", "mp4");
        v.addProperty("media_size", String.valueOf(video.length));
        v.addProperty("create_time", now);
        v.addProperty("update_time", now);
        v.addProperty("expire_time", "");
        v.addProperty("praise_count", 0);
        v.addProperty("praise_count_format", "0");
        v.addProperty("is_user_praise", 0);
        v.addProperty("share_count", 0);
        v.addProperty("share_count_format", "0");
        v.addProperty("comment_count", 0);
        v.addProperty("comment_count_format", "0");
        v.addProperty("review_status", 0);
        v.add("review_desc", null);
        v.addProperty("_published", false);
        s.insert("shortVideos", "id", v);
        JsonObject answer = new JsonObject();
        answer.addProperty("fileId", fileId);
        answer.addProperty("coverURL", v.get("media_cover_url").getAsString().replace(MWBackend.HOST, r.base));
        return new MWBackend.Raw("application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
