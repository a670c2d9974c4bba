/*
 * Runs the repair flow under Robolectric: the cart (RepairRequestActivity), category,
 * sub-category, item detail, calendar and receipt screens. Each test checks both the screens and
 * the rows the service fixture keeps in its "orders" table. signIn records how many orders exist
 * at the start, so order() and item() read the order the test made at index seeded. Some tests
 * build state through the RetrofitService client directly, with save and postRepairImage, and then
 * open the cart with that reply. Others add items from the cart's + button through leakingTap.
 * Each started intent becomes the next screen through build; dialogs are accepted with confirm or
 * read and closed with alert.
 */
package com.valrorel.areeya;

import static com.valrorel.areeya.R.id.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrorel.areeya.activity.*;
import com.valrorel.areeya.custom.SharedPrefs;
import com.valrorel.areeya.model.JsonParaObject;
import com.valrorel.areeya.model.RepairObject;
import com.valrorel.areeya.retrofit.RetrofitBase;
import com.valrorel.areeya.retrofit.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/** The repair screens on the replacement web service, signed in as seed member 1. */
public class RepairTest extends ServiceTest {

    /**
     * Application context used for intents, strings, SharedPrefs and permission grants.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Order count before the test runs, which is also the index of the first order the test
     * creates.
     */
    private int seeded;

    /** Member 1 signed in. */
    @Before
    public void signIn() throws Exception {
        // as EnterPassCodeActivity (and ChooseProjectActivity before it) leave them
        signInMember();
        // Read after signing in, so it counts what the table holds when the test body begins.
        seeded = service.table("orders").size();
    }

