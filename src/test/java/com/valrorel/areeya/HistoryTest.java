/*
 * Drives the history screen reached from MainActivity's history tile under Robolectric, against
 * the test service, signed in before each test. history() builds MainActivity fresh and presses
 * the tile, replacing main. Every list helper and next() then act on that latest screen. row()
 * measures and lays a list out so its view holders exist before reading them. next() waits for the
 * activity main started and builds it from that intent. The tests cover paging and the type
 * spinner, an order's items, rescheduling, cancelling, editing, passing and rating items,
 * read-only complaint and suggestion rows, reused row views, and failed loads.
 */
package com.valrorel.areeya;

import static com.valrorel.areeya.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.*;
import com.valrorel.areeya.activity.*;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import webservice.WebService;

/** The member's history (home tile → RepairHistoryListFragment) on the replacement web service, as seed member 1. */
public class HistoryTest extends ServiceTest {

    /**
     * Source of prefs, strings and permission grants for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reassigned on each history() call, so a second call in one test leaves the first screen
     * behind.
     */
    private MainActivity main;

    /** Member 1 signed in. */
    @Before
    public void signIn() throws Exception {
        signInMember();
    }

    /** MainActivity as the home tile path builds it, with the history tile pressed. */
    private void history() {
        // The isUser extra mirrors the tile path's launch. Idling after the click lets the history
        // content appear before lists are looked up.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("isUser", true)).setup().get();
        main.findViewById(llRepairHistory).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rows(int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    private View row(int list, int pos) {
        RecyclerView rv = main.findViewById(list);
        // Lays the list out on a 1080 by 1920 area so holders get bound.
        // findViewHolderForAdapterPosition returns null for a position outside that layout, and
        // itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T next(Class<T> type) {
        // The array cell lets the lambda hand the intent out. waitFor polls started(main) until it
        // yields one, and the class is checked before the intent is built into a set-up activity.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(main)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The dialog shown last, once one (not a progress dialog) is showing. */
    private static Dialog shown() {
        Dialog[] d = new Dialog[1];
        // Progress dialogs are skipped, so callers get the dialog they mean to read or press
        // rather than a loading one on top.
        waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != null && d[0].isShowing() && !(d[0] instanceof ProgressDialog));
        return d[0];
    }

    private static String shownText(int id) {
        return text(shown().getWindow().getDecorView(), id).trim();
    }

    /** Presses OK on the dialog shown last. */
    private static void confirm() {
        // The shown dialog may be a framework or a support AlertDialog, which share no button
        // getter, so each is cast on its own. Idling runs what the click posts.
        Dialog d = shown();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a type (Robolectric's setSelection(int) would report it twice: itself, then the layout). */
    private void select(int position) {
        ((Spinner) main.findViewById(spinner)).setSelection(position, false);
        // Idling lets the spinner's selection callback and any load it starts get going.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down (TOP) or up (BOTTOM), as the swipe layout reports it. */
    private void pull(SwipyRefreshLayoutDirection direction) throws Exception {
        // The private mListener field is read by reflection and onRefresh is called with the
        // direction, so the field name must match the library's.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(main.findViewById(swipe_layout))).onRefresh(direction);
    }

    /** Opens the history's repair row at pos: RepairItemsFragment lists its order's items. */
    private void items(int pos, int count) {
        // Waits for the five first-page rows before tapping, so pos must be below five, then for
        // count item rows.
        history();
        waitFor(() -> rows(recyclerView) == 5);
        row(recyclerView, pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> rows(rvRepairItems) == count);
    }

    private RepairItemsDetailHistoryActivity detail(int item) {
        row(rvRepairItems, item).performClick();
        return next(RepairItemsDetailHistoryActivity.class);
    }

    private JsonObject order(int id) {
        // OrderId is matched as a string, hence the empty-string concatenation.
        return service.find("orders", "OrderId", "" + id);
    }

    private JsonObject item(int orderId, int index) {
        // index is the position in the order's RepairList.
        return order(orderId).getAsJsonArray("RepairList").get(index).getAsJsonObject();
    }

    @Test
    public void listsEachTypePageByPageAndAGuestIsAskedToLogIn() throws Exception {
        history();
        // Page one holds five rows, and a bottom pull adds two more, seven in all. The last, at
        // index 6, is order 107.
        waitFor(() -> rows(recyclerView) == 5);
        View first = row(recyclerView, 0);
        assertEquals("#R250708-101 ดำเนินการซ่อม", text(first, tvNumber) + " " + text(first, tvStatus));
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows(recyclerView) == 7);
        assertEquals("#R250115-107", text(row(recyclerView, 6), tvNumber));
        main.findViewById(imgRight).performClick(); // the refresh and a type change start again at page 1
        waitFor(() -> rows(recyclerView) == 5);
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows(recyclerView) == 7);
        // Type 1 shows two rows; switching back to type 0 restarts at page one, and a top pull
        // after paging also drops to five.
        select(1);
        waitFor(() -> rows(recyclerView) == 2);
        select(0);
        waitFor(() -> rows(recyclerView) == 5);
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        waitFor(() -> rows(recyclerView) == 7);
        pull(SwipyRefreshLayoutDirection.TOP);
        waitFor(() -> rows(recyclerView) == 5);

        // Types 1 and 2 have two rows and one row. The refresh below reloads type 1 rather than
        // resetting to repairs.
        select(1);
        waitFor(() -> rows(recyclerView) == 2);
        assertEquals("Parking blocked", text(row(recyclerView, 0), tvSuggestionDetail));
        main.findViewById(imgRight).performClick(); // the refresh button keeps the spinner's type
        waitFor(() -> rows(recyclerView) == 2);
        assertEquals("Noise at night", text(row(recyclerView, 1), tvSuggestionDetail));
        select(2);
        waitFor(() -> rows(recyclerView) == 1);
        assertEquals("More benches", text(row(recyclerView, 0), tvSuggestionDetail));

        // Signed out, the same tile shows the log-in prompt and hides the list, and log-in leads
        // to ChooseProjectActivity.
        SharedPrefs.getInstance(app).setLogin(false);
        history();
        assertEquals(View.VISIBLE, main.findViewById(llUserNotLogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(rlRepairList).getVisibility());
        main.findViewById(tvLogin).performClick();
        next(ChooseProjectActivity.class);
    }

    @Test
    public void aRepairRowListsItsItemsWithTheirStatuses() {
        // Order row 0 has two items. Item 0 shows its status as the status_5 text.
        items(0, 2);
        View first = row(rvRepairItems, 0);
        assertEquals("Leaking tap Bathroom tap leaks " + app.getString(R.string.status_5),
                text(first, tvRepairHeader) + " " + text(first, tvRepairDetail) + " " + text(first, tvStatus));
        assertEquals("Power socket", text(row(rvRepairItems, 1), tvRepairHeader));
    }

    @Test
    public void reschedulesAnEditableOrder() {
        items(0, 2);
        // Extending asks first. The calendar shows two events three days ahead, and the test then
        // picks two days ahead in the afternoon and confirms twice. Order 101 stores that day in
        // ISO form with the expected time text.
        main.findViewById(tvExtendTime).performClick();
        confirm();
        CalendarActivity calendar = next(CalendarActivity.class);
        CompactCalendarView days = calendar.findViewById(compatCalendarView);
        waitFor(() -> days.getEvents(day(3)).size() == 2);
        calendar.onDayClick(day(2));
        calendar.findViewById(llAfternoon).performClick();
        confirm();
        confirm();
        JsonObject order = order(101);
        assertEquals(LocalDate.now().plusDays(2) + " ช่วงบ่าย", order.get("RepairDate").getAsString() + " " + order.get("RepairTime").getAsString());
    }

    @Test
    public void cancelsAnItemThenEditsAnotherWithAPhoto() throws Exception {
        items(0, 2);
        main.onBackPressed(); // the items left and opened again: the cancel reloads them once, not also for those left
        waitFor(() -> rows(recyclerView) == 5);
        row(recyclerView, 0).performClick();
        waitFor(() -> rows(rvRepairItems) == 2);
        // Takes the service's registered handler for the item load by reflection and wraps it, so
        // calls are counted but answered as before.
        Field calls = WebService.class.getDeclaredField("calls");
        calls.setAccessible(true);
        WebService.Call load = ((Map<String, WebService.Call>) calls.get(service)).get("History/getHistoryById");
        AtomicInteger loads = new AtomicInteger();
        service.on("History/getHistoryById", r -> { loads.incrementAndGet(); return load.answer(r); });
        // Cancelling item 1 and confirming reloads the items, with item 1 now at status 0.
        detail(1).findViewById(tvCancel).performClick();
        confirm();
        waitFor(() -> rows(rvRepairItems) == 2 && text(row(rvRepairItems, 1), tvStatus).equals(app.getString(R.string.status_0)));
        // The sleep and idle give any extra reload time to land, so the count of exactly one is
        // meaningful.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loads.get());
        // The cancelled item is at 0 while the order stays at 5.
        assertEquals(0, item(101, 1).get("RepaieStatus").getAsInt());
        assertEquals(5, order(101).get("RepaieStatus").getAsInt());

        // The camera and storage grants let shoot add a photo. After the edit, item 0 has two
        // images, its earlier one plus the new one.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairItemsDetailHistoryActivity detail = detail(0);
        ((EditText) detail.findViewById(edtRepairItemDetail)).setText("Leaks under the basin");
        shoot(detail, 6);
        detail.findViewById(tvConfirmToClose).performClick();
        confirm();
        waitFor(() -> rows(rvRepairItems) == 2 && text(row(rvRepairItems, 0), tvRepairDetail).equals("Leaks under the basin"));
        assertEquals("Leaks under the basin", item(101, 0).get("Detail").getAsString());
        assertEquals(2, item(101, 0).getAsJsonArray("ImageList").size());
    }

    /** Rates the team in the rating dialog: with no stars first (refused, the dialog stays), then with stars. */
    private void rate(Activity detail, float stars) {
        // Confirming with no stars raises a support AlertDialog with the rating rule, and the
        // rating dialog stays open. Only the second confirm, with stars set, reaches the final OK
        // that finishes the detail screen.
        Dialog rating = shown();
        rating.findViewById(tvConfirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("Please rate the team from 1 to 5 stars", shownText(android.R.id.message));
        shown().dismiss();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(rateBar)).setRating(stars);
        rating.findViewById(tvConfirm).performClick();
        confirm();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void passesAnItemAndRatesTheTeam() {
        // Order row 2's only item, once passed, sits at status 8 until rated, then 1. A first
        // rating of 4 gives team 1 a 4.0.
        items(2, 1);
        RepairItemsDetailHistoryActivity detail = detail(0);
        detail.findViewById(tvConfirmToClose).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(rateBar) != null);
        assertEquals(8, item(103, 0).get("RepaieStatus").getAsInt());
        assertEquals("North repair team", shownText(tvTeamName));
        rate(detail, 4);
        assertEquals(1, item(103, 0).get("RepaieStatus").getAsInt());
        assertEquals("4.0", service.find("teams", "TeamId", "1").get("RateRepair").toString());

        // Rating this team 2 after the earlier 4 gives 3.0, the mean of the two, and moves order
        // 104 to status 1.
        items(3, 1);
        RepairItemsDetailHistoryActivity waiting = detail(0); // status 8: the rating opens at once
        assertEquals("4.0", shownText(tvRateName));
        rate(waiting, 2);
        assertEquals(1, order(104).get("RepaieStatus").getAsInt());
        assertEquals("3.0", service.find("teams", "TeamId", "1").get("RateRepair").toString());
    }

    /** As member 2, who has no repair rows: the complaint and suggestion rows are the list's first. */
    @Test
    public void complaintAndSuggestionRowsOpenReadOnly() {
        // Member 2 is set straight in prefs after sign-in.
        SharedPrefs.getInstance(app).setMemberId(2);
        history();
        // Each entry holds the spinner type, the screen, the header and detail ids, and the
        // expected texts.
        Object[][] types = {{1, ComplainActivity.class, edtComplainHeader, edtComplainDetail, "Lift out of order", "Lift B stops between floors"},
                {2, SuggestionActivity.class, edtSuggestionHeader, edtSuggestionDetail, "Bike racks", "Racks by the lobby"}};
        for (Object[] t : types) {
            select((int) t[0]);
            // Each type's single row is awaited by its text, then opened. The screen must be
            // filled from the service, with the header read-only (no key listener), add-image
            // hidden, and one image listed.
            waitFor(() -> rows(recyclerView) == 1 && text(row(recyclerView, 0), tvSuggestionDetail).equals(t[4]));
            row(recyclerView, 0).performClick();
            Activity screen = next((Class<? extends Activity>) t[1]);
            EditText header = screen.findViewById((int) t[2]);
            waitFor(() -> t[4].equals(header.getText().toString()));
            assertEquals(t[5], ((EditText) screen.findViewById((int) t[3])).getText().toString());
            assertNull(header.getKeyListener());
            assertEquals(View.GONE, screen.findViewById(ivAddImage).getVisibility());
            assertEquals(1, ((RecyclerView) screen.findViewById(rvRepairItemImages)).getAdapter().getItemCount());
        }
    }

    /** Rows reused across the types (suggestion, repair, suggestion, complaint, repair) show their own labels, and an item's row its own photo. */
    @Test
    public void reusedRowsShowTheirOwnLabelsAndPhoto() {
        history();
        waitFor(() -> rows(recyclerView) == 5);
        String[] labels = {app.getString(R.string.repair_date) + " " + app.getString(R.string.repair_location),
                app.getString(R.string.txt_convenient_date) + " " + app.getString(R.string.txt_place)};
        // Each step is a type and its row count. Switching back and forth makes the adapter rebind
        // views, and labels has entries only for types 0 and 1, which is why type 2 skips before
        // indexing it.
        for (int[] step : new int[][]{{2, 1}, {0, 5}, {2, 1}, {1, 2}, {0, 5}}) {
            select(step[0]);
            waitFor(() -> rows(recyclerView) == step[1]);
            for (int i = 0; i < step[1]; i++) {
                View r = row(recyclerView, i);
                if (step[0] == 2) continue; // a suggestion has no location row
                assertEquals(View.VISIBLE, r.findViewById(layoutLocation).getVisibility());
                assertEquals(labels[step[0]], text(r, tvDateOfNoti) + " " + text(r, tvPlace));
            }
        }
        items(0, 2); // the first item has a photo, the second none
        // Position 0's view, rebound for item 1 which has no photo, must show the placeholder
        // resource rather than the first item's photo.
        ImageView photo = reused(main.findViewById(rvRepairItems), 0, 1).findViewById(ivRepairPhoto);
        assertEquals(R.drawable.img_iph_square, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEditLeavesOutPhotosWithNoFileAndShowsErrorStatuses() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        items(0, 2);
        RepairItemsDetailHistoryActivity detail = detail(0);
        // a gallery pick whose provider gives no row
        shadowOf(detail).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // With Pictures made unusable, the add-image tap starts nothing. The returned link is
        // deleted in finally so the shot below can write its file.
        Path link = noPictures();
        try {
            detail.findViewById(ivAddImage).performClick();
            assertNull(started(detail));
        } finally {
            Files.delete(link);
        }
        shoot(detail, 6);
        // The image upload down gives the generic error, and the item post down gives the
        // try-again text. Neither adds to the stored image list.
        for (String path : new String[]{"Repair/RepairImage", "Repair/Repair"}) {
            down(path);
            detail.findViewById(tvConfirmToClose).performClick();
            assertEquals(app.getString(path.endsWith("Image") ? R.string.txtError : R.string.txtError_tryAgain), shownText(android.R.id.message));
            shown().dismiss();
        }
        assertEquals(1, item(101, 0).getAsJsonArray("ImageList").size());
    }

    @Test
    public void aRefreshThatFailsLeavesNoStaleRowsAndTheItemsSayIt() {
        history();
        waitFor(() -> rows(recyclerView) == 5);
        // The list view is kept, since its holders can be checked after the refresh.
        RecyclerView history = (RecyclerView) row(recyclerView, 0).getParent();
        offline(true);
        main.findViewById(imgRight).performClick();
        // Offline, the refresh ends once the loading dialog closes, and no holder may remain at
        // position 0.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(history.findViewHolderForAdapterPosition(0)); // no stale row left to tap
        offline(false);
        main.findViewById(imgRight).performClick();
        waitFor(() -> rows(recyclerView) == 5);
        row(recyclerView, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> rows(rvRepairItems) == 2);

        RecyclerView items = (RecyclerView) row(rvRepairItems, 0).getParent();
        // The items list behaves the same: an offline refresh shows the generic error and leaves
        // no row behind.
        offline(true);
        main.findViewById(imgRight).performClick();
        assertEquals(app.getString(R.string.txtError), shownText(android.R.id.message));
        assertNull(items.findViewHolderForAdapterPosition(0));
    }
}
