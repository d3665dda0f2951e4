/*
 * Checks that the manifest's launcher is LoginActivity. It also checks that launching it loads the
 * shared lists in Constants from Backend and places a LoginFragment in the fl_login container.
 */
package dratalix.com.vitu;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import dratalix.com.vitu.activity.LoginActivity;
import dratalix.com.vitu.activity.MainActivity;
import dratalix.com.vitu.fragment.login.LoginFragment;
import dratalix.com.vitu.util.Constants;
import dratalix.com.vitu.util.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher from the manifest, its splash, the data load and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherLoadsDataAndShowsLogin() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match must be LoginActivity, the same activity that is then built
        // directly.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

        // Constants.cities is static and outlives earlier tests in the same JVM, so it is cleared
        // here; otherwise the wait below could pass on old data.
        Constants.cities.clear();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits, with a limit of 10000, until cities is filled and the fragment in fl_login is a
        // LoginFragment.
        Backend.until(() -> !Constants.cities.isEmpty()
                && activity.getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof LoginFragment, 10000);
        // Exact sizes tie this test to the data Backend serves, while the other lists need only be
        // non-empty.
        assertEquals(6, Constants.cities.size());
        assertEquals(3, Constants.currentCity.size());
        assertFalse(Constants.subjects.isEmpty());
        assertFalse(Constants.voices.isEmpty());
        assertFalse(Constants.banks.isEmpty());
    }
}
