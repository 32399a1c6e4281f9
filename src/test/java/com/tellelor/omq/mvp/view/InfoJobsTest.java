/*
 * Drives the information, star chef, older user tab and shipping address screens under
 * Robolectric, against a backend with prepared data. Each test starts a screen or adds a fragment
 * to a plain host activity, idles the looper, and then checks list sizes, shown texts, the intents
 * that clicks start, and, after edits, the rows the backend holds. The lists sit inside
 * RefreshRecycleView wrappers, and the list() helper takes the RecyclerView out of them.
 * position() finds a section by its item view type. chooseRegion() works the region dialog level
 * by level. snackbars() gathers the snackbar texts on screen, so that the form tests can see which
 * field the form names.
 */
package com.tellelor.omq.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.TabCenterAddFragmentDialog;
import com.tellelor.omq.mvp.view.activity.common.SysMessegeActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.home.information.InformationActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.home.star.CourseHomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.star.StarMainActivity;
import com.tellelor.omq.mvp.view.activity.home.star.StarTeacherDetailActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.user.MyShippingAddressActivity;
import com.tellelor.omq.mvp.view.activity.user.NewAndEditShippingAddressActivity;
import com.tellelor.omq.mvp.view.activity.user.online.OnlineCoursePurchasedActivity;
import com.tellelor.omq.mvp.view.fragment.study.StudyMainFragment;
import com.tellelor.omq.mvp.view.fragment.user.UserMainFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import backend.MWBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Information, star chefs, the older user tabs and shipping addresses. */
public class InfoJobsTest extends AppTestCase {

    // ---- information

