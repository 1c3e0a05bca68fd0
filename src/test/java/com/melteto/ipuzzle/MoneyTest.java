package com.melteto.ipuzzle;

import static org.junit.Assert.assertEquals;

import com.melteto.ipuzzle.utils.MyMatrixUtils;

import org.junit.Test;

/** The money arithmetic the screens show balances and amounts with. */
public class MoneyTest {

    @Test
    public void goldTurnsIntoMoneyWithoutFloatNoiseAndNeverForMoreThanItIsWorth() {
        // Gold / exchange rate at 3 places, as the balance screens do; integer division would give 1.
        assertEquals(1.234, MyMatrixUtils.divide(12345, 10000, 3), 0);
        // 2999 gold is refused 0.3 by the cash screen, so the cash guide's ">= 0.3" must not see 0.3.
        assertEquals(0.299, MyMatrixUtils.divide(2999, 10000, 3), 0);
        // 3000/10000 is exactly 0.3 and shows "0.30"; zero gold shows "0.00".
        assertEquals("0.30", MyMatrixUtils.getTwoMoney(MyMatrixUtils.divide(3000, 10000, 3)));
        assertEquals("0.00", MyMatrixUtils.getTwoMoney(MyMatrixUtils.divide(0, 10000, 3)));
        // Half rounds up at two places: 1.235 gives "1.24".
        assertEquals("1.24", MyMatrixUtils.getTwoMoney(1.235));
        // Amounts without trailing zeros; a float amount keeps its decimal value (0.3f is not 0.30000001).
        assertEquals("0.5", MyMatrixUtils.getPrecisionMoney(0.5));
        assertEquals("12", MyMatrixUtils.getPrecisionMoney(12.0));
        assertEquals("0.3", MyMatrixUtils.getFloatMoney(0.3f));
        // 12345/10000f = 1.2345f, shown at two places as "1.23".
        assertEquals("1.23", MyMatrixUtils.getFloatMoney(12345 / 10000f));
    }
}
