package com.calculator.calcualator.ultil;

public class Constant {

    /**
     * The kind of key pressed on the keypad. PHAY is the decimal comma.
     */
    public enum KEYBOARD_TYPE {
        CALCULATION, CLEAR, EQUAL, NEGATIVE, NUMBER, PARENTHESES, PERCENT, PHAY
    }
}
