/*
 * Feeds a Tween from (0,0) to (100,100) ten updates of 100 and checks through its overridden hooks
 * that it moves diagonally, always forward, and arrives exactly once.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class TweenTest {
    private int x = -1;
    private int y = -1;
    private int arrivals;

    @Test
    public void movesAlongTheStraightLineAndArrivesOnce() {
        Tween tween = new Tween(0, 0, 100, 100, 500) {
            public void paint(Graphics g) {
            }

            // Each move must keep x equal to y, increase x, and come before any arrival.
            protected void moveTo(int toX, int toY) {
                assertEquals("x and y together", toY, toX);
                assertTrue("further on", toX > x);
                assertEquals("arrives after the last move", 0, arrivals);
                x = toX;
                y = toY;
            }

            protected void onArrive() {
                arrivals++;
            }
        };
        // Ten updates of 100 total twice the 500 given, so the updates after arrival must not call
        // onArrive again.
        for (int step = 0; step < 10; step++) {
            tween.update(100);
        }
        assertEquals(1, arrivals);
        assertTrue(tween.done);
        assertTrue(x >= 100 && y >= 100);
    }
}
