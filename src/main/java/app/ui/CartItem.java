/*
 * Draws a square cart cell: a filled frame size + 6 wide around a size-square area, the icon
 * centred inside, an optional badge, and on focus a highlight and a side arrow. update flips a
 * blink phase and drives the inherited label scroll, pausing 500 ms before each sweep. size and
 * reserved are class statics set by initStatics and zeroed by clears.
 */
package app.ui;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

public final class CartItem extends MenuCell {
    static { Static.regClass(80); initStatics(); }

    public static void initStatics() {
        size = 24;
        reserved = 0;
    }

    public String title;
    public int quantity;
    public int price;
    public String subtitle;
    public String description;
    private boolean blinkOn = false;
    private int blinkTimer = 0;
    public static int size;
    public boolean badge;
    public boolean marked;
    public static int reserved;

    /**
     * quantity stays 0 here, which CartView reads as no quantity and shows the price alone.
     */
    public CartItem(int code, Image icon, String title, int price, String subtitle, String description) {
        this.icon = icon;
        this.title = title;
        this.price = price;
        this.code = code;
        this.subtitle = subtitle;
        this.description = description;
    }

    public CartItem(int code, Image icon, String title, int quantity, int price, String subtitle, String description) {
        this.icon = icon;
        this.title = title;
        this.price = price;
        this.code = code;
        this.quantity = quantity;
        this.subtitle = subtitle;
        this.description = description;
    }

    public void measure() {
    }

    public void paint(Graphics g, int x, int y, boolean focus) {
        g.setColor(0x00770000);
        g.fillRect(x - 3, y - 3, size + 6, size + 6);
        g.setColor(0x00988014);
        g.drawRect(x - 3, y - 3, size + 6, size + 6);

        if (focus) {
            g.setColor(0x00330001);
            g.fillRect(x - 2, y - 2, size + 5, size + 5);
        }

        if (icon != null) {
            // The icon is centred in the size square, shifted one pixel; e.g. size 24 and a
            // 16-wide icon give x + 1 + 4.
            g.drawImage(icon, x + 1 + (CartItem.size - icon.getWidth()) / 2, y + 1+ (CartItem.size - icon.getHeight()) / 2, 0);
            if (badge) {
                // anchor 36 = LEFT | BOTTOM
                g.drawImage(Strings.badgeIcon, x - 2, y - 4 + size + 6, 36);
            }
        }

        // x is a local copy, so the blink only nudges the focus arrow one pixel right on alternate
        // phases.
        if(blinkOn) x++ ;
        if (focus) {
            g.drawImage(Resources.arrowIcon, x - 12, y +  size-Resources.arrowIcon.getHeight(), 0);
        }
    }

    public void update(int deltaTime) {
        // The timer resets to 0 rather than keeping the remainder, so each phase lasts at least
        // 300 ms plus one tick.
        blinkTimer += deltaTime;
        if (blinkTimer > 300) {
            blinkOn = !blinkOn;
            blinkTimer = 0;
        }
        // scrolling, reversing, scrollX, scrollSpeed and pauseTicks are inherited; while
        // reversing, scrollX moves by twice scrollSpeed per tick until it passes either bound,
        // then the direction flips and the 500 ms pause restarts.
        if (!this.scrolling) {
            return;
        }
        if (reversing) {
            scrollX += scrollSpeed << 1;
            if (scrollX + Resources.metrics.left < Resources.metrics.right
   + size || scrollX > Resources.metrics.right) {
                scrollSpeed = -scrollSpeed;
                reversing = false;
                pauseTicks = 0;
            }
        } else {
            pauseTicks += deltaTime;
            if (pauseTicks > 500) {
                reversing = true;
            }
        }
    }

    public static void clears() {
        size = 0;
        reserved = 0;
    }
}
