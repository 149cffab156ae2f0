package com.calculator.calcualator.data.model;

import com.calculator.calcualator.ultil.Constant.KEYBOARD_TYPE;

/**
 * One key press: its kind and the text that the key writes.
 */
public class KeyboardPressEntity {
    private final KEYBOARD_TYPE type;
    private final String value;

    public KeyboardPressEntity(KEYBOARD_TYPE type, String value) {
        this.type = type;
        this.value = value;
    }

    public KEYBOARD_TYPE getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
