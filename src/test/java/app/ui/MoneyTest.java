/*
 * Checks that Money.format renders a cent count as units with two decimals, adding a dollar sign
 * only when the flag is true.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyTest {
    @Test
    public void formatsCentsWithTwoDecimals() {
        assertEquals("$12.05", Money.format(1205, true));
        assertEquals("12.05", Money.format(1205, false));
        assertEquals("$0.99", Money.format(99, true));
        assertEquals("$1000.00", Money.format(100000, true));
        assertEquals("-$2.50", Money.format(-250, true));
    }
}
