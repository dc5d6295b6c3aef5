/*
 * Runs the same checks as for MainActivity on OnePlayer_Activity, whose phone move comes after 700
 * ms: first the timing and the passing of turns, then a whole game played by Play.toEnd, the end
 * dialog's title, and the new activity that Play again starts.
 */
package connect.the.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerActivityTest {
    @Test
    public void phoneMovesAfter700msAndPersonsTapPassesTurn() {
        OnePlayer_Activity a = Robolectric.buildActivity(OnePlayer_Activity.class).setup().get();
        // 600 ms and then 100 more bring the clock to exactly 700 ms, when the first phone line
        // appears.
        Play.idle(600);
        assertEquals(0, Play.drawn(a.Images));
        Play.idle(100);
        assertEquals(1, Play.drawn(a.Images));
        assertEquals(2, a.turn);
        Play.firstFree(a.Images).performClick();
        assertEquals(2, Play.drawn(a.Images));
        assertEquals(1, a.turn);
    }

    @Test
    public void wholeGameEndsInDialogAndPlayAgainOpensFreshActivity() {
        OnePlayer_Activity a = Robolectric.buildActivity(OnePlayer_Activity.class).setup().get();
        // The 700 ms passed here is the time each phone move needs.
        AlertDialog dialog = Play.toEnd(a.Images, () -> a.turn, () -> a.BlueCounter + a.GreenCounter, 700);
        assertEquals(20, a.BlueCounter + a.GreenCounter);
        String title = shadowOf(dialog).getTitle().toString();
        // Unlike MainActivity's, a phone win's title here carries no game number.
        assertTrue(title, title.equals(a.BlueCounter > a.GreenCounter ? "Phone Wins!"
                : a.GreenCounter > a.BlueCounter ? "You Wins!" : "Tie Game!"));

        Play.playAgain(dialog);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OnePlayer_Activity.class.getName(), next.getComponent().getClassName());
        // Building the activity from the intent it started shows that the restart gives an empty
        // board.
        OnePlayer_Activity fresh = Robolectric.buildActivity(OnePlayer_Activity.class, next).setup().get();
        assertEquals(0, Play.drawn(fresh.Images));
    }
}
