package connect.the.dots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules in Box, on the board as MainActivity builds and links it (before the phone moves). */
@RunWith(RobolectricTestRunner.class)
public class BoxTest {
    private Box[] boxes;

    @Before
    public void board() {
        boxes = Robolectric.buildActivity(MainActivity.class).setup().get().Boxes;
    }

    @Test
    public void sharedLineIsDrawnInBothBoxesAndCanCloseTwoAtOnce() {
        assertEquals(0, boxes[0].setBottomLine(false, 2));
        assertTrue(boxes[4].getTopLine());
        assertEquals(1, boxes[4].getLinesNo());

        boxes[0].setTopLine(false, 2);
        boxes[0].setLeftLine(false, 2);
        boxes[1].setTopLine(false, 2);
        boxes[1].setRightLine(false, 2);
        boxes[1].setBottomLine(false, 2);
        assertEquals(2, boxes[1].setLeftLine(false, 2));
        assertTrue(boxes[0].getRightLine());
    }

    @Test
    public void borderLineClosesOnlyItsOwnBox() {
        boxes[3].setTopLine(false, 1);
        boxes[3].setLeftLine(false, 1);
        assertFalse(boxes[3].isNearCompleteBox());
        boxes[3].setBottomLine(false, 1);
        assertTrue(boxes[3].isNearCompleteBox());
        assertEquals(1, boxes[3].setRightLine(false, 1));
        assertFalse(boxes[3].isNearCompleteBox());
    }

    @Test
    public void checkSafeOffersOnlyAnOpenSideThatGivesNothingAway() {
        boxes[5].setLeftLine(false, 1);
        boxes[1].setTopLine(false, 1);
        boxes[1].setLeftLine(false, 1);
        boxes[6].setTopLine(false, 1);
        boxes[6].setRightLine(false, 1);
        boxes[9].setLeftLine(false, 1);
        boxes[9].setBottomLine(false, 1);
        // Box 5's one safe-looking neighbour (4) lies behind its own drawn line: this used to spin.
        assertEquals(-1, boxes[5].CheckSafe());
        assertEquals(-1, boxes[1].CheckSafe());

        boxes[11].setTopLine(false, 1);
        boxes[11].setRightLine(false, 1);
        // Box 10's neighbours 6, 9 and 11 have two lines each; only its bottom (box 14) is safe.
        assertEquals(3, boxes[10].CheckSafe());
    }
}
