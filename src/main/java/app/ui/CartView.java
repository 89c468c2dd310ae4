/*
 * Shows a scrolling stack of CartStrip rows with a popup for the selected cart item. paint draws
 * the base view, then a framed popup beside the focused cell with the title, the price (with
 * quantity if set) via Money.format, and a subtitle that scrolls sideways when too wide. handleKey
 * moves focus through the linked row list, wrapping at both ends, and carries the column index
 * into the new row. It also sets scrollVelocity, which update adds to scrollTop and halves each
 * tick. Key -16 passes the focused row to the handler, or to the Controller instance when there is
 * none.
 */
package app.ui;

import app.ui.tvlib.controller.Controller;
import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

public final class CartView extends View {
    static { Static.regClass(81); initStatics(); }

    public static void initStatics() {
        detailFont = UiContext.textFont();
        titleFont = UiContext.titleFont();
        popupWidth = 120;
    }

    /**
     * marginX and marginY inset the popup text from the frame's top-left corner.
     */
    private int marginX = 5;
    private int marginY = 5;
    private static TextFont detailFont;
    private static TextFont titleFont;
    private static int popupWidth;
    /**
     * Recomputed on every paint; update only moves the subtitle while it is true.
     */
    private boolean scrolling = false;
    private int textWidth;
    private int scrollOffset = 0;
    private boolean bouncing = false;
    private int scrollStep = -1;
    private boolean moved = false;
    private int scrollDelay;
    public boolean locked;
    private int scrollVelocity;
    /**
     * Caps what one key press adds to scrollVelocity before a nonzero velocity is replaced by the
     * row height.
     */
    private int scrollLimit = 30;
    /**
     * Set to 500 by each navigation key and counted down in update.
     */
    private int delay;
    /**
     * Added to the popup height when testing whether the popup fits below its row.
     */
    private int offsetX;

    public CartView(int x, int y, Handler handler) {
        super(x, y, handler);
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (current != null) {
            CartStrip list = (CartStrip) current;
            // The focused row must be a CartStrip holding CartItems; any other type throws
            // ClassCastException.
            CartItem item = (CartItem) list.getSelectedItem();

            // Walks from the list head to count rows above the focused one; that count sets the
            // popup's vertical position.
            ListItem temp = this.list.first();
            int index = 0;
            while (index < this.list.size() && !temp.equals(current)) {
                temp = temp.next();
                index++;
            }
            // Measured every frame so the scroll flag follows whichever item is selected.
            textWidth = detailFont.stringWidth(item.subtitle);
            if (textWidth > popupWidth) {
                scrolling = true;
            } else {
                scrolling = false;
            }

            // The popup goes beside the selected column at a 30-pixel pitch and shifts left if it
            // would pass screenWidth - 26; e.g. screen 240, column 6: x = 208, 208 + 126 > 214, so
            // x = 208 - 90 = 118.
            int x = 28 + list.selectedIndex * 30;
            if (x + popupWidth + 6 > UiContext.screenWidth - 26) {
                x -= popupWidth - 30;
            }

            // Row index 1 gives y = 62. If the 55-high popup would cross the bottom margin, it
            // moves above the row, 91 pixels up.
            int y = 2 + (index + 1) * 30;
            if (y + 55 + offsetX > UiContext.screenHeight - Resources.bottomMargin) {
                y = y - 30 - 6 - 55;
            }

            g.setColor(0x009a1413);
            UiContext.fillFrame(g, x, y, popupWidth + 6, 55);
            g.setColor(0x00000000);
            UiContext.drawFrame(g, x, y, popupWidth + 6, 55);

            // The clip keeps the title, price and scrolling subtitle inside the frame; it is reset
            // to the full screen afterwards.
            g.setClip(x + 1, y, popupWidth + 6 - 2, 55);
            titleFont.drawString(g, item.title, x + marginX, y + marginY, 20);

            // A positive quantity puts "n x " before the unit price; e.g. quantity 2 gives "2 x "
            // and the formatted price.
            if (item.quantity > 0) {
                titleFont.drawString(g, item.quantity + " x " + Money.format(item.price, true), x + marginX, y + marginY+ titleFont.getHeight(), 20);
            } else {
                titleFont.drawString(g, Money.format(item.price, true), x + marginX, y + marginY+ titleFont.getHeight(), 20);
            }

            // The subtitle is drawn two title-font lines down, shifted by scrollOffset, which
            // update moves.
            detailFont.drawString(g, item.subtitle, scrollOffset + x + marginX, y + marginY + (titleFont.getHeight() << 1), 20);

            g.setClip(0, 0, UiContext.screenWidth, UiContext.screenHeight);
        }
    }

