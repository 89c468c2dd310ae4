package app.ui;

import javax.microedition.lcdui.Image;

public final class Strings {
    /** Blank placeholder: the badge art is missing. */
    public static Image badgeIcon = Image.createImage(8, 8);
}
