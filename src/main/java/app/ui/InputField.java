package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

/**
 * A line of text edited at the cursor. mode 0 types lower case ("a"), 2 upper case ("A") and 1
 * digits only ("0-9"); '#' switches a -> A -> 0-9, left and right move the cursor, and the clear
 * key ('\b') deletes the character before it.
 */
public abstract class InputField extends ListItem {
    public StringBuffer text;
    public int cursor;
    public int mode;
    public boolean hideCaret;
    public TextFont font = UiContext.textFont();
    public TextFont hintFont = UiContext.textFont();

    public InputField(String initialText) {
        text = new StringBuffer(initialText);
        cursor = text.length();
    }

    /**
     * The box and the mode label above it.
     */
    public void measure() {
        height = 25 + hintFont.getHeight();
    }

    public boolean handleKey(int keyCode) {
        if (keyCode == -4) {
            cursor = Math.max(0, cursor - 1);
        } else if (keyCode == -8) {
            cursor = Math.min(text.length(), cursor + 1);
        } else if (keyCode == '#') {
            mode = mode == 0 ? 2 : mode == 2 ? 1 : 0;
        } else if (keyCode == '\b') {
            if (cursor > 0) {
                text.deleteCharAt(--cursor);
            }
        } else if (keyCode > 0) {
            char c = (char) keyCode;
            if (mode != 1 || Character.isDigit(c)) {
                text.insert(cursor++, mode == 2 ? Character.toUpperCase(c) : Character.toLowerCase(c));
            }
        } else {
            return false;
        }
        return true;
    }

    public void drawCaret(Graphics g, int x, int y, int h) {
        g.drawLine(x, y, x, y + h - 1);
    }
}
