/*
 * Draws a 40-pixel list row with an icon, the title with its count in brackets, a right-aligned
 * value, and a subtitle that scrolls sideways when wider than maxWidth. measure sets the height
 * and the scroll flag. update runs a blink timer and, while scrolling, moves the subtitle back and
 * forth with a 500 ms pause at each turn. onFocus and onBlur reset the scroll. The fonts and
 * maxWidth are class statics shared by every card, set by initStatics and cleared by clears.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

public final class TitledCard extends ListItem {
    static { Static.regClass(82); initStatics(); }

    public static void initStatics() {
        titleFont = UiContext.textFont();
        valueFont = UiContext.titleFont();

        maxWidth = 95;
    }


    private String title;
    private String subtitle;
    private int count;
    private int number;
    private int value;
    private boolean blinkOn = false;
    private int blinkTimer = 0;
    private Image icon;


    private static TextFont valueFont;
    private static int maxWidth;
    private static TextFont titleFont;
    private boolean scrolling = false;
    private int textWidth;
    private int scrollOffset = 0;
    private boolean scrollForward = false;
    private int scrollStep = -1;


    public TitledCard(int number, Image image, String title, int count, int value, String subtitle) {
        this.number = number;
        this.count = count;
        this.icon = image;
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;

    }

    public int getNumber() {
        return number;
    }

    public int getCount() {
        return count;
    }

    /**
     * Row height is fixed at 40. maxWidth is recomputed as the screen width less 140, which
     * replaces the 95 from initStatics; e.g. width 240 gives 100.
     */
    public void measure() {
        this.height = 40;
        textWidth = titleFont.stringWidth(subtitle);
        maxWidth = UiContext.screenWidth - 60 - 80;
        // The flag is only ever set here, so a card that once measured a long subtitle keeps
        // scrolling.
        if (textWidth > maxWidth) {
            scrolling = true;
        }

    }

    public void paint(Graphics g, boolean focus) {
        g.setColor(0x005a3816);
        // The separator and focus fill stop 51 pixels (56 - 5) short of the right edge.
        g.drawLine(2, this.top + 40, UiContext.screenWidth - 4 - 56 + 5, this.top + 40);


        if(focus) {
            g.setColor(0x00990000);
            g.fillRect(0, this.top, UiContext.screenWidth - 56 + 5, this.height);
            g.setColor(0x00330001);
            g.fillRect(1, this.top + 1, UiContext.screenWidth - 2 - 56 + 5, this.height - 2);
        }

        // anchors: 3 = HCENTER | VCENTER, 6 = LEFT | VCENTER, 10 = RIGHT | VCENTER
        if(icon!=null) {
            g.drawImage(icon, 15, this.top + 20, 3);
        }
        // The title and count, e.g. "Fruit(3)", go above the row's middle line; the value is
        // right-anchored at the same height.
        valueFont.drawString(g, this.title + "(" + count + ")", 36,this.top + 20 - titleFont.getHeight() / 2, 6);
        valueFont.drawString(g, value+"", UiContext.screenWidth - (Resources.metrics.right<<1)  - 56 + 5, this.top + 20 - valueFont.getHeight() / 2, 10);

        if (scrolling) {
            // While scrolling, the subtitle starts 36 pixels in, as in the static case, and shifts
            // by scrollOffset.
            titleFont.drawString(g, this.subtitle,56 + scrollOffset - 20,this.top + 20 +  titleFont.getHeight()/2, 6);
        }else {
            titleFont.drawString(g, this.subtitle,36,this.top + 20 +  titleFont.getHeight()/2, 6);
        }

    }

    public void paintExtra(Graphics g, boolean focus, int offsetY) {
    }

    public void update(int deltaTime) {
        this.blinkTimer += deltaTime;
        if (this.blinkTimer > 300) {
            this.blinkOn = !this.blinkOn;
            this.blinkTimer = 0;
        }
        if (!this.scrolling) {
            return;
        }
        // scrollStep starts at -1, so the first sweep moves left 2 pixels per tick. Passing either
        // bound flips the step and restarts the 500 ms idle count.
        if (this.scrollForward) {
            this.scrollOffset += this.scrollStep << 1;
            if (this.scrollOffset + this.textWidth + Resources.metrics.left < Resources.metrics.right
 + maxWidth || this.scrollOffset > Resources.metrics.right) {
                this.scrollStep = -this.scrollStep;
                this.scrollForward = false;
                this.idleTime = 0;
            }
        } else {
            this.idleTime += deltaTime;
            if (this.idleTime > 500) {
                this.scrollForward = true;
            }
        }

    }

    /**
     * Restores the start state: offset 0, a leftward step, and a fresh idle count before the next
     * sweep.
     */
    private void resetScroll() {
        this.scrollForward = false;
        this.idleTime = 0;
        pressed = false;
        this.scrollOffset = 0;
        this.scrollStep = -1;
    }

    private boolean pressed = false;
    private int idleTime;

    public void onFocus() {
        resetScroll();
    }

    public void onBlur() {
        resetScroll();

    }

    public static void clears() {
        valueFont = null;
        maxWidth = 0;
        titleFont = null;
    }

}
