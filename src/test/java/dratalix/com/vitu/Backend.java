package dratalix.com.vitu;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.api.Common;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Starts the stand-in backend (stubs/server) once for the test run and drives it over HTTP. */
public final class Backend {
    private static Process server;
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (server != null || reachable()) return;
        ProcessBuilder pb = new ProcessBuilder("node", "server.js").directory(new File("stubs/server"))
                .redirectErrorStream(true).redirectOutput(new File("target/server.log"));
        pb.environment().put("PORT", String.valueOf(new URL(Common.URL_SERVER).getPort()));
        server = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 15000;
        while (!reachable()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("stand-in server did not start");
            Thread.sleep(100);
        }
    }

    private static boolean reachable() {
        try {
            return http("GET", "dataClient/data.json", null) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Calls the stand-in over HTTP; returns the body, or throws on an error status. */
    public static String http(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Common.URL_SERVER + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(2000);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() >= 400) throw new IllegalStateException(method + " " + path + ": " + c.getResponseCode());
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Runs the main looper, in real time, until the condition holds (network replies arrive on it). */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The launcher's login screen, once the splash has passed and the data has loaded. */
    public static LoginActivity loginScreen() {
        // Granted as a person would at the first start, so the permission screen is not the next activity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        until(() -> login.getSupportFragmentManager().findFragmentById(R.id.fl_login) != null
                && !Constants.cities.isEmpty(), 10000);
        return login;
    }

    /** Types the phone and password on the login screen and taps tv_login; returns that screen. */
    public static LoginActivity typeAndLogin(String phone, String pass) {
        LoginActivity login = loginScreen();
        View v = login.getSupportFragmentManager().findFragmentById(R.id.fl_login).getView();
        ((EditText) v.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) v.findViewById(R.id.edt_pass)).setText(pass);
        v.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** The intent of the main screen that a login started. */
    public static Intent started(LoginActivity login) {
        Intent[] next = {null};
        until(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null, 10000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Logs in through the login screen and returns the activity it started (MainActivity), built from its intent. */
    public static MainActivity login(String phone, String pass) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(typeAndLogin(phone, pass))).setup();
        opened.add(main);
        return main.get();
    }

    /** Selects the drawer item, as a user does, and waits for its screen in the content frame. */
    public static Fragment select(MainActivity main, int item, Class<?> screen) {
        ((NavigationView) main.findViewById(R.id.nv_main)).getMenu().performIdentifierAction(item, 0);
        until(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_content)), 5000);
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Runs what the main looper has due; ButterKnife lets the next click through once it has run. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and lets the click settle. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The message of the newest ChooseItemDialog, once it is another dialog than the given one. */
    public static String message(Dialog before) {
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ChooseItemDialog, 10000);
        return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_item)).getAdapter().getItem(0).toString();
    }

    /** A JPEG of one colour, as the camera or gallery app would save it. */
    public static void jpeg(OutputStream out, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** A picture of one colour in the device's media store (another app's), with its file. */
    public static Uri picture(int color) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        file(uri).getParentFile().mkdirs();
        jpeg(new FileOutputStream(file(uri)), color);
        return uri;
    }

    /** A picture of one colour that a provider with no file paths hands out (as many gallery apps do). */
    public static Uri shared(int color) throws Exception {
        File f = File.createTempFile("shared", ".jpg", RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        jpeg(new FileOutputStream(f), color);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "dratalix.com.vitu.provider", f);
    }

    /** A camera app on the device, with the right to use it. */
    public static void camera() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // FileProvider keeps the roots of the first test's files directory for the whole JVM.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Storage where the folder for compressed pictures cannot be made (a file has its name). */
    public static void noCompressedFolder() throws Exception {
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MyFolder").createNewFile());
    }

    /** The colour in the middle of a picture on the server. */
    public static int uploaded(String path) throws Exception {
        try (InputStream in = new URL(Common.URL_SERVER + path).openStream()) {
            Bitmap b = BitmapFactory.decodeStream(in);
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        }
    }

    public static void assertColour(int r, int g, int b, int c) {
        assertTrue(Integer.toHexString(c), Math.abs(Color.red(c) - r) < 12 && Math.abs(Color.green(c) - g) < 12 && Math.abs(Color.blue(c) - b) < 12);
    }

    /** How many ChooseItemDialogs on screen show this message. */
    public static long shown(String message) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof ChooseItemDialog
                && ((ListView) d.findViewById(R.id.list_item)).getAdapter().getCount() > 0
                && message.equals(((ListView) d.findViewById(R.id.list_item)).getAdapter().getItem(0))).count();
    }

    /** The file of a picture in the media store. */
    public static File file(Uri picture) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(picture, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(0));
        }
    }

    /** The socket outlives a test in the sandbox: drop its listeners and its session. */
    public static void disconnect() {
        // Lets pending clicks settle (ButterKnife blocks clicks until the looper runs) and closes
        // the main screens this test opened: their ping loops and ad timers would outlive it.
        idle();
        for (ActivityController<MainActivity> main : opened) {
            main.destroy();
        }
        opened.clear();
        io.socket.client.Socket socket = ((MyApplication) RuntimeEnvironment.getApplication()).getSocket();
        socket.off();
        socket.disconnect();
    }
}
