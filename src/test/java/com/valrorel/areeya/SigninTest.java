/*
 * Tests the sign-in screens against the web service that ServiceTest starts for each test. Each
 * test builds activities with Robolectric, drives them with scans, typed PIN digits or clicks,
 * then waits for the next started activity or a new alert. Results are checked in two places: the
 * app's SharedPrefs and the records the service stores, read back with service.find and
 * service.table. The preferences singleton is cleared before every test, so whatever a test reads
 * there was written during that same test.
 */
package com.valrorel.areeya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valrorel.areeya.activity.ConfirmPassCodeActivity;
import com.valrorel.areeya.activity.EnterPassCodeActivity;
import com.valrorel.areeya.activity.ForgotPassActivity;
import com.valrorel.areeya.activity.ForgotPasswordActivity;
import com.valrorel.areeya.activity.OfficialLoginActivity;
import com.valrorel.areeya.activity.RegisterActivity;
import com.valrorel.areeya.activity.ScanCardActivity;
import com.valrorel.areeya.activity.SetPassCodeActivity;
import com.valrorel.areeya.activity.SplashScreenActivity;
import com.valrorel.areeya.custom.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import webservice.WebService;

/** Sign-in: card scan, registration, passcodes, forgotten passcode and the technician's login. */
public class SigninTest extends ServiceTest {

