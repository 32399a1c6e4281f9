/*
 * Builds home-screen tabs from a list of MWTab entries, each drawn with a custom layout showing
 * the tab name and an indicator. A selection listener styles the chosen tab and restores the
 * others. A click listener on each tab's view posts a HomeTabClickEvent on the default EventBus
 * carrying that tab's position, which setTitle stores as the view's tag.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyririo.repository.entity.MWTab;
import com.google.android.material.tabs.TabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.HomeTabClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MWHomeTabLayout extends TabLayout {

    /**
     * Starts empty in init; setTitle replaces it with the caller's list.
     */
    private List<MWTab> mTabs;
    /**
     * Tabs without a custom view are skipped.
     */
    final OnTabSelectedListener mTabSelectedListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(Tab tab) {
            if (tab != null && tab.getCustomView() != null) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_name);
                View view = tab.getCustomView().findViewById(R.id.view_indicator);
                tv.setSelected(true);
                // Selected names grow to 19sp; onTabUnselected shrinks them back to 15sp.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {
            if (tab != null && tab.getCustomView() != null) {
                TextView tv = (TextView) tab.getCustomView().findViewById(R.id.tab_name);
                View view = tab.getCustomView().findViewById(R.id.view_indicator);
                tv.setSelected(false);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // INVISIBLE rather than GONE, so the indicator keeps its space and the tab layout
                // does not shift.
                view.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    };
    final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position stored by setTitle on the view holding the tab's custom
            // layout.
            EventBus.getDefault().post(new HomeTabClickEvent((Integer) v.getTag()));
        }
    };

    public MWHomeTabLayout(Context context) {
        super(context);
        init();
    }

    public MWHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MWHomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so every instance has the list and the selection listener.
     */
    private void init() {
        mTabs = new ArrayList<>();
        ((LinearLayout) getChildAt(0)).setShowDividers(0);
        addOnTabSelectedListener(mTabSelectedListener);
    }

    public void setTitle(List<MWTab> mTabs) {
        this.mTabs = mTabs;
        // Clearing first makes repeated calls replace the tabs rather than append to them.
        removeAllTabs();
        for (MWTab tab : this.mTabs) {
            TabLayout.Tab tabItem = newTab();
            tabItem.setCustomView(R.layout.layout_home_tab);
            if (tabItem.getCustomView() != null) {
                ((TextView) tabItem.getCustomView().findViewById(R.id.tab_name)).setText(tab.getName());
                View parent = ((View) tabItem.getCustomView().getParent());
                // Tagging and listening on the parent lets a click anywhere on the tab post the
                // event.
                parent.setTag(tab.getPosition());
                parent.setOnClickListener(mOnClickListener);
            }
            addTab(tabItem);
        }
    }
}
