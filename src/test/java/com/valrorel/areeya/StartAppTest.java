/*
 * Checks how the app starts and how the language is chosen, both on the web service the base class
 * provides. The launcher is found from the manifest through the package manager, not by naming a
 * class. On fresh preferences it must route to language selection. Choosing a language stores its
 * numeric code and opens the project screen in that locale.
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.SelectLanguageActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: the README's start command runs startsFromLauncher, which builds the manifest's
 * launcher on the replacement web service and follows it to the screen it routes to.
 */
public class StartAppTest extends ServiceTest {

    @Test
    public void startsFromLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER in this package; if there is none,
        // get(0) throws and the test fails.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> splash = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        System.out.println("web service: " + service.baseUrl());
        System.out.println("started: " + activity.getClass().getName());
        // Advances the paused main looper by 3 s, so the start the launcher delays actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = started(activity);
        assertNotNull(next);
        System.out.println("routed to: " + next.getComponent().getClassName());
        // With preferences just cleared, no language is stored yet, so the launcher routes to
        // language selection.
        assertEquals(SelectLanguageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void choosingLanguageStoresItsCodeAndOpensProjectsInIt() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        activity.findViewById(R.id.tvLanguageEnglish).performClick();
        // English is stored as code 2.
        assertEquals(2, SharedPrefs.getInstance(activity).getLanguage());
        Intent next = started(activity);
        assertEquals(ChooseProjectActivity.class.getName(), next.getComponent().getClassName());

        activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        activity.findViewById(R.id.tvLanguageThai).performClick();
        // Thai is stored as code 1.
        assertEquals(1, SharedPrefs.getInstance(activity).getLanguage());
        ChooseProjectActivity projects = Robolectric.buildActivity(ChooseProjectActivity.class, started(activity)).setup().get();
        assertNotNull(projects.findViewById(R.id.edtChooseHomeNumber));
        // The project screen's resources report Thai, so the stored choice changes the
        // configuration of the next screen, not just a preference.
        assertEquals("th", projects.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
