/*
 * Robolectric tests of the technician team's screens, run against the service field inherited from
 * ServiceTest. start() signs team 1 in through the app's own Retrofit client, stores the result in
 * SharedPrefs, builds MainActivity with the isTeam extra and fixes a last known GPS position of
 * 13.75, 100.5, which the tests then find on the status steps the service records. Tests reorder
 * or edit service rows, for example with newest(), drive the order list, order detail, item
 * update, inbox and profile screens, and then read back the JSON the service stored, such as
 * Steps, RepaieStatus and image URLs. Failures are produced with the inherited down() and
 * offline() switches and checked through the last dialog shown.
 */
package com.valrorel.areeya;

import static com.valrorel.areeya.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.*;
import com.orangegangsters.github.swipyrefreshlayout.library.*;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.fragment.*;
import com.valrorel.areeya.model.HistoryByIdObject;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.TechnicalSigninObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import webservice.WebService;

/** The technician's side on the replacement web service, signed in as seed team 1. */
public class OfficeTest extends ServiceTest {

    /**
     * Robolectric's application, used for permissions, SharedPrefs and the raw preference file.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();

    /** The permissions granted. */
    @Before
    public void setUp() throws Exception {
        // Granting location, camera and storage up front lets the screens act without asking; the
        // permission test denies them again itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Team 1 signed in as OfficialLoginActivity leaves it, then MainActivity as SplashScreenActivity opens it. */
    private MainActivity start() throws Exception {
        JsonParaObject login = new JsonParaObject();
        login.setUsername("tech01");
        login.setPassword("fix2026");
        // execute() makes the sign-in call synchronously on the test thread, so the team is known
        // before the activity is built.
        TechnicalSigninObject team = RetrofitBase.getBuilderValrorel().create(RetrofitService.class).postTechnicalSignin(login).execute().body();
        SharedPrefs prefs = SharedPrefs.getInstance(app);
        prefs.setTeamId(team.getTeamId());
        prefs.setTechnicalSignin(team);
        prefs.setTeamLogin(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isTeam", true)).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(13.75);
        here.setLongitude(100.5);
        // Every status step the tests send records this position, which is why the steps are
        // compared with "13.75 100.5".
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        // Lays the list out at 1080 by 6000 pixels so its rows are bound; an unbound position
        // gives a null view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private static int rows(Activity a, int id) {
        // Gives -1 while another screen lacks the list, so a wait on a row count keeps waiting
        // instead of throwing.
        return a.findViewById(id) == null ? -1 : list(a, id).getAdapter().getItemCount();
    }

    private static View row(Activity a, int id, int pos) {
        return list(a, id).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The views' texts joined by spaces (the view's own without ids). */
    private static String text(Object in, int... ids) {
        // An activity is searched from its decor view, so any view in its window can be found by
        // id.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        StringBuilder s = new StringBuilder(ids.length == 0 ? ((TextView) v).getText() : "");
        // A space is added only after non-empty text: texts "A" and "B" give "A B", "" and "B"
        // give "B", and three empty fields give "".
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
        return s.toString();
    }

    /** The service's order, moved to the end of its table so that it lists first. */
    private JsonObject newest(int orderId) {
        JsonObject o = service.find("orders", "OrderId", String.valueOf(orderId));
        // The list shows the table's last rows first; tests keep the returned object and read the
        // service's later changes from it.
        service.table("orders").remove(o);
        service.table("orders").add(o);
        return o;
    }

    /** Opens the first order of the list and waits for its items. */
    private static void openFirst(MainActivity a) {
        waitFor(() -> rows(a, recyclerView) > 0);
        row(a, recyclerView, 0).performClick();
        // Waits for both the detail screen and its item list, since the items arrive after the
        // fragment is shown.
        waitFor(() -> shown(a) instanceof DetailRepairOfficeFragment && rows(a, recyclerViewRepair) > 0);
    }

    /** The order's last step on the service: its status and position. */
    private static String lastStep(JsonObject order) {
        JsonArray steps = order.getAsJsonArray("Steps");
        JsonObject s = steps.get(steps.size() - 1).getAsJsonObject();
        // TypeStatus is written as a JSON number and the coordinates as strings, giving for
        // example "3 13.75 100.5".
        return s.get("TypeStatus") + " " + s.get("Latitude").getAsString() + " " + s.get("Longitude").getAsString();
    }

    @Test
    public void listsTheTeamsOrdersAndPullUpLoadsTheNextPage() throws Exception {
        List<JsonObject> team = new ArrayList<>();
        JsonArray orders = service.table("orders");
        // Walks the table from its end, which is the order the list shows, and keeps each order
        // that has any item for team 1.
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            for (JsonElement item : o.getAsJsonArray("RepairList")) {
                // The contains check keeps an order with two team-1 items from being added twice.
                if (item.getAsJsonObject().get("TeamId").getAsInt() == 1 && !team.contains(o)) team.add(o);
            }
        }
        // More than five team orders make a second page, and fewer than all orders shows that
        // other teams' orders are left out.
        assertTrue(team.size() > 5 && team.size() < orders.size());
        MainActivity a = start();
        assertTrue(shown(a) instanceof RepairOfficalListFragment);
        waitFor(() -> rows(a, recyclerView) == 5);
        SwipyRefreshLayout swipe = a.findViewById(swipe_layout);
        // The listener is private in SwipyRefreshLayout, so it is read by reflection and called
        // with BOTTOM just as a pull-up would call it.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        // The second page raises the list to at most ten rows; with seven team orders, for
        // example, all seven are expected.
        int all = Math.min(10, team.size());
        waitFor(() -> rows(a, recyclerView) == all);
        for (int i = 0; i < all; i++) {
            JsonObject o = team.get(i);
            assertEquals("#" + o.get("OrderNumber").getAsString() + " " + o.get("strDate").getAsString() + " " + o.get("strTime").getAsString()
                    + " " + o.get("Location").getAsString(), text(row(a, recyclerView, i), tvNumber, tvDate, tvTime, tvProject));
        }
    }

    @Test
    public void anOrderShowsItsDetailAndItsButtonStepsTheStatusWithTheLocation() throws Exception {
        JsonObject order = newest(507);
        MainActivity a = start();
        openFirst(a);
        assertEquals("24/09/2026 ช่วงเช้า 201 Areeya Park #R260924-507 Malee Ngam 0845678901",
                text(a, tvDate, tvTime, tvProject, tvNumber, tvUserName, tvUserTel));
        assertEquals(2, rows(a, recyclerViewRepair));
        assertEquals("Blocked drain Shower drain is blocked", text(row(a, recyclerViewRepair, 0), tvRepairHeader, tvRepairDetail));

        // Button labels for statuses 3, 4 and 5; null stands after the last, where the button is
        // hidden.
        String[] labels = {"ออกเดินทาง", "เช็คอิน", "ดำเนินการซ่อม", null};
        // Each pass clicks once to send status s. For s = 3 the button first shows labels[0], then
        // labels[1], and the newest step reads "3 13.75 100.5".
        for (int s = 3; s <= 5; s++) {
            assertEquals(labels[s - 3], text(a, tvUpdateStatus));
            a.findViewById(tvUpdateStatus).performClick();
            String next = labels[s - 2];
            waitFor(() -> next == null ? a.findViewById(tvUpdateStatus).getVisibility() == View.GONE : next.equals(text(a, tvUpdateStatus)));
            assertEquals(s + " 13.75 100.5", lastStep(order));
        }
        assertEquals(5, order.get("RepaieStatus").getAsInt());
        // The order and its second item both end at status 5.
        assertEquals(5, order.getAsJsonArray("RepairList").get(1).getAsJsonObject().get("RepaieStatus").getAsInt());
    }

    @Test
    public void aStaleStepIsRefusedWithTheServicesMessage() throws Exception {
        JsonObject order = newest(507);
        MainActivity a = start();
        openFirst(a);
        // The service's order moves to status 3 behind the screen's back, so the step the screen
        // sends no longer follows it.
        order.addProperty("RepaieStatus", 3);
        a.findViewById(tvUpdateStatus).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("This order is not ready for that step", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).trim());
        // The refused step leaves the status at 3 and creates no Steps array.
        assertEquals(3, order.get("RepaieStatus").getAsInt());
        assertTrue(!order.has("Steps"));
    }

