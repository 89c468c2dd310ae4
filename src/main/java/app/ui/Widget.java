package app.ui;

import javax.microedition.lcdui.Graphics;

/**
 * An item's icon. The item art is missing, so every icon is a blank placeholder of this size.
 */
public final class Widget {
    public static int width = 32;
    public static int height = 32;

    public void paint(Graphics g, int x, int y) {
        g.setColor(0x00ffffff);
        g.fillRect(x, y, width, height);
    }
}
