/*
 * Logs a tutor in through Backend.login and checks what the main screen shows afterwards. This
 * covers the drawer header and items, the home page's slides, banners and news, the guide tabs,
 * the notification switch, and the dialog shown when the server connection is lost. Two tests
 * rewrite the server's ads with an HTTP PUT and put the original JSON back in a finally block,
 * because the server is started once for the whole class. Most checks wait with Backend.until,
 * since the content arrives over the network after the screen appears.
 */
package dratalix.com.vitu;

import android.app.Dialog;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.activity.NewsDetailActivity;
import dratalix.com.vitu.dialog.ChooseItemDialog;
import dratalix.com.vitu.dialog.ConfirmDialogCustom;
import dratalix.com.vitu.fragment.account.AccountFragment;
import dratalix.com.vitu.fragment.main.ContactFragment;
import dratalix.com.vitu.fragment.main.GuideFragment;
import dratalix.com.vitu.fragment.main.HistoryFragment;
import dratalix.com.vitu.fragment.main.MainFragment;
import dratalix.com.vitu.util.MyApplication;

import static dratalix.com.vitu.Backend.select;
import static dratalix.com.vitu.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer, home (ads, news), guide, contact, notification switch, connection check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Starts the shared server once, before the first test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        // Drops the app's connection after each test so the next login starts fresh.
        Backend.disconnect();
    }

    @Test
    public void drawerShowsTheTutorAndEachItemOpensItsScreen() {
        MainActivity main = Backend.login("0987654321", "123456");
        // The header is the drawer NavigationView's first header view, and it shows the logged-in
        // tutor's name.
        View header = ((NavigationView) main.findViewById(R.id.nv_main)).getHeaderView(0);
        assertEquals("Nguyễn Thị Lan", text(header, R.id.tv_name));
        // The avatar loads later, so the test only waits for some drawable to appear, with no
        // check of its content.
        Backend.until(() -> ((ImageView) header.findViewById(R.id.img_avatar)).getDrawable() != null, 10000);

        // As it is used here, select taps a drawer item and returns the fragment of the given
        // class that it opens; getView is then read from that fragment.
        select(main, R.id.mAccount, AccountFragment.class);
        select(main, R.id.mHistory, HistoryFragment.class);
        View contact = select(main, R.id.mContact, ContactFragment.class).getView();
        // The contact page's second child is read as a TextView and must contain the contact
        // address.
        assertTrue(((TextView) ((ViewGroup) contact).getChildAt(1)).getText().toString().contains("contact1@mail.example"));
        select(main, R.id.mHome, MainFragment.class);

        ((NavigationView) main.findViewById(R.id.nv_main)).getMenu().performIdentifierAction(R.id.mShare, 0);
        // Share and feedback go through a chooser, so the intent to check is the EXTRA_INTENT
        // wrapped inside the one that was started.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        ((NavigationView) main.findViewById(R.id.nv_main)).getMenu().performIdentifierAction(R.id.mFeddBack, 0);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        ((NavigationView) main.findViewById(R.id.nv_main)).getMenu().performIdentifierAction(R.id.mExit, 0);
        Dialog exit = ShadowDialog.getLatestDialog();
        // Exit does not close the app at once; it shows a ConfirmDialogCustom with the exit
        // question.
        assertTrue(exit instanceof ConfirmDialogCustom && exit.isShowing());
        assertEquals("Bạn thực sự muốn thoát ứng dụng?", text(exit.getWindow().getDecorView(), R.id.tv_confirm_message));
    }

    @Test
    public void homeShowsLiveAdsAndTheNewsWhichOpensAnArticle() {
        // Registers a browser activity that accepts http VIEW intents, so a banner tap has an
        // activity to resolve to under Robolectric.
        ComponentName browser = new ComponentName("browser", "browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
        MainActivity main = Backend.login("0987654321", "123456");
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        ViewPager pager = home.findViewById(R.id.pager);
        Backend.until(() -> pager.getAdapter() != null, 10000);
        // Three slides are expected from the ads; the next wait then checks that the pager moves
        // by itself within 8 s.
        assertEquals(3, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        Backend.until(() -> pager.getCurrentItem() != first, 8000);

        // Slot 1 skips the expired banner b0 and takes b1.
        home.findViewById(R.id.image_banner_1).performClick();
        // The expected URL shows that the first banner slot took b1, the first banner after the
        // expired one.
        assertEquals("http://example.com/ads/b1", shadowOf(main).getNextStartedActivity().getDataString());

        RecyclerView news = home.findViewById(R.id.rv_news);
        // Waits until all three news rows are laid out before tapping the first one.
        Backend.until(() -> news.getChildCount() == 3, 10000);
        news.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the intent is used to
        // build NewsDetailActivity by hand.
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        assertEquals("Lịch tuyển sinh lớp 10 năm nay", text(article.getWindow().getDecorView(), R.id.tv_title));
        // The title is checked at once, but the content loads later, so only the content is waited
        // for.
        Backend.until(() -> text(article.getWindow().getDecorView(), R.id.tv_content).contains("Các trường công bố lịch thi"), 10000);
        article.findViewById(R.id.img_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void withoutSlidesOrLiveBannersThePlaceholdersShow() throws Exception {
        // Keeps the server's ads as text so the finally block can restore them exactly.
        String ads = Backend.http("GET", "api/ads", null);
        JSONObject expiredOnly = new JSONObject(ads);
        // Empties the slide list and keeps only the first banner, the expired one, so no live
        // banner is left.
        expiredOnly.getJSONObject("slide").put("list", new org.json.JSONArray());
        expiredOnly.getJSONObject("banner").put("list", new org.json.JSONArray().put(
                expiredOnly.getJSONObject("banner").getJSONArray("list").getJSONObject(0)));
        Backend.http("PUT", "api/ads", expiredOnly);
        try {
            View home = Backend.login("0987654321", "123456").getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
            // With no slides, the static image_slide shows in place of the pager, and the banner
            // slot gets no click listener.
            Backend.until(() -> home.findViewById(R.id.image_slide).getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.GONE, home.findViewById(R.id.pager).getVisibility());
            assertFalse(home.findViewById(R.id.image_banner_1).hasOnClickListeners());
        } finally {
            Backend.http("PUT", "api/ads", new JSONObject(ads));
        }
    }

    @Test
    public void aSlideWithoutIdIsLeftOutAndTheRestShow() throws Exception {
        String ads = Backend.http("GET", "api/ads", null);
        JSONObject noId = new JSONObject(ads);
        // Sets idAds of the first slide to null, so the pager is expected to hold only the other
        // two of the three slides.
        noId.getJSONObject("slide").getJSONArray("list").getJSONObject(0).put("idAds", JSONObject.NULL);
        Backend.http("PUT", "api/ads", noId);
        try {
            View home = Backend.login("0987654321", "123456").getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
            ViewPager pager = home.findViewById(R.id.pager);
            Backend.until(() -> pager.getAdapter() != null, 10000);
            assertEquals(2, pager.getAdapter().getCount());
            // The banners are left as they were, so the first banner slot still has a click
            // handler.
            assertTrue(home.findViewById(R.id.image_banner_1).hasOnClickListeners());
        } finally {
            Backend.http("PUT", "api/ads", new JSONObject(ads));
        }
    }

    @Test
    public void guideShowsTopUpAndManualTabs() {
        MainActivity main = Backend.login("0987654321", "123456");
        View guide = select(main, R.id.mGuide, GuideFragment.class).getView();
        TabLayout tabs = guide.findViewById(R.id.tab_layout);
        assertEquals("Hướng dẫn nạp tiền", text(tabs.getTabAt(0).getCustomView(), R.id.title));
        assertTrue(highlighted(tabs, 0));
        // The bank list is created later, so the wait also covers rv_bank not existing yet; two
        // banks are expected.
        Backend.until(() -> guide.findViewById(R.id.rv_bank) != null && ((RecyclerView) guide.findViewById(R.id.rv_bank)).getChildCount() == 2, 5000);
        assertEquals("ID: 1", text(guide, R.id.tv_id));
        assertEquals("lan@example.com", text(guide, R.id.tv_email));
        // Selecting the second tab moves the black title colour from tab 0 to tab 1.
        tabs.getTabAt(1).select();
        assertTrue(highlighted(tabs, 1));
        assertFalse(highlighted(tabs, 0));
    }

    private static boolean highlighted(TabLayout tabs, int i) {
        // A tab counts as highlighted only when its custom title text is exactly Color.BLACK.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).getCurrentTextColor() == Color.BLACK;
    }

    @Test
    public void switchTurnsTheOngoingNoticeOffAndOn() {
        MainActivity main = Backend.login("0987654321", "123456");
        // tv_coin is an action menu item view, so it only exists once the toolbar menu has been
        // inflated.
        Backend.until(() -> main.findViewById(R.id.tv_coin) != null, 5000);
        View button = main.findViewById(R.id.tv_coin);
        MenuItem item = ((ActionMenuItemView) button).getItemData();
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first tap turns the notice off: the icon becomes the notifications-off drawable, and
        // the pause after it posts no notification.
        button.performClick();
        assertEquals(R.drawable.ic_notifications_off_24dp, shadowOf(item.getIcon()).getCreatedFromResId());
        // Pause and resume go through Instrumentation so that the activity's own onPause and
        // onResume run, and the notice is posted on pause.
        new Instrumentation().callActivityOnPause(main);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        new Instrumentation().callActivityOnResume(main);
        // The second tap turns the notice back on, so the next pause posts the ongoing notice with
        // its title.
        button.performClick();
        assertEquals(R.drawable.ic_notifications_active_black_24dp, shadowOf(item.getIcon()).getCreatedFromResId());
        new Instrumentation().callActivityOnPause(main);
        assertEquals("Đang bật chế độ nhận thông báo",
                shadowOf(nm).getNotification(0).extras.getString("android.title"));
    }

    @Test
    public void lostServerShowsTheDialogThatLeadsBackToLogin() {
        MainActivity main = Backend.login("0987654321", "123456");
        ((MyApplication) RuntimeEnvironment.getApplication()).getSocket().disconnect();
        Backend.until(() -> ShadowDialog.getLatestDialog() instanceof ChooseItemDialog && ShadowDialog.getLatestDialog().isShowing(), 35000);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertEquals("Mất kết nối server!", text(lost.getWindow().getDecorView(), R.id.tv_title_dialog));
        ListView items = lost.findViewById(R.id.list_item);
        // Tapping the dialog's first item must start LoginActivity.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
