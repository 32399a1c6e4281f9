/*
 * Builds a bottom dialog in code: a title bar with a close button, a row of level tabs and a list
 * of areas. mChosen holds the area picked at each level and mLevel the level on screen, and
 * showLevel redraws the list and tabs from them. A row tap goes through onAreaClick, which stores
 * the pick, clears the deeper picks and then either opens the next level or closes the dialog and
 * reports all four levels. showLevel for a level above 0 reads the pick one level up, which
 * onAreaClick sets before it moves down.
 */
package com.zc.common.widget.jdaddress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zc.common.widget.jdaddress.bean.City;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for picking an address from the region tree: province, then city, town and
 * street, one list at a time. The levels picked so far are tabs above the list; tapping one goes
 * back to that level. An area without children ends the choice early, and the levels below it
 * are reported as id 0 and "".
 */
public class ChooseAddressDialog extends Dialog {

    /**
     * Also caps the depth: a pick at level 3 is reported even when that area has children.
     */
    private static final int LEVELS = 4;
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_THEME = Color.parseColor("#E8541E");

    /**
     * Slot i holds the area picked at level i, or null; onAreaClick clears the slots below a new
     * pick so they never belong to another branch.
     */
    private final City[] mChosen = new City[LEVELS];
    private List<City> mProvinces = new ArrayList<>();
    /**
     * showLevel sets this together with the list on screen, and onAreaClick stores its pick at
     * this index.
     */
    private int mLevel;
    private OnAddressChooseListener mListener;

    private final LinearLayout mTabs;
    private final AreaAdapter mAdapter = new AreaAdapter();

    public ChooseAddressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = newText(context, 16, COLOR_TEXT);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));
        TextView close = newText(context, 20, COLOR_TEXT);
        close.setText("×");
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar.addView(close, new LinearLayout.LayoutParams(dp(48), dp(48)));
        root.addView(titleBar);

        mTabs = new LinearLayout(context);
        root.addView(mTabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        ListView list = new ListView(context);
        list.setDivider(null);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(mAdapter.getItem(position));
            }
        });
        // Height 0 with weight 1 gives the list whatever the window has left after the 48 dp title
        // bar and the 44 dp tabs.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        // The window is three fifths of the screen height; a 2400 px screen gives a 1440 px
        // dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        // Until setData runs, this shows an empty list and a single 请选择 tab.
        showLevel(0);
    }

    /**
     * The region tree: provinces, each with its cities, towns and streets as child areas. Any
     * earlier choice is dropped.
     */
    public void setData(List<City> provinces) {
        // A null list becomes empty so showLevel and the adapter never read null.
        mProvinces = provinces != null ? provinces : new ArrayList<City>();
        // Old picks would name areas of the replaced tree in the tabs and in the report.
        for (int i = 0; i < LEVELS; i++) {
            mChosen[i] = null;
        }
        showLevel(0);
    }

    public void setOnAddressChooseListener(OnAddressChooseListener listener) {
        mListener = listener;
    }

    /**
     * Example: a province with cities picked at level 0 goes into slot 0, slots 1 to 3 are cleared
     * and level 1 opens; a town without streets picked at level 2 ends the choice with street id 0
     * and "".
     */
    private void onAreaClick(City area) {
        mChosen[mLevel] = area;
        for (int i = mLevel + 1; i < LEVELS; i++) {
            mChosen[i] = null;
        }
        List<City> children = area.getChildUserArea();
        // The LEVELS check keeps showLevel from reaching past the last slot.
        if (mLevel + 1 < LEVELS && children != null && !children.isEmpty()) {
            showLevel(mLevel + 1);
            return;
        }
        // Redrawing the same level puts the picked name on its tab and colours its row before the
        // dialog closes.
        showLevel(mLevel);
        dismiss();
        if (mListener != null) {
            mListener.onChoose(idOf(0), nameOf(0), idOf(1), nameOf(1), idOf(2), nameOf(2),
                    idOf(3), nameOf(3));
        }
    }

    /**
     * Shows the areas of one level (the children of the area picked one level up) with a tab for
     * every level down to it.
     */
    private void showLevel(int level) {
        mLevel = level;
        // Passing mChosen[level] keeps a pick highlighted when its level is reopened from a tab.
        List<City> areas = level == 0 ? mProvinces : mChosen[level - 1].getChildUserArea();
        mAdapter.setAreas(areas, mChosen[level]);

        mTabs.removeAllViews();
        // Tabs go only down to the shown level; deeper picks stay in mChosen until a new pick at
        // this level clears them.
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = newText(getContext(), 14, i == level ? COLOR_THEME : COLOR_TEXT);
            tab.setText(mChosen[i] != null ? mChosen[i].getAreaName() : "请选择");
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back by a tab clears nothing; the deeper picks are dropped only when
                    // onAreaClick runs.
                    showLevel(tabLevel);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private int idOf(int level) {
        return mChosen[level] != null ? mChosen[level].getId() : 0;
    }

    private String nameOf(int level) {
        return mChosen[level] != null ? mChosen[level].getAreaName() : "";
    }

    private TextView newText(Context context, int sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        return text;
    }

    /**
     * Converts density-independent pixels to whole pixels, cutting off the fraction: 48 at density
     * 2.75 gives 132.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Rows of area names; the area picked at this level is in the theme colour.
     */
    private class AreaAdapter extends BaseAdapter {

        private List<City> mAreas = new ArrayList<>();
        private City mSelected;

        /**
         * Null becomes an empty list; notifyDataSetChanged redraws the rows.
         */
        void setAreas(List<City> areas, City selected) {
            mAreas = areas != null ? areas : new ArrayList<City>();
            mSelected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mAreas.size();
        }

        @Override
        public City getItem(int position) {
            return mAreas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, which relies on every row being the TextView built
            // below.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = newText(parent.getContext(), 14, COLOR_TEXT);
                view.setMinHeight(dp(44));
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding(dp(16), 0, dp(16), 0);
            }
            City area = mAreas.get(position);
            view.setText(area.getAreaName());
            // The colour is set on every bind because a recycled row may still carry the theme
            // colour; the match is by object identity, so only the very City picked is
            // highlighted.
            view.setTextColor(area == mSelected ? COLOR_THEME : COLOR_TEXT);
            return view;
        }
    }

    public interface OnAddressChooseListener {
        /**
         * The picked province, city, town and street (id and name); a level that was not reached
         * has id 0 and name "".
         */
        void onChoose(int provinceId, String province, int cityId, String city, int townId,
                      String town, int streetId, String street);
    }
}
