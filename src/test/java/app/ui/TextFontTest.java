/*
 * Checks TextFont.wrapLines against the font's own stringWidth: every line must fit the width, and
 * joining the lines gives back the input.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class TextFontTest {
    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
    }

    @Test
    public void wrapsAtSpacesWithinTheWidth() {
        TextFont font = UiContext.textFont();
        String text = "The shop opens an hour earlier on weekdays from next month";
        // At width 80 this sentence must need more than two lines, and joining them with single
        // spaces must restore it, so each break drops exactly one space.
        Vector lines = font.wrapLines(text, 80);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            assertTrue(line, font.stringWidth(line) <= 80);
            joined.append(i == 0 ? "" : " ").append(line);
        }
        assertTrue(lines.size() > 2);
        assertEquals(text, joined.toString());
    }

    @Test
    public void breaksAWordWiderThanTheWidth() {
        TextFont font = UiContext.textFont();
        // A word with no spaces must be split mid-word, and the pieces join without separators
        // since no characters are added or lost.
        Vector lines = font.wrapLines("abcdefghijklmnopqrstuvwxyz", 40);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            assertTrue(font.stringWidth((String) lines.elementAt(i)) <= 40);
            joined.append(lines.elementAt(i));
        }
        assertEquals("abcdefghijklmnopqrstuvwxyz", joined.toString());
    }
}
