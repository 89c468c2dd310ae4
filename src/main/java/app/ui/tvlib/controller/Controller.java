package app.ui.tvlib.controller;

import app.ui.CartItem;
import app.ui.Handler;
import app.ui.ItemStrip;
import app.ui.MenuCell;
import app.ui.View;

/**
 * Answers the views' select events: a selected cell whose code names a screen opens it, and a
 * Toast names what was selected.
 */
public final class Controller implements Handler {
    private static Controller instance;
    /** The screens by cell code; 0 is the menu, which the soft key returns to. */
    public final View[] screens = new View[4];

    public static Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    public void handle(String command, Object[] args) {
        String name = args[0].getClass().getName();
        name = name.substring(name.lastIndexOf('.') + 1);
        if (args[0] instanceof ItemStrip) {
            MenuCell cell = ((ItemStrip) args[0]).getSelectedItem();
            name = cell instanceof CartItem ? ((CartItem) cell).title : cell.label;
            if (cell.getCode() < screens.length) {
                UiContext.show(screens[cell.getCode()]);
            }
        }
        UiContext.toast.setMessage(name);
    }
}
