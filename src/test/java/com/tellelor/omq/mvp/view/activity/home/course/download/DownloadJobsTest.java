/*
 * Drives the offline-download screens end to end under Robolectric. A course page queues lesson
 * videos, and the resulting records and files are checked through PolyvDBservice and
 * PolyvSDKClient. The download list then opens a full-screen player whose watched time reaches the
 * backend as a learning log row. Each test relies on setUpDownloads having run and on the
 * AppTestCase login and start helpers. Lessons are tapped by adapter position after lessons() lays
 * the list out. Downloads complete asynchronously, so every check on records goes through waitFor
 * rather than a single idle.
 */
package com.tellelor.omq.mvp.view.activity.home.course.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.baoli.PolyvDBservice;
import com.tellelor.omq.baoli.PolyvDownloadInfo;
import com.tellelor.omq.mvp.view.activity.home.course.download.play.DownFullscreenPlayActivity;
import com.tellelor.omq.mvp.view.service.AppInitService;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Queueing course videos for offline, and listing and playing the downloads. */
public class DownloadJobsTest extends AppTestCase {

    /**
     * Runs before every test, so each one starts with storage permissions held and the download
     * setup already done.
     */
    @Before
    public void setUpDownloads() {
        // Permissions are granted first so that the init service and the later downloads find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the SDK setup MWApplication starts: download dir and a queue of one
        Robolectric.buildIntentService(AppInitService.class).create().handleIntent();
    }

    @Test
    public void twoLessonsQueuedAndRecordedWhenDone() {
        login(1);
        DownloadVideoActivity screen = openCourse(1);
        // The count includes chapter header rows: 4 is the header of chapter 1, its two lessons
        // and the header of chapter 2. Positions 1 and 2 used below are therefore the two lessons,
        // and position 0 is a header.
        assertEquals(4, lessons(screen).getAdapter().getItemCount()); // chapter 1 open: 2 lessons, chapter 2 closed

        // Position 1 is the first lesson, just below the chapter 1 header at position 0.
        tapLesson(screen, 1);
        assertEquals("任务已经增加到下载队列", ShadowToast.getTextOfLatestToast());
        tapLesson(screen, 2);
        // Both downloads must finish before the rows are read; finished() counts only records
        // marked finished.
        waitFor(() -> finished().size() == 2);

        List<PolyvDownloadInfo> rows = records();
        assertEquals(2, rows.size());
        assertEquals("1.1 选肉与切块", rows.get(0).getTitle());
        // The expected bitrate is the highest one the lesson offers, so a lesson with three levels
        // records 3.
        assertEquals(3, rows.get(0).getBitrate()); // 超清, the best of three
        assertEquals(2, rows.get(1).getBitrate()); // 高清, the best of two
        // The file size scales with the bitrate: 3 * 48 * 1024 = 147456 bytes for the bitrate-3
        // file. The file is looked up by video id and bitrate.
        assertEquals(3 * 48 * 1024, PolyvSDKClient.videoFile("a1b2c3d4e5_hsr1", 3).length());
        assertEquals(2 * 48 * 1024, PolyvSDKClient.videoFile("a1b2c3d4e5_hsr2", 2).length());
        // The record's total matches the size of its file, 2 * 48 * 1024 = 98304 bytes.
        assertEquals(2 * 48 * 1024, rows.get(1).getTotal());
    }

    @Test
    public void sameLessonAgainRefused() {
        login(1);
        DownloadVideoActivity screen = openCourse(1);
        tapLesson(screen, 1);
        waitFor(() -> finished().size() == 1);

        // A second tap on a ticked row clears it, so the following tap is a fresh add of a lesson
        // that is already queued.
        tapLesson(screen, 1); // untick
        tapLesson(screen, 1);
        waitFor(() -> "此视频已在下载队列，请勿重复添加".equals(ShadowToast.getTextOfLatestToast()));
        // The refused add leaves the single record from the first download untouched.
        assertEquals(1, records().size());
    }

