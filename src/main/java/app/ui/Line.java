/*
 * Holds one option row of a ChoiceGroup. It draws at the top given by setTop, with its text
 * indented by twice the left inset. The focus bar spans the screen between the left and right
 * insets.
 */
package app.ui;

import app.ui.tvlib.controller.UiContext;
import javax.microedition.lcdui.Graphics;

/**
 * One option of a ChoiceGroup, stacked below the group's label from the top it is given.
 */
public final class Line {
    private String text;
    private int top;

    public Line(String text) {
        this.text = text;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int measure() {
        // The row is the font height plus the bottom inset above and below it; with bottom 2, a
        // 14-pixel font gives 18.
        return UiContext.textFont().getHeight() + Resources.choiceMetrics.bottom * 2;
    }

    public void paint(Graphics g, int groupTop, boolean focus) {
        if (focus) {
            g.setColor(0x00990000);
            g.fillRect(Resources.choiceMetrics.left, top, UiContext.screenWidth - Resources.choiceMetrics.left - Resources.choiceMetrics.right, measure());
        }
        UiContext.textFont().drawText(g, text, Resources.choiceMetrics.left * 2, top + Resources.choiceMetrics.bottom);
    }
}
