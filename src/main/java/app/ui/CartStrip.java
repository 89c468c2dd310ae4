/*
 * Shows a row of CartItem cells centred on the screen, gap pixels apart, and moves the selection
 * within the row on keys. handleKey returns false at either end so the owning view can move focus
 * to another strip.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class CartStrip extends ItemStrip {
    static { Static.regClass(78); initStatics(); }

    public static void initStatics() {
        gap = 6;
        margin = 3;
        spare = 2;
    }

    public static int gap;
    public static int margin;
    private static int spare;
    public boolean wrap;

    public final void setItems(CartItem[] items) {
        this.items = items;
        int i = 0;
        for (i = 0; i < items.length; i++) {
            items[i].measure();
        }
    }

    public final void layoutItems(int count) {
        // Centres count cells; e.g. screen 240, size 24, gap 6 and count 4 give 96 + 18 = 114 and
        // left = (240 - 114) / 2 = 63.
        left = (UiContext.screenWidth - (CartItem.size * count + gap * (count - 1))) / 2;
    }

    public void measure() {
        // The height is the cell square plus the 6-pixel frame CartItem draws, less one.
        height = CartItem.size + 6 - 1;
    }

    public void paint(Graphics g, boolean focus) {
        int i = 0;
        int y = top;
        if (items != null) {
            for (i = 0; i < items.length; i++) {
                int x = left + i * (CartItem.size + gap);
                items[i].paint(g, x, y + 2, focus && i == selectedIndex);
            }
            return;
        }
    }

    public boolean handleKey(int key) {
        switch (key) {
            case -16:
                MenuCell.warmUp();
                return true;
            case -8:
                // At the last cell, when wrap is false the selection resets to 0 but false is
                // still returned. When wrap is true the index is left unchanged. Key -4 mirrors
                // this, resetting to the last cell.
                if (!isValidIndex(selectedIndex + 1)) {
                    if (!wrap) {
                        selectedIndex = 0;
                    }
                    return false;
                }
                select(selectedIndex + 1);
                return true;
            case -4:
                if (!isValidIndex(selectedIndex - 1)) {
                    if (!wrap) {
                        selectedIndex = items.length - 1;
                    }
                    return false;
                } else {
                    select(selectedIndex - 1);
                    return true;
                }
        }
        return false;
    }

    public static void clears() {
        gap = 0;
        margin = 0;
        spare = 0;
    }
}
