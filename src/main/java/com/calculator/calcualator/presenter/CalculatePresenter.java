package com.calculator.calcualator.presenter;

import android.content.Context;

import com.calculator.calcualator.usecase.CalculationUserCase;

import java.math.BigDecimal;
import java.math.MathContext;

public class CalculatePresenter extends BasePresenter<CalculatePresenter.View> {

    private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

    public CalculatePresenter(Context context) {
        super(context);
    }

    /**
     * Evaluates the expression as the keypad writes it: digits with a decimal comma, the
     * operators + - x ÷ with x and ÷ first, a postfix %, parentheses (those still open are closed
     * at the end) and "(-" negatives. getResult receives the plain value, or null when the
     * expression can't be evaluated yet, as with a trailing operator or a division by zero.
     */
    public void calculation(String text) {
        StringBuilder expression = new StringBuilder(text.replace(',', '.'));
        for (int open = CalculationUserCase.openParentheses(text, text.length()); open > 0; open--) {
            expression.append(')');
        }
        String result;
        try {
            Parser parser = new Parser(expression.toString());
            BigDecimal value = parser.sum();
            result = parser.pos == expression.length() ? value.toPlainString() : null;
        } catch (ArithmeticException | NumberFormatException e) {
            result = null;
        }
        getView().getResult(result);
    }

    /**
     * Recursive descent over the expression; pos is where reading stopped.
     */
    private static class Parser {
        private final String text;
        private int pos;

        private Parser(String text) {
            this.text = text;
        }

        private boolean take(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private BigDecimal sum() {
            BigDecimal value = product();
            while (true) {
                if (take('+')) value = value.add(product());
                else if (take('-')) value = value.subtract(product());
                else return value;
            }
        }

        private BigDecimal product() {
            BigDecimal value = factor();
            while (true) {
                if (take('x')) value = value.multiply(factor());
                else if (take('÷')) value = value.divide(factor(), MathContext.DECIMAL64);
                else return value;
            }
        }

        private BigDecimal factor() {
            if (take('-')) return factor().negate();
            BigDecimal value;
            if (take('(')) {
                value = sum();
                if (!take(')')) throw new NumberFormatException("missing )");
            } else {
                int start = pos;
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
                value = new BigDecimal(text.substring(start, pos));
            }
            while (take('%')) value = value.divide(HUNDRED);
            return value;
        }
    }

    public interface View extends BasePresenter.View {
        void getResult(String value);

        void getNumberPos(int pos);
    }
}
