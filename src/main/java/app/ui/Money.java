package app.ui;

public final class Money {
    /**
     * Formats an amount in cents with two decimals, e.g. 1205 as "12.05", or "$12.05" with the
     * currency sign.
     */
    public static String format(int amount, boolean currency) {
        int cents = Math.abs(amount) % 100;
        return (amount < 0 ? "-" : "") + (currency ? "$" : "") + Math.abs(amount / 100) + (cents < 10 ? ".0" : ".") + cents;
    }
}
