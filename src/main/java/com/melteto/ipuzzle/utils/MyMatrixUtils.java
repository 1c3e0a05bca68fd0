package com.melteto.ipuzzle.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on BigDecimal, so that binary floating point never shows in the text. Formatting
 * rounds half up; divide cuts off, so a balance never counts for more than its gold is worth (the
 * cash guide's "≥ 0.3" checks must agree with the cash screen, which refuses 0.3 for 2999 gold).
 */
public class MyMatrixUtils {

    /**
     * Two decimals at most, trailing zeros dropped: 0.3 gives "0.3", 12.0 gives "12", 1.005 gives
     * "1.01".
     */
    public static String getPrecisionMoney(double money) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 is read as 1.005 and rounds to
        // 1.01; new BigDecimal(1.005) would be slightly below and give 1.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * Same form as getPrecisionMoney for a float; 2.5f gives "2.5". The float goes through its
     * decimal text first, so 0.3f stays 0.3.
     */
    public static String getFloatMoney(float money) {
        // Float.toString(0.3f) is "0.3"; widening the float to double first would give
        // 0.30000001192....
        return new BigDecimal(Float.toString(money)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * a / b cut to scale decimals: divide(12345, 10000, 3) is 1.234, divide(2999, 10000, 3) is 0.299.
     */
    public static double divide(int a, int b, int scale) {
        // DOWN cuts toward zero, also for negatives: -12345 / 10000 is -1.234. A b of 0 throws
        // ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * Always two decimals: 0.3 gives "0.30", 1.235 gives "1.24".
     */
    public static String getTwoMoney(double money) {
        // Same rounding as getPrecisionMoney, but the zeros are kept.
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
