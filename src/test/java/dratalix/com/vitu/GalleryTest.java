/*
 * A Robolectric test that adds a GalleryFragment into MainActivity's fl_gallery frame after a real
 * login and checks its grid against pictures made in the media store. Only pictures whose files
 * still exist are expected in the grid. A tap on each row must reach the listener with that
 * picture's URI string.
 */
package dratalix.com.vitu;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.fragment.gallery.GalleryFragment;
import dratalix.com.vitu.model.ImageUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** GalleryFragment, added inside MainActivity, shows the device's images and hands a tapped one on. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.disconnect();
    }

    @Test
    public void showsTheImagesThatExistAndHandsATappedOneOn() throws Exception {
        Uri[] shown = {Backend.picture(Color.RED), Backend.picture(Color.GREEN)};
        // Asserting that the delete succeeded ensures this entry really has no file.
        assertTrue(Backend.file(Backend.picture(Color.BLUE)).delete()); // listed by the media store, but gone
        MainActivity main = Backend.login("0987654321", "123456");
        GalleryFragment gallery = GalleryFragment.newInstance(false);
        Set<String> tapped = new HashSet<>();
        gallery.setMyOnClickItem((view, object, pos) -> tapped.add(((ImageUpload) object).getPathImg()));
        // commitNow adds the fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_gallery, gallery).commitNow();
        RecyclerView grid = gallery.getView().findViewById(R.id.rv_list_photo);
        // Measured and laid out by hand at 1080 by 1920 so the RecyclerView creates its child
        // rows.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both rows are attached, so each can be clicked below.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.imv_item_grid).performClick();
        grid.getChildAt(1).findViewById(R.id.imv_item_grid).performClick();
        assertEquals(new HashSet<>(Arrays.asList(shown[0].toString(), shown[1].toString())), tapped); // each one, in whatever order the media store gives
    }
}
