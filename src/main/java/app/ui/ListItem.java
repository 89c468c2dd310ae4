package app.ui;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every row and strip of a View: measure sets height, the view sets top, and paint draws
 * the row at top, focused or not.
 */
public abstract class ListItem {
    public int top;
    public int height;
    public int left;
    public boolean focused;
    ListItem nextItem;
    ListItem previousItem;

    public abstract void measure();

    public abstract void paint(Graphics g, boolean focus);

    /**
     * Drawn over all rows for the focused one.
     */
    public void paintExtra(Graphics g, boolean focus, int offsetY) {
    }

    public int getTop() {
        return top;
    }

    public int getHeight() {
        return height;
    }

    public ListItem next() {
        return nextItem;
    }

    public ListItem previous() {
        return previousItem;
    }

    public void update(int deltaTime) {
    }

    public boolean handleKey(int keyCode) {
        return false;
    }

    public void onFocus() {
        focused = true;
    }

    public void onBlur() {
        focused = false;
    }
}
