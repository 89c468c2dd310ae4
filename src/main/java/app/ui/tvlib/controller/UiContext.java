package app.ui.tvlib.controller;

import app.ui.Resources;
import app.ui.TextFont;
import app.ui.Toast;
import app.ui.Tooltip;
import app.ui.View;
import java.util.Timer;
import java.util.TimerTask;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The screen: its size, fonts and frames, and the Canvas that shows the current view with the
 * Toast and the Tooltip over it. Game actions reach the view as UP -1, DOWN -2, LEFT -4, RIGHT -8
 * and FIRE -16, characters as they are, and any other key as clear ('\b'). While it is shown, every
 * 50 ms the view, the Toast and the Tooltip are updated by the time passed, in turn with the keys.
 */
public final class UiContext extends Canvas implements CommandListener, Runnable {
    public static int screenWidth;
    public static int screenHeight;
    private static TextFont titleFont = new TextFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0x00ffffff);
    private static TextFont textFont = new TextFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0x00dddddd);
    private static TextFont bubbleFont = new TextFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0);
    private static UiContext canvas;
    public static View view;
    public static Toast toast;
    public static Tooltip tooltip;
    private final Display display;
    private Timer timer;
    private long lastTick;

    public UiContext(Display display) {
        this.display = display;
        canvas = this;
        screenWidth = getWidth();
        screenHeight = getHeight();
        toast = new Toast();
        tooltip = new Tooltip();
        addCommand(new Command("Menu", Command.BACK, 1));
        setCommandListener(this);
    }

    public static TextFont titleFont() {
        return titleFont;
    }

    public static TextFont textFont() {
        return textFont;
    }

    public static TextFont bubbleFont() {
        return bubbleFont;
    }

    public static void drawFrame(Graphics g, int x, int y, int w, int h) {
        g.drawRoundRect(x, y, w, h, 6, 6);
    }

    public static void fillFrame(Graphics g, int x, int y, int w, int h) {
        g.fillRoundRect(x, y, w, h, 6, 6);
    }

    public static void show(View next) {
        view = next;
        canvas.repaint();
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        view.paint(g);
        toast.paint(g, screenWidth / 2, screenHeight - Resources.footerHeight - 15);
        if (!tooltip.done) {
            tooltip.paint(g);
        }
    }

    protected void showNotify() {
        lastTick = System.currentTimeMillis();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                display.callSerially(UiContext.this);
            }
        }, 50, 50);
    }

    protected void hideNotify() {
        timer.cancel();
    }

    protected void keyPressed(int keyCode) {
        int action = keyCode < 0 ? getGameAction(keyCode) : 0;
        view.handleKey(action == UP ? -1 : action == DOWN ? -2 : action == LEFT ? -4 : action == RIGHT ? -8
                : action == FIRE ? -16 : keyCode < 0 ? '\b' : keyCode);
        repaint();
    }

    /**
     * One tick of the timer.
     */
    public void run() {
        long now = System.currentTimeMillis();
        int elapsed = (int) (now - lastTick);
        lastTick = now;
        view.update(elapsed);
        toast.update(elapsed);
        tooltip.update(elapsed);
        repaint();
    }

    /**
     * The soft key returns to the menu.
     */
    public void commandAction(Command command, Displayable displayable) {
        show(Controller.getInstance().screens[0]);
    }
}
