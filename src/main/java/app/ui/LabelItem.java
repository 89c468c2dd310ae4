/*
 * Draws a cell in a 25-pixel box: a frame around it on focus, the icon at its top-left, and the
 * label below, clipped to the box width plus the side metrics.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

public final class LabelItem extends MenuCell {
    private TextFont font = UiContext.textFont();
    private int itemWidth;

    public LabelItem(Image image, String text, int style) {
        super(image, text, style);
        // Only this cell is 25 wide; the strips keep MenuCell.itemWidth.
        itemWidth = 25;
    }

    public void paint(Graphics g, int x, int y, boolean focus) {
        if (focus) {
            g.setColor(0x00c90500);
            UiContext.drawFrame(g, x - 5, y - 5, itemWidth, itemWidth);
        }
        if (icon != null) {
            g.drawImage(icon, x, y, 0);
        }
        // The clip is saved so clipRect can narrow it for the label, then restored fully for later
        // painting.
        int clipx = g.getClipX();
        int clipy = g.getClipY();
        int clipw = g.getClipWidth();
        int cliph = g.getClipHeight();
        g.clipRect(x - Resources.metrics.left, y + itemWidth, itemWidth + Resources.metrics.left + Resources.metrics.right, font.getHeight() + Resources.metrics.top + Resources.metrics.bottom);
        // A scrolling label starts at the left metric and moves with the inherited scrollX;
        // otherwise it is centred, e.g. textWidth 15 gives x + 5.
        if (scrolling) {
            font.drawString(g, label, x + scrollX - Resources.metrics.left, y + itemWidth + labelOffsetY, 20);
        } else {
            font.drawString(g, label, x + (itemWidth - textWidth) / 2, y + itemWidth + labelOffsetY, 20);
        }
        g.setClip(clipx, clipy, clipw, cliph);
    }

}
