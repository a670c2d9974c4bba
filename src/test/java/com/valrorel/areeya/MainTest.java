/*
 * Robolectric tests of the resident side of MainActivity, run against the service field inherited
 * from ServiceTest. Each test seeds or edits rows in that service's tables, signs member 1 in
 * through SharedPrefs and builds the activity with the isUser extra. It then checks the tabs, home
 * tiles, project list, inbox, forced update and push-open handling. The helpers share one pattern:
 * act on a view by id, let the main looper run, then read the fragment shown or the activity
 * started. Sign-in is stored before start(), and tests that read the inbox badge register the
 * device first with device().
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.valrorel.areeya.activity.ComplainActivity;
import com.valrorel.areeya.activity.RepairRequestActivity;
import com.valrorel.areeya.activity.SuggestionActivity;
import com.valrorel.areeya.custom.GlideRequests;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.fragment.AreeyaProjectFragment;
import com.valrorel.areeya.fragment.ContactUsFragment;
import com.valrorel.areeya.fragment.HomeFragment;
import com.valrorel.areeya.fragment.InboxFragment;
import com.valrorel.areeya.fragment.RepairHistoryListFragment;
import com.valrorel.areeya.fragment.UserInformationFragment;
import com.valrorel.areeya.fragment.WebVierwFragment;
import com.valrorel.areeya.onesignal.ReceivedOpenedHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import webservice.WebService;

/** The main screen and the resident's tabs: home, projects, web pages, inbox and push. */
public class MainTest extends ServiceTest {

    /**
     * Robolectric's application, used to reach SharedPrefs and to read the activities started from
     * outside MainActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Member 1 signed in, as ChooseProjectActivity and EnterPassCodeActivity leave it. */
    private SharedPrefs signIn() {
        SharedPrefs prefs = signInMember();
        // English is stored so that the home titles and dialog texts can be compared with English
        // strings.
        prefs.setLanguage(SharedPrefs.ENG);
        return prefs;
    }

    /** This device, already registered to member 1 as player P1. */
    private void device() {
        // Links player P1 to member 1 with role 0 on the service.
        service.table("playerIds").add(new JsonParser().parse("{\"PlayerIds\": \"P1\", \"Role\": 0, \"MemberId\": 1}"));
        // Storing the same id on the device makes it count as already registered, so the badge can
        // be loaded without a new registration.
        SharedPrefs.getInstance(app).setPlayerId("P1");
    }

