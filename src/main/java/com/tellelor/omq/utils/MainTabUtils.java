package com.tellelor.omq.utils;

import android.content.Context;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;

import java.util.ArrayList;

/**
 * The tabs of the main screen.
 */
public class MainTabUtils {

    private MainTabUtils() {
    }

    /**
     * The five tabs in the order of XMainActivity's fragments: home, category, my courses, learn,
     * me.
     */
    public static ArrayList<CustomTabEntity> getTab() {
        Context context = MWApplication.getAppInstance();
        int[] titles = {R.string.tab_home, R.string.tab_category, R.string.tab_my_course,
                R.string.tab_learn, R.string.tab_mine};
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int title : titles) {
            tabs.add(new TabEntity(context.getString(title), R.drawable.tab_icon_selected, R.drawable.tab_icon_normal));
        }
        return tabs;
    }

    static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
