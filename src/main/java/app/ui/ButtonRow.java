/*
 * Lays out the strip's MenuCells in one horizontal row and returns the cell at the current
 * selection.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class ButtonRow extends ItemStrip {

    public final MenuCell getFocusedItem() {
        return this.items[this.selectedIndex];
    }

    public final void paint(Graphics g, boolean focus) {
        int startY = this.top;

        startY += topInset;

        for(int i = 0; i < this.items.length; ++i) {
            // Cells sit at a fixed pitch; e.g. itemWidth 30 and itemSpacing 5 put cell 2 at left +
            // 70, drawn 2 pixels below the inset top.
            int x = this.left + i * (MenuCell.itemWidth + itemSpacing);
            this.items[i].paint(g, x, startY + 2, focus && i == this.selectedIndex);
        }
    }

}
