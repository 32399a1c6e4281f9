/*
 * Checks the live-course screens: the list with its banner header, the preview and replay page,
 * the live room, and the comment fragment. Pages are reached in two ways, either by starting
 * WebCastPreviewOrReviewActivity with an intent from webcast(), or by clicking list rows and
 * reading the next started intent. Row positions are offset by the adapter's header count, because
 * the banner occupies the header row at position 0. Comment tests host the fragment in a bare
 * FragmentActivity and open its input box by posting a LiveCommentEvent on the default EventBus.
 */
package com.tellelor.omq.mvp.view.activity.home.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.LiveCommentEvent;
import com.tellelor.omq.mvp.view.fragment.live.ServiceLiveCommentFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.zc.common.widget.rxdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveJobsTest extends AppTestCase {
    /**
     * "lid" selects the course and "isReview" chooses replay mode over preview, which the page
     * reads at start.
     */
    private static Intent webcast(int lid, boolean isReview) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebCastPreviewOrReviewActivity.class);
        intent.putExtra("lid", lid);
        intent.putExtra("isReview", isReview);
        return intent;
    }

    /**
     * Opens the live list with the title extra the screen shows.
     */
    private LiveCourseActivity liveList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveCourseActivity.class);
        intent.putExtra("title", "直播");
        return start(LiveCourseActivity.class, intent);
    }

    @Test
    public void liveCoursesShowInTheGridAndOpenTheirPages() {
        LiveCourseActivity screen = liveList();
        RecyclerView list = ((RefreshRecycleView) screen.findViewById(R.id.rcl_container)).getRecyclerView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // getData holds the courses only, so the header row is not part of the 3.
        assertEquals(3, adapter.getData().size());
        // the header's banner shows the two live banners
        View banner = row(list, 0).findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its ViewPager, and its adapter holds one page per live
        // banner.
        assertEquals(2, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
        // newest first: 16 (not started, 120 learners), 15 (live), 17 (ended)
        assertEquals("120人学习", ((TextView) row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.tv_num)).getText().toString());
        row(list, adapter.getHeaderLayoutCount()).performClick();
        Intent preview = nextStarted();
        assertEquals(16, preview.getIntExtra("lid", 0));
        // The default passed here is true, so a missing extra fails the assert instead of passing
        // it.
        assertEquals(false, preview.getBooleanExtra("isReview", true));
        // Header count + 2 is the third course, the ended one, which must open in replay mode.
        row(list, adapter.getHeaderLayoutCount() + 2).performClick();
        assertEquals(true, nextStarted().getBooleanExtra("isReview", false));
    }

    @Test
    public void aBannerOfACourseNotStartedOpensItsPreview() {
        LiveCourseActivity screen = liveList();
        RecyclerView list = ((RefreshRecycleView) screen.findViewById(R.id.rcl_container)).getRecyclerView();
        // The children of the banner's ViewPager are its pages.
        ViewGroup pages = (ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        Intent preview = null;
        // Clicks every banner page and drains all intents started after each click. It keeps the
        // last one aimed at the preview page, so intents for other screens are skipped. If none
        // matches, preview stays null and the assert below throws.
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (WebCastPreviewOrReviewActivity.class.getName().equals(next.getComponent().getClassName())) {
                    preview = next;
                }
            }
        }
        // banner 102 shows course 16, which has not started
        assertEquals(16, preview.getIntExtra("lid", 0));
        assertEquals(false, preview.getBooleanExtra("isReview", true));
    }

    @Test
    public void aReplayPlaysThroughThePlayer() {
        login(1);
        // Course 17 in replay mode, opened for logged-in user 1; it is free, so the button offers
        // the replay.
        WebCastPreviewOrReviewActivity screen = start(WebCastPreviewOrReviewActivity.class, webcast(17, true));
        assertEquals("查看回放", text(screen, R.id.btn_review));
        assertEquals("免费", text(screen, R.id.tv_price));
        click(screen.findViewById(R.id.btn_review));
        // not on Wi-Fi: the mobile-data warning's "继续观看"
        AlertDialog mobileData = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button carries the continue action.
        click(mobileData.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_video_play).getVisibility());
    }

    @Test
    public void aCourseNotStartedAsksToWait() {
        login(1);
        // Course 16 has not started; for user 1 it shows as bought, and the button answers with a
        // toast instead of playing.
        WebCastPreviewOrReviewActivity screen = start(WebCastPreviewOrReviewActivity.class, webcast(16, false));
        assertEquals("已购买", text(screen, R.id.tv_price));
        click(screen.findViewById(R.id.btn_review));
        assertEquals("直播暂未开始，敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveItemOpensItsRoom() {
        login(1);
        LiveCourseActivity screen = liveList();
        RecyclerView list = ((RefreshRecycleView) screen.findViewById(R.id.rcl_container)).getRecyclerView();
        // Header count + 1 is the second course, the one that is live now, which opens its room.
        row(list, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + 1).performClick();
        PolyvCloudClassHomeActivity room = follow(PolyvCloudClassHomeActivity.class);
        // The channel label may carry text around the id, so only containment is checked.
        assertTrue(text(room, R.id.tv_live_channel_id).contains("2100015"));
    }

    /**
     * A plain FragmentActivity hosts the fragment. commitNow attaches it synchronously, and idle
     * lets the first comment load land before rows() is called.
     */
    private ServiceLiveCommentFragment comments(int courseId) {
        FragmentActivity host = start(FragmentActivity.class);
        ServiceLiveCommentFragment fragment = ServiceLiveCommentFragment.newInstance(courseId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Posting LiveCommentEvent makes the fragment show a BottomDialog as a child fragment; its
     * view is returned, and the test fails if none appears.
     */
    private static View commentBox(ServiceLiveCommentFragment fragment) {
        EventBus.getDefault().post(new LiveCommentEvent());
        idle();
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof BottomDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment box");
    }

    /**
     * Counts the comments currently held in the list adapter.
     */
    private static int rows(ServiceLiveCommentFragment fragment) {
        RecyclerView list = ((RefreshRecycleView) fragment.getView().findViewById(R.id.rv_data_container)).getRecyclerView();
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aLiveCommentIsPostedAndListed() {
        // User 2 posts on course 17, which starts with one comment.
        login(2);
        ServiceLiveCommentFragment fragment = comments(17);
        assertEquals(1, rows(fragment));
        View box = commentBox(fragment);
        ((EditText) box.findViewById(R.id.edit_text)).setText("看完就会了");
        click(box.findViewById(R.id.comment_btn));
        assertEquals("发布评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.rows("liveComments").getAsJsonArray().size());
        // The list also reaches 2, so the fragment reloads after a successful post.
        assertEquals(2, rows(fragment));
    }

    @Test
    public void aLiveCommentNeedsALogin() {
        // No login here: the box still opens, but posting is refused and the table keeps its
        // single row.
        ServiceLiveCommentFragment fragment = comments(17);
        View box = commentBox(fragment);
        ((EditText) box.findViewById(R.id.edit_text)).setText("看完就会了");
        click(box.findViewById(R.id.comment_btn));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.rows("liveComments").getAsJsonArray().size());
    }
}
