package dratalix.com.vitu;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;

import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.fragment.gallery.GalleryFragment;
import dratalix.com.vitu.model.ImageUpload;

import static org.junit.Assert.assertEquals;

/** J18: GalleryFragment, added inside MainActivity, shows the device's images and hands a tapped one on. */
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

    /** The device's media store (another program) with two images that exist and one that is gone. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            try {
                for (int id = 1; id <= 3; id++) {
                    File f = File.createTempFile("img" + id, ".png");
                    if (id == 3) f.delete();
                    c.addRow(new Object[]{100, f.getName(), f.getPath(), id});
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void showsTheImagesThatExistAndHandsATappedOneOn() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        MainActivity main = Backend.login("0987654321", "123456");
        GalleryFragment gallery = GalleryFragment.newInstance(false);
        ImageUpload[] tapped = {null};
        gallery.setMyOnClickItem((view, object, pos) -> tapped[0] = (ImageUpload) object);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_gallery, gallery).commitNow();
        RecyclerView grid = gallery.getView().findViewById(R.id.rv_list_photo);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(1).findViewById(R.id.imv_item_grid).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2", tapped[0].getPathImg());
    }
}
