package app.ui;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A device font that draws in its own colour, so rows can set fill colours right before text.
 */
public final class TextFont {
    private final Font font;
    private final int color;

    public TextFont(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public int charWidth(char c) {
        return font.charWidth(c);
    }

    public int getHeight() {
        return font.getHeight();
    }

    /**
     * Takes the MIDP anchors; VCENTER, which MIDP text does not take, centres the line on y.
     */
    public void drawString(Graphics g, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            anchor ^= Graphics.VCENTER | Graphics.TOP;
            y -= font.getHeight() / 2;
        }
        g.setColor(color);
        g.setFont(font);
        g.drawString(text, x, y, anchor);
    }

    public void drawText(Graphics g, String text, int x, int y) {
        drawString(g, text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawLines(Graphics g, Vector lines, int x, int y, int lineHeight) {
        for (int i = 0; i < lines.size(); i++) {
            drawText(g, (String) lines.elementAt(i), x, y + i * lineHeight);
        }
    }

    /**
     * Breaks text into lines no wider than width, at the last space that fits, or inside a word
     * that is wider than the width on its own.
     */
    public Vector wrapLines(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = start + 1;
            while (end < text.length() && font.substringWidth(text, start, end + 1 - start) <= width) {
                end++;
            }
            int space = text.lastIndexOf(' ', end);
            if (end < text.length() && space > start) {
                end = space;
            }
            lines.addElement(text.substring(start, end));
            start = end;
            while (start < text.length() && text.charAt(start) == ' ') {
                start++;
            }
        }
        return lines;
    }
}
