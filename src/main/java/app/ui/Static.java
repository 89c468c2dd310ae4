package app.ui;

import java.util.Vector;

/**
 * The registry every class's static block reports its id to, in the order the classes are set up.
 */
public final class Static {
    private static Vector classes = new Vector();

    public static void regClass(int id) {
        classes.addElement(new Integer(id));
    }
}