    /**
     * setup drives the activity through its lifecycle to the resumed state before it is returned.
     */
    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits for the started intent, for steps where the next screen opens only after an
     * asynchronous reply; started is called directly where opening is immediate.
     */
    private Intent next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(from)) != null);
        return next[0];
    }

    /** The list's row at pos, once laid out. */
    private static View row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView binds no view holders until it is measured and laid out; at a fixed
        // 1080x1920 only positions inside that height get a holder, and
        // findViewHolderForAdapterPosition gives null for the others.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(Activity a) {
        // Counts adapter items, not laid-out rows, so it works before any layout.
        return ((RecyclerView) a.findViewById(recyclerView)).getAdapter().getItemCount();
    }

    private static String text(Object in, int id) {
        // Searches the decor view when given an activity and the view itself otherwise, so it
        // reads fields from screens and from list rows.
        View v = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Presses OK on the dialog shown last. */
    private static void confirm() {
        // The screens use both the framework AlertDialog and the support v7 one, so the positive
        // button is looked up on whichever class the latest dialog is.
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
    }

    private static RetrofitService api() {
        // Creates a fresh client from RetrofitBase's builder on each call.
        return RetrofitBase.getBuilderValrorel().create(RetrofitService.class);
    }

    /** Repair/Repair as the detail screen sends it, for a leaking tap. */
    private RepairObject save(int orderId, int repairId, String detail) throws Exception {
        // Gson reads this text leniently, so unquoted names and single-word values pass; detail is
        // inserted without quotes, which is why callers pass words such as "Leaks". An OrderId of
        // 0 makes a new order and a RepairId of 0 a new item, while non-zero ids add to or update
        // an existing one; execute makes the call synchronously.
        return api().postRepair(new Gson().fromJson(String.format("{MemberId: 1, OrderId: %d, RepairId: %d, Type: 2, SubType: 21,"
                + " TypeRepair: Plumbing, Title: 'Leaking tap', Location: '101 Areeya Garden', Description: %s}",
                orderId, repairId, detail), JsonParaObject.class)).execute().body();
    }

    /** The cart as the detail screen opens it with the service's reply. */
    private RepairRequestActivity cart(RepairObject order) {
        // Passes the reply wrapped with Parcels plus its order id, the two extras the cart reads.
        return build(RepairRequestActivity.class, new Intent(app, RepairRequestActivity.class)
                .putExtra("repairObject", Parcels.wrap(order)).putExtra("orderId", order.getOrderId()));
    }

    /** The order this test made (after the seed's past orders). */
    private JsonObject order() {
        // Index seeded is the first order made after the seed; every test here adds its items to
        // that one order.
        return service.table("orders").get(seeded).getAsJsonObject();
    }

    private JsonObject item() {
        // First entry of the order's RepairList.
        return order().getAsJsonArray("RepairList").get(0).getAsJsonObject();
    }

    /** The cart's + → Plumbing → Leaking tap: gives the category, sub-category and detail screens. */
    private static Activity[] leakingTap(RepairRequestActivity cart) {
        // imgRight is the cart's + button; the category screen opens immediately, so started is
        // read without waiting.
        cart.findViewById(imgRight).performClick();
        CategoriesRepairActivity categories = build(CategoriesRepairActivity.class, started(cart));
        // The three categories come from the service, and row 1 is Plumbing, which
        // addsAnItemWithAPhotoAsANewOrder asserts.
        waitFor(() -> rows(categories) == 3);
        row(categories, recyclerView, 1).performClick();
        SubCategoriesRepairActivity subs = build(SubCategoriesRepairActivity.class, started(categories));
        // Sub-category row 0 is the leaking tap, which opens the detail screen.
        row(subs, recyclerView, 0).performClick();
        // All three screens are returned so callers can check that saving finishes them.
        return new Activity[]{categories, subs, build(RepairItemsDetailActivity.class, started(subs))};
    }

    @Test
    public void cartStartsEmptyAndAGuestIsSentToLogIn() {
        // An intent without a repairObject extra opens an empty cart.
        Intent tile = new Intent(app, RepairRequestActivity.class);
        RepairRequestActivity cart = build(RepairRequestActivity.class, tile);
        assertEquals(0, rows(cart));
        // An empty cart shows the error panel and hides the continue button.
        assertEquals(View.VISIBLE, cart.findViewById(llError).getVisibility());
        assertEquals(View.GONE, cart.findViewById(tvRepairRequestContinue).getVisibility());

        // With login cleared, the same intent shows the log-in prompt, and its button leads to
        // ChooseProjectActivity.
        SharedPrefs.getInstance(app).setLogin(false);
        cart = build(RepairRequestActivity.class, tile);
        assertEquals(View.VISIBLE, cart.findViewById(llUserNotLogin).getVisibility());
        assertEquals(View.GONE, cart.findViewById(llUserLogin).getVisibility());
        cart.findViewById(tvLogin).performClick();
        assertEquals(ChooseProjectActivity.class.getName(), started(cart).getComponent().getClassName());
    }

    @Test
    public void addsAnItemWithAPhotoAsANewOrder() throws Exception {
        // Camera and storage permissions are granted so the photo steps run without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairRequestActivity cart = build(RepairRequestActivity.class, new Intent(app, RepairRequestActivity.class));
        Activity[] adding = leakingTap(cart);
        RepairItemsDetailActivity detail = (RepairItemsDetailActivity) adding[2];
        assertEquals("Plumbing", text(detail, tvCategory));

        // Confirming with no description sets the hint as an error and adds no order, so the count
        // stays at seeded.
        detail.findViewById(tvConfirmToClose).performClick();
        EditText description = detail.findViewById(edtRepairItemDetail);
        assertEquals(detail.getString(R.string.register_txt_hint), description.getError().toString());
        assertEquals(seeded, service.table("orders").size());

        // Takes two photos and keeps the second file; closing row 0 drops the first, so only the
        // second is uploaded and its bytes must match kept.
        shoot(detail, 8);
        File kept = shoot(detail, 4);
        row(detail, rvRepairItemImages, 0).findViewById(ivClose).performClick();
        description.setText("Drips all night");
        detail.findViewById(tvConfirmToClose).performClick();
        // Saving is asynchronous, so the new cart's intent is waited for.
        RepairRequestActivity listed = build(RepairRequestActivity.class, next(detail));

        // The old cart and all three adding screens are finishing, leaving the new cart as the
        // only one.
        assertTrue(cart.isFinishing() && adding[0].isFinishing() && adding[1].isFinishing() && detail.isFinishing());
        // One joined string checks the order location, the sub-type 21 from the chosen detail, and
        // the description in a single assert.
        assertEquals("101 Areeya Garden 21 Drips all night", order().get("Location").getAsString() + " "
                + item().get("Subtype").getAsInt() + " " + item().get("Detail").getAsString());
        JsonArray images = item().getAsJsonArray("ImageList");
        assertEquals(1, images.size());
        // Downloads the uploaded image from the URL the service stored and compares it byte for
        // byte with the kept file.
        try (InputStream upload = new URL(images.get(0).getAsJsonObject().get("UrlImage").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(kept.toPath()), upload.readAllBytes());
        }
        assertEquals(1, rows(listed));
        View line = row(listed, recyclerView, 0);
        assertEquals("Leaking tap Drips all night", text(line, tvRepairHeader) + " " + text(line, tvRepairDetail));
    }

    @Test
    public void editsAnItemsTextAndRemovesAServerPhoto() throws Exception {
        // Makes an order with one item, uploads two images of sizes 3 and 5 to it, then saves
        // again to get a reply that lists both; keptId is the second image.
        RepairObject order = save(0, 0, "Leaks");
        int repairId = order.getRepairList().get(0).getRepairId();
        for (int size : new int[]{3, 5}) {
            File f = File.createTempFile("photo", ".png");
            Files.write(f.toPath(), png(size));
            api().postRepairImage(1, repairId, RetrofitBase.addMultipartBody("image", f)).execute();
        }
        order = save(order.getOrderId(), repairId, "Leaks");
        int keptId = order.getRepairList().get(0).getImageList().get(1).getImageId();
        RepairRequestActivity cart = cart(order);
        // Clicking the cart row opens the detail screen for that item.
        row(cart, recyclerView, 0).performClick();
        RepairItemsDetailActivity detail = build(RepairItemsDetailActivity.class, started(cart));
        // Closing image row 0 removes the first server image; saving must delete it on the
        // service.
        row(detail, rvRepairItemImages, 0).findViewById(ivClose).performClick();
        ((EditText) detail.findViewById(edtRepairItemDetail)).setText("Leaks under the sink");
        detail.findViewById(tvConfirmToClose).performClick();
        RepairRequestActivity listed = build(RepairRequestActivity.class, next(detail));

        assertTrue(cart.isFinishing());
        assertEquals("Leaks under the sink", item().get("Detail").getAsString());
        JsonArray images = item().getAsJsonArray("ImageList");
        assertEquals(1, images.size());
        // Only the second image, keptId, remains.
        assertEquals(keptId, images.get(0).getAsJsonObject().get("ImageId").getAsInt());
        assertEquals("Leaks under the sink", text(row(listed, recyclerView, 0), tvRepairDetail));
    }

    /**
     * Opens the item at pos, presses cancel, accepts the confirmation and waits for the detail
     * screen to close.
     */
    private void delete(RepairRequestActivity cart, int pos) {
        row(cart, recyclerView, pos).performClick();
        RepairItemsDetailActivity detail = build(RepairItemsDetailActivity.class, started(cart));
        detail.findViewById(tvCancel).performClick();
        confirm();
        waitFor(detail::isFinishing);
    }

    @Test
    public void deletesItemsThenTheWholeOrderOnLeaving() throws Exception {
        // Saves A, B and C into one order; since the item saved last lists first, the cart shows
        // C, B, A, and deleting position 1 twice removes B and then A, leaving C.
        int orderId = save(0, 0, "A").getOrderId();
        save(orderId, 0, "B");
        RepairRequestActivity cart = cart(save(orderId, 0, "C"));
        assertEquals(3, rows(cart));
        delete(cart, 1);
        delete(cart, 1);
        // The cart refreshes after each delete, so the row count is waited for.
        waitFor(() -> rows(cart) == 1);
        assertEquals("C", text(row(cart, recyclerView, 0), tvRepairDetail));
        assertEquals(1, order().getAsJsonArray("RepairList").size());
        assertEquals("C", item().get("Detail").getAsString());

        // Back on the cart only asks for confirmation; accepting deletes the whole order, bringing
        // the table back to the seed count.
        cart.onBackPressed();
        assertFalse(cart.isFinishing());
        confirm();
        waitFor(cart::isFinishing);
        assertEquals(seeded, service.table("orders").size());
    }

    @Test
    public void onlyTheCartOnScreenActsOnADelete() throws Exception {
        // The first cart holds A; adding B through leakingTap opens a second cart and finishes the
        // first, so deletes must change only the second cart.
        RepairRequestActivity first = cart(save(0, 0, "A"));
        Activity detail = leakingTap(first)[2];
        ((EditText) detail.findViewById(edtRepairItemDetail)).setText("B");
        detail.findViewById(tvConfirmToClose).performClick();
        RepairRequestActivity cart = build(RepairRequestActivity.class, next(detail));
        assertTrue(first.isFinishing());

        // B, saved last, is at position 0; deleting it leaves A, and deleting A leaves an empty
        // cart showing the error panel.
        delete(cart, 0);
        waitFor(() -> rows(cart) == 1);
        assertEquals("A", text(row(cart, recyclerView, 0), tvRepairDetail));
        delete(cart, 0);
        waitFor(() -> rows(cart) == 0);
        assertEquals(View.VISIBLE, cart.findViewById(llError).getVisibility());
        // The order row remains, with an empty RepairList.
        assertEquals(0, order().getAsJsonArray("RepairList").size());
    }

    @Test
    public void booksAFreeSlotAndCancelsFromTheReceipt() throws Exception {
        // Continue opens the calendar; waiting for two events on day(3) shows that the busy slots
        // have loaded.
        RepairRequestActivity cart = cart(save(0, 0, "Leaks"));
        cart.findViewById(tvRepairRequestContinue).performClick();
        CalendarActivity calendar = build(CalendarActivity.class, started(cart));
        CompactCalendarView days = calendar.findViewById(compatCalendarView);
        waitFor(() -> days.getEvents(day(3)).size() == 2);
        String free = calendar.getString(R.string.calendar_txt_available), busy = calendar.getString(R.string.calendar_txt_busy);
        // Day 1 has a busy morning and a free afternoon; day 2 has a free morning, and its
        // afternoon is then booked and confirmed.
        calendar.onDayClick(day(1));
        assertEquals(busy, text(calendar, tvMorningStatus));
        assertEquals(free, text(calendar, tvAfternoonStatus));

        calendar.onDayClick(day(2));
        assertEquals(free, text(calendar, tvMorningStatus));
        calendar.findViewById(llAfternoon).performClick();
        confirm();
        ReceiptActivity receipt = build(ReceiptActivity.class, next(calendar));
        // day(2) matches the date two days from today, and the slot joins that date with the fixed
        // afternoon text the screen stores.
        String number = order().get("OrderNumber").getAsString(), slot = LocalDate.now().plusDays(2) + " ช่วงบ่าย";
        assertFalse(number.isEmpty());
        assertEquals(slot, order().get("RepairDate").getAsString() + " " + order().get("RepairTime").getAsString());
        // The receipt shows the order number, date, time and location from the booked order.
        assertEquals(number + " " + slot + " 101 Areeya Garden", text(receipt, tvOrderId) + " "
                + text(receipt, tvCallDateRepair) + " " + text(receipt, tvTime) + " " + text(receipt, tvLocation));
        View line = row(receipt, recyclerView, 0);
        assertEquals("Plumbing Leaking tap", text(line, tvCategory) + " " + text(line, tvSubCategory));

        // Cancelling from the receipt and confirming sets the order's RepaieStatus to 0.
        receipt.findViewById(tvCancelOrder).performClick();
        confirm();
        waitFor(receipt::isFinishing);
        assertEquals(0, order().get("RepaieStatus").getAsInt());
    }

    /** A cart row reused for an item without a photo shows no other item's photo; a touch on the detail form before any typing is taken. */
    @Test
    public void aReusedCartRowShowsItsOwnPhotoAndTheFormTakesATouch() throws Exception {
        // One order with two items: the first gets a size-3 photo and the second, "None", has
        // none.
        RepairObject order = save(0, 0, "Photo");
        File f = File.createTempFile("photo", ".png");
        Files.write(f.toPath(), png(3));
        api().postRepairImage(1, order.getRepairList().get(0).getRepairId(), RetrofitBase.addMultipartBody("image", f)).execute();
        RepairRequestActivity cart = cart(save(order.getOrderId(), 0, "None"));
        ImageView photo = reused(cart.findViewById(recyclerView), 1, 0).findViewById(ivRepairPhoto); // the item saved last lists first
        // The row for the item without a photo shows the placeholder resource, not the other
        // item's photo.
        assertEquals(R.drawable.img_iph_square, shadowOf(photo.getDrawable()).getCreatedFromResId());

        Activity detail = leakingTap(cart)[2];
        // A touch-down on the form before any typing must be taken without closing the screen.
        detail.findViewById(llRepairItemsDetail).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(detail.isFinishing());
    }

    /** The text of the alert shown last, once it shows; the alert is then closed. */
    private static String alert() {
        // Waits for a showing support AlertDialog; closing it afterwards means a later call waits
        // for a new dialog instead of matching this one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        d.dismiss();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString().trim();
    }

    @Test
    public void eachRepairStepShowsAnErrorStatus() throws Exception {
        // Some failures show the try-again text and others the plain error, as each assert below
        // records.
        String again = app.getString(R.string.txtError_tryAgain), error = app.getString(R.string.txtError);
        RepairObject order = save(0, 0, "Leaks");
        File f = File.createTempFile("photo", ".png");
        Files.write(f.toPath(), png(3));
        api().postRepairImage(1, order.getRepairList().get(0).getRepairId(), RetrofitBase.addMultipartBody("image", f)).execute();
        RepairRequestActivity cart = cart(save(order.getOrderId(), order.getRepairList().get(0).getRepairId(), "Leaks"));
        // After down is called for the calendar and time-setting endpoints, opening the calendar
        // shows try-again and booking the all-day slot shows the plain error.
        down("Repair/getCalendar");
        down("Repair/SetTimeRepair");
        cart.findViewById(tvRepairRequestContinue).performClick();
        CalendarActivity calendar = build(CalendarActivity.class, started(cart));
        assertEquals(again, alert());
        calendar.findViewById(llAllDay).performClick();
        confirm();
        assertEquals(error, alert());

        // The cart is still open, so its item is edited again: the server photo is removed and the
        // save fails.
        row(cart, recyclerView, 0).performClick();
        RepairItemsDetailActivity edit = build(RepairItemsDetailActivity.class, started(cart));
        row(edit, rvRepairItemImages, 0).findViewById(ivClose).performClick();
        down("Repair/DeleteRepairImage");
        edit.findViewById(tvConfirmToClose).performClick();
        assertEquals(error, alert());
        // After the failure no progress dialog is still showing, and the service keeps its one
        // image.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals(1, item().getAsJsonArray("ImageList").size());

        // A new item with a photo: with the image endpoint down the save shows the error, and with
        // the repair endpoint also down it shows try-again.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairRequestActivity empty = build(RepairRequestActivity.class, new Intent(app, RepairRequestActivity.class));
        RepairItemsDetailActivity detail = (RepairItemsDetailActivity) leakingTap(empty)[2];
        ((EditText) detail.findViewById(edtRepairItemDetail)).setText("Drips");
        shoot(detail, 4);
        down("Repair/RepairImage");
        detail.findViewById(tvConfirmToClose).performClick();
        assertEquals(error, alert());
        down("Repair/Repair");
        detail.findViewById(tvConfirmToClose).performClick();
        assertEquals(again, alert());

        // With the type endpoint down, the category screen shows try-again instead of rows.
        down("Repair/getTypeRepair");
        RepairRequestActivity another = build(RepairRequestActivity.class, new Intent(app, RepairRequestActivity.class));
        another.findViewById(imgRight).performClick();
        build(CategoriesRepairActivity.class, started(another));
        assertEquals(again, alert());
    }

    @Test
    public void aPhotoWithNoFileIsLeftOut() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairRequestActivity cart = build(RepairRequestActivity.class, new Intent(app, RepairRequestActivity.class));
        RepairItemsDetailActivity detail = (RepairItemsDetailActivity) leakingTap(cart)[2];
        // a gallery pick whose provider gives no row
        shadowOf(detail).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // noPictures returns a path that the finally block deletes, so it exists only while the
        // add-image button is clicked.
        Path link = noPictures();
        try {
            detail.findViewById(ivAddImage).performClick();
            // With that path in place, the add-image button starts no activity.
            assertEquals(null, started(detail));
        } finally {
            Files.delete(link);
        }
        ((EditText) detail.findViewById(edtRepairItemDetail)).setText("Drips");
        detail.findViewById(tvConfirmToClose).performClick();
        build(RepairRequestActivity.class, next(detail));
        // The saved item has no images, so the pick whose file could not be found was not
        // uploaded.
        assertEquals(0, item().getAsJsonArray("ImageList").size());
    }
}
