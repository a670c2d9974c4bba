/*
 * Drives the complaint and suggestion screens end to end under Robolectric, against the test web
 * service held in service. file() signs a member in and checks that a blank title or one with a
 * leading space is refused. It then attaches a camera photo and a gallery pick, confirms twice,
 * checks the stored row, and finally signs out to check the guest view. failures() walks the same
 * screens through a denied storage write, a pick with no path, a large photo, and three failing
 * service calls. Both helpers set Gallery's static path before each gallery pick, so every pick
 * must come right after its own path assignment.
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.ComplainActivity;
import com.valrorel.areeya.activity.SuggestionActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import webservice.WebService;

/** Filing a complaint or a suggestion, with a camera photo and a gallery pick, on the replacement web service. */
public class ComplaintTest extends ServiceTest {

    /** The gallery's media provider: answers the DATA column with the picked file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Shared by every query. A null value yields a row whose only cell is null.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Builds the cursor from the caller's projection and adds one row holding only path, so it
         * fits a one-column projection. Selection, arguments and sort order are ignored.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a blank size-by-size ARGB PNG over file. Size 8 gives a small photo; size 400 gives
     * one whose shown thumbnail the failure walk expects to be narrower.
     */
    private static void png(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks item `which` (0 gallery, 1 camera) in the picture dialog; returns the intent the screen sent. */
    private static Intent pick(Activity a, int which) {
        return tap(a, which).intent;
    }

    /** Picks item `which` in the picture dialog; returns what the screen started for a result, or null. */
    private static ShadowActivity.IntentForResult tap(Activity a, int which) {
        // The dialog is taken as the latest one shown, so no other dialog may open between the
        // click and the item pick.
        a.findViewById(R.id.ivAddImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // Pops the next pending started-for-result intent, so each call consumes it. It is null
        // when the screen started nothing.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Files one through the screen: checks the title rule, adds a camera photo and a gallery pick, confirms. */
    private void file(Class<? extends Activity> screen, int header, int detail, int confirm, String table) throws Exception {
        // Kept so the guest part at the end can sign out through the same prefs.
        SharedPrefs prefs = signInMember();
        // All three permissions are granted up front, so the picker goes straight to the camera
        // and gallery intents with no request step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The camera output file and the picked file both live here. mkdirs makes sure the folder
        // exists before png writes into it.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // A signed-in member sees no log-in prompt.
        assertEquals(View.GONE, a.findViewById(R.id.llUserNotLogin).getVisibility());
        EditText title = a.findViewById(header);
        // Row count before filing, so the final check needs exactly one new row whatever the seed
        // held.
        int rows = service.table(table).size();
        // An empty title and one starting with a space are both refused. The hint shows as the
        // field error, and the latest dialog is still the same object, so no confirm dialog
        // opened.
        for (String bad : new String[]{"", " Lift"}) {
            title.setText(bad);
            Dialog before = ShadowDialog.getLatestDialog();
            a.findViewById(confirm).performClick();
            assertEquals(a.getString(R.string.register_txt_hint), title.getError().toString());
            assertSame(before, ShadowDialog.getLatestDialog());
        }

        // Item 1 is the camera. The test writes a PNG under the last segment of the EXTRA_OUTPUT
        // uri, then returns RESULT_OK with no data, as a camera app does.
        Intent camera = pick(a, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri must come from the app's own file provider authority.
        assertEquals("com.areeya.family.provider", output.getAuthority());
        png(new File(pictures, output.getLastPathSegment()), 8);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);

        // The stub needs the path before the pick. It is registered under the media authority, so
        // the screen's query of the returned uri (the gallery intent's data plus id 5) reaches it.
        Gallery.path = new File(pictures, "picked.png").getPath();
        png(new File(Gallery.path), 8);
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Intent gallery = pick(a, 0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.getData(), "5")));
        // One camera photo plus one gallery pick gives two images.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvRepairItemImages)).getAdapter().getItemCount());

        // A trailing space is accepted, unlike the leading one above, and the stored row is found
        // by the title with that space kept.
        title.setText("Broken lift ");
        ((EditText) a.findViewById(detail)).setText("Stuck on floor 3");
        // The first click opens a question dialog, and its positive button starts the filing.
        a.findViewById(confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Filing ends with a dialog whose message is the success text.
        waitFor(() -> {
            TextView m = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return m != null && a.getString(R.string.success).equals(m.getText().toString());
        });
        assertEquals(rows + 1, service.table(table).size());
        JsonObject row = service.find(table, "Title", "Broken lift ");
        // ImageList is polled rather than asserted at once, because its size is only awaited after
        // the success dialog.
        waitFor(() -> row.getAsJsonArray("ImageList").size() == 2);
        // Member 1, the project location, Mailed true, and image URLs on the service's base URL
        // show what the screen sent.
        assertEquals(1, row.get("MemberId").getAsInt());
        assertEquals("Stuck on floor 3", row.get("Description").getAsString());
        assertEquals("Areeya Garden", row.get("Location").getAsString());
        assertTrue(row.get("Mailed").getAsBoolean());
        assertTrue(row.getAsJsonArray("ImageList").get(0).getAsJsonObject().get("UrlImage").getAsString().startsWith(service.baseUrl()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // OK on the success dialog posts work to the main looper. Idling runs it, after which the
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // Signed out, a fresh screen shows the log-in prompt instead of the form. Its log-in link
        // opens ChooseProjectActivity and finishes the screen.
        prefs.setLogin(false);
        Activity guest = Robolectric.buildActivity(screen).setup().get();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.llUserNotLogin).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.llUserLogin).getVisibility());
        guest.findViewById(R.id.tvLogin).performClick();
        assertEquals(ChooseProjectActivity.class.getName(), started(guest).getComponent().getClassName());
        assertTrue(guest.isFinishing());
    }

    @Test
    public void fileComplaint() throws Exception {
        // Complaints and suggestions share the walk, differing only in views and the service
        // table.
        file(ComplainActivity.class, R.id.edtComplainHeader, R.id.edtComplainDetail, R.id.tvConfirmToComplaint, "complaints");
    }

    @Test
    public void fileSuggestion() throws Exception {
        file(SuggestionActivity.class, R.id.edtSuggestionHeader, R.id.edtSuggestionDetail, R.id.tvConfirmToSuggestion, "suggestions");
    }

    /** Waits for the screen's alert with the given text, and closes it. */
    private static void alert(Activity a, int text) {
        // Matches the message only while the dialog is showing, trimmed. Dismissing it keeps the
        // next wait from matching this same dialog again.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d.findViewById(android.R.id.message);
            return d.isShowing() && m != null && a.getString(text).equals(m.getText().toString().trim());
        });
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** Picks the gallery photo at path (null: one with no file path). */
    private static void gallery(Activity a, String path) {
        // The uri sent back is the gallery intent's data with id 5 appended, which the stub
        // answers whatever the id.
        Gallery.path = path;
        Intent gallery = pick(a, 0);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.getData(), "5")));
    }

    private static void confirm(Activity a, int confirm) {
        // Confirm first, then OK in the question dialog that follows.
        a.findViewById(confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Walks a screen through what fails: camera with storage write denied, a gallery pick with no file path, then with
     * a large photo and a small one the service failing the mail, the large photo's upload, and the post.
     */
    private void failures(Class<? extends Activity> screen, int header, int confirm, String name, int postError) throws Exception {
        signInMember();
        // Storage write is not granted here, unlike in file(), so the camera path has to request
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        noPictures(); // storage write denied: the temp photo file cannot be made
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // Taps camera, then answers the request with camera granted and storage write denied. No
        // activity may start.
        tap(a, 1);
        a.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Restores a real Pictures folder for the rest of the walk.
        pictures.delete();
        pictures.mkdirs();

        Robolectric.buildContentProvider(Gallery.class).create("media");
        // A provider row with a null path ends in the generic error alert, and nothing is added to
        // the list.
        gallery(a, null);
        alert(a, R.string.txtError);
        // The 400-pixel photo is listed once. The looper must idle so its row is bound, and the
        // drawable shown is narrower than the file.
        File big = new File(pictures, "big.png");
        png(big, 400);
        gallery(a, big.getPath());
        RecyclerView list = a.findViewById(R.id.rvRepairItemImages);
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        ImageView shown = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRepairListPhoto);
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() < 400);

        ((EditText) a.findViewById(header)).setText("Broken lift");
        // With the mail call down, confirming ends in the generic error.
        down(name + "/SendMail" + name);
        confirm(a, confirm);
        alert(a, R.string.txtError);

        // A second, small photo means two uploads. The handler fails only the upload whose bytes
        // equal the large file, so one succeeds and one fails.
        File small = new File(pictures, "small.png");
        png(small, 8);
        gallery(a, small.getPath());
        byte[] failing = Files.readAllBytes(big.toPath());
        AtomicInteger uploads = new AtomicInteger();
        AtomicBoolean mailed = new AtomicBoolean();
        service.on(name + "/" + name + "Image", r -> {
            uploads.incrementAndGet();
            if (Arrays.equals(r.file, failing)) throw new WebService.Status(500, "down");
            return WebService.reply(true, "");
        });
        // Mail is answered again but recorded, so the check below can show no mail is sent once an
        // upload fails.
        service.on(name + "/SendMail" + name, r -> { mailed.set(true); return WebService.reply(true, ""); });
        confirm(a, confirm);
        alert(a, R.string.txtError);
        // Both uploads are attempted. Then half a second passes, so a late mail call would still
        // set the flag.
        waitFor(() -> uploads.get() == 2);
        long settle = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settle);
        assertFalse(mailed.get());

        // With the post path itself down as well, the alert expected is whatever postError names.
        down(name + "/" + name);
        confirm(a, confirm);
        alert(a, postError);
    }

    @Test
    public void failuresShowAndCrashNothing() throws Exception {
        failures(ComplainActivity.class, R.id.edtComplainHeader, R.id.tvConfirmToComplaint, "Complaint", R.string.txtError);
        // Suggestions expect the try-again text where complaints show the generic error.
        failures(SuggestionActivity.class, R.id.edtSuggestionHeader, R.id.tvConfirmToSuggestion, "Suggestion", R.string.txtError_tryAgain);
    }
}
