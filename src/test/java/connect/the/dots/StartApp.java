/*
 * Runs the app's start-up path so it can be watched. It finds the launcher activity by class name
 * through the package manager instead of naming it, and lets 3000 ms pass so that activity starts
 * its successor. It then builds that successor from the recorded intent, waits 1500 ms for the
 * first phone move, and prints both score labels.
 */
package connect.the.dots;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher would, in Robolectric; not part of the tests.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName and asSubclass turn the component name into an Activity class; a name that
        // does not resolve to an Activity throws instead.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        Play.idle(3000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // 1500 ms is the delay before MainActivity's first phone move, so the printed scores
        // follow one move.
        Play.idle(1500);
        System.out.println("Showing " + main.getClass().getSimpleName() + ": blue "
                + ((TextView) main.findViewById(R.id.TV_Blue)).getText().toString().trim() + ", green "
                + ((TextView) main.findViewById(R.id.TV_Green)).getText().toString().trim());
    }
}
