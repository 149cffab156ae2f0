/*
 * Keeps only the two-argument constructor, which is the one used when the view is inflated from
 * XML.
 */
package com.calculator.calcualator.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The result line under the expression.
 */
public class CustomTextview extends AppCompatTextView {

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
