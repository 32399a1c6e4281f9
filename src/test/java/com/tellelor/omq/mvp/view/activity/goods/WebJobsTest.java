/*
 * Robolectric tests drive the app's web-backed screens and check three things: the URL each
 * WebView last loaded, the screen a link starts next, and the rows the test backend stores. The
 * screens are the goods tab fragment, the article page with its comment thread, the vote page and
 * the purchased-course tab. The helpers build on the inherited AppTestCase calls: host attaches a
 * fragment to a bare activity, loaded reads a WebView's last URL, article opens an article for a
 * course id, and commentBox/send type into the comment bottom sheet. The comment test depends on
 * its order of steps: post, open the list, like the older comment, then answer it.
 */
package com.tellelor.omq.mvp.view.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.google.gson.JsonObject;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.CommentOldListActivity;
import com.tellelor.omq.mvp.view.activity.common.h5video.WebVideoViewActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.vote.VoteWebActivity;
import com.tellelor.omq.mvp.view.fragment.goods.GoodsWebFrament;
import com.tellelor.omq.mvp.view.fragment.study.PurchasedCourseListFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentOldBottomDialog;
import com.xh.basic.Config;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebJobsTest extends AppTestCase {

    /**
     * Adds the fragment to android.R.id.content of a freshly started FragmentActivity. commitNow
     * runs the transaction synchronously, so getView() is non-null when this returns. The idle
     * call then runs whatever the fragment posted to the main looper, so assertions see its
     * finished state.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = start(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Casts without a check, so an id that resolves to a view that is not a WebView throws
     * ClassCastException. The result is the last URL handed to loadUrl on that WebView's shadow.
     */
    private static String loaded(View web) {
        return Shadows.shadowOf((WebView) web).getLastLoadedUrl();
    }

    @Test
    public void learnTabShowsTheGoodsPage() {
        // The URL given to newIntence must reach herbwebview unchanged, with nothing appended.
        GoodsWebFrament tab = host(GoodsWebFrament.newIntence(Config.WEB_APP_GOODS_H5));
        assertEquals(Config.WEB_APP_GOODS_H5, loaded(tab.getView().findViewById(R.id.herbwebview)));
    }

    @Test
    public void aPlainLinkOfTheLearnTabOpensGoodsWeb() {
        GoodsWebFrament tab = host(GoodsWebFrament.newIntence(Config.WEB_APP_GOODS_H5));
        // The two empty leading arguments plus a plain http link are expected to open
        // GoodsWebActivity with that exact link loaded in its webView.
        tab.redirect("", "", "http://shop.example/item/9");
        GoodsWebActivity page = follow(GoodsWebActivity.class);
        assertEquals("http://shop.example/item/9", loaded(page.findViewById(R.id.webView)));
    }

    /**
     * Opens an article for the given recommend id; the name and classify name only fill the course
     * object. The cast selects the Parcelable overload of putExtra for the "choice" extra the
     * article screen reads.
     */
    private static ArticleWebActivity article(int id) {
        MWCourse course = new MWCourse();
        course.setRecommend_id(id);
        course.setName("家常红烧肉");
        course.setClassify_name("图文资讯");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleWebActivity.class);
        intent.putExtra("choice", (Parcelable) course);
        return start(ArticleWebActivity.class, intent);
    }

    @Test
    public void anArticleLoadsAndItsCourseLinkOpensTheCourse() {
        ArticleWebActivity page = article(7);
        // No login happens in this test, so the expected query is userId=0; for id 7 the path is
        // /article/info/7.
        assertEquals(backend.url() + "/article/info/7?userId=0", loaded(page.findViewById(R.id.wb)));
        // The arguments 3 and 1 are expected to start VideoCourseActivity, which nextStarted then
        // reports.
        page.redirect(3, 1);
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
    }

    /**
     * Returns the view of the first CommentOldBottomDialog found among the manager's fragments. It
     * throws AssertionError rather than returning null, so a sheet that never opened fails at the
     * lookup.
     */
    private static View commentBox(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof CommentOldBottomDialog) {
                return f.getView();
            }
        }
        throw new AssertionError("no comment box");
    }

    /**
     * The text is set before the click so the send button acts on the typed content.
     */
    private static void send(View box, String text) {
        ((EditText) box.findViewById(R.id.edit_text)).setText(text);
        click(box.findViewById(R.id.btn_send));
    }

    /**
     * The comment list sits inside a RefreshRecycleView wrapper, so the inner RecyclerView is
     * taken from it.
     */
    private static RecyclerView list(CommentOldListActivity screen) {
        return ((RefreshRecycleView) screen.findViewById(R.id.rcl_container)).getRecyclerView();
    }

    @Test
    public void anArticleCommentIsPostedLikedAndAnswered() {
        // Logging in before the article opens means the comment is posted as user 2.
        login(2);
        ArticleWebActivity page = article(7);
        click(page.findViewById(R.id.write_comment_layout));
        send(commentBox(page.getSupportFragmentManager()), "今晚就做");
        assertEquals("评论发表成功！", ShadowToast.getTextOfLatestToast());
        // Posting is expected to move on to CommentOldListActivity; follow returns that screen.
        CommentOldListActivity comments = follow(CommentOldListActivity.class);
        RecyclerView list = list(comments);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The list holds two comments, and the newly posted one sits at data index 0.
        assertEquals(2, adapter.getData().size());
        assertEquals("今晚就做", ((MWComment) adapter.getData().get(0)).getContent());

        // Adapter positions count header views, so data index 1 (the comment present before
        // posting) is at headerCount + 1; with one header that is position 2.
        int seeded = adapter.getHeaderLayoutCount() + 1;
        click(row(list, seeded).findViewById(R.id.tv_like));
        // The liked comment is the first stored row, and one like must leave its praise_num at 2.
        JsonObject liked = backend.rows("articleComments").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, liked.get("praise_num").getAsInt());

        click(row(list, seeded).findViewById(R.id.tv_answer));
        send(commentBox(comments.getSupportFragmentManager()), "记得放冰糖");
        // The answer appends a third row whose parentId is 1.
        assertEquals(3, backend.rows("articleComments").getAsJsonArray().size());
        assertEquals(1, backend.rows("articleComments").getAsJsonArray().get(2).getAsJsonObject().get("parentId").getAsInt());
    }

    @Test
    public void aVotePageLoadsWithTheUsersId() {
        // The URL already carries the user's id; the screen must load the herbliveurl extra
        // verbatim.
        MWUser user = login(1);
        String url = "http://vote.example/vote.html?userId=" + user.getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteWebActivity.class);
        intent.putExtra("herbliveurl", url);
        intent.putExtra("name", "厨艺大赛投票");
        VoteWebActivity page = start(VoteWebActivity.class, intent);
        assertEquals(url, loaded(page.findViewById(R.id.herbwebview)));
    }

    /**
     * True when withText finds a view showing exactly this text somewhere under view.
     */
    private static boolean shows(View view, String text) {
        return withText(view, text) != null;
    }

    @Test
    public void cloudClassroomNeedsTheUsersMobile() {
        // Clearing the mobile and logging in again makes UserHelper hold a user with an empty
        // mobile before the tab is created.
        MWUser user = login(1);
        user.setMobile("");
        UserHelper.getInstance().login(user);
        PurchasedCourseListFragment tab = host(new PurchasedCourseListFragment());
        click(tab.getView().findViewById(R.id.tv_top_out_h5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "用户手机号为空，无法进入云课堂!"));
        Intent started = nextStarted();
        // nextStarted may return null here. The check passes when nothing started, or when
        // whatever started is not WebVideoViewActivity.
        assertTrue(started == null || !WebVideoViewActivity.class.getName().equals(started.getComponent().getClassName()));
    }
}