    public boolean handleKey(int keyCode) {
        // Every key press resets the subtitle scroll, so it restarts at the left after update's
        // 500 ms pause.
        bouncing = false;
        scrollDelay = 0;
        moved = false;
        scrollOffset = 0;
        scrollStep = -1;

        if (this.current == null) {
            return false;
        }
        // This is the height of the row focused before the move; it becomes the scroll step
        // whenever scrolling is needed.
        int height = this.current.getHeight();

        if (keyCode == -2) {
            // Focus moves on only when the current row's bottom is visible; otherwise the same row
            // stays and the view scrolls. After the last row it wraps to the first.
            if (this.current.getTop() + this.current.getHeight() <= scrollTop + viewHeight) {
                this.current.onBlur();
                if (this.current.next() != null) {
                    CartStrip sitem = (CartStrip) this.current;
                    int index = sitem.getSelectedIndex();
                    this.current = this.current.next();
                    CartStrip fitem = (CartStrip) this.current;
                    // The column index carries over only if the new row has that many cells;
                    // otherwise the row keeps its own selection.
                    if (fitem.isValidIndex(index)) {
                        fitem.select(index);
                    }
                } else {
                    CartStrip sitem = (CartStrip) this.current;
                    int index = sitem.getSelectedIndex();
                    this.current = this.list.first();
                    CartStrip fitem = (CartStrip) this.current;
                    if (fitem.isValidIndex(index)) {
                        fitem.select(index);
                    }
                }
            }
            // offset is how far the row's bottom lies below the viewport. It adds at most
            // scrollLimit to the velocity, and any nonzero velocity then becomes the old row's
            // height; e.g. offset 12 and height 29 give velocity 29.
            int offset = this.current.getTop() + this.current.getHeight() - (scrollTop + viewHeight);
            if (offset > 0) {
                if (offset > scrollLimit) {
                    scrollVelocity += scrollLimit;
                } else {
                    scrollVelocity += offset;
                }
            }
            if (scrollVelocity != 0) {
                scrollVelocity = height;
            }
            // A row above the viewport, as after wrapping to the first row, sends scrollTop
            // straight to 0 and stops the velocity.
            if (this.current.getTop() < scrollTop) {
                scrollVelocity = 0;
                scrollTop = 0;
            }
            delay = 500;
            return true;
        } else if (keyCode == -1) {
            // Focus moves up only when the row's top is visible; before the first row it wraps to
            // the last.
            if (this.current.getTop() >= scrollTop) {
                this.current.onBlur();
                if (this.current.previous() != null) {
                    CartStrip sitem = (CartStrip) this.current;
                    int index = sitem.getSelectedIndex();
                    this.current = this.current.previous();
                    CartStrip fitem = (CartStrip) this.current;
                    if (fitem.isValidIndex(index)) {
                        fitem.select(index);
                    }
                } else {
                    CartStrip sitem = (CartStrip) this.current;
                    int index = sitem.getSelectedIndex();
                    this.current = this.list.last();
                    CartStrip fitem = (CartStrip) this.current;
                    if (fitem.isValidIndex(index)) {
                        fitem.select(index);
                    }
                }
            }
            // Mirrors the downward case with a negative push, capped at scrollLimit and then
            // replaced by minus the row height.
            if (this.current.getTop() < scrollTop) {
                int offset = scrollTop - this.current.getTop();
                if (offset > scrollLimit) {
                    scrollVelocity -= scrollLimit;
                } else {
                    scrollVelocity -= offset;
                }
            }
            if (scrollVelocity != 0) {
                scrollVelocity = -height;
            }
            // After wrapping to the last row, whose bottom lies below the viewport, the view jumps
            // to maxScroll.
            if ((this.current.getTop() + this.current.getHeight()) > scrollTop + viewHeight) {
                scrollVelocity = 0;
                scrollTop = maxScroll;
            }
            delay = 500;
            return true;
        } else if (keyCode == -8) {
            // The strip handles the key first; only when it returns false at its end does focus
            // try the next row.
            if (this.current.handleKey(keyCode)) {
                return true;
            }
            // When locked, focus stays in the current strip and the key is reported unhandled.
            if (locked) {
                return false;
            }
            // The row must be fully visible before focus leaves it; otherwise the view only
            // scrolls.
            if (this.current.getTop() + this.current.getHeight() > scrollTop + viewHeight) {
                // Not ready to move
            } else if (this.current.next() != null) {
                CartStrip sitem = (CartStrip) this.current;
                int index = sitem.getSelectedIndex();
                this.current = this.current.next();
                CartStrip fitem = (CartStrip) this.current;
                if (fitem.isValidIndex(index)) {
                    fitem.select(index);
                }
            } else {
                CartStrip sitem = (CartStrip) this.current;
                int index = sitem.getSelectedIndex();
                this.current = this.list.first();
                CartStrip fitem = (CartStrip) this.current;
                if (fitem.isValidIndex(index)) {
                    fitem.select(index);
                }
            }
            int offset = this.current.getTop() + this.current.getHeight() - (scrollTop + viewHeight);
            if (offset > 0) {
                if (offset > scrollLimit) {
                    scrollVelocity += scrollLimit;
                } else {
                    scrollVelocity += offset;
                }
            }
            if (scrollVelocity != 0) {
                scrollVelocity = height;
            }
            if (this.current.getTop() < scrollTop) {
                scrollVelocity = 0;
                scrollTop = 0;
            }
            delay = 500;
            return true;
        } else if (keyCode == -4) {
            if (this.current.handleKey(keyCode)) {
                return true;
            }
            if (locked) {
                return false;
            }
            // Here a row change selects the target row's last cell, and only when the old column
            // index is valid in that row.
            if (this.current.previous() != null) {
                CartStrip sitem = (CartStrip) this.current;
                int index = sitem.getSelectedIndex();
                this.current = this.current.previous();
                CartStrip fitem = (CartStrip) this.current;
                if (fitem.isValidIndex(index)) {
                    fitem.select(fitem.getCount() - 1);
                }
            } else {
                CartStrip sitem = (CartStrip) this.current;
                int index = sitem.getSelectedIndex();
                this.current = this.list.last();
                CartStrip fitem = (CartStrip) this.current;
                if (fitem.isValidIndex(index)) {
                    fitem.select(fitem.getCount() - 1);
                }
            }
            if (this.current.getTop() < scrollTop) {
                int offset = scrollTop - this.current.getTop();
                if (offset > scrollLimit) {
                    scrollVelocity -= scrollLimit;
                } else {
                    scrollVelocity -= offset;
                }
            }
            if (scrollVelocity != 0) {
                scrollVelocity = -height;
            }
            if ((this.current.getTop() + this.current.getHeight()) > scrollTop + viewHeight) {
                scrollVelocity = 0;
                scrollTop = maxScroll;
            }
            delay = 500;
            return true;
        } else if (-16 == keyCode) {
            // Key -16 passes the focused row as the single argument, along with the view's
            // command.
            if (handler != null) {
                handler.handle(command, new Object[]{current});
            } else {
                Controller.getInstance().handle(command, new Object[]{current});
            }
            return true;
        } else {
            return false;
        }
    }

