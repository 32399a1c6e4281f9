/*
 * Covers the home feed and the screens it leads to: section rows, tab chips that scroll the feed,
 * batch paging of the free zone, banners and menu icons, topics, subject course lists with sort
 * chips, the category tab, rankings, search and search results. Most tests start XMainActivity, or
 * a screen built from an intent, let replies and frames run, and then read adapter data or tap a
 * row and inspect the next started intent. Rows exist only once they are laid out, so tests either
 * scroll the feed through rowOfType, which runs frames, or lay a list out at a fixed size before
 * asking for view holders. Started intents are read in order through nextStarted, so tests drain
 * the earlier ones with startedWith before checking their own.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyririo.repository.entity.MWCourse;
import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.activity.home.HomeClassifyListActivity;
import com.tellelor.omq.mvp.view.activity.home.HomeMultipleListActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.ranklist.RankListDetailActivity;
import com.tellelor.omq.mvp.view.activity.home.ranklist.RankListMainActivity;
import com.tellelor.omq.mvp.view.activity.home.topic.TopicHomeActivity;
import com.tellelor.omq.mvp.view.activity.menu.CourseListActivity;
import com.tellelor.omq.mvp.view.activity.menu.FoodMenuActivity;
import com.tellelor.omq.mvp.view.activity.menu.SearchResultActivity;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.adapter.HotSearchAdapter;
import com.cyririo.repository.entity.MWTab;
import com.tellelor.omq.mvp.view.adapter.entity.HomeItemEntity;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.cyririo.repository.entity.MWSearchResult;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeJobsTest extends AppTestCase {

    /**
     * The feed list inside its RefreshRecycleView wrapper on the main screen.
     */
    private static RecyclerView home(XMainActivity main) {
        return ((RefreshRecycleView) main.findViewById(R.id.rcl_container)).getRecyclerView();
    }

    /** Lets the window draw a few frames (layout after a scroll), with replies let in. */
    private static void frames() {
        // Each of the three rounds moves the main looper clock 50 ms forward, so delayed posts
        // such as smooth scroll steps run, and then idles for replies.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            idle();
        }
    }

    /** The bound row of the home feed with this item type (scrolled into view). */
    private static View rowOfType(RecyclerView home, int type) {
        // The first position with that type wins. scrollToPosition binds nothing until frames()
        // lets layout run. Calling again for the same type scrolls again and returns the current
        // view, which matters once a click has rebound the row.
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            if (home.getAdapter().getItemViewType(i) == type) {
                home.scrollToPosition(i);
                frames();
                return home.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /**
     * Copies the adapter's list, so a snapshot already taken cannot change when a refresh changes
     * the adapter's list in place; the batch test compares two such snapshots.
     */
    private static List<?> data(RecyclerView list) {
        return new ArrayList<>(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** The first list of the screen that shows items. */
    private static RecyclerView filledList(View view) {
        // Depth first, so the first filled list in child order wins. A list with no adapter or no
        // items is searched like any other group, so a filled list nested in its rows can still be
        // found.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = filledList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView filledList(Activity activity) {
        return filledList(activity.getWindow().getDecorView());
    }

    /**
     * Each rowOfType call fetches the row again, because a click may rebind or recycle the old
     * view. With 6 courses, 4 per batch, the second batch holds the remaining 2.
     */
    @Test
    public void homeFeedShowsItsSections() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        // the free zone (type 30) shows the first page of four of its six courses
        RecyclerView free = rowOfType(home, 30).findViewById(R.id.rv_video);
        assertEquals(4, free.getAdapter().getItemCount());
        assertEquals("免费专区", ((android.widget.TextView) rowOfType(home, 30).findViewById(R.id.tv_tab_name)).getText().toString());
        // The type 31 row is only checked to be non-empty.
        assertTrue(((RecyclerView) rowOfType(home, 31).findViewById(R.id.rv_video)).getAdapter().getItemCount() > 0);
        click(rowOfType(home, 30).findViewById(R.id.tv_refresh));
        assertEquals(2, ((RecyclerView) rowOfType(home, 30).findViewById(R.id.rv_video)).getAdapter().getItemCount());
    }

    @Test
    public void tabChipScrollsToItsSection() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        TabLayout tabs = main.findViewById(R.id.tab_home);
        // 精选 and the three subject tabs
        assertEquals(4, tabs.getTabCount());
        LinearLayoutManager rows = (LinearLayoutManager) home.getLayoutManager();
        // The custom view's parent is the tab view that handles clicks. Tab 2 scrolls the feed
        // until a type 4 row for that subject is the first visible.
        click((View) tabs.getTabAt(2).getCustomView().getParent());
        frames();
        HomeItemEntity row = (HomeItemEntity) data(home).get(rows.findFirstVisibleItemPosition());
        assertEquals(4, row.getItemType());
        assertEquals("烘焙甜点", ((MWTab) row.getData()).getName());
    }

    /**
     * With 6 courses in batches of 4 the second batch is the last, and a further refresh leaves
     * the data equal to it rather than wrapping back to the first.
     */
    @Test
    public void changeBatchPastTheLastPageLeavesTheSection() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        click(rowOfType(home, 30).findViewById(R.id.tv_refresh));
        List<?> second = data(rowOfType(home, 30).findViewById(R.id.rv_video));
        click(rowOfType(home, 30).findViewById(R.id.tv_refresh));
        assertEquals(second, data(rowOfType(home, 30).findViewById(R.id.rv_video)));
    }

    @Test
    public void seeAllOfASection() {
        XMainActivity main = start(XMainActivity.class);
        // The more link of the free zone opens the full list of all 6 courses.
        click(rowOfType(home(main), 30).findViewById(R.id.tv_play_more));
        HomeMultipleListActivity list = follow(HomeMultipleListActivity.class);
        RecyclerView courses = filledList(list);
        assertEquals(6, courses.getAdapter().getItemCount());
        // a course item opens its course
        frames();
        MWCourse first = (MWCourse) data(courses).get(0);
        click(courses.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.getRecommend_id(), next.getIntExtra("courseId", 0));
    }

    /**
     * The started screens' class names, each with its int extra named key (or -1); the system's
     * permission request (the main screen's, for its update check) names no screen of the app.
     */
    private static List<String> startedWith(String key) {
        List<String> started = new ArrayList<>();
        // Drains every pending started intent. Intents without a component, such as the permission
        // request, are dropped, so a call also serves to clear the queue.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null) {
                // getShortClassName drops the app package and leaves a leading dot, as in the
                // expected strings below.
                started.add(next.getComponent().getShortClassName() + ":" + next.getIntExtra(key, -1));
            }
        }
        return started;
    }

    @Test
    public void bannerItemsOpenTheirPages() {
        XMainActivity main = start(XMainActivity.class);
        // The banner's first child is the pager, which holds 4 pages.
        ViewGroup pager = (ViewGroup) ((ViewGroup) rowOfType(home(main), 1).findViewById(R.id.banner)).getChildAt(0);
        // Called only to clear the intents started on launch, so each nextStarted below belongs to
        // one banner click.
        startedWith("courseId");
        assertEquals(4, pager.getChildCount());
        List<String> started = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            Intent next = nextStarted();
            // topicId is used when present and courseId otherwise; -1 means the intent carries
            // neither.
            started.add(next.getComponent().getShortClassName() + ":"
                    + (next.hasExtra("topicId") ? next.getIntExtra("topicId", -1) : next.getIntExtra("courseId", -1)));
        }
        // Sorting makes the check independent of the order of the pager's children.
        started.sort(null);
        // COURSE 1, TOPIC 2, a live room (logged out: the login screen first), LINK
        assertEquals("[.mvp.view.activity.common.WebAdActivity:-1, "
                + ".mvp.view.activity.home.course.VideoCourseActivity:1, "
                + ".mvp.view.activity.home.topic.TopicHomeActivity:2, "
                + ".mvp.view.activity.login.FastLoginActivity:-1]", started.toString());
    }

    @Test
    public void menuIconsOpenTheirPages() {
        XMainActivity main = start(XMainActivity.class);
        // Row type 2 wraps its 7 icons in a RecyclerView, the first child of tl_menu.
        RecyclerView icons = (RecyclerView) ((ViewGroup) rowOfType(home(main), 2).findViewById(R.id.tl_menu)).getChildAt(0);
        assertEquals(7, icons.getAdapter().getItemCount());
        // Clears the launch intents so that the later startedWith call sees only the package
        // icon's intent.
        startedWith("courseId");
        // 中餐 (SUBJECT 1) opens the subject's course list, which lists its courses
        click(icons.findViewHolderForAdapterPosition(1).itemView);
        HomeClassifyListActivity classify = follow(HomeClassifyListActivity.class);
        assertEquals("中餐", text(classify, R.id.tv_top_title));
        // The classify screen reached through follow lists 4 courses for the subject.
        assertEquals(4, data(((RefreshRecycleView) classify.findViewById(R.id.rcl_container)).getRecyclerView()).size());
        // 新手套餐 (PACKAGE 13)
        click(icons.findViewHolderForAdapterPosition(4).itemView);
        // The package path is removed so the string shows the class's short name and its courseId
        // of 13.
        assertEquals("[PackageCourseActivity:13]", startedWith("courseId").toString()
                .replace(".mvp.view.activity.home.course.", ""));
    }

    @Test
    public void topicPageListsItsCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHomeActivity.class);
        intent.putExtra("topicId", 2);
        intent.putExtra("title", "春节年菜专题");
        TopicHomeActivity topic = start(TopicHomeActivity.class, intent);
        // Only the first filled list is checked, holding the topic's 10 courses.
        assertEquals(10, data(filledList(topic)).size());
    }

    @Test
    public void subjectCourseList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeClassifyListActivity.class);
        intent.putExtra("subjectId", 1);
        intent.putExtra("subjectName", "中餐");
        // childSubject 11 narrows the subject's list to 2 courses.
        intent.putExtra("childSubject", 11);
        HomeClassifyListActivity classify = start(HomeClassifyListActivity.class, intent);
        RecyclerView courses = ((RefreshRecycleView) classify.findViewById(R.id.rcl_container)).getRecyclerView();
        assertEquals("红烧肉", ((MWCourse) data(courses).get(0)).getName());
        assertEquals(2, data(courses).size());
    }

    @Test
    public void sortChipsReorderTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeClassifyListActivity.class);
        intent.putExtra("subjectId", 1);
        intent.putExtra("subjectName", "中餐");
        // childSubject 1 gives 4 courses in default order. The layouts give holders to the chip
        // list so its chips can be clicked.
        intent.putExtra("childSubject", 1);
        HomeClassifyListActivity classify = start(HomeClassifyListActivity.class, intent);
        RecyclerView courses = ((RefreshRecycleView) classify.findViewById(R.id.rcl_container)).getRecyclerView();
        assertEquals("[红烧肉, 宫保鸡丁, 麻婆豆腐, 糖醋排骨]", names(courses));
        layout(courses);
        RecyclerView order = classify.findViewById(R.id.rv_order);
        assertEquals(3, order.getAdapter().getItemCount());
        layout(order);
        // 最新上线
        click(order.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("[糖醋排骨, 宫保鸡丁, 红烧肉, 麻婆豆腐]", names(courses));
        // 最多播放
        click(order.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("[红烧肉, 麻婆豆腐, 宫保鸡丁, 糖醋排骨]", names(courses));
    }

    /**
     * Reads course names in adapter order; an item that is not an MWCourse makes the cast throw.
     */
    private static String names(RecyclerView courses) {
        List<String> names = new ArrayList<>();
        for (Object c : data(courses)) {
            names.add(((MWCourse) c).getName());
        }
        return names.toString();
    }

    /**
     * Width is exactly 1080 and height at most 1920, and the view is laid out at its measured
     * height, so short lists take only what they need while long ones bind only their first
     * screen.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void categoryTabShowsSubjects() {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(1);
        idle();
        RecyclerView left = main.findViewById(R.id.main_left_rv);
        assertEquals(4, left.getAdapter().getItemCount());
        RecyclerView right = main.findViewById(R.id.main_right_rv);
        assertEquals(4, right.getAdapter().getItemCount());
    }

    /** Every list of the screen (depth first). */
    private static void lists(View view, List<RecyclerView> found) {
        // A RecyclerView is collected but not searched inside, so lists nested in its rows are
        // skipped.
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void foodMenuScreenByIntent() {
        // FoodMenuActivity alone shows the same two 4-item lists, and its empty view is GONE once
        // the data is in.
        FoodMenuActivity menu = start(FoodMenuActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(4, ((RecyclerView) menu.findViewById(R.id.main_left_rv)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) menu.findViewById(R.id.main_right_rv)).getAdapter().getItemCount());
    }

    @Test
    public void courseListScreenByIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class);
        intent.putExtra("id", 1);
        intent.putExtra("name", "中餐");
        CourseListActivity list = start(CourseListActivity.class, intent);
        assertEquals("中餐", text(list, R.id.tv_top_title));
        RecyclerView courses = ((RefreshRecycleView) list.findViewById(R.id.rv_data_container)).getRecyclerView();
        assertEquals("[红烧肉, 宫保鸡丁, 麻婆豆腐, 糖醋排骨]", names(courses));
        layout(courses);
        // Position 2 is the third course, and its click sends courseId 3.
        click(courses.findViewHolderForAdapterPosition(2).itemView);
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("courseId", 0));
    }

    @Test
    public void seeAllOpensTheRankingTabs() {
        RankListMainActivity rank = start(RankListMainActivity.class);
        RecyclerView blocks = ((RefreshRecycleView) rank.findViewById(R.id.rcl_container)).getRecyclerView();
        // the first ranking's block (type 3) and its "查看全部"
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1080, 20000);
        int first = 0;
        while (blocks.getAdapter().getItemViewType(first) != 3) {
            first++;
        }
        click(blocks.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.tv_tab_see_all));
        Intent opened = nextStarted();
        assertEquals(RankListDetailActivity.class.getName(), opened.getComponent().getClassName());
        RankListDetailActivity detail = start(RankListDetailActivity.class, opened);
        assertEquals("家常菜榜", text(detail, R.id.tv_top_title));
        List<RecyclerView> pages = new ArrayList<>();
        lists(detail.findViewById(R.id.vp), pages);
        // the day, week and month lists of 家常菜榜
        assertEquals(3, pages.size());
        assertEquals(3, pages.get(0).getAdapter().getItemCount());
        assertEquals(4, pages.get(1).getAdapter().getItemCount());
        assertEquals(5, pages.get(2).getAdapter().getItemCount());
        layout(pages.get(0));
        click(pages.get(0).findViewHolderForAdapterPosition(0).itemView);
        // The first item of the first page carries courseId 2.
        assertEquals(2, nextStarted().getIntExtra("courseId", 0));
    }

    @Test
    public void hotItemOpensItsCourseAndRankingLinkOpensRankings() {
        SearchActivity search = start(SearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv_hot_search);
        layout(hot);
        // The hot list's first course sends courseId 9, and the ranking link opens the ranking
        // main screen.
        MWCourse first = ((HotSearchAdapter) hot.getAdapter()).getData().get(0);
        assertEquals("鲜肉包子", first.getName());
        click(hot.findViewHolderForAdapterPosition(0).itemView);
        Intent course = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(9, course.getIntExtra("courseId", 0));
        click(search.findViewById(R.id.tv_food_ranking));
        assertEquals(RankListMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void foodHeaderAndCourseOpenTheirPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        intent.putExtra("content", "豆腐");
        SearchResultActivity result = start(SearchResultActivity.class, intent);
        RecyclerView list = result.findViewById(R.id.rv_data);
        layout(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Position 0 is the ingredient header. When the row itself has no click listener, its
        // first child is taken as the clickable header.
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        if (!header.hasOnClickListeners()) {
            header = ((ViewGroup) header).getChildAt(0);
        }
        assertEquals(View.VISIBLE, header.getVisibility());
        click(header);
        Intent web = nextStarted();
        assertEquals("豆腐的食材百科", web.getStringExtra("title"));
        // Finds the first result whose sellType is COURSE. The holder position adds
        // getHeaderLayoutCount because data indexes start after the headers: one header and data
        // index 2 give position 3.
        int course = 0;
        while (!"COURSE".equals(((MWSearchResult) adapter.getData().get(course)).getSellType())) {
            course++;
        }
        click(list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + course).itemView);
        Intent next = nextStarted();
        assertEquals(VideoCourseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("courseId", 0));
    }

    private static void tap(View view) {
        int[] at = new int[2];
        int[] list = new int[2];
        view.getLocationInWindow(at);
        ((View) view.getParent()).getLocationInWindow(list);
        // Both window locations are taken to find the view's offset inside its parent. For
        // example, a view at y 300 of height 100 in a parent at y 200 gives y = 300 - 200 + 50 =
        // 150.
        float x = at[0] - list[0] + view.getWidth() / 2f;
        float y = at[1] - list[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped 50 ms after the down, and both are sent to the parent so its
        // touch handling runs, unlike performClick.
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        ((View) view.getParent()).dispatchTouchEvent(down);
        ((View) view.getParent()).dispatchTouchEvent(up);
        idle();
    }

    @Test
    public void leftCategoryScrollsTheRightList() {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(1);
        frames();
        RecyclerView left = main.findViewById(R.id.main_left_rv);
        RecyclerView right = main.findViewById(R.id.main_right_rv);
        assertEquals(0, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
        // Tapping the second category sends a touch through the left list. Five rounds of frames
        // give the right list time to scroll until group 1 is the first visible.
        tap(left.findViewHolderForAdapterPosition(1).itemView);
        for (int i = 0; i < 5; i++) {
            frames();
        }
        assertEquals(1, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void childSubjectOpensItsCourseList() {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(1);
        idle();
        RecyclerView right = main.findViewById(R.id.main_right_rv);
        layout(right);
        // The right list's first group holds its own child list, laid out separately. The first
        // child opens the course list with subjectId 1 and childSubject 11.
        RecyclerView children = right.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_category);
        layout(children);
        click(children.findViewHolderForAdapterPosition(0).itemView);
        Intent next = nextStarted();
        assertEquals(HomeClassifyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("subjectId", 0));
        assertEquals(11, next.getIntExtra("childSubject", 0));
    }
}

