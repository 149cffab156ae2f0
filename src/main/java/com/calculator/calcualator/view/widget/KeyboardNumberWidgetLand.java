package com.calculator.calcualator.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calculator.calcualator.R;

/**
 * The keypad laid out for landscape: the same keys in four rows.
 */
public class KeyboardNumberWidgetLand extends KeyboardNumberWidget {

    public KeyboardNumberWidgetLand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.keyboard_number_land;
    }
}
