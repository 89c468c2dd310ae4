/*
 * Builds the program's four screens once, stores them by index in the Controller's screens array
 * (menu 0, cart 1, rows 2, text 3) and shows the menu on the UiContext canvas. The canvas is made
 * first because its constructor sets the screen size, the Toast and the Tooltip that the later
 * steps read. A FIRE on a row reaches Controller.handle through the view. It shows screens[code]
 * for any cell code below 4, and the soft key always returns to screens[0].
 */
package app.ui;

import app.ui.tvlib.controller.Controller;
import app.ui.tvlib.controller.UiContext;
import java.util.Vector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The start: a menu whose cells open the cart, the rows and the text entry, each made of a few
 * plain items. Icons are blank placeholders.
 */
public final class AppMIDlet extends MIDlet {

    protected void startApp() {
        // startApp runs again when the MIDlet resumes from pause. A non-null view means the
        // screens already exist, so they are not built a second time.
        if (UiContext.view != null) {
            return;
        }
        Display display = Display.getDisplay(this);
        // This has to come before the next two reads, because the constructor sets screenWidth and
        // screenHeight and they stay 0 until then.
        UiContext ui = new UiContext(display);
        int width = UiContext.screenWidth;
        int height = UiContext.screenHeight;
        View[] screens = Controller.getInstance().screens;

        ButtonRow buttons = new ButtonRow();
        buttons.setItems(new MenuCell[]{new LabelItem(icon(20), "OK", 0), new LabelItem(icon(20), "Back", 0), new LabelItem(icon(20), "Info", 0)});
        buttons.layoutItems(3);
        ScrollableList menu = new ScrollableList(width, height, null);
        String[] labels = {"Cart", "Rows", "Text", "Mail", "Web", "Downloads and updates", "Clock", "Maps", "Tips",
                "News", "Radio", "Notes", "Chat", "Shop", "Games", "Photos", "Music", "Help"};
        for (int row = 0; row < 6; row++) {
            MenuCell[] cells = new MenuCell[3];
            for (int i = 0; i < 3; i++) {
                // labels[row * 3 + i] walks the 18 labels in order; for example, row 1 and i 2
                // give index 5, "Downloads and updates". Only the first row gets 1, 2 and 3, which
                // are the cart, rows and text slots of screens.
                cells[i] = new MenuCell(icon(20), labels[row * 3 + i], row == 0 ? i + 1 : 0);
            }
            menu.add(strip(cells));
        }
        menu.add(buttons);
        screens[0] = menu;

        CartView cart = new CartView(width, height, Controller.getInstance());
        cart.command = "cart_select";
        String[] goods = {"Apples", "Milk", "Bread", "Tea", "Rice", "Eggs", "Salt", "Jam", "Soap", "Oil", "Figs", "Nuts",
                "Corn", "Beans", "Honey", "Flour"};
        for (int row = 0; row < 8; row++) {
            CartItem[] items = new CartItem[2];
            for (int i = 0; i < 2; i++) {
                int n = row * 2 + i;
                // n runs from 0 to 15 over goods. For example, n = 5 gives 15, "Eggs", 5 % 3 = 2
                // and 50 + 25 * 5 = 175. Only n = 1 gets the long description.
                items[i] = new CartItem(10 + n, icon(24), goods[n], n % 3, 50 + 25 * n, n == 1 ? "Whole milk from the farm down the road" : "Fresh", "");
            }
            items[0].badge = row == 1;
            cart.add(cartStrip(items));
        }
        screens[1] = cart;

        // With a null handler, View.handleKey sends FIRE to the Controller singleton instead.
        View rows = new View(width, height, null);
        rows.command = "row_select";
        rows.add(new TitleBar(0, "Account", "today"));
        rows.add(new IconTextRow(new ItemSpec(1, 7, 0), "Balance", 12500));
        rows.add(new ValueRow(new ItemSpec(1, 8, 2), "Plan", "Gold", true));
        rows.add(new ValueRow(new ItemSpec(1, 9, 0), "Notes", "", false));
        rows.add(new MessagePanel("News", "The shop opens an hour earlier on weekdays from next month, and closes as usual."));
        rows.add(new TitledCard(1, icon(20), "Orders", 3, 42, "Last order sent on Monday by post"));
        ChoiceGroup choice = new ChoiceGroup("Delivery");
        rows.add(choice);
        Vector lines = new Vector();
        lines.addElement(new Line("Post"));
        lines.addElement(new Line("Courier"));
        lines.addElement(new Line("Pick up"));
        choice.setItems(lines);
        // The group is measured again once its lines are set and before the next add, because add
        // places the next row at this row's top plus its height.
        choice.measure();
        rows.add(new SelectableLabel("Done"));
        screens[2] = rows;

        View text = new View(width, height, null);
        text.command = "text_select";
        text.add(new TextInputField("hello"));
        screens[3] = text;

        // The view has to be set before setCurrent, because UiContext.paint and keyPressed use it
        // directly.
        UiContext.show(menu);
        UiContext.tooltip.layout("Arrows move, select opens, Menu goes back", 6);
        // Showing the canvas triggers showNotify, which starts the 50 ms update ticks.
        display.setCurrent(ui);
    }

    /**
     * Returns a mutable image of size by size that stays blank until something draws on it.
     */
    private static Image icon(int size) {
        return Image.createImage(size, size);
    }

    private static ItemStrip strip(MenuCell[] cells) {
        ItemStrip strip = new ItemStrip();
        strip.setItems(cells);
        strip.layoutItems(cells.length);
        return strip;
    }

    private static CartStrip cartStrip(CartItem[] items) {
        CartStrip strip = new CartStrip();
        strip.setItems(items);
        strip.layoutItems(items.length);
        return strip;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
