package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Plain stand-in for SwipeRevealLayout (a swipe-to-reveal row that cannot be had here), not the
 * real library. Its first child lies underneath at the end side (give it layout_gravity="end"), the
 * second child is the row on top. Swiping the row towards the start reveals the first child; a
 * release past half its width leaves it open, otherwise it closes.
 */
public class SwipeRevealLayout extends FrameLayout {
    private final int touchSlop;
    private float downX, downY, startOffset;
    private boolean dragging;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(INVISIBLE);
    }

    /** Hides the underneath view again by moving the row back over it. */
    public void close(boolean animate) {
        moveTo(0, animate);
    }

    private void moveTo(float offset, boolean animate) {
        final View row = getChildAt(1);
        row.animate().cancel();
        if (offset != 0) {
            getChildAt(0).setVisibility(VISIBLE);
        }
        if (animate) {
            row.animate().translationX(offset).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    hideUnderWhenClosed();
                }
            });
        } else {
            row.setTranslationX(offset);
            hideUnderWhenClosed();
        }
    }

    private void hideUnderWhenClosed() {
        if (getChildAt(1).getTranslationX() == 0) {
            getChildAt(0).setVisibility(INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            default:
                dragging = false;
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkDrag(ev)) {
                    float max = getChildAt(0).getWidth();
                    float offset = Math.max(-max, Math.min(0, startOffset + ev.getX() - downX));
                    getChildAt(0).setVisibility(VISIBLE);
                    getChildAt(1).setTranslationX(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int max = getChildAt(0).getWidth();
                    moveTo(getChildAt(1).getTranslationX() < -max / 2f ? -max : 0, true);
                    dragging = false;
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = getChildAt(1).getTranslationX();
        dragging = false;
    }

    /** Starts the drag once the move is mostly horizontal and past the touch slop. */
    private boolean checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }
}
