/*
 * Draws a list row with a title, an underline and a body wrapped to the screen width less 6. The
 * constructor sets the underline to the title width plus 8, but at least half the screen, and
 * wraps the body once. measure sizes the row from the wrapped line count. The fonts are statics,
 * so initStatics must have run since the last clears before construction or painting.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class MessagePanel extends ListItem {
    private String title;
    private Vector lines = new Vector();
    private static TextFont font;
    private static TextFont bodyFont;
    private int titleWidth = 1;

    static {
        Static.regClass(77);
        initStatics();
    }

    public static void initStatics() {
        font = UiContext.titleFont();
        bodyFont = UiContext.textFont();
    }

    public MessagePanel(String title, String body) {
        this.title = title;
        titleWidth = font.stringWidth(title) + 8;
        if(titleWidth < UiContext.screenWidth / 2)
            titleWidth = UiContext.screenWidth / 2;
        lines = bodyFont.wrapLines(body, UiContext.screenWidth - 6);
    }

    /**
     * One body-line height per wrapped line plus one for the title, plus 15; e.g. 3 lines at 10
     * pixels give 55.
     */
    public void measure() { height = bodyFont.getHeight() * (lines.size() + 1) + 15; }

    public void paint(Graphics g, boolean focus) {
        if(focus) {
            g.setColor(0x00990000);
            g.fillRect(0, top, UiContext.screenWidth, height);
            g.setColor(0x00330001);
            g.fillRect(1, top + 1, UiContext.screenWidth - 2, height - 2);
        }
        int y = top + 3;
        font.drawText(g, title, 5, y);
        y += font.getHeight() + 2;
        g.setColor(0x00ffaa00);
        g.fillRect(2, y, titleWidth, 1);
        y += 4;
        bodyFont.drawLines(g, lines, 2, y, bodyFont.getHeight());
        g.setColor(0x005a3816);
        // The separator is drawn at top + height, the first pixel of the next row.
        g.drawLine(2, top + height, UiContext.screenWidth - 4, top + height);
    }

    public static void clears() {
        font = null;
        bodyFont = null;
    }

    public void paintExtra(Graphics g, boolean focus, int index) {
    }
}
