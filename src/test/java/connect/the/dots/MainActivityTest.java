/*
 * Drives MainActivity through Robolectric with the Play helpers. The phone's moves are timed on
 * the main looper's clock, the person's taps are performClick calls on line views, and the test
 * reads the activity's fields (turn, counters, Images, Boxes, BoxesImages) directly. Turn 2 is the
 * person and turn 1 the phone, as the asserts after each move show; start wraps the activity's
 * interstitial so a test can count how often it is shown and requested.
 */
package connect.the.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Bumped by the wrapper in start; JUnit makes a new instance for each test method, so both
     * begin at zero.
     */
    private int shown, requested;

    /** Sets up MainActivity and wraps its interstitial to count what the app asks of it. */
    private MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        final InterstitialAd ad = a.mInterstitialAd;
        // The subclass forwards every call to the activity's own ad, so behaviour is unchanged; it
        // replaces the field only after setup, so calls made during setup are not counted.
        a.mInterstitialAd = new InterstitialAd(a) {
            @Override public boolean isLoaded() { return ad.isLoaded(); }
            @Override public void show() { shown++; ad.show(); }
            @Override public void loadAd(AdRequest request) { requested++; ad.loadAd(request); }
        };
        return a;
    }

    private int color(MainActivity a, int id) {
        return a.getResources().getColor(id);
    }

    private AlertDialog toEnd(MainActivity a) {
        // 1500 ms is this activity's delay before a phone move, as the first test shows: nothing
        // is drawn at 1400 ms and one line is drawn at 1500 ms.
        return Play.toEnd(a.Images, () -> a.turn, () -> a.BlueCounter + a.GreenCounter, 1500);
    }

    @Test
    public void phoneMovesFirstThenPersonsTapDrawsGreenAndPassesTurn() {
        MainActivity a = start(null);
        Play.idle(1400);
        assertEquals(0, Play.drawn(a.Images));
        Play.idle(100);
        assertEquals(1, Play.drawn(a.Images));
        assertEquals(2, a.turn);
        assertEquals(color(a, R.color.Green), Play.background(a.GreenC));

        ImageView phoneLine = null;
        for (ImageView line : a.Images) if (line.getDrawable() != null) phoneLine = line;
        // Tapping a line that is already drawn changes nothing: the turn stays 2 and the line
        // keeps the phone's blue.
        phoneLine.performClick();
        assertEquals(2, a.turn);
        assertEquals(color(a, R.color.Blue), Play.pixel(phoneLine));

        ImageView line = Play.firstFree(a.Images);
        line.performClick();
        assertEquals(color(a, R.color.Green), Play.pixel(line));
        assertEquals(1, a.turn);
        assertEquals(color(a, R.color.Blue), Play.background(a.BlueC));
        assertEquals(color(a, R.color.white), Play.background(a.GreenC));

        // After the person's move the turn is 1, so this tap is ignored and only the two earlier
        // lines stay drawn.
        ImageView duringPhone = Play.firstFree(a.Images);
        duringPhone.performClick();
        assertNull(duringPhone.getDrawable());
        assertEquals(2, Play.drawn(a.Images));
    }

    @Test
    public void personWhoClosesABoxScoresItGreenAndGoesAgain() {
        MainActivity a = start(null);
        Play.idle(1500);
        // Finds the first box with no lines yet and draws three of its sides straight into the
        // model, leaving its bottom for the person.
        int i = 0;
        while (a.Boxes[i].getLinesNo() != 0) i++;
        a.Boxes[i].setTopLine(false, 1);
        a.Boxes[i].setLeftLine(false, 1);
        a.Boxes[i].setRightLine(false, 1);

        // Each row takes four top lines and five side lines, so the bottom line of box i is view i
        // + 5·(i/4) + 9; for example, box 0 gives 9 and box 5 gives 5 + 5 + 9 = 19.
        a.Images[i + 5 * (i / 4) + 9].performClick();
        assertEquals(1, a.GreenCounter);
        assertEquals(Play.pixel(a.BoxesImages[i]),
                BitmapFactory.decodeResource(a.getResources(), R.drawable.greenbox).getPixel(0, 0));
        assertEquals("1", a.GreenC.getText().toString().trim());
        // Closing a box keeps the turn with the person.
        assertEquals(2, a.turn);
    }

    @Test
    public void phoneClosesABoxWithThreeLinesScoresItBlueAndMovesAgain() {
        MainActivity a = start(null);
        // Three sides are drawn before the first phone move, so that move closes box 0.
        a.Boxes[0].setTopLine(false, 2);
        a.Boxes[0].setLeftLine(false, 2);
        a.Boxes[0].setRightLine(false, 2);

        Play.idle(1500);
        assertEquals(1, a.BlueCounter);
        assertEquals(Play.pixel(a.BoxesImages[0]),
                BitmapFactory.decodeResource(a.getResources(), R.drawable.bluebox).getPixel(0, 0));
        // After scoring, the turn is still the phone's, and another 1500 ms brings exactly one
        // more phone line.
        assertEquals(1, a.turn);
        int drawn = Play.drawn(a.Images);
        Play.idle(1500);
        assertEquals(drawn + 1, Play.drawn(a.Images));
    }

    @Test
    public void finishedGameShowsResultAndPlayAgainOpensFreshBoard() {
        MainActivity a = start(null);
        AlertDialog dialog = toEnd(a);
        assertEquals(20, a.BlueCounter + a.GreenCounter);
        String title = shadowOf(dialog).getTitle().toString();
        // The expected title depends on who won; only a phone win carries the game number from the
        // static counter.
        assertTrue(title, title.equals(a.BlueCounter > a.GreenCounter ? "Phone Wins! Game Number" + MainActivity.counter
                : a.GreenCounter > a.BlueCounter ? "You Wins!" : "Tie Game!"));
        assertEquals(color(a, R.color.Blue), Play.background(a.BlueC));
        assertEquals(color(a, R.color.Green), Play.background(a.GreenC));

        Play.playAgain(dialog);
        // Play again finishes this activity and starts a new MainActivity; building it from that
        // intent must give an empty board and no scores.
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity fresh = start(next);
        assertEquals(0, Play.drawn(fresh.Images));
        assertEquals(0, fresh.BlueCounter + fresh.GreenCounter);
    }

    @Test
    public void interstitialShowsAfterEverySecondGameAndTheNextIsRequested() {
        // counter is static, so the test reads its value first rather than assuming a starting
        // value.
        int before = MainActivity.counter;
        MainActivity a = start(null);
        assertNotNull(a.mAdView);
        AlertDialog first = toEnd(a);
        // Each game adds one to counter, so two games in a row bring it to exactly one even value;
        // the ad shows in the first game only if that game makes the count even, and across both
        // games exactly one show and one new request are expected.
        assertEquals((before + 1) % 2 == 0 ? 1 : 0, shown);
        Play.playAgain(first);
        toEnd(start(shadowOf(a).getNextStartedActivity()));
        assertEquals(before + 2, MainActivity.counter);
        assertEquals(1, shown);
        assertEquals(1, requested);
    }

    @Test
    public void howToPlayMenuItemShowsTheRules() {
        MainActivity a = start(null);
        // Fires the How To Play options item through the window, as a menu tap would.
        a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.how_to_play, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("How To Play?", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Touch between two dots"));
        assertEquals("Play", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