    @Test
    public void informationShowsATabPerTypeAndOpensArticles() {
        // The pager holds three tabs; only the titles of the first two are checked.
        InformationActivity activity = start(InformationActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("饮食健康", String.valueOf(pager.getAdapter().getPageTitle(0)));
        assertEquals("厨房妙招", String.valueOf(pager.getAdapter().getPageTitle(1)));

        // Fragment 0 belongs to the first tab, which has already loaded its two articles.
        RecyclerView first = list(activity.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rv_data_container);
        assertEquals(2, first.getAdapter().getItemCount());
        // a tab loads its articles when it is first shown
        pager.setCurrentItem(1);
        idle();
        RecyclerView second = list(activity.getSupportFragmentManager().getFragments().get(1).getView(), R.id.rv_data_container);
        assertEquals(3, second.getAdapter().getItemCount());

        // Row 0 opens an article page and row 1 opens the ad web page, so the two rows lead to
        // different screens.
        click(row(first, 0));
        Intent article = nextStarted();
        assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
        click(row(first, 1));
        assertEquals(WebAdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- star chefs

    @Test
    public void chefListOpensAChefPageWithCourses() {
        // Type CLASS_ADAPTER_TYPE3 makes this screen list the chefs, three of them here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeMultipleListActivity.class)
                .putExtra("className", "星厨馆").putExtra("type", CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE3);
        CourseHomeMultipleListActivity chefs = start(CourseHomeMultipleListActivity.class, intent);
        RecyclerView chefList = list(chefs.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rcl_container);
        assertEquals(3, chefList.getAdapter().getItemCount());
        click(row(chefList, 0));

        // Clicking a chef opens the same activity class again, now showing that chef's page.
        CourseHomeMultipleListActivity activity = follow(CourseHomeMultipleListActivity.class);
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("张大厨", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView courses = list(page, R.id.rcl_container);
        // header + the chef's three courses
        assertEquals(4, courses.getAdapter().getItemCount());

        // Row 0 is the header, so row 1 is the chef's first course.
        click(row(courses, 1));
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());

        // The header's detail link opens the chef's own page, which shows the same name and a
        // title.
        click(page.findViewById(R.id.tv_go_detail));
        StarTeacherDetailActivity detail = follow(StarTeacherDetailActivity.class);
        assertEquals("张大厨", text(detail, R.id.tv_name));
        assertEquals("【国家高级烹饪技师】", text(detail, R.id.tv_title));
    }

    @Test
    public void starHubShowsItsSectionsAndOpensThem() {
        // The hub's sections are found by item view type (1 new courses, 2 lives, 3 chefs), not by
        // a fixed position.
        StarMainActivity hub = start(StarMainActivity.class);
        RecyclerView sections = list(hub.getWindow().getDecorView(), R.id.rcl_container);
        View newCourses = row(sections, position(sections, 1));
        assertEquals("新课上线", ((TextView) newCourses.findViewById(R.id.tv_tab_name)).getText().toString());
        RecyclerView courses = newCourses.findViewById(R.id.rv_video);
        assertEquals(4, courses.getAdapter().getItemCount());
        RecyclerView lives = row(sections, position(sections, 2)).findViewById(R.id.rv_video);
        assertEquals(3, lives.getAdapter().getItemCount());
        View chefs = row(sections, position(sections, 3));
        RecyclerView chefList = chefs.findViewById(R.id.rv_video);
        assertEquals(3, chefList.getAdapter().getItemCount());

        click(row(courses, 0));
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
        // The first new course carries course id 6, and the first chef id 1.
        assertEquals(6, course.getIntExtra("courseId", 0));
        click(row(chefList, 0));
        Intent chef = nextStarted();
        assertEquals(CourseHomeMultipleListActivity.class.getName(), chef.getComponent().getClassName());
        assertEquals(1, chef.getIntExtra("id", 0));
        // See all on the chef section opens the full chef list, as the chef list test does.
        click(chefs.findViewById(R.id.tv_tab_see_all));
        Intent all = nextStarted();
        assertEquals(CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE3, all.getIntExtra("type", 0));

        // the two tabs under the sections: all star courses, newest and most viewed first
        RecyclerView newest = list(hub.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rv_data_container);
        assertEquals(6, newest.getAdapter().getItemCount());
        // scrolling past the last of them asks for a second page, which has none: loading ends
        newest.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Measuring and laying out the list gives it a size under test; without a size it lays out
        // no rows and has nothing to scroll, and 20000 pixels reaches past any of the six rows.
        newest.layout(0, 0, 1080, 300);
        newest.scrollBy(0, 20000);
        idle();
        // The second page brings nothing, so the count stays at six.
        assertEquals(6, newest.getAdapter().getItemCount());
        // The RecyclerView's grandparent is the RefreshRecycleView; state None means the load-more
        // attempt has ended.
        assertEquals(RefreshState.None, ((RefreshRecycleView) newest.getParent().getParent()).getRefreshLayout().getState());

        // pulling the hub down reloads the tabs' first page in place of what they showed
        SmartRefreshLayout pull = hub.findViewById(R.id.swipe);
        // Starts the pull by code, as a drag would.
        pull.autoRefresh();
        idle();
        // Six rows, not twelve: the reloaded first page has not been added to the rows already
        // shown.
        assertEquals(6, newest.getAdapter().getItemCount());
        assertEquals(RefreshState.None, pull.getState());
        // and a failed answer to the new courses ends the pull too
        backend.route("/app/star/new", (r, s) -> {
            throw new MWBackend.Fail(1, "服务器繁忙");
        });
        pull.autoRefresh();
        idle();
        // The pull must still end, even though the new courses failed.
        assertEquals(RefreshState.None, pull.getState());
    }

    @Test
    public void starNewAndLiveListsOpenTheirCourses() {
        // TYPE1 lists the new courses and TYPE2 the lives; both use the same screen class.
        RecyclerView courses = starList("新课上线", CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE1);
        assertEquals(4, courses.getAdapter().getItemCount());
        click(row(courses, 0));
        assertEquals(6, nextStarted().getIntExtra("courseId", 0));

        RecyclerView lives = starList("星厨直播", CourseHomeMultipleListActivity.CLASS_ADAPTER_TYPE2);
        assertEquals(3, lives.getAdapter().getItemCount());
        click(row(lives, 0));
        Intent live = nextStarted();
        assertEquals(WebCastPreviewOrReviewActivity.class.getName(), live.getComponent().getClassName());
        // A live row opens the live preview or review screen with the live's id 15, not a course
        // id.
        assertEquals(15, live.getIntExtra("lid", 0));
    }

    /**
     * Opens the list screen with this title and type and returns its first fragment's list.
     */
    private static RecyclerView starList(String title, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseHomeMultipleListActivity.class)
                .putExtra("className", title).putExtra("type", type);
        CourseHomeMultipleListActivity screen = start(CourseHomeMultipleListActivity.class, intent);
        return list(screen.getSupportFragmentManager().getFragments().get(0).getView(), R.id.rcl_container);
    }

    // ---- older user tabs

    @Test
    public void oldStudyTabShowsTheUserAndTheirFavourites() {
        // Logs in as user 1 before the tab is built, so it can show that user.
        login(1);
        FragmentActivity host = start(FragmentActivity.class);
        StudyMainFragment tab = new StudyMainFragment();
        // commitNow adds the fragment at once, so its view exists for the lines that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        assertEquals("小厨娘", ((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString());
        ((ViewPager) tab.getView().findViewById(R.id.vp)).setCurrentItem(2);
        idle();
        // Child fragment 2 belongs to the third page, the one just selected: the favourites.
        RecyclerView favourites = list(tab.getChildFragmentManager().getFragments().get(2).getView(), R.id.rv_data_container);
        assertEquals(2, favourites.getAdapter().getItemCount());
        assertEquals("糖醋排骨", ((TextView) row(favourites, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(favourites, 0));
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
        // The first favourite opens its course, id 4.
        assertEquals(4, course.getIntExtra("courseId", 0));
    }

    @Test
    public void oldUserTabOpensItsEntriesOrTheLogin() {
        FragmentActivity host = start(FragmentActivity.class);
        UserMainFragment tab = new UserMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        // Without a login, the course entry leads to the login screen.
        click(tab.getView().findViewById(R.id.ll_course));
        assertEquals(FastLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A new host and a new fragment are built after the login, so the tab is created with a
        // logged-in user.
        login(1);
        host = start(FragmentActivity.class);
        tab = new UserMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        assertEquals("小厨娘", ((TextView) tab.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("爱做饭的上班族", ((TextView) tab.getView().findViewById(R.id.tv_sign)).getText().toString());
        click(tab.getView().findViewById(R.id.ll_course));
        assertEquals(OnlineCoursePurchasedActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(tab.getView().findViewById(R.id.iv_setting));
        // The settings entry passes the logged-in user's id, 1.
        assertEquals(1, nextStarted().getIntExtra("uid", 0));
    }

    @Test
    public void centreAddDialogReportsTheChosenRow() {
        FragmentActivity host = start(FragmentActivity.class);
        List<Integer> chosen = new ArrayList<>();
        TabCenterAddFragmentDialog dialog = TabCenterAddFragmentDialog.newInstance();
        // chosen::add receives each number the dialog reports.
        dialog.showDialog(host.getSupportFragmentManager(), chosen::add);
        idle();
        click(dialog.getView().findViewById(R.id.rl_health));
        // The health row reports 2, and the dialog closes itself.
        assertEquals(java.util.Arrays.asList(2), chosen);
        assertTrue(!dialog.isAdded());

        dialog = TabCenterAddFragmentDialog.newInstance();
        dialog.showDialog(host.getSupportFragmentManager(), chosen::add);
        idle();
        // The card row reports 1; the close button then reports nothing, which leaves the list at
        // [2, 1].
        click(dialog.getView().findViewById(R.id.rl_card));
        dialog = TabCenterAddFragmentDialog.newInstance();
        dialog.showDialog(host.getSupportFragmentManager(), chosen::add);
        idle();
        click(dialog.getView().findViewById(R.id.iv_close));
        assertEquals(java.util.Arrays.asList(2, 1), chosen);
        // The dialog has closed after the close button too.
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void purchasedCoursesAndNoticesList() {
        login(1);
        OnlineCoursePurchasedActivity bought = start(OnlineCoursePurchasedActivity.class);
        RecyclerView courses = list(bought.getWindow().getDecorView(), R.id.rcl_container);
        // User 1 has one purchased course, a live.
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("年夜饭直播", ((TextView) row(courses, 0).findViewById(R.id.tv_title)).getText().toString());

        SysMessegeActivity notices = start(SysMessegeActivity.class);
        RecyclerView letters = list(notices.getWindow().getDecorView(), R.id.rcl_container);
        // The notice screen lists the user's two notices, newest text first.
        assertEquals(2, letters.getAdapter().getItemCount());
        assertEquals("《全麦吐司》已上线", ((TextView) row(letters, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    // ---- shipping addresses

    @Test
    public void addressFormNamesTheFirstEmptyField() {
        login(1);
        NewAndEditShippingAddressActivity form = start(NewAndEditShippingAddressActivity.class);
        View save = form.findViewById(R.id.sbtn_save);
        // With every field empty, saving names the receiver's name first.
        click(save);
        assertTrue(snackbars(form).contains("请填写收货人姓名！"));
        ((EditText) form.findViewById(R.id.et_name)).setText("王大勺");
        // Each later save must wait for the shown snackbar to leave, since a new one waits behind
        // it; fields are filled in the order name, phone, region, address.
        saveAfterSnackbar(save);
        assertTrue(snackbars(form).contains("请填写收货人号码！"));
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        saveAfterSnackbar(save);
        assertTrue(snackbars(form).contains("请填写收货地区！"));
        // Picks the area at position 1 at the first level and position 0 at the next two.
        chooseRegion(form, 1, 0, 0);
        saveAfterSnackbar(save);
        assertTrue(snackbars(form).contains("请填写详细收货地址！"));
        // User 1 still has the two addresses prepared at the start: no incomplete form was stored.
        assertEquals(2, backend.rows("addresses").getAsJsonArray().size());
    }

    @Test
    public void savingANewAddressStoresItAndClosesTheForm() {
        login(1);
        NewAndEditShippingAddressActivity form = start(NewAndEditShippingAddressActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("王大勺");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        // Positions 1, 1, 0 give 广东省深圳市南山区, which the backend stores with city id 4403.
        chooseRegion(form, 1, 1, 0);
        assertEquals("广东省深圳市南山区", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.et_address)).setText("科技园1栋");
        click(form.findViewById(R.id.sbtn_save));

        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        JsonArray rows = backend.rows("addresses").getAsJsonArray();
        // The new address is the last row.
        JsonObject saved = rows.get(rows.size() - 1).getAsJsonObject();
        assertEquals("王大勺", saved.get("receiver").getAsString());
        assertEquals("13800000002", saved.get("mobile").getAsString());
        assertEquals(4403, saved.get("cityId").getAsInt());
        assertEquals("科技园1栋", saved.get("address").getAsString());
        // The default switch was never set, so the new address is not the default.
        assertEquals(0, saved.get("isFirst").getAsInt());
    }

    @Test
    public void editingAnAddressCanMakeItTheDefault() {
        login(1);
        MyShippingAddressActivity list = start(MyShippingAddressActivity.class);
        RecyclerView rows = list(list.getWindow().getDecorView(), R.id.rv_data_container);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Only the default address, row 0, shows the status badge.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.btn_status).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.btn_status).getVisibility());

        // Clicking row 1 opens the form filled with that address for editing.
        click(row(rows, 1));
        NewAndEditShippingAddressActivity form = follow(NewAndEditShippingAddressActivity.class);
        assertEquals("广东省广州市天河区", text(form, R.id.tv_address));
        ((Switch) form.findViewById(R.id.open_switch)).setChecked(true);
        click(form.findViewById(R.id.sbtn_save));

        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        JsonArray stored = backend.rows("addresses").getAsJsonArray();
        // Editing changes a stored row and adds none, so there are still two.
        assertEquals(2, stored.size());
        // Making row 1 the default clears the flag on row 0, so only one address is the default.
        assertEquals(0, stored.get(0).getAsJsonObject().get("isFirst").getAsInt());
        assertEquals(1, stored.get(1).getAsJsonObject().get("isFirst").getAsInt());
        assertEquals("天河区", stored.get(1).getAsJsonObject().get("townStr").getAsString());
    }

    @Test
    public void deletingAnAddressReloadsTheList() {
        login(1);
        MyShippingAddressActivity list = start(MyShippingAddressActivity.class);
        RecyclerView rows = list(list.getWindow().getDecorView(), R.id.rv_data_container);
        // The delete button of the swipe layout on the first row.
        click(row(rows, 0).findViewById(R.id.tv_item_bgaswipe_delete));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.rows("addresses").getAsJsonArray().size());
        // The list reloads from the backend and now shows only the remaining address.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("李小厨", ((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    // ---- helpers

    /** The list inside the RefreshRecycleView with this id. */
    private static RecyclerView list(View root, int id) {
        // Fails the test if the id is not in this view tree.
        RefreshRecycleView view = root.findViewById(id);
        assertNotNull(view);
        return view.getRecyclerView();
    }
    /** The adapter position of the first row of this item type. */
    private static int position(RecyclerView list, int type) {
        // Walks the adapter positions in order and returns the first row whose view type matches,
        // so a later row of the same type is never found.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Picks one area per level in the region dialog the form opens. */
    private static void chooseRegion(Activity form, int... positions) {
        // Clicking the region row opens the dialog; the latest dialog shown is that one.
        click(form.findViewById(R.id.rl_address));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView areas = find(dialog.getWindow().getDecorView(), ListView.class);
        // The same ListView is clicked once per level, with an idle after each click, so the next
        // level's areas are in it before the next click.
        for (int position : positions) {
            areas.performItemClick(null, position, position);
            idle();
        }
    }

    /** Lets the shown snackbar time out and leave (a new one waits for it), then presses save. */
    private static void saveAfterSnackbar(View save) {
        // Advances the main looper by three seconds, which the snackbar needs to time out and
        // leave.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        click(save);
    }

    /** The texts of the snackbars shown on the screen. */
    private static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Walks the whole view tree, depth first, and keeps the text of every view with the
        // snackbar text id, so more than one snackbar can be found.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