    public void update(int deltaTime) {
        if (current == null) {
            return;
        }

        if (delay > 0) {
            delay -= deltaTime;
        }

        // The velocity is applied and then halved each tick, so a push of 29 moves 29, 14, 7, 3, 1
        // and stops, with scrollTop kept within 0..maxScroll.
        if (scrollVelocity != 0) {
            scrollTop += scrollVelocity;
            scrollVelocity = scrollVelocity / 2;
            if (scrollTop < 0) {
                scrollTop = 0;
            } else if (scrollTop > maxScroll) {
                scrollTop = maxScroll;
            }
            clampScroll();
        }
        // The focused row animates every tick, whether or not the popup subtitle scrolls.
        current.update(deltaTime);

        if (!this.scrolling) {
            return;
        }
        // The subtitle moves by twice scrollStep per tick until its end passes inside the popup or
        // its start passes the right metric. Then the step flips and the 500 ms pause restarts.
        if (bouncing) {
            scrollOffset += scrollStep << 1;
            if (scrollOffset + textWidth + Resources.metrics.left < popupWidth + Resources.metrics.right || scrollOffset > Resources.metrics.right) {
                scrollStep = -scrollStep;
                bouncing = false;
                scrollDelay = 0;
            }
        } else {
            scrollDelay += deltaTime;
            if (scrollDelay > 500) {
                bouncing = true;
            }
        }
    }

    public static void clears() {
        detailFont = null;
        titleFont = null;
        popupWidth = 0;
    }
}
