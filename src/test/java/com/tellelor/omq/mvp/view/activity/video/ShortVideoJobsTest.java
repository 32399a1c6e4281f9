/*
 * Exercises the short video screens against the test backend: the paged home grid and the player
 * it opens, picking and uploading a file, publishing or cancelling an upload's title, and
 * following a user from their centre page. Tests start screens with hand-built intents, drive them
 * with clicks, and then check toasts, started intents and the backend's shortVideos and user rows.
 * The private helpers build intents for an existing upload and for a user centre, look rows up by
 * file id or user id, and force a fixed-size layout so that view holders exist.
 */
package com.tellelor.omq.mvp.view.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.user.UserCenterActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.xiaoshipin.play.TCVodPlayerActivity;
import com.zc.common.view.MClearEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Short videos: browse and play, publish or cancel an upload, and the user centre with follows. */
public class ShortVideoJobsTest extends AppTestCase {

    /**
     * No login is needed here. The first page of the grid holds 10 items, and autoLoadMore fetches
     * the one that remains, giving 11.
     */
    @Test
    public void pagedGridAndTapOpensPlayerWithItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHomeActivity.class);
        intent.putExtra("title", "短视频");
        VideoHomeActivity screen = start(VideoHomeActivity.class, intent);
        RefreshRecycleView grid = screen.findViewById(R.id.rcl_container);
        RecyclerView list = grid.getRecyclerView();
        assertEquals("短视频", text(screen, R.id.tv_top_title));
        assertEquals(10, list.getAdapter().getItemCount()); // newest first, 11 published and passed

        grid.getRefreshLayout().autoLoadMore();
        idle();
        assertEquals(11, list.getAdapter().getItemCount());

        // The fixed-size layout is needed before position 0 has a view holder to read and click.
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("糖醋里脊", text(first, R.id.tv_title));
        first.performClick();
        idle();
        // The player intent carries the file's url under the backend's base url, the row's
        // position 0 and a type_from of 1. The player is then started with that same intent.
        Intent play = nextStarted();
        assertEquals(TCVodPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(backend.url() + "/videos/seed/sv11.mp4", play.getStringExtra("play_url"));
        assertEquals(0, play.getIntExtra("txlive_info_position", -1));
        assertEquals(1, play.getIntExtra("type_from", 0));
        TCVodPlayerActivity player = start(TCVodPlayerActivity.class, play);
        assertEquals("糖醋里脊", text(player.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("王师傅", text(player.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void aPickedVideoIsUploadedAndPublishedWithItsTitle() throws Exception {
        login(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoHomeActivity.class);
        intent.putExtra("title", "短视频");
        VideoHomeActivity screen = start(VideoHomeActivity.class, intent);
        click(screen.findViewById(R.id.iv_add_video));
        // The add button shows a platform DialogFragment, found under the empty tag.
        android.app.DialogFragment dialog = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("");
        click(dialog.getView().findViewById(R.id.tv_pick));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The file holds eight bytes, which is why the upload's media_size later reads 8.
        File file = new File(screen.getCacheDir(), "dinner.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The file comes back as the result of the pick request, as a file Uri in the data field.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent edit = null;
        // The upload finishes only after some rounds of idling, so the loop idles up to 20 times
        // until the title screen is started. If it never is, edit stays null and the next line
        // throws.
        for (int i = 0; i < 20 && edit == null; i++) {
            idle();
            edit = nextStarted();
        }
        assertEquals(EditVideoTitleActivity.class.getName(), edit.getComponent().getClassName());
        // The file id handed to the title screen is the key of the new shortVideos row, which
        // belongs to user 1 and has no title yet.
        String fileId = edit.getStringExtra("media_file_id");
        JsonObject uploaded = video(fileId);
        assertEquals(1, uploaded.get("user_id").getAsInt());
        assertEquals("8", uploaded.get("media_size").getAsString());
        assertEquals("", uploaded.get("media_title").getAsString());

        EditVideoTitleActivity title = start(EditVideoTitleActivity.class, edit);
        ((MClearEditText) title.findViewById(R.id.et_title)).setText("家常晚饭");
        click(title.findViewById(R.id.tv_publish));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("家常晚饭", video(fileId).get("media_title").getAsString());
    }

    /**
     * The upload given by upload() is already in the backend. Publishing with no title is refused
     * by a toast, and the row keeps its empty title.
     */
    @Test
    public void emptyTitleRefused() {
        login(1);
        EditVideoTitleActivity screen = start(EditVideoTitleActivity.class, upload());
        click(screen.findViewById(R.id.tv_publish));
        assertEquals("标请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals("", video("5285890000013").get("media_title").getAsString());
    }

    /**
     * Title and description are both saved to the row. The screen then starts the home grid and
     * finishes.
     */
    @Test
    public void titlePublishes() {
        login(1);
        EditVideoTitleActivity screen = start(EditVideoTitleActivity.class, upload());
        ((MClearEditText) screen.findViewById(R.id.et_title)).setText("我的第一道菜");
        ((MClearEditText) screen.findViewById(R.id.et_des)).setText("简单好做");
        click(screen.findViewById(R.id.tv_publish));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = video("5285890000013");
        assertEquals("我的第一道菜", row.get("media_title").getAsString());
        assertEquals("简单好做", row.get("media_description").getAsString());
        assertEquals(VideoHomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * The positive button of the cancel dialog removes the upload's row entirely, so video()
     * returns null.
     */
    @Test
    public void cancelDeletesTheUpload() {
        login(1);
        EditVideoTitleActivity screen = start(EditVideoTitleActivity.class, upload());
        click(screen.findViewById(R.id.tv_top_cancel));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, video("5285890000013"));
    }

    /**
     * User 2 follows user 1, which raises user 1's fans from 12 to 13 and user 2's follows to 21.
     * A second page started afterwards reads the same state back from the backend.
     */
    @Test
    public void followRaisesFansAndUnfollowLowersThem() throws InterruptedException {
        login(2);
        UserCenterActivity screen = start(UserCenterActivity.class, userCenter(1));
        assertEquals("小厨娘", text(screen, R.id.tv_nike_name));
        assertEquals("12", text(screen, R.id.tv_fans_num));
        assertEquals("+ 关注", text(screen, R.id.tv_focus));

        click(screen.findViewById(R.id.tv_focus));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(screen, R.id.tv_focus));
        assertEquals("13", user(1).get("fans_count_format").getAsString());
        assertEquals("21", user(2).get("focus_count_format").getAsString());
        // the page opened again shows the new count and the follow
        UserCenterActivity again = start(UserCenterActivity.class, userCenter(1));
        assertEquals("13", text(again, R.id.tv_fans_num));
        assertEquals("已关注", text(again, R.id.tv_focus));

        // the page takes one tap a second by the wall clock (System.currentTimeMillis, which
        // Robolectric leaves real): on a fast machine the tap above is not a second old yet
        Thread.sleep(1001);
        // The first page is tapped again, not the second, so its own tap time is the one that
        // counts. Unfollowing brings the fans back to 12.
        click(screen.findViewById(R.id.tv_focus));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("+ 关注", text(screen, R.id.tv_focus));
        assertEquals("12", user(1).get("fans_count_format").getAsString());
    }

    /**
     * On one's own page the follow button is GONE.
     */
    @Test
    public void followButtonHiddenOnOwnPage() {
        login(1);
        UserCenterActivity screen = start(UserCenterActivity.class, userCenter(1));
        assertEquals("小厨娘", text(screen, R.id.tv_nike_name));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_focus).getVisibility());

        // works tab: the owner's published videos, the one not yet reviewed included
        ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.vp)).setCurrentItem(1);
        idle();
        // Fragment 1 in the manager is the works tab once the pager moves to item 1. It lists 4
        // videos, newest first, and the newest one shows its review status.
        RecyclerView works = ((RefreshRecycleView) screen.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.rcl_container)).getRecyclerView();
        assertEquals(4, works.getAdapter().getItemCount());
        layOut(works);
        View newest = works.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待审核的蛋炒饭", text(newest, R.id.tv_title));
        assertEquals("审核中", text(newest, R.id.tv_status));
        newest.performClick();
        // Tapping a work opens the player through follow(), and the player shows the same title.
        TCVodPlayerActivity player = follow(TCVodPlayerActivity.class);
        assertEquals("待审核的蛋炒饭", text(player.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("小厨娘", text(player.getWindow().getDecorView(), R.id.tv_name));
    }

    /**
     * Builds an intent for an upload that the backend's shortVideos rows already hold, with a
     * cover url on the loopback host.
     */
    private static Intent upload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoTitleActivity.class);
        intent.putExtra("media_file_id", "5285890000013");
        intent.putExtra("media_file_cover", "http://127.0.0.1/none.png");
        return intent;
    }

    /**
     * The uid extra chooses whose centre page opens.
     */
    private static Intent userCenter(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
        intent.putExtra("uid", uid);
        return intent;
    }

    /**
     * Scans every shortVideos row and compares media_file_id as a string. It returns null when
     * nothing matches, and cancelDeletesTheUpload relies on that.
     */
    private JsonObject video(String fileId) {
        for (JsonElement e : backend.rows("shortVideos").getAsJsonArray()) {
            if (fileId.equals(e.getAsJsonObject().get("media_file_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * backend.user gives the user as JSON text, parsed again on each call so the counts read are
     * current.
     */
    private JsonObject user(int id) {
        return com.google.gson.JsonParser.parseString(backend.user(id)).getAsJsonObject();
    }

    /**
     * Uses an exact 1080 by 4000 px size whatever the view's own width, so a list binds every row
     * that fits in that height.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Reads from any view, so list rows and the player's decor view can be passed in.
     */
    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }
}
