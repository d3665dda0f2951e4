/*
 * Opens the register screen from the login screen, fills every field through its own picker,
 * dialog or outside activity, then checks what register sends and what the following login
 * returns. The fields login and screen are shared by open, fill, image and register. A second open
 * in the same test reuses the same LoginActivity, and each open rebinds screen to the register
 * fragment's current view. Camera and gallery results are handed back with receiveResult, using
 * images that Backend writes, and some tests read the uploaded files back to check their colour.
 * Each test registers with a different phone number.
 */
package dratalix.com.vitu;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.accountkit.ui.AccountKitActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.fragment.login.LoginFragment;
import dratalix.com.vitu.util.VolleySingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register: the register screen the login screen slides in, its pickers, checks, uploads and login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {
    /**
     * The Robolectric application, used for its content resolver and for the Volley queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by the first open and kept, so a second open in the same test slides the register screen
     * into the same activity.
     */
    private LoginActivity login;
    /**
     * Rebound by each open to the register fragment's view; click and text read through it.
     */
    private View screen;

    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.disconnect();
    }

    /** The register screen as tv_register on the login screen (the same one, if open) slides it in; camera and gallery are other apps. */
    private void open() {
        Backend.camera();
        if (login == null) login = Backend.loginScreen();
        login.getSupportFragmentManager().findFragmentById(R.id.fl_login).getView().findViewById(R.id.tv_register).performClick();
        // Runs queued main-thread work so the tap's fragment change can take effect before the
        // wait below.
        Backend.idle();
        Backend.until(() -> login.getSupportFragmentManager().findFragmentById(R.id.fl_register) != null, 5000);
        // After the wait the fragment in fl_register is present, so its view can be read.
        screen = login.getSupportFragmentManager().findFragmentById(R.id.fl_register).getView();
        // The pickers are wired once the screen has slid in and the classes and voices have come.
        Backend.until(() -> ReflectionHelpers.getField(
                login.getSupportFragmentManager().findFragmentById(R.id.fl_register), "classLearns") != null, 5000);
    }

    private void click(int id) {
        Backend.click(screen, id);
    }

    private String text(int id) {
        return Backend.text(screen, id);
    }

    /** Taps the row showing this text in the dialog on top (list rows or recycler rows). */
    private static void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.list_item);
        if (list != null) {
            // List dialogs use an ArrayAdapter of strings, so the row index is found from the
            // row's text and then clicked by position.
            int i = ((ArrayAdapter<String>) list.getAdapter()).getPosition(text);
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        } else {
            // Recycler dialogs bind their rows later, so the search is repeated until some view
            // shows the text.
            ArrayList<View> found = new ArrayList<>();
            Backend.until(() -> {
                d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            }, 5000);
            View row = found.get(0);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
        }
        // Runs the work the selection posts before the caller reads the screen.
        Backend.idle();
    }

    /** The message of the dialog that a click shows. */
    private String message(int id) {
        // The previous latest dialog is taken first, so the message comes from the dialog that
        // this click opens.
        Dialog before = ShadowDialog.getLatestDialog();
        click(id);
        return Backend.message(before);
    }

    /** Picks an image for the view from the camera (the file it was given) or the gallery (the media store). */
    private void image(int id, boolean fromCamera, int color) throws Exception {
        click(id);
        // The two rows of the source dialog choose camera or gallery by their text.
        pick(fromCamera ? "Chụp ảnh" : "Thư viện ảnh");
        Intent asked = shadowOf(login).getNextStartedActivity();
        Intent back = null;
        if (fromCamera) {
            // For the camera, the app names the file it wants filled in EXTRA_OUTPUT; the test
            // writes a JPEG of the colour there, and the result carries no intent.
            Backend.jpeg(app.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), color);
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // For the gallery, the result's data is a media store picture of the colour, made by
            // Backend.picture.
            back = new Intent().setData(Backend.picture(color));
        }
        shadowOf(login).receiveResult(asked, Activity.RESULT_OK, back);
        Backend.idle();
    }

    private void birthDate(int year, int month, int day) {
        click(R.id.edt_birth_day);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePickerDialog, so 4 is May and the field then shows
        // 20/05/1998.
        date.updateDate(year, month, day);
        // The positive button is what hands the date to the register screen.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.idle();
    }

    /** Fills every field through its picker; classify only when asked. */
    private void fill(String phone, boolean classify) throws Exception {
        ((EditText) screen.findViewById(R.id.edt_name)).setText("Trần Thị Lan");
        EditText email = screen.findViewById(R.id.edt_email);
        email.setText("lan@example");
        // The check text updates on each setText, so both the refused and the accepted address are
        // seen before the form moves on.
        assertEquals("Không hợp lệ!", text(R.id.tv_check_email));
        email.setText("lan@example.com");
        assertEquals("Có thể sử dụng!", text(R.id.tv_check_email));
        ((EditText) screen.findViewById(R.id.edt_pass)).setText("654321");
        ((EditText) screen.findViewById(R.id.edt_school)).setText("Đại học Sư phạm");

        click(R.id.edt_phone); // the Account Kit stand-in: another screen that hands back the number
        Intent asked = shadowOf(login).getNextStartedActivity();
        // The started intent is run as a real AccountKitActivity; the first two children of its
        // content view are the number field and the submit button.
        AccountKitActivity kit = Robolectric.buildActivity(AccountKitActivity.class, asked).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) kit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        // Its result code and intent are passed back to the login activity, as the system would do
        // when it finishes.
        shadowOf(login).receiveResult(asked, shadowOf(kit).getResultCode(), shadowOf(kit).getResultIntent());
        assertEquals(phone, text(R.id.edt_phone));

        click(R.id.edt_home_town);
        Dialog towns = ShadowDialog.getLatestDialog();
        ((EditText) towns.findViewById(R.id.edt_search)).setText("hue");
        // The search term narrows the town list to exactly one row before that row is picked.
        assertEquals(1, ((RecyclerView) towns.findViewById(R.id.rv_item)).getAdapter().getItemCount());
        pick("Thừa Thiên Huế");
        click(R.id.edt_work_address);
        pick("Đà Nẵng");

        birthDate(2019, 0, 1);
        // A 2019 date is refused with a toast; the next pick gives a valid date.
        assertEquals("Chọn ngày không đúng!", ShadowToast.getTextOfLatestToast());
        birthDate(1998, 4, 20);
        assertEquals("20/05/1998", text(R.id.edt_birth_day));

        click(R.id.edt_voice_style);
        pick("Giọng miền Trung");
        click(R.id.edt_experience);
        pick("Từ 1 đến 3 năm");
        // Leaving classify out lets the missing-field test reach the classify message.
        if (classify) {
            click(R.id.edt_classify);
            pick("Đã tốt nghiệp");
        }
        click(R.id.edt_gender);
        pick("Nữ");
        // The class is chosen before the subject; another test shows that tapping subject with no
        // class asks for the class.
        click(R.id.edt_class);
        pick("Lớp 5");
        click(R.id.edt_subject);
        pick("Toán lớp 5");
        // Subjects are a multiple pick: both rows are tapped in one dialog, tv_finish closes it,
        // and the field lists them joined by a comma and a space.
        pick("Tiếng Anh lớp 5");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertEquals("Toán lớp 5, Tiếng Anh lớp 5", text(R.id.edt_subject));

        // Avatar and identity card come from the gallery and the degree from the camera, each in
        // its own colour so uploads can be told apart.
        image(R.id.img_avatar, false, 0xff3366cc);
        image(R.id.img_degree, true, 0xffcc9933);
        image(R.id.img_identity_card, false, 0xff33cc99);
    }

    /**
     * register taps the view showing this text to close the success dialog.
     */
    private static final String REGISTERED = "Đăng ký thành công! Tài khoản của bạn đang chờ xác thực.";

    /** Taps register and confirms its answer; returns the new tutor that the login after it gets. */
    private JSONObject register() throws Exception {
        assertEquals(REGISTERED, message(R.id.tv_register));
        pick(REGISTERED);
        Intent[] next = {null};
        // The login after registering arrives later, so the wait polls started activities until
        // one appears; the array lets the lambda keep it.
        Backend.until(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return new JSONObject(next[0].getStringExtra("INFO_USER"));
    }

    @Test
    public void registerUploadsTheImagesThenLogsTheNewTutorIn() throws Exception {
        open();
        fill("0933333333", true);
        JSONObject user = register();
        assertEquals("0933333333", user.getString("phoneNumber"));
        // One joined string checks the fields sent from fill: gender, home town, work address,
        // voice, type and subject ids are the values the server stored for the picks made there.
        assertEquals("Trần Thị Lan lan@example.com Đại học Sư phạm M2 20/05/1998 46 48 2 3 [\"501\",\"503\"]",
                String.join(" ", user.getString("name"), user.getString("emailContact"), user.getString("school"),
                        user.getString("sex"), user.getString("yearOfBirth"), user.getString("homeTown"),
                        user.getString("workAddress"), user.getString("voice"), user.getString("type"),
                        user.getJSONArray("listSubjects").toString()));
        assertEquals(2, user.getInt("experience")); // "Từ 1 đến 3 năm"
        for (String k : new String[]{"avatar", "degree", "identityCard"}) {
            // Each image field must hold a path starting with uploads/ and the field name; the
            // value itself is the assertion's message.
            assertTrue(user.getString(k), user.getString(k).startsWith("uploads/" + k + "-"));
        }
    }

    @Test
    public void missingFieldShowsItsMessageAndSendsNothingAndLoginGoesBack() throws Exception {
        open();
        // Tapping subject before any class is chosen shows the class message instead of a subject
        // list.
        assertEquals("Vui lòng chọn lớp!", message(R.id.edt_subject));
        pick("Vui lòng chọn lớp!");
        assertEquals("Vui lòng nhập tên!", message(R.id.tv_register));
        pick("Vui lòng nhập tên!");
        fill("0944444444", false);
        assertEquals("Vui lòng chọn phân loại!", message(R.id.tv_register));
        boolean[] sent = {false};
        // A filter that returns false cancels nothing; cancelAll only visits each queued request,
        // so sent becomes true only if an upload was queued.
        VolleySingleton.getInstance(app).getRequestQueue().cancelAll(r -> {
            sent[0] = true; // an upload under way
            return false;
        });
        assertFalse(sent[0]);
        pick("Vui lòng chọn phân loại!");

        // tv_login slides the register screen out; once its container is GONE and idle work has
        // run, the register fragment is gone and LoginFragment is back.
        click(R.id.tv_login);
        Backend.until(() -> login.findViewById(R.id.fl_register).getVisibility() == View.GONE, 5000);
        Backend.idle();
        assertNull(login.getSupportFragmentManager().findFragmentById(R.id.fl_register));
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof LoginFragment);
    }

    @Test
    public void registerScreenOpenedAgainAnswersOnce() throws Exception {
        // Opening, closing and opening again checks that the second register screen answers once,
        // not once for each time it was shown.
        open();
        click(R.id.tv_login);
        Backend.until(() -> login.findViewById(R.id.fl_register).getVisibility() == View.GONE, 5000);
        Backend.idle();
        open();
        fill("0955555555", true);
        assertEquals(REGISTERED, message(R.id.tv_register));
        // Backend.shown gives how many times the success message was shown, which must be one.
        assertEquals(1, Backend.shown(REGISTERED));
    }

    @Test
    public void cameraPictureThatCannotBeCompressedIsStillRegistered() throws Exception {
        // Set before opening so no compressed copy of the camera picture can be written; register
        // must still upload the picture, checked by its colour.
        Backend.noCompressedFolder();
        open();
        fill("0966666666", true); // the degree from the camera
        // assertColour reads the uploaded degree image and compares it with the red, green and
        // blue of the camera colour 0xffcc9933.
        Backend.assertColour(0xcc, 0x99, 0x33, Backend.uploaded(register().getString("degree")));
    }

    @Test
    public void pictureFromAnAppWithoutFilePathsIsRegistered() throws Exception {
        open();
        fill("0977777777", true);
        click(R.id.img_identity_card);
        pick("Thư viện ảnh");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Backend.shared(0xff3333cc)));
        Backend.idle();
        Backend.assertColour(0x33, 0x33, 0xcc, Backend.uploaded(register().getString("identityCard")));
    }

    @Test
    public void galleryPictureAfterAnOldDevicesCameraOneIsTheOneRegistered() throws Exception {
        open();
        fill("0988888888", true);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is lowered only around the camera step, and the finally block restores it for
        // the rest of the test and for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22); // the camera hands back a small bitmap
        try {
            click(R.id.img_degree);
            pick("Chụp ảnh");
            Bitmap small = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            small.eraseColor(0xffcc3333);
            shadowOf(login).getNextStartedActivity(); // the camera
            // Handed back as the system does (Robolectric's own way picks its call by SDK_INT).
            login.onActivityResult(shadowOf(login).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, new Intent().putExtra("data", small));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The degree is then picked again from the gallery in green, and that picture, not the
        // earlier small red bitmap, must be the one uploaded.
        image(R.id.img_degree, false, 0xff33cc33);
        Backend.assertColour(0x33, 0xcc, 0x33, Backend.uploaded(register().getString("degree")));
    }
}
