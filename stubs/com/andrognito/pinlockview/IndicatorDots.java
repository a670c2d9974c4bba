package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Plain stand-in for com.andrognito.pinlockview's IndicatorDots, not the real one. A row of one dot
 * per PIN digit; PinLockView.attachIndicatorDots sets the count and fills one dot per digit entered.
 * Each dot is a child View whose isSelected() tells whether it is filled.
 */
public class IndicatorDots extends LinearLayout {
    private static final int FILLED = Color.DKGRAY;
    private static final int EMPTY = Color.LTGRAY;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    void setPinLength(int pinLength) {
        removeAllViews();
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
        updateDot(0);
    }

    void updateDot(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            boolean filled = i < count;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(filled ? FILLED : EMPTY);
            dot.setBackground(shape);
            dot.setSelected(filled);
        }
    }
}
