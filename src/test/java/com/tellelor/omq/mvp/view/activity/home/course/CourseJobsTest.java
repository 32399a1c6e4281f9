/*
 * Tests cover the course screens: course detail, favourites, reviews with photos, comment likes
 * and replies, the package course screen and its catalogue and comment tab, the series list, and
 * the QR code screen. Each test checks both the visible views and the backend fixture's tables
 * (courses, visitRecords, learnLogs, favourites, courseComments). Playback tests click play,
 * answer the mobile-data warning, then advance the main looper's clock with idleFor so timed
 * player events fire before the counters are read. QR tests supply the scanned text through the
 * omq.qrcode.text system property, which clearQrText removes after every test. The helpers build
 * intents (course, withUidCid), find JSON rows (row, last) and lay out a RecyclerView so its item
 * views can be clicked (item).
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.omq.mvp.view.activity.user.fav.FavCourseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.QRCodeActivity;
import com.tellelor.omq.mvp.view.fragment.home.adapter.PackageCourseCatalogHAdapter;
import com.tellelor.omq.mvp.view.fragment.home.course.PackageCourseCommentFragment;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course jobs against the backend replacement. */
public class CourseJobsTest extends AppTestCase {

    /**
     * System properties are JVM-wide and outlive a test. Clearing this one stops a QR test's text
     * from reaching a later test.
     */
    @After
    public void clearQrText() {
        System.clearProperty("omq.qrcode.text");
    }

