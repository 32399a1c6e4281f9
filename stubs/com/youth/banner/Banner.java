package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for Banner 1.4's Banner (com.youth.banner, not served): a ViewPager with one page
 * per image, each page made and filled by the given ImageLoaderInterface, a dot indicator
 * (BannerConfig.CIRCLE_INDICATOR, placed by setIndicatorGravity), the page's title under
 * BannerConfig.CIRCLE_INDICATOR_TITLE, autoplay (isAutoPlay, setDelayTime; paused while touched
 * or detached) and clicks reported by page position. Configure, then call start().
 */
public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private final LinearLayout mBottom;
    private final TextView mTitle;
    private final LinearLayout mDots;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ImageLoaderInterface<View> mImageLoader;
    private OnBannerListener mBannerListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private int mStyle = BannerConfig.CIRCLE_INDICATOR;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private long mDelayTime = 2000;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                int next = (mPager.getCurrentItem() + 1) % mPages.size();
                // After the last page the pager jumps back to page 0 with no scroll animation
                // (with 3 pages: 0, 1, 2, then 0), and a swipe stops at either end. Banner 1.4
                // itself keeps an extra page at each edge, so its loop scrolls on smoothly in both
                // directions.
                mPager.setCurrentItem(next, next != 0);
            }
            mHandler.postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setAdapter(new Pages());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
                if (mPageListener != null) {
                    mPageListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (mPageListener != null) {
                    mPageListener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPageListener != null) {
                    mPageListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mBottom = new LinearLayout(context);
        mBottom.setGravity(Gravity.CENTER_VERTICAL);
        mBottom.setPadding(10 * dp, 6 * dp, 10 * dp, 6 * dp);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine();
        mBottom.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDots = new LinearLayout(context);
        mBottom.addView(mDots);
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(BannerConfig.CENTER);
    }

    public Banner setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<>() : titles;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setImageLoader(ImageLoaderInterface<? extends View> imageLoader) {
        mImageLoader = (ImageLoaderInterface<View>) imageLoader;
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        mDots.setGravity(gravity == BannerConfig.LEFT ? Gravity.START
                : gravity == BannerConfig.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    /** The class needs a public no-argument constructor. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            mPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        mPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mBannerListener = listener;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
        return this;
    }

    /** Makes the pages from the images set so far and starts autoplay if it is on. */
    public Banner start() {
        mPages.clear();
        for (int i = 0; i < mImages.size(); i++) {
            // Each page is filled right after it is made: loaders may keep the views they made.
            View page = mImageLoader.createImageView(getContext());
            mImageLoader.displayImage(getContext(), mImages.get(i), page);
            final int position = i;
            page.setOnClickListener(v -> {
                if (mBannerListener != null) {
                    mBannerListener.OnBannerClick(position);
                }
            });
            mPages.add(page);
        }
        mPager.getAdapter().notifyDataSetChanged();
        mDots.removeAllViews();
        int dp = Math.round(getResources().getDisplayMetrics().density);
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            dot.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(7 * dp, 7 * dp);
            lp.setMargins(3 * dp, 0, 3 * dp, 0);
            mDots.addView(dot, lp);
        }
        mDots.setVisibility(mStyle == BannerConfig.NOT_INDICATOR || mPages.size() < 2 ? GONE : VISIBLE);
        mTitle.setVisibility(mStyle == BannerConfig.CIRCLE_INDICATOR_TITLE ? VISIBLE : GONE);
        mPager.setCurrentItem(0, false);
        showPosition(0);
        startAutoPlay();
        return this;
    }

    public void update(List<?> images) {
        setImages(images);
        start();
    }

    public void update(List<?> images, List<String> titles) {
        setBannerTitles(titles);
        update(images);
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        mPlaying = mAutoPlay;
        if (mAutoPlay) {
            mHandler.postDelayed(mNextPage, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mNextPage);
    }

    private void showPosition(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((GradientDrawable) mDots.getChildAt(i).getBackground())
                    .setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
        mTitle.setText(position < mTitles.size() ? mTitles.get(position) : null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mNextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mNextPage);
                mHandler.postDelayed(mNextPage, mDelayTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlaying) {
            mHandler.removeCallbacks(mNextPage);
            mHandler.postDelayed(mNextPage, mDelayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Pages are remade by start(), so none is kept across a change. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
