package app.ui;

/**
 * 16.16 fixed point numbers in an int; products and quotients are worked out in long.
 */
public final class FixedPoint {
    public static int toFixed(int value) {
        return value << 16;
    }

    public static int toInt(int fixed) {
        return fixed >> 16;
    }

    public static int multiply(int a, int b) {
        return (int) (((long) a * b) >> 16);
    }

    public static int divide(int a, int b) {
        return (int) (((long) a << 16) / b);
    }
}
