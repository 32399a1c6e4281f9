/*
 * Builds the app's tab bar for a ViewPager on a MagicIndicator. XHNavigator is a horizontal row of
 * equal-width text tabs that serves as the indicator's navigator. Once ViewPagerHelper.bind links
 * indicator and pager, scroll events store the page and swipe fraction for dispatchDraw, which
 * slides the underline between tab centres. Page selection recolours the tabs. A tap on a tab goes
 * back through stlyeXHNavigator's callback, which switches the pager page and so starts the same
 * events.
 */
package com.tellelor.omq.mvp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.view.adapter.FixedFragmentPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

import java.util.List;

/**
 * Tab bars on a MagicIndicator.
 */
public class MagicIndicatorHelper {

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#E8541E");

    /**
     * The app's tab bar for a pager: one tab per title, all of equal width; the current page's
     * title in the theme colour with a short line under it that follows the swipe. Tapping a tab
     * shows its page and passes its index to callback.
     *
     * @param adapter the pager's adapter; its pages are the ones the titles name, in order
     */
    public static void stlyeXHNavigator(MagicIndicator indicator, final ViewPager viewPager,
                                        FixedFragmentPagerAdapter adapter, List<String> titles,
                                        final SimpleCallback<Integer> callback) {
        // Tapping a tab only switches the pager; the bound indicator then recolours the tabs and
        // moves the line, and the caller's callback is optional.
        XHNavigator navigator = new XHNavigator(indicator.getContext(), titles,
                new SimpleCallback<Integer>() {
                    @Override
                    public void onResult(Integer index) {
                        viewPager.setCurrentItem(index);
                        if (callback != null) {
                            callback.onResult(index);
                        }
                    }
                });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The listener added by bind reacts only to later page changes, so the starting page is
        // highlighted here; without this no tab is coloured or underlined until the first swipe.
        navigator.onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * The tabs of stlyeXHNavigator; draws the line under the current tab itself.
     */
    private static class XHNavigator extends LinearLayout implements IPagerNavigator {

        private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int mLineWidth;
        private final int mLineHeight;
        private int mPosition;
        private float mOffset;

        XHNavigator(Context context, List<String> titles, final SimpleCallback<Integer> onTabClick) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mLinePaint.setColor(COLOR_SELECTED);
            mLineWidth = dp(20);
            mLineHeight = dp(2);
            for (int i = 0; i < titles.size(); i++) {
                final int index = i;
                TextView tab = new TextView(context);
                tab.setGravity(Gravity.CENTER);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab.setText(titles.get(i));
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTabClick.onResult(index);
                    }
                });
                // Width 0 with weight 1 gives each tab an equal share of the bar, e.g. three tabs
                // in 360 px get 120 px each.
                addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }

        @Override
        public void onAttachToMagicIndicator() {
        }

        @Override
        public void onDetachFromMagicIndicator() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page on the left of the swipe and positionOffset runs from 0 to 1
            // toward the next page; dispatchDraw reads both.
            mPosition = position;
            mOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // The cast holds because the constructor adds only TextViews.
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
            mPosition = position;
            mOffset = 0;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // Skips the line when the page has no tab, e.g. a pager with more pages than titles,
            // or no titles at all.
            if (mPosition < 0 || mPosition >= getChildCount()) {
                return;
            }
            View tab = getChildAt(mPosition);
            float center = tab.getLeft() + tab.getWidth() / 2f;
            // Moves the centre toward the next tab by the swipe fraction: tab centres 60 and 180
            // with offset 0.25 give 60 + 120 × 0.25 = 90. On the last tab there is no next one, so
            // the line stays centred on it.
            if (mPosition + 1 < getChildCount()) {
                View next = getChildAt(mPosition + 1);
                center += (next.getLeft() + next.getWidth() / 2f - center) * mOffset;
            }
            // The line is mLineWidth wide and mLineHeight tall, resting on the bar's bottom edge.
            canvas.drawRect(center - mLineWidth / 2f, getHeight() - mLineHeight,
                    center + mLineWidth / 2f, getHeight(), mLinePaint);
        }

        private int dp(float value) {
            // The cast truncates, so 20 dp at density 2.625 gives 52 px rather than 52.5.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    getResources().getDisplayMetrics());
        }
    }
}
