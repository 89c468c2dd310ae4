package app.ui;

public final class ByteConstants {
    static { Static.regClass(79); cinitclone(); }

    public static void cinitclone() {
        byte[] letters = {75, 50, 84, 80};
        byte[] seq = new byte[2];
        seq[1] = 1;
        codes = new byte[]{75, 50};
    }

    /**
     * After this codes is null until cinitclone runs again.
     */
    public static void clears() { codes = null; }

    public static byte[] codes;
}