    /**
     * Looks the singleton up on every call rather than caching it, because the base class resets
     * the instance between tests.
     */
    private static SharedPrefs prefs() {
        return SharedPrefs.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the action and gives the text of the alert it leads to. */
    private static String alertAfter(Runnable action) {
        // The newest dialog is captured before the action, so an alert left over from an earlier
        // step cannot end the wait at once.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // Both conditions are needed: other kinds of dialog that appear in the meantime do not end
        // the wait, and neither does an alert that was already showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != before);
        // The message is trimmed, so leading or trailing whitespace in a string resource or a
        // server reply does not break the equality checks.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().trim();
    }

    @Test
    public void scanningACardChecksItAndRoutesByPasscode() {
        // The same scanner handles all three scans, so each scan overwrites the member stored by
        // the one before it. The asserts after each scan check that the stored member changed.
        ScanCardActivity scanner = Robolectric.buildActivity(ScanCardActivity.class).setup().get();
        // Member 2 has no passcode and is sent to registration. Member 1 gets a passcode in a
        // later test and goes to passcode entry instead.
        assertEquals(RegisterActivity.class.getName(), scan(scanner, "CARD-0002").getComponent().getClassName());
        assertEquals(2, prefs().getMemberId());
        assertEquals("102", prefs().getRoomNumber());
        assertEquals(EnterPassCodeActivity.class.getName(), scan(scanner, "CARD-0001").getComponent().getClassName());
        assertEquals(1, prefs().getMemberId());
        assertEquals("Areeya Garden", prefs().getLocation());
        // An unknown card starts no screen; it only raises the generic try-again alert.
        assertEquals(scanner.getString(R.string.txtError_tryAgain),
                alertAfter(() -> scanner.handleResult(new Result("CARD-9999", null, null, BarcodeFormat.QR_CODE))));
    }

    @Test
    public void registrationChecksTheFormAndSavesTheProfile() {
        // scanInto asserts that the scan opened RegisterActivity, then builds that screen from the
        // scan's own intent, so the form is filled from what the scan stored.
        RegisterActivity form = scanInto("CARD-0002", RegisterActivity.class);
        assertEquals("Areeya Garden", ((TextView) form.findViewById(R.id.tvProject)).getText().toString());
        assertEquals("102", ((TextView) form.findViewById(R.id.tvHomeNumber)).getText().toString());
        assertEquals("Suda", ((TextView) form.findViewById(R.id.edtName)).getText().toString());
        assertEquals("1100100100022", ((TextView) form.findViewById(R.id.tvIdNumber)).getText().toString());
        EditText email = form.findViewById(R.id.edtEmail), phone = form.findViewById(R.id.edtTelNumber);
        assertEquals("0823456789", phone.getText().toString());
        View confirm = form.findViewById(R.id.tvRegisterConfirm);

        // The first click has an empty email, which gives the generic hint. The next two clicks
        // check the email format, then the phone length.
        confirm.performClick();
        assertEquals(form.getString(R.string.register_txt_hint), email.getError().toString());
        email.setText("suda@example");
        confirm.performClick();
        assertEquals(form.getString(R.string.register_txt_hint_email), email.getError().toString());
        email.setText("suda@example.com");
        phone.setText("08123");
        confirm.performClick();
        assertEquals(form.getString(R.string.register_txt_hint_tel_number), phone.getError().toString());
        // The error is cleared first, so the error asserted next can only come from the click on
        // the empty phone field.
        phone.setError(null);
        phone.setText("");
        confirm.performClick();
        assertEquals(form.getString(R.string.register_txt_hint_tel_number), phone.getError().toString());
        // Moves the paused clock forward 300 ms, so any navigation the app had delayed would have
        // run. No started activity shows that an invalid form never submits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        phone.setText("0899999999");
        confirm.performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(SetPassCodeActivity.class.getName(), started(form).getComponent().getClassName());
        // Reads the server-side record, which proves the profile was saved through the service and
        // not only in the app.
        JsonObject member = service.find("members", "MemberId", "2");
        assertEquals("suda@example.com", member.get("MemberEmail").getAsString());
        assertEquals("0899999999", member.get("MemberPhone").getAsString());
    }

    @Test
    public void confirmingThePasscodeStoresItAndSignsIn() {
        // Scanning stores member 3. The passcode screen built next gets no intent and relies on
        // that stored member.
        scanInto("CARD-0003", RegisterActivity.class);
        SetPassCodeActivity set = Robolectric.buildActivity(SetPassCodeActivity.class).setup().get();
        // No waitFor is needed here: the confirm screen is started as soon as the sixth digit is
        // typed, with no web call in between.
        type(set, "246810");
        Intent next = started(set);
        assertEquals(ConfirmPassCodeActivity.class.getName(), next.getComponent().getClassName());
        // The intent that SetPassCode started carries the first PIN to the confirm screen.
        ConfirmPassCodeActivity confirm = Robolectric.buildActivity(ConfirmPassCodeActivity.class, next).setup().get();
        assertFalse(visible(confirm, R.id.tvPasswordNotMatch));

        type(confirm, "246811");
        assertTrue(visible(confirm, R.id.tvPasswordNotMatch));
        // A mismatch stores nothing: the member record still has no Passcode field.
        assertFalse(service.find("members", "MemberId", "3").has("Passcode"));
        type(confirm, "246810"); // the pad was cleared, so these six digits make a new PIN
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent main = started(confirm);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isUser", false));
        assertTrue(prefs().isLogin());
        // The project id differs from member 1's "11", showing that sign-in took member 3's
        // project.
        assertEquals("21", prefs().getProjectId());
        assertEquals("246810", service.find("members", "MemberId", "3").get("Passcode").getAsString());
    }

    @Test
    public void enteringThePasscodeSignsInOrShowsItWrong() {
        EnterPassCodeActivity enter = scanInto("CARD-0001", EnterPassCodeActivity.class);
        // A wrong PIN is checked through the service, so the test waits until the wrong-password
        // label shows.
        type(enter, "123457");
        waitFor(() -> visible(enter, R.id.tvWrongPassword));
        // A wrong PIN leaves the member signed out.
        assertFalse(prefs().isLogin());
        type(enter, "123456"); // accepted only if the wrong PIN was cleared from the pad
        waitFor(() -> shadowOf(enter).peekNextStartedActivity() != null);
        Intent main = started(enter);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isUser", false));
        assertTrue(prefs().isLogin());
        assertEquals("11", prefs().getProjectId());
    }

    @Test
    public void forgottenPasscodeMailsTheMemberOfTheRoom() {
        EnterPassCodeActivity enter = scanInto("CARD-0001", EnterPassCodeActivity.class);
        assertEquals(enter.getString(R.string.txt_send_email),
                alertAfter(() -> enter.findViewById(R.id.tvForgotPassword).performClick()));
        // A request records exactly one mail in the service's passcodeMails table, addressed to
        // the email stored for member 1.
        assertEquals(1, service.table("passcodeMails").size());
        assertEquals("somchai@example.com", service.table("passcodeMails").get(0).getAsJsonObject().get("MemberEmail").getAsString());

        // Member 4 has no email address. The alert shows the server's explanation, and the mail
        // count stays at 1, so nothing was queued.
        EnterPassCodeActivity noMail = scanInto("CARD-0004", EnterPassCodeActivity.class);
        String text = alertAfter(() -> noMail.findViewById(R.id.tvForgotPassword).performClick());
        assertTrue(text, text.startsWith("No e-mail address is registered"));
        assertEquals(1, service.table("passcodeMails").size());
    }

    @Test
    public void technicianLogsInAndStaysSignedIn() {
        OfficialLoginActivity login = Robolectric.buildActivity(OfficialLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUserName)).setText("tech01");
        ((EditText) login.findViewById(R.id.edtPassword)).setText("wrong");
        // A wrong password gives the try-again alert.
        assertEquals(login.getString(R.string.txtError_tryAgain),
                alertAfter(() -> login.findViewById(R.id.tvLogin).performClick()));
        // Team id stays 0, its value before any technician has signed in.
        assertEquals(0, prefs().getTeamId());

        login.findViewById(R.id.tvForgotPassword).performClick();
        Intent forgot = started(login);
        assertEquals(ForgotPassActivity.class.getName(), forgot.getComponent().getClassName());
        ForgotPassActivity forgotScreen = Robolectric.buildActivity(ForgotPassActivity.class, forgot).setup().get();
        // The left arrow closes the forgot-password screen.
        forgotScreen.findViewById(R.id.imgLeft).performClick();
        assertTrue(forgotScreen.isFinishing());
        // ForgotPasswordActivity is only built, which checks that its setup completes without
        // throwing.
        Robolectric.buildActivity(ForgotPasswordActivity.class).setup();

        ((EditText) login.findViewById(R.id.edtPassword)).setText("fix2026");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isTeam", false));
        assertEquals(1, prefs().getTeamId());
        // The stored technician sign-in is the raw JSON reply, so the check matches the team name
        // as a JSON fragment.
        assertTrue(prefs().getTechnicalSignin().contains("\"TeamName\":\"North repair team\""));

        // A splash screen built after sign-in reads the saved state. Advancing 3 s lets its
        // delayed routing run, and it goes straight back to the technician's main screen.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTeam", false));
    }