    @Test
    public void lessonOfPaidCourseNotBoughtRefused() {
        login(1);
        // Course 2 is paid and user 1 has not bought it, so the tap ends in the refusal toast and
        // nothing is queued.
        DownloadVideoActivity screen = openCourse(2);
        tapLesson(screen, 1);
        waitFor(() -> "对不起，此视频为付费视频，请购买后下载!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(records().isEmpty());
        // No file exists for the refused lesson at the top bitrate either.
        assertFalse(PolyvSDKClient.videoFile("b2c3d4e5f6_gbjd1", 3).exists());
    }

    @Test
    public void listShowsDownloadsAndOnePlaysFullScreenKeepingItsLearningTime() {
        login(1);
        DownloadVideoActivity screen = openCourse(1);
        tapLesson(screen, 1);
        tapLesson(screen, 2);
        waitFor(() -> finished().size() == 2);

        click(screen.findViewById(R.id.btn_list));
        PolyvDownloadListActivity list = follow(PolyvDownloadListActivity.class);
        assertEquals("离线下载", text(list, R.id.tv_top_title));
        ListView rows = list.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row for position 0, which
        // must carry the first record's title.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1.1 选肉与切块", ((android.widget.TextView) first.findViewById(R.id.tv_download_title)).getText().toString());

        click(first);
        // The player is built from the intent that the row click started; setup() takes it through
        // create, start and resume.
        ActivityController<DownFullscreenPlayActivity> playing =
                Robolectric.buildActivity(DownFullscreenPlayActivity.class, nextStarted()).setup();
        DownFullscreenPlayActivity player = playing.get();
        // The video view may sit nested inside the player container, so videoView searches the
        // tree for it.
        waitFor(() -> videoView(player.findViewById(R.id.video_player)).isPlaying());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());

        // half a minute of the lesson, then the user leaves the player: the time is kept for the lesson
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // Pausing the player is what sends the learning log; idle lets that request finish before
        // the backend rows are read.
        playing.pause();
        idle();
        JsonObject log = backend.rows("learnLogs").getAsJsonArray().get(0).getAsJsonObject();
        // The log must name the lesson that was played and the 30 seconds the looper was advanced.
        assertEquals(1011, log.get("kpointId").getAsInt());
        assertEquals(30, log.get("duration").getAsInt());
    }

    /**
     * Builds the intent the course page reads: the course id under "cid" and a cover image URL on
     * the backend under "mVideoImg".
     */
    private DownloadVideoActivity openCourse(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class);
        intent.putExtra("cid", courseId);
        intent.putExtra("mVideoImg", backend.url() + "/images/seed/course" + courseId + ".png");
        return start(DownloadVideoActivity.class, intent);
    }

    /**
     * A RecyclerView creates no item views until it is measured and laid out. Without the
     * 1080x1920 pass, findViewHolderForAdapterPosition would return null. The pass is repeated on
     * every call so newly bound rows are present.
     */
    private static RecyclerView lessons(DownloadVideoActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_video);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Only positions that fit inside the 1920 px layout have a view holder; any other position
     * gives null and a NullPointerException.
     */
    private static void tapLesson(DownloadVideoActivity screen, int position) {
        click(lessons(screen).findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Reads every download record fresh from the database, finished or not.
     */
    private static List<PolyvDownloadInfo> records() {
        return new PolyvDBservice(RuntimeEnvironment.getApplication()).getDownloadFiles();
    }

    /**
     * Filters the records down to those whose isFinished is true.
     */
    private static List<PolyvDownloadInfo> finished() {
        List<PolyvDownloadInfo> rows = records();
        rows.removeIf(info -> !info.isFinished());
        return rows;
    }

    /**
     * Searches the view tree depth first and returns the first IjkVideoView found, or null when
     * there is none.
     */
    private static IjkVideoView videoView(View view) {
        if (view instanceof IjkVideoView) {
            return (IjkVideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IjkVideoView found = videoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the downloads run (on the stand-in's own thread) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Idles up to 50 rounds and stops early once the condition holds. The final assert
        // evaluates the condition again, so a condition that is never met fails the test instead
        // of returning quietly.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
