package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Plain stand-in for com.andrognito.pinlockview's PinLockView, not the real one: only what the
 * app's passcode screens call. A keypad built in code: rows of Buttons whose text is their digit
 * ("0".."9", so performClick on one enters it) and a delete Button with the text "DEL". It takes
 * digits up to PIN_LENGTH, reports each change, the full PIN and a cleared PIN to its listener and
 * keeps attached IndicatorDots in step.
 */
public class PinLockView extends LinearLayout {
    /** Passcodes are at least 5 characters (the change-passcode dialog checks that); the pad takes 6. */
    static final int PIN_LENGTH = 6;
    static final String DELETE = "DEL";

    private final StringBuilder pin = new StringBuilder();
    private PinLockListener listener;
    private IndicatorDots dots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (String key : keys) {
                row.addView(makeKey(context, key), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View makeKey(Context context, final String key) {
        if (key.isEmpty()) {
            return new View(context);
        }
        Button button = new Button(context);
        button.setText(key);
        button.setTextSize(24);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DELETE.equals(key)) {
                    deleteDigit();
                } else {
                    addDigit(key);
                }
            }
        });
        return button;
    }

    private void addDigit(String digit) {
        if (pin.length() >= PIN_LENGTH) {
            return;
        }
        pin.append(digit);
        updateDots();
        String current = pin.toString();
        if (listener != null) {
            listener.onPinChange(current.length(), current);
            // The listener may reset the pad from onPinChange; report completion only if still full.
            if (pin.length() == PIN_LENGTH) {
                listener.onComplete(current);
            }
        }
    }

    private void deleteDigit() {
        if (pin.length() == 0) {
            return;
        }
        pin.deleteCharAt(pin.length() - 1);
        updateDots();
        if (listener != null) {
            if (pin.length() == 0) {
                listener.onEmpty();
            } else {
                listener.onPinChange(pin.length(), pin.toString());
            }
        }
    }

    private void updateDots() {
        if (dots != null) {
            dots.updateDot(pin.length());
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        dots = indicatorDots;
        dots.setPinLength(PIN_LENGTH);
        updateDots();
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        listener = pinLockListener;
    }

    /** Clears the entered digits and the dots, and reports onEmpty. */
    public void resetPinLockView() {
        pin.setLength(0);
        updateDots();
        if (listener != null) {
            listener.onEmpty();
        }
    }
}
