package app.ui;

import javax.microedition.lcdui.Image;

/**
 * Shared insets, sizes and images. The art is missing, so every image is a blank placeholder of
 * the size the drawing code makes room for.
 */
public final class Resources {
    public static Insets metrics = new Insets(3, 5, 3, 5);
    public static Insets choiceMetrics = new Insets(6, 5, 2, 5);
    public static Image rowIcon = Image.createImage(20, 20);
    public static Image lockIcon = Image.createImage(12, 12);
    public static Image bubbleArrow = Image.createImage(10, 6);
    public static Image arrowIcon = Image.createImage(8, 8);
    public static Image pointerImage = Image.createImage(10, 10);
    /** The device draws the soft key labels below the canvas, so they take none of it. */
    public static int softKeyHeight = 0;
    public static int footerHeight = 10;
    public static int centerOffset = 10;
    public static int bottomMargin = 30;
}