    /**
     * VideoCourseActivity takes the course to show from the int "courseId" extra.
     */
    private static Intent course(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCourseActivity.class);
        intent.putExtra("courseId", id);
        return intent;
    }

    /**
     * Both extras are ints: "uid" for the user and "cid" for the course.
     */
    private static Intent withUidCid(Class<?> screen, int uid, int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("uid", uid);
        intent.putExtra("cid", cid);
        return intent;
    }

    /** Advances the main looper's clock, letting background replies in meanwhile. */
    private static void idleFor(long millis) {
        // Steps the clock in 250 ms slices and rounds up, so 7_000 gives 28 steps and 1 still
        // gives one 250 ms step. Calling idle after each step lets replies arriving between timer
        // ticks be handled before the next tick.
        for (long t = 0; t < millis; t += 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            idle();
        }
    }

    /**
     * Expects the latest dialog to contain android.R.id.message; a dialog without that view throws
     * NullPointerException here.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Answers the mobile-data warning with "继续观看". */
    private static void continueOnMobileData() {
        // The cast fails if the latest dialog is not an androidx AlertDialog. The message check
        // makes sure the mobile-data warning is being answered, not some other dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogMessage().startsWith("您现在使用的是运营商网络"));
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * A linear scan that returns the first row whose int field equals value, or null when none
     * matches. A row without the key throws NullPointerException from get(key).
     */
    private static JsonObject row(JsonElement table, String key, int value) {
        for (JsonElement e : table.getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty table, since the index becomes -1.
     */
    private static JsonObject last(JsonElement table) {
        JsonArray rows = table.getAsJsonArray();
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /**
     * The course row must exist; a missing id throws NullPointerException.
     */
    private int viewcount(int courseId) {
        return row(backend.rows("courses"), "id", courseId).get("viewcount").getAsInt();
    }

    /**
     * Measures the list at exactly 1080 px wide and at most 4000 px high, then lays it out, so
     * view holders exist for the visible positions. A position that was not laid out gives a null
     * holder and a NullPointerException. An id of 0 returns the whole item view.
     */
    private static View item(View view, int position, int id) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View itemView = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    @Test
    public void freeCourseShowsDetailsFoodsAndSteps() {
        VideoCourseActivity a = start(VideoCourseActivity.class, course(1));
        assertEquals("红烧肉", text(a, R.id.tv_course_name));
        assertEquals("4.5", text(a, R.id.tv_score));
        assertEquals("时间：60分钟", text(a, R.id.tv_cook_time));
        assertEquals("免费", text(a, R.id.tv_need_price));
        assertEquals("立即观看", text(a, R.id.tv_buy_course));
        assertEquals("2条评论", text(a, R.id.tv_comment_num));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_comment)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_food).getVisibility());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_food)).getAdapter().getItemCount());
        assertEquals("共4个步骤", text(a, R.id.tv_step_num));
        assertEquals(View.GONE, a.findViewById(R.id.ll_all_step).getVisibility());
        // Opening the course, even while logged out, must add exactly one visit record.
        assertEquals(1, backend.rows("visitRecords").getAsJsonArray().size());
        // the role check a logged-out visit makes answers without an error
        assertFalse(ShadowToast.showedToast("网络异常~"));
    }

    @Test
    public void paidCourseNotBoughtLocksFoodsAndSteps() {
        login(1);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(2));
        assertTrue(text(a, R.id.tv_need_price).contains("19.9"));
        assertEquals("立即购买", text(a, R.id.tv_buy_course));
        assertEquals(View.GONE, a.findViewById(R.id.rv_food).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rv_step).getVisibility());
        // While the course is locked, tapping the food section must show the paid-content dialog
        // instead of the list.
        click(a.findViewById(R.id.ll_all_food));
        assertEquals("对不起，此视频为付费视频，购买后才能查看对应资料!", dialogMessage());
    }

    @Test
    public void freeCoursePlaysAndReportsWatchCountAndTime() {
        login(1);
        // The controller is built here, rather than using start, so the test can later drive
        // pause() itself.
        ActivityController<VideoCourseActivity> c = Robolectric.buildActivity(VideoCourseActivity.class, course(1)).setup();
        idle();
        VideoCourseActivity a = c.get();
        int before = viewcount(1);
        click(a.findViewById(R.id.tv_video_play));
        continueOnMobileData();
        // Twenty simulated seconds of playback; afterwards the play overlay must be gone and
        // viewcount up by exactly one.
        idleFor(20_000);
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_play).getVisibility());
        assertEquals(before + 1, viewcount(1));
        // Pausing is what reports the watch time. The learnLogs row for kpointId 101 must then
        // show a duration of at least 15 out of the 20 s played.
        c.pause();
        idle();
        JsonObject log = row(backend.rows("learnLogs"), "kpointId", 101);
        assertNotNull(log);
        assertTrue(log.get("duration").getAsInt() >= 15);
    }

    @Test
    public void paidCourseWithoutTrialRefuses() {
        login(1);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(8));
        click(a.findViewById(R.id.tv_video_play));
        assertEquals("对不起，此视频为付费视频，请购买后观看!", dialogMessage());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_play).getVisibility());
    }

    @Test
    public void trialPlaysAndEndsWithItsMessage() {
        login(1);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(2));
        click(a.findViewById(R.id.tv_video_play));
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_play).getVisibility());
        // Seven simulated seconds are enough for the trial to run out, show its dialog and bring
        // the play overlay back.
        idleFor(7_000);
        assertEquals("试看结束，购买课程后可继续观看!", dialogMessage());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_play).getVisibility());
    }

    @Test
    public void favouriteTogglesBothWays() {
        login(1);
        VideoCourseActivity a = start(VideoCourseActivity.class, course(3));
        // The first click stores a favourites row for course 3 owned by user 1. The favourites
        // screen then lists 3 courses, and a second click removes the row again.
        click(a.findViewById(R.id.rl_collet));
        JsonObject fav = row(backend.rows("favourites"), "courseId", 3);
        assertNotNull(fav);
        assertEquals(1, fav.get("userId").getAsInt());
        FavCourseActivity favs = start(FavCourseActivity.class);
        assertEquals(3, ((RefreshRecycleView) favs.findViewById(R.id.rv_data_container)).getRecyclerView().getAdapter().getItemCount());
        click(a.findViewById(R.id.rl_collet));
        assertEquals(null, row(backend.rows("favourites"), "courseId", 3));
    }

    @Test
    public void loggedOutFavouriteOpensLogin() {
        VideoCourseActivity a = start(VideoCourseActivity.class, course(3));
        // Discards any intent started during startup, so the next nextStarted reports only what
        // the favourite click started.
        nextStarted();
        click(a.findViewById(R.id.rl_collet));
        Intent next = nextStarted();
        assertEquals(FastLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, row(backend.rows("favourites"), "courseId", 3));
    }

    /**
     * Writes the given bytes to dish.jpg in the cache and wraps that file in a LocalMedia. The
     * picker's result is fed back through receiveResult, then a comment and four stars are filled
     * in and sent. Send must already be enabled before the click. The activity is returned so
     * callers can check its result and toasts.
     */
    private CourseCommentAndScoreActivity reviewWithPhoto(int courseId, byte[] photo) throws IOException {
        CourseCommentAndScoreActivity a = start(CourseCommentAndScoreActivity.class,
                withUidCid(CourseCommentAndScoreActivity.class, 1, courseId));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/jpeg");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // the add cell opens the picker, which answers with the photo
        click(item(a.findViewById(R.id.rv_img), 0, 0));
        Intent picker = nextStarted();
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        ((EditText) a.findViewById(R.id.et_comment)).setText("火候刚好，很下饭");
        ((SimpleRatingBar) a.findViewById(R.id.srb_comment)).setRating(4);
        assertTrue(a.findViewById(R.id.tv_put).isEnabled());
        click(a.findViewById(R.id.tv_put));
        idle();
        return a;
    }

    @Test
    public void reviewWithPhotoIsPosted() throws IOException {
        login(1);
        // With a non-empty photo the review posts. The stored comment keeps the stars and text,
        // and its image URL points under the backend's /images/comment/.
        CourseCommentAndScoreActivity a = reviewWithPhoto(3, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonArray comments = backend.rows("courseComments").getAsJsonArray();
        JsonObject comment = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals(4, comment.get("stars").getAsInt());
        assertEquals("火候刚好，很下饭", comment.get("content").getAsString());
        String url = comment.getAsJsonArray("images").get(0).getAsString();
        assertTrue(url, url.startsWith(backend.url() + "/images/comment/"));
    }

    @Test
    public void failedPhotoUploadShowsItsMessage() throws IOException {
        login(1);
        int before = backend.rows("courseComments").getAsJsonArray().size();
        // An empty photo makes the first upload fail. The screen must stay open, and no comment
        // row may be added.
        CourseCommentAndScoreActivity a = reviewWithPhoto(3, new byte[0]);
        assertTrue(ShadowToast.showedToast("上传第1张图片失败，请重新上传"));
        assertFalse(a.isFinishing());
        assertEquals(before, backend.rows("courseComments").getAsJsonArray().size());
    }

    @Test
    public void blankCommentCannotBeSent() {
        login(1);
        CourseCommentAndScoreActivity a = start(CourseCommentAndScoreActivity.class,
                withUidCid(CourseCommentAndScoreActivity.class, 1, 3));
        // Send stays disabled both with no text and with whitespace only.
        assertFalse(a.findViewById(R.id.tv_put).isEnabled());
        ((EditText) a.findViewById(R.id.et_comment)).setText("   ");
        assertFalse(a.findViewById(R.id.tv_put).isEnabled());
    }

    @Test
    public void likeOnceAndReply() {
        login(1);
        CourseCommentListActivity a = start(CourseCommentListActivity.class, withUidCid(CourseCommentListActivity.class, 1, 1));
        RecyclerView list = find(a.findViewById(R.id.rcl_container), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        // A second like on the same comment must leave the count at 1, and a freshly opened list
        // later still shows 1.
        click(item(list, 0, R.id.tv_like));
        assertEquals("1", ((TextView) item(list, 0, R.id.tv_like)).getText().toString());
        click(item(list, 0, R.id.tv_like));
        assertEquals("1", ((TextView) item(list, 0, R.id.tv_like)).getText().toString());

        click(item(list, 0, R.id.tv_answer));
        CommentBottomDialog dialog = null;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentBottomDialog) {
                dialog = (CommentBottomDialog) f;
            }
        }
        assertNotNull(dialog);
        View send = dialog.getView().findViewById(R.id.btn_send);
        assertFalse(send.isEnabled());
        ((EditText) dialog.getView().findViewById(R.id.edit_text)).setText("同意，小火最稳");
        assertTrue(send.isEnabled());
        click(send);
        JsonObject reply = last(backend.rows("courseComments"));
        assertEquals("同意，小火最稳", reply.get("content").getAsString());
        // The reply is stored as the last courseComments row with parentId 2.
        assertEquals(2, reply.get("parentId").getAsInt());

        // the like was kept: a fresh list shows it, praised
        CourseCommentListActivity again = start(CourseCommentListActivity.class, withUidCid(CourseCommentListActivity.class, 1, 1));
        RecyclerView list2 = find(again.findViewById(R.id.rcl_container), RecyclerView.class);
        assertEquals("1", ((TextView) item(list2, 0, R.id.tv_like)).getText().toString());
    }

    /**
     * Looks through every fragment that has a view for a RecyclerView whose adapter is
     * PackageCourseCatalogHAdapter. The null check covers fragments with no RecyclerView. Throws
     * AssertionError when no catalogue is found.
     */
    private static RecyclerView catalog(PackageCourseActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                RecyclerView list = find(f.getView(), RecyclerView.class);
                if (list != null && list.getAdapter() instanceof PackageCourseCatalogHAdapter) {
                    return list;
                }
            }
        }
        throw new AssertionError("no catalogue");
    }

    /**
     * The extra idle after start lets the package's tabs and their loads settle before the
     * catalogue is searched.
     */
    private static PackageCourseActivity startPackage(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageCourseActivity.class);
        intent.putExtra("courseId", id);
        PackageCourseActivity a = start(PackageCourseActivity.class, intent);
        idle();
        return a;
    }

    @Test
    public void freePackageLessonPlays() {
        login(1);
        PackageCourseActivity a = startPackage(18);
        assertEquals("免费", text(a, R.id.tv_need_price));
        RecyclerView list = catalog(a);
        assertEquals(2, list.getAdapter().getItemCount());
        // Playing the first free catalogue lesson must raise course 9's viewcount by one.
        int before = viewcount(9);
        click(item(list, 0, 0));
        continueOnMobileData();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_play).getVisibility());
        assertEquals(before + 1, viewcount(9));
    }

    @Test
    public void freePackagePlaysFromItsPlayButton() {
        login(1);
        PackageCourseActivity a = startPackage(18);
        click(a.findViewById(R.id.tv_video_play));
        continueOnMobileData();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_play).getVisibility());
    }

    @Test
    public void packageFavouriteTogglesBothWays() {
        login(1);
        PackageCourseActivity a = startPackage(13);
        click(a.findViewById(R.id.iv_collect));
        JsonObject fav = row(backend.rows("favourites"), "courseId", 13);
        assertNotNull(fav);
        assertEquals(1, fav.get("userId").getAsInt());
        click(a.findViewById(R.id.iv_collect));
        assertEquals(null, row(backend.rows("favourites"), "courseId", 13));
    }

    @Test
    public void paidPackageLessonIsLocked() {
        login(1);
        PackageCourseActivity a = startPackage(13);
        assertTrue(text(a, R.id.tv_need_price).startsWith("价格："));
        // Package 13 is priced, so its first lesson must show the paid dialog and keep the play
        // overlay visible.
        click(item(catalog(a), 0, 0));
        assertEquals("对不起，此视频为付费视频，请购买后观看!", dialogMessage());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_play).getVisibility());
    }

    /**
     * Returns the first CommentBottomDialog among the activity's fragments, or fails the test if
     * none is open.
     */
    private static CommentBottomDialog replyDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentBottomDialog) {
                return (CommentBottomDialog) f;
            }
        }
        throw new AssertionError("no reply dialog");
    }

    /** The package's comment tab, which the package screen hosts (nothing in it adds the tab). */
    @Test
    public void packageCommentsLikeReplyAndReloadAfterAReview() {
        login(1);
        PackageCourseActivity a = startPackage(18);
        PackageCourseCommentFragment comments = PackageCourseCommentFragment.getInstance(18);
        // commitNow makes the tab's view exist immediately; idle then lets its comment list load.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, comments).commitNow();
        idle();
        RecyclerView list = find(comments.getView().findViewById(R.id.rcl_container), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("面团发酵的时间讲得很清楚", ((TextView) item(list, 0, R.id.tv_content)).getText().toString());
        click(item(list, 0, R.id.tv_like));
        click(item(list, 0, R.id.tv_like));
        assertEquals("1", ((TextView) item(list, 0, R.id.tv_like)).getText().toString());

        click(item(list, 0, R.id.tv_answer));
        CommentBottomDialog dialog = replyDialog(a);
        ((EditText) dialog.getView().findViewById(R.id.edit_text)).setText("我发了三个小时");
        click(dialog.getView().findViewById(R.id.btn_send));
        JsonObject reply = last(backend.rows("courseComments"));
        assertEquals("我发了三个小时", reply.get("content").getAsString());
        // The reply to the top comment is stored with parentId 17.
        assertEquals(17, reply.get("parentId").getAsInt());

        // a review written from the package screen reloads the tab
        click(a.findViewById(R.id.write_comment_layout));
        // The review screen is started by hand from the captured intent. Its result is then
        // delivered back to the package screen, which must reload the tab to three comments with
        // the new one on top.
        Intent write = nextStarted();
        CourseCommentAndScoreActivity review = start(CourseCommentAndScoreActivity.class, write);
        ((EditText) review.findViewById(R.id.et_comment)).setText("整套学完了");
        click(review.findViewById(R.id.tv_put));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // A null data Intent is passed, so the reload depends only on the request and RESULT_OK.
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("整套学完了", ((TextView) item(list, 0, R.id.tv_content)).getText().toString());
    }

    /** Nothing starts the series list: by Intent it lists a cookbook's courses (the cookbook area's path). */
    @Test
    public void seriesCourseListOpensACourseAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesCourseListActivity.class);
        // The list reads the "id" extra for which courses to show and the "title" extra for its
        // heading.
        intent.putExtra("id", 3);
        intent.putExtra("title", "面食合集");
        SeriesCourseListActivity a = start(SeriesCourseListActivity.class, intent);
        RecyclerView list = find(a.findViewById(R.id.rcl_container), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());
        click(item(list, 1, 0));
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
        // The second row (position 1) must open VideoCourseActivity for course 10.
        assertEquals(10, next.getIntExtra("courseId", 0));
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void scannedCourseLinkOpensTheCourse() {
        // The text set here is what the scan returns. A COURSE link must open VideoCourseActivity
        // with courseId 3 and source 2, and close the scanner.
        System.setProperty("omq.qrcode.text", "https://example.com/share/download5.html?type=COURSE&courseId=3");
        QRCodeActivity a = start(QRCodeActivity.class);
        idleFor(2_000);
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("courseId", 0));
        assertEquals(2, next.getIntExtra("source", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLinkWithMoreParametersOpensTheCourse() {
        // The extra from parameter must not disturb parsing. type=PACKAGE routes to
        // PackageCourseActivity with courseId 13.
        System.setProperty("omq.qrcode.text", "https://example.com/share/download5.html?type=PACKAGE&courseId=13&from=timeline");
        start(QRCodeActivity.class);
        idleFor(2_000);
        Intent next = nextStarted();
        assertEquals(PackageCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("courseId", 0));
    }

    @Test
    public void otherTextIsShown() {
        // Text that is not a course link is shown as a toast, and the scanner stays open.
        System.setProperty("omq.qrcode.text", "今晚吃红烧肉");
        QRCodeActivity a = start(QRCodeActivity.class);
        idleFor(2_000);
        assertEquals("今晚吃红烧肉", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
