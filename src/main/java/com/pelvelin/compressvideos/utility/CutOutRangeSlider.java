/*
 * A touch view that lets the user drag two thumbs to pick a range and reports that range in ticks
 * to a listener while dragging. Callers set tickCount and a range. placeThumbs turns these into
 * pixel positions once the view has a width. onTouchEvent moves one thumb and converts its pixel
 * position back into an index, and onDraw paints from xLeft and xRight alone. setXLeftThumb and
 * setXRightThumb move a thumb directly and update its index, but they never call the listener.
 */
package com.pelvelin.compressvideos.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two thumbs on a track, for a time range of tickCount ticks (ms). Both thumbs are thumbWidth wide.
 * The left thumb's x runs 0..(width - 2 * thumbWidth) and the right one's thumbWidth..(width -
 * thumbWidth), so a time t sits at t * track / tickCount (plus thumbWidth on the right), where
 * track is width - 2 * thumbWidth. Equal times put the thumbs side by side.
 */
public class CutOutRangeSlider extends View {
    public interface OnRangeChangeListener {
        void onRangeChange(CutOutRangeSlider slider, int leftIndex, int rightIndex);
    }

    /**
     * One Paint is reused for every rect; onDraw changes its colour before each draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 16dp in pixels, set once in the constructor.
     */
    private float thumbWidth;
    /**
     * Left edges of the two thumbs in pixels. The right thumb is drawn from xRight to xRight +
     * thumbWidth.
     */
    private float xLeft, xRight;
    /**
     * Held at 1 or more by setTickCount, so the divisions in placeThumbs never divide by zero.
     */
    private long tickCount = 1;
    // rightIndex -1 stands for the end of the range until one is set.
    private long leftIndex = 0, rightIndex = -1;
    /**
     * leftPressed is true until a touch picks the right thumb. dragging is set only between
     * ACTION_DOWN and ACTION_UP or ACTION_CANCEL, and a move without it is ignored.
     */
    private boolean leftPressed = true, dragging;
    /**
     * Distance from the finger to the grabbed thumb's left edge at touch-down, so the thumb keeps
     * that offset instead of jumping under the finger.
     */
    private float grab;
    private OnRangeChangeListener listener;

    public CutOutRangeSlider(Context context) {
        this(context, null);
    }

    public CutOutRangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 16 * getResources().getDisplayMetrics().density;
    }

    /**
     * A count of 0 or below becomes 1. The remembered indices are then placed again against the
     * new count.
     */
    public void setTickCount(long count) {
        tickCount = Math.max(1, count);
        placeThumbs();
    }

    /**
     * Indices are stored as given, with no range check; only the pixel positions are clamped. A
     * right value of -1 means the end of the range.
     */
    public void setRangeIndex(long left, long right) {
        leftIndex = left;
        rightIndex = right;
        placeThumbs();
    }

    public void resetThumb(long left, long right) {
        setRangeIndex(left, right);
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a fresh array on each call, so writing into it does not move the thumbs.
     */
    public float[] getXThumb() {
        return new float[]{xLeft, xRight};
    }

    public float getThumbWidth() {
        return thumbWidth;
    }

    public boolean isLeftThumpPressed() {
        return leftPressed;
    }

    /**
     * Worked example: width 232 and thumbWidth 16 give a track of 200; with tickCount 10000, x =
     * 50 gives index round(50 * 10000 / 200) = 2500.
     */
    public void setXLeftThumb(float x) {
        xLeft = clamp(x, 0, track());
        leftIndex = toIndex(xLeft);
        invalidate();
    }

    /**
     * The right thumb's x is offset by thumbWidth, so that offset is taken off before converting
     * to an index.
     */
    public void setXRightThumb(float x) {
        xRight = clamp(x, thumbWidth, getWidth() - thumbWidth);
        rightIndex = toIndex(xRight - thumbWidth);
        invalidate();
    }

    private float track() {
        // Is 0 when the view is narrower than two thumbs.
        return Math.max(0, getWidth() - 2 * thumbWidth);
    }

    private long toIndex(float x) {
        float track = track();
        // The maths is done in double so that large tick counts keep their precision, and the
        // result is rounded to the nearest tick. A zero track gives index 0.
        return track <= 0 ? 0 : Math.round((double) x * tickCount / track);
    }

    /**
     * If min is larger than max, the result is min.
     */
    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /** Puts both thumbs where the remembered range says; waits for a size before layout. */
    private void placeThumbs() {
        // Before the first layout the width is 0. onSizeChanged calls this again, so a range set
        // earlier is applied then.
        if (getWidth() == 0) return;
        float track = track();
        // Example: leftIndex 2500, rightIndex -1, tickCount 10000, track 200 and width 232 put
        // xLeft at 50 and xRight at 200 + 16 = 216, which is width - thumbWidth.
        long right = rightIndex < 0 ? tickCount : rightIndex;
        xLeft = clamp((float) ((double) leftIndex * track / tickCount), 0, track);
        xRight = clamp((float) ((double) right * track / tickCount) + thumbWidth, thumbWidth, getWidth() - thumbWidth);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a height of 40dp, which resolveSize lets an exact or at-most parent spec
        // override. The width comes from the parent spec.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeThumbs();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb whose centre is nearer is picked; ties go to the left one.
                leftPressed = Math.abs(x - (xLeft + thumbWidth / 2)) <= Math.abs(x - (xRight + thumbWidth / 2));
                // The offset is taken from the left edge of whichever thumb was picked.
                grab = x - (leftPressed ? xLeft : xRight);
                dragging = true;
                // Keeps a scrolling parent from taking over the drag part-way through.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what lets this view receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                if (leftPressed) {
                    // The left thumb's largest x is xRight - thumbWidth, which puts its right edge
                    // against the right thumb. toIndex then gives the same value as rightIndex, so
                    // the range can shrink to zero length but never cross.
                    xLeft = clamp(x - grab, 0, Math.min(track(), xRight - thumbWidth));
                    leftIndex = toIndex(xLeft);
                } else {
                    // The right thumb stops at xLeft + thumbWidth, the mirror of the left thumb's
                    // limit.
                    xRight = clamp(x - grab, Math.max(thumbWidth, xLeft + thumbWidth), getWidth() - thumbWidth);
                    rightIndex = toIndex(xRight - thumbWidth);
                }
                invalidate();
                if (listener != null) {
                    // The -1 "end" marker is reported as tickCount, so listeners always get a real
                    // tick index.
                    listener.onRangeChange(this, (int) leftIndex, (int) (rightIndex < 0 ? tickCount : rightIndex));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag; later moves are ignored until the next ACTION_DOWN.
                dragging = false;
                return true;
        }
        // Any other action gets the default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Draw order matters: first the thin centre track, then the selection between the two
        // thumbs' inner edges, then the thumbs on top.
        paint.setColor(0xFFBDBDBD);
        canvas.drawRect(0, h / 2 - 2, getWidth(), h / 2 + 2, paint);
        paint.setColor(0x663F51B5);
        canvas.drawRect(xLeft + thumbWidth, 0, xRight, h, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawRect(xLeft, 0, xLeft + thumbWidth, h, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawRect(xRight, 0, xRight + thumbWidth, h, paint);
    }
}
