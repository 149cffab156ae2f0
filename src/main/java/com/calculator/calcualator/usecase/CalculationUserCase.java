package com.calculator.calcualator.usecase;

import android.widget.EditText;

/**
 * Text rules of the keypad. A "-" right after "(" belongs to a negative number; any other + - x ÷
 * is an operator and ends the number before it.
 */
public class CalculationUserCase {

    private static boolean isOperator(String value, int index) {
        char c = value.charAt(index);
        return c == '+' || c == 'x' || c == '÷' || (c == '-' && (index == 0 || value.charAt(index - 1) != '('));
    }

    private static boolean isNumberPart(char c) {
        return Character.isDigit(c) || c == ',' || c == '%';
    }

    /**
     * The number that the cursor stands in: what lies before it back to the last operator, with
     * the digits and comma that follow it.
     */
    public static String getValueInPosTouch(int pos, String value) {
        int start = pos;
        while (start > 0 && !isOperator(value, start - 1)) start--;
        int end = pos;
        while (end < value.length() && (Character.isDigit(value.charAt(end)) || value.charAt(end) == ',')) end++;
        return value.substring(start, end);
    }

    /**
     * True when the cursor stands between the "(" and the "-" of a negative sign, where no key
     * may write.
     */
    public static boolean checkPosText(int pos, String value) {
        return pos > 0 && pos < value.length() && value.charAt(pos - 1) == '(' && value.charAt(pos) == '-';
    }

    /**
     * Where the number before the cursor starts: the cursor moved back over digits, comma and %.
     */
    public static int checkPosNumber(String value, int pos) {
        while (pos > 0 && isNumberPart(value.charAt(pos - 1))) pos--;
        return pos;
    }

    /**
     * Writes text at pos and puts the cursor after it.
     */
    public static void insertText(EditText editText, String value, int pos, String text) {
        editText.setText(value.substring(0, pos) + text + value.substring(pos));
        editText.setSelection(pos + text.length());
    }

    /**
     * ")" when a parenthesis before the cursor is still open and a number or ")" ends there; "x("
     * when a number or ")" ends there and none is open; "(" otherwise.
     */
    public static String checkParenthesesWithPos(String value, int pos) {
        int open = openParentheses(value, pos);
        boolean afterNumber = pos > 0 && (isNumberPart(value.charAt(pos - 1)) || value.charAt(pos - 1) == ')');
        if (!afterNumber) return "(";
        return open > 0 ? ")" : "x(";
    }

    /**
     * How many parentheses before pos are open and not yet closed.
     */
    public static int openParentheses(String value, int pos) {
        int open = 0;
        for (int i = 0; i < pos; i++) {
            if (value.charAt(i) == '(') open++;
            else if (value.charAt(i) == ')') open--;
        }
        return open;
    }

    /**
     * Deletes the character before the cursor.
     */
    public static void checkRemove(int pos, String value, EditText editText) {
        editText.setText(value.substring(0, pos - 1) + value.substring(pos));
        editText.setSelection(pos - 1);
    }
}
