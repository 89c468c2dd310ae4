/*
 * Draws a 50-pixel list row with a widget from ItemFactory at the left, a title and optional value
 * at x 65, and an optional lock badge at the right. The constructor computes valueX so the one or
 * two text lines sit centred in the row. width defaults to the screen width and bounds the focus
 * fill, the badge and the separator.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class ValueRow extends ListItem {
    private Widget widget;
    private String title;
    private String value;
    private boolean showIcon = false;
    private int valueX = 0;
    private TextFont valueFont = UiContext.textFont();
    public int width = UiContext.screenWidth;

    public ValueRow(ItemSpec spec, String title, String value, boolean showIcon) {
        this.widget = ItemFactory.create(spec.kind, spec.data);
        this.title = title;
        this.value = value;
        this.showIcon = showIcon;
        // One line when value is empty, else two, plus 2; e.g. font height 12 with a value gives
        // 26, so valueX = (50 - 26) / 2 - 3 = 9.
        int sum = valueFont.getHeight()*(((value.equals(""))) ? 1 : 2) + 2;
        valueX = (50 - sum) / 2 - 3;
    }

    public void measure() {
        this.height = 50;
    }

    public void paint(Graphics g, boolean focus) {
        int _top = this.top +Resources.metrics.top;

        if (focus) {
            g.setColor(0x00990000);
            g.fillRect(0, this.top, this.width, this.height);
            g.setColor(0x00330001);
            g.fillRect(1, this.top + 1, this.width - 2, this.height - 2);
        }
        if (this.widget != null) {
            // Widget.height is static, so every widget is centred in the 50-pixel row at x 5.
            this.widget.paint(g, 5, this.top + (50 - Widget.height) / 2);
        }
        if(showIcon) {
            g.setColor(0x00810102);
            // The badge is an 18-pixel rounded square placed from the right inset, with the lock
            // icon right-anchored inside it.
            g.fillRoundRect(width - (Resources.metrics.right << 2) - Resources.lockIcon.getWidth() - 2, _top + 12, 18, 18, 5, 5);
            g.setColor(0x00ee1b24);
            g.drawRoundRect(width - (Resources.metrics.right << 2) - Resources.lockIcon.getWidth() - 2, _top + 12, 18, 18, 5, 5);
            // anchor 24 = RIGHT | TOP
            g.drawImage(Resources.lockIcon, width - (Resources.metrics.right << 2) + 2, _top + 15, 24);
        }
        UiContext.textFont().drawText(g, title, 65, _top + valueX);
        if(!value.equals("")) {
            UiContext.titleFont().drawText(g, value, 65, _top + UiContext.textFont().getHeight() + 2 + valueX);
        }

        g.setColor(0X005A3816);
        g.drawLine(2, this.top + 50, width - 4, this.top + 50);

    }

    public void paintExtra(Graphics g, boolean focus, int offsetY) {}

}
