package dratalix.com.vitu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.fragment.account.AccountFragment;

import static dratalix.com.vitu.Backend.assertColour;
import static dratalix.com.vitu.Backend.click;
import static dratalix.com.vitu.Backend.idle;
import static dratalix.com.vitu.Backend.message;
import static dratalix.com.vitu.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screen and its reload, and updating the account, through MainActivity's drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    @BeforeClass
    public static void server() throws Exception {
        // Backend.start returns at once when the server is already reachable, so each test class
        // can call it before its first test.
        Backend.start();
    }

    @After
    public void tearDown() {
        // Destroys the MainActivity instances this test opened and removes the socket's listeners,
        // so a listener left by this test cannot fire in the next.
        Backend.disconnect();
    }

    /** The screen in MainActivity's content frame. */
    private static View screen(MainActivity main) {
        // Looked up afresh on each call, because a reload or a trip to Update and back can put
        // another fragment into the frame and leave an earlier View stale.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    /** Logs in and opens Account from the drawer, as a user selects it. */
    private static MainActivity account(String phone, String pass) {
        MainActivity main = Backend.login(phone, pass);
        // Goes through the drawer menu and waits up to 5 s until an AccountFragment fills the
        // content frame.
        Backend.select(main, R.id.mAccount, AccountFragment.class);
        return main;
    }

    /** The colour in the middle of the image Glide put into the view. */
    private static int colour(ImageView image) {
        // Glide loads asynchronously, so this runs the looper until the drawable is a bitmap, for
        // at most 10 s.
        Backend.until(() -> image.getDrawable() instanceof BitmapDrawable, 10000);
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // For a 60 by 40 bitmap this reads pixel (30, 20).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The title of the newest dialog (ChooseItemDialog shows some messages there). */
    private static String title() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title_dialog);
    }

    /** Changes the tutor's record on the server, past the app's screens. */
    private static void serverUpdate(MainActivity main, JSONObject fields) {
        // A one-element array, so the lambda can set the flag that the wait below reads.
        boolean[] done = {false};
        // Registered before the emit so an immediate answer is not missed; once drops the listener
        // after its first call.
        main.mSocket.once("updateInfomation", a -> done[0] = true);
        main.mSocket.emit("updateInfomation", fields);
        // Returns once the server has answered, or throws an AssertionError after 5 s.
        Backend.until(() -> done[0], 5000);
    }

    @Test
    public void accountShowsTheServersProfileAndReloadsIt() throws Exception {
        MainActivity main = account("0987654321", "123456");
        View v = screen(main);
        // Integer division: a coin value of 25500 shows as "25 điểm".
        String points = main.user.getCoin() / 1000 + " điểm"; // as logged in: accepted classes cost points
        assertEquals(points, text(v, R.id.tv_coin));
        assertEquals("8/10", text(v, R.id.tv_poin));
        assertEquals("Nguyễn Thị Lan", text(v, R.id.tv_name));
        assertEquals("0987654321", text(v, R.id.tv_phone));
        assertEquals("lan@example.com", text(v, R.id.tv_email));
        assertEquals("Giọng miền Bắc", text(v, R.id.tv_voice_style));
        assertEquals("Nữ", text(v, R.id.tv_gender));
        assertEquals("12/03/1998", text(v, R.id.tv_birthday));
        assertEquals("Đại học Sư phạm Hà Nội", text(v, R.id.tv_school));
        assertEquals("Hà Nội", text(v, R.id.tv_home_town));
        assertEquals("Hà Nội", text(v, R.id.tv_work_address));
        assertEquals("Sinh viên", text(v, R.id.tv_degree));
        assertEquals("Toán lớp 5, Toán lớp 9", text(v, R.id.tv_subject));
        assertEquals("Từ 1 đến 3 năm", text(v, R.id.tv_experience));
        // assertColour accepts each channel within less than 12 of the expected value, which
        // absorbs JPEG rounding.
        assertColour(120, 170, 230, colour(v.findViewById(R.id.img_avatar)));
        assertColour(200, 170, 110, colour(v.findViewById(R.id.img_degree)));
        assertColour(110, 200, 170, colour(v.findViewById(R.id.img_identity_card)));

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removes the active network so the reload below finds no connection; the saved
        // NetworkInfo is put back right after so later steps reach the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Kept so message waits for a dialog newer than this one instead of reading an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(v, R.id.ic_reload);
        assertEquals("Không có kết nối internet!", message(before));
        shadowOf(cm).setActiveNetworkInfo(network);

        serverUpdate(main, new JSONObject().put("school", "Đại học Quốc gia")); // changed meanwhile: the reload shows it
        click(v, R.id.ic_reload);
        try {
            // Polls a freshly looked-up screen, since the reload can replace the view, for up to
            // 10 s.
            Backend.until(() -> text(screen(main), R.id.tv_school).equals("Đại học Quốc gia"), 10000);
        } finally {
            // Restores the school even when the wait times out, so other tests still see the
            // original value.
            serverUpdate(main, new JSONObject().put("school", "Đại học Sư phạm Hà Nội"));
        }
        // The reload must leave the points shown unchanged.
        assertEquals(points, text(screen(main), R.id.tv_coin));
    }

    /** Taps row i of the newest list dialog, as the user picks it. */
    private static void pick(int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Runs due work so the dialog's list has laid out its rows; findViewByPosition returns
        // null for a row that is not laid out.
        idle();
        // ChooseItemDialog lists its rows in a ListView; any other dialog is read as holding a
        // RecyclerView, where either the row's tv_content or the row itself carries the click
        // listener.
        if (d instanceof ChooseItemDialog) {
            shadowOf((ListView) d.findViewById(R.id.list_item)).performItemClick(i);
        } else {
            View row = ((RecyclerView) d.findViewById(R.id.rv_item)).getLayoutManager().findViewByPosition(i);
            View content = row.findViewById(R.id.tv_content);
            (content.hasOnClickListeners() ? content : row).performClick();
        }
        // Lets the click's effects, such as a dialog closing or a new one opening, run before the
        // next step.
        idle();
    }

    @Test
    public void updateThroughThePickersSavesTheChangesTheImageAndTheNewPassword() throws Exception {
        // This tutor's record is the one the test changes and later sets back.
        MainActivity main = account("0911111111", "123456");
        click(screen(main), R.id.tv_update);
        // The Update fragment now fills the content frame; the reference is kept for the
        // reflective read of classLearns below.
        Fragment update = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        View u = update.getView();
        assertEquals("Phạm Văn Minh", text(u, R.id.tv_name));
        assertEquals("Hồ Chí Minh", text(u, R.id.tv_home_town));
        assertEquals("05/09/2000", text(u, R.id.tv_birthday));
        assertEquals("Toán lớp 12", text(u, R.id.tv_subject));

        ((EditText) u.findViewById(R.id.tv_name)).setText("Phạm Văn Mạnh");
        click(u, R.id.tv_home_town);
        // Index 2 is the third row.
        pick(2); // Đà Nẵng
        click(u, R.id.tv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 0 is January, which is why the account later shows
        // 15/01/2001.
        date.updateDate(2001, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(u, R.id.tv_experience);
        pick(2); // Từ 3 đến 5 năm
        // Polled by reflection for up to 5 s before the class and subject pickers are opened.
        Backend.until(() -> ReflectionHelpers.getField(update, "classLearns") != null, 5000); // data.json has come
        click(u, R.id.tv_class);
        pick(1); // Lớp 5
        click(u, R.id.tv_subject);
        pick(0); // Toán lớp 5
        // tv_finish closes the subject dialog with the choice made.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        // The gallery (another app) hands back a picture of the media store.
        Uri picked = Backend.picture(Color.rgb(40, 200, 60));
        // Tapping the avatar opens a list of sources, where row 1 is the gallery.
        click(u, R.id.img_avatar);
        pick(1); // Thư viện ảnh
        // Robolectric records the intent instead of starting another app, and it must be a pick
        // action.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Hands the media store URI back through the activity's result path, as the gallery app
        // would.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        ((EditText) u.findViewById(R.id.edt_old_pass)).setText("123456");
        ((EditText) u.findViewById(R.id.edt_new_pass)).setText("654321");
        click(u, R.id.tv_submit);
        // Confirms the save in the question dialog.
        pick(0); // Đồng ý!
        assertEquals("Cập nhật thông tin thành công!", message(ShadowDialog.getLatestDialog()));
        // Picks row 0 of the success dialog to close it.
        pick(0);
        // tv_update exists only on the Account screen, so this waits up to 10 s for the app to
        // return there after saving.
        Backend.until(() -> screen(main).findViewById(R.id.tv_update) != null, 10000);
        View v = screen(main);
        assertEquals("Phạm Văn Mạnh", text(v, R.id.tv_name));
        assertEquals("Đà Nẵng", text(v, R.id.tv_home_town));
        assertEquals("15/01/2001", text(v, R.id.tv_birthday));
        assertEquals("Từ 3 đến 5 năm", text(v, R.id.tv_experience));
        // The new subject is added after the one already saved.
        assertEquals("Toán lớp 12, Toán lớp 5", text(v, R.id.tv_subject));
        assertColour(40, 200, 60, colour(v.findViewById(R.id.img_avatar)));

        // Ends this session so the second login starts again from the login screen.
        Backend.disconnect();
        // Logging in with the new password succeeds only if the server stored it.
        MainActivity again = Backend.login("0911111111", "654321");
        assertEquals("Phạm Văn Mạnh", again.user.getName());
        serverUpdate(again, new JSONObject().put("pass", "123456").put("name", "Phạm Văn Minh")); // back for other tests
    }

    @Test
    public void updateRefusesNoChangeAndAWrongOldPasswordAndAsksBeforeDroppingChanges() {
        MainActivity main = account("0987654321", "123456");
        click(screen(main), R.id.tv_update);
        View u = screen(main);
        // Submitting with nothing changed answers with a ChooseItemDialog; message(null) accepts
        // any such dialog.
        click(u, R.id.tv_submit);
        assertEquals("Bạn chưa thay đổi thông tin nào!", message(null));
        ((EditText) u.findViewById(R.id.edt_old_pass)).setText("000000");
        ((EditText) u.findViewById(R.id.edt_new_pass)).setText("654321");
        click(u, R.id.tv_submit);
        // This refusal puts its text in the dialog's title rather than its first row, so title is
        // read instead of message.
        assertEquals("Mật khẩu cũ không đúng!", title());

        ((EditText) u.findViewById(R.id.tv_school)).setText("Đại học Quốc gia");
        // With a field changed, back asks before leaving.
        main.onBackPressed();
        assertEquals("Bạn muốn hủy bỏ thay đổi?", title());
        pick(0); // Đồng ý!
        // Account still shows the server's school, so the dropped change was never sent.
        assertEquals("Đại học Sư phạm Hà Nội", text(screen(main), R.id.tv_school)); // back on Account, nothing saved
        assertTrue(screen(main).findViewById(R.id.tv_update) != null);
    }

    /** Opens Update, taps the avatar and picks camera (0) or gallery (1); returns what that asks of the other app. */
    private static Intent avatar(MainActivity main, int way) {
        click(screen(main), R.id.tv_update);
        click(screen(main), R.id.img_avatar);
        pick(way);
        // The other app never runs; the recorded intent is returned so the test can answer it.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Saves Update's changes and returns the account screen after. */
    private static View save(MainActivity main) {
        // Used by the avatar tests: confirm, close the success dialog, then wait up to 10 s for
        // the Account screen.
        click(screen(main), R.id.tv_submit);
        pick(0); // Đồng ý!
        assertEquals("Cập nhật thông tin thành công!", message(ShadowDialog.getLatestDialog()));
        pick(0);
        Backend.until(() -> screen(main).findViewById(R.id.tv_update) != null, 10000);
        return screen(main);
    }

    @Test
    public void updateKeepsACameraPictureThatCannotBeCompressed() throws Exception {
        // Registers a camera app for ACTION_IMAGE_CAPTURE and grants camera and storage rights, so
        // choosing the camera starts an intent.
        Backend.camera();
        // A plain file named MyFolder sits where the folder for compressed pictures would go, so
        // that folder cannot be created.
        Backend.noCompressedFolder();
        MainActivity main = account("0911111111", "123456");
        Intent camera = avatar(main, 0); // Chụp ảnh
        // Writes a JPEG to the URI the app passed in EXTRA_OUTPUT, as a camera app would.
        Backend.jpeg(main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), Color.rgb(200, 60, 60));
        // A camera that saved to EXTRA_OUTPUT returns no data intent, hence null.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // The saved avatar must still show the camera picture, although compression had nowhere to
        // write.
        assertColour(200, 60, 60, colour(save(main).findViewById(R.id.img_avatar)));
    }

    @Test
    public void updateTakesAPictureFromAnAppWithoutFilePaths() throws Exception {
        // A FileProvider URI, which offers no DATA column, unlike the media store picture of the
        // picker test.
        Uri picked = Backend.shared(Color.rgb(60, 60, 200));
        MainActivity main = account("0911111111", "123456");
        shadowOf(main).receiveResult(avatar(main, 1), Activity.RESULT_OK, new Intent().setData(picked)); // Thư viện ảnh
        assertColour(60, 60, 200, colour(save(main).findViewById(R.id.img_avatar)));
    }

    @Test
    public void updateScreenOpenedAgainAnswersOnce() throws Exception {
        MainActivity main = account("0987654321", "123456");
        click(screen(main), R.id.tv_update);
        // Back with nothing changed returns without a confirmation dialog.
        main.onBackPressed(); // nothing changed: back on Account
        // Lets the return to Account complete before Update is opened again.
        idle();
        click(screen(main), R.id.tv_update);
        View u = screen(main);
        ((EditText) u.findViewById(R.id.tv_school)).setText("Đại học Quốc gia");
        click(u, R.id.tv_submit);
        pick(0); // Đồng ý!
        try {
            assertEquals("Cập nhật thông tin thành công!", message(ShadowDialog.getLatestDialog()));
            // Counts the success dialogs that are showing; two would mean the first Update screen
            // also answered the reply.
            assertEquals(1, Backend.shown("Cập nhật thông tin thành công!"));
        } finally {
            // Restores the school whatever the assertions found.
            serverUpdate(main, new JSONObject().put("school", "Đại học Sư phạm Hà Nội"));
        }
    }
}
