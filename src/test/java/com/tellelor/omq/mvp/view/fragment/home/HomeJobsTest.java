package com.tellelor.omq.mvp.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.tellelor.omq.mvp.view.activity.home.topic.TopicHomeActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class HomeJobsTest extends AppTestCase {

    private static RecyclerView home(XMainActivity main) {
        return ((RefreshRecycleView) main.findViewById(R.id.rcl_container)).getRecyclerView();
    }

    /** The bound row of the home feed with this item type (scrolled into view). */
    private static View row(RecyclerView home, int type) {
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            if (home.getAdapter().getItemViewType(i) == type) {
                home.scrollToPosition(i);
                home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                home.layout(0, 0, 1080, 1920);
                idle();
                return home.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    private static List<?> data(RecyclerView list) {
        return new ArrayList<>(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** The first list of the screen that shows items. */
    private static RecyclerView filledList(View view) {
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

    @Test
    public void h1_homeFeedShowsItsSections() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        // the free zone (type 30) shows the first page of four of its six courses
        RecyclerView free = row(home, 30).findViewById(R.id.rv_video);
        assertEquals(4, free.getAdapter().getItemCount());
        assertEquals("免费专区", ((android.widget.TextView) row(home, 30).findViewById(R.id.tv_tab_name)).getText().toString());
        assertTrue(((RecyclerView) row(home, 31).findViewById(R.id.rv_video)).getAdapter().getItemCount() > 0);
        click(row(home, 30).findViewById(R.id.tv_refresh));
        assertEquals(2, ((RecyclerView) row(home, 30).findViewById(R.id.rv_video)).getAdapter().getItemCount());
    }

    @Test
    public void h1_changeBatchPastTheLastPageLeavesTheSection() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        click(row(home, 30).findViewById(R.id.tv_refresh));
        List<?> second = data(row(home, 30).findViewById(R.id.rv_video));
        click(row(home, 30).findViewById(R.id.tv_refresh));
        assertEquals(second, data(row(home, 30).findViewById(R.id.rv_video)));
    }

    @Test
    public void h2_seeAllOfASection() {
        XMainActivity main = start(XMainActivity.class);
        click(row(home(main), 30).findViewById(R.id.tv_play_more));
        HomeMultipleListActivity list = follow(HomeMultipleListActivity.class);
        assertEquals(6, filledList(list).getAdapter().getItemCount());
    }

    @Test
    public void h3_homeBannerAndMenuShow() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = home(main);
        assertNotNull(row(home, 1).findViewById(R.id.banner));
        assertNotNull(row(home, 2).findViewById(R.id.tl_menu));
    }

    @Test
    public void h4_topicPageListsItsCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHomeActivity.class);
        intent.putExtra("topicId", 2);
        intent.putExtra("title", "春节年菜专题");
        TopicHomeActivity topic = start(TopicHomeActivity.class, intent);
        assertEquals(10, data(filledList(topic)).size());
    }

    @Test
    public void h5_subjectCourseList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeClassifyListActivity.class);
        intent.putExtra("subjectId", 1);
        intent.putExtra("subjectName", "中餐");
        intent.putExtra("childSubject", 11);
        HomeClassifyListActivity classify = start(HomeClassifyListActivity.class, intent);
        RecyclerView courses = ((RefreshRecycleView) classify.findViewById(R.id.rcl_container)).getRecyclerView();
        assertEquals("红烧肉", ((MWCourse) data(courses).get(0)).getName());
        assertEquals(2, data(courses).size());
    }

    @Test
    public void c1_categoryTabShowsSubjects() {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(1);
        idle();
        RecyclerView left = main.findViewById(R.id.main_left_rv);
        assertEquals(4, left.getAdapter().getItemCount());
        RecyclerView right = main.findViewById(R.id.main_right_rv);
        assertEquals(4, right.getAdapter().getItemCount());
    }
}
