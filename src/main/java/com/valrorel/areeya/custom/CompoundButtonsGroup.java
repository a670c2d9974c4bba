package com.valrorel.areeya.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout whose CompoundButtons (at any depth, so a button may share a wrapper with a
 * badge) are checked one at a time. The listener hears of a button only when it becomes checked.
 */
public class CompoundButtonsGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View checked);
    }

    private final List<CompoundButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;
    // True while the group itself changes buttons, so those changes are not reported.
    private boolean settling;

    private final CompoundButton.OnCheckedChangeListener watcher = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (settling) {
                return;
            }
            if (isChecked) {
                select(button);
            } else {
                // The checked tab cannot be unchecked by tapping it again.
                settling = true;
                button.setChecked(true);
                settling = false;
            }
        }
    };

    public CompoundButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CompoundButton) {
                buttons.add((CompoundButton) child);
                ((CompoundButton) child).setOnCheckedChangeListener(watcher);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * Checks the button with this view id or, when no button has it, the button at this position
     * in layout order (0 is the first). The button already checked stays as it is, unreported.
     */
    public void check(int id) {
        CompoundButton target = null;
        for (CompoundButton button : buttons) {
            if (button.getId() == id) {
                target = button;
            }
        }
        if (target == null && id >= 0 && id < buttons.size()) {
            target = buttons.get(id);
        }
        if (target != null && !target.isChecked()) {
            target.setChecked(true);
        }
    }

    private void select(CompoundButton checked) {
        settling = true;
        for (CompoundButton button : buttons) {
            if (button != checked) {
                button.setChecked(false);
            }
        }
        settling = false;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(checked);
        }
    }
}
