/*
 * Shows a label over a stack of Line rows and keeps one selected index that wraps at both ends.
 * measure adds each line's measured height below the label height. setItems copies the Vector into
 * an array and stacks the lines down from top + height, so the stack starts below whatever height
 * currently holds. Keys -8 and -4 step the selection; other keys return false.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class ChoiceGroup extends ListItem {
    private Line[] items;
    private int selected = 0;
    public String label;
    private TextFont font = UiContext.titleFont();

    public ChoiceGroup(String label) {
        this.label = label;
        measure();
    }

    public void measure() {
        height = font.getHeight() + Resources.choiceMetrics.top;
        if (items != null) {
            for (int i = 0; i < items.length; ++i) {
                height += items[i].measure();
            }
        }
    }

    public void setItems(Vector items) {
        this.items = new Line[items.size()];
        // copyInto throws ArrayStoreException if the Vector holds anything other than Line
        // objects.
        items.copyInto(this.items);
        int y = top + height;
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i].setTop(y);
            y += this.items[i].measure();
        }
    }

    public int getSelected() {
        return selected;
    }

    public boolean isValidIndex(int index) {
        // Only 0..length-1 is valid, so an empty group accepts no index.
        if (index <= items.length - 1 && index >= 0) {
            return true;
        }
        return false;
    }

    /**
     * items must have been set, and selected must be in range.
     */
    public Line getSelectedItem() {
        return items[selected];
    }

    /**
     * Steps past the end back to 0; e.g. with 3 lines, 2 becomes 0.
     */
    public void selectNext() {
        this.selected++;
        if (this.selected > this.items.length - 1) {
            this.selected = 0;
        }
    }

    /**
     * Steps before the start to the last index; e.g. with 3 lines, 0 becomes 2.
     */
    public void selectPrevious() {
        this.selected--;
        if (this.selected < 0) {
            this.selected = this.items.length - 1;
        }
    }

    public boolean handleKey(int keyCode) {
        if (keyCode == -8) {
            selectNext();
        } else if (keyCode == -4) {
            selectPrevious();
        } else {
            return false;
        }
        return true;
    }

    public int getLastIndex() {
        return this.items.length - 1;
    }

    public void selectLast() {
        this.selected = this.items.length - 1;
    }

    public void reset() {
        this.selected = 0;
    }

    public void paint(Graphics g, boolean focus) {
        font.drawText(g, label, Resources.choiceMetrics.left, top);
        g.setColor(0x00700000);
        // The rule under the label spans the screen, inset by choiceMetrics.left on each side.
        g.drawLine(Resources.choiceMetrics.left, top + Resources.choiceMetrics.bottom + font.getHeight(), UiContext.screenWidth - Resources.choiceMetrics.left, top + Resources.choiceMetrics.bottom + font.getHeight());
        for (int i = 0; i < items.length; ++i) {
            // Each line paints relative to the group's top, and the selected line gets focus only
            // when the group does.
            items[i].paint(g, getTop(), focus && i == selected);
        }
    }

    public void paintExtra(Graphics g, boolean focus, int offsetY) {
    }
}
