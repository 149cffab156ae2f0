/*
 * Drives MainActivity's keypad under Robolectric by tapping keys by their labels, then reads the
 * expression field and the result line. The tests check operator precedence, comma decimals and
 * percent. They also check the negative-sign key, the parentheses key, refused keys, delete, the
 * convert sheet and the landscape keypad.
 */
package com.calculator.calcualator;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calculator.calcualator.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.calculator.calcualator.Device.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 2, 4, 6 and 7: the keypad's own keys on MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * A null settings file clears the file property. JUnit builds a new instance for each test, so
     * every test starts with a freshly launched MainActivity.
     */
    private final Device device = new Device(null);
    private MainActivity main = device.launch(MainActivity.class, null);

    @After
    public void tearDown() throws Exception {
        device.close();
    }

    private String input() {
        return ((EditText) main.findViewById(R.id.edt_test)).getText().toString();
    }

    private String result() {
        return ((TextView) main.findViewById(R.id.result)).getText().toString();
    }

    /**
     * press throws AssertionError if no view under the keypad shows one of the labels.
     */
    private void type(String... keys) {
        press(main.findViewById(R.id.keyboard), keys);
    }

    @Test
    public void evaluatesWithPrecedenceAndCommaDecimals() {
        // Multiplication first: 12 + 3x4 = 12 + 12 = 24.
        type("1", "2", "+", "3", "x", "4");
        assertEquals("24", result());
        type("C", "7", "÷", "2");
        assertEquals("3,5", result());
        // The second comma is refused, because the number already has one. 2% is 0.02, so 1.5 x
        // 0.02 = 0.03, shown as "0,03".
        type("C", "1", ",", "5", ",", "x", "2", "%");
        assertEquals("1,5x2%", input());
        assertEquals("0,03", result());
    }

    @Test
    public void negativeSignAndParentheses() {
        // +/- on an empty field writes "(-", so the expression reads -2 + 3 = 1.
        type("+/-", "2", "+", "3");
        assertEquals("(-2+3", input());
        assertEquals("1", result());
        // the sign comes off the number at the cursor only
        type("+/-");
        assertEquals("(-2+(-3", input());
        type("+/-");
        assertEquals("(-2+3", input());
        // "( )" after a number with nothing open writes "x(", and after 3 with one open it writes
        // ")", giving 2x(3)-1 = 5.
        type("C", "2", "( )", "3", "( )", "-", "1");
        assertEquals("2x(3)-1", input());
        assertEquals("5", result());
        // after a closed negative group the sign starts a new multiplied one
        type("C", "+/-", "2", "( )", "+/-", "3");
        assertEquals("(-2)x(-3", input());
        assertEquals("6", result());
    }

    @Test
    public void refusesMisplacedOperatorsAndKeepsPreview() {
        // On empty input the leading + and % are refused; after "12+" the x and % are refused, and
        // the preview stays 12.
        type("+", "%", "1", "2");
        assertEquals("12", input());
        type("+", "x", "%");
        assertEquals("12+", input());
        assertEquals("12", result());
        // Division by zero leaves the earlier preview, 5, in place.
        type("C", "5", "÷", "0");
        assertEquals("5", result());
    }

    @Test
    public void deleteRemovesBeforeCursor() {
        type("1", "2", "+", "3", "4");
        // DEL on the action row removes the 4 before the cursor, leaving 12+3 = 15.
        press(main.findViewById(R.id.action), "DEL");
        assertEquals("12+3", input());
        assertEquals("15", result());
    }

    @Test
    public void convertOpensBottomSheet() {
        press(main.findViewById(R.id.action), "Convert");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The newest dialog must be showing and contain the text "Convert".
        assertTrue(Device.texts(sheet.getWindow().getDecorView()).contains("Convert"));
    }

    @Test
    public void landscapeKeypadWorksTheSame() throws Exception {
        // The current activity is closed before the qualifier changes, so the relaunch inflates
        // the landscape layout.
        device.close();
        RuntimeEnvironment.setQualifiers("land");
        main = device.launch(MainActivity.class, null);
        assertTrue(main.findViewById(R.id.keyboard) instanceof com.calculator.calcualator.view.widget.KeyboardNumberWidgetLand);
        type("1", "2", "+", "3", "x", "4");
        assertEquals("24", result());
    }
}
