/*
 * Draws numStars five-pointed stars, each first in grey and then in the theme colour clipped to
 * its rated share, so a rating of 2.5 fills two and a half stars. Drawing and touch share starSize
 * and gapFor, so a tap maps back to the star it hit. A touch turns its x position into a rating
 * rounded up to the step and stores it through setRating, which clamps to 0..numStars and redraws
 * only on a change.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellelor.omq.R;

/**
 * A row of stars showing a rating, partly filled stars included. Unless it is an indicator, the
 * user sets the rating by tapping or dragging across the stars.
 *
 * Reads RatingBar's own XML attributes: android:numStars (default 5), android:rating,
 * android:stepSize (default 0.5) and android:isIndicator (default false).
 */
public class SimpleRatingBar extends View {
    /** Must stay in ascending id order for obtainStyledAttributes. */
    private static final int[] ATTRS = {android.R.attr.numStars, android.R.attr.rating,
            android.R.attr.stepSize, android.R.attr.isIndicator};
    /**
     * Star edge used only to ask for a size in onMeasure; drawing scales to whatever size is
     * granted.
     */
    private static final int DEFAULT_STAR_DP = 16;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private int mNumStars;
    private float mRating;
    private float mStepSize;
    private boolean mIsIndicator;
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path reused for every star; buildStar resets and refills it before each draw.
     */
    private final Path mStarPath = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // At least one star, so clamp has a positive range and the width divisor in starSize stays
        // positive.
        mNumStars = Math.max(1, a.getInt(0, 5));
        mStepSize = a.getFloat(2, 0.5f);
        // ratingAt divides by the step, so zero or a negative step falls back to 0.5.
        if (mStepSize <= 0) {
            mStepSize = 0.5f;
        }
        mIsIndicator = a.getBoolean(3, false);
        // Read after mNumStars is set, since clamp uses it: rating 7 with 5 stars becomes 5.
        mRating = clamp(a.getFloat(1, 0));
        a.recycle();
        mEmptyPaint.setColor(EMPTY_COLOR);
        mFilledPaint.setColor(ContextCompat.getColor(context, R.color.colorAppButtonTheme));
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        float clamped = clamp(rating);
        if (clamped != mRating) {
            mRating = clamped;
            invalidate();
        }
    }

    private float clamp(float rating) {
        return Math.max(0, Math.min(mNumStars, rating));
    }

    /** The gap between stars is a quarter of a star. */
    private float gapFor(float starSize) {
        return starSize / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float star = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_STAR_DP,
                getResources().getDisplayMetrics());
        // With 5 stars at a density of 2: star 32px, gap 8px, width 5*32 + 4*8 = 192px plus
        // padding, height 32px plus padding.
        int width = (int) Math.ceil(mNumStars * star + (mNumStars - 1) * gapFor(star))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(star) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Star edge: the content height, narrowed if the stars would not fit the width. */
    private float starSize() {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // width = n * s + (n - 1) * s / 4
        float byWidth = contentWidth / (mNumStars + (mNumStars - 1) / 4f);
        // Zero when padding leaves no room; onDraw then draws nothing and ratingAt keeps the
        // current rating.
        return Math.max(0, Math.min(contentHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float gap = gapFor(size);
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < mNumStars; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // Share of star i to fill: rating 2.5 gives 1 for stars 0 and 1, 0.5 for star 2 and 0
            // beyond.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFilledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star inscribed in the size x size square at (left, top). */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting straight up; even points are the tips on the
            // outer radius, odd ones the inner corners at 0.4 of it.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An indicator or disabled bar keeps View's default touch handling and never changes the
        // rating.
        if (mIsIndicator || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding scroll view from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setRating(ratingAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                setRating(ratingAt(event.getX()));
                // Lets click listeners and accessibility see the finished gesture.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the rating set by its last move.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The rating under x, rounded up to the step: with a step of 0.5, the left half of the third
     * star gives 2.5 and its right half 3.
     */
    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0) {
            return mRating;
        }
        float gap = gapFor(size);
        float offset = x - getPaddingLeft();
        // At or left of the first star's edge the rating is 0.
        if (offset <= 0) {
            return 0;
        }
        int index = (int) (offset / (size + gap));
        // A point in the gap after a star counts as that star full. With 32px stars and 8px gaps,
        // offset 75 gives index 1, within 1 and raw 2. Offset 85 gives index 2, within 5/32 and
        // raw about 2.16, rounded up to 2.5.
        float within = Math.min(1, (offset - index * (size + gap)) / size);
        float raw = index + within;
        // The clamp catches points past the last star, whose index would exceed numStars.
        return clamp((float) Math.ceil(raw / mStepSize) * mStepSize);
    }
}
