/*
 * Opens the rows screen once for the class and checks its key handling: up and down move focus
 * along the row list, scrolling so the focused row stays visible and wrapping at both ends, while
 * left and right cycle a choice group.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ui.tvlib.controller.Controller;
import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class RowsTest {
    private static View rows;

    @BeforeClass
    public static void openTheRows() throws InterruptedException {
        Emulator.start();
        // One step right and then fire opens the screen held at index 2 of the controller's
        // screens.
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.FIRE);
        rows = UiContext.view;
        assertSame(Controller.getInstance().screens[2], rows);
    }

    /**
     * Holds when the focused row's top and bottom both fall between scrollTop and scrollTop plus
     * viewHeight.
     */
    private static void assertFocusedRowShows() {
        assertTrue(rows.current.getTop() >= rows.scrollTop);
        assertTrue(rows.current.getTop() + rows.current.getHeight() <= rows.scrollTop + rows.viewHeight);
    }

    @Test
    public void focusMovesDownTheRowsAndBackWithTheViewScrolled() throws InterruptedException {
        Emulator.onUi(() -> rows.current = rows.list.first());
        for (int i = 1; i < rows.list.size(); i++) {
            ListItem before = rows.current;
            Emulator.press(Canvas.DOWN);
            assertSame(before.next(), rows.current);
            assertFocusedRowShows();
        }
        assertTrue(rows.scrollTop > 0);
        assertTrue(rows.current.focused);
        // Down from the last row wraps to the first and resets scrolling to zero.
        Emulator.press(Canvas.DOWN);
        assertSame(rows.list.first(), rows.current);
        assertEquals(0, rows.scrollTop);
        Emulator.press(Canvas.UP);
        assertSame(rows.list.last(), rows.current);
        assertFocusedRowShows();
    }

    @Test
    public void rightAndLeftChangeTheChoiceWrappingBothWays() throws InterruptedException {
        Emulator.onUi(() -> rows.current = rows.list.last().previous());
        ChoiceGroup choice = (ChoiceGroup) rows.current;
        assertEquals(0, choice.getSelected());
        // With three options, left from 0 wraps to 2, two rights go 2 to 0 to 1, and two more go 1
        // to 2 to 0.
        Emulator.press(Canvas.LEFT);
        assertEquals(2, choice.getSelected());
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.RIGHT);
        assertEquals(1, choice.getSelected());
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.RIGHT);
        assertEquals(0, choice.getSelected());

        Emulator.press(Canvas.FIRE);
        assertTrue(Emulator.texts().contains("ChoiceGroup@0"));
    }
}
