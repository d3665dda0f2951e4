package dratalix.com.vitu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.fragment.main.HistoryFragment;
import dratalix.com.vitu.fragment.main.MainFragment;

import static dratalix.com.vitu.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The drawer's History lists the tutor's past classes, newest first, and opens one with its ratings. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.disconnect();
    }

    private static View history(MainActivity main) {
        // Waits up to 5 s for a HistoryFragment in the content frame and returns its view.
        return Backend.select(main, R.id.mHistory, HistoryFragment.class).getView();
    }

    /**
     * Returns the index, among laid-out children only, of the row whose tv_parent_name reads "Tên
     * PH: " plus the name, or -1 when none matches.
     */
    private static int row(RecyclerView list, String parent) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_parent_name).equals("Tên PH: " + parent)) return i;
        }
        return -1;
    }

    @Test
    public void listsNewestFirstAndOpensADetailWithItsRatingsOrWithout() {
        MainActivity main = Backend.login("0987654321", "123456");
        View screen = history(main);
        RecyclerView list = screen.findViewById(R.id.rv_history);
        // Other tests may add classes to this tutor's history; the demo's two keep their order, newest first.
        Backend.until(() -> row(list, "Trần Văn Bình") >= 0, 10000);
        // A smaller index is higher in the list, so Lê Thị Hoa's class must be the newer one.
        assertTrue(row(list, "Lê Thị Hoa") < row(list, "Trần Văn Bình"));

        list.getChildAt(row(list, "Lê Thị Hoa")).performClick();
        View detail = screen.findViewById(R.id.fl_detail);
        // Waits both for the pane to show and for its content to contain tv_id_transaction.
        Backend.until(() -> detail.getVisibility() == View.VISIBLE && detail.findViewById(R.id.tv_id_transaction) != null, 10000);
        assertEquals("GD1002", text(detail, R.id.tv_id_transaction));
        assertEquals("0912000002", text(detail, R.id.tv_phone));
        assertEquals("Toán lớp 9", text(detail, R.id.tv_subject));
        assertEquals("8, Tây Sơn, Đống Đa, Hà Nội", text(detail, R.id.tv_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ln_rating).getVisibility());
        RecyclerView ratings = detail.findViewById(R.id.rv_rating);
        // The ratings come in a separate reply, and two rows must appear within 5 s.
        Backend.until(() -> ratings.getChildCount() == 2, 5000);

        // Back closes the detail pane before the next row is opened.
        main.onBackPressed();
        Backend.until(() -> detail.getVisibility() == View.GONE, 5000);
        list.getChildAt(row(list, "Trần Văn Bình")).performClick();
        Backend.until(() -> detail.getVisibility() == View.VISIBLE && detail.findViewById(R.id.tv_id_transaction) != null, 10000);
        assertEquals("GD1001", text(detail, R.id.tv_id_transaction));
        // A class without ratings hides the rating section.
        assertEquals(View.GONE, detail.findViewById(R.id.ln_rating).getVisibility());
    }

    @Test
    public void leavingBeforeTheRatingsArriveKeepsTheAppRunningAndTheTokenOutOfTheLog() {
        MainActivity main = Backend.login("0987654321", "123456");
        RecyclerView list = history(main).findViewById(R.id.rv_history);
        Backend.until(() -> row(list, "Lê Thị Hoa") >= 0, 10000);
        // Cleared so only log lines from the tap below are checked.
        ShadowLog.clear();
        list.getChildAt(row(list, "Lê Thị Hoa")).performClick();
        // No log message may contain the logged-in tutor's token.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(main.user.getToken())));
        // Leaves History at once, while the ratings request is still outstanding.
        Backend.select(main, R.id.mHome, MainFragment.class);
        long end = System.currentTimeMillis() + 2000;
        // Runs the looper for two real seconds, so the late reply is handled after History is
        // gone; the test fails if that throws.
        Backend.until(() -> System.currentTimeMillis() > end, 5000); // the ratings' reply is due meanwhile
    }

    @Test
    public void withoutHistoryTheNoticeShows() {
        View screen = history(Backend.login("0911111111", "123456"));
        // Waits up to 10 s for the notice to become visible.
        Backend.until(() -> screen.findViewById(R.id.tv_notification).getVisibility() == View.VISIBLE, 10000);
        // The list has no items for this tutor.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }
}
