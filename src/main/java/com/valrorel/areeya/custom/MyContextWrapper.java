package com.valrorel.areeya.custom;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so its resources resolve in the given locale.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        Context wrapped = context.createConfigurationContext(config);
        // The resources made for this locale are cached and shared, and Functions.updateLanguage
        // may have switched them to another language since: set them back to this locale.
        wrapped.getResources().updateConfiguration(config, wrapped.getResources().getDisplayMetrics());
        return new MyContextWrapper(wrapped);
    }
}
