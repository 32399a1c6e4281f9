/*
 * Hosts two PolyvDownloadFragment pages in a ViewPager, finished downloads at index 0 and
 * unfinished ones at index 1. Tapping a tab label or swiping changes the page, and the scroll
 * offset slides a half-width line under the labels. Each newly selected page reloads its list from
 * the database. When the unfinished page reports a completed download, onDownloadFinished reloads
 * the finished page so the video shows up there.
 */
package com.tellelor.omq.polyv.download;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.adapter.FixedFragmentPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;

/**
 * The offline downloads on two pages, "downloaded" and "downloading", chosen by their tabs or by
 * swiping; a line under the tabs follows the page.
 */
public class PolyvDownloadActivity extends BaseActivity {
    @BindView(R.id.vp_download)
    ViewPager vp_download;
    @BindView(R.id.tv_downloaded)
    TextView tv_downloaded;
    @BindView(R.id.tv_downloading)
    TextView tv_downloading;
    @BindView(R.id.v_tabline)
    View v_tabline;

    /**
     * Kept so page selection and onDownloadFinished can ask one particular page to reload.
     */
    private PolyvDownloadFragment mDownloadedPage;
    private PolyvDownloadFragment mDownloadingPage;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_polyv_download;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each tab label takes half the screen width, so the underline is that wide and moves one
        // tabWidth per page.
        final int tabWidth = getResources().getDisplayMetrics().widthPixels / 2;
        v_tabline.getLayoutParams().width = tabWidth;
        v_tabline.requestLayout();

        mDownloadedPage = PolyvDownloadFragment.newInstance(true);
        mDownloadingPage = PolyvDownloadFragment.newInstance(false);
        FixedFragmentPagerAdapter adapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(mDownloadedPage, mDownloadingPage);
        vp_download.setAdapter(adapter);
        vp_download.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position plus the fraction scrolled gives a continuous offset: on a
                // 1080-pixel-wide screen tabWidth is 540, and halfway from page 0 to page 1
                // (position 0, offset 0.5) the line sits at 270 pixels.
                v_tabline.setTranslationX((position + positionOffset) * tabWidth);
            }

            @Override
            public void onPageSelected(int position) {
                // Recolors the labels, then reloads the selected page's list so it shows records
                // that changed while it was off screen.
                selectTab(position);
                (position == 0 ? mDownloadedPage : mDownloadingPage).updateViews(true);
            }
        });
        tv_downloaded.setOnClickListener(v -> vp_download.setCurrentItem(0));
        tv_downloading.setOnClickListener(v -> vp_download.setCurrentItem(1));
        // Colors the first page's label before any swipe or tap has happened.
        selectTab(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /** A download of the "downloading" page finished: the "downloaded" page shows it. */
    void onDownloadFinished() {
        // Called by the unfinished page after a download succeeds; the finished page reloads from
        // the database so the new record appears there.
        mDownloadedPage.updateViews(true);
    }

    private void selectTab(int position) {
        int selected = ContextCompat.getColor(this, R.color.colorBlack);
        // Unselected labels use a fixed opaque gray, and the selected one uses colorBlack.
        int normal = 0xFF999999;
        tv_downloaded.setTextColor(position == 0 ? selected : normal);
        tv_downloading.setTextColor(position == 1 ? selected : normal);
    }

    @OnClick(R.id.iv_finish)
    void onClick() {
        finish();
    }
}
