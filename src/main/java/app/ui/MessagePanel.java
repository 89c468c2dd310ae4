package app.ui;

import app.ui.tvlib.controller.Screen;
import java.util.Vector;

public final class MessagePanel extends ListItem {
    private String title;
    private Vector lines = new Vector();
    private static TextFont font;
    private static TextFont bodyFont;
    private int titleWidth = 1;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() {
        font = Screen.boldFont();
        bodyFont = Screen.plainFont();
    }

    public MessagePanel(String title, String body) {
        this.title = title;
        // The underline is the bold title width plus 8 pixels, but it is never narrower than half
        // the screen.
        titleWidth = font.stringWidth(title) + 8;
        if(titleWidth < Screen.width / 2)
            titleWidth = Screen.width / 2;
        lines = bodyFont.wrap(body, Screen.width - 6);
    }

    /**
     * Room for one extra line covers the title, and 15 pixels cover the padding and underline;
     * e.g. 3 lines at height 12 give 12 * 4 + 15 = 63.
     */
    public void measure() { height = bodyFont.height() * (lines.size() + 1) + 15; }

    public void paint(Graphics g, boolean focus) {
        if(focus) {
            g.setColor(0x00990000);
            g.fillRect(0, top, Screen.width, height);
            g.setColor(0x00330001);
            g.fillRect(1, top + 1, Screen.width - 2, height - 2);
        }
        int y = top + 3;
        font.draw(g, title, 5, y);
        y += font.height() + 2;
        g.setColor(0x00ffaa00);
        g.fillRect(2, y, titleWidth, 1);
        y += 4;
        bodyFont.drawLines(g, lines, 2, y, bodyFont.height());
        g.setColor(0x005a3816);
        g.drawLine(2, top + height, Screen.width - 4, top + height);
    }

    public static void clears() {
        font = null;
        bodyFont = null;
    }

    public void paintExtra(Graphics g, boolean focus, int index) {
    }
}