    private MainActivity start() {
        // setup() runs create, start and resume, and the isUser extra selects the resident
        // screens.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isUser", true)).setup().get();
        // Runs the work posted during setup, such as fragment transactions, before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Clicks the view and gives the screen then shown. */
    private static Fragment click(MainActivity a, int id) {
        // performClick() calls the view's own listener synchronously, and shown(a) then reads the
        // fragment it put in place.
        a.findViewById(id).performClick();
        return shown(a);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view's middle as a finger does: the innermost clickable view there takes it. */
    private static void tap(MainActivity a, int id) {
        View v = a.findViewById(id);
        // Scrolls any scrolling parent so the whole view is inside the window before its position
        // is read; otherwise the tap could land outside the visible area.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A DOWN then an UP at the same point make a click routed by hit testing from the decor
        // view, unlike performClick(). For example, a 200 by 100 view at window position (40, 300)
        // is tapped at (140, 350).
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
    }

    private static String link(MainActivity a) {
        // The "link" argument is the URL that the web view fragment was opened with.
        return shown(a).getArguments().getString("link");
    }

    private static String started(MainActivity a, int id) {
        a.findViewById(id).performClick();
        return started(a).getComponent().getClassName();
    }

    private static RecyclerView list(MainActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Lays the list out at 480 by 4000 pixels so its rows are bound;
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(MainActivity a, int position) {
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private JsonObject message(int id) {
        return service.find("inbox", "InboxId", String.valueOf(id));
    }

    private static String dialogText(Dialog d) {
        // Reads the standard message view of a dialog, trimmed, so that whitespace around the text
        // does not affect comparisons.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString().trim();
    }

    @Test
    public void showsHomeTabsAndBadgeAndLeavesOnSecondBack() {
        signIn();
        device();
        MainActivity a = start();
        // The seeded inbox leaves two unread messages for member 1, so once the count arrives the
        // badge shows and reads 2.
        waitFor(() -> a.findViewById(R.id.tvBadge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(a, R.id.tvBadge));
        assertTrue(shown(a) instanceof HomeFragment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlRadioGroup).getVisibility());

        // Each tab replaces the content fragment; the tabs are walked in turn and the walk ends
        // back on the home tab.
        assertTrue(click(a, R.id.rbInbox) instanceof InboxFragment);
        assertTrue(click(a, R.id.rbAccount) instanceof UserInformationFragment);
        assertTrue(click(a, R.id.rbProject) instanceof AreeyaProjectFragment);
        assertTrue(click(a, R.id.rbAreeyaAndYou) instanceof WebVierwFragment);
        assertEquals("https://www.homeowner-company.example/partner-and-you/", link(a));
        assertTrue(click(a, R.id.rbHome) instanceof HomeFragment);

        // The first back press only shows the toast.
        a.onBackPressed();
        assertEquals(a.getString(R.string.onBackPressed), ShadowToast.getTextOfLatestToast());
        // Advancing the clock by 1100 ms lets the exit window lapse, so the next press shows the
        // toast again and does not finish; the press right after it falls inside the new window
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());

        // With all three messages read on the service, a new activity loads a count of 0.
        for (int id = 1; id <= 3; id++) message(id).addProperty("isRead", true);
        // The player id is stored again so the second activity loads its badge as the registered
        // device P1.
        SharedPrefs.getInstance(app).setPlayerId("P1");
        MainActivity b = start();
        waitFor(() -> "0".equals(text(b, R.id.tvBadge)));
        // A count of 0 hides the badge instead of showing "0".
        assertEquals(View.GONE, b.findViewById(R.id.tvBadge).getVisibility());
    }

    @Test
    public void homeFillsTilesFromPagesAndTheTilesOpenTheirScreens() {
        signIn();
        MainActivity a = start();
        // The project tile's title arrives first; after it the other titles are compared.
        waitFor(() -> "Areeya Projects".equals(text(a, R.id.tvAreeyaProject)));
        int[] titles = {R.id.tvSeemap, R.id.tvAreeyaAndYou, R.id.tvNew, R.id.tvPromotion, R.id.tvContractUs};
        for (int i = 0; i < titles.length; i++) {
            // Rows 1 to 5 of homePages fill the five other titles, in the order of the titles
            // array.
            assertEquals(service.table("homePages").get(i + 1).getAsJsonObject().get("Title").getAsString(), text(a, titles[i]));
        }
        // Glide.with returns the app's GlideRequests subclass, which shows the app's own Glide
        // module is in use.
        assertTrue(Glide.with(a) instanceof GlideRequests);

        // The service row is changed after the first load, and the right-hand button reloads the
        // home, so the new title appearing shows the home reads fresh data.
        service.find("homePages", "setCol", "6").addProperty("Title", "Our Projects");
        a.findViewById(R.id.imgRight).performClick();
        waitFor(() -> "Our Projects".equals(text(a, R.id.tvAreeyaProject)));

        // These three tiles start activities, while repair history pushes a fragment, so the back
        // press after it returns to the home.
        assertEquals(RepairRequestActivity.class.getName(), started(a, R.id.llRepairRequest));
        assertEquals(ComplainActivity.class.getName(), started(a, R.id.llComplaints));
        assertEquals(SuggestionActivity.class.getName(), started(a, R.id.llSuggestion));
        assertTrue(click(a, R.id.llRepairHistory) instanceof RepairHistoryListFragment);
        a.onBackPressed();
        int[] tiles = {R.id.rlAreeyaAndU, R.id.imgNew, R.id.llPromotion, R.id.rlContractUs};
        String[] pages = {"and-you", "news", "promotions", "contact"};
        // Each tile opens the web view with its own page, and back returns to the home before the
        // next tile is clicked.
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(shown(a) instanceof HomeFragment);
            click(a, tiles[i]);
            assertEquals("https://www.areeya.example/" + pages[i], link(a));
            a.onBackPressed();
        }
        assertTrue(shown(a) instanceof HomeFragment);
        tap(a, R.id.tvNew); // the news title is not the contact tile's
        assertTrue(shown(a) instanceof HomeFragment);
        // Tapping the contact title reaches a different handler from the contact tile's
        // performClick() above: it opens ContactUsFragment and not a web page.
        tap(a, R.id.tvContractUs);
        assertTrue(shown(a) instanceof ContactUsFragment);
        a.onBackPressed();
        assertTrue(shown(a) instanceof HomeFragment);
        SliderLayout banner = a.findViewById(R.id.banner);
        // Stopping the auto-cycle and moving to slide 0 pins the banner, so the click lands on the
        // first ad and its link is known.
        banner.stopAutoCycle();
        banner.setCurrentPosition(0);
        banner.getCurrentSlider().getView().performClick();
        assertEquals("https://www.areeya.example/ads/garden", link(a));
        a.onBackPressed();
        assertTrue(shown(a) instanceof HomeFragment);

        assertTrue(click(a, R.id.llAreeyaProject) instanceof AreeyaProjectFragment);
        // Opening projects from the home tile also checks the projects tab, keeping the tab bar in
        // step with the screen.
        assertTrue(((CompoundButton) a.findViewById(R.id.rbProject)).isChecked());
    }

    @Test
    public void homeRegistersAndStoresThePushPlayerId() {
        SharedPrefs prefs = signIn();
        start();
        String[] id = new String[1];
        // The assertion right after this call relies on the callback having run by then.
        OneSignal.idsAvailable((playerId, registrationId) -> id[0] = playerId);
        assertEquals(id[0], prefs.getPlayerId());
        waitFor(() -> service.find("playerIds", "PlayerIds", id[0]) != null);
        JsonObject d = service.find("playerIds", "PlayerIds", id[0]);
        // The registered row carries member 1, role 0 and an active flag of 1.
        assertEquals("1 0 1", d.get("MemberId") + " " + d.get("Role") + " " + d.get("isAvtive"));
    }

    @Test
    public void projectsTabListsAtMostSixPagesAndARowOpensItsPage() {
        signIn();
        // A copy of the first page gives the service seven project pages.
        service.table("projectPages").add(service.table("projectPages").get(0));
        MainActivity a = start();
        a.findViewById(R.id.rbProject).performClick();
        waitFor(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Only six of the seven pages are listed, so the tab caps the list at six.
        assertEquals(6, list(a).getAdapter().getItemCount());
        assertEquals("Areeya Park", text(row(a, 1), R.id.tvTitle));
        row(a, 1).performClick();
        assertTrue(shown(a) instanceof WebVierwFragment);
        assertEquals("https://www.areeya.example/projects/park", link(a));
    }

    @Test
    public void inboxListsByDateOpensMarksReadAndDeletes() {
        signIn();
        MainActivity a = start();
        // The inbox is opened only after this device's player id is on the service.
        waitFor(() -> service.find("playerIds", "PlayerIds", SharedPrefs.getInstance(app).getPlayerId()) != null);
        a.findViewById(R.id.rbInbox).performClick();
        // Five rows: rows 0 and 3 are date headers, newest date first, and the other three rows
        // are messages under them.
        waitFor(() -> list(a).getAdapter().getItemCount() == 5);
        assertEquals("2026-05-02", text(row(a, 0), R.id.tvTitle));
        assertEquals("Parcel waiting", text(row(a, 2), R.id.tvTitle));
        assertEquals("2026-04-20", text(row(a, 3), R.id.tvTitle));

        row(a, 2).findViewById(R.id.llDetail).performClick();
        assertTrue(shown(a) instanceof WebVierwFragment);
        // Opening a message marks it read on the service.
        waitFor(() -> message(2).get("isRead").getAsBoolean());
        a.onBackPressed();
        // Coming back reloads the inbox with the same five rows.
        waitFor(() -> shown(a) instanceof InboxFragment && list(a).getAdapter().getItemCount() == 5);

        row(a, 2).findViewById(R.id.llDelete).performClick();
        // The confirmation is a platform AlertDialog, while the result comes in a support-library
        // AlertDialog, so the two can be told apart by their type.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.inbox_txtAskDelete), dialogText(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> message(2).has("isDeleted"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("The message was deleted", dialogText(ShadowDialog.getLatestDialog()));

        // Message 1 is marked deleted on the service in advance, so deleting it again fails and
        // the failure text is shown.
        message(1).addProperty("isDeleted", true);
        row(a, 1).findViewById(R.id.llDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> dialogText(ShadowDialog.getLatestDialog()).equals("The message could not be deleted"));
    }

    @Test
    public void forcedUpdateShowsTheMessageAndTheStoreLink() {
        signIn();
        // Raises the service's minimum version, so the app demands an update.
        service.db.getAsJsonObject("androidVersion").addProperty("minVersion", "1.0.1");
        MainActivity a = start();
        // ProgressDialog is an AlertDialog subclass shown while loading, so it is skipped until
        // the update dialog itself appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(service.db.getAsJsonObject("androidVersion").get("VersionMessage").getAsString(), dialogText(update));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = started(a);
        // The positive button opens the store page through an ACTION_VIEW intent and finishes the
        // activity.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.areeya.family", store.getDataString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void openingATypeOnePushOpensTheMessage() throws Exception {
        // Thai is stored before the restart, so after it the Thai home label shows that the stored
        // language wins over the device's.
        signIn().setLanguage(SharedPrefs.THAI);
        device();
        app.onCreate(); // the process starts again, on an English device
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        // Type "1" with ItemId "2" refers to inbox message 2.
        opened.notification.payload.additionalData = new JSONObject().put("Type", "1").put("ItemId", "2");
        new ReceivedOpenedHandler(app).notificationOpened(opened);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The handler starts MainActivity from the application context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The activity built from that intent opens message 2 in a web view while keeping the tab
        // bar visible.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Fragment page = shown(a);
        assertTrue(page instanceof WebVierwFragment);
        assertEquals(2, page.getArguments().getInt("weblink"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlRadioGroup).getVisibility());
        assertEquals("หน้าแรก", text(a, R.id.rbHome));
        waitFor(() -> message(2).get("isRead").getAsBoolean());

        SharedPrefs.getInstance(app).setLogin(false); // a signed-in team gets the team's path
        SharedPrefs.getInstance(app).setTeamLogin(true);
        new ReceivedOpenedHandler(app).notificationOpened(opened);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // With a team signed in, the intent carries isUser as false.
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("isUser", true));
    }

    /** A service that sends a seventh project page: its row shows, and its icon starts the six over. */
    @Test
    public void projectsTabShowsAPagePastTheSixth() {
        signIn();
        service.table("projectPages").add(service.table("projectPages").get(0));
        // This handler replaces the project call and returns every page row unfiltered, so the app
        // receives seven pages.
        service.on("Areeya/getProject", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("PageList", service.rows("projectPages", p -> true, "Title", "CoverImage", "UrlWebview"));
            return o;
        });
        MainActivity a = start();
        a.findViewById(R.id.rbProject).performClick();
        waitFor(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(7, list(a).getAdapter().getItemCount());
        ImageView icon = row(a, 6).findViewById(R.id.imgIcon);
        // The seventh row gets the first icon again, as the icons start over after six.
        assertEquals(R.drawable.img_iph_homeproject_icon_1, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serverErrorsOnTheHomeAnInboxDeleteAndThePushCrashNothing() throws Exception {
        signIn();
        device();
        // With the home page call failing, the test waits for the loading dialog to close before
        // recreating the activity.
        down("Areeya/getPage");
        org.robolectric.android.controller.ActivityController<MainActivity> home =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isUser", true)).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        home.recreate(); // turned before any home data arrived
        MainActivity a = home.get();
        // Recreated with no home data, the activity still shows the home fragment.
        assertTrue(shown(a) instanceof HomeFragment);

        a.findViewById(R.id.rbInbox).performClick();
        waitFor(() -> list(a).getAdapter().getItemCount() == 5);
        down("Inbox/DeleteInbox");
        row(a, 2).findViewById(R.id.llDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // A failed delete shows the generic try-again text instead of the service's message.
        assertEquals(a.getString(R.string.txtError_tryAgain), dialogText(ShadowDialog.getLatestDialog()));

        AtomicInteger asked = new AtomicInteger();
        // Counts the inbox requests that the push opening makes and fails each one with status
        // 500.
        service.on("Inbox/getInbox", r -> { asked.incrementAndGet(); throw new WebService.Status(500, "down"); });
        OSNotificationOpenResult opened = new OSNotificationOpenResult();
        opened.notification.payload.additionalData = new JSONObject().put("Type", "1").put("ItemId", "2");
        new ReceivedOpenedHandler(app).notificationOpened(opened);
        waitFor(() -> asked.get() == 1);
        // About half a second in all, so the failed reply can be handled on the main looper before
        // the check below.
        for (int i = 0; i < 25; i++) { // the reply's turn on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With the inbox unavailable, opening the push starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
