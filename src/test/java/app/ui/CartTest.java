/*
 * Starts the program once, and a FIRE on the menu's first cell opens the cart, whose strips the
 * tests then drive with keys. The cart and its focus are shared by every test, so each test first
 * calls focus to set a known strip and cell.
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

public class CartTest {
    private static CartView cart;

    @BeforeClass
    public static void openTheCart() throws InterruptedException {
        Emulator.start();
        Emulator.press(Canvas.FIRE);
        cart = (CartView) UiContext.view;
        assertSame(Controller.getInstance().screens[1], cart);
        assertSame(Controller.getInstance(), cart.handler);
    }

    /**
     * Runs on the UI queue so it cannot interleave with a timer tick. It sets current and the
     * selected cell directly, without onFocus or onBlur.
     */
    private static void focus(int strip, int cell) throws InterruptedException {
        Emulator.onUi(() -> {
            cart.current = Emulator.row(cart, strip);
            ((CartStrip) cart.current).select(cell);
        });
    }

    private static int strip() {
        int index = 0;
        for (ListItem row = cart.list.first(); row != cart.current; row = row.next()) {
            index++;
        }
        return index;
    }

    private static int cell() {
        return ((CartStrip) cart.current).getSelectedIndex();
    }

    @Test
    public void keysMoveAcrossCellsAndStripsWrappingAtTheEnds() throws InterruptedException {
        focus(0, 0);
        Emulator.press(Canvas.RIGHT);
        assertEquals(1, cell());
        Emulator.press(Canvas.RIGHT);
        assertEquals(1, strip());
        assertEquals(0, cell());
        Emulator.press(Canvas.LEFT);
        assertEquals(0, strip());
        assertEquals(1, cell());
        Emulator.press(Canvas.DOWN);
        assertEquals(1, strip());
        assertEquals(1, cell());
        Emulator.press(Canvas.UP);
        Emulator.press(Canvas.UP);
        assertSame(cart.list.last(), cart.current);
        Emulator.press(Canvas.DOWN);
        assertEquals(0, strip());

        // While locked is set, two RIGHT presses must not move the focus out of strip 0.
        cart.locked = true;
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.RIGHT);
        cart.locked = false;
        assertEquals(0, strip());
    }

    @Test
    public void thePopupShowsTheQuantityTimesThePrice() throws InterruptedException {
        focus(0, 0);
        Emulator.press(Canvas.DOWN);
        CartItem item = (CartItem) ((CartStrip) cart.current).getSelectedItem();
        assertEquals(2, item.quantity);
        // Money.format with the sign gives, for example, "$1.00" for 100; the line is expected to
        // be drawn in colour ffffff.
        assertTrue(Emulator.texts().contains("2 x " + Money.format(item.price, true) + "@ffffff"));
    }

    @Test
    public void fireSendsTheFocusedStripToTheHandler() throws InterruptedException {
        focus(2, 1);
        Emulator.press(Canvas.FIRE);
        // Controller opens a screen only for codes below screens.length (4). Here the cart stays
        // shown and only the Toast gets the title.
        assertSame(cart, UiContext.view);
        String title = ((CartItem) ((CartStrip) cart.current).getSelectedItem()).title;
        assertTrue(Emulator.texts().contains(title + "@0"));
    }
}
