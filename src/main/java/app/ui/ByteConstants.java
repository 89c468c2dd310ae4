package app.ui;

public final class ByteConstants {
    static { Static.regClass(79); initStatics(); }

    public static void initStatics() {
        byte[] letters = {75, 50, 84, 80};
        byte[] seq = new byte[2];
        seq[1] = 1;
        codes = new byte[]{75, 50};
    }

    /**
     * After this codes is null until initStatics runs again.
     */
    public static void clears() { codes = null; }

    public static byte[] codes;
}
