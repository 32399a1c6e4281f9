/**
 * Paths of the download jobs (see MWBackend): a course's chapters and lessons for download, a
 * lesson's play auth (its Polyv vid), and the two paths the Polyv SDK stand-in asks instead of
 * Polyv's video cloud: a vid's details and the video file itself. A lesson of a paid course is
 * only handed out to a user who bought the course (coursePurchases).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

final class RoutesDownload {

    /** Bytes of a generated video file at bit rate 1; bit rate n is n times as large. */
    private static final int FILE_BYTES = 48 * 1024;

    private RoutesDownload() {
    }

    static void addTo(MWBackend b) {
        b.route("/app/valueadded/coursechapter2", RoutesDownload::chapters);
        b.route("/app/check/kpoint", RoutesDownload::playAuth);
        b.rawRoute("/stub/polyv/video", RoutesDownload::video);
        b.rawRoute("/stub/polyv/file", RoutesDownload::file);
    }

    /** The course's chapters, each with its lessons as childKpoints. */
    private static JsonElement chapters(Request r, Store s) {
        int courseId = r.required("courseid");
        if (s.find("courses", "id", courseId) == null) {
            throw new MWBackend.Fail(1, "课程不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject chapter : s.where("videoChapters", "_courseId", courseId)) {
            JsonObject item = chapter.deepCopy();
            item.add("childKpoints", Store.array(s.where("videoLessons", "_chapterId", chapter.get("id").getAsInt())));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("courseKpoints", list);
        return data;
    }

    /** A lesson's video (its vid) and file type; a paid course's only for a user who bought it. */
    private static JsonElement playAuth(Request r, Store s) {
        int userId = r.num("userId", 0);
        JsonObject lesson = s.find("videoLessons", "id", r.required("kpointId"));
        if (lesson == null) {
            throw new MWBackend.Fail(1, "视频不存在");
        }
        JsonObject chapter = s.find("videoChapters", "id", lesson.get("_chapterId").getAsInt());
        int courseId = chapter.get("_courseId").getAsInt();
        JsonObject course = s.find("courses", "id", courseId);
        if (course != null && course.get("currentprice").getAsDouble() > 0 && !bought(s, userId, courseId)) {
            throw new MWBackend.Fail(1, "对不起，此视频为付费视频，请购买后下载!");
        }
        JsonObject data = new JsonObject();
        data.addProperty("videoUrl", lesson.get("_vid").getAsString());
        data.addProperty("fileType", lesson.get("_fileType").getAsString());
        return data;
    }

    private static boolean bought(Store s, int userId, int courseId) {
        for (JsonObject purchase : s.where("coursePurchases", "userId", userId)) {
            if (purchase.get("courseId").getAsInt() == courseId) {
                return true;
            }
        }
        return false;
    }

    /** The stand-in Video's data: {"duration", "df_num", "filesize": [bytes at bit rate 1..df_num]}. */
    private static MWBackend.Raw video(Request r, Store s) {
        JsonObject lesson = lessonOf(r, s);
        int dfNum = lesson.get("_dfNum").getAsInt();
        JsonArray sizes = new JsonArray();
        for (int bitRate = 1; bitRate <= dfNum; bitRate++) {
            sizes.add(fileSize(bitRate));
        }
        JsonObject data = new JsonObject();
        data.addProperty("duration", lesson.get("_duration").getAsString());
        data.addProperty("df_num", dfNum);
        data.add("filesize", sizes);
        return new MWBackend.Raw("application/json; charset=UTF-8", data.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The video file of a vid at a bit rate it has: bytes generated from the vid and bit rate. */
    private static MWBackend.Raw file(Request r, Store s) {
        JsonObject lesson = lessonOf(r, s);
        int bitRate = r.required("bitrate");
        if (bitRate < 1 || bitRate > lesson.get("_dfNum").getAsInt()) {
            throw new MWBackend.Fail(1, "no such bit rate");
        }
        byte[] body = new byte[fileSize(bitRate)];
        new Random((lesson.get("_vid").getAsString() + "_" + bitRate).hashCode()).nextBytes(body);
        return new MWBackend.Raw("video/mp4", body);
    }

    private static int fileSize(int bitRate) {
        return FILE_BYTES * bitRate;
    }

    private static JsonObject lessonOf(Request r, Store s) {
        String vid = r.str("vid", "");
        JsonObject lesson = vid.isEmpty() ? null : s.find("videoLessons", "_vid", vid);
        if (lesson == null) {
            throw new MWBackend.Fail(1, "no such vid");
        }
        return lesson;
    }
}
