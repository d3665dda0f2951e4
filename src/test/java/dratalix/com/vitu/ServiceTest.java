/*
 * Checks the background service as Android restarts it, against Backend, with only a saved phone
 * number and password. The service should keep an ongoing notification under id 0. It should add
 * one notification per parent transaction posted to Backend and remove it once its window runs
 * out. With a request still pending, the launcher should then hand over to MainActivity.
 */
package dratalix.com.vitu;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.service.MyService;
import dratalix.com.vitu.util.SharedPreferencesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background service as Android restarts it, while the app itself is not alive; the start with its session. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.disconnect();
    }

    private static String text(Notification n, String key) {
        // getCharSequence returns null for a missing key, so a notification without that extra
        // makes this throw.
        return n.extras.getCharSequence(key).toString();
    }

    @Test
    public void restartedServiceLogsInAndNotifiesRequestsUntilTheyExpire() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesManager prefs = new SharedPreferencesManager(); // as the login saves them
        prefs.setPhoneNumber(app, "0987654321");
        prefs.setPassword(app, "123456");
        // A START_STICKY service that Android recreates receives a null intent, so here the
        // service must work from the saved preferences alone.
        Robolectric.buildService(MyService.class).create().get().onStartCommand(null, 0, 1); // START_STICKY restart
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Backend.until(() -> nm.getNotification(0) != null, 10000);
        assertEquals("Đang bật chế độ nhận thông báo", text(nm.getNotification(0), Notification.EXTRA_TITLE));
        assertTrue((nm.getNotification(0).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        long settle = System.currentTimeMillis() + 1000; // data.json (subject names) arrives meanwhile
        // Waits until the clock passes settle, about one second, so the subject names can load.
        Backend.until(() -> System.currentTimeMillis() > settle, 5000);

        Backend.http("POST", "parent/transaction", new JSONObject().put("window", 3000));
        Backend.until(() -> nm.size() == 2, 10000);
        // The request is whichever notification is not the id 0 object, since its id is not known
        // here.
        Notification request = nm.getAllNotifications().stream().filter(n -> n != nm.getNotification(0)).findFirst().get();
        assertEquals("PH Nguyễn Văn An đang cần gia sư!", text(request, Notification.EXTRA_TITLE));
        assertEquals("Môn: Toán lớp 5", text(request, Notification.EXTRA_TEXT));

        // Back to one: the windowed request's notification was removed, leaving only the ongoing
        // one.
        Backend.until(() -> nm.size() == 1, 10000);

        // The start with the service's session and a pending request: the launcher goes straight to the main screen.
        Backend.http("POST", "parent/transaction", new JSONObject());
        Backend.until(() -> nm.size() == 2, 10000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] next = {null};
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is kept in the
        // same call that checks it.
        Backend.until(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null, 5000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("INFO_USER").contains("0987654321"));
    }
}
