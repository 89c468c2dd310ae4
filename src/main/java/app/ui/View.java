package app.ui;

import app.ui.tvlib.controller.Controller;
import javax.microedition.lcdui.Graphics;

/**
 * A screen of rows laid out top to bottom and painted shifted by scrollTop. Up and down move the
 * focus from row to row, wrapping at both ends, and scroll to show it; FIRE sends command with the
 * focused row to the handler, or to the Controller when there is none; other keys go to the
 * focused row.
 */
public class View {
    public ListItem current;
    public final ItemList list = new ItemList();
    public Handler handler;
    public String command;
    public int viewHeight;
    public int scrollTop;
    public int maxScroll;

    public View(int width, int height, Handler handler) {
        this.viewHeight = height;
        this.handler = handler;
    }

    /**
     * Measures the row and places it below the last one. The first row takes the focus.
     */
    public final void add(ListItem item) {
        item.measure();
        if (list.tail != null) {
            item.top = list.tail.top + list.tail.height;
            item.previousItem = list.tail;
            list.tail.nextItem = item;
        } else {
            list.head = item;
        }
        list.tail = item;
        list.count++;
        maxScroll = Math.max(0, item.top + item.height - viewHeight);
        if (current == null) {
            current = item;
            item.onFocus();
        }
    }

    public void paint(Graphics g) {
        g.translate(0, -scrollTop);
        for (ListItem row = list.first(); row != null; row = row.next()) {
            row.paint(g, row == current);
        }
        if (current != null) {
            current.paintExtra(g, true, scrollTop);
        }
        g.translate(0, scrollTop);
    }

    public boolean handleKey(int keyCode) {
        if (current == null) {
            return false;
        }
        if (keyCode == -2 || keyCode == -1) {
            current.onBlur();
            ListItem next = keyCode == -2 ? current.next() : current.previous();
            if (next == null) {
                next = keyCode == -2 ? list.first() : list.last();
            }
            current = next;
            current.onFocus();
            if (current.getTop() < scrollTop) {
                scrollTop = current.getTop();
            } else if (current.getTop() + current.getHeight() > scrollTop + viewHeight) {
                scrollTop = current.getTop() + current.getHeight() - viewHeight;
            }
            clampScroll();
            return true;
        }
        if (keyCode == -16) {
            if (handler != null) {
                handler.handle(command, new Object[]{current});
            } else {
                Controller.getInstance().handle(command, new Object[]{current});
            }
            return true;
        }
        return current.handleKey(keyCode);
    }

    public void update(int deltaTime) {
        if (current != null) {
            current.update(deltaTime);
        }
    }

    /**
     * Keeps scrollTop within 0 to maxScroll.
     */
    public void clampScroll() {
        if (scrollTop > maxScroll) {
            scrollTop = maxScroll;
        }
        if (scrollTop < 0) {
            scrollTop = 0;
        }
    }

    /**
     * The rows in order; each links to the next and previous one.
     */
    public static final class ItemList {
        private ListItem head;
        private ListItem tail;
        private int count;

        public ListItem first() {
            return head;
        }

        public ListItem last() {
            return tail;
        }

        public int size() {
            return count;
        }
    }
}
