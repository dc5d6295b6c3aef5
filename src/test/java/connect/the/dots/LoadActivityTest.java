/*
 * Checks the splash path: the launcher intent for the app's own package must name Load_Activity,
 * and once that activity is set up, the test steps the main looper's clock to show that
 * MainActivity is started and the splash is finishing at the three-second mark, and not before.
 */
package connect.the.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    @Test
    public void launcherOpensSplashThatOpensMainActivityAfterThreeSeconds() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Load_Activity.class.getName(), launch.getComponent().getClassName());
        Load_Activity splash = Robolectric.buildActivity(Load_Activity.class, launch).setup().get();

        // At 2900 ms, just short of 3000, nothing may have started yet; the following 100 ms
        // crosses the mark.
        Play.idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        Play.idle(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
