/*
 * Drives the login screen under Robolectric against a server that Backend starts once for the
 * class, and disconnects after each test so every test logs in on a fresh socket. The tests type a
 * phone and password through Backend.typeAndLogin. They then read the intent that started
 * MainActivity, the message of the dialog that appeared, or view state such as the password
 * field's input type and the eye icon's centre pixel. One test first logs the same account in on a
 * second socket, to check that the app keeps retrying until that session drops.
 */
package dratalix.com.vitu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.dialog.ConfirmDialogCustom;
import io.socket.client.IO;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static dratalix.com.vitu.Backend.started;
import static dratalix.com.vitu.Backend.typeAndLogin;
import static org.robolectric.Shadows.shadowOf;

/** Log in, show the password and forgot password, through the login screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * Runs once, before any test, so all tests in the class share one server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    /**
     * Disconnecting after each test keeps one test's socket from affecting the next test's login.
     */
    @After
    public void tearDown() {
        Backend.disconnect();
    }

    private static View screen(LoginActivity login) {
        // The login form is the view of the fragment held in fl_login, and the fields are looked
        // up from that view.
        return login.getSupportFragmentManager().findFragmentById(R.id.fl_login).getView();
    }

    /** The message of the dialog the login screen shows. */
    private static String message(String phone, String pass) {
        // The latest dialog is taken before typing so Backend.message can tell the dialog this
        // login opens from one an earlier call left behind; one test calls message twice.
        Dialog before = ShadowDialog.getLatestDialog();
        typeAndLogin(phone, pass);
        return Backend.message(before);
    }

    @Test
    public void loginSavesPhoneAndPassOpensMainAndPrefillsNextTime() throws Exception {
        // started returns the intent the login started, and its INFO_USER extra is the user as
        // JSON.
        Intent main = started(typeAndLogin("0987654321", "123456"));
        assertEquals("0987654321", new JSONObject(main.getStringExtra("INFO_USER")).getString("phoneNumber"));
        // Disconnecting and then opening a new login screen shows that the phone and password were
        // saved and prefilled, not just left in the old activity's views.
        Backend.disconnect();
        View next = screen(Backend.loginScreen());
        assertEquals("0987654321", ((EditText) next.findViewById(R.id.edt_phone)).getText().toString());
        assertEquals("123456", ((EditText) next.findViewById(R.id.edt_pass)).getText().toString());
    }

    @Test
    public void emptyPhoneOrPasswordIsAskedFor() {
        assertEquals("Vui lòng nhập số điện thoại!", message("", "123456"));
        assertEquals("Vui lòng nhập mật khẩu!", message("0987654321", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        assertEquals("Sai số điện thoại hoặc mật khẩu!", message("0987654321", "000000"));
    }

    @Test
    public void turningTheScreenWhileTheLoginWaitsKeepsTheAppRunning() {
        // Recreating the activity right after tapping login acts like a rotation while the login
        // waits; the test passes if running the clock past the wait throws nothing.
        typeAndLogin("0987654321", "123456").recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the login's 2 s wait
    }

    @Test
    public void loginElsewhereIsRetriedUntilThatSessionDrops() throws Exception {
        // forceNew gives this socket its own connection instead of sharing one, so the server sees
        // two sessions for the same account.
        Socket other = IO.socket(Common.URL_SERVER, new IO.Options() {{ forceNew = true; }});
        boolean[] in = {false};
        // The flag is an array so the lambda can set it; it turns true when the server answers
        // this session's login.
        other.on("login", a -> in[0] = true);
        other.connect();
        other.emit("login", new JSONObject().put("phoneNumber", "0987654321").put("pass", "123456"));
        Backend.until(() -> in[0], 5000);
        LoginActivity login = typeAndLogin("0987654321", "123456");
        // The app dropping its socket is taken as the sign that its login was refused; after the
        // other session disconnects, started checks that the retry reached the main screen.
        Backend.until(() -> !login.mSocket.connected(), 10000); // refused: the app drops its socket to retry
        other.disconnect();
        started(login);
    }

    /** Blue eye while shown, grey crossed eye while hidden (the placeholder art). */
    private static boolean blue(ImageView icon) {
        // The icon may not be a bitmap yet, so the helper waits up to 5 s before sampling it.
        Backend.until(() -> icon.getDrawable() instanceof BitmapDrawable, 5000);
        Bitmap b = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Only the centre pixel is read: it counts as blue when blue exceeds red by more than 60,
        // so blue 200 with red 100 passes and a grey 128/128 fails.
        return Color.blue(p) > Color.red(p) + 60;
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        View v = screen(Backend.loginScreen());
        EditText pass = v.findViewById(R.id.edt_pass);
        ImageView eye = v.findViewById(R.id.ic_show_pass);
        eye.performClick();
        // The first tap shows the password, so the field switches to the visible-password
        // variation.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType());
        assertTrue(blue(eye));
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
        assertFalse(blue(eye));
    }

    @Test
    public void forgotPasswordOpensSmsToPhoneGetPass() {
        LoginActivity login = Backend.loginScreen();
        Backend.click(screen(login), R.id.tv_forgot_pass);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(ConfirmDialogCustom.class, confirm.getClass());
        Backend.click(confirm.getWindow().getDecorView(), R.id.tv_confirm_ok);
        // Confirming starts an ACTION_VIEW intent with the SMS address and body as extras, and the
        // test reads it without any SMS app present.
        Intent sms = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("0900000000", sms.getStringExtra("address"));
        assertEquals("VITUTO LMK", sms.getStringExtra("sms_body"));
    }
}
