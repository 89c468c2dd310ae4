package app.ui;

/**
 * Names an item for its icon: its kind and id, and the data a value row shows it with.
 */
public final class ItemSpec {
    public int kind;
    public int id;
    public int data;

    public ItemSpec(int kind, int id, int data) {
        this.kind = kind;
        this.id = id;
        this.data = data;
    }
}
