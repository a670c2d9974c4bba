package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valrorel.areeya.activity.ScanCardActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/**
 * Starts the replacement web service on a free port for each test, points the app at it, and
 * clears what the app keeps between tests (its preferences singleton and the default locale).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServiceTest {

    protected WebService service;

    @Before
    public void startService() throws Exception {
        Locale.setDefault(Locale.ENGLISH);
        Field instance = SharedPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The support library's singletons keep earlier tests' broadcast receivers and FileProvider roots.
        for (String[] f : new String[][]{{"android.support.v4.content.LocalBroadcastManager", "mInstance"},
                {"android.support.v4.content.FileProvider", "sCache"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            if (field.get(null) instanceof Map) ((Map<?, ?>) field.get(null)).clear();
            else field.set(null, null);
        }
        // As on a device, the public Pictures folder lies in external storage, where FileProvider looks.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        service = WebService.start(0);
        System.setProperty("areeya.baseUrl", service.baseUrl());
    }

    /** Seed member 1 signed in, as ChooseProjectActivity and EnterPassCodeActivity leave it. */
    protected static SharedPrefs signInMember() {
        SharedPrefs prefs = SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setMemberId(1);
        prefs.setLocation("Areeya Garden");
        prefs.setRoomNumber("101");
        prefs.setProjectId("11");
        prefs.setLogin(true);
        return prefs;
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Runs the main looper until the condition holds, while web replies arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** One row bound to these positions in turn, as the list reuses a row when it scrolls. */
    protected static View reused(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        for (int p : positions) adapter.bindViewHolder(holder, p);
        return holder.itemView;
    }

    /** Makes the Pictures folder refuse new files, as unavailable storage does (root may write nearly anywhere). */
    protected static Path noPictures() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] old = dir.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        dir.delete();
        return Files.createSymbolicLink(dir.toPath(), Paths.get("/proc"));
    }

    /** Points the app at a closed port (a network failure), or back at the service. */
    protected void offline(boolean off) {
        System.setProperty("areeya.baseUrl", off ? "http://127.0.0.1:1/WebService/api/" : service.baseUrl());
    }

    protected void down(String path) {
        service.on(path, r -> { throw new WebService.Status(500, "down"); });
    }

    /** The activity the given one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static Intent scan(ScanCardActivity scanner, String card) {
        scanner.handleResult(new Result(card, null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        return started(scanner);
    }

    /** Scans a card and builds the screen the scan opens. */
    protected static <T extends Activity> T scanInto(String card, Class<T> screen) {
        Intent next = scan(Robolectric.buildActivity(ScanCardActivity.class).setup().get(), card);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    protected static void type(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            ArrayList<View> keys = new ArrayList<>();
            activity.findViewById(R.id.pinLock).findViewsWithText(keys, String.valueOf(c), View.FIND_VIEWS_WITH_TEXT);
            keys.get(0).performClick();
        }
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Plays the camera app: writes a photo where the screen's Uri points and returns RESULT_OK. */
    protected static File shoot(Activity detail, int size) throws Exception {
        detail.findViewById(R.id.ivAddImage).performClick();
        Intent camera = started(detail);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        Files.write(photo.toPath(), png(size));
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        return photo;
    }

    /** Midnight, offset days from today. */
    protected static Date day(int offset) {
        return Date.from(LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** The main screen's tab content, once the main looper is idle. */
    protected static Fragment shown(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.tab_content_main);
    }
}
