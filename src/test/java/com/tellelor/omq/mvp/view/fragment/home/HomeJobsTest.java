package com.tellelor.omq.mvp.view.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.tellelor.omq.AppTestCase;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import org.junit.Test;

public class HomeJobsTest extends AppTestCase {

    @Test
    public void h1_homeFeedShows() {
        XMainActivity main = start(XMainActivity.class);
        RecyclerView home = ((RefreshRecycleView) main.findViewById(R.id.rcl_container)).getRecyclerView();
        assertTrue(home.getAdapter().getItemCount() > 0);
        ((CommonTabLayout) main.findViewById(R.id.ct_main_home)).setCurrentTab(1);
        idle();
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
