/*
 * Drives ChooseProjectActivity under Robolectric against the service fixture that ServiceTest
 * provides, covering the ad slider, the zone and project spinners, the continue and skip buttons,
 * and the loading dialog after a failed project request. Each test starts from open(), which waits
 * for the zone spinner's adapter. Most then call pickZone before touching the room field, because
 * the project spinner and the tvProject label are only filled after a zone is chosen.
 * continueWithRoom returns the class name of the next started activity, so the routing test
 * compares screens by name.
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.EnterPassCodeActivity;
import com.valrorel.areeya.activity.RegisterActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import webservice.WebService;

/** The project screen's jobs on the replacement web service. */
public class ProjectTest extends ServiceTest {

    /**
     * Runs the activity through setup and returns it once the zone spinner has an adapter, so
     * callers can read counts or pick positions straight away.
     */
    private ChooseProjectActivity open() {
        ChooseProjectActivity activity = Robolectric.buildActivity(ChooseProjectActivity.class).setup().get();
        Spinner groups = activity.findViewById(R.id.spChooseGroup);
        waitFor(() -> groups.getAdapter() != null);
        return activity;
    }

    /** Picks a zone and waits for its projects. */
    private void pickZone(ChooseProjectActivity activity, int position, String firstProject) {
        Spinner groups = activity.findViewById(R.id.spChooseGroup);
        // Passing false selects without animation; the project request for the zone is what the
        // caller then waits on.
        groups.setSelection(position, false);
        TextView project = activity.findViewById(R.id.tvProject);
        // Matching the label to the zone's first project, for example position 2 giving "Areeya
        // Lake", shows that this zone's projects have loaded and not the previous zone's.
        waitFor(() -> firstProject.equals(project.getText().toString()));
    }

    /** Continues with a room number and waits for the screen that opens. */
    private String continueWithRoom(ChooseProjectActivity activity, String room) {
        ((EditText) activity.findViewById(R.id.edtChooseHomeNumber)).setText(room);
        activity.findViewById(R.id.tvContinue).performClick();
        // A one-slot array lets the lambda store the intent, since a local captured by a lambda
        // must be effectively final.
        Intent[] next = new Intent[1];
        // Each poll stores what started returns, and the wait ends on the first non-null intent.
        waitFor(() -> (next[0] = started(activity)) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void adSliderFillsFromHomeAds() {
        ChooseProjectActivity activity = open();
        SliderLayout slider = activity.findViewById(R.id.sliderLayout);
        waitFor(() -> slider.getCurrentSlider() != null);
        String url = slider.getCurrentSlider().getUrl();
        // The slider may be showing either ad, so both image URLs are accepted; url is the failure
        // message so a mismatch prints the actual value.
        assertTrue(url, url.equals(service.image("ad1.png")) || url.equals(service.image("ad2.png")));
    }

    @Test
    public void zonesFillAndPickingOneFillsItsProjects() {
        ChooseProjectActivity activity = open();
        Spinner groups = activity.findViewById(R.id.spChooseGroup);
        // Three zone entries, with "South zone" at position 2.
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("South zone", groups.getAdapter().getItem(2));
        pickZone(activity, 2, "Areeya Lake");
        Spinner projects = activity.findViewById(R.id.spChooseProject);
        // Zone 2 gives one project; going back to zone 1 must replace the list with its two
        // projects, "Areeya Park" second.
        assertEquals(1, projects.getAdapter().getCount());
        pickZone(activity, 1, "Areeya Garden");
        assertEquals(2, projects.getAdapter().getCount());
        assertEquals("Areeya Park", projects.getAdapter().getItem(1));
    }

    @Test
    public void continueRoutesByPasscodeAndStoresTheMember() {
        ChooseProjectActivity activity = open();
        pickZone(activity, 1, "Areeya Garden");
        // Room 102 in Areeya Garden leads to RegisterActivity, and the member it belongs to is
        // written to SharedPrefs.
        assertEquals(RegisterActivity.class.getName(), continueWithRoom(activity, "102"));
        SharedPrefs prefs = SharedPrefs.getInstance(activity);
        assertEquals(2, prefs.getMemberId());
        assertEquals("Areeya Garden", prefs.getLocation());
        assertEquals("102", prefs.getRoomNumber());
        // The profile is stored as raw JSON text, so the check looks for the serialized first-name
        // field.
        assertTrue(prefs.getProfile().contains("\"MemberFirstName\":\"Suda\""));

        // A second continue with room 101 opens the passcode screen and overwrites the stored
        // member id from 2 to 1.
        assertEquals(EnterPassCodeActivity.class.getName(), continueWithRoom(activity, "101"));
        assertEquals(1, prefs.getMemberId());
    }

    @Test
    public void continueRefusesUnknownAndEmptyRooms() {
        ChooseProjectActivity activity = open();
        pickZone(activity, 1, "Areeya Garden");
        ((EditText) activity.findViewById(R.id.edtChooseHomeNumber)).setText("999");
        activity.findViewById(R.id.tvContinue).performClick();
        // An unknown room gets an alert from the service reply and starts no activity.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No member is registered in room 999 of this project", message.getText().toString().trim());
        assertNull(started(activity));

        EditText room = activity.findViewById(R.id.edtChooseHomeNumber);
        // An empty room is refused on the field itself, without a dialog or a new screen, and the
        // error text is the register hint string.
        room.setText("");
        activity.findViewById(R.id.tvContinue).performClick();
        assertNull(started(activity));
        assertEquals(activity.getString(R.string.register_txt_hint), room.getError().toString());
    }

    @Test
    public void skipOpensMainAsGuest() {
        ChooseProjectActivity activity = open();
        // Login is set first so that the later assertFalse shows the skip button clears it.
        SharedPrefs.getInstance(activity).setLogin(true);
        activity.findViewById(R.id.tvSkip).performClick();
        Intent next = started(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isUser", false));
        assertFalse(SharedPrefs.getInstance(activity).isLogin());
        // Builds MainActivity from the same intent to check that it can be set up with the guest
        // extras.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void aZoneWhoseProjectsFailLeavesNoLoadingDialog() {
        ChooseProjectActivity activity = open();
        AtomicBoolean asked = new AtomicBoolean();
        // Replaces the handler for the project endpoint: it records the call, then throws a Status
        // with code 500.
        service.on("Areeya/getAreeyaProject", r -> {
            asked.set(true);
            throw new WebService.Status(500, "down");
        });
        ((Spinner) activity.findViewById(R.id.spChooseGroup)).setSelection(1, false);
        // Both conditions must hold: the request was made, and no shown dialog is still showing,
        // so a loading dialog left open would keep this wait from ending.
        waitFor(() -> asked.get() && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
