/*
 * Replaces the typeface of text views with one of two fonts from the app's assets and keeps bold
 * text bold. SetTypeFaceAllTextView walks a view tree recursively and sends each TextView,
 * including subclasses such as Button and EditText, to setTypeface.
 */
package com.valrorel.areeya.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fonts {
    Context context;

    public Fonts(Context context) {
        this.context = context;
    }

    private Typeface getNormalFont() {
        // Each call loads the font from assets again, once for every text view styled.
        return Typeface.createFromAsset(context.getAssets(), "Fonts/db_helvethaica_x_55.ttf");
    }

    private Typeface getBoldFont() {
        return Typeface.createFromAsset(context.getAssets(), "Fonts/DB_Helvethaica_X_Med v3.2.ttf");
    }

    public void SetTypeFaceAllTextView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                SetTypeFaceAllTextView((ViewGroup) child);
            } else if (child instanceof TextView) {
                setTypeface((TextView) child);
            }
        }
    }


    public void setTypeface(TextView t) {
        Typeface current = t.getTypeface();
        // A view with no typeface or a non-bold one gets the normal font.
        t.setTypeface(current != null && current.isBold() ? getBoldFont() : getNormalFont());
    }
}
