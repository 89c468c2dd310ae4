package app.ui;

/**
 * Makes the icons rows show for an item; all of them are the placeholder Widget.
 */
public final class ItemFactory {
    public static Widget createIcon(int kind, int id) {
        return new Widget();
    }

    public static Widget create(int kind, int data) {
        return new Widget();
    }
}
