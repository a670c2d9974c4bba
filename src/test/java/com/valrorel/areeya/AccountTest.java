/*
 * Each test starts MainActivity under Robolectric, drives it by clicking its views, and then
 * checks both the screen and the rows held by the inherited service (members, playerIds, pins).
 * Signed-in tests go through signIn, which scans member 1's card and types a passcode on the pad,
 * and then through main, which sets the language to English and idles the main looper before any
 * view is read. Helpers such as waitFor, shown, started and visible come from ServiceTest.
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.EnterPassCodeActivity;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.dialog.MarkerDialog;
import com.valrorel.areeya.fragment.ContactUsFragment;
import com.valrorel.areeya.fragment.HomeFragment;
import com.valrorel.areeya.fragment.SeemapFragment;
import com.valrorel.areeya.fragment.UserInformationFragment;
import com.valrorel.areeya.fragment.UserSettingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The resident's account tab, its passcode and profile dialogs, settings, and the two maps. */
public class AccountTest extends ServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPrefs prefs() {
        return SharedPrefs.getInstance(app);
    }

    /** Scans member 1's card and types the passcode on the pad; gives what that starts (null if refused). */
    private static Intent signIn(String passcode) {
        EnterPassCodeActivity enter = scanInto("CARD-0001", EnterPassCodeActivity.class);
        type(enter, passcode);
        // The condition accepts either outcome, so a refused passcode ends the wait just as an
        // accepted one does.
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null || visible(enter, R.id.tvWrongPassword));
        return started(enter);
    }

    private MainActivity main(Intent intent) {
        // Set before the activity is built so that its text is English, which string checks such
        // as "See the map" depend on.
        prefs().setLanguage(SharedPrefs.ENG);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs posted work, such as fragment transactions after commit, before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private MainActivity guest() {
        return main(new Intent(app, MainActivity.class).putExtra("isUser", true));
    }

    /** Member 1 signed in, on the account tab. */
    private MainActivity account() {
        MainActivity a = main(signIn("123456"));
        a.findViewById(R.id.rbAccount).performClick();
        assertTrue(shown(a) instanceof UserInformationFragment);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the activity version, this one trims, so padding around a dialog's text does not
     * affect the comparison.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString().trim();
    }

    private JsonObject member() {
        return service.find("members", "MemberId", "1");
    }

    private JsonObject device() {
        // The row is keyed by the player id the app stored, so it exists only after the app has
        // registered; tests wait for it to be non-null first.
        return service.find("playerIds", "PlayerIds", prefs().getPlayerId());
    }

    private static GoogleMap map(Fragment f) {
        // map[0] is set only if the callback runs during getMapAsync. The array lets the lambda
        // write a value that a local variable could not take.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /** Fills the passcode dialog, confirms, and tells which fields show an error ("1" each). */
    private static String tryPasscodes(Dialog d, String... values) {
        // Errors are cleared before each try, so the result shows only this confirm. The digits
        // follow the order old, new, confirm.
        int[] ids = {R.id.edtOldPass, R.id.edtNewPass, R.id.edtConfirmPass};
        for (int i = 0; i < 3; i++) {
            EditText field = d.findViewById(ids[i]);
            field.setText(values[i]);
            field.setError(null);
        }
        d.findViewById(R.id.tvConfirm).performClick();
        String errors = "";
        for (int id : ids) errors += ((EditText) d.findViewById(id)).getError() == null ? "0" : "1";
        return errors;
    }

    @Test
    public void accountTabShowsTheProfileAndAGuestTheLoginPrompt() {
        MainActivity a = account();
        assertTrue(visible(a, R.id.llUserLogin) && visible(a, R.id.tvSignOut) && !visible(a, R.id.llUserNotLogin));
        int[] ids = {R.id.tvUserCardId, R.id.tvUserFullName, R.id.tvUserProject, R.id.tvUserHomeNumber,
                R.id.tvUserPhone, R.id.tvUserIdNumber, R.id.tvUserDuration};
        String[] shownValues = {"CARD-0001", "Somchai Dee", "Areeya Garden", "101", "0812345678", "1100100100011",
                "01/01/2026 - 31/12/2027"};
        for (int i = 0; i < ids.length; i++) assertEquals(shownValues[i], text(a, ids[i]));

        // Clearing SharedPrefs drops the sign-in, so the next screen is a guest's.
        prefs().clearSharedPref();
        MainActivity g = guest();
        g.findViewById(R.id.rbAccount).performClick();
        shown(g);
        assertTrue(visible(g, R.id.llUserNotLogin) && !visible(g, R.id.llUserLogin) && !visible(g, R.id.tvSignOut));
        g.findViewById(R.id.tvLogin).performClick();
        assertEquals(ChooseProjectActivity.class.getName(), started(g).getComponent().getClassName());
        // Login leaves the main screen: ChooseProjectActivity starts and this activity finishes.
        assertTrue(g.isFinishing());
    }

    @Test
    public void changingThePasscodeChecksTheFieldsAndTheOldPasscode() {
        MainActivity a = account();
        a.findViewById(R.id.tvSetupNewPassWord).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // An empty old passcode flags only the old field, and its error text is the hint.
        assertEquals("100", tryPasscodes(d, "", "654321", "654321"));
        assertEquals(a.getString(R.string.register_txt_hint), ((EditText) d.findViewById(R.id.edtOldPass)).getError().toString());
        // A four-digit old passcode is refused like an empty one.
        assertEquals("100", tryPasscodes(d, "1234", "654321", "654321"));
        assertEquals("010", tryPasscodes(d, "123456", "", "654321"));
        // A short new passcode flags the new field alone.
        assertEquals("010", tryPasscodes(d, "123456", "6543", "654321"));
        assertEquals("001", tryPasscodes(d, "123456", "654321", "6543"));
        // A confirmation that differs from the new passcode flags both the new and the confirm
        // fields: "011".
        assertEquals("011", tryPasscodes(d, "123456", "654321", "654320"));

        // This one passes the local checks, but the server refuses the wrong old passcode, so the
        // stored passcode stays 123456.
        assertEquals("000", tryPasscodes(d, "111111", "654321", "654321"));
        // ProgressDialog is itself an android.app.AlertDialog, so waiting for the support
        // AlertDialog skips past the progress dialog to the error message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("The old passcode is wrong", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertEquals("123456", member().get("Passcode").getAsString());

        // With the right old passcode, the success alert takes the place of the progress dialog
        // and the stored passcode becomes 654321.
        tryPasscodes(d, "123456", "654321", "654321");
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.success), text(done, android.R.id.message));
        assertEquals("654321", member().get("Passcode").getAsString());
        // Confirming the alert also closes the passcode dialog.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d.isShowing());
        // After the change, sign-in accepts only the new passcode, and the old one starts nothing.
        assertEquals(MainActivity.class.getName(), signIn("654321").getComponent().getClassName());
        assertNull(signIn("123456"));
    }

    @Test
    public void editingNameAndPhoneStoresThemAndTheTabShowsThem() {
        MainActivity a = account();
        a.findViewById(R.id.imgEditFullName).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        // One dialog serves both edits: for the name it hides the phone row, and for the phone it
        // hides the name row.
        assertEquals(View.GONE, name.findViewById(R.id.llPhone).getVisibility());
        ((EditText) name.findViewById(R.id.edtName)).setText("");
        // An empty first name is refused with the hint as its error, and the dialog stays open.
        name.findViewById(R.id.tvConfirm).performClick();
        assertEquals(a.getString(R.string.register_txt_hint), ((EditText) name.findViewById(R.id.edtName)).getError().toString());
        ((EditText) name.findViewById(R.id.edtName)).setText("Somsak");
        ((EditText) name.findViewById(R.id.edtLastName)).setText("Deemak");
        name.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !name.isShowing());
        assertEquals("Somsak Deemak", text(a, R.id.tvUserFullName));

        a.findViewById(R.id.imgPhone).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, phone.findViewById(R.id.llName).getVisibility());
        ((EditText) phone.findViewById(R.id.edtPhone)).setText("");
        phone.findViewById(R.id.tvConfirm).performClick();
        assertEquals(a.getString(R.string.register_txt_hint_tel_number), ((EditText) phone.findViewById(R.id.edtPhone)).getError().toString());
        ((EditText) phone.findViewById(R.id.edtPhone)).setText("0899990000");
        phone.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !phone.isShowing());
        assertEquals("0899990000", text(a, R.id.tvUserPhone));
        // Editing the phone leaves the new name in place.
        assertEquals("Somsak Deemak", text(a, R.id.tvUserFullName));
        JsonObject m = member();
        // Gson's toString of a string element keeps the quotes, hence the quoted expected text.
        assertEquals("\"Somsak\" \"Deemak\" \"0899990000\"", m.get("MemberFirstName") + " " + m.get("MemberLastName") + " " + m.get("MemberPhone"));
    }

    @Test
    public void signingOutClearsTheSignInAndTurnsTheDeviceOff() {
        MainActivity a = account();
        waitFor(() -> device() != null);
        // Read once; the final wait polls this same object until isAvtive drops to 0.
        JsonObject d = device();
        assertEquals(1, d.get("isAvtive").getAsInt());
        a.findViewById(R.id.tvSignOut).performClick();
        assertEquals(ChooseProjectActivity.class.getName(), started(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(prefs().isLogin());
        assertEquals("", prefs().getProfile());
        assertEquals(0, prefs().getMemberId());
        waitFor(() -> d.get("isAvtive").getAsInt() == 0);
        // The row keeps MemberId 1 after sign-out; only its active flag changes.
        assertEquals(1, d.get("MemberId").getAsInt());
    }

    @Test
    public void settingsSwitchNotificationsOpenPagesShowTheVersionAndChangeLanguage() {
        MainActivity a = account();
        a.findViewById(R.id.imgRight).performClick();
        assertTrue(shown(a) instanceof UserSettingFragment);
        assertEquals("1.0", text(a, R.id.tvVersionNumber));
        waitFor(() -> device() != null);
        JsonObject d = device();
        Switch noti = a.findViewById(R.id.switch_noti);
        // Notifications start on. Each tap sends the new state, seen in the row as isAvtive 0 and
        // then 1.
        assertTrue(noti.isChecked());
        noti.performClick();
        waitFor(() -> d.get("isAvtive").getAsInt() == 0);
        noti.performClick();
        waitFor(() -> d.get("isAvtive").getAsInt() == 1);

        // Each row opens a page whose arguments carry its link under "link", and Back returns to
        // settings.
        int[] rows = {R.id.llWebsite, R.id.llIssue, R.id.llTempsCondition, R.id.llAboutMe, R.id.llContact};
        String[] links = {"https://www.property.example", "http://testflight.devstudio.example/?page_id=683",
                "https://www.property.example", "https://www.property.example/company-profile.php",
                "https://www.property.example/contact-us.php"};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(links[i], shown(a).getArguments().getString("link"));
            a.onBackPressed();
            assertTrue(shown(a) instanceof UserSettingFragment);
        }

        // Thai, back to English, and Thai again: each restarted main screen is in the chosen language.
        String[] homes = {"หน้าแรก", "Home", "หน้าแรก"};
        MainActivity screen = a;
        for (int i = 0; i < homes.length; i++) {
            screen.findViewById(R.id.llChangeLanguage).performClick();
            ListView languages = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Item i % 2 picks Thai (0) or English (1), so the three rounds go Thai, English,
            // Thai.
            languages.performItemClick(languages.getAdapter().getView(i % 2, null, languages), i % 2, 0);
            assertEquals(i % 2 == 0 ? SharedPrefs.THAI : SharedPrefs.ENG, prefs().getLanguage());
            // Choosing a language finishes the screen and starts a new one with isUser true, and
            // the test builds that next screen from the started intent.
            assertTrue(screen.isFinishing());
            Intent again = started(screen);
            assertTrue(again.getBooleanExtra("isUser", false));
            screen = Robolectric.buildActivity(MainActivity.class, again).setup().get();
            assertEquals(homes[i], text(screen, R.id.rbHome));
            // Goes back to settings on the new screen so the next round can open the language
            // dialog again.
            screen.findViewById(R.id.rbAccount).performClick();
            shown(screen);
            screen.findViewById(R.id.imgRight).performClick();
            assertTrue(shown(screen) instanceof UserSettingFragment);
        }
    }

    @Test
    public void contactRowOpensTheMapWithItsMarker() {
        MainActivity a = guest();
        a.findViewById(R.id.linearLayoutContactUs).performClick();
        Fragment contact = shown(a);
        assertTrue(contact instanceof ContactUsFragment);
        GoogleMap map = map(contact);
        // There is exactly one marker, at these coordinates, and the camera target is that marker.
        assertEquals(1, map.getMarkers().size());
        assertEquals(new LatLng(13.7920798, 100.6102429), map.getMarkers().get(0).getPosition());
        assertEquals(map.getMarkers().get(0).getPosition(), map.getCameraTarget());
        a.onBackPressed();
        assertTrue(shown(a) instanceof HomeFragment);
    }

    @Test
    public void seeMapShowsAPinPerProjectAndAPinOpensItsDialogAndDirections() throws Exception {
        MainActivity a = guest();
        waitFor(() -> "See the map".equals(text(a, R.id.tvSeemap)));
        a.findViewById(R.id.rlSeemap).performClick();
        Fragment seeMap = shown(a);
        assertTrue(seeMap instanceof SeemapFragment);
        GoogleMap map = map(seeMap);
        // Markers appear only once getPinMap answers, so the count is awaited. Marker i matches
        // pin i of the service's pins table, in order.
        waitFor(() -> map.getMarkers().size() == 3);
        for (int i = 0; i < 3; i++) {
            JsonObject pin = service.table("pins").get(i).getAsJsonObject();
            assertEquals(new LatLng(pin.get("Latitude").getAsDouble(), pin.get("Longitude").getAsDouble()), map.getMarkers().get(i).getPosition());
        }

        Marker lake = map.getMarkers().get(2);
        // Without the location permission the tap only requests it, so no MarkerDialog opens.
        map.getOnMarkerClickListener().onMarkerClick(lake);
        assertFalse(ShadowDialog.getLatestDialog() instanceof MarkerDialog);
        // After the permission is granted and the GPS provider has a last location, the second tap
        // opens the dialog with 13.75, 100.5 as the device position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.75);
        here.setLongitude(100.5);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        map.getOnMarkerClickListener().onMarkerClick(lake);
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin instanceof MarkerDialog);
        assertEquals("Areeya Lake", text(pin, R.id.tvProject));
        // Glide's request is kept as the view's tag, and its private model field, read by
        // reflection, holds what Glide was asked to load.
        Object request = pin.findViewById(R.id.imgCover).getTag(); // Glide's request for the image
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(service.image("pin_lake.png"), model.get(request));
        pin.findViewById(R.id.tvRequestTraffic).performClick();
        Intent go = started(a);
        assertEquals(Intent.ACTION_VIEW, go.getAction());
        // saddr carries the position set above, 13.75,100.5, and daddr the lake pin's destination.
        assertEquals("http://maps.google.com/maps?saddr=13.75,100.5&daddr=13.6679,100.6421", go.getDataString());
    }
}
