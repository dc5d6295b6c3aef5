/*
 * Helpers shared by the activity tests. idle advances Robolectric's paused main-looper clock,
 * which is what fires the delayed phone moves. drawn and firstFree count a line view as drawn when
 * it has a drawable, and toEnd combines these to play whole games.
 */
package connect.the.dots;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.IntSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** Test helpers: the clock, the board's line views, and a person who taps the first free line. */
class Play {
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int drawn(ImageView[] lines) {
        int n = 0;
        for (ImageView line : lines)
            if (line.getDrawable() != null) n++;
        return n;
    }

    /**
     * Returns null when every line is drawn; toEnd calls it only on the person's turn.
     */
    static ImageView firstFree(ImageView[] lines) {
        for (ImageView line : lines)
            if (line.getDrawable() == null) return line;
        return null;
    }

    /**
     * Reads the bitmap's top-left pixel, which the tests compare with colours or box images; a
     * view whose drawable is not a bitmap fails the cast.
     */
    static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Plays until the 20 boxes are taken (at most 100 steps) and returns the end dialog. */
    static AlertDialog toEnd(ImageView[] lines, IntSupplier turn, IntSupplier taken, long phoneDelay) {
        // Each step is one person tap or one phone delay; the 100-step cap ends the loop if the
        // game stalls, and the dialog returned may then be older or null.
        for (int step = 0; step < 100 && taken.getAsInt() < 20; step++) {
            if (turn.getAsInt() == 2) firstFree(lines).performClick();
            else idle(phoneDelay);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void playAgain(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, such as starting the next activity, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
