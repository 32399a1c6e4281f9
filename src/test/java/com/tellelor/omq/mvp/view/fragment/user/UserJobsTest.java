package com.tellelor.omq.mvp.view.fragment.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.fragment.study.PurchasedCourseListFragment;

import com.google.gson.JsonParser;

import backend.MWBackend;

import org.junit.Before;
import org.junit.Test;

/** Jobs of the Me tab and the user centre (M1–M5, M12–M15, M20, M22). */
public class UserJobsTest extends AppTestCase {

    /**
     * The main screen opens on the home tab, which is not this area's: its feed sections are left
     * empty here so that the tabs under test are what the test sees.
     */
    @Before
    public void emptyHomeFeed() {
        backend.route("/app/index/subjectList2", (r, s) -> JsonParser.parseString("{\"appRecommendClassifyList\":[]}"));
        backend.route("/app/index/recommend", (r, s) -> {
            throw new MWBackend.Fail(1, "没有这个推荐分类");
        });
    }

    private XMainActivity mainOnTab(int tab) {
        XMainActivity main = start(XMainActivity.class);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(tab);
        idle();
        return main;
    }

    /** The page of the main screen's tab (its fragment's view: other tabs use the same ids). */
    private static View tabPage(XMainActivity main, Class<? extends Fragment> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void m1_loggedOutShowsLoginRegister() {
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_sign).getVisibility());
    }

    @Test
    public void m1_loggedInShowsProfile() {
        login(1);
        View me = tabPage(mainOnTab(4), MUserMainFragment.class);
        assertEquals("小厨娘", text(me, R.id.tv_name));
        assertEquals("爱做饭的上班族", text(me, R.id.tv_des));
        assertEquals(View.GONE, me.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals("签到领奇币", text(me, R.id.tv_sign));
    }

    @Test
    public void m22_loggedInMyCoursesTab() {
        login(1);
        View myCourses = tabPage(mainOnTab(2), PurchasedCourseListFragment.class);
        assertEquals("我的课程", text(myCourses, R.id.tv_top_title));
    }
}