    @Test
    public void aCardIsCheckedOnceAtATime() throws Exception {
        ScanCardActivity scanner = Robolectric.buildActivity(ScanCardActivity.class).setup().get();
        ViewGroup frame = scanner.findViewById(R.id.frameLayout);
        // The scanner view is taken as the last child of the frame.
        ZXingScannerView view = (ZXingScannerView) frame.getChildAt(frame.getChildCount() - 1);
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        // The view's result handler is set by reflection, so the test can see when the activity
        // attaches itself again.
        handler.set(view, null); // as the view leaves it when it reports a code
        scan(scanner, "CARD-0001");
        // After a good scan the handler stays null, so a second code cannot be handled while that
        // card leaves the screen.
        assertNull(handler.get(view));
        alertAfter(() -> scanner.handleResult(new Result("CARD-9999", null, null, BarcodeFormat.QR_CODE)));
        // After a failed check the activity registers itself again as the handler, so scanning
        // resumes.
        assertEquals(scanner, handler.get(view));
    }

    @Test
    public void signInScreensShowErrorReplies() {
        String again = RuntimeEnvironment.getApplication().getString(R.string.txtError_tryAgain);
        EnterPassCodeActivity enter = scanInto("CARD-0001", EnterPassCodeActivity.class);
        // down makes this path answer with status 500.
        down("ForgotPasscode/Project");
        assertEquals(again, alertAfter(() -> enter.findViewById(R.id.tvForgotPassword).performClick()));

        RegisterActivity form = scanInto("CARD-0002", RegisterActivity.class);
        ((EditText) form.findViewById(R.id.edtEmail)).setText("suda@example.com");
        // The handler returns null.
        service.on("Member/Profile", r -> null); // 200 whose body is JSON null
        assertEquals(again, alertAfter(() -> form.findViewById(R.id.tvRegisterConfirm).performClick()));

        OfficialLoginActivity login = Robolectric.buildActivity(OfficialLoginActivity.class).setup().get();
        service.on("TechnicalTeam/Signin", r -> WebService.reply(false, "Wrong username or password"));
        // When the reply is false, the alert shows the server's message word for word instead of
        // the generic text.
        assertEquals("Wrong username or password", alertAfter(() -> login.findViewById(R.id.tvLogin).performClick()));
    }

    @Test
    public void confirmingWithoutAStoredProfileSetsTheSignedInMembersPasscode() {
        // Only a member id is stored, with no profile from a scan. The confirm screen is started
        // directly, with the first PIN in the pinCode extra.
        prefs().setMemberId(3);
        ConfirmPassCodeActivity confirm = Robolectric.buildActivity(ConfirmPassCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmPassCodeActivity.class).putExtra("pinCode", "246810")).setup().get();
        type(confirm, "246810");
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The passcode lands on member 3, the signed-in member, even without a stored profile.
        assertEquals("246810", service.find("members", "MemberId", "3").get("Passcode").getAsString());
    }
}
