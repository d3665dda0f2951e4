/*
 * Follows class requests from a parent through the tutor's app. The parents' side of the test
 * server is driven with Backend.http to post, accept or decline requests, and the tutor's screens
 * react over the socket. Requests collect in the main screen's NotificationDialog, read from a
 * private field by reflection. Read starts ClassNotificationActivity, which the tests build by
 * hand from the started intent, and back returns its result to MainActivity before destroying it.
 * Between those steps the request screen swaps pages in fl_container from receiving to confirming
 * to class info, and tests that wait for the server's expiry idle the looper in small steps
 * without moving its clock.
 */
package dratalix.com.vitu;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import dratalix.com.vitu.activity.ClassNotificationActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.dialog.NotificationDialog;
import dratalix.com.vitu.fragment.notification.ConfirmToParentFragment;
import dratalix.com.vitu.fragment.notification.InfoClassFragment;
import dratalix.com.vitu.fragment.notification.ReceiveNotificationFragment;

import static dratalix.com.vitu.Backend.click;
import static dratalix.com.vitu.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class requests on the main screen and the request screen, with the parents' side of the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestTest {
    /**
     * The server starts once for the class; each test then logs in again.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Before
    public void sound() {
        // The platform would decode R.raw.sound; Robolectric only needs its length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://dratalix.com.vitu/" + R.raw.sound),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    @After
    public void tearDown() {
        // Disconnecting after each test keeps one test's requests from reaching the next test's
        // login.
        Backend.disconnect();
    }

    /** A parent's request (4 weeks of 10 000 a week: 2 + 8 points); returns its id. */
    private static String request(int window) throws Exception {
        // window is how long, in ms, the request stays open: 60000 outlasts a test, while 3000 or
        // 5000 expires during it; four weeks at 10,000 make the 40,000 total the screens show.
        JSONObject b = new JSONObject().put("feePerWeek", 10000).put("window", window).put("wait", 1000);
        // The server answers with JSON holding the new request's idTransaction.
        return new JSONObject(Backend.http("POST", "parent/transaction", b)).getString("idTransaction");
    }

    private static JSONObject tx(String id) throws Exception {
        return new JSONObject(Backend.http("GET", "parent/transaction/" + id, null));
    }

    /** Waits until the parents' side lists exactly this tutor as having declined the request. */
    private static void declinedBy(MainActivity main, String id) {
        Backend.until(() -> {
            try {
                // The declined list must be exactly this tutor's id in brackets, so a second
                // decline or another tutor would not match.
                return tx(id).getJSONArray("declined").toString().equals("[" + main.user.getId() + "]");
            } catch (Exception e) {
                // A checked exception cannot leave the supplier, so it is rethrown as an assertion
                // failure.
                throw new AssertionError(e);
            }
        }, 5000);
    }

    private static NotificationDialog requests(MainActivity main, int n) {
        // The dialog is taken once; the wait then needs it showing with exactly n requests listed.
        NotificationDialog d = ReflectionHelpers.getField(main, "notificationDialog");
        Backend.until(() -> d.isShowing() && d.getListNoti().size() == n, 10000);
        return d;
    }

    /** Title, message and items of a dialog. */
    private static String words(Dialog d) {
        StringBuilder s = new StringBuilder();
        // Only the title and message views this dialog has are read, so one helper fits dialogs
        // with different layouts.
        for (int id : new int[] {R.id.tv_title_dialog, R.id.tv_confirm_message}) {
            if (d.findViewById(id) != null) s.append(text(d.getWindow().getDecorView(), id)).append('\n');
        }
        ListView l = d.findViewById(R.id.list_item);
        // The loop condition checks for a missing list or adapter, so dialogs without items add
        // nothing.
        for (int i = 0; l != null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) s.append(l.getAdapter().getItem(i)).append('\n');
        return s.toString();
    }

    private static Dialog shown(String part) {
        // A dialog counts only once it is the latest, is showing, and has the text in its title,
        // message or items.
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && words(ShadowDialog.getLatestDialog()).contains(part), 10000);
        return ShadowDialog.getLatestDialog();
    }

    private static void choose(Dialog d, int item) {
        ListView l = d.findViewById(R.id.list_item);
        // Taps a row by position, then idles so whatever the choice posts runs.
        l.performItemClick(l.getAdapter().getView(item, null, l), item, item);
        Backend.idle();
    }

    /** The request screen's page once it is of this type. */
    private static View screen(ClassNotificationActivity a, Class<?> type) {
        Fragment[] f = {null};
        // The page changes as the request moves on, so f keeps the last fragment found and the
        // wait also needs its view to exist.
        Backend.until(() -> type.isInstance(f[0] = a.getSupportFragmentManager().findFragmentById(R.id.fl_container))
                && f[0].getView() != null, 10000);
        return f[0].getView();
    }

    /** Read on the dialog's current page: the request screen as the app starts it. */
    private static ActivityController<ClassNotificationActivity> read(MainActivity main, NotificationDialog d) {
        d.findViewById(R.id.tv_read).performClick();
        // MainActivity starts the request screen for a result; that intent builds the activity, so
        // back can later return its result.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ClassNotificationActivity.class, started).setup();
    }

    /** The request screen closed itself: its result goes back to MainActivity, then it is destroyed. */
    private static void back(MainActivity main, ActivityController<ClassNotificationActivity> c) {
        assertTrue(c.get().isFinishing());
        // The closed screen's own result code and intent go to MainActivity, then the screen is
        // paused, stopped and destroyed in that order.
        shadowOf(main).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        c.pause().stop().destroy();
    }

    /** Accept, confirm the points: the tutor waits for the parent. */
    private static void accept(ClassNotificationActivity a) {
        click(screen(a, ReceiveNotificationFragment.class), R.id.tv_submit);
        // 2 points is the charge for the 40,000 request; confirming it starts the wait for the
        // parent.
        Dialog points = shown("Bạn sẽ bị trừ 2 điểm nếu phụ huynh chọn bạn làm gia sư");
        click(points.getWindow().getDecorView(), R.id.tv_confirm_ok);
        shown("Thời gian còn lại"); // the waiting dialog's countdown
    }

    /** Runs only what is due now: the looper's clock, and with it the dialog's own 1 s countdown, stands still. */
    private static void untilClockHeld(BooleanSupplier condition) throws InterruptedException {
        // Polls in real time for up to 10 s, sleeping 50 ms between idles so socket events from
        // the server have time to arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Backend.idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void requestShowsInDialogServerExpiryDropsItAndCancelDeclines() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        // a stays open for 60 s, long enough to still be listed when the 3 s request expires.
        String a = request(60000);
        NotificationDialog d = requests(main, 1);
        View page = d.getWindow().getDecorView();
        assertEquals("Phụ huynh Nguyễn Văn An đang cần tìm gia sư!", text(page, R.id.tv_parent_name));
        assertEquals("Môn học: Toán lớp 5", text(page, R.id.tv_subject));
        assertEquals("Tổng học phí: 40,000 VNĐ", text(page, R.id.tv_total_fee));
        // The remaining time may read 00 or 01 minutes, depending on when the text is read.
        assertTrue(text(page, R.id.tv_remain_time).matches("Thông báo này tự hủy sau: 0[01]:\\d\\d giây!"));
        assertEquals("1/1", text(page, R.id.tv_num_notification));
        MediaPlayer sound = ReflectionHelpers.getField(main, "mediaPlayer");
        // The sound is MainActivity's media player field, started from R.raw.sound, whose length
        // the Before method registered.
        assertEquals(R.raw.sound, shadowOf(sound).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());

        // A second request that lives 3 s shows as page 1/2 before it expires.
        request(3000);
        requests(main, 2);
        assertEquals("1/2", text(page, R.id.tv_num_notification));
        // With the clock held, only the server's expiry can remove the short request, and the
        // first one must be the only one left.
        untilClockHeld(() -> d.getListNoti().size() == 1); // the server's expiredTransaction alone
        assertEquals(a, d.getListNoti().get(0).getIdTransaction());
        assertEquals("1/1", text(page, R.id.tv_num_notification));

        // Cancelling hides the dialog and tells the server this tutor declines request a.
        d.findViewById(R.id.tv_cancel).performClick();
        assertFalse(d.isShowing());
        declinedBy(main, a);
    }

    @Test
    public void inTheBackgroundARequestBecomesANotificationAndTheDialogOnReturn() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        ShadowNotificationManager nm = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));
        // Pausing puts the main screen in the background, where a request arrives as a
        // notification instead of the dialog.
        new Instrumentation().callActivityOnPause(main);
        request(60000);
        Backend.until(() -> nm.getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)).equals("PH Nguyễn Văn An đang cần gia sư!")
                        && String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals("Môn: Toán lớp 5")), 10000);
        new Instrumentation().callActivityOnResume(main);
        // Resuming clears the notifications and shows the dialog with the request instead.
        assertEquals(0, nm.size());
        requests(main, 1);
    }

    @Test
    public void aTappedNotificationOpensAMainScreenThatKeepsGettingRequests() throws Exception {
        // The main screen is built by hand from the intent the login started, so the test controls
        // its lifecycle.
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class,
                Backend.started(Backend.typeAndLogin("0987654321", "123456"))).setup();
        ShadowNotificationManager nm = shadowOf((NotificationManager) old.get().getSystemService(Context.NOTIFICATION_SERVICE));
        old.pause();
        request(60000);
        // Only a notification with a content intent can be tapped; its saved intent starts the new
        // main screen.
        Backend.until(() -> nm.getAllNotifications().stream().anyMatch(n -> n.contentIntent != null), 10000);
        Notification n = nm.getAllNotifications().stream().filter(x -> x.contentIntent != null).findFirst().get();
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        // The new screen must still get both requests after the old one is torn down.
        old.stop().destroy(); // the cleared task's old screen goes after the new one has started
        requests(fresh.get(), 1);
        request(60000);
        requests(fresh.get(), 2);
        fresh.pause().stop().destroy();
    }

    @Test
    public void acceptedRequestEndsInClassInfo() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        String id = request(60000);
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        ClassNotificationActivity a = c.get();
        // The first player is kept so the test can check later that the accept sound replaced it
        // and it was released.
        MediaPlayer first = ReflectionHelpers.getField(a, "mediaPlayer");
        View v = screen(a, ReceiveNotificationFragment.class);
        assertEquals("Lớp 5", text(v, R.id.tv_class));
        assertEquals("Toán lớp 5", text(v, R.id.tv_subject));
        assertEquals("Xuân Thủy, Cầu Giấy, Hà Nội", text(v, R.id.tv_address));
        assertEquals("1 học sinh", text(v, R.id.tv_num_student));
        assertEquals("2 buổi", text(v, R.id.tv_num_day));
        long start = tx(id).getJSONObject("model").getLong("dateStart");
        // The start date is formatted from the server's own dateStart, so the check holds on any
        // day the test runs.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(start)), text(v, R.id.tv_date_start));
        assertTrue(text(v, R.id.tv_schedule).contains("Thứ 2: 18:00"));
        assertEquals("Nguyễn Văn An", text(v, R.id.tv_parent_name));
        assertEquals("40,000 VNĐ", text(v, R.id.tv_fee_month));
        assertEquals("40,000 VNĐ", text(v, R.id.tv_total_fee));
        ImageView avatar = v.findViewById(R.id.img_parent);
        Backend.until(() -> avatar.getDrawable() instanceof BitmapDrawable, 10000);
        Bitmap px = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        // Only the centre pixel's red channel is checked against the parent's picture.
        assertTrue(Color.red(px.getPixel(px.getWidth() / 2, px.getHeight() / 2)) > 200); // the parent's pink
        // The receive page counts down from one minute, so 00:5x shows that the countdown has
        // started.
        Backend.until(() -> text(v, R.id.tv_timer).matches("00:5\\d"), 5000);

        accept(a);
        // The parent accepts and gives the tutor two minutes to enter the phone, which the confirm
        // page shows as 01:5x.
        Backend.http("POST", "parent/acceptTutor", new JSONObject().put("idTransaction", id).put("timeTutorEnterPhoneNumber", 120000));
        View confirm = screen(a, ConfirmToParentFragment.class);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState()); // the accept sound took its place
        Backend.until(() -> text(confirm, R.id.mTvTime).matches("01:5\\d"), 5000);
        assertEquals("0987654321", text(confirm, R.id.edt_phone));

        // Submitting the prefilled phone moves to class info, with the parent's phone and full
        // address, and the server marks the request finished with this tutor's phone.
        click(confirm, R.id.tv_submit);
        View info = screen(a, InfoClassFragment.class);
        assertEquals("0900000001", text(info, R.id.tv_phone));
        assertEquals("12, Xuân Thủy, Cầu Giấy, Hà Nội", text(info, R.id.tv_address));
        click(info, R.id.tv_call);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0900000001", dial.getDataString());
        assertEquals("finished", tx(id).getString("state"));
        assertEquals("0987654321", tx(id).getString("tutorPhone"));

        click(info, R.id.tv_cancel);
        back(main, c);
        // Closing the info page returns to MainActivity with no request left in the application's
        // list.
        assertTrue(main.myApplication.getListNoti().isEmpty());
        // None of these socket events may keep a listener once the request screen is destroyed.
        for (String event : new String[] {"tutorSendPhoneNumber", "finishTransaction", "acceptTutor", "acceptTransaction"}) {
            assertFalse(event, main.myApplication.getSocket().hasListeners(event)); // the closed screen's listeners went with it
        }
    }

    @Test
    public void requestScreenClosedInTheBackgroundStopsItsCountdown() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        request(60000);
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        screen(c.get(), ReceiveNotificationFragment.class);
        // Destroying the screen during the receive countdown, then running 2 s of clock, must
        // throw nothing.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void confirmScreenClosedInTheBackgroundStopsItsCountdownAndSound() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        String id = request(60000);
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        accept(c.get());
        Backend.http("POST", "parent/acceptTutor", new JSONObject().put("idTransaction", id).put("timeTutorEnterPhoneNumber", 120000));
        screen(c.get(), ConfirmToParentFragment.class);
        c.pause().stop().destroy();
        // The parent declines after the screen is gone, and the screen's player must have reached
        // END.
        Backend.http("POST", "parent/declineTutor", new JSONObject().put("idTransaction", id)); // frees the tutor for others' expiries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(c.get(), "mediaPlayer")).getState());
    }

    @Test
    public void refusedTutorWhoTriesAgainGetsOneAnswer() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        // A fee of 1,000,000 a week asks 200 points, more than this tutor has, so accepting is
        // refused.
        Backend.http("POST", "parent/transaction", new JSONObject().put("feePerWeek", 1000000)); // more points than the tutor has
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        for (int i = 0; i < 2; i++) {
            // From the second try on, the previous refusal dialog is closed first with its close
            // image.
            if (i > 0) click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.img_close_dialog);
            click(screen(c.get(), ReceiveNotificationFragment.class), R.id.tv_submit);
            click(shown("Bạn sẽ bị trừ 200 điểm").getWindow().getDecorView(), R.id.tv_confirm_ok);
            shown("Tài khoản của bạn không đủ điểm để nhận lớp!");
        }
        // Each try must show exactly one refusal, two in all, and not one more for each earlier
        // try.
        assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(d -> words(d).contains("không đủ điểm")).count()); // one per try
    }

    @Test
    public void closedMainScreenLetsItsRequestsRunOutUndeclined() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                Backend.started(Backend.typeAndLogin("0987654321", "123456"))).setup();
        String id = request(3000);
        requests(c.get(), 1);
        // The main screen is destroyed while its 3 s request is still listed.
        c.pause().stop().destroy();
        // Real time passes the request's 3 s life; then 2 s of looper clock runs what the
        // destroyed screen had posted, and another second lets any server call land before the
        // check.
        Thread.sleep(3500); // the request has run out by the dialog's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        // The declined list must stay empty: a destroyed main screen does not decline the requests
        // that run out.
        assertEquals("[]", tx(id).getJSONArray("declined").toString());
    }

    @Test
    public void unverifiedTutorIsRefusedDeclinesAndTheDialogDropsTheExpiredPage() throws Exception {
        // This phone belongs to an unverified tutor, so accepting shows the not-verified message.
        MainActivity main = Backend.login("0911111111", "123456");
        String id = request(60000);
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        View v = screen(c.get(), ReceiveNotificationFragment.class);
        click(v, R.id.tv_submit);
        click(shown("Tài khoản của bạn chưa được xác thực!").getWindow().getDecorView(), R.id.tv_confirm_ok);
        click(v, R.id.tv_cancel);
        // Cancelling asks for confirmation; the first item confirms, and the request is then
        // declined.
        choose(shown("Bạn muốn hủy giao dịch?"), 0);
        back(main, c);
        declinedBy(main, id);

        // The closed request screen left the main screen's expiredTransaction listener: the server's expiry drops the page.
        String kept = request(60000);
        // A 3 s request beside a 60 s one checks that, after the request screen closed, the main
        // screen's dialog still drops an expired page.
        request(3000);
        NotificationDialog d = requests(main, 2);
        untilClockHeld(() -> d.getListNoti().size() < 2);
        // The dialog stays open and lists only the kept request.
        assertTrue(d.isShowing());
        assertEquals(kept, d.getListNoti().get(0).getIdTransaction());
    }

    @Test
    public void parentDeclinesOrTheRequestExpiresWhileTheTutorWaits() throws Exception {
        MainActivity main = Backend.login("0987654321", "123456");
        String id = request(60000);
        ActivityController<ClassNotificationActivity> c = read(main, requests(main, 1));
        accept(c.get());
        Backend.http("POST", "parent/declineTutor", new JSONObject().put("idTransaction", id));
        // The parent declines while the tutor waits; the first item of the message closes it
        // before back returns the screen's result.
        choose(shown("Phụ huynh đã từ chối bạn!"), 0);
        back(main, c);

        // This 5 s request is accepted and then left to expire while the tutor waits, so the app
        // reports that the parent did not pick the tutor and returns the 2 points.
        request(5000);
        c = read(main, requests(main, 1));
        accept(c.get());
        choose(shown("Phụ huynh đã không chọn bạn làm gia sư. Hệ thống đã hoàn trả lại 2 điểm"), 0);
        back(main, c);
    }
}
