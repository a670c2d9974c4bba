package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrorel.areeya.activity.ChooseProjectActivity;
import com.valrorel.areeya.activity.ComplainActivity;
import com.valrorel.areeya.activity.SuggestionActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Filing a complaint or a suggestion, with a camera photo and a gallery pick, on the replacement web service. */
public class ComplaintTest extends ServiceTest {

    /** The gallery's media provider: answers the DATA column with the picked file's path. */
    public static class Gallery extends ContentProvider {
        static String path;
        @Override public boolean onCreate() { return true; }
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

    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Picks item `which` (0 gallery, 1 camera) in the picture dialog; returns the intent the screen sent. */
    private static Intent pick(Activity a, int which) {
        a.findViewById(R.id.ivAddImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Files one through the screen: checks the title rule, adds a camera photo and a gallery pick, confirms. */
    private void file(Class<? extends Activity> screen, int header, int detail, int confirm, String table) throws Exception {
        SharedPrefs prefs = signInMember();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Activity a = Robolectric.buildActivity(screen).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.llUserNotLogin).getVisibility());
        EditText title = a.findViewById(header);
        int rows = service.table(table).size();
        for (String bad : new String[]{"", " Lift"}) {
            title.setText(bad);
            Dialog before = ShadowDialog.getLatestDialog();
            a.findViewById(confirm).performClick();
            assertEquals(a.getString(R.string.register_txt_hint), title.getError().toString());
            assertSame(before, ShadowDialog.getLatestDialog());
        }

        Intent camera = pick(a, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.areeya.family.provider", output.getAuthority());
        png(new File(pictures, output.getLastPathSegment()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);

        Gallery.path = new File(pictures, "picked.png").getPath();
        png(new File(Gallery.path));
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Intent gallery = pick(a, 0);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.getData(), "5")));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvRepairItemImages)).getAdapter().getItemCount());

        title.setText("Broken lift ");
        ((EditText) a.findViewById(detail)).setText("Stuck on floor 3");
        a.findViewById(confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            TextView m = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return m != null && a.getString(R.string.success).equals(m.getText().toString());
        });
        assertEquals(rows + 1, service.table(table).size());
        JsonObject row = service.find(table, "Title", "Broken lift ");
        waitFor(() -> row.getAsJsonArray("ImageList").size() == 2);
        assertEquals(1, row.get("MemberId").getAsInt());
        assertEquals("Stuck on floor 3", row.get("Description").getAsString());
        assertEquals("Areeya Garden", row.get("Location").getAsString());
        assertTrue(row.get("Mailed").getAsBoolean());
        assertTrue(row.getAsJsonArray("ImageList").get(0).getAsJsonObject().get("UrlImage").getAsString().startsWith(service.baseUrl()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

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
        file(ComplainActivity.class, R.id.edtComplainHeader, R.id.edtComplainDetail, R.id.tvConfirmToComplaint, "complaints");
    }

    @Test
    public void fileSuggestion() throws Exception {
        file(SuggestionActivity.class, R.id.edtSuggestionHeader, R.id.edtSuggestionDetail, R.id.tvConfirmToSuggestion, "suggestions");
    }
}
