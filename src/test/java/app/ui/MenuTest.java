/*
 * Starts the program and tests the menu screen: moving the focus between cells and rows, smooth
 * scrolling, label scrolling, and FIRE through the Controller. It also checks the Toast and
 * Tooltip timings. The menu and UiContext.view are shared, so tests reset the focus with focus
 * and, after opening the cart, show the menu again.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ui.tvlib.controller.Controller;
import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    private static ScrollableList menu;

    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
        menu = (ScrollableList) Controller.getInstance().screens[0];
        assertSame(menu, UiContext.view);
    }

    private static ListItem row(int index) {
        return Emulator.row(menu, index);
    }

    /**
     * Sets the row, column and scrollTop directly on the UI queue, so each test starts from the
     * top regardless of what earlier tests did.
     */
    private static void focus(int row, int column) throws InterruptedException {
        Emulator.onUi(() -> {
            menu.current = row(row);
            ((ItemStrip) menu.current).select(column);
            menu.scrollTop = 0;
        });
    }

    private static int column() {
        return ((ItemStrip) menu.current).getSelectedIndex();
    }

    @Test
    public void keysMoveWithinRowsAndBetweenThemWrappingAtTheEnds() throws InterruptedException {
        // Starting at row 0, column 1: RIGHT goes to column 2, and RIGHT again wraps to row 1,
        // column 0. LEFT goes back to row 0, column 2, and DOWN keeps column 2.
        focus(0, 1);
        Emulator.press(Canvas.RIGHT);
        assertEquals(2, column());
        Emulator.press(Canvas.RIGHT);
        assertSame(row(1), menu.current);
        assertEquals(0, column());
        Emulator.press(Canvas.LEFT);
        assertSame(row(0), menu.current);
        assertEquals(2, column());
        Emulator.press(Canvas.DOWN);
        assertSame(row(1), menu.current);
        assertEquals(2, column());
        Emulator.press(Canvas.UP);
        // The second UP from row 0 wraps to the last row, the button row, and scrolls fully down.
        // DOWN from there wraps to row 0 and back to scrollTop 0.
        Emulator.press(Canvas.UP);
        assertSame(menu.list.last(), menu.current);
        assertEquals(menu.maxScroll, menu.scrollTop);
        Emulator.press(Canvas.DOWN);
        assertSame(row(0), menu.current);
        assertEquals(0, menu.scrollTop);
    }

    @Test
    public void theViewScrollsAtMost20PixelsAFrameToShowTheFocusedRow() throws InterruptedException {
        focus(0, 0);
        Emulator.onUi(() -> {
            // Moves down until the focused row reaches past the bottom of the view, so scrolling
            // is needed.
            while (menu.current.getTop() + menu.current.getHeight() <= menu.viewHeight) {
                menu.handleKey(-2);
            }
            for (int frame = 0; frame < 10; frame++) {
                int before = menu.scrollTop;
                menu.update(50);
                // Each 50 ms frame may scroll at most 20 pixels. After 10 frames the focused row
                // must be fully inside the view.
                assertTrue(menu.scrollTop - before <= 20);
            }
            assertTrue(menu.scrollTop > 0);
            assertTrue(menu.current.getTop() + menu.current.getHeight() <= menu.scrollTop + menu.viewHeight);
        });
    }

    @Test
    public void theFocusedLongLabelScrollsAfterItsPause() throws InterruptedException {
        focus(1, 1);
        Emulator.onUi(() -> {
            // RIGHT from column 1 of row 1 lands on labels[5], the one label long enough to
            // scroll.
            menu.handleKey(-8);
            MenuCell cell = ((ItemStrip) menu.current).getSelectedItem();
            assertEquals("Downloads and updates", cell.label);
            menu.update(300);
            menu.update(300);
            // After 600 ms the label has not moved yet, and the next 50 ms frame shifts it 2
            // pixels left.
            assertEquals(0, cell.scrollX);
            menu.update(50);
            assertEquals(-2, cell.scrollX);
        });
    }

    @Test
    public void aListWithNoRowsTakesKeysAndFrames() throws InterruptedException {
        ScrollableList empty = new ScrollableList(UiContext.screenWidth, UiContext.screenHeight, null);
        Emulator.onUi(() -> {
            // Unlike View.handleKey, which returns false when there is no current row, the list
            // still takes the key.
            assertTrue(empty.handleKey(-2));
            empty.update(50);
        });
    }

    @Test
    public void fireReachesTheControllerAndTheToastClearsAfter3000ms() throws InterruptedException {
        focus(1, 1);
        // "Web" is labels[4] with code 0, so Controller shows screens[0] again and the menu stays.
        // The Toast text is drawn in colour 0.
        Emulator.press(Canvas.FIRE);
        assertSame(menu, UiContext.view);
        assertTrue(Emulator.texts().contains("Web@0"));
        // These are real sleeps because the timer ticks in wall time. The text is still there at
        // 2500 ms and gone by 3400 ms.
        Thread.sleep(2500);
        assertTrue(Emulator.texts().contains("Web@0"));
        Thread.sleep(900);
        assertFalse(Emulator.texts().contains("Web@0"));

        focus(0, 0);
        Emulator.press(Canvas.FIRE);
        assertSame(Controller.getInstance().screens[1], UiContext.view);
        assertTrue(Emulator.texts().contains("Cart@0"));
        // Shows the menu again because later tests expect it as the current view.
        Emulator.onUi(() -> UiContext.show(menu));
    }

    @Test
    public void theTooltipSitsOnTheSideItNamesAndIsDoneAfter3000ms() {
        int w = UiContext.screenWidth;
        int h = UiContext.screenHeight;
        // Checks positions 0, 3, 6 and 9: 0 must sit in the top third, 6 in the bottom third, 3 in
        // the right third and 9 in the left third, with the other axis near the centre.
        for (int position = 0; position <= 9; position += 3) {
            Tooltip tooltip = new Tooltip();
            tooltip.layout("Arrows move the focus", position);
            Image image = Image.createImage(w, h);
            image.getGraphics().setColor(0);
            image.getGraphics().fillRect(0, 0, w, h);
            tooltip.paint(image.getGraphics());
            int[] pixels = new int[w * h];
            image.getRGB(pixels, 0, w, 0, 0, w, h);
            long sumX = 0;
            long sumY = 0;
            int count = 0;
            // Averages the white pixels; pixel i lies at x = i % w and y = i / w.
            for (int i = 0; i < pixels.length; i++) {
                if ((pixels[i] & 0xffffff) == 0xffffff) {
                    sumX += i % w;
                    sumY += i / w;
                    count++;
                }
            }
            int x = (int) (sumX / count);
            int y = (int) (sumY / count);
            String where = "position " + position + " at " + x + "," + y;
            assertTrue(where, position == 0 ? y < h / 3 : position == 6 ? y > 2 * h / 3 : Math.abs(y - h / 2) < h / 6);
            assertTrue(where, position == 3 ? x > 2 * w / 3 : position == 9 ? x < w / 3 : Math.abs(x - w / 2) < w / 6);
            // The Tooltip lasts exactly 3000 ms: it is not done after 3000 and is done after one
            // more.
            tooltip.update(3000);
            assertFalse(tooltip.done);
            tooltip.update(1);
            assertTrue(tooltip.done);
        }
    }
}