    @Test
    public void anItemBeingRepairedIsClosedWithACommentAndAPhoto() throws Exception {
        JsonObject order = newest(506);
        JsonObject item = order.getAsJsonArray("RepairList").get(0).getAsJsonObject();
        MainActivity a = start();
        openFirst(a);
        row(a, recyclerViewRepair, 0).performClick();
        assertTrue(shown(a) instanceof OfficialRepairDetailFragment);
        assertEquals("Plumbing Leaking tap", text(a, tvCategory, tvSubCategory));
        a.findViewById(tvConfirmToClose).performClick();
        assertTrue(shown(a) instanceof OfficialUpdateRepairFragment);

        // The file returned here is later compared byte for byte with the upload.
        File photo = shoot(a, 6);
        ((EditText) a.findViewById(edtOfficialComment)).setText("Washer replaced");
        a.findViewById(tvConfirmUpdate).performClick();

        waitFor(() -> shown(a) instanceof OfficialRepairDetailFragment && a.findViewById(tvConfirmToClose).getVisibility() == View.GONE);
        // Closing sets the item to status 6 with the typed comment, and the order follows at 6
        // with a step at the fixed position.
        assertEquals("6 Washer replaced", item.get("RepaieStatus") + " " + item.get("TechnicalComment").getAsString());
        assertEquals("6 13.75 100.5", lastStep(order));
        assertEquals(6, order.get("RepaieStatus").getAsInt());
        JsonArray images = item.getAsJsonArray("TechnicalImag");
        assertEquals(1, images.size());
        // Downloads the single uploaded image from the URL the service stored; try-with-resources
        // closes the stream.
        try (InputStream upload = new URL(images.get(0).getAsJsonObject().get("UrlImage").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), upload.readAllBytes());
        }
    }

    @Test
    public void theTeamsInboxListsItsMessageAndOpensItsText() throws Exception {
        MainActivity a = start();
        JsonObject[] device = new JsonObject[1];
        // The assignment inside the condition keeps the row found, so it can be read once
        // registration is done.
        waitFor(() -> (device[0] = service.find("playerIds", "PlayerIds", SharedPrefs.getInstance(app).getPlayerId())) != null);
        // A team device registers with its team id and role 1, where a member's device uses role
        // 0.
        assertEquals("1 1", device[0].get("TeamId") + " " + device[0].get("Role"));
        MainActivity again = start(); // with the device registered, the count shows by the bell
        // isShown() also requires every ancestor to be visible, not just the badge itself.
        waitFor(() -> again.findViewById(tvNotiBadge).isShown());
        assertEquals("1", text(again, tvNotiBadge));
        a.findViewById(imgNoti).performClick();
        // Two rows: a date header first, then the team's single message.
        waitFor(() -> shown(a) instanceof InboxOfficeFragment && rows(a, recyclerView) == 2);
        assertEquals("2026-05-03", text(row(a, recyclerView, 0), tvTitle));
        assertEquals("New repair order", text(row(a, recyclerView, 1), tvTitle));

        row(a, recyclerView, 1).findViewById(llDetail).performClick();
        assertTrue(shown(a) instanceof WebVierwFragment);
        JsonObject message = service.find("inbox", "InboxId", "5");
        // The message's description is loaded into the web view as data, not fetched from a link.
        assertEquals(message.get("Description").getAsString(), shadowOf((WebView) a.findViewById(webView)).getLastLoadDataWithBaseURL().data);
        // isRead is absent until the message is opened, so its presence is checked first.
        waitFor(() -> message.has("isRead") && message.get("isRead").getAsBoolean());
    }

    @Test
    public void theTeamsProfileEditIsSavedOnTheService() throws Exception {
        MainActivity a = start();
        a.findViewById(imgRight).performClick();
        assertTrue(shown(a) instanceof OfficialSubSettingFragment);
        // The fields start from the team that start() stored at sign-in.
        assertEquals("North repair team 0891112222 north.team@example.com", text(a, edtTechnicalFullName, edtTechnicalTel, edtTechnicalEmail));
        ((EditText) a.findViewById(edtTechnicalFullName)).setText("North team B");
        ((EditText) a.findViewById(edtTechnicalTel)).setText("0899998888");
        ((EditText) a.findViewById(edtTechnicalEmail)).setText("b.team@example.com");
        a.findViewById(tvSaveOfficialInformation).performClick();
        JsonObject team = service.find("teams", "TeamId", "1");
        waitFor(() -> team.get("TeamName").getAsString().equals("North team B"));
        // The contact field is not on the screen and keeps its earlier value on the service.
        assertEquals("0899998888 b.team@example.com Khun Prasit", team.get("Phone").getAsString() + " "
                + team.get("Email").getAsString() + " " + team.get("Contact").getAsString());
        assertTrue(shown(a) instanceof RepairOfficalListFragment);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the reply is in
        a.findViewById(imgRight).performClick();
        assertTrue(shown(a) instanceof OfficialSubSettingFragment);
        // Reopening the profile shows the saved values, not the ones from sign-in.
        assertEquals("North team B 0899998888 b.team@example.com", text(a, edtTechnicalFullName, edtTechnicalTel, edtTechnicalEmail));
    }

    @Test
    public void aMembersBookedOrderReachesTheTeamServingItsProject() throws Exception {
        RetrofitService api = RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
        Gson gson = new Gson();
        // Gson parses these unquoted keys and values because fromJson(String) reads leniently. The
        // booking is made two days ahead.
        int orderId = api.postRepair(gson.fromJson("{MemberId: 1, Type: 2, SubType: 21, TypeRepair: Plumbing, Title: 'Leaking tap',"
                + " Location: '101 Areeya Garden', Description: Drips}", JsonParaObject.class)).execute().body().getOrderId();
        api.postTimeRepair(gson.fromJson("{MemberId: 1, OrderId: " + orderId + ", Language: 2, RepairDate: '"
                + java.time.LocalDate.now().plusDays(2) + "', RepairTime: 'ช่วงบ่าย'}", JsonParaObject.class)).execute();
        MainActivity a = start();
        openFirst(a);
        assertEquals("Leaking tap Drips", text(row(a, recyclerViewRepair, 0), tvRepairHeader, tvRepairDetail));
        a.findViewById(tvUpdateStatus).performClick();
        JsonObject order = service.find("orders", "OrderId", String.valueOf(orderId));
        // The first status click moves the new order to 3.
        waitFor(() -> order.get("RepaieStatus").getAsInt() == 3);
        HistoryByIdObject history = api.getHistoryById(orderId, 2, 1).execute().body();
        // The member's history now shows status 3 and the name of the team that took the order.
        assertEquals("3 North repair team", history.getRepaieStatus() + " " + history.getRepairList().get(0).getTeamName());
    }

    /** A reused item row shows no other item's photo; a list row that showed a complaint shows a repair's date label. */
    @Test
    public void reusedRowsShowTheirOwnPhotoAndDateLabel() throws Exception {
        newest(506); // its first item has a photo, its second none
        MainActivity a = start();
        openFirst(a);
        ImageView photo = reused(list(a, recyclerViewRepair), 0, 1).findViewById(ivRepairPhoto);
        // The reused row shows the placeholder, not the first item's photo.
        assertEquals(R.drawable.img_iph_square, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // The count sits in an array so the handler can change it. The first reply is a complaint
        // (TypeHistory 2) and the next a repair (TypeHistory 1), both titled Lift.
        int[] calls = {0}; // a complaint entry first, then on the refresh a repair entry
        service.on("TechnicalHistory/getTechnicalHistory", r -> {
            JsonObject o = WebService.reply(true, "");
            o.add("HistoryList", new JsonParser().parse("[{TypeHistory: " + (calls[0]++ == 0 ? 2 : 1) + ", Title: Lift}]"));
            return o;
        });
        MainActivity b = start();
        waitFor(() -> rows(b, recyclerView) == 1 && text(row(b, recyclerView, 0), tvSuggestionDetail).equals("Lift"));
        b.findViewById(imgLeft).performClick();
        // After the refresh, the same row holds a repair, so the complaint's detail is hidden and
        // the repair date label shows.
        waitFor(() -> calls[0] == 2 && rows(b, recyclerView) == 1 && row(b, recyclerView, 0).findViewById(tvSuggestionDetail).getVisibility() == View.GONE);
        assertEquals(b.getString(R.string.repair_date), text(row(b, recyclerView, 0), tvDateOfNoti));
    }

    /** Waits until the dialog shown last says the message. */
    private static void says(String message) {
        // Result messages come in a support-library AlertDialog, which keeps platform confirmation
        // dialogs from matching.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && message.equals(text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).trim()));
    }

    /** Opens the update screen of order 506's first item. */
    private static void update(MainActivity a) {
        openFirst(a);
        row(a, recyclerViewRepair, 0).performClick();
        assertTrue(shown(a) instanceof OfficialRepairDetailFragment);
        a.findViewById(tvConfirmToClose).performClick();
        assertTrue(shown(a) instanceof OfficialUpdateRepairFragment);
    }

    @Test
    public void theProfileOpensWithoutAStoredSignInAndAFailedSaveIsShown() throws Exception {
        MainActivity a = start();
        // Removing the stored team from the preference file leaves the profile with nothing to
        // fill, so all three fields read "" below.
        app.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().remove("technical").commit();
        a.findViewById(imgRight).performClick();
        assertTrue(shown(a) instanceof OfficialSubSettingFragment);
        assertEquals("", text(a, edtTechnicalFullName, edtTechnicalTel, edtTechnicalEmail));
        down("TechnicalTeam/UpdateProfileTeam");
        a.findViewById(tvSaveOfficialInformation).performClick();
        says(a.getString(R.string.txtError_tryAgain));
        ShadowDialog.getLatestDialog().dismiss();
        // After a failed save, dismissing the dialog shows the order list again.
        assertTrue(shown(a) instanceof RepairOfficalListFragment);
        a.findViewById(imgRight).performClick();
        assertTrue(shown(a) instanceof OfficialSubSettingFragment);
        // Going offline gives the same try-again message as a failing call.
        offline(true);
        a.findViewById(tvSaveOfficialInformation).performClick();
        says(a.getString(R.string.txtError_tryAgain));
    }

    /** Answers the permission request that the click made, as the system's dialog does. */
    private void answer(MainActivity a, int clicked, String[] permissions, int... results) {
        a.findViewById(clicked).performClick();
        // Robolectric records a permission request as a started intent whose extra lists the
        // permissions asked for.
        Intent asked = started(a);
        assertArrayEquals(permissions, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Only a granted last result grants the permissions on the shadow: granted then denied
        // grants nothing, while granted twice grants both.
        if (results[results.length - 1] == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(permissions);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void theUpdateScreenActsOnItsPermissionResults() throws Exception {
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All three permissions are denied, so each click below has to ask.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, both[0], both[1]);
        JsonObject order = newest(506);
        MainActivity a = start();
        update(a);
        answer(a, ivAddImage, both, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // With storage refused, no capture intent is started.
        assertNull(started(a)); // storage refused: no camera
        answer(a, ivAddImage, both, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(a).getAction());

        // Once location is granted, the update goes through and the item reaches status 6.
        answer(a, tvConfirmUpdate, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> order.get("RepaieStatus").getAsInt() == 6);
    }

    @Test
    public void updateErrorsAreShownAndTheScreenStaysUntilEveryPhotoIsIn() throws Exception {
        newest(506);
        MainActivity a = start();
        update(a);
        // The first photo's bytes pick out its upload in the handler below, which fails only that
        // one.
        byte[] first = Files.readAllBytes(shoot(a, 6).toPath());
        shoot(a, 7);
        AtomicInteger uploads = new AtomicInteger();
        service.on("TechnicalRepair/TechnicalRepairImage", r -> {
            uploads.incrementAndGet();
            if (Arrays.equals(first, r.file)) throw new WebService.Status(500, "down");
            return WebService.reply(true, "");
        });
        a.findViewById(tvConfirmUpdate).performClick();
        // One failed upload shows the general error text.
        says(a.getString(R.string.txtError));
        // The other photo is still uploaded.
        waitFor(() -> uploads.get() == 2);
        for (int i = 0; i < 25; i++) { // the other reply's turn on the main thread
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // With a photo missing, the update screen stays open.
        assertTrue(shown(a) instanceof OfficialUpdateRepairFragment);

        down("Repair/UpdateStatus");
        a.findViewById(tvConfirmUpdate).performClick();
        // A failing status update shows the try-again text and also keeps the screen.
        says(a.getString(R.string.txtError_tryAgain));
        assertTrue(shown(a) instanceof OfficialUpdateRepairFragment);
    }

    @Test
    public void aFailedReloadEmptiesTheListsAndInboxErrorsAreShown() throws Exception {
        MainActivity a = start();
        waitFor(() -> rows(a, recyclerView) == 5);
        // The reference taken before the reload is checked after it, so a row left behind would
        // show up.
        RecyclerView orders = list(a, recyclerView);
        offline(true);
        a.findViewById(imgLeft).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A failed reload empties the list instead of keeping the old rows.
        assertNull(orders.findViewHolderForAdapterPosition(0)); // no stale row left to tap
        offline(false);

        // The inbox is opened only after this device's player id is on the service.
        waitFor(() -> service.find("playerIds", "PlayerIds", SharedPrefs.getInstance(app).getPlayerId()) != null);
        a.findViewById(imgNoti).performClick();
        waitFor(() -> shown(a) instanceof InboxOfficeFragment && rows(a, recyclerView) == 2);
        down("Inbox/DeleteInbox");
        // Row 1 is the message; row 0 is its date header.
        row(a, recyclerView, 1).findViewById(llDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        says(a.getString(R.string.txtError_tryAgain));

        RecyclerView inbox = list(a, recyclerView);
        offline(true);
        // On the inbox screen the right-hand button reloads the inbox, and the offline reload
        // empties it.
        a.findViewById(imgRight).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(inbox.findViewHolderForAdapterPosition(1));
        offline(false);
        down("Inbox/getInbox");
        a.findViewById(imgRight).performClick();
        // A failing inbox call shows the try-again text.
        says(a.getString(R.string.txtError_tryAgain));
    }
}
