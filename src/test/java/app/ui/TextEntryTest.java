/*
 * Opens the text entry screen and follows one sequence through its field: # cycles input modes,
 * left moves the cursor, and key code -8 deletes backwards.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.tvlib.controller.Controller;
import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextEntryTest {
    private static TextInputField field;

    @BeforeClass
    public static void openTheTextEntry() throws InterruptedException {
        Emulator.start();
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.RIGHT);
        Emulator.press(Canvas.FIRE);
        assertEquals(Controller.getInstance().screens[3], UiContext.view);
        field = (TextInputField) UiContext.view.current;
    }

    @Test
    public void typingSwitchingModeMovingAndClearing() throws InterruptedException {
        assertEquals("hello", field.text.toString());
        // The field starts as hello, and in the first mode an upper-case A is entered as a.
        Emulator.key('A');
        assertEquals("helloa", field.text.toString());
        Emulator.key('#');
        assertTrue(Emulator.texts().contains("A@dddddd"));
        Emulator.key('b');
        Emulator.key('#');
        assertTrue(Emulator.texts().contains("0-9@dddddd"));
        Emulator.key('c');
        Emulator.key('7');
        assertEquals("helloaB7", field.text.toString());
        Emulator.press(Canvas.LEFT);
        Emulator.press(Canvas.LEFT);
        assertEquals(6, field.cursor);
        // Two lefts from the end of the eight characters leave the cursor at 6, so -8 removes the
        // a at index 5 and the cursor drops to 5.
        Emulator.key(-8);
        assertEquals("helloB7", field.text.toString());
        assertEquals(5, field.cursor);
        // A third # press brings the mode back to 0.
        Emulator.key('#');
        assertEquals(0, field.mode);
    }
}
