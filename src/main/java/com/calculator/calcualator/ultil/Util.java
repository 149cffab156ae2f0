package com.calculator.calcualator.ultil;

import java.math.BigDecimal;

public class Util {

    /**
     * Formats a result for the display as the keypad writes numbers: no trailing zeros and a comma
     * as the decimal mark, so 3.50 shows as 3,5.
     */
    public static String addZero(String value) {
        return new BigDecimal(value).stripTrailingZeros().toPlainString().replace('.', ',');
    }
}
